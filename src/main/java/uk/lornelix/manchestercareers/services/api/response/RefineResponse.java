/*
 * Reads a reply whose payload carries a data item of type T and a list of Map items under
 * "map_url", beside a "result" object with a success flag and a count.
 */
package uk.lornelix.manchestercareers.services.api.response;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import uk.lornelix.manchestercareers.model.Map;

public class RefineResponse<T> {

    @SerializedName("result")
    private Result result;

    @SerializedName("response_payload")
    private Payload<T> payload;

    @Nullable
    public T getData() {
        return payload != null ? payload.data : null;
    }

    /**
     * Reads the flag through Result.isSuccess; a missing result counts as failure.
     */
    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }

    public int getCount() {
        return result != null ? result.count : 0;
    }

    /**
     * Yields null when the payload is absent or had no map_url entry, so check before iterating.
     */
    public List<Map> getMapUrl() {
        return payload != null ? payload.webUrl : null;
    }

    public static class Payload<T> {
        /**
         * Although named webUrl, this field is filled from the "map_url" key, not "web_url" as in
         * MapResponse.
         */
        @SerializedName("map_url")
        public List<Map> webUrl;
        @Nullable
        private T data;
    }

    public static class Result {
        public boolean success;
        public int count;

        public boolean isSuccess() {
            return success;
        }

        public int getCount() {
            return count;
        }
    }
}
