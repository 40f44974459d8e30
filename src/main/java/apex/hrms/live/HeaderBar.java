/*
 * Wires the shared header that the home and list screens include, and holds the logout and
 * rejected-token handling those screens share. bind sets the title, points the back icon at a
 * given screen or hides it, and routes the logout icon to performLogout. performLogout asks for
 * confirmation and, when a connection exists, runs the Logout task. Logout posts the stored token
 * on a background thread; back on the main thread it either clears the login status and opens
 * MainActivity, or shows the service's message and hands it to unauthorized, which the list
 * screens also call with their own error messages.
 */
package apex.hrms.live;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import apex.hrms.live.util.Utility;
import apex.hrms.live.util.preferances;

import org.ksoap2.serialization.SoapObject;

/**
 * The header (R.layout.header) of the home and the list screens: the title, back to a screen, and
 * logout with its confirm dialog and call, as the other screens do it.
 */
public class HeaderBar {

    /** Binds the included header; with no back screen the back icon and its word are hidden. */
    public static void bind(final Activity activity, String title, final Class<? extends Activity> back) {
        ((TextView) activity.findViewById(R.id.headerTextLbl)).setText(title);
        ImageView img_headerback = (ImageView) activity.findViewById(R.id.imageViewback);
        if (back == null) {
            ((View) img_headerback.getParent()).setVisibility(View.GONE);
        } else {
            // The list screens' onBackPressed calls performClick on this icon, so their back key
            // also ends up in this listener.
            img_headerback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current screen is finished after the target starts, so it does not stay
                    // beneath the target on the task stack.
                    activity.startActivity(new Intent(activity.getApplicationContext(), back));
                    activity.finish();
                }
            });
        }
        activity.findViewById(R.id.imageviewLogout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performLogout(activity);
            }
        });
    }

    /** On "UnAuthorized User" clears the login and returns to MainActivity; says whether it did. */
    public static boolean unauthorized(Activity activity, String error) {
        // The match ignores case, so "unauthorized user" also counts; any other message leaves the
        // stored login alone and returns false, so callers can decide whether to show it
        // themselves.
        if (!error.equalsIgnoreCase("UnAuthorized User")) {
            return false;
        }
        Context context = activity.getApplicationContext();
        // Resetting the status, token and project id makes MainActivity.onCreate, which reads the
        // status, show the login form instead of the home.
        preferances.saveLoginStatus(context, "false");
        preferances.saveAuthenticationTocken(context, "false");
        preferances.saveprojectid(context, 0);
        activity.startActivity(new Intent(context, MainActivity.class));
        activity.finish();
        return true;
    }

    static void performLogout(final Activity activity) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle).create();
        alertDialog.setTitle("Warning");
        alertDialog.setMessage("\nAre you sure you want to Logout?");
        // Not cancelable, so back or an outside tap cannot close it; only YES or NO does.
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Without a connection, YES only closes the dialog, and the user stays logged in.
                if (Utility.isInternetConnected(activity.getApplicationContext())) {
                    new Logout(activity).execute();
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

    /** Sends the token to the logout method; on success the login status is "false" and MainActivity opens. */
    static class Logout extends AsyncTask<Void, Void, SoapObject> {
        final Activity activity;
        final Context context;

        Logout(Activity activity) {
            this.activity = activity;
            this.context = activity.getApplicationContext();
        }

        @Override
        protected SoapObject doInBackground(Void... voids) {
            SoapObject request = new SoapObject("http://tempuri.org/", Utility.METHOD_LOGOUT);
            // The token is read when the task runs, so it is whatever the last successful login
            // stored.
            request.addProperty("Token", preferances.getAuthenticationTocken(context));
            return Utility.call(request);
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            // A null from Utility.call is treated as no response at all.
            if (result == null) {
                Toast.makeText(context, "Check your Internet Connection", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // The first property of the response is the result object whose IsSucceed flag
                // chooses the branch.
                SoapObject soapObject = (SoapObject) result.getProperty(0);
                if (soapObject.getProperty("IsSucceed").toString().equals("true")) {
                    // Setting the status to "false" is what makes MainActivity open on the login
                    // form.
                    preferances.saveLoginStatus(context, "false");
                    Utility.cancelalarm(context);
                    activity.startActivity(new Intent(context, MainActivity.class));
                    activity.finish();
                    Toast.makeText(context, context.getResources().getString(R.string.logoutsuccess), Toast.LENGTH_SHORT).show();
                } else {
                    // The message is toasted before unauthorized runs, so a rejected token shows
                    // its text and also sends the user to MainActivity.
                    String error = soapObject.getPropertySafelyAsString("ErrorMessage");
                    Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                    unauthorized(activity, error);
                }
            } catch (Exception e) {
                // Any parsing failure, such as a missing IsSucceed, ends here with only a stack
                // trace, and the screen stays as it was.
                e.printStackTrace();
            }
        }
    }
}
