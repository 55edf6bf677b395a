/*
 * Holds one advert parsed by Gson: its id, the exhibitor it belongs to, and an image read from the
 * JSON field url.
 */
package uk.lornelix.manchestercareers.model;

import com.google.gson.annotations.SerializedName;

public class Advert {

    private int id;
    private Exhibitor exhibitor;

    @SerializedName("url")
    private String image;

    public int getId() {
        return id;
    }

    public Exhibitor getExhibitor() {
        return exhibitor;
    }

    public String getImage() {
        return image;
    }
}
