/*
 * Carries references to five TextView widgets handed to the constructor, each with its own getter
 * and setter; the holder stores only the widget objects and sets no text itself.
 */
package apex.hrms.live.holder;

import android.widget.TextView;

public class UserBonusDetailsHolder {

    /**
     * Field names start with a capital, so in the constructor the capitalised name is the field
     * and the lowercase name is the parameter, with no this needed.
     */
    TextView StageName,UserTourCount,UserSalesCount,PendingTourCount,PendingSalesCount;

    /**
     * Parameters map one to one onto fields in the order listed, so argument order must match the
     * view meant for each slot.
     */
    public UserBonusDetailsHolder(TextView stageName, TextView userTourCount, TextView userSalesCount, TextView pendingTourCount, TextView pendingSalesCount) {
        StageName = stageName;
        UserTourCount = userTourCount;
        UserSalesCount = userSalesCount;
        PendingTourCount = pendingTourCount;
        PendingSalesCount = pendingSalesCount;
    }

    public TextView getStageName() {
        return StageName;
    }

    public void setStageName(TextView stageName) {
        StageName = stageName;
    }

    public TextView getUserTourCount() {
        return UserTourCount;
    }

    public void setUserTourCount(TextView userTourCount) {
        UserTourCount = userTourCount;
    }

    public TextView getUserSalesCount() {
        return UserSalesCount;
    }

    public void setUserSalesCount(TextView userSalesCount) {
        UserSalesCount = userSalesCount;
    }

    public TextView getPendingTourCount() {
        return PendingTourCount;
    }

    public void setPendingTourCount(TextView pendingTourCount) {
        PendingTourCount = pendingTourCount;
    }

    public TextView getPendingSalesCount() {
        return PendingSalesCount;
    }

    public void setPendingSalesCount(TextView pendingSalesCount) {
        PendingSalesCount = pendingSalesCount;
    }
}
