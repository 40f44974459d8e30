/*
 * Wraps one RadioButton reference given at construction; the getter returns it, the setter swaps
 * it, and the button's state is not touched here.
 */
package apex.hrms.live.holder;

import android.widget.RadioButton;

public class SubSurveyRadioHolder {
    RadioButton radio_anser;

    public SubSurveyRadioHolder(RadioButton radio_anser) {
        this.radio_anser = radio_anser;
    }

    public RadioButton getRadio_anser() {
        return radio_anser;
    }

    public void setRadio_anser(RadioButton radio_anser) {
        this.radio_anser = radio_anser;
    }
}
