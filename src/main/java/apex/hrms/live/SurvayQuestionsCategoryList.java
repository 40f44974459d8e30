/*
 * Lists the surveys available to the stored token and opens SurvayQuestionAnswer for the one
 * tapped, passing its id through preferences. onCreate binds the header with MainActivity as the
 * back target and, when a connection exists, starts getSurveyCategory. That task reads SurveyID
 * and OpinionSubject from each row, rebuilds arrsurvey and gives that list to
 * SurveyCategoryAdapter. Unlike the ticket and lead screens, a failure message is shown only when
 * HeaderBar.unauthorized did not act on it.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import apex.hrms.live.adapter.SurveyCategoryAdapter;
import apex.hrms.live.model.SurveyCategoryClass;
import apex.hrms.live.util.Utility;
import apex.hrms.live.util.preferances;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * The surveys the user can answer. A tap stores the survey's id and opens its questions in
 * SurvayQuestionAnswer.
 */
public class SurvayQuestionsCategoryList extends AppCompatActivity {
    ListView lst_surveys;
    LinearLayout ll_surveys;
    ArrayList<SurveyCategoryClass> arrsurvey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survay_questions_category_list);
        HeaderBar.bind(this, "Surveys", MainActivity.class);
        lst_surveys = (ListView) findViewById(R.id.lst_surveys);
        ll_surveys = (LinearLayout) findViewById(R.id.ll_surveys);
        // Initialized so a tap can never meet a null list; each successful load replaces it.
        arrsurvey = new ArrayList<>();
        lst_surveys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes arrsurvey, which is the same list the adapter displays.
                preferances.savesurvayid(getApplicationContext(), arrsurvey.get(position).getId());
                startActivity(new Intent(getApplicationContext(), SurvayQuestionAnswer.class));
                finish();
            }
        });
        // Without a connection the list stays empty, so no survey can be opened.
        if (Utility.isInternetConnected(getApplicationContext())) {
            new getSurveyCategory().execute();
        } else {
            Snackbar.make(ll_surveys, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key follows the header's back icon to MainActivity.
        findViewById(R.id.imageViewback).performClick();
    }

    /** Loads the surveys into the list; "UnAuthorized User" clears the login. */
    class getSurveyCategory extends AsyncTask<Void, Void, SoapObject> {
        ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(SurvayQuestionsCategoryList.this);
            progress.setMessage("Please wait...");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected SoapObject doInBackground(Void... voids) {
            SoapObject request = new SoapObject("http://tempuri.org/", Utility.GET_SURVAYCATEGORY);
            // Only the token is sent; unlike tickets and leads, no project id is part of this
            // request.
            request.addProperty("AuthToken", preferances.getAuthenticationTocken(getApplicationContext()));
            return Utility.call(request);
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            // Dismissed first, so every outcome below closes the dialog.
            progress.dismiss();
            if (result == null) {
                Snackbar.make(ll_surveys, "Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
                return;
            }
            try {
                SoapObject soapObject = (SoapObject) result.getProperty(0);
                if (soapObject.getProperty("IsSucceed").toString().equals("true")) {
                    SoapObject rows = Utility.rows(soapObject);
                    arrsurvey = new ArrayList<>();
                    for (int i = 0; i < rows.getPropertyCount(); i++) {
                        SoapObject row = (SoapObject) rows.getProperty(i);
                        // A missing SurveyID becomes 0; text that is not an integer makes
                        // Integer.valueOf throw, which ends in the catch below.
                        arrsurvey.add(new SurveyCategoryClass(Integer.valueOf(row.getPropertySafelyAsString("SurveyID", "0")),
                                row.getPropertySafelyAsString("OpinionSubject", "")));
                    }
                    lst_surveys.setAdapter(new SurveyCategoryAdapter(SurvayQuestionsCategoryList.this, arrsurvey));
                } else {
                    String error = soapObject.getProperty("ErrorMessage").toString();
                    // When the message is "UnAuthorized User" the login is cleared and no snackbar
                    // appears, because this screen is about to close.
                    if (!HeaderBar.unauthorized(SurvayQuestionsCategoryList.this, error)) {
                        Snackbar.make(ll_surveys, error, Snackbar.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
