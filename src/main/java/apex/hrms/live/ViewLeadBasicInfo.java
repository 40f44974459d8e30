/*
 * Shows and edits the first of three lead screens, the basic contact fields, and when it opens it
 * loads relationship choices, the full lead record and its gift list from a SOAP service. The
 * three load tasks run as a chain: getRelationshiptask starts getLeadByID, which starts
 * getGiftDetailsByleadid, and the last two share the activity's progress dialog. The lead reply is
 * split across three preference stores (basic, tour, marketing), and the gift rows are grouped by
 * section and saved into the marketing store. The tab labels and Save & Next copy the edited
 * fields back into the lead store, then finish this screen and open the tour or marketing screen.
 * Going back and logging out each need a confirmation dialog and a connection.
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

import apex.hrms.live.model.MainGiftClass;
import apex.hrms.live.model.SubGiftClass;
import apex.hrms.live.util.Utility;
import apex.hrms.live.util.preferances;
import apex.hrms.live.util.preferanceslead;
import apex.hrms.live.util.preferancesmarketing;
import apex.hrms.live.util.preferancestour;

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

/**
 * Holds the form widgets, the parallel relationship lists and the chosen relationship ID, which
 * the click handlers and the load tasks read and write. All field writes happen in click handlers,
 * onPreExecute or onPostExecute, so they run on the main thread; doInBackground only reads
 * preferences.
 */
public class ViewLeadBasicInfo extends AppCompatActivity {

    /**
     * Tab labels. The basic tab is styled as selected in onCreate. Tapping either of the other two
     * tabs saves the form and switches screens without validation.
     */
    TextView txt_basicinformation,txt_marketinginformation,txt_tourinformation;
    ImageView img_headerlogout,img_headerback;
    TextView txt_headertitle;
    Button btn_savenext;
    EditText edt_firstname,edt_lastname,edt_email,edt_relationship;
    LinearLayout ll_basicinfo;
    /**
     * Kept in a field because the No button's listener is created before show() and must reach the
     * dialog to dismiss it. Each back press or header-back tap replaces it with a new dialog.
     */
    AlertDialog goBackDialog;
    /**
     * Relationship names and their IDs as parallel lists, where index i of one belongs to index i
     * of the other. getRelationshiptask replaces both together. They stay empty until it succeeds,
     * so until then the picker shows no items.
     */
    private ArrayList<String> arrlistrelationship = new ArrayList<String>();
    private ArrayList<Integer> arrlistrelationshipID= new ArrayList<Integer>();
    /**
     * ID of the chosen relationship, where 0 means none is chosen and Save & Next rejects it.
     * onCreate sets it from the stored value, getLeadByID from the reply, and alertrelationship
     * from a pick.
     */
    int temprelationshipid=0;
    /**
     * Dialog opened by getLeadByID and closed by getGiftDetailsByleadid or by getLeadByID's
     * failure paths. It stays null until getLeadByID first starts.
     */
    ProgressDialog progress;
    /**
     * Sections with their gifts. They are rebuilt on each successful gift reply and then saved to
     * the marketing store.
     */
    ArrayList<MainGiftClass> arrmaingift;
    ArrayList<SubGiftClass> arrsubgift;
    /**
     * Scratch values overwritten on every gift row read. After a gift reply they hold the values
     * of the last row read.
     */
    String sectionName,giftName,remarks;

