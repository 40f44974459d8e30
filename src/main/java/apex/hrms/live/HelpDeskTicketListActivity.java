/*
 * Shows the help-desk tickets for the project stored at login, and leads to
 * AddHelpDeskTicketActivity to raise a new one. onCreate binds the header with MainActivity as the
 * back target, wires the add button and, when a connection exists, starts getHelpDeskTickets. That
 * task sends the stored token and project id, builds one Ticket per returned row and sets a
 * TicketAdapterNew on the list. A failure message is shown and then passed to
 * HeaderBar.unauthorized.
 */
package apex.hrms.live;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import apex.hrms.live.adapter.TicketAdapterNew;
import apex.hrms.live.model.Ticket;
import apex.hrms.live.util.Utility;
import apex.hrms.live.util.preferances;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * The help-desk tickets of the user's project, newest first, and the way to raise a new one in
 * AddHelpDeskTicketActivity, which returns here.
 */
public class HelpDeskTicketListActivity extends AppCompatActivity {
    LinearLayout ll_ticketlist;
    ListView lst_tickets;
    Button btn_addticket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpdesk_ticket_list);
        HeaderBar.bind(this, "Help Desk Tickets", MainActivity.class);
        ll_ticketlist = (LinearLayout) findViewById(R.id.ll_ticketlist);
        lst_tickets = (ListView) findViewById(R.id.lst_tickets);
        btn_addticket = (Button) findViewById(R.id.btn_addticket);
        btn_addticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AddHelpDeskTicketActivity.class));
                // Finishing means this screen is rebuilt, and its tickets fetched again, whenever
                // it is opened later.
                finish();
            }
        });
        // Without a connection no request is made, the list stays empty, and only the snackbar
        // tells the user.
        if (Utility.isInternetConnected(getApplicationContext())) {
            new getHelpDeskTickets().execute();
        } else {
            Snackbar.make(ll_ticketlist, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the header's back icon, so it opens MainActivity and finishes
        // this screen instead of simply popping it.
        findViewById(R.id.imageViewback).performClick();
    }

    /** Loads the project's tickets into the list. */
    class getHelpDeskTickets extends AsyncTask<Void, Void, SoapObject> {
        ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(HelpDeskTicketListActivity.this);
            progress.setMessage("Please wait...");
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected SoapObject doInBackground(Void... voids) {
            SoapObject request = new SoapObject("http://tempuri.org/", Utility.GET_HELPDESK_TICKETS);
            request.addProperty("AuthToken", preferances.getAuthenticationTocken(getApplicationContext()));
            // The project id is the one saved at login; a rejected token resets it to 0 through
            // HeaderBar.unauthorized.
            request.addProperty("ProjectID", preferances.getprojectid(getApplicationContext()));
            return Utility.call(request);
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            // The dialog is dismissed before any branch, so a failed or malformed response never
            // leaves it on screen.
            progress.dismiss();
            if (result == null) {
                Snackbar.make(ll_ticketlist, "Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
                return;
            }
            try {
                SoapObject soapObject = (SoapObject) result.getProperty(0);
                if (soapObject.getProperty("IsSucceed").toString().equals("true")) {
                    SoapObject rows = Utility.rows(soapObject);
                    ArrayList<Ticket> tickets = new ArrayList<Ticket>();
                    for (int i = 0; i < rows.getPropertyCount(); i++) {
                        SoapObject row = (SoapObject) rows.getProperty(i);
                        // Missing fields default to empty strings, so a partial row still yields a
                        // Ticket rather than being skipped.
                        tickets.add(new Ticket(row.getPropertySafelyAsString("Name", ""), row.getPropertySafelyAsString("TicketSubject", ""),
                                row.getPropertySafelyAsString("TicketDate", ""), row.getPropertySafelyAsString("Status", "")));
                    }
                    lst_tickets.setAdapter(new TicketAdapterNew(HelpDeskTicketListActivity.this, tickets));
                } else {
                    // getProperty is used here, so a response without ErrorMessage throws and is
                    // caught below with nothing shown.
                    String error = soapObject.getProperty("ErrorMessage").toString();
                    Snackbar.make(ll_ticketlist, error, Snackbar.LENGTH_SHORT).show();
                    // The snackbar appears first; then, on "UnAuthorized User", the login is
                    // cleared and MainActivity replaces this screen.
                    HeaderBar.unauthorized(HelpDeskTicketListActivity.this, error);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
