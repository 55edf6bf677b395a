package uk.lornelix.manchestercareers.services.api.interceptors;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the response it got under the given tag, and passes the response on.
 */
public class LoggerInterceptor implements Interceptor {

    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, "Request: " + request.method() + " " + request.url());

        Response response = chain.proceed(request);
        Log.d(tag, "Response: " + response.code() + " " + response.message() + " for " + request.url());

        return response;
    }
}
