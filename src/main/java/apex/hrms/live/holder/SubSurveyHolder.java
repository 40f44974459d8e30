/*
 * Wraps one CheckBox reference given at construction; the getter returns it, the setter replaces
 * it, and its checked state is untouched.
 */
package apex.hrms.live.holder;

import android.widget.CheckBox;

public class SubSurveyHolder {
    CheckBox chck_answer;

    public SubSurveyHolder(CheckBox chck_answer) {
        this.chck_answer = chck_answer;
    }

    public CheckBox getChck_answer() {
        return chck_answer;
    }

    public void setChck_answer(CheckBox chck_answer) {
        this.chck_answer = chck_answer;
    }
}
