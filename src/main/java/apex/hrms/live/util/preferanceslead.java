/*
 * Keeps the wizard's values in one private SharedPreferences file. The package-level helpers
 * prefs, save, get and getInt are shared with preferancestour and preferancesmarketing, so all
 * three steps read and write the same file. Each save applies one edit on its own, and a read
 * right after it sees the new value because apply updates memory at once.
 */
package apex.hrms.live.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Step 1 of the lead wizard (name, e-mail, relationship), kept in SharedPreferences. The three
 * steps (preferanceslead, preferancestour, preferancesmarketing) share one file, which clear()
 * empties for a new lead.
 */
public class preferanceslead {

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("apex.hrms.live.lead", Context.MODE_PRIVATE);
    }

    static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    static void save(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Unset keys read as an empty string here and as 0 in getInt; a key must be read with the type
     * it was saved with, or SharedPreferences throws ClassCastException.
     */
    static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /** Empties all three steps of the wizard. */
    public static void clear(Context context) {
        // Removes every key in the file, including the tour and marketing ones and the saved
        // gifts.
        prefs(context).edit().clear().apply();
    }

    public static void savefirstname(Context context, String firstname) {
        save(context, "FirstName", firstname);
    }

    public static String getfirstname(Context context) {
        return get(context, "FirstName");
    }

    public static void savelastname(Context context, String lastname) {
        save(context, "LastName", lastname);
    }

    public static String getlastname(Context context) {
        return get(context, "LastName");
    }

    public static void saveemailid(Context context, String emailid) {
        save(context, "EmailID", emailid);
    }

    public static String getemailid(Context context) {
        return get(context, "EmailID");
    }

    public static void saverelationship(Context context, String relationship) {
        save(context, "Relationship", relationship);
    }

    public static String getrelationship(Context context) {
        return get(context, "Relationship");
    }

    /**
     * The name and its id are separate keys; a screen that changes the relationship must save both
     * to keep them in step.
     */
    public static void saverelationshipID(Context context, int relationshipid) {
        save(context, "RelationshipID", relationshipid);
    }

    public static int getrelationshipID(Context context) {
        return getInt(context, "RelationshipID");
    }
}
