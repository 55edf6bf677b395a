/*
 * Keeps the user's current refinement in one process-wide instance: either a single course id or a
 * bracketed list of opportunity ids, together with a readable term built from the option titles
 * and a list of maps. Each setRefine call replaces the whole item, so a course and opportunities
 * are never held at once, and clear resets all three fields.
 */
package uk.lornelix.manchestercareers.services;

import android.support.annotation.Nullable;

import java.util.List;

import uk.lornelix.manchestercareers.model.Map;
import uk.lornelix.manchestercareers.model.Option;

public class RefineService {

    private static RefineService instance;

    private RefineItem refineItem = new RefineItem();
    private List<Map> mapUrls;
    private String refineTerm;

    public static RefineService getInstance() {
        if (instance == null) {
            instance = new RefineService();
        }

        return instance;
    }

    private RefineService() {
    }

    /**
     * Drops the refinement, the term and the maps together; getRefineTerm and getMapUrl then
     * return null until they are set again.
     */
    public void clear() {
        refineItem = new RefineItem();
        mapUrls = null;
        refineTerm = null;
    }

    @Nullable
    public String getRefineTerm() {
        return refineTerm;
    }

    /**
     * Joins the titles with a comma and a space, so titles A and B give "A, B"; an empty list
     * gives an empty string, not null.
     */
    private void setRefineTerm(List<Option> options) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < options.size(); i++) {
            builder.append(options.get(i).getTitle());

            if (i != options.size() - 1) {
                builder.append(", ");
            }
        }

        refineTerm = builder.toString();
    }

    private void setRefineTerm(Option option) {
        refineTerm = option.getTitle();
    }

    public List<Map> getMapUrl() {
        return mapUrls;
    }

    public void setMapUrl(List<Map> mapUrls) {
        this.mapUrls = mapUrls;
    }

    public void setRefine(Option refine) {
        RefineItem item = new RefineItem();
        item.setCourse(refine.getId());

        refineItem = item;
        setRefineTerm(refine);
    }

    /**
     * Builds the ids into a bracketed, comma-separated string with no spaces: ids 3 and 7 become
     * [3,7], and an empty list becomes [].
     */
    public void setRefine(List<Option> refine) {
        RefineItem item = new RefineItem();

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < refine.size(); i++) {
            builder.append(String.valueOf(refine.get(i).getId()));

            if (i != refine.size() - 1) {
                builder.append(",");
            }
        }

        String brackets = "[" + builder.toString() + "]";
        item.setOpportunities(brackets);

        refineItem = item;
        setRefineTerm(refine);
    }

    public RefineItem getRefine() {
        if (refineItem.getCourse() == null && refineItem.getOpportunities() == null) {
            return new RefineItem();
        }

        return refineItem;
    }

    public static class RefineItem {

        int course;
        String opportunities;

        @Nullable
        public Integer getCourse() {
            return course;
        }

        public void setCourse(int course) {
            this.course = course;
        }

        @Nullable
        public String getOpportunities() {
            return opportunities;
        }

        public void setOpportunities(String opportunities) {
            this.opportunities = opportunities;
        }
    }
}
