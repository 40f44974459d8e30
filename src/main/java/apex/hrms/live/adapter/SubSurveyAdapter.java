/*
 * Shows survey answers as checkboxes and writes each box's checked state back into the matching
 * SubSurveyClass item, so the list itself records the selections. A single listener is attached
 * per inflated row, and it finds its item through the position that getView stores in the checkbox
 * tag. Because the tag is set before the checked state, the listener always updates the item the
 * row currently shows.
 */
package apex.hrms.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import apex.hrms.live.R;
import apex.hrms.live.holder.SubSurveyHolder;
import apex.hrms.live.model.SubSurveyClass;

import java.util.ArrayList;

public class SubSurveyAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context mContext;
    private ArrayList<SubSurveyClass> arraylist;

    public SubSurveyAdapter(Context context, ArrayList<SubSurveyClass> arraylist) {
        mContext = context;
        this.arraylist = arraylist;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return arraylist.size();
    }

    @Override
    public Object getItem(int position) {
        return arraylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        SubSurveyHolder item;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_survaycheckbox, null);

            CheckBox chck_answer = (CheckBox) convertView.findViewById(R.id.lstcheckBox);

            item = new SubSurveyHolder(chck_answer);
            convertView.setTag(item);

            // The listener is attached once per inflated row rather than once per bind, so it must
            // not capture position; it reads the row's current position from the checkbox tag
            // instead.
            item.getChck_answer().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int getPosition = (Integer) buttonView.getTag();
                    // Writes the new state into the model, so the selection survives the row being
                    // scrolled away and reused for another answer.
                    arraylist.get(getPosition).setIsselected(buttonView.isChecked());
                }
            });

        } else {
            item = (SubSurveyHolder) convertView.getTag();
        }

        item.getChck_answer().setText(arraylist.get(position).getAnswer());
        // The tag must be set before setChecked, because setChecked fires the listener above.
        // Otherwise a reused row would write the new state into the item it showed earlier.
        item.getChck_answer().setTag(position);
        // Restores the box from the model, so a recycled row shows this answer's state and not the
        // previous one.
        item.getChck_answer().setChecked(arraylist.get(position).isselected());

        return convertView;
    }
}
