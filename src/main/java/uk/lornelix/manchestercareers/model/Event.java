/*
 * Describes an event parsed from JSON, keeping the date as a raw string and the colour as three
 * separate components. The getters convert on each call: the date goes through DateUtils.parseDate
 * and the colour becomes a packed Android colour int.
 */
package uk.lornelix.manchestercareers.model;

import android.graphics.Color;

import org.joda.time.DateTime;

import uk.lornelix.manchestercareers.common.utils.DateUtils;

public class Event {

    private int id;
    private String name;
    private String date;

    private EventColor color;

    private String image;
    private boolean refinable;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public DateTime getDate() {
        return DateUtils.parseDate(date);
    }

    /**
     * Color.rgb expects each component in 0 to 255, so components 255, 0, 0 give opaque red.
     */
    public int getColor() {
        return Color.rgb(color.r, color.g, color.b);
    }

    public String getImage() {
        return image;
    }

    public boolean isRefinable() {
        return refinable;
    }

    private static class EventColor {
        private int r;
        private int g;
        private int b;

        public int getR() {
            return r;
        }

        public int getG() {
            return g;
        }

        public int getB() {
            return b;
        }
    }
}
