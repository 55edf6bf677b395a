/*
 * Wraps the Retrofit client for the careers-fair server behind a single shared instance, turning
 * each HTTP call into an asynchronous request whose outcome is handed to a small listener
 * interface. Every request is queued with enqueue, and both the response and failure paths end by
 * calling the listener exactly once. Any problem, whether a network failure, a missing body or a
 * missing payload, reaches the caller as null, or as false for registration. The per-event
 * requests read the selected event from UserDetailService when the method is called, so an event
 * must be chosen before they are used.
 */
package uk.lornelix.manchestercareers.services.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import uk.lornelix.manchestercareers.model.Advert;
import uk.lornelix.manchestercareers.model.Event;
import uk.lornelix.manchestercareers.model.Exhibitor;
import uk.lornelix.manchestercareers.model.Information;
import uk.lornelix.manchestercareers.model.Map;
import uk.lornelix.manchestercareers.model.Option;
import uk.lornelix.manchestercareers.model.ProspectAdvert;
import uk.lornelix.manchestercareers.model.Talk;
import uk.lornelix.manchestercareers.services.UserDetailService;
import uk.lornelix.manchestercareers.services.api.interceptors.LoggerInterceptor;
import uk.lornelix.manchestercareers.services.api.response.ApiResponse;
import uk.lornelix.manchestercareers.services.api.response.MapResponse;
import uk.lornelix.manchestercareers.services.api.response.RefineResponse;

public class ApiService {
    private static final String TAG = "ApiService";
    private static ApiService instance;
    private static final String BASE_URL = "https://fair-server.example/api/v1/";
    /**
     * A JVM system property of this name replaces the default base URL. Retrofit resolves the
     * relative paths in ManchesterCareersApi against it, so the value should end with a slash.
     */
    private static final String API_URL = System.getProperty("manchestercareers.api.url", BASE_URL);

    /**
     * Retrofit-generated implementation of ManchesterCareersApi, built once in the constructor and
     * shared by every request method.
     */
    private final ManchesterCareersApi api;

    private final UserDetailService userDetailService;

    /**
     * Lazily creates the shared instance. Only the context from the first call is used; contexts
     * passed to later calls are ignored.
     */
    public static ApiService getInstance(Context context) {
        if (instance == null) {
            instance = new ApiService(context);
        }
        return instance;
    }

