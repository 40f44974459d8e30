/*
 * Drives the view-lead flow through its basic, tour and marketing steps. Each test first seeds a
 * lead row in the service's Leads table, logs in and picks that lead from the lead list by its
 * display name. It then clicks and types into views found by id or text. Checks cover the field
 * values each step shows, which activity is current and the rows the service keeps after a submit.
 * The last two tests also count tasks and cut the connection, to check what happens when a call is
 * refused or lost.
 */
package apex.hrms.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Opening a lead from the lead list, its three steps, and submitting a change. */
@RunWith(RobolectricTestRunner.class)
public class ViewLeadTest {
    @Rule
    public final AppDriver app = new AppDriver(null);

    /** Keeps the lead that AddLeadTest adds (ids, not names) under this id and opens it from the lead list as this user. */
    private void open(String user, String leadId) {
        Map<String, String> lead = new LinkedHashMap<>();
        // KEPT alternates column name and value, so each pass takes a pair; an odd length would
        // overrun at i + 1.
        for (int i = 0; i < AddLeadTest.KEPT.length; i += 2) {
            lead.put(AddLeadTest.KEPT[i], AddLeadTest.KEPT[i + 1]);
        }
        // Put after the KEPT pairs, so it overrides any LeadID they hold; with a non-zero id the
        // service's InsertUpdateLead_V1 updates the row matching LeadID and ProjectID instead of
        // adding one.
        lead.put("LeadID", leadId);
        app.service.table("Leads").add(lead);
        // Every test user's password is the user name plus "@123".
        app.login(user, user + "@123");
        app.click("btn_leads");
        // The list entry is FirstName, a space and LastName, as GetLeads builds it.
        app.click("Asha Rao");
    }