    /**
     * View.setBackground, used below, only exists from API 16, and this annotation tells lint the
     * call is meant for that level.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_lead_basic_info);

        txt_basicinformation=(TextView)findViewById(R.id.txt_basicinformation);
        txt_marketinginformation=(TextView)findViewById(R.id.txt_marketinginformation);
        txt_tourinformation=(TextView)findViewById(R.id.txt_tourinformation);

        // Marks the basic-information tab as the current one. The other two tabs keep their layout
        // style.
        txt_basicinformation.setTextColor(getResources().getColor(R.color.white));
        txt_basicinformation.setBackground(getResources().getDrawable(R.drawable.tab_btnborderpageselected));

        img_headerlogout=(ImageView)findViewById(R.id.imageviewLogout);
        img_headerback=(ImageView)findViewById(R.id.imageViewback);
        txt_headertitle=(TextView)findViewById(R.id.headerTextLbl);
        btn_savenext=(Button)findViewById(R.id.btn_vl1_savenext);
        edt_firstname=(EditText)findViewById(R.id.edt_al_firstname);
        edt_lastname=(EditText)findViewById(R.id.edt_al_lastname);
        edt_email=(EditText)findViewById(R.id.edt_al_emailid);
        edt_relationship=(EditText)findViewById(R.id.edt_al_relationship);
        ll_basicinfo=(LinearLayout) findViewById(R.id.ll_basicinfo);

        txt_headertitle.setText("Step 1 of 3");

        // The header back arrow and the system back key, through onBackPressed, build the same
        // confirmation dialog with the same Yes and No behaviour.
        img_headerback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goBackDialog = new AlertDialog.Builder(ViewLeadBasicInfo.this).create();
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.custom_dialog, null);

                goBackDialog.setView(dialogView);

                Button btn_Yes=(Button)dialogView.findViewById(R.id.btn_cd_yes);
                Button btn_No=(Button)dialogView.findViewById(R.id.btn_cd_no);
                TextView txt_dia=(TextView)dialogView.findViewById(R.id.txt_dia);

                txt_dia.setText(getResources().getString(R.string.alertgoback));
                btn_Yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Leaving for the lead list needs a connection. Without one the toast
                        // shows and the dialog stays open, so the user can try again or choose No.
                        if(Utility.isInternetConnected(getApplicationContext())){
                            Intent i = new Intent(getApplicationContext(), LeadListActivity2.class);
                            startActivity(i);
                            // finish() removes this screen from the back stack, so returning from
                            // the lead list does not land on it again.
                            finish();
                        }else{
                            Toast.makeText(ViewLeadBasicInfo.this, "Please Check your Internet Connection", Toast.LENGTH_SHORT).show();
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

        // Fills the form from the lead store at once, so the last saved values show while the
        // network chain runs. If getLeadByID's reply succeeds, it overwrites both the store and
        // these fields.
        String firstname=preferanceslead.getfirstname(getApplicationContext());
        edt_firstname.setText(firstname);

        String lastname=preferanceslead.getlastname(getApplicationContext());
        edt_lastname.setText(lastname);

        String emailid=preferanceslead.getemailid(getApplicationContext());
        edt_email.setText(emailid);

        String relationship=preferanceslead.getrelationship(getApplicationContext());
        edt_relationship.setText(relationship);

        // Restored together with the text, so an untouched relationship field still carries its
        // matching ID when the form is saved again.
        temprelationshipid=preferanceslead.getrelationshipID(getApplicationContext());

        // load relationships, then the lead itself
        if(Utility.isInternetConnected(getApplicationContext())){
            // With no connection none of the three tasks runs, no message is shown, and the form
            // keeps only the stored values.
            getRelationshiptask task = new getRelationshiptask();
            task.execute();
        }


        // Tab taps skip validation. They copy all five form values into the lead store, then open
        // the target screen and finish this one, so the values outlive this screen's fields.
        txt_tourinformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                preferanceslead.saveemailid(getApplicationContext(),edt_email.getText().toString());
                preferanceslead.savefirstname(getApplicationContext(),edt_firstname.getText().toString());
                preferanceslead.savelastname(getApplicationContext(),edt_lastname.getText().toString());
                preferanceslead.saverelationship(getApplicationContext(),edt_relationship.getText().toString());
                preferanceslead.saverelationshipID(getApplicationContext(),temprelationshipid);

                Intent intent = new Intent(getApplicationContext(), ViewLeadTourInfo.class);
                startActivity(intent);
                finish();
            }
        });

        // Same save-then-switch steps as the tour tab; only the target screen differs.
        txt_marketinginformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferanceslead.saveemailid(getApplicationContext(),edt_email.getText().toString());
                preferanceslead.savefirstname(getApplicationContext(),edt_firstname.getText().toString());
                preferanceslead.savelastname(getApplicationContext(),edt_lastname.getText().toString());
                preferanceslead.saverelationship(getApplicationContext(),edt_relationship.getText().toString());
                preferanceslead.saverelationshipID(getApplicationContext(),temprelationshipid);

                Intent intent = new Intent(getApplicationContext(), ViewLeadMarketingInfo.class);
                startActivity(intent);
                finish();
            }
        });

        btn_savenext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The form is saved before it is checked, so values that fail validation are still
                // stored and reappear the next time the screen opens.
                preferanceslead.saveemailid(getApplicationContext(),edt_email.getText().toString());
                preferanceslead.savefirstname(getApplicationContext(),edt_firstname.getText().toString());
                preferanceslead.savelastname(getApplicationContext(),edt_lastname.getText().toString());
                preferanceslead.saverelationship(getApplicationContext(),edt_relationship.getText().toString());
                preferanceslead.saverelationshipID(getApplicationContext(),temprelationshipid);

                // Checks run in this order and only the first failure is shown. Only an empty
                // string fails; a value of spaces passes because nothing is trimmed, although
                // spaces in the email are then rejected by isEmailValid.
                if(preferanceslead.getfirstname(getApplicationContext()).equalsIgnoreCase("")){
                    Snackbar.make(ll_basicinfo, "Please Enter Firstname*", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }else if(preferanceslead.getlastname(getApplicationContext()).equalsIgnoreCase("")){
                    Snackbar.make(ll_basicinfo, "Please Enter Lastname*", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }else if(preferanceslead.getemailid(getApplicationContext()).equalsIgnoreCase("")){
                    Snackbar.make(ll_basicinfo, "Please Enter EmailID*", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }else if(!isEmailValid(edt_email.getText().toString())){
                    Snackbar.make(ll_basicinfo, "Please Enter Valid EmailID*", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }else if ((preferanceslead.getrelationship(getApplicationContext()).equalsIgnoreCase(""))||(preferanceslead.getrelationshipID(getApplicationContext())==0)){
                    Snackbar.make(ll_basicinfo, "Please Select Relationship*", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }else{
                    // All checks passed, so the tour screen opens and this one closes.
                    Intent i = new Intent(getApplicationContext(), ViewLeadTourInfo.class);
                    startActivity(i);
                    finish();
                }
            }
        });

        edt_relationship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array is built at tap time, so it reflects the latest loaded list. It is
                // empty until getRelationshiptask succeeds.
                final String[] relationships = arrlistrelationship.toArray(new String[arrlistrelationship.size()]);
                alertrelationship(relationships,v,edt_relationship);
            }
        });

        img_headerlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performLogout();
            }
        });
    }

    /**
     * Returns true only when the whole string matches. That means a local part of letters, digits,
     * underscores, dots or hyphens, then @, then one or more labels that each end in a dot, then
     * at least two letters. CASE_INSENSITIVE lets that last part be lower case, since [A-Z] alone
     * would reject com.
     */
    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        CharSequence inputStr = email;

