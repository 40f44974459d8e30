/*
 * Wraps one TextView reference given at construction, handed back by the getter and replaced by
 * the setter; the text inside is untouched.
 */
package apex.hrms.live.holder;

import android.widget.TextView;

    public class UserDropDownHolder {
        TextView txtName;

        public UserDropDownHolder(TextView txtName) {
            this.txtName = txtName;
        }

        public TextView getTxtName() {
            return txtName;
        }

        public void setTxtName(TextView txtName) {
            this.txtName = txtName;
        }

    }
