/*
 * Tracks which event the app is themed for and supplies its colour, name, refinable flag and date,
 * falling back to neutral defaults when none is chosen. The chosen event is held in memory and
 * mirrored as JSON in a private preferences file, which the constructor reads back so the choice
 * survives restarts. A separate show-talks string lives in the same file and is cleared whenever a
 * new event is selected.
 */
package uk.lornelix.manchestercareers.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.google.gson.Gson;

import org.joda.time.DateTime;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.model.Event;

public class ThemeService {

    private static final String PREF_FILE = "ThemePrefs";
    private static final String PREF_KEY_EVENT = "event";
    private static final String PREF_KEY_SHOW_TALKS = "showTalks";

    private static ThemeService instance;

    private final Context context;
    private final SharedPreferences themePrefs;

    @Nullable private Event selectedEvent;

    /**
     * The first call fixes the instance and stores the application context rather than the
     * caller's; later calls ignore their argument.
     */
    public static ThemeService getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeService(context.getApplicationContext());
        }

        return instance;
    }

    private ThemeService(Context context) {
        this.context = context;
        themePrefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);

        String eventJson = themePrefs.getString(PREF_KEY_EVENT, null);
        if (eventJson != null) {
            selectedEvent = new Gson().fromJson(eventJson, Event.class);
        }
    }

    public void selectEvent(Event event) {
        this.selectedEvent = event;

        // apply() writes in the background. The field is already updated, so reads see the new
        // event at once. Whether to show talks is decided again for the new event.
        themePrefs.edit()
            .putString(PREF_KEY_EVENT, new Gson().toJson(event))
            .remove(PREF_KEY_SHOW_TALKS)
            .apply();
    }

    public void setShowTalks(String value) {
        themePrefs.edit()
            .putString(PREF_KEY_SHOW_TALKS, value)
            .apply();
    }

    /**
     * Returns null when no value was set or when selectEvent has cleared it.
     */
    public String getShowTalks() {
        return themePrefs.getString(PREF_KEY_SHOW_TALKS, null);
    }

    public int getEventColor() {
        return selectedEvent != null ? selectedEvent.getColor() : ContextCompat.getColor(context, R.color.colorNeutral);
    }

    public String getEventName() {
        return selectedEvent != null ? selectedEvent.getName() : context.getString(R.string.app_name);
    }

    /**
     * With no event selected, refinement is allowed, and getEventDate falls back to the current
     * time.
     */
    public boolean getEventRefinable() {
        return selectedEvent != null ? selectedEvent.isRefinable() : true;
    }

    public DateTime getEventDate() {
        return selectedEvent != null ? selectedEvent.getDate() : new DateTime();
    }

    @Nullable
    public Event getSelectedEvent() {
        return this.selectedEvent;
    }
}
