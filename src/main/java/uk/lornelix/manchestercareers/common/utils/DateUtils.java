/*
 * Converts between text and Joda DateTime values. parseDate reads strings in year-month-day
 * hour:minute:second form. formatDate prints a two-digit day, the full month name and the year.
 */
package uk.lornelix.manchestercareers.common.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtils {

    @Nullable
    public static DateTime parseDate(String date){
        DateTime dateTime = null;

        try {
            // Null or empty input skips parsing, so the method returns null.
            if (!TextUtils.isEmpty(date)) {
                DateTimeFormatter dateTimeParser = DateTimeFormat.forPattern("YYYY-MM-dd HH:mm:ss");
                dateTime = dateTimeParser.parseDateTime(date);
            }
        } catch(IllegalArgumentException e){
            // Joda throws IllegalArgumentException for text that does not fit the pattern; that
            // becomes a null result instead of escaping to the caller.
            dateTime =  null;
        }
        return dateTime;
    }

    @Nullable
    public static String formatDate(DateTime date){
        DateTimeFormatter dateTimePrinter = DateTimeFormat.forPattern("dd MMMM yyyy");
        return dateTimePrinter.print(date);
    }

}
