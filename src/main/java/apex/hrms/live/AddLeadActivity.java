/*
 * Collects the first of three steps of a new lead: first name, last name, email and a relationship
 * picked from a server list. Each field is written into preferanceslead, so the marketing and tour
 * steps can read them and a later visit here refills the form. On create, saved values are
 * restored, then getRelationshiptask fetches relationship names and ids over SOAP into two
 * parallel lists that feed the picker dialog. Save & next validates the saved values and opens
 * add_tourinfo, while the two tab labels save and jump without checks. Back and logout both ask
 * for confirmation, and the Logout task ends the server session and returns to MainActivity.
 */
package apex.hrms.live;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import apex.hrms.live.util.Utility;
import apex.hrms.live.util.preferances;
import apex.hrms.live.util.preferanceslead;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class AddLeadActivity extends AppCompatActivity {

    ImageView img_headerback, img_headerlogout;
    TextView txt_headertitle, txt_basicinformation, txt_marketinginformation, txt_tourinformation;
    EditText edt_firstname, edt_lastname, edt_relationship, edt_email;
    Button btn_savenext;
    LinearLayout ll_basicinfo;

    /**
     * Parallel lists: the name at index i belongs to the id at index i. getRelationshiptask
     * replaces both together, so they stay the same length. Until it succeeds they are empty and
     * the picker shows no items.
     */
    private ArrayList<String> arrlistrelationship = new ArrayList<String>();
    private ArrayList<Integer> arrlistrelationshipID = new ArrayList<Integer>();

    /**
     * Id of the chosen relationship, where 0 means none chosen; Save & next rejects 0. It is
     * seeded from preferences in onCreate and updated by the picker, and each save path writes it
     * back.
     */
    int temprelationshipid = 0;

    /**
     * Kept as a field so the No button's listener can dismiss it. Each back request builds a fresh
     * dialog and overwrites this reference.
     */
    AlertDialog goBackDialog;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lead);


        txt_basicinformation = (TextView) findViewById(R.id.txt_basicinformation);
        txt_marketinginformation = (TextView) findViewById(R.id.txt_marketinginformation);
        txt_tourinformation = (TextView) findViewById(R.id.txt_tourinformation);


        // Marks the basic-information tab as the current step; the other two tab labels keep their
        // layout styling.
        txt_basicinformation.setTextColor(getResources().getColor(R.color.white));
        txt_basicinformation.setBackground(getResources().getDrawable(R.drawable.tab_btnborderpageselected));

        img_headerlogout = findViewById(R.id.imageviewLogout);
        img_headerback = (ImageView) findViewById(R.id.imageViewback);
        txt_headertitle = (TextView) findViewById(R.id.headerTextLbl);
        btn_savenext = findViewById(R.id.btn_vl1_savenext);

        edt_firstname = findViewById(R.id.edt_al_firstname);
        edt_lastname = findViewById(R.id.edt_al_lastname);
        edt_email = findViewById(R.id.edt_al_emailid);
        edt_relationship = findViewById(R.id.edt_al_relationship);

        ll_basicinfo = findViewById(R.id.ll_basicinfo);

        txt_headertitle.setText("Step 1 of 3");

        // The header back arrow shows the same confirm-to-leave dialog as onBackPressed below.
        img_headerback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackDialog = new AlertDialog.Builder(AddLeadActivity.this).create();
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.custom_dialog, null);
                goBackDialog.setView(dialogView);
                final Button btn_Yes = (Button) dialogView.findViewById(R.id.btn_cd_yes);
                final Button btn_No = (Button) dialogView.findViewById(R.id.btn_cd_no);
                final TextView txt_dia = (TextView) dialogView.findViewById(R.id.txt_dia);

                txt_dia.setText(getResources().getString(R.string.alertgoback));

                btn_Yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaving for the lead list needs a connection. When offline, only a toast
                        // appears and the dialog stays open.
                        if (Utility.isInternetConnected(getApplicationContext())) {
                            Intent i = new Intent(getApplicationContext(),LeadListActivity2.class);
                            startActivity(i);
                            finish();
                        } else {
                            Toast.makeText(AddLeadActivity.this, "Please Check your Internet Connection", Toast.LENGTH_SHORT).show();

                        }
                    }
                });
                btn_No.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goBackDialog.dismiss();
                    }
                });
                goBackDialog.show();
            }
        });

        // Restores whatever an earlier visit or another step saved, so moving between the three
        // steps keeps the typed values.
        String firstname = preferanceslead.getfirstname(getApplicationContext());
        edt_firstname.setText(firstname);

        String lastname = preferanceslead.getlastname(getApplicationContext());
        edt_lastname.setText(lastname);

        String emailid = preferanceslead.getemailid(getApplicationContext());
        edt_email.setText(emailid);

        String relationship = preferanceslead.getrelationship(getApplicationContext());
        edt_relationship.setText(relationship);

        // The restored id keeps an earlier relationship choice valid even before the list below
        // loads, or if it never loads.
        temprelationshipid = preferanceslead.getrelationshipID(getApplicationContext());


        // Offline, no fetch happens and the lists stay empty, so tapping the relationship field
        // opens an empty picker.
        if (Utility.isInternetConnected(getApplicationContext())) {
            getRelationshiptask task = new getRelationshiptask();
            task.execute();
        }

        img_headerlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performLogout();
            }
        });

        // Tab jumps save all four fields and the id without validating them, so incomplete data
        // can be carried to the tour step.
        txt_tourinformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferanceslead.saveemailid(getApplicationContext(), edt_email.getText().toString());
                preferanceslead.savefirstname(getApplicationContext(), edt_firstname.getText().toString());
                preferanceslead.savelastname(getApplicationContext(), edt_lastname.getText().toString());
                preferanceslead.saverelationship(getApplicationContext(), edt_relationship.getText().toString());
                preferanceslead.saverelationshipID(getApplicationContext(), temprelationshipid);

                Intent intent = new Intent(getApplicationContext(), add_tourinfo.class);
                startActivity(intent);
                finish();
            }
        });

        // Same save-then-jump as the tour tab, but opens the marketing step.
        txt_marketinginformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                preferanceslead.saveemailid(getApplicationContext(), edt_email.getText().toString());
                preferanceslead.savefirstname(getApplicationContext(), edt_firstname.getText().toString());
                preferanceslead.savelastname(getApplicationContext(), edt_lastname.getText().toString());
                preferanceslead.saverelationship(getApplicationContext(), edt_relationship.getText().toString());
                preferanceslead.saverelationshipID(getApplicationContext(), temprelationshipid);

                Intent intent = new Intent(getApplicationContext(), add_marketinginfo.class);
                startActivity(intent);
                finish();
            }
        });

        // Fields are saved before validation, so partial input persists even when a check fails.
        // The checks then read the values back from preferences in a fixed order: first name, last
        // name, empty email, email format, relationship. The first failing check shows its
        // Snackbar and nothing else happens.
        btn_savenext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                preferanceslead.saveemailid(getApplicationContext(), edt_email.getText().toString());
                preferanceslead.savefirstname(getApplicationContext(), edt_firstname.getText().toString());
                preferanceslead.savelastname(getApplicationContext(), edt_lastname.getText().toString());
                preferanceslead.saverelationship(getApplicationContext(), edt_relationship.getText().toString());
                preferanceslead.saverelationshipID(getApplicationContext(), temprelationshipid);

                // Comparing to "" catches only truly empty text; a value of just spaces passes.
                if (preferanceslead.getfirstname(getApplicationContext()).equalsIgnoreCase("")) {
                    Snackbar.make(ll_basicinfo, "Please Enter Firstname*", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                } else if (preferanceslead.getlastname(getApplicationContext()).equalsIgnoreCase("")) {
                    Snackbar.make(ll_basicinfo, "Please Enter Lastname*", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                } else if (preferanceslead.getemailid(getApplicationContext()).equalsIgnoreCase("")) {
                    Snackbar.make(ll_basicinfo, "Please Enter EmailID*", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();

                } else if (!isEmailValid(edt_email.getText().toString())){
                    // Reached only for a non-empty email that isEmailValid rejects, for example
                    // "a@b", which has no dot in the domain.
                    Snackbar.make(ll_basicinfo, "Please Enter Valid EmailID*", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();

                } else if (preferanceslead.getrelationship(getApplicationContext()).equalsIgnoreCase("") || preferanceslead.getrelationshipID(getApplicationContext()) == 0) {
                    // A relationship needs both a name and a non-zero id. A name restored from
                    // preferences alongside id 0 still fails here.
                    Snackbar.make(ll_basicinfo, "Please Select Relationship*", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                } else {
                    Intent i = new Intent(getApplicationContext(), add_tourinfo.class);
                    startActivity(i);
                    finish();
                }
            }
        });

        // The picker receives a snapshot of the current names, so it reflects whatever
        // getRelationshiptask has loaded so far.
        edt_relationship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String relationships[] = arrlistrelationship.toArray(new String[arrlistrelationship.size()]);
                alertrelationship(relationships, v, edt_relationship);

            }
        });
    }

    /**
     * Non-cancelable confirmation, so the user must press YES or NO. YES dismisses the dialog and
     * starts Logout only when online. Offline, YES just closes the dialog and the user stays
     * signed in.
     */
    public void performLogout() {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).create();
        alertDialog.setTitle("Warning");
        alertDialog.setMessage("\nAre you sure you want to Logout?");
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (Utility.isInternetConnected(getApplicationContext())) {
                    Logout task = new Logout();
                    task.execute();
                }
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Shows the names as a tappable list. A tap writes the name into target and saves both the
     * name and the id to preferences at once, without waiting for Save & next.
     */
    private void alertrelationship(final String[] names, View v, final TextView target) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Relationship").setItems(names, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Finds the id by matching the name text. The loop does not stop at the first hit,
                // so with duplicate names the last match's id wins. With no match,
                // temprelationshipid keeps its previous value.
                for (int i = 0; i < arrlistrelationshipID.size(); i++) {
                    if (arrlistrelationship.get(i).equals(names[which])) {
                        temprelationshipid = arrlistrelationshipID.get(i);

                    }
                }
                target.setText(names[which]);
                preferanceslead.saverelationship(getApplicationContext(), names[which]);
                preferanceslead.saverelationshipID(getApplicationContext(), temprelationshipid);
                dialog.dismiss();

            }

        });
        builder.show();
    }

    /**
     * Overrides back without calling super, so the system back key never closes this screen
     * directly. It always goes through the same confirmation used by the header arrow.
     */
    @Override
    public void onBackPressed() {
        goBackDialog = new AlertDialog.Builder(AddLeadActivity.this).create();
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_dialog, null);
        goBackDialog.setView(dialogView);
        final Button btn_Yes = (Button) dialogView.findViewById(R.id.btn_cd_yes);
        final Button btn_No = (Button) dialogView.findViewById(R.id.btn_cd_no);
        final TextView txt_dia = (TextView) dialogView.findViewById(R.id.txt_dia);

        txt_dia.setText(getResources().getString(R.string.alertgoback));

        btn_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isInternetConnected(getApplicationContext())) {
                    Intent i = new Intent(getApplicationContext(),LeadListActivity2.class);
                    startActivity(i);
                    finish();
                } else {
                    Toast.makeText(AddLeadActivity.this, "Please Check your Internet Connection", Toast.LENGTH_SHORT).show();

                }
            }
        });
        btn_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackDialog.dismiss();
            }
        });
        goBackDialog.show();
    }

    /**
     * Loads the relationship list. A non-cancelable progress dialog opens in onPreExecute, and
     * onPostExecute must dismiss it on every path or the screen stays blocked.
     */
    class getRelationshiptask extends AsyncTask<Void, Void, SoapObject> {
        ProgressDialog progress;
        SoapObject result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(AddLeadActivity.this);
            progress.setMessage("Please wait...");
            progress.setCancelable(false);
            progress.show();
        }

        /**
         * Builds the request for Utility.GET_RELATIONSHIP, sending the stored auth token and
         * project id, and posts it to Utility.URL. Any failure leaves result null, which
         * onPostExecute reports as a connection problem.
         */
        @Override
        protected SoapObject doInBackground(Void... arg0) {
            // Create request
            SoapObject request = new SoapObject("http://tempuri.org/", Utility.GET_RELATIONSHIP);

            // Create envelope
            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // The dotNet flag makes ksoap2 serialize parameters in the form ASP.NET SOAP services
            // expect.
            mySoapEnvelop.dotNet = true;

            // Set output SOAP object

            request.addProperty("AuthToken",preferances.getAuthenticationTocken(getApplicationContext()));
            request.addProperty("ProjectID",preferances.getprojectid(getApplicationContext()));

            System.out.println(Utility.URL);
            mySoapEnvelop.setOutputSoapObject(request);

            // Create HTTP call object
            try {
                HttpTransportSE myAndroidHttpTransport = new HttpTransportSE(

                        Utility.URL);


                // Network and parse errors are only logged here, and execution falls through to
                // read bodyIn. If no response body was parsed, bodyIn is null and so is the task
                // result.
                try {

                    myAndroidHttpTransport.call("http://tempuri.org/" + Utility.GET_RELATIONSHIP, mySoapEnvelop);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                } catch (SocketException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("IO Exception 3");

                }



                // If the body is not a SoapObject, the cast throws and the outer catch leaves
                // result as it was: null on the first run.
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



            // A null result covers every failed call; it dismisses the progress dialog and reports
            // a connection problem.
            if (result != null) {
                try {
                    progress.dismiss();
                } catch (Exception e) {
                }

                try {

                    // Connectivity is checked again after the call. If the connection dropped
                    // meanwhile, the received data is discarded and only a message is shown.
                    if (!Utility.isInternetConnected(getApplicationContext())) {
                        Snackbar.make(ll_basicinfo, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
                    } else {

                        // The response is read by position. Index 0 holds the status object with
                        // IsSucceed and ErrorMessage, and its index 2 holds the dataset. Within
                        // that, index 1 is the diffgram and its index 0 contains the rows. A
                        // missing index throws, which the catches below handle by dismissing the
                        // progress dialog.
                        SoapObject soapObject = (SoapObject) result.getProperty(0);

                        System.out.println(soapObject.getProperty("IsSucceed"));

                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {



                            SoapObject data = (SoapObject) soapObject.getProperty(2);
                            System.out.println("Result1 is : " + data.toString());

                            SoapObject diffgram = (SoapObject) data.getProperty(1);
                            System.out.println("Result3 is : " + diffgram.toString());

                            SoapObject rows = (SoapObject) diffgram.getProperty(0);
                            System.out.println("Result4 is : " + rows.toString());

                            // A row count of 0 leaves both lists empty but still valid, so the
                            // picker opens with no items.
                            int count = rows.getPropertyCount();
                            System.out.println("Count is : " + count);

                            // Fresh lists replace the old ones, so running the task again does not
                            // duplicate entries.
                            arrlistrelationship = new ArrayList<String>();
                            arrlistrelationshipID = new ArrayList<Integer>();



                            for (int i = 0; i < count; i++) {
                                SoapObject soapResult = (SoapObject) rows.getProperty(i);
                                arrlistrelationship
                                        .add(soapResult
                                                .getPropertySafelyAsString("Name",
                                                        ""));
                                // A row without an ID gets the default "0" and parses to 0, an id
                                // that Save & next rejects. A non-numeric ID throws
                                // NumberFormatException and ends the loop. The lists then keep
                                // only the rows read before it.
                                arrlistrelationshipID
                                        .add(Integer.parseInt(soapResult
                                                .getPropertySafelyAsString("ID",
                                                        "0")));
                            }



                        } else {


                            // The server's ErrorMessage is shown. "UnAuthorized User" (any case)
                            // also resets login status, the stored token and the project id, then
                            // returns to MainActivity.
                            progress.dismiss();
                            Snackbar.make(ll_basicinfo, soapObject.getProperty("ErrorMessage").toString(), Snackbar.LENGTH_SHORT).show();
                            String error = soapObject.getProperty("ErrorMessage").toString();
                            if (!error.isEmpty()) {
                                if(error.equalsIgnoreCase("UnAuthorized User")){
                                    preferances.saveLoginStatus(getApplicationContext(), "false");
                                    preferances.saveAuthenticationTocken(getApplicationContext(), "false");
                                    preferances.saveprojectid(getApplicationContext(), 0);
                                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(i);
                                    finish();
                                }
                            }
                        }
                    }
                } catch (NullPointerException npe) {
                    // Every exception path dismisses the progress dialog and logs the error,
                    // leaving the lists as far as they were filled.
                    progress.dismiss();
                    npe.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    progress.dismiss();
                    e.printStackTrace();
                } catch (Exception e) {
                    progress.dismiss();
                    e.printStackTrace();
                }
            } else {
                progress.dismiss();
                Snackbar.make(ll_basicinfo, "Check your Internet Connection", Snackbar.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Ends the server session; runs without a progress dialog, so the screen stays usable while
     * the call is pending.
     */
    class Logout extends AsyncTask<Void, Void, SoapObject> {


        SoapObject result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected SoapObject doInBackground(Void... arg0) {
            // Create request
            SoapObject request = new SoapObject("http://tempuri.org/", Utility.METHOD_LOGOUT);

            // Create envelope
            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;

            // Logout sends the stored token under the key "Token", unlike the "AuthToken" key used
            // by the relationship call.
            request.addProperty("Token",preferances.getAuthenticationTocken(getApplicationContext()));

            // Set output SOAP object
            System.out.println(Utility.URL);
            mySoapEnvelop.setOutputSoapObject(request);


            // Create HTTP call object
            try {
                HttpTransportSE myAndroidHttpTransport = new HttpTransportSE(

                        Utility.URL);



                try {

                    // Errors are logged and fall through exactly as in getRelationshiptask, so any
                    // failure yields a null result.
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

                }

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

            // A null result only shows a toast and the user stays on this screen, still signed in
            // locally.
            if (result != null) {
                try {

                    // If connectivity was lost after the call, the response is ignored and the
                    // local login status is left unchanged.
                    if (!Utility.isInternetConnected(getApplicationContext())) {
                        Toast.makeText(getApplicationContext(), "Please Check your Internet Connection", Toast.LENGTH_LONG).show();
                    } else {

                        SoapObject soapObject = (SoapObject) result.getProperty(0);

                        System.out.println(soapObject.getProperty("IsSucceed"));

                        // On success only the login status is reset here, and Utility.cancelalarm
                        // runs before navigating to MainActivity. The toast uses the application
                        // context, so it still shows after finish().
                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {

                            preferances.saveLoginStatus(getApplicationContext(), "false");
                            Utility.cancelalarm(getApplicationContext());

                            Intent i = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(i);
                            finish();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.logoutsuccess), Toast.LENGTH_SHORT).show();


                        } else {

                            // The toast reads ErrorMessage with getPropertySafelyAsString. The
                            // following getProperty call throws if the property is absent, and the
                            // catch below then only logs it.
                            Toast.makeText(getApplicationContext(), soapObject.getPropertySafelyAsString("ErrorMessage"), Toast.LENGTH_LONG).show();
                            String error = soapObject.getProperty("ErrorMessage").toString();
                            if (!error.isEmpty()) {
                                // Same unauthorized handling as in getRelationshiptask: login
                                // status, token and project id are reset before returning to
                                // MainActivity.
                                if(error.equalsIgnoreCase("UnAuthorized User")){
                                    preferances.saveLoginStatus(getApplicationContext(), "false");
                                    preferances.saveAuthenticationTocken(getApplicationContext(), "false");
                                    preferances.saveprojectid(getApplicationContext(), 0);

                                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(i);
                                    finish();
                                }
                            }
                        }
                    }
                } catch (NullPointerException npe) {
                    // Exceptions while reading the response are only logged; no message is shown
                    // and the user stays on this screen.
                    npe.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Check your Internet Connection", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
