package apex.hrms.live.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The HRMS web service's address and method names, and small helpers the screens share.
 */
public class Utility {

    /** The SOAP endpoint. Defaults to this machine; the system property hrms.url points it elsewhere. */
    public static String URL = System.getProperty("hrms.url", "http://127.0.0.1:8085/HRMSService.asmx");

    public static final String METHOD_GET_VERSIONCODE = "GetVersionCode";
    public static final String METHOD_LOGIN = "Login";
    public static final String METHOD_LOGOUT = "Logout";
    public static final String GET_RELATIONSHIP = "GetRelationship";
    public static final String GET_PROSPECT = "GetProspectType";
    public static final String GET_TOURTIME = "GetTourTime";
    public static final String GET_PICKUP = "GetPickup";
    public static final String GET_HOTELS = "GetHotels";
    public static final String GET_CREDITTYPE = "GetCreditType";
    public static final String GET_CREDITSCORE = "GetCreditScore";
    public static final String GET_PRESENTATION_TIME = "GetPresentationTime";
    public static final String METHOD_GETOPCNAME = "GetOPCName";
    public static final String GET_LEADTYPE = "GetLeadType";
    public static final String GET_OPCLOCATION_EDITBYLEADTYPE = "GetOPCLocationByLeadType";
    public static final String METHOD_GET_GIFTDETAILS_BY_CHANNEL_ID = "GetGiftDetailsByChannelID";
    public static final String METHOD_GET_GIFTDETAILS_BY_LEAD_ID = "GetGiftDetailsByLeadID";
    public static final String METHOD_GETLEADCOUNT = "GetLeadCount";
    public static final String INSERT_UPDATELEAD_V1 = "InsertUpdateLead_V1";
    public static final String GET_LEADS_BYID = "GetLeadsByID";
    public static final String GET_LEADS = "GetLeads";
    public static final String CHECKLEADEXIST = "CheckLeadExist";
    public static final String METHOD_GET_HELPDESK_CATEGORY = "GetHelpDeskCategory";
    public static final String INSERT_HELPDESK_TICKET = "InsertHelpDeskTicket";
    public static final String GET_HELPDESK_TICKETS = "GetHelpDeskTickets";
    public static final String GET_SURVAYQUESTIONBYCATEGORYID = "GetSurveyQuestionByCategoryID";
    public static final String INSERTSURVEYHEADER = "InsertSurveyHeader";
    public static final String INSERTSURVEYQUSANS = "InsertSurveyQusAns";
    public static final String GET_SURVAYCATEGORY = "GetSurveyCategory";

    /**
     * Sends the request (.NET style, SOAP action: its namespace and method name) to URL and returns
     * the reply's body, or null when the call failed or the reply was a fault.
     */
    public static SoapObject call(SoapObject request) {
        SoapSerializationEnvelope mySoapEnvelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        mySoapEnvelop.dotNet = true;
        mySoapEnvelop.setOutputSoapObject(request);
        try {
            new HttpTransportSE(URL).call(request.getNamespace() + request.getName(), mySoapEnvelop);
            return (SoapObject) mySoapEnvelop.bodyIn;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The rows of a reply's Result: its data element (index 2), the diffgram, then the row container. */
    public static SoapObject rows(SoapObject result) {
        return (SoapObject) ((SoapObject) ((SoapObject) result.getProperty(2)).getProperty(1)).getProperty(0);
    }

    /** True when the device reports a connected network. */
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Cancels the app's pending alarm, if one is set, when the user logs out. */
    public static void cancelalarm(Context context) {
        Intent intent = new Intent(context.getPackageName() + ".ALARM");
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE);
        if (pending != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
            pending.cancel();
        }
    }

    /** A picked time as "HH:mm", the form the tour screens store. */
    public static String getFormattedTime(int hourOfDay, int minute) {
        return String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
    }
}
