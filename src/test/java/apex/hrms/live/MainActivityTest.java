package apex.hrms.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import apex.hrms.live.util.preferances;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: logging in on MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final AppDriver app = new AppDriver(null);

    private Activity login(String username, String password) {
        Activity screen = app.launch(MainActivity.class);
        app.type("edt_username", username);
        app.type("edt_password", password);
        app.click("btn_login");
        return screen;
    }

    @Test
    public void aGoodUserReachesTheHomeWithTheIssuedToken() {
        Activity screen = login("rahul", "rahul@123");

        app.find("Welcome, rahul");
        assertEquals(app.service.table("Sessions").get(0).get("Token"), preferances.getAuthenticationTocken(screen));
        assertEquals(1, preferances.getuserid(screen));
        assertEquals(1, preferances.getprojectid(screen));
        assertEquals("rahul.sharma@apexhrms.example", preferances.getuseremail(screen));
        assertEquals("true", preferances.getLoginStatus(screen));
    }

    @Test
    public void aWrongPasswordShowsTheServiceMessageAndStoresNothing() {
        Activity screen = login("rahul", "wrong");

        app.find("Invalid Username or Password");
        assertEquals("", preferances.getAuthenticationTocken(screen));
        assertEquals("false", preferances.getLoginStatus(screen));
        assertEquals(0, app.service.table("Sessions").size());
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyCall() {
        login("", "rahul@123");
        app.find("Please Enter Username*");
        app.type("edt_username", "rahul");
        app.type("edt_password", "");
        app.click("btn_login");
        app.find("Please Enter Password*");

        assertEquals(0, app.tasks.get());
    }
}