    /**
     * Each request goes through the same OkHttp client, so LoggerInterceptor (tagged with this
     * class's TAG) sees every call. Gson converts JSON bodies into the response wrapper types
     * declared on the API interface.
     */
    private ApiService(Context context) {
        userDetailService = UserDetailService.getInstance(context);

        LoggerInterceptor logger = new LoggerInterceptor(TAG);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logger);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        api = retrofit.create(ManchesterCareersApi.class);
    }

    /**
     * Returns the selected event's id, or -1 when the chained lookup throws a
     * NullPointerException. In that case -1 is still sent as event_id by the caller, so the server
     * receives a request for event -1.
     */
    private int getEventId() {
        try {
            assert (userDetailService.getSelectedEvent() != null);
            return userDetailService.getSelectedEvent().getId();
        } catch (NullPointerException e) {
            Log.e(TAG, "getEventId: Trying to retrieve event id that has not been set");
            return -1;
        }
    }

    /**
     * Fetches the list of events. This request does not depend on a selected event, so it can run
     * before one has been chosen.
     */
    public void getEvents(final EventCallback callback) {

        api.getEvents()
                .enqueue(new Callback<ApiResponse<List<Event>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<Event>>> call, Response<ApiResponse<List<Event>>> response) {
                        Log.d(TAG, "getEvents: Got events");

                        // Retrofit calls onResponse for HTTP error statuses too; body() is null
                        // then, so non-2xx replies reach the caller as null, the same as network
                        // failures.
                        callback.complete(response.body() != null ? response.body().getData() : null);
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<Event>>> call, Throwable t) {
                        Log.w(TAG, "getEvents: Failed to get events", t);

                        // Network or conversion errors land here, and the caller cannot tell them
                        // apart from an empty server reply.
                        callback.complete(null);
                    }
                });
    }

    /**
     * Loads the university choices used by registration. Each Option's id can be passed to the int
     * overload of register.
     */
    public void getUniversities(final OptionCallback callback) {

        api.getUniversities()
                .enqueue(new Callback<ApiResponse<List<Option>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<Option>>> call, Response<ApiResponse<List<Option>>> response) {
                        Log.d(TAG, "getUniversities: Got universities");

                        callback.complete(response.body() != null ? response.body().getData() : null);
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<Option>>> call, Throwable t) {
                        Log.w(TAG, "getUniversities: Failed to get universities", t);

                        callback.complete(null);
                    }
                });
    }

    /**
     * Loads the areas of study used by registration. Like the universities, this request is not
     * tied to an event.
     */
    public void getAreasOfStudy(final OptionCallback callback) {

        api.getAreasOfStudy()
                .enqueue(new Callback<ApiResponse<List<Option>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<Option>>> call, Response<ApiResponse<List<Option>>> response) {
                        Log.d(TAG, "getAreasOfStudy: Got areas of study");

                        callback.complete(response.body() != null ? response.body().getData() : null);
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<Option>>> call, Throwable t) {
                        Log.w(TAG, "getAreasOfStudy: Failed to get areas", t);

                        callback.complete(null);
                    }
                });

    }

    /**
     * Registers a user whose university is known by id. The request is posted as form fields
     * through the shared register callback.
     */
    public void register(int universityId, int areaOfStudyId, int eventId, final RegisterCallback cb) {

        api.registerId(universityId, areaOfStudyId, eventId)
                .enqueue(getRegisterCallback(cb));
    }


    /**
     * Registers a user whose university is not in the list by sending its free-text name instead
     * of an id. Both overloads post to the same register endpoint.
     */
    public void register(String otherUniversity, int areaOfStudyId, int eventId, final RegisterCallback cb) {

        api.registerName(otherUniversity, areaOfStudyId, eventId)
                .enqueue(getRegisterCallback(cb));
    }

    /**
     * Builds the shared listener for both register overloads, so they report success and failure
     * in the same way.
     */
    @NonNull
    private Callback<ApiResponse<Object>> getRegisterCallback(final RegisterCallback cb) {
        return new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                // Success needs both a parsed body and the server's own success flag; an HTTP
                // error, a null body or a false flag all give false.
                boolean success = response.body() != null && response.body().isSuccess();

                Log.d(TAG, "register: Sent register and got response: " + success);

                cb.complete(success);
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                Log.w(TAG, "register: Failed to register", t);
                cb.complete(false);
            }
        };
    }

    /**
     * Loads the information entries for the selected event. The event id is read when this method
     * is called, not when the response arrives.
     */
    public void getInformation(final InformationCallback callback) {

        api.getInformation(getEventId())
                .enqueue(new Callback<ApiResponse<List<Information>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<Information>>> call, Response<ApiResponse<List<Information>>> response) {
                        Log.d(TAG, "getInformation: Got information");

                        callback.complete(response.body() != null ? response.body().getData() : null);
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<Information>>> call, Throwable t) {
                        Log.w(TAG, "getInformation: Failed to get information", t);

                        callback.complete(null);
                    }
                });

    }

    /**
     * Fetches the exhibitors for the selected event. Unlike the other requests, it also logs the
     * HTTP status code and message whenever a response arrives.
     */
    public void getExhibitors(final ExhibitorCallback callback) {

        api.getExhibitors(getEventId())
                .enqueue(new Callback<ApiResponse<List<Exhibitor>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<Exhibitor>>> call, Response<ApiResponse<List<Exhibitor>>> response) {
                        Log.d(TAG, "getExhibitors: Got exhibitors");

                        // Logged before the body is checked, so failed statuses such as 404 or 500
                        // still show up in the log.
                        Log.d(TAG, "getExhibitors:   code: " + response.code());
                        Log.d(TAG, "getExhibitors:   message: " + response.message());

                        callback.complete(response.body() == null ? null : response.body().getData());
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<Exhibitor>>> call, Throwable t) {
                        Log.w(TAG, "getExhibitors: Failed to get exhibitors", t);

                        callback.complete(null);
                    }
                });
    }

    /**
     * Fetches the talks scheduled for the selected event and hands the list, or null, to the
     * listener.
     */
    public void getTalks(final TalkCallback callback) {

        api.getTalks(getEventId())
                .enqueue(new Callback<ApiResponse<List<Talk>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<Talk>>> call, Response<ApiResponse<List<Talk>>> response) {
                        Log.d(TAG, "getTalks: Got Talks");

                        callback.complete(response.body() != null ? response.body().getData() : null);

                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<Talk>>> call, Throwable t) {
                        Log.w(TAG, "getTalks: Failed to get Talks", t);

                        callback.complete(null);
                    }
                });
    }

    /**
     * Fetches the adverts for the selected event and hands the list, or null, to the listener.
     */
    public void getAdverts(final AdvertCallback callback) {

        api.getAdverts(getEventId())
                .enqueue(new Callback<ApiResponse<List<Advert>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<Advert>>> call, Response<ApiResponse<List<Advert>>> response) {
                        Log.d(TAG, "getAdverts: Got adverts");

                        callback.complete(response.body() != null ? response.body().getData() : null);
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<Advert>>> call, Throwable t) {
                        Log.w(TAG, "getAdverts: Failed to get adverts", t);

                        callback.complete(null);
                    }
                });
    }

    /**
     * Fetches the single prospect advert for the selected event through the generic ItemCallback
     * rather than a list listener.
     */
    public void getProspectAdvert(final ItemCallback<ProspectAdvert> callback) {

        api.getProspectAdvert(getEventId())
                .enqueue(new Callback<ApiResponse<ProspectAdvert>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<ProspectAdvert>> call, Response<ApiResponse<ProspectAdvert>> response) {
                        // A reply whose body parsed but carries no data is treated as a failure,
                        // and the status and message are logged to help tell which case occurred.
                        if (response.body() == null || response.body().getData() == null) {
                            Log.w(TAG, "getProspectAdvert: Failed to get prospect advert");
                            Log.w(TAG, "getProspectAdvert: Error: " + response.message() + "(" + response.code() + ")");

                            callback.complete(null);
                            return;
                        }

                        Log.d(TAG, "getProspectAdvert: Got prospect advert successfully");
                        callback.complete(response.body() != null ? response.body().getData() : null);
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<ProspectAdvert>> call, Throwable t) {
                        Log.w(TAG, "getProspectAdvert: Failed to make prospect advert request", t);
                        callback.complete(null);
                    }
                });
    }

    /**
     * Listeners for the list requests. Every listener receives null on any failure, so
     * implementations must check for null before using the list.
     */
    public interface EventCallback {
        void complete(@Nullable List<Event> events);
    }

    public interface OptionCallback {
        void complete(@Nullable List<Option> options);
    }

    public interface InformationCallback {
        void complete(@Nullable List<Information> information);
    }

    public interface ExhibitorCallback {
        void complete(@Nullable List<Exhibitor> exhibitors);
    }

    public interface TalkCallback {
        void complete(@Nullable List<Talk> talks);
    }

    public interface AdvertCallback {
        void complete(@Nullable List<Advert> adverts);
    }

    /**
     * Generic single-value listener, used here for the prospect advert.
     */
    public interface ItemCallback<T> {
        void complete(@Nullable T item);
    }

    /**
     * Receives true only when the server reported success.
     */
    public interface RegisterCallback {
        void complete(boolean success);
    }

    /**
     * Asks the server for the exhibitors matching a course id within the selected event. The
     * exhibitors and the map value from the body go to the listener together.
     */
    public void refine(int courseId, final RefineCallback callback) {

        api.refine(courseId, getEventId())
                .enqueue(new Callback<RefineResponse<List<Exhibitor>>>() {
                    @Override
                    public void onResponse(Call<RefineResponse<List<Exhibitor>>> call, Response<RefineResponse<List<Exhibitor>>> response) {
                        // With no body, both listener arguments are null. When a body is present,
                        // either value inside it may still be null.
                        if (response.body() == null) {
                            Log.d(TAG, "refine: Got null refile results");
                            callback.complete(null, null);
                        } else {
                            Log.d(TAG, "refine: Got refine Results");
                            callback.complete(response.body().getData(), response.body().getMapUrl());
                        }
                    }

                    @Override
                    public void onFailure(Call<RefineResponse<List<Exhibitor>>> call, Throwable t) {
                        Log.w(TAG, "refine: Failed to refine Results", t);

                        callback.complete(null, null);
                    }
                });
    }

    /**
     * Same refine endpoint, but the refine query parameter carries a string of opportunities
     * instead of a course id.
     */
    public void refine(String opportunities, final RefineCallback callback) {

        api.refine(opportunities, getEventId())
                .enqueue(new Callback<RefineResponse<List<Exhibitor>>>() {
                    @Override
                    public void onResponse(Call<RefineResponse<List<Exhibitor>>> call, Response<RefineResponse<List<Exhibitor>>> response) {
                        if (response.body() == null) {
                            Log.d(TAG, "refine: Got null refile results");
                            callback.complete(null, null);
                        } else {
                            callback.complete(response.body().getData(), response.body().getMapUrl());
                        }
                    }

                    @Override
                    public void onFailure(Call<RefineResponse<List<Exhibitor>>> call, Throwable t) {
                        Log.w(TAG, "refine: Failed to refine Results", t);

                        callback.complete(null, null);
                    }
                });
    }

    /**
     * Both arguments are null after a failure. On success, the second argument is filled from the
     * body's getMapUrl.
     */
    public interface RefineCallback {
        void complete(@Nullable List<Exhibitor> exhibitors, @Nullable List<Map> maps);
    }

    /**
     * Loads the opportunity options for the selected event. These feed the string overload of
     * refine.
     */
    public void getOpportunities(final OptionCallback callback) {
        api.getOpportunities(getEventId())
                .enqueue(new Callback<ApiResponse<List<Option>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<Option>>> call, Response<ApiResponse<List<Option>>> response) {
                        Log.d(TAG, "getOpportunities: Got opportunities");

                        callback.complete(response.body() != null ? response.body().getData() : null);
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<Option>>> call, Throwable t) {
                        Log.w(TAG, "getOpportunities: Failed to opportunities", t);

                        callback.complete(null);
                    }
                });
    }

    /**
     * Loads the course options for the selected event. An Option id from here can be passed to the
     * int overload of refine.
     */
    public void getCourses(final OptionCallback callback) {
        api.getCourses(getEventId())
                .enqueue(new Callback<ApiResponse<List<Option>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<Option>>> call, Response<ApiResponse<List<Option>>> response) {
                        Log.d(TAG, "getCourses: Got courses");

                        callback.complete(response.body() != null ? response.body().getData() : null);
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<Option>>> call, Throwable t) {
                        Log.w(TAG, "getCourses: Failed to courses", t);

                        callback.complete(null);
                    }
                });
    }

    /**
     * Fetches every map for the selected event, with no exhibitor filtering.
     */
    public void getMap(final MapCallback callback) {
        api.getMap(getEventId())
                .enqueue(new Callback<MapResponse>() {
                    @Override
                    public void onResponse(Call<MapResponse> call, Response<MapResponse> response) {
                        // The listener gets null unless both the body and its data are present.
                        // The list passed on comes from getMaps.
                        if (response.body() == null || response.body().getData() == null) {
                            Log.w(TAG, "onResponse: Failed to get map");
                            Log.w(TAG, "onResponse: Error: " + response.message() + " (" + response.code() + ")");
                            callback.complete(null);
                            return;
                        }

                        Log.d(TAG, "onResponse: Successfully got map");
                        callback.complete(response.body().getMaps());
                    }

                    @Override
                    public void onFailure(Call<MapResponse> call, Throwable t) {
                        Log.w(TAG, "getMapByExhibitorId: Failed to get Map", t);

                        callback.complete(null);
                    }
                });
    }
    /**
     * Requests the maps for one exhibitor in the selected event, then keeps only those whose path
     * marks them as selected.
     */
    public void getMapByExhibitorId(int exhibitorId, final MapCallback callback) {
        api.getMapByExhibitorId(exhibitorId, getEventId())
                .enqueue(new Callback<MapResponse>() {
                    @Override
                    public void onResponse(Call<MapResponse> call, Response<MapResponse> response) {
                        Log.d(TAG, "getMapByExhibitorId: Got map");

                        // A list is built for each response, so callers may keep or change it
                        // without affecting later calls.
                        List<Map> maps = new ArrayList<>();
                        List<Map> retrievedMaps = response.body() != null ? response.body().getMaps() : null;
                        if (retrievedMaps != null) {
                            // Keep only the maps that highlight the selected exhibitor
                            for (Map map : retrievedMaps) {
                                // The match ignores case and can appear anywhere in the path. For
                                // example, a path of "hall/Selected_B.png" is kept, while
                                // "hall/b.png" is dropped and so is any map with a null path.
                                if (map.getPath() != null && map.getPath().toLowerCase().contains("selected")) {
                                    maps.add(map);
                                }
                            }

                            // This can be an empty list when maps came back but none matched,
                            // whereas null means there was no body or no map list at all.
                            callback.complete(maps);
                        } else {
                            callback.complete(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<MapResponse> call, Throwable t) {
                        Log.w(TAG, "getMapByExhibitorId: Failed to get Map", t);

                        callback.complete(null);
                    }
                });
    }


    /**
     * Receives null on failure. An empty list is only possible from the exhibitor-filtered
     * request.
     */
    public interface MapCallback {
        void complete(@Nullable List<Map> maps);
    }
}
