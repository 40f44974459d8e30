package apex.hrms.live;

import android.widget.TextView;

/**
 * Holds the four text views of one ticket row (TicketAdapterNew imports it from this package).
 */
public class TicketHolder {

    TextView txt_name, txt_subject, txt_status, txt_tcdt;

    public TicketHolder(TextView txt_name, TextView txt_subject, TextView txt_status, TextView txt_tcdt) {
        this.txt_name = txt_name;
        this.txt_subject = txt_subject;
        this.txt_status = txt_status;
        this.txt_tcdt = txt_tcdt;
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
