package uk.lornelix.manchestercareers.model;

/**
 * A university, area of study, course or opportunity: an id and the title shown for it.
 */
public class Option {

    private int id;
    private String title;

    public Option(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
