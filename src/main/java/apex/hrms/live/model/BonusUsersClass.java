/*
 * Plain value object holding six string fields filled by the constructor, each with a getter and
 * setter; counts are stored as text and nothing here parses or checks them.
 */
package apex.hrms.live.model;

public class BonusUsersClass {

    /**
     * Each field starts as an empty string, but the constructor overwrites all six with its
     * arguments, so a null argument leaves that field null.
     */
    String ID="",Name="",UserTourCount="",UserSalesCount="",TotalTourCount="",TotalSalesCount="";

    /**
     * The parameter named ID matches the field exactly, hence this.ID; the others differ by case
     * and assign directly.
     */
    public BonusUsersClass(String ID, String name, String userTourCount, String userSalesCount, String totalTourCount, String totalSalesCount) {
        this.ID = ID;
        Name = name;
        UserTourCount = userTourCount;
        UserSalesCount = userSalesCount;
        TotalTourCount = totalTourCount;
        TotalSalesCount = totalSalesCount;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUserTourCount() {
        return UserTourCount;
    }

    public void setUserTourCount(String userTourCount) {
        UserTourCount = userTourCount;
    }

    public String getUserSalesCount() {
        return UserSalesCount;
    }

    public void setUserSalesCount(String userSalesCount) {
        UserSalesCount = userSalesCount;
    }

    public String getTotalTourCount() {
        return TotalTourCount;
    }

    public void setTotalTourCount(String totalTourCount) {
        TotalTourCount = totalTourCount;
    }

    public String getTotalSalesCount() {
        return TotalSalesCount;
    }

    public void setTotalSalesCount(String totalSalesCount) {
        TotalSalesCount = totalSalesCount;
    }
}
