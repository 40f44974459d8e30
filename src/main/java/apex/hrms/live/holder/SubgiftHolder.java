/*
 * Pairs a CheckBox with an EditText, both supplied by the caller and each reachable through its
 * own getter and setter.
 */
package apex.hrms.live.holder;

import android.widget.CheckBox;
import android.widget.EditText;

public class SubgiftHolder {

    CheckBox chck_names;

    /**
     * Text typed here stays as widget text; nothing in this class parses or checks it.
     */
    EditText edt_qty;

    public SubgiftHolder(CheckBox chck_names, EditText edt_qty) {
        this.chck_names = chck_names;
        this.edt_qty = edt_qty;
    }

    public CheckBox getChck_names() {
        return chck_names;
    }

    public EditText getEdt_qty() {
        return edt_qty;
    }

    public void setEdt_qty(EditText edt_qty) {
        this.edt_qty = edt_qty;
    }

    public void setChck_names(CheckBox chck_names) {
        this.chck_names = chck_names;
    }

}