    private String text(String id) {
        // CheckBox is a TextView too, so this also reads a box's label; any other view type fails
        // the cast.
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void aKeptLeadShowsInItsThreeStepsAndAChangeReplacesIt() {
        open("rahul", "2");
        assertEquals("Asha", text("edt_al_firstname"));
        assertEquals("asha.rao@example.com", text("edt_al_emailid"));
        assertEquals("Married", text("edt_al_relationship"));
        app.type("edt_al_lastname", "Menon");
        app.click("btn_vl1_savenext");

        assertEquals(ViewLeadTourInfo.class, app.activity.getClass());
        // GetLeadsByID copies the kept TourDate and TourTime under the view's TourDateOnly and
        // TourTimeOnly columns.
        assertEquals("24/12/2026", text("edt_vl1_tourDt"));
        assertEquals("11:30 AM", text("edt_vl1_tourTime"));
        assertEquals("Hotel Pickup", text("edt_vl1_pickup"));
        app.click("btn_vl1_savenext");

        assertEquals("Sneha Kapoor", text("edt_al_opcNm"));
        assertEquals("Fresh", text("edt_al_leadtype"));
        assertEquals("150.0", text("edt_vl1_depositeAmt"));
        assertTrue(((CheckBox) app.find("Dinner for Two")).isChecked());
        assertFalse(((CheckBox) app.find("Airport Transfer")).isChecked());
        assertEquals("3", text("edt_qty#2"));
        app.type("edt_qty#2", "4");
        app.click("btn_vl1_submit");

        assertEquals(LeadListActivity2.class, app.activity.getClass());
        app.find("Asha Menon");
        List<Map<String, String>> leads = app.service.table("Leads");
        // A single row proves the submit updated the lead: an add would have got id size + 1 = 2
        // as well, but as a second row.
        assertEquals(1, leads.size());
        assertEquals("2", leads.get(0).get("LeadID"));
        assertEquals("Menon", leads.get(0).get("LastName"));
        // The sixth '$' field of each '@' entry is the quantity, so the second gift's 4 is the
        // value typed into edt_qty#2.
        assertEquals("101$11$1$2$1$2$1500.00@102$12$1$2$1$4$2500.00", leads.get(0).get("GiftDetails"));
    }

    @Test
    public void submitShowsForAUserWhoIsNotAnAdminOnlyWhileTheLeadIsNotInThePayroll() {
        open("priya", "2");
        app.click("txt_marketinginformation");
        assertEquals(View.INVISIBLE, app.activity.findViewById(R.id.btn_vl1_submit).getVisibility());

        // Switching steps and back reloads the marketing step, so the changed LeadPayroll row is
        // read again.
        app.service.table("LeadPayroll").get(1).put("Status", "false");
        app.click("txt_tourinformation");
        app.click("txt_marketinginformation");
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.btn_vl1_submit).getVisibility());
    }

    @Test
    public void anAddressWithADigitOrALongEndingInItsDomainPassesBothChecksAndOneWithASpaceDoesNot() {
        open("rahul", "2");
        app.type("edt_al_emailid", "asha.rao@mail2.example.travel");
        app.click("btn_vl1_savenext");
        assertEquals(ViewLeadTourInfo.class, app.activity.getClass());
        app.click("btn_vl1_savenext");
        app.click("btn_vl1_submit");
        assertEquals(LeadListActivity2.class, app.activity.getClass());

        app.click("Asha Rao");
        app.type("edt_al_emailid", "asha.rao@exa mple.com");
        app.click("btn_vl1_savenext");
        // The address with a space fails its check, so the app stays on the basic step.
        assertEquals(ViewLeadBasicInfo.class, app.activity.getClass());
        app.click("txt_marketinginformation");
        app.click("btn_vl1_submit");
        assertEquals(ViewLeadMarketingInfo.class, app.activity.getClass());
        // Neither refused save reached the service, so it still holds the address saved first.
        assertEquals("asha.rao@mail2.example.travel", app.service.table("Leads").get(0).get("EmailID"));
    }

    @Test
    public void aStepWhoseFirstCallIsRefusedSendsNoFurtherCallAndReturnsToTheLogin() {
        open("rahul", "2");
        // With no sessions, every token is unknown and each secured method answers "UnAuthorized
        // User".
        app.service.table("Sessions").clear();
        int tasks = app.tasks.get();
        app.click("btn_vl1_savenext");
        // Exactly one new task: the refusal stops the chain before a second call.
        assertEquals(tasks + 1, app.tasks.get());
        assertEquals(MainActivity.class, app.activity.getClass());

        app.login("rahul", "rahul@123");
        app.click("btn_leads");
        app.service.table("Sessions").clear();
        tasks = app.tasks.get();
        app.click("Asha Rao");
        assertEquals(tasks + 1, app.tasks.get());
        assertEquals(MainActivity.class, app.activity.getClass());
    }

    /**
     * Each step's load chain (basic 3 calls, tour 5, marketing 7), opened from another step, and
     * the marketing step's reload after a lead type change (2): the connection drops as each call
     * starts, with or without its reply.
     */
    @Test
    public void aConnectionLostWhileAStepLoadsLeavesNoProgressDialogUp() {
        open("rahul", "2");
        // Each row holds the step to open, the step to open it from, and how many calls its load
        // chain makes.
        String[][] steps = {{"txt_basicinformation", "txt_tourinformation", "3"},
                {"txt_tourinformation", "txt_marketinginformation", "5"},
                {"txt_marketinginformation", "txt_basicinformation", "7"}};
        for (String[] step : steps) {
            for (int nth = 1; nth <= Integer.parseInt(step[2]); nth++) {
                for (boolean replied : new boolean[] {true, false}) {
                    app.click(step[1]);
                    app.dropConnection(nth, replied);
                    app.click(step[0]);
                    assertFalse(step[0] + " offline at call " + nth + (replied ? " after its reply" : ""),
                            ShadowDialog.getLatestDialog().isShowing());
                    // Restores the connection before the next pass, so each drop affects one load
                    // only.
                    app.reconnect();
                }
            }
        }
        for (int nth = 1; nth <= 2; nth++) {
            for (boolean replied : new boolean[] {true, false}) {
                app.dropConnection(nth, replied);
                app.click("edt_al_leadtype");
                app.click("Fresh");
                assertFalse("lead type reload offline at call " + nth + (replied ? " after its reply" : ""),
                        ShadowDialog.getLatestDialog().isShowing());
                app.reconnect();
            }
        }
    }
}
