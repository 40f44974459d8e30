/*
 * Saves the marketing step's choices as name and id pairs in the wizard's shared file through
 * preferanceslead's package-level helpers, and stores the gift sections as one JSON string under
 * the key gift. savegift flattens each section and its gifts into JSON objects; getgift rebuilds
 * fresh MainGiftClass and SubGiftClass objects from that string, so changes to the returned
 * objects stay unsaved until savegift runs again. Unset ints read as 0 and unset strings as empty,
 * and preferanceslead.clear removes all of them.
 */
package apex.hrms.live.util;

import android.content.Context;

import apex.hrms.live.model.MainGiftClass;
import apex.hrms.live.model.SubGiftClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Step 3 of the lead wizard (marketing and gifts), kept in the wizard's SharedPreferences (see
 * preferanceslead).
 */
public class preferancesmarketing {

    /**
     * Only the name is kept here; its id goes through saveOpcnameid, and the two must be saved
     * together to stay in step.
     */
    public static void saveOpcname(Context context, String opcname) {
        preferanceslead.save(context, "Opcname", opcname);
    }

    public static String getOpcname(Context context) {
        return preferanceslead.get(context, "Opcname");
    }

    public static void saveOpcnameid(Context context, int opcnameid) {
        preferanceslead.save(context, "Opcnameid", opcnameid);
    }

    public static int getOpcnameid(Context context) {
        return preferanceslead.getInt(context, "Opcnameid");
    }

    public static void saveOpcLocation(Context context, String opclocation) {
        preferanceslead.save(context, "OpcLocation", opclocation);
    }

    public static String getOpcLocation(Context context) {
        return preferanceslead.get(context, "OpcLocation");
    }

    public static void saveOpclocationid(Context context, int opclocationid) {
        preferanceslead.save(context, "Opclocationid", opclocationid);
    }

    public static int getOpclocationid(Context context) {
        return preferanceslead.getInt(context, "Opclocationid");
    }

    /**
     * Kept as the text passed in, without parsing.
     */
    public static void saveDepositeamount(Context context, String depositeamount) {
        preferanceslead.save(context, "Depositeamount", depositeamount);
    }

    public static String getDepositeamount(Context context) {
        return preferanceslead.get(context, "Depositeamount");
    }

    public static void saveleadttype(Context context, String leadttype) {
        preferanceslead.save(context, "leadttype", leadttype);
    }

    public static String getleadttype(Context context) {
        return preferanceslead.get(context, "leadttype");
    }

    public static void saveleadttypeid(Context context, int leadttypeid) {
        preferanceslead.save(context, "leadttypeid", leadttypeid);
    }

    public static int getleadttypeid(Context context) {
        return preferanceslead.getInt(context, "leadttypeid");
    }

    public static void savecreditscoreid(Context context, int creditscoreid) {
        preferanceslead.save(context, "creditscoreid", creditscoreid);
    }

    public static int getcreditscoreid(Context context) {
        return preferanceslead.getInt(context, "creditscoreid");
    }

    public static void savecredittypeid(Context context, int credittypeid) {
        preferanceslead.save(context, "credittypeid", credittypeid);
    }

    public static int getcredittypeid(Context context) {
        return preferanceslead.getInt(context, "credittypeid");
    }

    public static void savepresentationtimeID(Context context, int presentationtimeid) {
        preferanceslead.save(context, "presentationtimeID", presentationtimeid);
    }

    public static int getpresentationtimeID(Context context) {
        return preferanceslead.getInt(context, "presentationtimeID");
    }

    /** Keeps every field of the gift sections and their gifts, as JSON. */
    public static void savegift(Context context, ArrayList<MainGiftClass> gifts) {
        // Each section becomes an object holding its own fields and a cls array of gift objects.
        JSONArray sections = new JSONArray();
        // A JSONException ends the loop: sections finished before it are still saved, while the
        // failing one and any after it are lost.
        try {
            for (MainGiftClass section : gifts) {
                JSONArray cls = new JSONArray();
                for (SubGiftClass gift : section.getCls()) {
                    // These key names must match the ones getgift reads, letter for letter, or
                    // getgift fails on the missing key.
                    cls.put(new JSONObject().put("ProjectGiftMappingDetailID", gift.getProjectGiftMappingDetailID())
                            .put("GiftListID", gift.getGiftListID()).put("SectionID", gift.getSectionID())
                            .put("GiftSectionCount", gift.getGiftSectionCount()).put("PrimeSection", gift.getPrimeSection())
                            .put("names", gift.getNames()).put("isselected", gift.isselected())
                            .put("quantity", gift.getQuantity()).put("giftid", gift.getGiftid()).put("rate", gift.getRate()));
                }
                sections.put(new JSONObject().put("mainid", section.getMainid()).put("sectionname", section.getSectionname())
                        .put("remarks", section.getRemarks()).put("cls", cls));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Written even for an empty list, as [], which getgift reads back as an empty list.
        preferanceslead.save(context, "gift", sections.toString());
    }

    /** The gift sections last saved, as new objects; an empty list when none were. */
    public static ArrayList<MainGiftClass> getgift(Context context) {
        ArrayList<MainGiftClass> gifts = new ArrayList<>();
        try {
            // The [] default makes a never-saved or cleared wizard yield an empty list instead of
            // an exception.
            JSONArray sections = new JSONArray(preferanceslead.prefs(context).getString("gift", "[]"));
            for (int i = 0; i < sections.length(); i++) {
                JSONObject section = sections.getJSONObject(i);
                JSONArray cls = section.getJSONArray("cls");
                ArrayList<SubGiftClass> subgifts = new ArrayList<>();
                for (int j = 0; j < cls.length(); j++) {
                    JSONObject gift = cls.getJSONObject(j);
                    // getInt, getBoolean and getString throw JSONException when a key is missing,
                    // which ends the whole parse.
                    subgifts.add(new SubGiftClass(gift.getInt("ProjectGiftMappingDetailID"), gift.getInt("GiftListID"),
                            gift.getInt("SectionID"), gift.getInt("GiftSectionCount"), gift.getInt("PrimeSection"),
                            gift.getString("names"), gift.getBoolean("isselected"), gift.getInt("quantity"),
                            gift.getInt("giftid"), gift.getString("rate")));
                }
                // A section is added only after all its gifts parsed, so each returned section is
                // complete.
                gifts.add(new MainGiftClass(section.getInt("mainid"), section.getString("sectionname"),
                        section.getString("remarks"), subgifts));
            }
        } catch (JSONException e) {
            // On a parse failure the sections read before the broken one are returned, and the
            // rest are skipped.
            e.printStackTrace();
        }
        return gifts;
    }
}
