/*
 * Holds one question and its HTML answer, which code outside this class reads through the two
 * getters.
 */
package uk.lornelix.manchestercareers.model;

public class Information {

    private String question;

    /**
     * HTML text, shown inside assets/template.html.
     */
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
