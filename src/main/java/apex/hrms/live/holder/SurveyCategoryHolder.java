/*
 * Wraps a single TextView reference passed in at construction, exposed through one getter and one
 * setter and otherwise left untouched.
 */
package apex.hrms.live.holder;

import android.widget.TextView;

public class SurveyCategoryHolder {
    TextView txt_name;

    public SurveyCategoryHolder(TextView txt_name) {
        this.txt_name = txt_name;
    }

    public TextView getTxt_name() {
        return txt_name;
    }

    public void setTxt_name(TextView txt_name) {
        this.txt_name = txt_name;
    }
}
