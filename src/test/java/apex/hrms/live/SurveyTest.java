package apex.hrms.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import apex.hrms.live.util.Utility;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Picking a survey from the home and answering it. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    @Rule
    public final AppDriver app = new AppDriver(null);

    private void openSurveys() {
        app.login("rahul", "rahul@123");
        app.click("btn_surveys");
    }

    /** The answers the service kept, as "question=answer suggestion". */
    private List<String> kept() {
        // Keeps the table's order, so each expected list also fixes the order the answers arrived
        // in. Question 1 with answer 2 and suggestion "More tours" gives "1=2 More tours", and an
        // empty suggestion leaves a trailing space, as in "2=4 ".
        return app.service.table("SurveyAnswers").stream()
                .map(row -> row.get("QuestionID") + "=" + row.get("AnswerID") + " " + row.get("Suggestion"))
                .collect(Collectors.toList());
    }

    @Test
    public void anAnsweredSurveyReachesTheServiceAndTheListShowsAgain() {
        openSurveys();
        app.click("Customer Feedback");
        app.find("Tell us about your last tour.");
        app.click("Average");
        app.click("Hotel");
        app.click("Gifts");
        app.type("edt_suggetion", "More tours");
        app.click("btn_save");

        // Expects one header for the survey, then one answer row per chosen option. Single-choice
        // question 1 gives one row, and question 2 gives a row for each of its two ticked options;
        // the suggestion appears only on the first row.
        assertEquals(List.of(Map.of("SurveyID", "1", "ProjectID", "1", "UserID", "1")), app.service.table("SurveyHeaders"));
        assertEquals(List.of("1=2 More tours", "2=4 ", "2=6 "), kept());
        // Every answer refers to ID 1, the ID of the header the service created.
        assertTrue(app.service.table("SurveyAnswers").stream().allMatch(row -> row.get("EmployeeSurveyID").equals("1")));
        assertTrue(app.activity instanceof SurvayQuestionsCategoryList);
        app.find("Team Outing");
    }

    @Test
    public void anUnansweredQuestionIsRefusedAndNothingIsSent() {
        openSurveys();
        app.click("Customer Feedback");
        app.click("Good");
        // Taken once the survey has loaded, so only tasks started by the save would change it.
        int tasks = app.tasks.get();
        app.click("btn_save");

        app.find("you must have to answer all questions for apply survey");
        assertEquals(tasks, app.tasks.get());
        assertTrue(app.service.table("SurveyHeaders").isEmpty());
    }

    @Test
    public void savingAgainAfterARefusedAnswerSendsEveryAnswer() {
        openSurveys();
        app.click("Customer Feedback");
        app.click("Average");
        app.click("Hotel");
        Map<String, String> average = app.service.table("SurveyQuestions").remove(1);
        app.click("btn_save");
        app.find("Invalid Answer");
        app.service.table("SurveyQuestions").add(1, average);
        app.click("btn_save");

        // The refused save left no answers, and the second save sent both answers again.
        assertEquals(List.of("1=2 ", "2=4 "), kept());
        assertTrue(app.activity instanceof SurvayQuestionsCategoryList);
    }

    @Test
    public void anUnreachableServiceLeavesTheQuestionsUsable() {
        openSurveys();
        Utility.URL = "http://127.0.0.1:1/HRMSService.asmx";
        app.click("Customer Feedback");

        app.find("Check your Internet Connection");
        // The progress dialog must be dismissed even though the call failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void goingOfflineWhileSavingTellsTheUserAndFreesTheScreenForAnotherSave() {
        openSurveys();
        app.click("Customer Feedback");
        app.click("Average");
        app.click("Hotel");
        // With nth 1 the network drops as the save's first task starts, and with nth 2 as its
        // second; passing true lets that call still reach the service and get its reply.
        for (int nth = 1; nth <= 2; nth++) {
            app.dropConnection(nth, true);
            app.click("btn_save");
            app.find("Please Check your Internet Connection");
            assertFalse("offline at call " + nth, ShadowDialog.getLatestDialog().isShowing());
            app.reconnect();
        }
        app.click("btn_save");

        // One dropped save had an answer accepted before the app found itself offline, hence the
        // repeated 1=2 ahead of the final save's two rows.
        assertEquals(List.of("1=2 ", "1=2 ", "2=4 "), kept());
        assertTrue(app.activity instanceof SurvayQuestionsCategoryList);
    }
}
