/*
 * Carries fourteen string fields for a bonus entry and one user's progress, set together by the
 * constructor with a getter and setter for each; dates, counts and amounts all stay as text.
 */
package apex.hrms.live.model;

public class UsersBonusDetailsClass {

    /**
     * All fourteen fields default to empty strings, yet the only constructor assigns every one
     * from its arguments, so a null argument leaves its field null rather than empty.
     */
    String ID="",BonusType="",FromDate="",ToDate="",StageName="",TourCount="",SalesCount="",Amount="",UserID="",UserName="",UserTourCount="",UserSalesCount="",PendingUserTourCount="",PendingUserSalesCount="";

    /**
     * Parameters arrive in the same order as the field declarations; ID is the only one needing
     * this, because only its parameter spells the field name exactly.
     */
    public UsersBonusDetailsClass(String ID, String bonusType, String fromDate, String toDate, String stageName, String tourCount, String salesCount, String amount, String userID, String userName, String userTourCount, String userSalesCount, String pendingUserTourCount, String pendingUserSalesCount) {
        this.ID = ID;
        BonusType = bonusType;
        FromDate = fromDate;
        ToDate = toDate;
        StageName = stageName;
        // TourCount and SalesCount are kept beside the user and pending counts as separate
        // strings; nothing here derives one from another, so any totals or differences must be
        // computed and kept consistent by the caller.
        TourCount = tourCount;
        SalesCount = salesCount;
        Amount = amount;
        UserID = userID;
        UserName = userName;
        UserTourCount = userTourCount;
        UserSalesCount = userSalesCount;
        PendingUserTourCount = pendingUserTourCount;
        PendingUserSalesCount = pendingUserSalesCount;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getBonusType() {
        return BonusType;
    }

    public void setBonusType(String bonusType) {
        BonusType = bonusType;
    }

    /**
     * From and to dates are plain strings, so nothing checks that FromDate comes before ToDate or
     * that either is a valid date.
     */
    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public String getStageName() {
        return StageName;
    }

    public void setStageName(String stageName) {
        StageName = stageName;
    }

    public String getTourCount() {
        return TourCount;
    }

    public void setTourCount(String tourCount) {
        TourCount = tourCount;
    }

    public String getSalesCount() {
        return SalesCount;
    }

    public void setSalesCount(String salesCount) {
        SalesCount = salesCount;
    }

    /**
     * Amount is text; a caller that sums amounts must parse each one and handle empty or
     * non-numeric values itself.
     */
    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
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

    public String getPendingUserTourCount() {
        return PendingUserTourCount;
    }

    public void setPendingUserTourCount(String pendingUserTourCount) {
        PendingUserTourCount = pendingUserTourCount;
    }

    public String getPendingUserSalesCount() {
        return PendingUserSalesCount;
    }

    public void setPendingUserSalesCount(String pendingUserSalesCount) {
        PendingUserSalesCount = pendingUserSalesCount;
    }

}