        // The pattern is compiled again on every call. matches() requires the entire input to fit,
        // not just a substring.
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Shows the loaded relationship names as a titled list. A pick updates the target field, the
     * stored name, the stored ID and temprelationshipid together, so Save & Next sees a matching
     * name and ID pair.
     */
    private void alertrelationship(final String[] names, View v, final TextView target){
        AlertDialog.Builder builder = new AlertDialog.Builder(ViewLeadBasicInfo.this);
        builder.setTitle("Relationship")
                .setItems(names, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Finds the picked name in the parallel lists to get its ID. The loop does
                        // not stop at the first match, so with duplicate names the last one's ID
                        // wins. If nothing matches, the previous ID is kept.
                        for(int i=0;i<arrlistrelationshipID.size();i++){
                            if(arrlistrelationship.get(i).equals(names[which])){
                                temprelationshipid=arrlistrelationshipID.get(i);
                            }
                        }
                        target.setText(names[which]);
                        // Stored as soon as the user picks, separately from the saves in the tab
                        // and Save & Next handlers.
                        preferanceslead.saverelationship(getApplicationContext(),names[which]);
                        preferanceslead.saverelationshipID(getApplicationContext(),temprelationshipid);
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Asks for confirmation in a dialog that back presses and outside taps cannot cancel. Only YES
     * with a connection starts Logout; YES without one just closes the dialog and shows no
     * message.
     */
    public void performLogout() {

        // The dialog uses the app's AppCompat alert style, unlike the back dialog, which uses a
        // custom layout.
        AlertDialog alertDialog = new AlertDialog.Builder(
                this,R.style.AppCompatAlertDialogStyle).create();

        alertDialog.setTitle("Warning");
        alertDialog.setMessage("\nAre you sure you want to Logout?");
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES",new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        if(Utility.isInternetConnected(getApplicationContext())){
                            Logout task = new Logout();
                            task.execute();
                        }
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO",new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.show();
    }

    @Override
    public void onBackPressed(){

        // super.onBackPressed() is never called, so the back key alone never closes this screen;
        // only Yes with a connection leaves it.
        goBackDialog = new AlertDialog.Builder(ViewLeadBasicInfo.this).create();
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_dialog, null);

        goBackDialog.setView(dialogView);

        Button btn_Yes=(Button)dialogView.findViewById(R.id.btn_cd_yes);
        Button btn_No=(Button)dialogView.findViewById(R.id.btn_cd_no);
        TextView txt_dia=(TextView)dialogView.findViewById(R.id.txt_dia);

        txt_dia.setText(getResources().getString(R.string.alertgoback));
        btn_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Utility.isInternetConnected(getApplicationContext())){
                    Intent i = new Intent(getApplicationContext(), LeadListActivity2.class);
                    startActivity(i);
                    finish();
                }else{
                    Toast.makeText(ViewLeadBasicInfo.this, "Please Check your Internet Connection", Toast.LENGTH_SHORT).show();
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

    // Logout
    class Logout extends AsyncTask<Void, Void, SoapObject> {

        /**
         * Holds the reply for the return value. It stays null unless a reply body was read and
         * cast.
         */
        SoapObject result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected SoapObject doInBackground(Void... params) {


            // The logout request sends the stored token under the name Token, while the three load
            // requests send it as AuthToken.
            SoapObject request = new SoapObject("http://tempuri.org/", Utility.METHOD_LOGOUT);
            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Switches ksoap2 to its .NET-compatible serialization. The three load tasks set the
            // same flag.
            mySoapEnvelop.dotNet = true;

            request.addProperty("Token",preferances.getAuthenticationTocken(getApplicationContext()));

            System.out.println(Utility.URL);

            mySoapEnvelop.setOutputSoapObject(request);

            try {
                HttpTransportSE myAndroidHttpTransport = null;

                // Transport and parsing errors are only printed. Control then goes on to read
                // bodyIn, and onPostExecute treats a null result as a connection problem.
                try	{
                    myAndroidHttpTransport = new HttpTransportSE(Utility.URL);
                    myAndroidHttpTransport.call("http://tempuri.org/" + Utility.METHOD_LOGOUT, mySoapEnvelop);
                } catch(XmlPullParserException e) {
                    e.printStackTrace();
                }catch (SocketTimeoutException e) {
                    e.printStackTrace();
                }catch (SocketException e) {
                    e.printStackTrace();
                }catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("IO Exception 3");
                }

                // If the body is not a SoapObject, the cast throws, the outer catch logs it, and
                // the method returns null. The three load tasks read their replies the same way.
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

                    // A reply that did arrive is still discarded if the device reports no
                    // connection when it is handled.
                    if( !Utility.isInternetConnected(getApplicationContext()))  {
                        Toast.makeText(getApplicationContext(), "Please Check your Internet Connection", Toast.LENGTH_LONG).show();
                    }else {
                        SoapObject  soapObject =(SoapObject)result.getProperty(0);

                        System.out.println(soapObject.getProperty("IsSucceed"));

                        // Success means the exact string true. Any other text, including True,
                        // takes the error branch.
                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {

                            // On success the login flag is cleared and the alarm is cancelled
                            // before the start screen opens. This path leaves the stored token as
                            // it is, unlike the refused-token handling in the load tasks.
                            preferances.saveLoginStatus(getApplicationContext(),"false");

                            Utility.cancelalarm(getApplicationContext());

                            Intent i = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(i);
                            finish();
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.logoutsuccess), Toast.LENGTH_SHORT).show();

                        } else {

                            // Any other outcome shows the service's ErrorMessage and keeps the
                            // user on this screen, still logged in.
                            Toast.makeText(getApplicationContext(), soapObject.getPropertySafelyAsString("ErrorMessage") , Toast.LENGTH_LONG).show();
                        }
                    }
                }catch (NullPointerException e) {
                    e.printStackTrace();
                }catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }else{
                // A missing reply body is reported as a connection problem, and nothing is
                // changed.
                Toast.makeText(getApplicationContext(), "Check your Internet Connection" , Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Second step of the chain. It loads the lead by the stored lead ID and writes its basic, tour
     * and marketing fields into the three preference stores. It opens the activity-level progress
     * dialog and leaves it open on success, where getGiftDetailsByleadid closes it. On every other
     * outcome it starts the gift task and then dismisses the dialog itself; a reply handled offline
     * only dismisses it.
     */
    class getLeadByID extends AsyncTask<Void, Void, SoapObject> {

        SoapObject result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Assigned to the activity field, not a local variable, so that getGiftDetailsByleadid
            // can close it when the chain ends.
            progress=new ProgressDialog(ViewLeadBasicInfo.this);
            progress.setMessage("Please wait...");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected SoapObject doInBackground(Void... params) {


            SoapObject request = new SoapObject("http://tempuri.org/", Utility.GET_LEADS_BYID);
            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;

            request.addProperty("AuthToken",preferances.getAuthenticationTocken(getApplicationContext()));
            // The lead to load is the ID already kept in the general preferences. Nothing in this
            // screen changes that ID.
            request.addProperty("ID",preferances.getLeadId(getApplicationContext()));

            System.out.println(Utility.URL);

            mySoapEnvelop.setOutputSoapObject(request);

            try {
                HttpTransportSE myAndroidHttpTransport = null;

                try	{
                    myAndroidHttpTransport = new HttpTransportSE(Utility.URL);
                    myAndroidHttpTransport.call("http://tempuri.org/" + Utility.GET_LEADS_BYID, mySoapEnvelop);
                } catch(XmlPullParserException e) {
                    e.printStackTrace();
                }catch (SocketTimeoutException e) {
                    e.printStackTrace();
                }catch (SocketException e) {
                    e.printStackTrace();
                }catch (IOException e) {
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

            if (result != null) {
                try {

                    // If the device is offline when the reply is handled, the dialog closes and no
                    // gift load starts.
                    if( !Utility.isInternetConnected(getApplicationContext()))  {
                        progress.dismiss();
                        Snackbar.make(ll_basicinfo, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
                    }else {
                        SoapObject  soapObject =(SoapObject)result.getProperty(0);

                        System.out.println(soapObject.getProperty("IsSucceed"));

                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {

                            // The rows sit three levels down: property 2 of the result, then its
                            // property 1, then its property 0, whose children are the table rows.
                            // getRelationshiptask and getGiftDetailsByleadid walk the same path.
                            SoapObject data = (SoapObject)soapObject.getProperty(2);
                            System.out.println("Result1 is : "+ data.toString());
                            SoapObject diffgram = (SoapObject)data.getProperty(1);
                            System.out.println("Result3 is : "+ diffgram.toString());
                            SoapObject rows = (SoapObject)diffgram.getProperty(0);
                            System.out.println("Result4 is : "+ rows.toString());

                            int count=rows.getPropertyCount();
                            System.out.println("Count is : "+ count);

                            // Only the first row is read; any further rows are ignored.
                            SoapObject soapResult = (SoapObject) rows.getProperty(0);

                            //Basic Info
                            String firstname=soapResult.getPropertySafelyAsString("FirstName","");
                            // Missing text properties default to an empty string here. The
                            // defaults passed with the ID fields below are strings that are then
                            // parsed as numbers.
                            String lastname=soapResult.getPropertySafelyAsString("LastName","");
                            String emailid= soapResult.getPrimitivePropertySafelyAsString("Email");
                            String relationship= soapResult.getPrimitivePropertySafelyAsString("RelationShipName");
                            // A missing Relationship becomes ID 0, which Save & Next rejects until
                            // a relationship is picked. A non-numeric value throws
                            // NumberFormatException, which the generic catch below handles by
                            // still starting the gift load.
                            int relationshipid=Integer.valueOf(soapResult.getPropertySafelyAsString("Relationship","0"));

                            // The store is written first and the fields are then filled from it,
                            // so the form and the lead store end up holding the same values.
                            preferanceslead.savefirstname(getApplicationContext(),firstname);
                            preferanceslead.savelastname(getApplicationContext(),lastname);
                            preferanceslead.saveemailid(getApplicationContext(),emailid);
                            preferanceslead.saverelationship(getApplicationContext(),relationship);
                            preferanceslead.saverelationshipID(getApplicationContext(),relationshipid);

                            // Keeps the field-level ID in step with the stored one, so the tab
                            // handlers save back the ID that came from the server.
                            temprelationshipid=preferanceslead.getrelationshipID(getApplicationContext());

                            edt_firstname.setText(preferanceslead.getfirstname(getApplicationContext()));
                            edt_lastname.setText(preferanceslead.getlastname(getApplicationContext()));
                            edt_email.setText(preferanceslead.getemailid(getApplicationContext()));
                            edt_relationship.setText(preferanceslead.getrelationship(getApplicationContext()));

                            //Tour Info
                            String typeofprospect= soapResult.getPropertySafelyAsString("TypeOfProspect","");
                            // If any tour ID here is not numeric, the parse throws before the tour
                            // store is written, so only the basic store has been updated. A
                            // failure in the marketing fields likewise leaves the basic and tour
                            // stores updated and the marketing store unchanged.
                            int typeofprospectid= Integer.valueOf(soapResult.getPropertySafelyAsString("IsDirectProspect","0"));
                            String tourdate= soapResult.getPrimitivePropertySafelyAsString("TourDateOnly");
                            String tourtime= soapResult.getPrimitivePropertySafelyAsString("TourTimeOnly");
                            int tourtimeid= Integer.valueOf(soapResult.getPropertySafelyAsString("TourTimeID","0"));

                            String pickup=soapResult.getPrimitivePropertySafelyAsString("PickUpName");
                            // The default ID is 1 for pick-up and 2 for cruise, and 0 elsewhere.
                            // These defaults apply only when the property is missing from the row.
                            int pickupid=Integer.valueOf(soapResult.getPropertySafelyAsString("PickUp","1"));
                            String pickuptime=soapResult.getPrimitivePropertySafelyAsString("PickUpTimeOnly");

                            String hotel=soapResult.getPrimitivePropertySafelyAsString("HotelName");
                            int hotelid= Integer.valueOf(soapResult.getPropertySafelyAsString("Hotel","0"));
                            String roomno=soapResult.getPrimitivePropertySafelyAsString("RoomNumber");

                            String cruise=soapResult.getPrimitivePropertySafelyAsString("CruiseName");
                            int cruiseid= Integer.valueOf(soapResult.getPropertySafelyAsString("Cruise","2"));
                            String bookingdate= soapResult.getPrimitivePropertySafelyAsString("BookDateOnly");
                            String bookingtime= soapResult.getPrimitivePropertySafelyAsString("BookTimeOnly");

                            preferancestour.saveTypeofProspectID(getApplicationContext(),typeofprospectid);
                            preferancestour.saveTypeofProspectName(getApplicationContext(),typeofprospect);
                            preferancestour.saveTourDate(getApplicationContext(),tourdate);
                            preferancestour.saveTourTime(getApplicationContext(),tourtime);
                            preferancestour.saveTourTimeID(getApplicationContext(),tourtimeid);

                            preferancestour.savePickUp(getApplicationContext(),pickup);
                            preferancestour.savePickUpID(getApplicationContext(),pickupid);
                            preferancestour.savePickUptime(getApplicationContext(),pickuptime);

                            preferancestour.saveHotelName(getApplicationContext(),hotel);
                            preferancestour.saveHotelID(getApplicationContext(),hotelid);
                            preferancestour.saveRoomNo(getApplicationContext(),roomno);

                            preferancestour.saveCruiseName(getApplicationContext(),cruise);
                            preferancestour.saveCruiseID(getApplicationContext(),cruiseid);
                            preferancestour.saveBookDate(getApplicationContext(),bookingdate);
                            preferancestour.saveBookTime(getApplicationContext(),bookingtime);

                            //Marketing information
                            String opcname=soapResult.getPrimitivePropertySafelyAsString("OPCName");
                            int opcnameid=Integer.valueOf(soapResult.getPropertySafelyAsString("OPC","0"));

                            String opclocation=soapResult.getPrimitivePropertySafelyAsString("OPCLocationName");
                            int opclocationid=Integer.valueOf(soapResult.getPropertySafelyAsString("Venue","0"));

                            // The deposit is stored as text, defaulting to 0.0, with no numeric
                            // check.
                            String depositeamt=soapResult.getPropertySafelyAsString("DepositAmount","0.0");

                            int leadtypeid=Integer.valueOf(soapResult.getPropertySafelyAsString("LeadTypeID","0"));
                            String leadtype=soapResult.getPrimitivePropertySafelyAsString("LeadTypeName");

                            int creditscoreid=0;
                            int credittypeid=0;
                            int presentationTimeid =0;
                            // These three are read only when the property exists, so a lead
                            // without them stores 0. If the property is present but empty or not
                            // numeric, the parse throws and the generic catch handles it.
                            if(soapResult.hasProperty("CreditTypeID")){
                                credittypeid=Integer.valueOf(soapResult.getPrimitivePropertySafelyAsString("CreditTypeID"));
                            }
                            if(soapResult.hasProperty("CreditScore")){
                                creditscoreid=Integer.valueOf(soapResult.getPrimitivePropertySafelyAsString("CreditScore"));
                            }
                            if(soapResult.hasProperty("PresentationTimeID")){
                                presentationTimeid =Integer.valueOf(soapResult.getPrimitivePropertySafelyAsString("PresentationTimeID"));
                            }

                            preferancesmarketing.saveOpcname(getApplicationContext(),opcname);
                            preferancesmarketing.saveOpcnameid(getApplicationContext(),opcnameid);

                            preferancesmarketing.saveOpcLocation(getApplicationContext(),opclocation);
                            preferancesmarketing.saveOpclocationid(getApplicationContext(),opclocationid);

                            preferancesmarketing.saveDepositeamount(getApplicationContext(),depositeamt);

                            preferancesmarketing.saveleadttype(getApplicationContext(),leadtype);
                            preferancesmarketing.saveleadttypeid(getApplicationContext(),leadtypeid);

                            preferancesmarketing.savecredittypeid(getApplicationContext(),credittypeid);
                            preferancesmarketing.savecreditscoreid(getApplicationContext(),creditscoreid);

                            preferancesmarketing.savepresentationtimeID(getApplicationContext(),presentationTimeid);

                            // On success only the gift task closes the progress dialog. That is
                            // why it stays open here and is handed over with the gift load.
                            if(Utility.isInternetConnected(getApplicationContext())){
                                getGiftDetailsByleadid task = new getGiftDetailsByleadid();
                                task.execute();
                            }
                        } else {
                            // The gift load starts before the error is examined, so it runs even
                            // when the token was refused. This branch also leaves the dialog for
                            // the gift task to close.
                            if(Utility.isInternetConnected(getApplicationContext())){
                                getGiftDetailsByleadid task = new getGiftDetailsByleadid();
                                task.execute();
                            }
                            Snackbar.make(ll_basicinfo, soapObject.getProperty("ErrorMessage").toString(), Snackbar.LENGTH_SHORT).show();

                            String error=soapObject.getProperty("ErrorMessage").toString();
                            // Only this exact message, compared ignoring case, signs the user out.
                            // The login flag is turned off, the token is overwritten with false,
                            // the project ID is set to 0, and the start screen opens.
                            if (!error.isEmpty() && error.equalsIgnoreCase("UnAuthorized User")) {

                                preferances.saveLoginStatus(getApplicationContext(),"false");
                                preferances.saveAuthenticationTocken(getApplicationContext(),"false");
                                preferances.saveprojectid(getApplicationContext(),0);

                                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(i);
                                finish();
                            }
                        }
                    }
                }catch (NullPointerException e) {
                    // Any exception from walking or parsing the reply still moves on to the gift
                    // load and then closes the dialog here. The gift task later closes the same
                    // dialog again inside its own try/catch.
                    if(Utility.isInternetConnected(getApplicationContext())){
                        getGiftDetailsByleadid task = new getGiftDetailsByleadid();
                        task.execute();
                    }
                    progress.dismiss();
                    e.printStackTrace();
                }catch (ArrayIndexOutOfBoundsException e) {
                    if(Utility.isInternetConnected(getApplicationContext())){
                        getGiftDetailsByleadid task = new getGiftDetailsByleadid();
                        task.execute();
                    }
                    progress.dismiss();
                    e.printStackTrace();
                }catch (Exception e) {
                  if(Utility.isInternetConnected(getApplicationContext())){
                      getGiftDetailsByleadid task = new getGiftDetailsByleadid();
                      task.execute();
                  }
                    progress.dismiss();
                    e.printStackTrace();
                }

            }else{

                // With no reply body the chain still moves on to the gift load when the device
                // reports a connection, then closes the dialog and shows a connection message.
                if(Utility.isInternetConnected(getApplicationContext())){
                    getGiftDetailsByleadid task = new getGiftDetailsByleadid();
                    task.execute();
                }
                progress.dismiss();

                Snackbar.make(ll_basicinfo, "Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Last step of the chain. It loads the gift rows for the stored lead ID and groups them by
     * section into MainGiftClass objects, each holding its SubGiftClass rows, then saves that list
     * to the marketing store. Before looking at the reply it closes the progress dialog opened by
     * getLeadByID.
     */
    class getGiftDetailsByleadid extends AsyncTask<Void, Void, SoapObject> {

        SoapObject result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected SoapObject doInBackground(Void... params) {


            SoapObject request = new SoapObject("http://tempuri.org/", Utility.METHOD_GET_GIFTDETAILS_BY_LEAD_ID);
            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;

            request.addProperty("AuthToken",preferances.getAuthenticationTocken(getApplicationContext()));
            // The parameter is named LeadID here but ID in getLeadByID; both carry the same stored
            // lead ID.
            request.addProperty("LeadID",preferances.getLeadId(getApplicationContext()));

            System.out.println(Utility.URL);

            mySoapEnvelop.setOutputSoapObject(request);

            try {
                HttpTransportSE myAndroidHttpTransport = null;

                try	{
                    myAndroidHttpTransport = new HttpTransportSE(Utility.URL);
                    myAndroidHttpTransport.call("http://tempuri.org/" + Utility.METHOD_GET_GIFTDETAILS_BY_LEAD_ID, mySoapEnvelop);
                } catch(XmlPullParserException e) {
                    e.printStackTrace();
                }catch (SocketTimeoutException e) {
                    e.printStackTrace();
                }catch (SocketException e) {
                    e.printStackTrace();
                }catch (IOException e) {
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

            try {
                // Closed inside a try/catch, so any error while closing the dialog is ignored and
                // the reply is still handled.
                progress.dismiss();

            }catch(Exception e){

            }

            if (result != null) {
                try {

                    if( !Utility.isInternetConnected(getApplicationContext()))  {
                        Snackbar.make(ll_basicinfo, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
                    }else {
                        SoapObject  soapObject =(SoapObject)result.getProperty(0);

                        System.out.println(soapObject.getProperty("IsSucceed"));

                        // Holds the distinct SectionIDs in the order each is first seen.
                        ArrayList<Integer> listtempsection = new ArrayList<Integer>();

                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {

                            SoapObject data = (SoapObject)soapObject.getProperty(2);
                            System.out.println("Result1 is : "+ data.toString());
                            SoapObject diffgram = (SoapObject)data.getProperty(1);
                            System.out.println("Result3 is : "+ diffgram.toString());
                            SoapObject rows = (SoapObject)diffgram.getProperty(0);
                            System.out.println("Result4 is : "+ rows.toString());

                            int count=rows.getPropertyCount();
                            System.out.println("Count is : "+ count);

                            // collect the distinct section ids
                            for(int i=0;i<count;i++)
                            {

                                // Set to true once this row's section is already in the list.
                                boolean flag=false;

                                SoapObject soapResult = (SoapObject) rows.getProperty(i);


                                sectionName= soapResult.getPropertySafelyAsString("SectionName","");
                                giftName= soapResult.getPropertySafelyAsString("GiftName","");
                                remarks= soapResult.getPropertySafelyAsString("Remarks","");

                                int sectionid =Integer.valueOf(soapResult.getPropertySafelyAsString("SectionID","0"));

                                // The first row seeds the list, and the scan below then finds that
                                // ID, so it is not added twice. For example, rows with SectionIDs
                                // 3, 5, 3, 7 give the list [3, 5, 7].
                                if(listtempsection.size()==0){
                                    listtempsection.add(sectionid);
                                }
                                for(int k=0;k<listtempsection.size();k++){
                                    int tempid=listtempsection.get(k);
                                    if(sectionid==tempid){
                                        flag=true;
                                        break;
                                    }
                                }
                                if(flag==false){
                                    listtempsection.add(sectionid);
                                }
                            }

                            // New lists on each successful reply, so a reload replaces the groups
                            // instead of adding to them.
                            arrmaingift =new ArrayList<MainGiftClass>();
                            arrsubgift = new ArrayList<SubGiftClass>();

                            // group the gifts by section
                            for(int l=0;l<listtempsection.size();l++){

                                boolean flag=false;
                                int tempid=0;
                                String tempname="";
                                String tempremarks="";

                                // A new sub-list for each section, so every MainGiftClass keeps
                                // its own gifts.
                                arrsubgift = new ArrayList<SubGiftClass>();

                                // Every row is scanned again for every section, so the work grows
                                // with sections times rows. In the example above, section 3
                                // collects rows 0 and 2 and section 5 collects row 1.
                                for(int i=0;i<count;i++)
                                {
                                    SoapObject soapResult = (SoapObject) rows.getProperty(i);

                                    sectionName= soapResult.getPropertySafelyAsString("SectionName","");
                                    giftName= soapResult.getPropertySafelyAsString("GiftName","");
                                    remarks= soapResult.getPropertySafelyAsString("Remarks","");

                                    int ProjectGiftMappingDetailID= Integer.valueOf(soapResult.getPropertySafelyAsString("ProjectGiftMappingDetailID","0"));
                                    int GiftListID= Integer.valueOf(soapResult.getPropertySafelyAsString("GiftListID","0"));
                                    int SectionID= Integer.valueOf(soapResult.getPropertySafelyAsString("SectionID","0"));
                                    int GiftSectionCount= Integer.valueOf(soapResult.getPropertySafelyAsString("GiftSectionCount","0"));
                                    int PrimeSection= Integer.valueOf(soapResult.getPropertySafelyAsString("PrimeSection","0"));

                                    // Only the text true, in any letter case, counts as selected.
                                    // A missing Flag counts as not selected.
                                    boolean isselected=Boolean.valueOf(soapResult.getPropertySafelyAsString("Flag","false"));
                                    // Quantity may arrive as a decimal. It is parsed as a double
                                    // and truncated, so 2.0 and 2.9 both become 2. A missing value
                                    // becomes 1.
                                    Double tmp= Double.valueOf(soapResult.getPropertySafelyAsString("Quantity","1"));
                                    int quantity=tmp.intValue();
                                    int giftid=Integer.valueOf(soapResult.getPropertySafelyAsString("GiftID","1"));
                                    String rate=soapResult.getPropertySafelyAsString("Rate","0");

                                    int tempsectionid=listtempsection.get(l);

                                    // The section's name and remarks come from the last matching
                                    // row, so in the example section 3 takes them from row 2.
                                    if(tempsectionid==SectionID){
                                        flag=true;
                                        tempid=SectionID;
                                        tempremarks=remarks;
                                        tempname=sectionName;
                                        arrsubgift.add(new SubGiftClass(ProjectGiftMappingDetailID,GiftListID,SectionID,GiftSectionCount,PrimeSection,giftName,isselected,quantity,giftid,rate));
                                    }
                                }
                                // Every listed section came from some row's SectionID, parsed the
                                // same way with the same default, so this holds for each section
                                // and one group is added per section.
                                if(flag==true){
                                    arrmaingift.add(new MainGiftClass(tempid,tempname,tempremarks,arrsubgift));
                                }
                            }

                            // The whole list is saved at once. An exception in either loop skips
                            // this save, so the store keeps whatever gift list it held before.
                            preferancesmarketing.savegift(getApplicationContext(),arrmaingift);

                        } else {

                            // Repeats the dialog close done at the start of this method, inside
                            // its own guard.
                            try {
                                progress.dismiss();

                            }catch(Exception e){

                            }
                            Snackbar.make(ll_basicinfo, soapObject.getProperty("ErrorMessage").toString(), Snackbar.LENGTH_SHORT).show();

                            String error=soapObject.getProperty("ErrorMessage").toString();
                            // Same sign-out handling for a refused token as in getLeadByID: the
                            // login state is cleared and the start screen opens.
                            if (!error.isEmpty() && error.equalsIgnoreCase("UnAuthorized User")) {

                                preferances.saveLoginStatus(getApplicationContext(),"false");
                                preferances.saveAuthenticationTocken(getApplicationContext(),"false");
                                preferances.saveprojectid(getApplicationContext(),0);

                                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(i);
                                finish();
                            }
                        }
                    }
                }catch (NullPointerException e) {
                    // Exceptions only log and close the dialog again. No message is shown and the
                    // gift store is not changed.
                    try {
                        progress.dismiss();

                    }catch(Exception e1){

                    }
                    e.printStackTrace();
                }catch (ArrayIndexOutOfBoundsException e) {
                    try {
                        progress.dismiss();

                    }catch(Exception e1){

                    }
                    e.printStackTrace();
                }catch (Exception e) {
                    try {
                        progress.dismiss();

                    }catch(Exception e1){

                    }
                    e.printStackTrace();
                }

            }else{

                try {
                    progress.dismiss();

                }catch(Exception e){

                }

                // With no reply body only a message is shown, and the gift store keeps its
                // previous contents.
                Snackbar.make(ll_basicinfo, "Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * First step of the load chain. It fetches the relationship names and IDs for the current
     * project, then starts getLeadByID whether this call succeeded, failed, threw or returned
     * nothing, as long as the device reports a connection and the service did not refuse the
     * token. Its progress field is its own and hides the activity's progress field.
     */
    class getRelationshiptask extends AsyncTask<Void, Void, SoapObject> {

        SoapObject result;
        /**
         * This task's own dialog. When it hands over, getLeadByID opens the shared activity
         * dialog.
         */
        ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progress=new ProgressDialog(ViewLeadBasicInfo.this);
            progress.setMessage("Please wait...");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected SoapObject doInBackground(Void... params) {


            SoapObject request = new SoapObject("http://tempuri.org/", Utility.GET_RELATIONSHIP);
            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;

            request.addProperty("AuthToken",preferances.getAuthenticationTocken(getApplicationContext()));
            // Relationships are requested for the stored project ID.
            request.addProperty("ProjectID",preferances.getprojectid(getApplicationContext()));

            System.out.println(Utility.URL);

            mySoapEnvelop.setOutputSoapObject(request);

            try {
                HttpTransportSE myAndroidHttpTransport = null;

                try	{
                    myAndroidHttpTransport = new HttpTransportSE(Utility.URL);
                    myAndroidHttpTransport.call("http://tempuri.org/" + Utility.GET_RELATIONSHIP, mySoapEnvelop);
                } catch(XmlPullParserException e) {
                    e.printStackTrace();
                }catch (SocketTimeoutException e) {
                    e.printStackTrace();
                }catch (SocketException e) {
                    e.printStackTrace();
                }catch (IOException e) {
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

            if (result != null) {
                try {
                    try {
                        // Closed as soon as a reply body arrives, before it is parsed. The failure
                        // branch and the catch blocks below call dismiss on it again.
                        progress.dismiss();

                    }catch(Exception e){

                    }
                    // If the device is offline when the reply is handled, only a message is shown
                    // and the chain stops without loading the lead.
                    if( !Utility.isInternetConnected(getApplicationContext()))  {
                        Snackbar.make(ll_basicinfo, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
                    }else {
                        SoapObject  soapObject =(SoapObject)result.getProperty(0);

                        System.out.println(soapObject.getProperty("IsSucceed"));

                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {

                            SoapObject data = (SoapObject)soapObject.getProperty(2);
                            System.out.println("Result1 is : "+ data.toString());
                            SoapObject diffgram = (SoapObject)data.getProperty(1);
                            System.out.println("Result3 is : "+ diffgram.toString());
                            SoapObject rows = (SoapObject)diffgram.getProperty(0);
                            System.out.println("Result4 is : "+ rows.toString());

                            int count=rows.getPropertyCount();
                            System.out.println("Count is : "+ count);

                            // New lists replace the old ones, so a repeat load does not duplicate
                            // entries.
                            arrlistrelationship = new ArrayList<>();
                            arrlistrelationshipID = new ArrayList<>();

                            for(int i=0;i<count;i++)
                            {
                                SoapObject soapResult = (SoapObject) rows.getProperty(i);
                                arrlistrelationship.add(soapResult.getPropertySafelyAsString("Name",""));
                                // parseInt throws on a non-numeric ID. The generic catch then
                                // still starts the lead load, with only the rows read so far in
                                // the lists.
                                arrlistrelationshipID.add(Integer.parseInt(soapResult.getPropertySafelyAsString("ID","0")));
                            }

                            // load the lead
                            if(Utility.isInternetConnected(getApplicationContext())){
                                getLeadByID task = new getLeadByID();
                                task.execute();
                            }


                        } else {

                            // Unlike the other failure paths, a refused token skips the lead load,
                            // so no further request is sent with that token.
                            if(Utility.isInternetConnected(getApplicationContext()) && !soapObject.getProperty("ErrorMessage").toString().equalsIgnoreCase("UnAuthorized User")){
                                getLeadByID task = new getLeadByID();
                                task.execute();
                            }
                            progress.dismiss();
                            Snackbar.make(ll_basicinfo, soapObject.getProperty("ErrorMessage").toString(), Snackbar.LENGTH_SHORT).show();

                            String error=soapObject.getProperty("ErrorMessage").toString();
                            if (!error.isEmpty() && error.equalsIgnoreCase("UnAuthorized User")) {

                                preferances.saveLoginStatus(getApplicationContext(),"false");
                                preferances.saveAuthenticationTocken(getApplicationContext(),"false");
                                preferances.saveprojectid(getApplicationContext(),0);

                                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(i);
                                finish();
                            }
                        }
                    }
                }catch (NullPointerException e) {
                    // Parse failures still start the lead load. execute() runs getLeadByID's
                    // onPreExecute at once on this thread, so its dialog opens before this task's
                    // dialog is closed.
                    if(Utility.isInternetConnected(getApplicationContext())){
                        getLeadByID task = new getLeadByID();
                        task.execute();
                    }
                    progress.dismiss();
                    e.printStackTrace();
                }catch (ArrayIndexOutOfBoundsException e) {
                    if(Utility.isInternetConnected(getApplicationContext())){
                        getLeadByID task = new getLeadByID();
                        task.execute();
                    }
                    progress.dismiss();
                    e.printStackTrace();
                }catch (Exception e) {
                    if(Utility.isInternetConnected(getApplicationContext())){
                        getLeadByID task = new getLeadByID();
                        task.execute();
                    }
                    progress.dismiss();
                    e.printStackTrace();
                }

            }else{

                // With no reply body the lead load is still attempted when the device reports a
                // connection, and then a connection message is shown.
                if(Utility.isInternetConnected(getApplicationContext())){
                    getLeadByID task = new getLeadByID();
                    task.execute();
                }
                progress.dismiss();
                Snackbar.make(ll_basicinfo, "Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
            }
        }
    }
}
