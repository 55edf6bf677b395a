/*
 * Reads a JSON reply whose payload holds a list of Map items under "web_url", next to a "result"
 * object with a success flag and a count.
 */
package uk.lornelix.manchestercareers.services.api.response;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import uk.lornelix.manchestercareers.model.Map;

public class MapResponse {

    @SerializedName("result")
    @Nullable
    private Result result;

    @SerializedName("response_payload")
    @Nullable
    private Payload payload;

    @Nullable
    public Data getData() {
        return payload != null ? payload.data : null;
    }

    @Nullable
    public List<Map> getMaps() {
        // Both the payload and its data must be present; if either is missing this yields null
        // rather than an empty list, so callers must check before iterating.
        return payload != null && payload.data != null ? payload.data.webUrl : null;
    }

    public boolean isSuccess() {
        return result != null && result.success;
    }

    /**
     * Returns 0 when the result object is absent, the same as a real count of zero.
     */
    public int getCount() {
        return result != null ? result.count : 0;
    }

    public static class Payload {
        private Data data;
    }

    public static class Result {
        public boolean success;
        public int count;

        public int getCount() {
            return count;
        }
    }

    /**
     * Puts the map list one level below the payload object rather than directly in it.
     */
    public static class Data {
        @SerializedName("web_url")
        public List<Map> webUrl;
    }
}
