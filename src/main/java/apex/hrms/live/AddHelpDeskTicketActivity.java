/*
 * Presents a form for raising a help-desk ticket: it loads help-desk categories from a SOAP
 * service, checks the form and posts the ticket. onCreate wires the views, fills in the stored
 * email and, when a connection exists, starts getHelpDeskCategory, which fills the parallel name
 * and ID lists that the category picker reads. Submit checks the fields in a fixed order, guarded
 * by flagsubmit, and then starts AddHelpDeskTicket, which sends the stored token, project and user
 * IDs with the form values and returns to the ticket list on success. Each task builds its request
 * in the background, reads bodyIn, and parses it on the UI thread when done.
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
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import apex.hrms.live.util.Utility;
import apex.hrms.live.util.preferances;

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

public class AddHelpDeskTicketActivity extends AppCompatActivity {
    ImageView img_headerback;
    ImageView img_headerlogout;
    TextView txt_headertitle, txt_basicinformation, txt_tourinformation, txt_marketinginformation;
    EditText edt_at_ticketDt, edt_at_username, edt_at_subject, edt_at_category, edt_at_description, edt_at_status, edt_at_email;
    Button btn_at_submit, btn_at_cancel;
    TextInputLayout input_at_ticketdt;
    LinearLayout ll_at;
    AlertDialog dialogBuilder;
    /**
     * Category names from the server, index-aligned with arrlistcategoryID; a successful category
     * load replaces both lists together.
     */
    private ArrayList<String> arrlistcategory = new ArrayList<String>();
    /**
     * IDs parallel to arrlistcategory, so the same index gives the ID for a name.
     */
    private ArrayList<Integer> arrlistcategoryID = new ArrayList<Integer>();
    /**
     * ID of the picked category; 0 means nothing picked, which the submit check rejects.
     */
    int tempcategoryid = 0;
    /**
     * 0 lets submit run; 1 while a submission is in flight or after success. Every path that does
     * not end in a successful ticket sets it back to 0.
     */
    int flagsubmit = 0;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_helpdesk_ticket);
        input_at_ticketdt = (TextInputLayout) findViewById(R.id.input_at_ticketdt);
        img_headerlogout = (ImageView) findViewById(R.id.imageviewLogout);
        img_headerback = (ImageView) findViewById(R.id.imageViewback);
        txt_headertitle = (TextView) findViewById(R.id.headerTextLbl);
        txt_headertitle.setText("Add Ticket Details");
        btn_at_submit = (Button) findViewById(R.id.btn_at_submit);
        btn_at_cancel = (Button) findViewById(R.id.btn_at_cancel);
        edt_at_ticketDt = (EditText) findViewById(R.id.edt_at_ticketDt);
        edt_at_username = (EditText) findViewById(R.id.edt_at_username);
        edt_at_subject = (EditText) findViewById(R.id.edt_at_subject);
        edt_at_category = (EditText) findViewById(R.id.edt_at_category);
        edt_at_description = (EditText) findViewById(R.id.edt_at_description);
        edt_at_status = (EditText) findViewById(R.id.edt_at_status);
        edt_at_email = (EditText) findViewById(R.id.edt_at_email);
        ll_at = (LinearLayout) findViewById(R.id.ll_addticket);

        // Prefills the email from stored preferences; the user may edit it, and the edited text is
        // what gets checked and sent.
        edt_at_email.setText(preferances.getuseremail(getApplicationContext()));

        img_headerback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), HelpDeskTicketListActivity.class);
                startActivity(i);
                finish();
            }
        });

        // Categories load only when a connection exists. Without one the lists stay empty, the
        // picker shows no items, tempcategoryid stays 0, and submit stops at the category check.
        if (Utility.isInternetConnected(getApplicationContext())) {
            getHelpDeskCategory task = new getHelpDeskCategory();
            task.execute();
        }
        img_headerlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performLogout();
            }
        });

        btn_at_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flagsubmit blocks repeated submissions while one is in progress
                if (flagsubmit == 0) {
                    // Set before the checks so a second tap does nothing while the request runs;
                    // each branch below that does not start the task puts it back to 0.
                    flagsubmit = 1;
                    // The subject is not trimmed here, so "   " passes this check and is then
                    // caught by the leading-space check below.
                    if (edt_at_subject.getText().toString().isEmpty()) {
                        flagsubmit = 0;
                        Snackbar.make(ll_at, "Please Enter Subject", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                    } else if (edt_at_subject.getText().toString().startsWith(" ")) {
                        flagsubmit = 0;
                        Snackbar.make(ll_at, "Subject cannot start with space", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                    } else if (tempcategoryid == 0) {
                        flagsubmit = 0;
                        Snackbar.make(ll_at, "Please Select Category", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                    } else if (edt_at_description.getText().toString().trim().isEmpty()) {
                        flagsubmit = 0;
                        Snackbar.make(ll_at, "Please Enter Issue Description", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                    } else if (edt_at_description.getText().toString().startsWith(" ")) {
                        flagsubmit = 0;
                        Snackbar.make(ll_at, "Issue Description cannot start with space", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                    } else if (edt_at_email.getText().toString().trim().isEmpty()) {
                        flagsubmit = 0;
                        Snackbar.make(ll_at, "Please Enter Email", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                    } else {
                        // The email format is checked only after every other field passes, on the
                        // untrimmed text, so a trailing space makes it invalid.
                        Boolean checkEmail = isEmailValid(edt_at_email.getText().toString());
                        if (!checkEmail) {
                            flagsubmit = 0;
                            Snackbar.make(ll_at, "Enter Valid Email Address", Snackbar.LENGTH_SHORT)
                                    .setAction("Action", null).show();
                        } else if (Utility.isInternetConnected(getApplicationContext())) {
                            AddHelpDeskTicket task = new AddHelpDeskTicket();
                            task.execute();
                        } else {
                            flagsubmit = 0;
                            Toast.makeText(AddHelpDeskTicketActivity.this, "Please Check your Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });


        btn_at_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), HelpDeskTicketListActivity.class);
                startActivity(i);
                finish();
            }
        });


        edt_at_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array is built at click time from the current list, so before categories
                // have loaded the dialog opens with no items.
                String[] categories = arrlistcategory.toArray(new String[arrlistcategory.size()]);
                alertcategory(categories, v, edt_at_category);
            }
        });

    }

    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        CharSequence inputStr = email;

        // CASE_INSENSITIVE lets the [A-Z] top-level part also match lowercase endings such as
        // "com".
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Shows a confirmation dialog that cannot be dismissed by tapping outside. YES starts Logout
     * only when connected; otherwise the dialog just closes.
     */
    public void performLogout() {
        AlertDialog alertDialog = new AlertDialog.Builder(AddHelpDeskTicketActivity.this, R.style.AppCompatAlertDialogStyle).create();
        alertDialog.setTitle("Warning");
        alertDialog.setMessage("\nAre you sure you want to Logout?");
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (Utility.isInternetConnected(getApplicationContext())) {
                    Logout task = new Logout();
                    task.execute();
                }
            }
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Calls the logout service with the stored token. On success it clears the login flag and the
     * alarm and opens MainActivity.
     */
    class Logout extends AsyncTask<Void, Void, SoapObject> {
        /**
         * Stays null when the call fails before a body is read, which onPostExecute treats as a
         * connection problem.
         */
        SoapObject result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected SoapObject doInBackground(Void... voids) {

            SoapObject request = new SoapObject("http://tempuri.org/", Utility.METHOD_LOGOUT);
            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;
            request.addProperty("Token", preferances.getAuthenticationTocken(getApplicationContext()));
            System.out.println(Utility.URL);
            mySoapEnvelop.setOutputSoapObject(request);

            try {

                HttpTransportSE myAndroidHttpTransport = null;
                try {
                    myAndroidHttpTransport = new HttpTransportSE(Utility.URL);
                    // Transport errors are caught here so execution still reaches bodyIn, which is
                    // then null and yields a null result.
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

                // A body that is not a SoapObject throws ClassCastException, which the outer catch
                // swallows, leaving result null.
                result = (SoapObject) mySoapEnvelop.bodyIn;

                System.out.println("exec in try");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    // Connectivity is checked again at completion, so a result received just
                    // before the link dropped still shows the connection toast.
                    if (!Utility.isInternetConnected(getApplicationContext())) {
                        Toast.makeText(getApplicationContext(), "Please Check your Internet Connection", Toast.LENGTH_LONG)
                                .show();
                    } else {
                        // The first property of the body holds IsSucceed and ErrorMessage; any
                        // parsing exception is caught below and only printed.
                        SoapObject soapObject = (SoapObject) result.getProperty(0);
                        System.out.println(soapObject.getProperty("IsSucceed"));
                        // Success is decided by the exact text "true".
                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {
                            preferances.saveLoginStatus(getApplicationContext(), "false");
                            Utility.cancelalarm(getApplicationContext());
                            Intent i = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(i);
                            finish();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.logoutsuccess), Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(getApplicationContext(), soapObject.getPropertySafelyAsString("ErrorMessage"), Toast.LENGTH_LONG)
                                    .show();

                            String error = soapObject.getProperty("ErrorMessage").toString();
                            // "UnAuthorized User", in any case, clears the login flag, token and
                            // project ID and sends the user to MainActivity, the same handling as
                            // in the category load.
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
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Check your Internet Connection", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Shows the names as a list and maps the choice back to an ID by scanning the parallel lists.
     * With duplicate names the last match wins: names ["A","B","A"] with IDs [1,2,3] give 3 for
     * either "A".
     */
    private void alertcategory(final String[] names, View v, final TextView target) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddHelpDeskTicketActivity.this);
        builder.setTitle("Category")
                .setItems(names, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < arrlistcategoryID.size(); i++) {
                            if (arrlistcategory.get(i).equals(names[which])) {
                                tempcategoryid = arrlistcategoryID.get(i);
                            }
                        }
                        // Only the name is shown in the field; the ID lives in tempcategoryid for
                        // the request.
                        target.setText(names[which]);
                        dialog.dismiss();

                    }
                });
        builder.show();
    }

    /**
     * After the default back handling, the ticket list is opened explicitly so back always leads
     * there.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent i = new Intent(getApplicationContext(), HelpDeskTicketListActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Sends the new ticket and, on success, returns to the ticket list. Its field initializers run
     * when the submit handler creates the task, so they capture the subject and description
     * exactly as they were checked.
     */
    class AddHelpDeskTicket extends AsyncTask<Void, Void, SoapObject> {
        private ProgressDialog progress;
        SoapObject result;
        String str_subject = edt_at_subject.getText().toString();
        String str_desc = edt_at_description.getText().toString();


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A progress dialog that cannot be cancelled blocks input until onPostExecute
            // dismisses it on every path.
            progress = new ProgressDialog(AddHelpDeskTicketActivity.this);
            progress.setMessage("Please Wait");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected SoapObject doInBackground(Void... voids) {

            SoapObject request = new SoapObject("http://tempuri.org/", Utility.INSERT_HELPDESK_TICKET);
            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;
            // The property names are those the insert method expects; the IDs come from stored
            // preferences, and the category ID from the picker.
            request.addProperty("authToken", preferances.getAuthenticationTocken(getApplicationContext()));
            request.addProperty("ProjectID", preferances.getprojectid(getApplicationContext()));
            request.addProperty("TicketSubject", str_subject);
            request.addProperty("HelpDeskCategoryID", tempcategoryid);
            request.addProperty("UserEmailID", edt_at_email.getText().toString());
            request.addProperty("IssueDescription", str_desc);
            request.addProperty("ActionedBy", preferances.getuserid(getApplicationContext()));


            System.out.println(Utility.URL);
            mySoapEnvelop.setOutputSoapObject(request);

            try {
                HttpTransportSE myAndroidHttpTransport = null;
                try {
                    myAndroidHttpTransport = new HttpTransportSE(Utility.URL);
                    myAndroidHttpTransport.call("http://tempuri.org/" + Utility.INSERT_HELPDESK_TICKET, mySoapEnvelop);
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
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            // The progress dialog is dismissed on both the null and non-null paths before any
            // message is shown.
            if (result != null) {
                progress.dismiss();
                try {

                    if (!Utility.isInternetConnected(AddHelpDeskTicketActivity.this)) {
                        flagsubmit = 0;
                        Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection.", Toast.LENGTH_LONG)
                                .show();
                    } else {
                        SoapObject soapObject = (SoapObject) result.getProperty(0);
                        System.out.println(soapObject.getProperty("IsSucceed"));
                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {
                            // Left at 1 on success because the activity finishes, which keeps
                            // further taps inert until then.
                            flagsubmit = 1;
                            Toast.makeText(getApplicationContext(), "Your ticket has been raised successfully.", Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getApplicationContext(), HelpDeskTicketListActivity.class);
                            startActivity(i);
                            finish();

                        } else {
                            // Resets so the user can retry after fixing whatever the server's
                            // ErrorMessage reports.
                            flagsubmit = 0;
                            Toast.makeText(getBaseContext(), soapObject.getProperty("ErrorMessage").toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (NullPointerException e) {
                    // Any parsing failure also resets the flag, so the form stays usable.
                    flagsubmit = 0;
                    e.printStackTrace();

                } catch (ArrayIndexOutOfBoundsException e) {
                    flagsubmit = 0;
                    e.printStackTrace();
                } catch (Exception e) {
                    flagsubmit = 0;
                    e.printStackTrace();
                }
            } else {
                flagsubmit = 0;
                progress.dismiss();
                Toast.makeText(AddHelpDeskTicketActivity.this, "Please Check Your Internet Connection.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads the category list with the stored token and fills the picker's parallel lists. A
     * progress dialog is shown while it runs.
     */
    class getHelpDeskCategory extends AsyncTask<Void, Void, SoapObject> {
        SoapObject result;
        ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(AddHelpDeskTicketActivity.this);
            progress.setMessage("Please wait...");
            progress.setCancelable(false);
            progress.show();

        }

        @Override
        protected SoapObject doInBackground(Void... voids) {

            SoapObject request = new SoapObject("http://tempuri.org/", Utility.METHOD_GET_HELPDESK_CATEGORY);
            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;
            request.addProperty("AuthToken", preferances.getAuthenticationTocken(getApplicationContext()));
            System.out.println(Utility.URL);
            mySoapEnvelop.setOutputSoapObject(request);
            try {
                HttpTransportSE myAndroidHttpTransport = null;
                try {
                    myAndroidHttpTransport = new HttpTransportSE(Utility.URL);
                    myAndroidHttpTransport.call("http://tempuri.org/" + Utility.METHOD_GET_HELPDESK_CATEGORY, mySoapEnvelop);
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
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    // Wrapped so a failure to dismiss cannot stop the response from being parsed.
                    progress.dismiss();
                } catch (Exception e) {

                }
                try {
                    // Without a connection at completion the lists are left as they were and only
                    // a snackbar is shown.
                    if (!Utility.isInternetConnected(getApplicationContext())) {
                        Snackbar.make(ll_at, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT)
                                .show();
                    } else {
                        SoapObject soapObject = (SoapObject) result.getProperty(0);
                        System.out.println(soapObject.getProperty("IsSucceed"));
                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {

                            // Rows are found by position: property 2 of the result, its property
                            // 1, then that object's property 0, whose children are one per
                            // category row.
                            SoapObject data = (SoapObject) soapObject.getProperty(2);
                            System.out.println("Result1 is : " + data.toString());
                            SoapObject diffgram = (SoapObject) data.getProperty(1);
                            System.out.println("Result3 is : " + diffgram.toString());
                            SoapObject rows = (SoapObject) diffgram.getProperty(0);
                            System.out.println("Result4 is : " + rows.toString());

                            int count = rows.getPropertyCount();
                            System.out.println("Count is : " + count);

                            // Both lists are replaced rather than appended, so a repeated load
                            // cannot duplicate entries.
                            arrlistcategory = new ArrayList<String>();
                            arrlistcategoryID = new ArrayList<Integer>();

                            for (int i = 0; i < count; i++) {
                                SoapObject soapResult = (SoapObject) rows.getProperty(i);
                                arrlistcategory.add(soapResult.getPropertySafelyAsString("CategoryName", ""));
                                // A missing name becomes "" and a missing ID becomes 0, and
                                // picking such a row keeps submit blocked. A non-numeric ID
                                // throws, which the general catch handles, leaving only the rows
                                // read so far.
                                arrlistcategoryID.add(Integer.parseInt(soapResult.getPropertySafelyAsString("ID", "0")));
                            }
                        } else {
                            progress.dismiss();
                            Snackbar.make(ll_at, soapObject.getProperty("ErrorMessage").toString(), Snackbar.LENGTH_SHORT)
                                    .show();
                            String error = soapObject.getProperty("ErrorMessage").toString();
                            // An unauthorized token clears stored login state and opens
                            // MainActivity so the user must sign in again.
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
                } catch (NullPointerException e) {
                    // Each catch dismisses the progress dialog again so it cannot stay on screen
                    // after a parsing error.
                    progress.dismiss();
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    progress.dismiss();
                    e.printStackTrace();
                } catch (Exception e) {
                    progress.dismiss();
                    e.printStackTrace();
                }
            } else {
                // A null result means the call or the cast failed; the lists stay empty and the
                // picker will show no items.
                progress.dismiss();

                Snackbar.make(ll_at, "Check your Internet Connection", Snackbar.LENGTH_SHORT)
                        .show();
            }
        }
    }
}
