package apex.hrms.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import apex.hrms.live.util.preferances;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash's version check. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public final AppDriver app = new AppDriver(null);

    @Test
    public void equalVersionCodeReachesTheLoginScreen() {
        app.launch(splash.class);
        // The splash moves on only after a delay; advancing the main looper's clock by 2.5 seconds
        // runs that delayed work and follows the MainActivity it starts.
        Activity reached = app.advance(2500);

        assertTrue(reached instanceof MainActivity);
        app.find("btn_login");
    }

    @Test
    public void otherVersionCodeAsksForTheUpdateAndOpensTheStore() {
        app.service.table("Version").get(0).put("Version", "2");

        Activity reached = app.launch(splash.class);
        app.find("New Version Available!");
        app.click("Update");

        // The store intent has no component, so follow records it in opened instead of starting
        // it, and the splash stays current.
        assertTrue(reached instanceof splash);
        assertEquals("logout", preferances.getLoginStatus(reached));
        assertEquals(Intent.ACTION_VIEW, app.opened.get(0).getAction());
        assertEquals("https://play.google.com/store/apps/details?id=apex.hrms.live", app.opened.get(0).getDataString());
    }

    @Test
    public void offlineShowsTheSnackbarAndCloses() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // Assigned by hand so find searches this splash; idle runs only messages that are already
        // due, so the delayed close has not happened yet.
        app.activity = Robolectric.buildActivity(splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        app.find("Please Check your Internet Connection");
        // Moving the clock on by 4.5 seconds runs the delayed finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));

        assertTrue(app.activity.isFinishing());
        // No AsyncTask was started, so the version check is never sent while offline.
        assertEquals(0, app.tasks.get());
    }
}
