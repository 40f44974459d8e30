package apex.hrms.live.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session, kept in SharedPreferences: token, user, project, login status
 * and the ids one screen hands to the next.
 */
public class preferances {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("apex.hrms.live.session", Context.MODE_PRIVATE);
    }

    private static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    private static void save(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void saveAuthenticationTocken(Context context, String tocken) {
        save(context, "AuthenticationTocken", tocken);
    }

    public static String getAuthenticationTocken(Context context) {
        return prefs(context).getString("AuthenticationTocken", "");
    }

    /** "true" when signed in; "false" or "logout" otherwise. */
    public static void saveLoginStatus(Context context, String status) {
        save(context, "LoginStatus", status);
    }

    public static String getLoginStatus(Context context) {
        return prefs(context).getString("LoginStatus", "false");
    }

    public static void saveuserid(Context context, int userid) {
        save(context, "UserID", userid);
    }

    public static int getuserid(Context context) {
        return prefs(context).getInt("UserID", 0);
    }

    public static void saveusername(Context context, String username) {
        save(context, "UserName", username);
    }

    public static String getusername(Context context) {
        return prefs(context).getString("UserName", "");
    }

    public static void saveuseremail(Context context, String email) {
        save(context, "UserEmail", email);
    }

    public static String getuseremail(Context context) {
        return prefs(context).getString("UserEmail", "");
    }

    public static void saveprojectid(Context context, int projectid) {
        save(context, "ProjectID", projectid);
    }

    public static int getprojectid(Context context) {
        return prefs(context).getInt("ProjectID", 0);
    }

    /** The lead that the lead screens work on; 0 for a new lead. */
    public static void saveLeadId(Context context, int leadid) {
        save(context, "LeadID", leadid);
    }

    public static int getLeadId(Context context) {
        return prefs(context).getInt("LeadID", 0);
    }

    /** The survey picked in the survey list, which SurvayQuestionAnswer loads and answers. */
    public static void savesurvayid(Context context, int survayid) {
        save(context, "SurvayID", survayid);
    }

    public static int getsurvayid(Context context) {
        return prefs(context).getInt("SurvayID", 0);
    }
}
