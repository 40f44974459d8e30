package apex.hrms.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import apex.hrms.live.util.preferances;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Help-desk tickets, and logout from the header. */
@RunWith(RobolectricTestRunner.class)
public class HelpDeskTicketTest {
    @Rule
    public final AppDriver app = new AppDriver(null);

    /**
     * Each click settles background calls and follows any activity the app starts, so this returns
     * with app.activity on the add-ticket form.
     */
    private void openTicketForm() {
        app.login("rahul", "rahul@123");
        app.click("btn_tickets");
        app.click("btn_addticket");
    }

    @Test
    public void aRaisedTicketReachesTheServiceAndShowsInTheList() {
        openTicketForm();
        app.type("edt_at_subject", "Salary slip missing");
        // Tapping the category field opens a chooser; the next click finds the option text in the
        // showing dialog, which find searches before the screen.
        app.click("edt_at_category");
        app.click("IT Support");
        app.type("edt_at_description", "November slip not received");
        Activity list = app.click("btn_at_submit");

        assertTrue(list instanceof HelpDeskTicketListActivity);
        Map<String, String> kept = app.service.table("Tickets").get(0);
        assertEquals("Salary slip missing", kept.get("TicketSubject"));
        // The category is kept by ID, not label, so the option shown as IT Support must carry ID
        // 3.
        assertEquals("3", kept.get("HelpDeskCategoryID"));
        assertEquals("rahul.sharma@apexhrms.com", kept.get("UserEmailID"));
        assertEquals("November slip not received", kept.get("IssueDescription"));
        // Equals the logged-in user's ID, which is 1 for this login, as MainActivityTest also
        // checks.
        assertEquals("1", kept.get("ActionedBy"));
        app.find("Salary slip missing");
        // find matches text ignoring case and returns the first shown view, so this is the status
        // cell of the new row, which must be drawn in pure red.
        assertEquals(Color.RED, ((TextView) app.find("Open")).getCurrentTextColor());
    }

    @Test
    public void theChecksRefuseAnEmptySubjectAndABadEmailButTakeALongTopLevelDomain() {
        openTicketForm();
        // With every field empty the subject message comes first; find fails with a dump of the
        // screen if that text is not shown.
        app.click("btn_at_submit");
        app.find("Please Enter Subject");

        app.type("edt_at_subject", "Laptop");
        app.click("edt_at_category");
        app.click("IT Support");
        app.type("edt_at_description", "Screen broken");
        // An address with no dot after the @ is refused, and nothing reaches the service.
        app.type("edt_at_email", "rahul@apexhrms");
        app.click("btn_at_submit");
        app.find("Enter Valid Email Address");
        assertEquals(0, app.service.table("Tickets").size());

        // A seven-letter top-level domain must pass, and the typed address, not the login's, is
        // what the service stores.
        app.type("edt_at_email", "rahul@apexhrms.travel");
        app.click("btn_at_submit");
        assertEquals("rahul@apexhrms.travel", app.service.table("Tickets").get(0).get("UserEmailID"));
    }

    @Test
    public void logoutFromTheHeaderEndsTheSession() {
        openTicketForm();
        // Read before logging out so the session row for it can be looked for afterwards.
        String token = preferances.getAuthenticationTocken(app.activity);
        app.click("imageviewLogout");
        // The logout icon asks for confirmation in a dialog; YES is found there, and the app then
        // moves to MainActivity.
        Activity reached = app.click("YES");

        assertTrue(reached instanceof MainActivity);
        app.find("btn_login");
        assertEquals("false", preferances.getLoginStatus(reached));
        assertEquals("You have been logged out successfully.", ShadowToast.getTextOfLatestToast());
        // The service itself must drop the session for that token, not only the app forget it.
        assertTrue(app.service.table("Sessions").stream().noneMatch(session -> session.get("Token").equals(token)));
    }

    @Test
    public void anUnknownTokenSendsTheUserBackToLogin() {
        // Set straight in preferences so the app looks logged in with a token the service never
        // issued.
        preferances.saveLoginStatus(RuntimeEnvironment.getApplication(), "true");
        preferances.saveAuthenticationTocken(RuntimeEnvironment.getApplication(), "no-such-token");

        // launch settles the form's first service call, whose rejection of the token starts
        // MainActivity, and then follows it.
        Activity reached = app.launch(AddHelpDeskTicketActivity.class);

        assertTrue(reached instanceof MainActivity);
        app.find("btn_login");
        // Both values are reset to the string "false", not cleared to empty.
        assertEquals("false", preferances.getAuthenticationTocken(reached));
        assertEquals("false", preferances.getLoginStatus(reached));
    }
}
