package apex.hrms.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import apex.hrms.live.util.Utility;
import hrmsservice.HrmsService;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric as Android would: starts the service stand-in on a free loopback
 * port and points Utility.URL at it, runs each AsyncTask on a real background thread and waits for
 * it, starts the activities the app asks for, and finds and describes what a screen shows.
 * A rule of the tests, and the start command's (Start) host.
 */
public class AppDriver extends ExternalResource {
    public HrmsService service;
    public Activity activity;
    /** AsyncTasks the app has started. */
    public final AtomicInteger tasks = new AtomicInteger();
    /** Intents for other apps (such as the store page) that the app asked Android to open. */
    public final List<Intent> opened = new ArrayList<>();
    private final AtomicInteger pending = new AtomicInteger();
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private final PrintStream out;
    private int toasts;
    private int dropAt;
    private boolean dropReplies;
    private NetworkInfo network;

    /** out: where each screen reached is printed, or null. */
    public AppDriver(PrintStream out) {
        this.out = out;
    }

    @Override
    protected void before() throws IOException {
        service = new HrmsService(0, Paths.get("stubs/hrmsservice/hrms-data.txt"));
        Utility.URL = service.url();
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            if (tasks.incrementAndGet() == dropAt) {
                network = connectivity().getActiveNetworkInfo();
                shadowOf(connectivity()).setActiveNetworkInfo(null);
                if (dropReplies) {
                    Utility.URL = "http://127.0.0.1:1/HRMSService.asmx";
                }
            }
            pending.incrementAndGet();
            threads.execute(() -> {
                try {
                    task.run();
                } finally {
                    pending.decrementAndGet();
                }
            });
        });
    }

    @Override
    protected void after() {
        service.stop();
        threads.shutdownNow();
    }

    /**
     * The device goes offline as the app starts its n-th task from now (1: the next): that call
     * still gets the service's reply if replied, else none, and the app handles it offline.
     */
    public void dropConnection(int nth, boolean replied) {
        dropAt = tasks.get() + nth;
        dropReplies = !replied;
    }

    /** Brings back the network and the service that dropConnection took away. */
    public void reconnect() {
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        Utility.URL = service.url();
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Runs the main looper and waits for background tasks until both are quiet. */
    public void settle() {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            boolean quiet = pending.get() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (quiet && pending.get() == 0) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the app is still busy");
    }

    /** Lets the clock run on (delayed work, such as the splash's wait), settles again and follows. */
    public Activity advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
        return follow();
    }

    /** Starts an activity as the launcher would, then follows the activities it starts. */
    public Activity launch(Class<? extends Activity> type) {
        return show(Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get());
    }

    private Activity show(Activity next) {
        activity = next;
        settle();
        print();
        return follow();
    }

    /** Starts the activity the app asked for, if any, and follows it. */
    public Activity follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return activity;
        }
        if (next.getComponent() == null) {
            opened.add(next);
            if (out != null) {
                out.println("  (asks Android to open " + next.getAction() + " " + next.getData() + ")");
            }
            return follow();
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return show(Robolectric.buildActivity(type, next).setup().get());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in on MainActivity as a user would; returns the home. */
    public Activity login(String username, String password) {
        launch(MainActivity.class);
        type("edt_username", username);
        type("edt_password", password);
        return click("btn_login");
    }

    /** Types into the field with this id. */
    public void type(String id, String text) {
        ((EditText) find(id)).setText(text);
    }

    /** Taps the view with this id or text (a dialog's first), or the list row that holds it unless it takes taps itself, and follows. */
    public Activity click(String idOrText) {
        View view = find(idOrText);
        for (View child = view; !view.isClickable() && child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return react();
            }
        }
        view.performClick();
        return react();
    }

    /** Taps a row of the list with this id. */
    public Activity item(String id, int position) {
        AdapterView<?> list = (AdapterView<?>) find(id);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        return react();
    }

    /** Sets the showing date picker ("yyyy-MM-dd") or time picker ("HH:mm"), confirms it and follows. */
    public Activity pick(String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String[] parts = value.split("[-:]");
        if (dialog instanceof DatePickerDialog) {
            ((DatePickerDialog) dialog).updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        } else {
            ((TimePickerDialog) dialog).updateTime(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        }
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return react();
    }

    public Activity back() {
        activity.onBackPressed();
        return react();
    }

    private Activity react() {
        settle();
        print();
        return follow();
    }

    /** The view with this id name or text ("ID#n": the n-th shown): in the showing dialog first, then on the screen. */
    public View find(String idOrText) {
        String[] name = idOrText.split("#(?=\\d+$)");
        int[] skip = {name.length > 1 ? Integer.parseInt(name[1]) - 1 : 0};
        for (View root : roots()) {
            View view = find(root, name[0], skip);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("nothing called " + idOrText + " on screen:\n" + describe());
    }

    private View find(View view, String idOrText, int[] skip) {
        if (view.isShown() && (idOrText.equals(idName(view))
                || view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(idOrText)) && skip[0]-- == 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), idOrText, skip);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    /** Every text shown (dialog first), one a line, with the id of its view where it has one. */
    public String describe() {
        StringBuilder text = new StringBuilder();
        List<View> roots = roots();
        for (View root : roots) {
            if (roots.size() > 1 && root == roots.get(0)) {
                text.append("  [dialog]\n");
            }
            describe(root, text);
        }
        return text.toString();
    }

    private void describe(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        String id = idName(view);
        if (view instanceof TextView) {
            TextView field = (TextView) view;
            String shown = field.getText().toString();
            if (shown.isEmpty() && field.getHint() != null) {
                shown = "(" + field.getHint() + ")";
            }
            if (view instanceof CompoundButton) {
                shown = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + shown;
            }
            if (!shown.isEmpty() || id != null) {
                text.append("  ").append(id == null ? "" : id + ": ").append(shown.replace('\n', ' ').trim()).append('\n');
            }
        } else if (id != null && view instanceof ImageView && view.getBackground() instanceof ColorDrawable) {
            text.append("  ").append(id).append(String.format(": #%06X%n", 0xFFFFFF & ((ColorDrawable) view.getBackground()).getColor()));
        } else if (id != null && view.hasOnClickListeners()) {
            text.append("  [").append(id).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() >>> 24 != 0x7f) {
            return null;
        }
        return view.getResources().getResourceEntryName(view.getId());
    }

    private void print() {
        if (out == null) {
            return;
        }
        out.println("=== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : "") + " ===");
        out.print(describe());
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        }
        out.flush();
    }
}
