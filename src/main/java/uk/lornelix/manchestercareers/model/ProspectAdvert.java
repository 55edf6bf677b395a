/*
 * Holds an advert whose image address is stored as a string and turned into an Android Uri on each
 * request.
 */
package uk.lornelix.manchestercareers.model;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

public class ProspectAdvert {

    private int id;

    @SerializedName("image_url")
    private String imageUrl;

    public int getId() {
        return id;
    }

    public Uri getImageUrl() {
        return Uri.parse(imageUrl);
    }

}
