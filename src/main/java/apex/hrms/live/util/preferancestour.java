/*
 * Saves the tour step's values in the wizard's shared file through preferanceslead's package-level
 * helpers; each save and get is a single key write or read with no checks. Picked entries are kept
 * as a shown name plus an id under separate keys (prospect type, tour time, pickup, hotel,
 * cruise), while dates, times and the room number are plain strings in whatever form the screen
 * passes. Unset values read as an empty string or 0, which is also what preferanceslead.clear
 * leaves.
 */
package apex.hrms.live.util;

import android.content.Context;

/**
 * Step 2 of the lead wizard (tour), kept in the wizard's SharedPreferences (see preferanceslead).
 * saveBookDate/getBookingDate and saveCruiseID/getcruiseID are one value each.
 */
public class preferancestour {

    /**
     * The id and the name below are separate keys; a screen that changes the prospect type must
     * save both to keep them in step.
     */
    public static void saveTypeofProspectID(Context context, int typeofprospectid) {
        preferanceslead.save(context, "TypeofProspectID", typeofprospectid);
    }

    public static int getTypeofProspectID(Context context) {
        return preferanceslead.getInt(context, "TypeofProspectID");
    }

    public static void saveTypeofProspectName(Context context, String typeofprospectname) {
        preferanceslead.save(context, "TypeofProspectName", typeofprospectname);
    }

    public static String getTypeofProspectName(Context context) {
        return preferanceslead.get(context, "TypeofProspectName");
    }

    public static void saveTourDate(Context context, String tourdate) {
        preferanceslead.save(context, "TourDate", tourdate);
    }

    public static String getTourDate(Context context) {
        return preferanceslead.get(context, "TourDate");
    }

    public static void saveTourTime(Context context, String tourtime) {
        preferanceslead.save(context, "TourTime", tourtime);
    }

    public static String getTourTime(Context context) {
        return preferanceslead.get(context, "TourTime");
    }

    /**
     * Pairs with TourTime; an unset slot reads as 0.
     */
    public static void saveTourTimeID(Context context, int tourtimeid) {
        preferanceslead.save(context, "TourTimeID", tourtimeid);
    }

    public static int getTourTimeID(Context context) {
        return preferanceslead.getInt(context, "TourTimeID");
    }

    public static void savePickUp(Context context, String pickup) {
        preferanceslead.save(context, "PickUp", pickup);
    }

    public static String getPickUp(Context context) {
        return preferanceslead.get(context, "PickUp");
    }

    public static void savePickUpID(Context context, int pickupid) {
        preferanceslead.save(context, "PickUpID", pickupid);
    }

    public static int getPickUpID(Context context) {
        return preferanceslead.getInt(context, "PickUpID");
    }

    /**
     * A plain string, unlike the pickup choice, which has both a name and an id.
     */
    public static void savePickUptime(Context context, String pickuptime) {
        preferanceslead.save(context, "PickUptime", pickuptime);
    }

    public static String getPickUptime(Context context) {
        return preferanceslead.get(context, "PickUptime");
    }

    public static void saveHotelName(Context context, String hotelname) {
        preferanceslead.save(context, "HotelName", hotelname);
    }

    public static String getHotelName(Context context) {
        return preferanceslead.get(context, "HotelName");
    }

    public static void saveHotelID(Context context, int hotelid) {
        preferanceslead.save(context, "HotelID", hotelid);
    }

    public static int getHotelID(Context context) {
        return preferanceslead.getInt(context, "HotelID");
    }

    /**
     * Kept as text, so a room number with letters or leading zeros survives unchanged.
     */
    public static void saveRoomNo(Context context, String roomno) {
        preferanceslead.save(context, "RoomNo", roomno);
    }

    public static String getRoomNo(Context context) {
        return preferanceslead.get(context, "RoomNo");
    }

    public static void saveCruiseName(Context context, String cruisename) {
        preferanceslead.save(context, "CruiseName", cruisename);
    }

    public static String getCruiseName(Context context) {
        return preferanceslead.get(context, "CruiseName");
    }

    public static void saveCruiseID(Context context, int cruiseid) {
        preferanceslead.save(context, "CruiseID", cruiseid);
    }

    public static int getcruiseID(Context context) {
        return preferanceslead.getInt(context, "CruiseID");
    }

    /**
     * The key BookDate is what getBookingDate reads; renaming it on one side only would make the
     * getter return an empty string.
     */
    public static void saveBookDate(Context context, String bookdate) {
        preferanceslead.save(context, "BookDate", bookdate);
    }

    public static String getBookingDate(Context context) {
        return preferanceslead.get(context, "BookDate");
    }

    /**
     * No id key goes with the booking time, only this string.
     */
    public static void saveBookTime(Context context, String booktime) {
        preferanceslead.save(context, "BookTime", booktime);
    }

    public static String getBookTime(Context context) {
        return preferanceslead.get(context, "BookTime");
    }
}
