package apex.hrms.live.holder;

import android.widget.TextView;

/**
 * Holds the one text view of a notification row.
 */
public class NotificationHolder {

    TextView text;

    public NotificationHolder(TextView text) {
        this.text = text;
    }

    public TextView getText() {
        return text;
    }
}
