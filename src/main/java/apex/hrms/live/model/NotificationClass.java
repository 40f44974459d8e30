/*
 * Holds five string fields set together by the constructor, each with a getter and setter; amounts
 * and names are kept as text and nothing here parses or formats them.
 */
package apex.hrms.live.model;

public class NotificationClass {

        String UserName;
        String ID;
        String WeekName;
        String SpifAmount;
        String SpifNotification;

    /**
     * Only the ID parameter has its field's exact name, which is why only that assignment needs
     * this; the rest differ by the case of the first letter.
     */
    public NotificationClass(String userName, String ID, String weekName, String spifAmount, String spifNotification) {
        UserName = userName;
        this.ID = ID;
        WeekName = weekName;
        SpifAmount = spifAmount;
        SpifNotification = spifNotification;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getWeekName() {
        return WeekName;
    }

    public void setWeekName(String weekName) {
        WeekName = weekName;
    }

    public String getSpifAmount() {
        return SpifAmount;
    }

    public void setSpifAmount(String spifAmount) {
        SpifAmount = spifAmount;
    }

    public String getSpifNotification() {
        return SpifNotification;
    }

    public void setSpifNotification(String spifNotification) {
        SpifNotification = spifNotification;
    }
}
