/*
 * Saves the user's university, area of study and event as three JSON strings in a private
 * preferences file and reads each back as an object. Both save overloads end in one write, and
 * every getter goes through getJsonPref, which returns null for a key that was never saved. The
 * event here is stored apart from ThemeService's, under its own key and file.
 */
package uk.lornelix.manchestercareers.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import uk.lornelix.manchestercareers.model.Event;
import uk.lornelix.manchestercareers.model.Option;

public class UserDetailService {

    private static final String PREF_FILE_USER_DETAILS = "userDetails";
    private static final String PREF_KEY_UNI = "university";
    private static final String PREF_KEY_STUDY = "areaOfStudy";
    private static final String PREF_KEY_EVENT = "selectedEvent";

    private static UserDetailService instance;

    private final SharedPreferences userDetailPrefs;

    public static UserDetailService getInstance(Context context) {
        if (instance == null) {
            instance = new UserDetailService(context.getApplicationContext());
        }

        return instance;
    }

    private UserDetailService(Context context) {
        userDetailPrefs = context.getSharedPreferences(PREF_FILE_USER_DETAILS, Context.MODE_PRIVATE);
    }

    /**
     * Wraps a free-text university in an Option built from -1 and that text, so it is stored in
     * the same JSON shape as a chosen one.
     */
    public void saveUserDetails(String customUniversity, Option areaOfStudy, Event event) {
        Option university = new Option(-1, customUniversity);
        saveUserDetails(university, areaOfStudy, event);
    }

    public void saveUserDetails(Option university, Option areaOfStudy, Event event) {
        userDetailPrefs.edit()
                .putString(PREF_KEY_UNI, new Gson().toJson(university))
                .putString(PREF_KEY_STUDY, new Gson().toJson(areaOfStudy))
                .putString(PREF_KEY_EVENT, new Gson().toJson(event))
                .apply();
    }


    @Nullable
    public Option getUniversity() {
        return (Option) getJsonPref(PREF_KEY_UNI, Option.class);
    }

    @Nullable
    public Option getStudyArea() {
        return (Option) getJsonPref(PREF_KEY_STUDY, Option.class);
    }

    @Nullable
    public Event getSelectedEvent() {
        return (Event) getJsonPref(PREF_KEY_EVENT, Event.class);
    }

    /**
     * Takes a raw Class and returns Object, so each getter casts the result to the type it passed
     * in.
     */
    @Nullable
    private Object getJsonPref(String prefKey, Class clazz) {
        String storedPref = userDetailPrefs.getString(prefKey, null);

        return storedPref != null ? new Gson().fromJson(storedPref, clazz) : null;
    }
}
