/*
 * Tests the add-lead wizard end to end under Robolectric through the AppDriver rule. Each test
 * logs in and fills step 1 with stepOne, then works the later steps with choose, which taps an
 * item in a list field, and pick, which sets a date or time picker. Results are checked by the
 * current activity's class, by text found on screen and by rows in the service's Leads table. The
 * last two tests cut the connection at a chosen call while a step loads and require the latest
 * dialog to be closed afterwards.
 */
package apex.hrms.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The lead list and the three steps of the add-lead wizard. */
@RunWith(RobolectricTestRunner.class)
public class AddLeadTest {
    /**
     * JUnit makes a new test object for each test, so each test gets its own driver.
     */
    @Rule
    public final AppDriver app = new AppDriver(null);

    /** The lead that the first test adds, as the service keeps it (column, value). */
    static final String[] KEPT = {"LeadID", "1", "ProjectID", "1", "FirstName", "Asha", "LastName", "Rao",
            "EmailID", "asha.rao@example.com", "Relationship", "1", "TypeOfProspect", "1",
            "TourDate", "24/12/2026", "TourTime", "11:30 AM", "PickUp", "1", "PickupDateTime", "10:15",
            "Hotel", "2", "RoomNo", "204", "Cruise", "3", "BookedDate", "20/12/2026", "BookedTime", "18:45",
            "OPCName", "12", "LeadTypeID", "1", "OPCLocation", "22", "DepositAmount", "150.0",
            "CreditTypeID", "2", "CreditScore", "3", "PresentationTimeID", "2",
            "GiftDetails", "101$11$1$2$1$2$1500.00@102$12$1$2$1$3$2500.00"};

    /** Logs in, opens the lead list from the home, starts a new lead and goes through step 1. */
    private void stepOne(String firstname, String email) {
        // Every test starts here, with a login and a fresh lead opened from the lead list.
        app.login("rahul", "rahul@123");
        app.click("btn_leads");
        app.click("btn_addlead");
        app.type("edt_al_firstname", firstname);
        app.type("edt_al_lastname", "Rao");
        app.type("edt_al_emailid", email);
        app.click("edt_al_relationship");
        app.click("Married");
        // With an empty first name this click shows the first-name error instead of moving on,
        // which the second test checks.
        app.click("btn_vl1_savenext");
    }

    private void choose(String field, String item) {
        app.click(field);
        app.click(item);
    }

    /**
     * Opens a date or time field and sets its picker to the given value.
     */
    private void pick(String field, String value) {
        app.click(field);
        app.pick(value);
    }

    /**
     * Reads the slot colour; the cast fails if the view's background is not a plain colour
     * drawable.
     */
    private int colour() {
        return ((ColorDrawable) app.find("image_vl1_color").getBackground()).getColor();
    }

    @Test
    public void aLeadAddedThroughTheThreeStepsIsKeptAndListed() {
        stepOne("Asha", "asha.rao@example.com");
        choose("edt_vl1_typeOfProspect", "Cruise Passenger");
        // The picker takes year-month-day, yet KEPT expects the service to keep the tour date as
        // day/month/year.
        pick("edt_vl1_tourDt", "2026-12-24");
        choose("edt_vl1_tourTime", "11:30 AM");
        choose("edt_vl1_pickup", "Hotel Pickup");
        pick("edt_vl1_pickuptime", "10:15");
        choose("edt_al_hotel", "Palm Grove Hotel");
        app.type("edt_al_roomno", "204");
        choose("edt_vl1_cruise", "Port Shuttle");
        pick("edt_vl1_bookingDt", "2026-12-20");
        pick("edt_vl1_bookingTime", "18:45");
        app.click("btn_vl1_savenext");
        choose("edt_al_opcNm", "Sneha Kapoor");
        choose("edt_al_leadtype", "Fresh");
        choose("edt_al_opcLocation", "Mall Desk");
        app.type("edt_vl1_depositeAmt", "150");
        choose("edt_al_creditType", "Credit Card");
        choose("edt_al_creditScore", "Above 750");
        choose("edt_al_presentationTime", "90 Minutes");
        app.click("Spa Voucher");
        app.type("edt_qty#1", "2");
        app.click("Dinner for Two");
        app.type("edt_qty#2", "3");
        app.click("btn_vl1_submit");

        // A successful submit ends on the lead list rather than on the wizard.
        assertEquals(LeadListActivity2.class, app.activity.getClass());
        app.find("Asha Rao");
        app.find("Fresh lead, asha.rao@example.com");
        app.find("24/12/2026 11:30 AM");
        List<Map<String, String>> leads = app.service.table("Leads");
        assertEquals(1, leads.size());
        // Walks KEPT two entries at a time; the column name doubles as the failure message, so a
        // mismatch names the column.
        for (int i = 0; i < KEPT.length; i += 2) {
            assertEquals(KEPT[i], KEPT[i + 1], leads.get(0).get(KEPT[i]));
        }
    }

