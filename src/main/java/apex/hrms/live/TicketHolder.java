package apex.hrms.live;

import android.widget.TextView;

/**
 * Keeps the four text views of one ticket row; the constructor takes them in name, subject,
 * status, date order.
 */
public class TicketHolder {

    TextView txt_name, txt_subject, txt_status, txt_tcdt;

    public TicketHolder(TextView name, TextView subject, TextView status, TextView date) {
        txt_name = name;
        txt_subject = subject;
        txt_status = status;
        txt_tcdt = date;
    }

    public TextView getTxt_name() {
        return txt_name;
    }

    public TextView getTxt_subject() {
        return txt_subject;
    }

    public TextView getTxt_status() {
        return txt_status;
    }

    public TextView getTxt_tcdt() {
        return txt_tcdt;
    }
}
