/*
 * Launch screen: when the device is online it runs a background SOAP call that fetches the
 * server's version code, and otherwise it shows a message and finishes after 4.5 seconds. The task
 * shows a blocking progress dialog, makes the call off the main thread and, in onPostExecute,
 * walks the response down to the first row's "Version" value. If that value differs from the
 * installed versionCode, the login status is set to "logout" and a dialog that cannot be cancelled
 * offers to open the store page. If the two match, MainActivity opens after 2.5 seconds and the
 * splash screen finishes. A failed call or a response that cannot be read dismisses the dialog and
 * is only logged or reported in a snackbar.
 */
package apex.hrms.live;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import apex.hrms.live.util.Utility;
import apex.hrms.live.util.preferances;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class splash extends AppCompatActivity {
    /**
     * Created in the task's onPreExecute and dismissed on every path through onPostExecute, so it
     * is shared between the activity and the task.
     */
    ProgressDialog progress;
    LinearLayout ll_splash;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ll_splash = (LinearLayout) findViewById(R.id.ll_splash);
        if (Utility.isInternetConnected(getApplicationContext())) {
            getversiontask task = new getversiontask();
            task.execute();

        } else {

            Snackbar.make(ll_splash, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
            try {
                // The delay lets the snackbar stay visible for a while before the activity closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 4500);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class getversiontask extends AsyncTask<Void, Void, SoapObject> {

        /**
         * Stays null when no SoapObject body can be read, which onPostExecute treats as a
         * connection failure.
         */
        SoapObject result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(splash.this);
            progress.setMessage("Please wait...");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected SoapObject doInBackground(Void... params) {

            // The SOAP action is the namespace followed by the method name, the form .NET web
            // services expect; dotNet below switches ksoap2 to .NET-style serialization.
            String SOAP_ACTION = "http://tempuri.org/" + Utility.METHOD_GET_VERSIONCODE;

            SoapObject request = new SoapObject("http://tempuri.org/", Utility.METHOD_GET_VERSIONCODE);
            SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            mySoapEnvelop.dotNet = true;
            System.out.println(Utility.URL);
            System.out.println(request);
            mySoapEnvelop.setOutputSoapObject(request);


            try {

                // Network and parse errors from call are logged here, and execution still goes on
                // to read bodyIn. If the body is a fault or is missing, the cast below throws into
                // the outer catch, or the result is null.
                try {
                    HttpTransportSE myAndroidHttpTransport = new HttpTransportSE(Utility.URL);
                    myAndroidHttpTransport.call(SOAP_ACTION, mySoapEnvelop);

                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                } catch (SocketException e) {
                    e.printStackTrace();
                } catch (IOException ioException) {
                    ioException.printStackTrace();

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
        protected void onPostExecute(final SoapObject result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    progress.dismiss();
                } catch (Exception e) {

                }
                try {
                    if (!Utility.isInternetConnected(getApplicationContext())) {
                        Snackbar.make(ll_splash, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
                    } else {


                        // Walks the reply in .NET DataSet form: property 0 holds IsSucceed, its
                        // property 1 is the data, whose property 1 is the diffgram, whose property
                        // 0 holds the rows.
                        SoapObject soapObject = (SoapObject) result.getProperty(0);
                        System.out.println(soapObject.getProperty("IsSucceed"));
                        if (soapObject.getProperty("IsSucceed").toString().equals("true")) {
                            SoapObject data = (SoapObject) soapObject.getProperty(1);

                            System.out.println("Result1 is : " + data.toString());

                            SoapObject diffgram = (SoapObject) data.getProperty(1);
                            System.out.println("Result3 is : " + diffgram.toString());


                            SoapObject rows = (SoapObject) diffgram.getProperty(0);
                            System.out.println("Result4 is : " + rows.toString());

                            int count = rows.getPropertyCount();

                            System.out.println("Count is : " + count);
                            // Reads "Version" from the first row, defaulting to "0". A value that
                            // is not numeric throws NumberFormatException, which the generic catch
                            // below handles by dismissing the dialog.
                            int versioncode = Integer.valueOf(((SoapObject) rows.getProperty(0)).getPropertySafelyAsString("Version", "0"));
                            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                            int appVersion = pInfo.versionCode;
                            String appVersionname = pInfo.versionName;
                            System.out.println("Version code from package is : " + appVersion);
                            System.out.println("Version code from server is : " + versioncode);

                            // Any difference triggers the update prompt, whether the server's
                            // number is higher or lower than the installed one.
                            if (appVersion != versioncode) {
                                preferances.saveLoginStatus(getApplicationContext(), "logout");
                                // The dialog cannot be cancelled and the splash screen is not
                                // finished, so the only way out is the Update button, which opens
                                // the store listing with ACTION_VIEW.
                                new AlertDialog.Builder(splash.this)
                                        .setTitle("New Version Available!")
                                        .setMessage("Version " + appVersionname + " is available in the Android Market, please update!")
                                        .setCancelable(false)
                                        .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();

                                                // display market page for the new version
                                                String url = "https://play.google.com/store/apps/details?id=apex.hrms.live";
                                                Intent i = new Intent(Intent.ACTION_VIEW);
                                                i.setData(Uri.parse(url));
                                                startActivity(i);

                                            }
                                        }).create().show();
                            } else {

                                try {
                                    // The 2.5-second delay keeps the splash screen visible before
                                    // MainActivity starts; finish removes the splash screen from
                                    // the back stack.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                            startActivity(i);
                                            finish();
                                        }
                                    }, 2500);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                progress.dismiss();
                            } catch (Exception e) {

                            }
                            // When IsSucceed is not "true", the server's ErrorMessage is shown and
                            // the user stays on the splash screen.
                            Snackbar.make(ll_splash, soapObject.getProperty("ErrorMessage").toString(), Snackbar.LENGTH_SHORT).show();

                        }
                    }
                } catch (NullPointerException e) {
                    // Each catch dismisses the progress dialog so that a malformed response does
                    // not leave the screen blocked.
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
                // A null result means the call produced no readable body, and the user is told to
                // check the connection.
                progress.dismiss();
                Snackbar.make(ll_splash, "Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

}
