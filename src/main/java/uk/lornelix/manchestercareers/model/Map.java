/*
 * Names a map and its location, read from a JSON key spelled URL in capitals. The refined flag is
 * the only field that callers can change after parsing.
 */
package uk.lornelix.manchestercareers.model;

import com.google.gson.annotations.SerializedName;

public class Map {

    private String name;

    @SerializedName("URL")
    private String path;

    private boolean refined;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isRefined() {
        return refined;
    }

    public void setRefined(boolean refined) {
        this.refined = refined;
    }
}
