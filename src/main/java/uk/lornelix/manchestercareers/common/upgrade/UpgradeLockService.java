/*
 * Asks a remote endpoint whether the app must be updated and reports a yes or no to a callback. A
 * single instance builds a Retrofit client with Gson conversion against a base URL that a system
 * property can override. checkForUpdates enqueues the check-update GET request asynchronously.
 */
package uk.lornelix.manchestercareers.common.upgrade;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public class UpgradeLockService {
    private static final String TAG = "UpgradeLockService";

    private static final String BASE_URL = "http://api.example/api/v1/";
    private static final String API_URL = System.getProperty("manchestercareers.upgrade.url", BASE_URL);

    public static UpgradeLockService instance = new UpgradeLockService();

    private final UpgradeLockApi api;

    public interface UpdateCallback {
        void complete(boolean shouldUpdate);
    }

    private UpgradeLockService() {
        this.api = new Retrofit.Builder()
                .baseUrl(API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UpgradeLockApi.class);
    }

    public void checkForUpdates(final UpdateCallback callback) {
        api.checkForUpdate().enqueue(new Callback<UpgradeLockResponse>() {
            @Override
            public void onResponse(Call<UpgradeLockResponse> call, Response<UpgradeLockResponse> response) {
                Log.d(TAG, "checkForUpdates: Got upgrade response: " + response.body());
                // A missing body, as Retrofit returns for non-2xx replies, counts as no update;
                // only a parsed payload with force_update true yields true.
                callback.complete(response.body() != null && response.body().shouldUpdate());
            }

            @Override
            public void onFailure(Call<UpgradeLockResponse> call, Throwable t) {
                Log.d(TAG, "checkForUpdates: Failed to get upgrade response");
                // Network and conversion failures also report false, so a check that cannot finish
                // never asks for an update.
                callback.complete(false);
            }
        });
    }

    public interface UpgradeLockApi {
        @GET("check-update")
        Call<UpgradeLockResponse> checkForUpdate();
    }
}
