package apex.hrms.live.model;

import java.util.ArrayList;

/**
 * One survey question with its answers. The list is kept as passed, not copied, so the answers the
 * adapters mark selected are the ones read back through getCls.
 */
public class MainSurveyClass {
    int questionid;
    String question, suggestion;
    ArrayList<SubSurveyClass> cls;
    boolean isallowmultiple;

    public MainSurveyClass(int questionid, String question, String suggestion, ArrayList<SubSurveyClass> cls, boolean isallowmultiple) {
        this.questionid = questionid;
        this.question = question;
        this.suggestion = suggestion;
        this.cls = cls;
        this.isallowmultiple = isallowmultiple;
    }

    public ArrayList<SubSurveyClass> getCls() {
        return cls;
    }

    public String getQuestion() {
        return question;
    }

    /** True when several answers may be picked (check boxes), false for one (radio buttons). */
    public boolean isallowmultiple() {
        return isallowmultiple;
    }
}
