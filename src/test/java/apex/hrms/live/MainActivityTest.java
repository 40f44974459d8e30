package apex.hrms.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import apex.hrms.live.util.preferances;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in on MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final AppDriver app = new AppDriver(null);

    @Test
    public void aGoodUserReachesTheHomeWithTheIssuedToken() {
        Activity screen = app.login("rahul", "rahul@123");

        app.find("Welcome, rahul");
        assertEquals(app.service.table("Sessions").get(0).get("Token"), preferances.getAuthenticationTocken(screen));
        assertEquals(1, preferances.getuserid(screen));
        assertEquals(1, preferances.getprojectid(screen));
        assertEquals("rahul.sharma@apexhrms.com", preferances.getuseremail(screen));
        assertEquals("true", preferances.getLoginStatus(screen));
    }

    @Test
    public void aWrongPasswordShowsTheServiceMessageAndStoresNothing() {
        Activity screen = app.login("rahul", "wrong");

        app.find("Invalid Username or Password");
        assertEquals("", preferances.getAuthenticationTocken(screen));
        assertEquals("false", preferances.getLoginStatus(screen));
        assertEquals(0, app.service.table("Sessions").size());
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyCall() {
        app.login("", "rahul@123");
        app.find("Please Enter Username*");
        app.type("edt_username", "rahul");
        app.type("edt_password", "");
        app.click("btn_login");
        app.find("Please Enter Password*");

        // tasks counts every AsyncTask handed to the executor, so zero shows that neither refusal
        // reached the network.
        assertEquals(0, app.tasks.get());
    }
}
