/*
 * Gson model of the update-check reply: a result block with status and count, and a payload whose
 * force_update flag drives shouldUpdate. The accessors read the nested objects directly, so
 * shouldUpdate needs a payload, and isSuccess needs a result with a status present. isSuccess is
 * true only for a status of exactly "OK".
 */
package uk.lornelix.manchestercareers.common.upgrade;

import com.google.gson.annotations.SerializedName;

public class UpgradeLockResponse {

    @SerializedName("result")
    private Result result;

    @SerializedName("response_payload")
    private Payload payload;

    public boolean shouldUpdate() {
        return payload.shouldUpdate();
    }

    public boolean isSuccess() {
        return result.isSuccess();
    }

    public int getCount() {
        return result.count;
    }

    public static class Payload {

        @SerializedName("force_update")
        private boolean update;

        public boolean shouldUpdate() {
            return update;
        }
    }

    public static class Result {
        private int count;
        private String success;
        private String status;

        public String getStatus() {
            return status;
        }

        public boolean isSuccess() {
            return status.equals("OK");
        }

        public int getCount() {
            return count;
        }
    }
}