    @Test
    public void theStepsRefuseAnEmptyFirstNameABadEmailAndAGiftWithNoQuantity() {
        stepOne("", "asha.rao@example.com");
        app.find("Please Enter Firstname*");
        app.type("edt_al_firstname", "Asha");
        // Both addresses must show the e-mail error and leave step 1 showing; the address is the
        // message if one does not.
        for (String bad : new String[] {"asha.rao@example", "asha.rao@sea breeze.com"}) {
            app.type("edt_al_emailid", bad);
            app.click("btn_vl1_savenext");
            app.find("Please Enter Valid EmailID*");
            assertEquals(bad, AddLeadActivity.class, app.activity.getClass());
        }

        // An address with a digit in its domain and several dotted parts is accepted, moving on to
        // the tour step.
        app.type("edt_al_emailid", "asha.rao@mail2.example.travel");
        app.click("btn_vl1_savenext");
        assertEquals(add_tourinfo.class, app.activity.getClass());
        pick("edt_vl1_tourDt", "2026-12-24");
        choose("edt_vl1_tourTime", "09:00 AM");
        app.click("btn_vl1_savenext");
        choose("edt_al_opcNm", "Amit Verma");
        choose("edt_al_leadtype", "Fresh");
        app.click("Spa Voucher");
        // Clearing the quantity of a ticked gift must block the submit, so no row reaches the
        // service.
        app.type("edt_qty#1", "");
        app.click("btn_vl1_submit");

        app.find("Please Enter atleat 1 quantity for selectd gift");
        assertTrue(app.service.table("Leads").isEmpty());
    }

    @Test
    public void theTourStepPaintsTheColourTheServiceGivesTheSlot() {
        stepOne("Asha", "asha.rao@example.com");
        pick("edt_vl1_tourDt", "2026-12-24");
        choose("edt_vl1_tourTime", "03:00 PM");
        // With the Leads table holding no row for this slot, the step shows this colour.
        assertEquals(0xFF4CAF50, colour());

        // Adds a lead for project 1 at the same date and time; the HashMap copy makes the row
        // mutable, which Map.of alone is not.
        app.service.table("Leads").add(new HashMap<>(Map.of("ProjectID", "1", "TourDate", "24/12/2026", "TourTime", "11:30 AM")));
        choose("edt_vl1_tourTime", "11:30 AM");
        // Choosing the slot again repaints it, now with the colour for a slot that already has a
        // lead.
        assertEquals(0xFFFFC107, colour());
    }

    @Test
    public void theTourStepsLoadClosesItsDialogWhenTheDeviceGoesOfflineAtAnyCall() {
        stepOne("Asha", "asha.rao@example.com");
        for (int nth = 1; nth <= 4; nth++) {
            // Goes back to step 1 so the next click loads the tour step again.
            app.click("btn_vl1_saveprev");
            // Cuts the connection at the nth call the load makes; each round moves the cut one
            // call later.
            app.dropConnection(nth, true);
            app.click("btn_vl1_savenext");
            app.find("Please Check your Internet Connection");
            // The dialog must be closed whichever call failed.
            assertFalse("offline at call " + nth, ShadowDialog.getLatestDialog().isShowing());
            app.reconnect();
        }
    }

    @Test
    public void theMarketingStepsLoadsCloseTheirDialogWhenACallGetsNoReplyOffline() {
        stepOne("Asha", "asha.rao@example.com");
        // Seven rounds, cutting the marketing step's load at its first through seventh call.
        for (int nth = 1; nth <= 7; nth++) {
            app.dropConnection(nth, false);
            app.click("txt_marketinginformation");
            app.find("Check your Internet Connection");
            assertFalse("no reply to call " + nth, ShadowDialog.getLatestDialog().isShowing());
            app.reconnect();
            // Leaves for the tour step so the next round opens the marketing step and loads it
            // afresh.
            app.click("txt_tourinformation");
        }
        app.click("txt_marketinginformation");
        // Picking a lead type makes calls of its own; these rounds cut the first and then the
        // second.
        for (int nth = 1; nth <= 2; nth++) {
            app.dropConnection(nth, false);
            choose("edt_al_leadtype", "Referral");
            app.find("Check your Internet Connection");
            assertFalse("no reply to lead-type call " + nth, ShadowDialog.getLatestDialog().isShowing());
            app.reconnect();
        }
    }
}
