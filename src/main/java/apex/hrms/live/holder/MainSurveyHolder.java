/*
 * Groups a TextView, a ListView and an EditText supplied by the caller, each returned by a getter
 * and replaced by a setter; nothing here reads input from or writes text to them.
 */
package apex.hrms.live.holder;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

public class MainSurveyHolder {

    TextView txt_qus;

    ListView lst_answers;

    /**
     * The only input field of the three; anything typed stays in the widget until a caller reads
     * it.
     */
    EditText edt_suggetion;

    public MainSurveyHolder(TextView txt_qus, ListView lst_answers, EditText edt_suggetion) {
        this.txt_qus = txt_qus;
        this.lst_answers = lst_answers;
        this.edt_suggetion = edt_suggetion;
    }

    public TextView getTxt_qus() {
        return txt_qus;
    }

    public void setTxt_qus(TextView txt_qus) {
        this.txt_qus = txt_qus;
    }

    public ListView getLst_answers() {
        return lst_answers;
    }

    public void setLst_answers(ListView lst_answers) {
        this.lst_answers = lst_answers;
    }

    public EditText getEdt_suggetion() {
        return edt_suggetion;
    }

    public void setEdt_suggetion(EditText edt_suggetion) {
        this.edt_suggetion = edt_suggetion;
    }
}
