/*
 * Lists the project's leads and opens the lead screens, either for a new lead or for the one
 * tapped, passing the choice through stored preferences rather than intent extras. Both paths
 * first clear the wizard's stored data with preferanceslead.clear and then save a lead id: 0 for a
 * new lead, or the tapped row's LeadID. getLeads fetches the rows with the stored token and
 * project id, rebuilds arrlead and gives that same list to LeadAdapter, so tap positions index the
 * rows on screen. Failure messages are shown and checked for a rejected token.
 */
package apex.hrms.live;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import apex.hrms.live.adapter.LeadAdapter;
import apex.hrms.live.model.Lead;
import apex.hrms.live.util.Utility;
import apex.hrms.live.util.preferances;
import apex.hrms.live.util.preferanceslead;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * The project's leads, each opening in the steps that view and edit it, and the way into the lead
 * wizard for a new one. Every wizard step returns here.
 */
public class LeadListActivity2 extends AppCompatActivity {
    LinearLayout ll_leadlist;
    ListView lst_leads;
    Button btn_addlead;
    /**
     * Starts empty so the field is never null; each successful load replaces it with the list the
     * adapter shows.
     */
    ArrayList<Lead> arrlead = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_list);
        HeaderBar.bind(this, "Leads", MainActivity.class);
        ll_leadlist = (LinearLayout) findViewById(R.id.ll_leadlist);
        lst_leads = (ListView) findViewById(R.id.lst_leads);
        btn_addlead = (Button) findViewById(R.id.btn_addlead);

        // A new lead starts the wizard empty, with lead id 0.
        btn_addlead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferanceslead.clear(getApplicationContext());
                preferances.saveLeadId(getApplicationContext(), 0);
                startActivity(new Intent(getApplicationContext(), AddLeadActivity.class));
                finish();
            }
        });

        // A lead opens in ViewLeadBasicInfo, which loads it by the stored id.
        lst_leads.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing first means nothing stored for an earlier lead is carried into this
                // one.
                preferanceslead.clear(getApplicationContext());
                // parseInt needs a whole number; a LeadID missing from the response was already
                // turned into "0" when the row was read.
                preferances.saveLeadId(getApplicationContext(), Integer.parseInt(arrlead.get(position).getLeadID()));
                startActivity(new Intent(getApplicationContext(), ViewLeadBasicInfo.class));
                finish();
            }
        });

        // Without a connection the list stays empty and no tap can reach the item listener.
        if (Utility.isInternetConnected(getApplicationContext())) {
            new getLeads().execute();
        } else {
            Snackbar.make(ll_leadlist, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the back key through the header's back icon, which opens MainActivity and finishes
        // this screen.
        findViewById(R.id.imageViewback).performClick();
    }

    /** Loads the project's leads (LeadID, Name, Description, Date), newest first. */
    class getLeads extends AsyncTask<Void, Void, SoapObject> {
        ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(LeadListActivity2.this);
            progress.setMessage("Please wait...");
            // Not cancelable, so taps wait until the leads have loaded or failed.
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected SoapObject doInBackground(Void... voids) {
            SoapObject request = new SoapObject("http://tempuri.org/", Utility.GET_LEADS);
            request.addProperty("AuthToken", preferances.getAuthenticationTocken(getApplicationContext()));
            // The leads are limited to the project id saved at login.
            request.addProperty("ProjectID", preferances.getprojectid(getApplicationContext()));
            return Utility.call(request);
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            // Dismissed first, so every outcome below closes the dialog.
            progress.dismiss();
            if (result == null) {
                Snackbar.make(ll_leadlist, "Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
                return;
            }
            try {
                SoapObject soapObject = (SoapObject) result.getProperty(0);
                if (soapObject.getProperty("IsSucceed").toString().equals("true")) {
                    SoapObject rows = Utility.rows(soapObject);
                    // A new list per load; the adapter set below holds this same object, which
                    // keeps arrlead and the shown rows in step.
                    arrlead = new ArrayList<>();
                    for (int i = 0; i < rows.getPropertyCount(); i++) {
                        SoapObject row = (SoapObject) rows.getProperty(i);
                        // LeadID defaults to "0" so the later parseInt has a number; the other
                        // fields default to empty text.
                        arrlead.add(new Lead(row.getPropertySafelyAsString("LeadID", "0"), row.getPropertySafelyAsString("Name", ""),
                                row.getPropertySafelyAsString("Description", ""), row.getPropertySafelyAsString("Date", "")));
                    }
                    lst_leads.setAdapter(new LeadAdapter(LeadListActivity2.this, arrlead));
                } else {
                    // A response without ErrorMessage throws here and ends in the catch with
                    // nothing shown.
                    String error = soapObject.getProperty("ErrorMessage").toString();
                    Snackbar.make(ll_leadlist, error, Snackbar.LENGTH_SHORT).show();
                    // Called after the snackbar, so on a rejected token the message appears just
                    // before MainActivity replaces this screen.
                    HeaderBar.unauthorized(LeadListActivity2.this, error);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
