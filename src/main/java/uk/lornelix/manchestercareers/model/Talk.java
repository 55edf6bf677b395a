/*
 * Holds a scheduled talk read from JSON, keeping its date_time value as a string that is parsed
 * into a Joda DateTime when asked.
 */
package uk.lornelix.manchestercareers.model;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import org.joda.time.DateTime;

import uk.lornelix.manchestercareers.common.utils.DateUtils;

public class Talk {

    private static final String TAG = "Talk";

    private int id;
    private String title;

    @SerializedName("date_time")
    private String schedule;

    @SerializedName("presented_by")
    private String presenter;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public DateTime getTime() {
        return DateUtils.parseDate(schedule);
    }

    /**
     * Shows the time as zero-padded 24-hour hours and minutes, so 9:05 am becomes 09:05 and 14:30
     * stays 14:30; a null parse result yields NA.
     */
    public String getFormattedTime() {
        DateTime date = getTime();

        return date == null ? "NA" : String.format(Locale.getDefault(), "%02d:%02d", date.getHourOfDay(), date.getMinuteOfHour());
    }

    public String getPresenter() {
        return presenter;
    }
}
