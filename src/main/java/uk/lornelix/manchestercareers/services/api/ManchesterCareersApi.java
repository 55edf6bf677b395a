/*
 * Declares the server's REST endpoints for Retrofit, which generates the implementation used by
 * ApiService. Each method maps to a path relative to the configured base URL. Reads send their
 * arguments as query parameters, and registration posts form-encoded fields. Every response is
 * parsed by Gson into one of the wrapper response types.
 */
package uk.lornelix.manchestercareers.services.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import uk.lornelix.manchestercareers.model.Advert;
import uk.lornelix.manchestercareers.model.Event;
import uk.lornelix.manchestercareers.model.Exhibitor;
import uk.lornelix.manchestercareers.model.Information;
import uk.lornelix.manchestercareers.model.Option;
import uk.lornelix.manchestercareers.model.ProspectAdvert;
import uk.lornelix.manchestercareers.model.Talk;
import uk.lornelix.manchestercareers.services.api.response.ApiResponse;
import uk.lornelix.manchestercareers.services.api.response.MapResponse;
import uk.lornelix.manchestercareers.services.api.response.RefineResponse;

/**
 * Paths have no leading slash, so they are appended to the base URL's path rather than replacing
 * it.
 */
public interface ManchesterCareersApi {
    @GET("events")
    Call<ApiResponse<List<Event>>> getEvents();

    @GET("universities")
    Call<ApiResponse<List<Option>>> getUniversities();

    @GET("area-of-study")
    Call<ApiResponse<List<Option>>> getAreasOfStudy();

    /**
     * Sends the three fields form-encoded in the POST body. This variant identifies the university
     * by id.
     */
    @FormUrlEncoded
    @POST("register")
    Call<ApiResponse<Object>> registerId(@Field("university_id") int universityId, @Field("area_of_study_id") int areaOfStudyId, @Field("event_id") int eventId);

    /**
     * Posts to the same path as registerId but sends other_university as text in place of
     * university_id.
     */
    @FormUrlEncoded
    @POST("register")
    Call<ApiResponse<Object>> registerName(@Field("other_university") String otherUniversity, @Field("area_of_study_id") int areaOfStudyId, @Field("event_id") int eventId);

    /**
     * The event_id query parameter, for example ?event_id=3, limits the results to that event;
     * ApiService passes -1 when no event is selected.
     */
    @GET("information")
    Call<ApiResponse<List<Information>>> getInformation(@Query("event_id") int eventId);

    @GET("exhibitors")
    Call<ApiResponse<List<Exhibitor>>> getExhibitors(@Query("event_id") int eventId);

    @GET("talks")
    Call<ApiResponse<List<Talk>>> getTalks(@Query("event_id") int eventId);

    @GET("adverts")
    Call<ApiResponse<List<Advert>>> getAdverts(@Query("event_id") int eventId);

    @GET("prospect")
    Call<ApiResponse<ProspectAdvert>> getProspectAdvert(@Query("event_id") int eventId);

    /**
     * Both refine overloads use the same query name, refine; only the type of its value differs.
     */
    @GET("refine")
    Call<RefineResponse<List<Exhibitor>>> refine(@Query("refine") int courseId, @Query("event_id") int eventId);

    /**
     * Retrofit converts the string into the query value, so a list of opportunities must already
     * be formatted as one string.
     */
    @GET("refine")
    Call<RefineResponse<List<Exhibitor>>> refine(@Query("refine") String opportunities, @Query("event_id") int eventId);

    @GET("opportunities")
    Call<ApiResponse<List<Option>>> getOpportunities(@Query("event_id") int eventId);

    @GET("courses")
    Call<ApiResponse<List<Option>>> getCourses(@Query("event_id") int eventId);

    @GET("map")
    Call<MapResponse> getMap(@Query("event_id") int eventId);

    /**
     * Uses the same map path as getMap with an added exhibitor_id parameter; the filtering by
     * selected path happens afterwards in ApiService.
     */
    @GET("map")
    Call<MapResponse> getMapByExhibitorId(@Query("exhibitor_id") int exhibitorId, @Query("event_id") int eventId);

}
