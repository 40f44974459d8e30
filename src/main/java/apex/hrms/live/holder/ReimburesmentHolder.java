/*
 * Holds four TextView references passed to the constructor, with a getter and setter for each one;
 * the holder keeps the widget objects only and does not set or read any text on them.
 */
package apex.hrms.live.holder;

import android.widget.TextView;

public class ReimburesmentHolder {

    TextView txt_category,txt_amount, txt_reimburesmentdate,txt_empname;

    /**
     * Arguments are stored in the order given, so a caller swapping two views here would see text
     * land in the wrong slot with no error.
     */
    public ReimburesmentHolder(TextView txt_category, TextView txt_amount, TextView txt_reimburesmentdate, TextView txt_empname) {
        this.txt_category = txt_category;
        this.txt_amount = txt_amount;
        this.txt_reimburesmentdate = txt_reimburesmentdate;
        this.txt_empname = txt_empname;
    }

    public TextView getTxt_empname() {
        return txt_empname;
    }

    public void setTxt_empname(TextView txt_empname) {
        this.txt_empname = txt_empname;
    }

    public TextView getTxt_category() {
        return txt_category;
    }

    public void setTxt_category(TextView txt_category) {
        this.txt_category = txt_category;
    }

    public TextView getTxt_amount() {
        return txt_amount;
    }

    public void setTxt_amount(TextView txt_amount) {
        this.txt_amount = txt_amount;
    }

    public TextView getTxt_reimburesmentdate() {
        return txt_reimburesmentdate;
    }

    public void setTxt_reimburesmentdate(TextView txt_reimburesmentdate) {
        this.txt_reimburesmentdate = txt_reimburesmentdate;
    }
}
