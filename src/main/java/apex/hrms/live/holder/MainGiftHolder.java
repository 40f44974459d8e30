/*
 * Keeps references to two TextView widgets and one ListView passed to the constructor, with a
 * getter and setter for each; the holder stores the widgets as given and does not touch their
 * contents.
 */
package apex.hrms.live.holder;

import android.widget.ListView;
import android.widget.TextView;

public class MainGiftHolder {

    TextView txt_title,txt_remarks;

    /**
     * Whatever adapter or rows this list shows are set up by the caller, not here.
     */
    ListView lst_giftnames;

    public MainGiftHolder(TextView txt_title, TextView txt_remarks, ListView lst_giftnames) {
        this.txt_title = txt_title;
        this.txt_remarks = txt_remarks;
        this.lst_giftnames = lst_giftnames;
    }

    public TextView getTxt_title() {
        return txt_title;
    }

    public void setTxt_title(TextView txt_title) {
        this.txt_title = txt_title;
    }

    public TextView getTxt_remarks() {
        return txt_remarks;
    }

    public void setTxt_remarks(TextView txt_remarks) {
        this.txt_remarks = txt_remarks;
    }

    public ListView getLst_giftnames() {
        return lst_giftnames;
    }

    public void setLst_giftnames(ListView lst_giftnames) {
        this.lst_giftnames = lst_giftnames;
    }
}
