/*
 * Holds the details of one exhibitor as read from JSON by Gson, with snake_case JSON keys such as
 * stand_id and apply_url mapped onto camelCase fields by SerializedName. All values are exposed
 * read-only and nothing here validates or converts them, so keys absent from the JSON leave
 * strings null and ints zero.
 */
package uk.lornelix.manchestercareers.model;

import com.google.gson.annotations.SerializedName;

public class Exhibitor {

    private int id;
    @SerializedName("stand_id")
    private int standId;
    private String name;
    private String description;
    private String opportunities;
    @SerializedName("entry_requirements")
    private String entryRequirements;
    @SerializedName("how_to_apply")
    private String howToApply;
    @SerializedName("apply_url")
    private String applyUrl;

    private String logo;

    public int getId() {
        return id;
    }

    public int getStandId() {
        return standId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getOpportunities() {
        return opportunities;
    }

    public String getEntryRequirements() {
        return entryRequirements;
    }

    public String getHowToApply() {
        return howToApply;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    public String getLogo() {
        return logo;
    }
}
