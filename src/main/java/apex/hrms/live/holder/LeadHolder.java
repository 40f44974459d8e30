/*
 * Bundles three TextView references handed in by the caller, exposing each through a getter and
 * setter; it stores the widget objects only and never reads or changes their text.
 */
package apex.hrms.live.holder;

import android.widget.TextView;

public class LeadHolder {

    TextView Name,Desc,Date;

    public LeadHolder(TextView name, TextView desc, TextView date) {
        Name = name;
        Desc = desc;
        Date = date;
    }

    public TextView getName() {
        return Name;
    }

    public void setName(TextView name) {
        Name = name;
    }

    public TextView getDesc() {
        return Desc;
    }

    public void setDesc(TextView desc) {
        Desc = desc;
    }

    public TextView getDate() {
        return Date;
    }

    public void setDate(TextView date) {
        Date = date;
    }
}
