/*
 * Holds one answer row; the three ids and three texts are set once by the constructor, and only
 * the selection flag and the suggestion change later, through their setters.
 */
package apex.hrms.live.model;

/**
 * One answer of a survey question, with whether the user picked it and the suggestion sent with it.
 */
public class SubSurveyClass {
    int questionid, answerid, headerid;
    String suggestion, question, answer;
    boolean isselected;

    public SubSurveyClass(int questionid, int answerid, int headerid, String suggestion, String question, String answer, boolean isselected) {
        this.questionid = questionid;
        this.answerid = answerid;
        this.headerid = headerid;
        this.suggestion = suggestion;
        this.question = question;
        this.answer = answer;
        this.isselected = isselected;
    }

    public int getQuestionid() {
        return questionid;
    }

    public int getAnswerid() {
        return answerid;
    }

    public int getHeaderid() {
        return headerid;
    }

    public String getSuggestion() {
        return suggestion;
    }

    /**
     * Overwrites the text given at construction, with no checks; a null is stored as given.
     */
    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isselected() {
        return isselected;
    }

    /**
     * MainSurveyClass keeps the list it was given, so flipping the flag here changes what its
     * getCls returns, with no copy to update.
     */
    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }
}
