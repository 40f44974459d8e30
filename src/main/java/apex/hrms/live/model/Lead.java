/*
 * Holds four string fields for one record, set together by the constructor and each exposed
 * through a getter and setter; no parsing or validation takes place.
 */
package apex.hrms.live.model;

public class Lead {
    String LeadID;
    String Name;
    String Desc;
    /**
     * Kept as text, so any format check or ordering is left to the caller.
     */
    String Date;

    public Lead(String LeadID, String name, String desc ,String date) {
        this.LeadID = LeadID;
        Name = name;
        Desc = desc;
        Date = date;
    }

    public String getLeadID() {
        return LeadID;
    }

    public void setLeadID(String leadID) {
        LeadID = leadID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) { Date = date; }
}
