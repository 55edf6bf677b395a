/*
 * Wraps a JSON reply that Gson fills from its "result" and "response_payload" objects; each getter
 * returns null, false or 0 when the object it reads is absent.
 */
package uk.lornelix.manchestercareers.services.api.response;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    @SerializedName("result")
    @Nullable
    private Result result;

    @SerializedName("response_payload")
    @Nullable
    private Payload<T> payload;

    @Nullable
    public T getData() {
        return payload != null ? payload.data : null;
    }

    public boolean isSuccess() {
        return result != null && result.success;
    }

    /**
     * A missing result gives 0, so a count of 0 alone cannot tell an empty reply from one without
     * a result.
     */
    public int getCount() {
        return result != null ? result.count : 0;
    }

    public static class Payload<T> {
        private T data;
    }

    public static class Result {

        public boolean success;
        public int count;

        public int getCount() {
            return count;
        }
    }
}
