/*
 * Serves as both the login form and the home screen, choosing the layout in onCreate from the
 * stored login status. The login button checks the fields and the connection before starting
 * Login, which posts the credentials. On success Login stores the token, user id, name, email and
 * project id, sets the status to "true", and calls showHome on this same activity. showHome binds
 * the header with no back target and opens the ticket, lead and survey lists, finishing itself
 * each time. HeaderBar sends the user back here after logout or a rejected token.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import apex.hrms.live.util.Utility;
import apex.hrms.live.util.preferances;

import org.ksoap2.serialization.SoapObject;

/**
 * Login screen, and the home once logged in. Logout and a rejected token return here.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Exists only in the login layout; it anchors the snackbars of both the form and the Login
     * task.
     */
    LinearLayout ll_login;
    EditText edt_username, edt_password;
    Button btn_login;
    TextView txt_welcome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the status "true" is logged in; "false" and "logout" (set by the splash on a new
        // version) both show the login form.
        if (preferances.getLoginStatus(getApplicationContext()).equals("true")) {
            showHome();
        } else {
            showLogin();
        }
    }

    private void showLogin() {
        setContentView(R.layout.activity_main);
        ll_login = (LinearLayout) findViewById(R.id.ll_login);
        edt_username = (EditText) findViewById(R.id.edt_username);
        edt_password = (EditText) findViewById(R.id.edt_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the user name is trimmed; the password is sent exactly as typed, spaces
                // included.
                String username = edt_username.getText().toString().trim();
                String password = edt_password.getText().toString();
                // The checks stop at the first failure, in the order empty user name, empty
                // password, no connection; a request is made only when all three pass.
                if (username.isEmpty()) {
                    Snackbar.make(ll_login, "Please Enter Username*", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                } else if (password.isEmpty()) {
                    Snackbar.make(ll_login, "Please Enter Password*", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                } else if (!Utility.isInternetConnected(getApplicationContext())) {
                    Snackbar.make(ll_login, "Please Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
                } else {
                    // A new task is created per tap because an AsyncTask instance can be executed
                    // only once.
                    new Login(username, password).execute();
                }
            }
        });
    }

    private void showHome() {
        setContentView(R.layout.activity_home);
        // Passing null makes HeaderBar hide the back icon, so the home offers only logout.
        HeaderBar.bind(this, "Home", null);
        txt_welcome = (TextView) findViewById(R.id.txt_welcome);
        // The name shown is the one saved by the last successful login.
        txt_welcome.setText("Welcome, " + preferances.getusername(getApplicationContext()));
        findViewById(R.id.btn_tickets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), HelpDeskTicketListActivity.class));
                // Each list's back icon and back key open MainActivity, which rebuilds this home
                // while the status is "true".
                finish();
            }
        });
        findViewById(R.id.btn_leads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), LeadListActivity2.class));
                finish();
            }
        });
        findViewById(R.id.btn_surveys).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SurvayQuestionsCategoryList.class));
                finish();
            }
        });
    }

    /**
     * Sends the user name and password. On success the token, user and project are stored and the
     * home is shown; otherwise the service's message is shown and nothing is stored.
     */
    class Login extends AsyncTask<Void, Void, SoapObject> {
        ProgressDialog progress;
        String username, password;

        Login(String username, String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(MainActivity.this);
            progress.setMessage("Please wait...");
            // Not cancelable, so the form cannot be resubmitted while a login is in flight.
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected SoapObject doInBackground(Void... voids) {
            SoapObject request = new SoapObject("http://tempuri.org/", Utility.METHOD_LOGIN);
            request.addProperty("UserName", username);
            request.addProperty("Password", password);
            // Utility.call runs on the background thread; a null result is handled as a connection
            // problem.
            return Utility.call(request);
        }

        @Override
        protected void onPostExecute(SoapObject result) {
            super.onPostExecute(result);
            progress.dismiss();
            if (result == null) {
                Snackbar.make(ll_login, "Check your Internet Connection", Snackbar.LENGTH_SHORT).show();
                return;
            }
            try {
                SoapObject soapObject = (SoapObject) result.getProperty(0);
                if (soapObject.getProperty("IsSucceed").toString().equals("true")) {
                    SoapObject rows = Utility.rows(soapObject);
                    // Only the first row is read; it carries the session fields stored below.
                    SoapObject row = (SoapObject) rows.getProperty(0);
                    // A missing Token is stored as an empty string.
                    preferances.saveAuthenticationTocken(getApplicationContext(), row.getPropertySafelyAsString("Token", ""));
                    // UserID and ProjectID default to "0" before parsing, so missing fields become
                    // 0.
                    preferances.saveuserid(getApplicationContext(), Integer.parseInt(row.getPropertySafelyAsString("UserID", "0")));
                    preferances.saveusername(getApplicationContext(), row.getPropertySafelyAsString("UserName", ""));
                    preferances.saveuseremail(getApplicationContext(), row.getPropertySafelyAsString("EmailID", ""));
                    preferances.saveprojectid(getApplicationContext(), Integer.parseInt(row.getPropertySafelyAsString("ProjectID", "0")));
                    // The status is written after the other fields; showHome then swaps this
                    // activity's layout instead of starting a new screen.
                    preferances.saveLoginStatus(getApplicationContext(), "true");
                    showHome();
                } else {
                    // On failure nothing is stored, and the form keeps what was typed.
                    Snackbar.make(ll_login, soapObject.getProperty("ErrorMessage").toString(), Snackbar.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A malformed response, such as one with no rows, lands here with only a stack
                // trace and no message.
                e.printStackTrace();
            }
        }
    }
}
