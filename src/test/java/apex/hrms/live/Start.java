/*
 * Runs the app by hand from a terminal. main runs this class's one test through JUnitCore, prints
 * the trace of any failure, and exits with 0 or 1. The test drives AppDriver without a rule,
 * printing every screen reached. It then reads commands from standard input until quit or end of
 * input. Each command maps onto one AppDriver call; a failed lookup or a bad argument prints its
 * message and the loop goes on.
 */
package apex.hrms.live;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (./start): launches splash under Robolectric against the service stand-in,
 * prints each screen it reaches, then takes commands from standard input, one a line:
 * type ID TEXT | click ID-OR-TEXT | item LIST-ID POSITION | pick DATE-OR-TIME | wait MILLIS | back | show | table NAME | quit
 * (table: the rows the service keeps in that table).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Going through JUnitCore lets the Robolectric runner build the Android environment the
        // test needs.
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver(System.out);
        // Called directly because no rule is in play here; after is called the same way once the
        // loop ends.
        app.before();
        System.out.println("HRMS service stand-in at " + app.service.url());
        app.launch(splash.class);
        app.advance(2500);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            // Split into at most three parts, so the text given to type keeps its spaces.
            String[] words = line.trim().split(" ", 3);
            System.out.println("> " + line.trim());
            try {
                switch (words[0]) {
                    case "type":
                        app.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "click":
                        // Takes everything after "click " so texts with spaces work; a bare
                        // "click" makes substring throw, and the catch below prints it.
                        app.click(line.trim().substring(6));
                        break;
                    case "item":
                        app.item(words[1], Integer.parseInt(words[2]));
                        break;
                    case "pick":
                        app.pick(words[1]);
                        break;
                    case "wait":
                        app.advance(Long.parseLong(words[1]));
                        break;
                    case "back":
                        app.back();
                        break;
                    case "show":
                        System.out.print(app.describe());
                        break;
                    case "table":
                        app.service.table(words[1]).forEach(row -> System.out.println("  " + row));
                        break;
                    default:
                        System.out.println("commands: type ID TEXT | click ID-OR-TEXT | item LIST-ID POSITION | pick DATE-OR-TIME | wait MILLIS | back | show | table NAME | quit");
                }
            } catch (AssertionError | RuntimeException e) {
                System.out.println("  " + e.getMessage());
            }
        }
        app.after();
    }
}
