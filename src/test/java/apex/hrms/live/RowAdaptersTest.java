/*
 * Binds rows from five list adapters directly, with no activity or service running. row asks an
 * adapter for one row view, and the tests read that row's child views by resource ID. Each test
 * builds its model objects by hand. It then checks the texts a row shows, the colours it uses, or
 * which of its parts are hidden. Two of the adapters compare rows with the logged-in user read
 * from preferences, so those tests save the user ID or username first.
 */
package apex.hrms.live;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import apex.hrms.live.adapter.ConversionAdapter;
import apex.hrms.live.adapter.NotificationAdapter;
import apex.hrms.live.adapter.ReimburesmentAdapter;
import apex.hrms.live.adapter.TicketAdapter;
import apex.hrms.live.adapter.UserBonusDetailsAdapter;
import apex.hrms.live.model.Conversion;
import apex.hrms.live.model.NotificationClass;
import apex.hrms.live.model.ReimbursementClass;
import apex.hrms.live.model.Ticket;
import apex.hrms.live.model.UsersBonusDetailsClass;
import apex.hrms.live.util.preferances;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The row adapters made for screens that are not in this program bind their rows. */
@RunWith(RobolectricTestRunner.class)
public class RowAdaptersTest {
    /**
     * The Robolectric application is enough to inflate row layouts and read resources without an
     * activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A null recycled view makes the adapter inflate a new row on each call, and the new ListView
     * gives it a parent to inflate against.
     */
    private View row(BaseAdapter adapter, int position) {
        return adapter.getView(position, null, new ListView(context));
    }

    /**
     * Fails with a ClassCastException if the ID names a view that is not a TextView.
     */
    private static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    /**
     * Resolves a colour resource to the ARGB int that getCurrentTextColor and
     * ColorDrawable.getColor return, so the two can be compared directly.
     */
    private int colour(int id) {
        return context.getResources().getColor(id);
    }

    @Test
    public void theNotificationListHighlightsItsFirstRow() {
        NotificationAdapter adapter = new NotificationAdapter(context, new ArrayList<>(Arrays.asList(
                new NotificationClass("rahul", "1", "Week 1", "100", "Spif paid"),
                new NotificationClass("rahul", "2", "Week 2", "50", "Spif due"))));

        TextView first = text(row(adapter, 0), R.id.txt_noti);
        TextView second = text(row(adapter, 1), R.id.txt_noti);

        assertEquals("Spif paid", first.getText().toString());
        // Only position 0 gets the highlight background; the row after it is plain white.
        assertEquals(colour(R.color.floroteal), ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(colour(R.color.white), ((ColorDrawable) second.getBackground()).getColor());
    }

    @Test
    public void aReimbursementRowShowsItsFourFields() {
        View row = row(new ReimburesmentAdapter(context, new ArrayList<>(Arrays.asList(
                new ReimbursementClass("Travel", "250.00", "05/03/2019", "Priya")))), 0);

        assertEquals("Travel", text(row, R.id.txt_lire_category).getText().toString());
        assertEquals("250.00", text(row, R.id.txt_lire_amount).getText().toString());
        assertEquals("05/03/2019", text(row, R.id.txt_lire_reimburesmentdate).getText().toString());
        assertEquals("Priya", text(row, R.id.txt_lire_empname).getText().toString());
    }

    @Test
    public void aBonusRowShowsPendingCountsRedUnlessZero() {
        View row = row(new UserBonusDetailsAdapter(context, new ArrayList<>(Arrays.asList(
                new UsersBonusDetailsClass("1", "Tours", "01/03/2019", "31/03/2019", "Silver", "5", "2", "500",
                        "1", "rahul", "3", "1", "0.00", "1.00")))), 0);

        // The label joins the name and the count with a space, so "Tours" and "5" give "Tours 5".
        assertEquals("Tours 5", text(row, R.id.tourcount).getText().toString());
        // Black for the pending tour count and red for the pending sales count, because the
        // adapter colours a pending count red unless it is zero.
        assertEquals(colour(R.color.black), text(row, R.id.pendingtourcount).getCurrentTextColor());
        assertEquals(colour(R.color.red), text(row, R.id.pendingsalescount).getCurrentTextColor());
    }

    @Test
    public void aConversationRowPutsEachMessageOnItsWritersSide() {
        // The saved user ID decides which messages are drawn as the user's own.
        preferances.saveuserid(context, 1);
        ConversionAdapter adapter = new ConversionAdapter(context, new ArrayList<>(Arrays.asList(
                new Conversion("true", "1", "Priya", "My leave request", "", "05/03/2019 10:30 AM", "05/03/2019 10:30 AM", 2, 1),
                new Conversion("false", "2", "Priya", "", "Approved", "05/03/2019 11:00 AM", "05/03/2019 11:00 AM", 2, 2))));

        View mine = row(adapter, 0);
        // An own message shows only the "me" bubble, with its text in txt_msg. The other bubble is
        // GONE rather than invisible, so it takes no space.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.text_message_me).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.text_message_opponent).getVisibility());
        assertEquals("My leave request", text(mine, R.id.txt_msg).getText().toString());

        View theirs = row(adapter, 1);
        // For another writer's message the bubbles swap. The text comes from the model's other
        // message field ("Approved"), and the writer's name is shown as well.
        assertEquals(View.GONE, theirs.findViewById(R.id.text_message_me).getVisibility());
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.text_message_opponent).getVisibility());
        assertEquals("Approved", text(theirs, R.id.txt_opponent_msg).getText().toString());
        assertEquals("Priya", text(theirs, R.id.txt_opponent_name).getText().toString());
    }

    @Test
    public void aTicketRowHidesTheUsersOwnNameAndShowsOpenInRed() {
        // The saved username differs from the first ticket's name only in case, yet that row still
        // hides the name, so the comparison ignores case.
        preferances.saveusername(context, "rahul");
        TicketAdapter adapter = new TicketAdapter(context, new ArrayList<>(Arrays.asList(
                new Ticket("Rahul", "Printer broken", "05/03/2019", "Open"),
                new Ticket("priya", "Laptop slow", "06/03/2019", "Closed"))));

        View own = row(adapter, 0);
        assertEquals(View.GONE, own.findViewById(R.id.txt_Name).getVisibility());
        assertEquals("Printer broken", text(own, R.id.txt_Subject).getText().toString());
        assertEquals("Open", text(own, R.id.txt_Status).getText().toString());
        // An Open status is pure red; the Closed status in the next row uses the darkgreen
        // resource instead.
        assertEquals(Color.RED, text(own, R.id.txt_Status).getCurrentTextColor());

        View other = row(adapter, 1);
        assertEquals("priya", text(other, R.id.txt_Name).getText().toString());
        assertEquals(colour(R.color.darkgreen), text(other, R.id.txt_Status).getCurrentTextColor());
    }
}
