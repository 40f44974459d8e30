/*
 * Shows the questions and answer options of the survey whose id is stored in preferences, then
 * saves the user's chosen answers to a SOAP web service. onCreate starts getSurveyqusansbyid,
 * which groups the returned rows by QuestionID into arrmainsurvey and binds them to the list. The
 * save button checks that every question has a selected answer and starts InsertHeader. On
 * success, InsertHeader starts a chain of InsertAnswers tasks that send one answer each, in turn,
 * through the shared fields qusidpass, ansidpass, headeridpass, suggetionpass and the counters
 * anscnt and totalanscnt. Logout and the "UnAuthorized User" replies clear stored login data and
 * return to MainActivity.
 */
package apex.hrms.live;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import apex.hrms.live.adapter.MainsurveyAdapter;
import apex.hrms.live.model.MainGiftClass;
import apex.hrms.live.model.MainSurveyClass;
import apex.hrms.live.model.SubSurveyClass;
import apex.hrms.live.util.Utility;
import apex.hrms.live.util.preferances;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Activity state is kept in fields shared by the click handlers and the AsyncTask inner classes;
 * every onPostExecute runs on the main thread, so the chained tasks read and write these fields
 * one at a time.
 */
public class SurvayQuestionAnswer extends AppCompatActivity {
    ListView lst_que;
    /**
     * One entry per distinct question, each holding its answer options; rebuilt by each successful
     * load and read by the save button.
     */
    ArrayList<MainSurveyClass> arrmainsurvey;
    ArrayList<SubSurveyClass> arrsubsurvey;
    /**
     * Selected answers collected by the save button; InsertAnswers sends entries 0 to totalanscnt
     * - 1 of this list, in order.
     */
    ArrayList<SubSurveyClass> arrsubpass;
    LinearLayout ll_qus;
    /**
     * Shared loading dialog, created by getSurveyqusansbyid and InsertHeader in onPreExecute and
     * dismissed by whichever task ends the flow.
     */
    ProgressDialog progress;
    AlertDialog dialogBuilder;
    TextView txt_headertitle, txt_header, txt_footer;
    ImageView img_headerback, img_headerlogout;
    ArrayList<MainGiftClass> arrmain;
    Button btn_save;
    /**
     * Values for the next InsertAnswers request. They must be set before execute() because
     * doInBackground reads them when it builds the request.
     */
    int qusidpass = 0, ansidpass = 0, headeridpass = 0;
    View viewheader1, viewheader2, viewfooter1, viewfooter2;
    String suggetionpass = "";
    /**
     * Number of answers to upload, set by the save button; the chain stops once anscnt reaches it.
     */
    int totalanscnt = 0;
    /**
     * Index of the next answer to send. Each InsertAnswers completion adds one, whether or not the
     * call succeeded.
     */
    int anscnt = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survay_question_answer);
        lst_que = (ListView) findViewById(R.id.lst_survaymain);
        ll_qus = (LinearLayout) findViewById(R.id.ll_qus);
        btn_save = (Button) findViewById(R.id.btn_save);
        arrmainsurvey = new ArrayList<>();
        arrsubsurvey = new ArrayList<>();
        arrmain = new ArrayList<>();
        // These divider views are shown or hidden together with the header and footer remark texts
        // after the load.
        viewheader1 = (View) findViewById(R.id.viewheader1);
        viewheader2 = (View) findViewById(R.id.viewheader2);
        viewfooter1 = (View) findViewById(R.id.viewfooter1);
        viewfooter2 = (View) findViewById(R.id.viewfooter2);
        txt_header = (TextView) findViewById(R.id.txt_header);
        txt_footer = (TextView) findViewById(R.id.txt_footer);
        //Implement For Header
        img_headerlogout = (ImageView) findViewById(R.id.imageviewLogout);
        img_headerback = (ImageView) findViewById(R.id.imageViewback);
        txt_headertitle = (TextView) findViewById(R.id.headerTextLbl);
        // Placeholder title; a successful load replaces it with the OpinionSubject of a response
        // row.
        txt_headertitle.setText("Survey Questions");
        txt_headertitle.setSelected(true);
        txt_headertitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txt_headertitle.setSingleLine(true);
        // Without a connection no task starts, so the list stays empty and the save button does
        // nothing, because its checks need arrmainsurvey to be non-empty.
        if (Utility.isInternetConnected(getApplicationContext())) {
            getSurveyqusansbyid task = new getSurveyqusansbyid();
            task.execute();
        } else {
            Snackbar snackbar = Snackbar.make(ll_qus, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }

        // Back from the header opens the category list and finishes this screen, the same as
        // onBackPressed.
        img_headerback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SurvayQuestionsCategoryList.class);
                startActivity(intent);
                finish();

            }
        });

        img_headerlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performLogout();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new list is made on each press, so a repeated save does not resend earlier
                // selections.
                arrsubpass = new ArrayList<>();
                // This local variable hides the arrmain field of the same name; in this handler it
                // refers to arrmainsurvey.
                ArrayList<MainSurveyClass> arrmain = arrmainsurvey;
                for (int i = 0; i < arrmain.size(); i++) {
                    MainSurveyClass cls = arrmain.get(i);
                    ArrayList<SubSurveyClass> arrclssub = cls.getCls();
                    for (int j = 0; j < arrclssub.size(); j++) {
                        // Loaded answers start with isselected false, so only options whose flag
                        // was set on the model objects after loading are collected here.
                        boolean isselected = arrclssub.get(j).isselected();
                        int qusid = arrclssub.get(j).getQuestionid();
                        int answerid = arrclssub.get(j).getAnswerid();
                        int headerid = arrclssub.get(j).getHeaderid();
                        String qus = arrclssub.get(j).getQuestion();
                        String ans = arrclssub.get(j).getAnswer();
                        String suggestion = arrclssub.get(j).getSuggestion();
                        if (isselected == true) {
                            arrsubpass.add(new SubSurveyClass(qusid, answerid, headerid, suggestion, qus, ans, isselected));
                        }
                    }
                }

                // The upload count comes from this first pass only. For example, with 2 questions
                // and 1 selected answer each, totalanscnt is 2, and InsertAnswers sends indices 0
                // and 1.
                totalanscnt = arrsubpass.size();
                // Reset so that the first InsertAnswers request, started by InsertHeader, reads
                // index 0.
                anscnt = 0;


                boolean iserror = false;
                // Second pass: cnttmp counts the selected options of each question, and any
                // question with a count of 0 sets iserror. Entries it appends to arrsubpass fall
                // past index totalanscnt - 1.
                for (int i = 0; i < arrmain.size(); i++) {
                    MainSurveyClass cls = arrmain.get(i);
                    int cnttmp = 0;
                    ArrayList<SubSurveyClass> arrclssub = cls.getCls();
                    for (int j = 0; j < arrclssub.size(); j++) {
                        boolean isselected = arrclssub.get(j).isselected();
                        int qusid = arrclssub.get(j).getQuestionid();
                        int answerid = arrclssub.get(j).getAnswerid();
                        int headerid = arrclssub.get(j).getHeaderid();
                        String qus = arrclssub.get(j).getQuestion();
                        String ans = arrclssub.get(j).getAnswer();
                        String suggestion = arrclssub.get(j).getSuggestion();
                        if (isselected == true) {
                            cnttmp = cnttmp + 1;
                            arrsubpass.add(new SubSurveyClass(qusid, answerid, headerid, suggestion, qus, ans, isselected));
                        }
                    }
                    if (cnttmp == 0) {
                        iserror = true;
                    }
                }

                // validate once, after every question has been checked
                if (arrmain.size() > 0) {
                    // One unanswered question is enough to block the save. Nothing is sent and the
                    // user sees a single message.
                    if (iserror == true) {
                        Snackbar snackbar = Snackbar.make(ll_qus, "you must have to answer all questions for apply survey", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    } else {
                        if (Utility.isInternetConnected(getApplicationContext())) {
                            // The header is inserted first. Answer uploads start only from
                            // InsertHeader's onPostExecute after the service reports success.
                            InsertHeader task = new InsertHeader();
                            task.execute();
                        } else {
                            Snackbar snackbar = Snackbar.make(ll_qus, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }
                    }
                }
            }
        });
    }

	/*-------------------method to set listview height of nested listview------------------*/

    public void setListViewHeightBasedOnChildren(ListView listView) {
        // Without an adapter there is nothing to measure, so the current height is kept.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        // Calls getView for every item, with no recycled view, so that the whole list can be laid
        // out at full height inside its parent.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listitem = listAdapter.getView(i, null, listView);
            listitem.measure(0, 0);
            // measure(0, 0) measures with no size limits, and 50 px is added for each item. For
            // example, 3 items that measure 100 px each give 450.
            totalHeight += listitem.getMeasuredHeight() + 50;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers are counted between items only. Continuing the example with a 2 px divider: 450
        // + 2 * 2 = 454.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the category list is opened explicitly and this
        // activity finished, so the user always returns to that list.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), SurvayQuestionsCategoryList.class);
        startActivity(intent);
        finish();
    }

    public void performLogout() {
        // Asks for confirmation before calling the logout service. The dialog cannot be dismissed
        // by tapping outside it.
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).create();
        alertDialog.setTitle("Warning");
        alertDialog.setMessage("\nAre you sure you want to Logout?");
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES", new
                DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // With no connection the YES button only closes the dialog, and no message
                        // is shown.
                        if (Utility.isInternetConnected(getApplicationContext())) {
                            Logout task = new Logout();
                            task.execute();
                        }
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", new
                DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    /**
     * Sends the stored token to the logout method. It has no progress dialog, and success clears
     * the login state.
     */
    class Logout extends AsyncTask<Void, Void, SoapObject> {
        SoapObject result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected SoapObject doInBackground(Void... voids) {
            SoapObject request = new SoapObject("http://tempuri.org/", Utility.METHOD_LOGOUT);
            SoapSerializationEnvelope mySoapEnvelop =
                    new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;
            // The parameter name here is "Token", while the survey methods send "AuthToken".
            request.addProperty("Token", preferances.getAuthenticationTocken(getApplicationContext()));
            System.out.println(Utility.URL);
            System.out.println(request);
            mySoapEnvelop.setOutputSoapObject(request);
            // The exception handlers below print and continue, except the final generic one, which
            // returns the still-null result. After a handled network error, bodyIn is usually
            // unset, so null reaches onPostExecute.
            try {
                HttpTransportSE myAndroidHttpTransport = new
                        HttpTransportSE(Utility.URL);
                myAndroidHttpTransport.call("http://tempuri.org/" + Utility.METHOD_LOGOUT, mySoapEnvelop);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (SocketException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("IO Exception 3");
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
            try {
                // If bodyIn is not a SoapObject the cast throws, the exception is caught here, and
                // result stays null.
                result = (SoapObject) mySoapEnvelop.bodyIn;
                System.out.println("exec in try");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            // A null result is reported as a connection problem.
            if (result != null) {
                try {

                    // The connection is checked again here, because it may have dropped while the
                    // call was running.
                    if (!Utility.isInternetConnected(getApplicationContext())) {
                        Toast toast = Toast.makeText(getApplicationContext(), "Please Check your Internet Connection", Toast.LENGTH_LONG);
                        toast.show();
                    } else {
                        // Property 0 of the body is the method's result object, which carries
                        // IsSucceed and ErrorMessage.
                        SoapObject soapObject = (SoapObject) result.getProperty(0);
                        System.out.println(soapObject.getProperty("IsSucceed"));
                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {
                            // Marks the user as logged out and cancels the alarm through Utility,
                            // then opens MainActivity and finishes this screen.
                            preferances.saveLoginStatus(getApplicationContext(), "false");
                            Utility.cancelalarm(getApplicationContext());
                            Intent i = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(i);
                            finish();
                            Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.logoutsuccess), Toast.LENGTH_SHORT);
                            toast.show();
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(), soapObject.getPropertySafelyAsString("ErrorMessage"), Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }

                } catch (NullPointerException ne) {
                    ne.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), "Check your Internet Connection", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    /**
     * Sends one answer, taken from the shared pass fields, and on success starts the next
     * InsertAnswers until anscnt equals totalanscnt.
     */
    class InsertAnswers extends AsyncTask<Void, Void, SoapObject> {
        SoapObject result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected SoapObject doInBackground(Void... voids) {
            SoapObject request = new SoapObject("http://tempuri.org/", Utility.INSERTSURVEYQUSANS);
            SoapSerializationEnvelope mySoapEnvelop =
                    new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;
            request.addProperty("AuthToken", preferances.getAuthenticationTocken(getApplicationContext()));
            // EmployeeSurveyID carries the header id stored on the answer, which the loader set to
            // the survey id from preferences.
            request.addProperty("EmployeeSurveyID", headeridpass);
            request.addProperty("QuestionID", qusidpass);
            request.addProperty("AnswerID", ansidpass);
            request.addProperty("Suggestion", suggetionpass);
            System.out.println(Utility.URL);
            System.out.println(request);
            mySoapEnvelop.setOutputSoapObject(request);
            try {
                HttpTransportSE myAndroidHttpTransport = new
                        HttpTransportSE(Utility.URL);
                myAndroidHttpTransport.call("http://tempuri.org/" + Utility.INSERTSURVEYQUSANS, mySoapEnvelop);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (SocketException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("IO Exception 3");
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
            try {
                result = (SoapObject) mySoapEnvelop.bodyIn;
                System.out.println("exec in try");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            // Counted before the result is checked, so a failed call also advances anscnt. The
            // chain then stops, because a new task is started only on success.
            anscnt = anscnt + 1;
            if (result != null) {
                try {
                    if (!Utility.isInternetConnected(getApplicationContext())) {
                        progress.dismiss();
                        Snackbar snackbar = Snackbar.make(ll_qus, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    } else {
                        SoapObject soapObject = (SoapObject) result.getProperty(0);
                        System.out.println(soapObject.getProperty("IsSucceed"));
                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {

                            // Worked trace with totalanscnt 3: InsertHeader sends index 0, then
                            // completions give anscnt 1 and 2, which send indices 1 and 2, and
                            // anscnt 3 finishes.
                            if (anscnt < totalanscnt) {
                                // The shared fields are loaded before execute() because the new
                                // task's doInBackground reads them.
                                qusidpass = arrsubpass.get(anscnt).getQuestionid();
                                ansidpass = arrsubpass.get(anscnt).getAnswerid();
                                headeridpass = arrsubpass.get(anscnt).getHeaderid();
                                suggetionpass = arrsubpass.get(anscnt).getSuggestion();
                                if (Utility.isInternetConnected(getApplicationContext())) {
                                    InsertAnswers task = new InsertAnswers();
                                    task.execute();
                                } else {
                                    progress.dismiss();
                                    Snackbar.make(ll_qus, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
                                }
                            }
                            // Reached after the last answer's success. Since anscnt < totalanscnt
                            // and anscnt == totalanscnt cannot both hold, each completion either
                            // continues the chain or ends it.
                            if (anscnt == totalanscnt) {
                                Snackbar snackbar = Snackbar.make(ll_qus, "answer Added Sucessfully", Snackbar.LENGTH_SHORT);
                                snackbar.show();
                                Intent intent = new Intent(getApplicationContext(), SurvayQuestionsCategoryList.class);
                                startActivity(intent);
                                // The dialog is dismissed after finish() inside a try whose catch
                                // is empty, so any exception thrown by the dismissal is ignored.
                                finish();
                                try {
                                    progress.dismiss();
                                } catch (Exception ne) {

                                }
                            }

                        } else {
                            // On a service failure the chain stops here, and any answers already
                            // sent stay saved.
                            progress.dismiss();
                            Snackbar snackbar = Snackbar.make(ll_qus, soapObject.getProperty("ErrorMessage").toString(), Snackbar.LENGTH_SHORT);
                            snackbar.show();
                            String error = soapObject.getProperty("ErrorMessage").toString();
                            // For this exact message (ignoring case), the login status and token
                            // are set to "false" and the project id to 0 before returning to
                            // MainActivity.
                            if (!error.isEmpty() && error.equalsIgnoreCase("UnAuthorized User")) {
                                preferances.saveLoginStatus(getApplicationContext(), "false");
                                preferances.saveAuthenticationTocken(getApplicationContext(), "false");
                                preferances.saveprojectid(getApplicationContext(), 0);
                                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(i);
                                finish();
                            }
                        }
                    }
                } catch (NullPointerException ne) {
                    progress.dismiss();
                    ne.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    progress.dismiss();
                    e.printStackTrace();
                } catch (Exception e) {
                    progress.dismiss();
                    e.printStackTrace();
                }
            } else {
                progress.dismiss();
                Snackbar snackbar = Snackbar.make(ll_qus, "Check your Internet Connection", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
        }
    }

    /**
     * Creates the survey header for the stored survey and project ids. Its success is the trigger
     * for the answer upload chain.
     */
    class InsertHeader extends AsyncTask<Void, Void, SoapObject> {
        SoapObject result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This dialog stays open through the whole InsertAnswers chain until the last answer
            // or an error dismisses it.
            progress = new ProgressDialog(SurvayQuestionAnswer.this);
            progress.setMessage("Please wait...");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected SoapObject doInBackground(Void... voids) {
            SoapObject request = new SoapObject("http://tempuri.org/", Utility.INSERTSURVEYHEADER);
            SoapSerializationEnvelope mySoapEnvelop =
                    new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;
            request.addProperty("AuthToken", preferances.getAuthenticationTocken(getApplicationContext()));
            // The survey id and project id are both read from preferences, not from the loaded
            // rows.
            request.addProperty("SurveyID", preferances.getsurvayid(getApplicationContext()));
            request.addProperty("ProjectID", preferances.getprojectid(getApplicationContext()));
            System.out.println(Utility.URL);
            System.out.println(request);
            mySoapEnvelop.setOutputSoapObject(request);
            try {
                HttpTransportSE myAndroidHttpTransport = new
                        HttpTransportSE(Utility.URL);
                myAndroidHttpTransport.call("http://tempuri.org/" + Utility.INSERTSURVEYHEADER, mySoapEnvelop);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (SocketException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("IO Exception 3");
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
            try {
                result = (SoapObject) mySoapEnvelop.bodyIn;
                System.out.println("exec in try");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);

            if (result != null) {
                try {
                    if (!Utility.isInternetConnected(getApplicationContext())) {
                        progress.dismiss();
                        Snackbar snackbar = Snackbar.make(ll_qus, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    } else {
                        SoapObject soapObject = (SoapObject) result.getProperty(0);
                        System.out.println(soapObject.getProperty("IsSucceed"));
                        // The header reply carries no value used later; each answer request takes
                        // its header id from arrsubpass.
                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {
                            Snackbar snackbar = Snackbar.make(ll_qus, "Header Added Sucessfully", Snackbar.LENGTH_SHORT);
                            snackbar.show();
                            // After validation every question has at least one selected answer, so
                            // a non-empty survey always gives totalanscnt > 0. The first answer is
                            // taken from index anscnt, which each save resets to 0.
                            if (totalanscnt > 0) {
                                // anscnt is 0 here because the save button reset it, so the first
                                // selected answer is sent first.
                                qusidpass = arrsubpass.get(anscnt).getQuestionid();
                                ansidpass = arrsubpass.get(anscnt).getAnswerid();
                                headeridpass = arrsubpass.get(anscnt).getHeaderid();
                                suggetionpass = arrsubpass.get(anscnt).getSuggestion();
                                if (Utility.isInternetConnected(getApplicationContext())) {
                                    InsertAnswers task = new InsertAnswers();
                                    task.execute();
                                } else {
                                    progress.dismiss();
                                    Snackbar.make(ll_qus, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            progress.dismiss();
                            Snackbar snackbar = Snackbar.make(ll_qus, soapObject.getProperty("ErrorMessage").toString(), Snackbar.LENGTH_SHORT);
                            snackbar.show();
                            String error = soapObject.getProperty("ErrorMessage").toString();
                            if (!error.isEmpty() && error.equalsIgnoreCase("UnAuthorized User")) {
                                preferances.saveLoginStatus(getApplicationContext(), "false");
                                preferances.saveAuthenticationTocken(getApplicationContext(), "false");
                                preferances.saveprojectid(getApplicationContext(), 0);
                                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(i);
                                finish();
                            }
                        }
                    }
                } catch (NullPointerException ne) {
                    progress.dismiss();
                    ne.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    progress.dismiss();
                    e.printStackTrace();
                } catch (Exception e) {
                    progress.dismiss();
                    e.printStackTrace();
                }
            } else {
                progress.dismiss();
                Snackbar snackbar = Snackbar.make(ll_qus, "Check your Internet Connection", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
        }
    }

    /**
     * Loads the question and answer rows for the stored survey id, builds one MainSurveyClass per
     * distinct QuestionID, and fills the list and the header and footer texts.
     */
    class getSurveyqusansbyid extends AsyncTask<Void, Void, SoapObject> {
        SoapObject result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown only while loading. onPostExecute dismisses it on every path.
            progress = new ProgressDialog(SurvayQuestionAnswer.this);
            progress.setMessage("Please wait...");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected SoapObject doInBackground(Void... voids) {
            SoapObject request = new SoapObject("http://tempuri.org/", Utility.GET_SURVAYQUESTIONBYCATEGORYID);
            SoapSerializationEnvelope mySoapEnvelop =
                    new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;
            request.addProperty("AuthToken", preferances.getAuthenticationTocken(getApplicationContext()));
            // The same SurveyID preference later becomes the header id of every loaded answer.
            request.addProperty("SurveyID", preferances.getsurvayid(getApplicationContext()));
            System.out.println(Utility.URL);
            System.out.println(request);
            mySoapEnvelop.setOutputSoapObject(request);
            try {
                HttpTransportSE myAndroidHttpTransport = new
                        HttpTransportSE(Utility.URL);
                myAndroidHttpTransport.call("http://tempuri.org/" + Utility.GET_SURVAYQUESTIONBYCATEGORYID, mySoapEnvelop);
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (SocketException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("IO Exception 3");
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
            try {
                result = (SoapObject) mySoapEnvelop.bodyIn;
                System.out.println("exec in try");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            // A null result means the call failed or returned no body. The loading dialog is
            // dismissed in both branches.
            if (result != null) {
                try {
                    progress.dismiss();
                } catch (Exception ne) {

                }
                try {
                    // If the connection dropped during the call, the reply is ignored and the list
                    // is left unchanged.
                    if (!Utility.isInternetConnected(getApplicationContext())) {
                        Snackbar snackbar = Snackbar.make(ll_qus, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    } else {
                        SoapObject soapObject = (SoapObject) result.getProperty(0);
                        System.out.println(soapObject.getProperty("IsSucceed"));
                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {
                            // Fixed positions are read: property 2 of the result holds the data,
                            // its property 1 holds the diffgram, and that object's property 0
                            // holds the rows. A missing level raises an exception, which the catch
                            // blocks below handle.
                            SoapObject data = (SoapObject) soapObject.getProperty(2);
                            System.out.println("Result1 is : " + data.toString());
                            SoapObject diffgram = (SoapObject) data.getProperty(1);
                            System.out.println("Result3 is : " + diffgram.toString());
                            SoapObject rows = (SoapObject) diffgram.getProperty(0);
                            System.out.println("Result4 is : " + rows.toString());
                            // Each property of rows is one answer option. It carries its
                            // question's fields, so one question spans several rows.
                            int count = rows.getPropertyCount();
                            System.out.println("Count is : " + count);
                            ArrayList<Integer> listqusids = new ArrayList<Integer>();
                            // Collects the distinct QuestionIDs in order of first appearance. For
                            // example, rows with ids 5, 5, 7, 5 give [5, 7].
                            for (int i = 0; i < count; i++) {
                                int flag = 0;
                                int groupqusid = 0;
                                SoapObject soapResult = (SoapObject) rows.getProperty(i);
                                // A missing QuestionID reads as "0". A value that is not a number
                                // makes Integer.valueOf throw, and the generic catch below handles
                                // it.
                                int qusid = Integer.valueOf(soapResult.getPropertySafelyAsString("QuestionID", "0"));
                                // The first row seeds the list. The scan below then finds that id
                                // and sets flag, so it is not added a second time.
                                if (listqusids.size() == 0) {
                                    listqusids.add(qusid);
                                }
                                for (int j = 0; j < listqusids.size(); j++) {
                                    groupqusid = listqusids.get(j);
                                    if (qusid == groupqusid) {
                                        flag = 1;
                                        break;
                                    }
                                }
                                if (flag == 0) {
                                    listqusids.add(qusid);
                                }
                            }

                            // Both lists are replaced, so a reload never keeps options from an
                            // earlier response.
                            arrmainsurvey = new ArrayList<>();
                            arrsubsurvey = new ArrayList<>();

                            // Each group scans every row again, so the work grows as the number of
                            // distinct questions times the number of rows.
                            for (int k = 0; k < listqusids.size(); k++) {
                                int flag = 0;
                                int tempqusid = 0;
                                boolean tempisallowmultiple = false;
                                String tempqus = "";
                                String tempsuggestion = "";
                                String tempquestionsubject = "";
                                String tempheader = "";
                                String tempfooter = "";
                                // A new list for each question. The MainSurveyClass built below
                                // keeps this list as its options.
                                arrsubsurvey = new ArrayList<>();
                                boolean isselected = false;
                                for (int i = 0; i < count; i++) {
                                    SoapObject soapResult = (SoapObject) rows.getProperty(i);
                                    String question = soapResult.getPropertySafelyAsString("Question", "");
                                    String suggetion = soapResult.getPropertySafelyAsString("Suggestion");
                                    int qusid = Integer.valueOf(soapResult.getPropertySafelyAsString("QuestionID", "0"));
                                    int answerid = Integer.valueOf(soapResult.getPropertySafelyAsString("AnswerID", "0"));
                                    // Every option gets the stored survey id as its header id, and
                                    // this is what InsertAnswers later sends as EmployeeSurveyID.
                                    int headerid = preferances.getsurvayid(getApplicationContext());
                                    // These three values are assigned for every row, not only for
                                    // matching ones, so after the scan they come from the last row
                                    // of the response.
                                    tempquestionsubject = soapResult.getPrimitivePropertySafelyAsString("OpinionSubject");
                                    tempfooter = soapResult.getPrimitivePropertySafelyAsString("FooterRemarks");
                                    tempheader = soapResult.getPrimitivePropertySafelyAsString("HeaderRemarks");
                                    boolean isallowmultiple = Boolean.valueOf(soapResult.getPropertySafelyAsString("IsMultipleAnswer", "false"));
                                    String answer = soapResult.getPropertySafelyAsString("Answer", "");
                                    int groupqusid = listqusids.get(k);
                                    // Only rows of the current question become its options, in
                                    // response order, with isselected false.
                                    if (groupqusid == qusid) {
                                        flag = 1;
                                        tempqusid = qusid;
                                        tempqus = question;
                                        tempsuggestion = suggetion;
                                        tempisallowmultiple = isallowmultiple;
                                        arrsubsurvey.add(new SubSurveyClass(qusid, answerid, headerid, suggetion, question, answer, isselected));
                                    }
                                }
                                // Title, header and footer are set again for every question, but
                                // from the same last row, so the final text is the same each time.
                                txt_headertitle.setText(tempquestionsubject);
                                txt_headertitle.setSelected(true);
                                txt_headertitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                                txt_headertitle.setSingleLine(true);

                                // An empty FooterRemarks hides the footer text and both of its
                                // dividers. The header check below works the same way.
                                if (!tempfooter.equalsIgnoreCase("")) {
                                    txt_footer.setVisibility(View.VISIBLE);
                                    viewfooter1.setVisibility(View.VISIBLE);
                                    viewfooter2.setVisibility(View.VISIBLE);
                                    txt_footer.setText(tempfooter);
                                } else {
                                    txt_footer.setVisibility(View.GONE);
                                    viewfooter1.setVisibility(View.GONE);
                                    viewfooter2.setVisibility(View.GONE);
                                }
                                if (!tempheader.equalsIgnoreCase("")) {
                                    txt_header.setVisibility(View.VISIBLE);
                                    viewheader1.setVisibility(View.VISIBLE);
                                    viewheader2.setVisibility(View.VISIBLE);
                                    txt_header.setText(tempheader);
                                } else {
                                    viewheader1.setVisibility(View.GONE);
                                    viewheader2.setVisibility(View.GONE);
                                    txt_header.setVisibility(View.GONE);
                                }

                                // Every id in listqusids came from some row, so flag is always 1
                                // here and each distinct question is added once.
                                if (flag == 1) {
                                    arrmainsurvey.add(new MainSurveyClass(tempqusid, tempqus, tempsuggestion, arrsubsurvey, tempisallowmultiple));
                                }
                            }
                            int cnt = arrmainsurvey.size();
                            // Both branches set a new adapter and resize the list. With no
                            // questions, the list is also hidden.
                            if (cnt > 0) {
                                lst_que.setVisibility(View.VISIBLE);
                                lst_que.setAdapter(new MainsurveyAdapter(getApplication(), arrmainsurvey));
                                setListViewHeightBasedOnChildren(lst_que);
                            } else {
                                lst_que.setVisibility(View.GONE);
                                lst_que.setAdapter(new MainsurveyAdapter(getApplication(), arrmainsurvey));
                                setListViewHeightBasedOnChildren(lst_que);
                            }


                        } else {
                            try {
                                progress.dismiss();
                            } catch (Exception ne) {

                            }
                            // On a failure reply no message is shown; only "UnAuthorized User"
                            // (ignoring case) clears the session and leaves the screen.
                            String error = soapObject.getProperty("ErrorMessage").toString();
                            if (!error.isEmpty() && error.equalsIgnoreCase("UnAuthorized User")) {
                                preferances.saveLoginStatus(getApplicationContext(), "false");
                                preferances.saveAuthenticationTocken(getApplicationContext(), "false");
                                preferances.saveprojectid(getApplicationContext(), 0);
                                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(i);
                                finish();
                            }
                        }
                    }
                } catch (NullPointerException ne) {
                    try {
                        progress.dismiss();
                    } catch (Exception ne1) {

                    }
                    ne.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    try {
                        progress.dismiss();
                    } catch (Exception ne) {

                    }
                    e.printStackTrace();
                } catch (Exception e) {
                    try {
                        progress.dismiss();
                    } catch (Exception ne) {

                    }
                    e.printStackTrace();
                }
            } else {
                // A null result, meaning the call failed or the body could not be read, is
                // reported as a connection problem.
                progress.dismiss();
                Snackbar snackbar = Snackbar.make(ll_qus, "Check your Internet Connection", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
        }
    }

}
