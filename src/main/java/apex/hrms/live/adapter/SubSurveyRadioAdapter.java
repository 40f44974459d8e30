/*
 * Shows survey answers as radio buttons with at most one selected, tracked by the index in
 * getPosition. A click listener, attached once per inflated row, reads the clicked row's position
 * from the button's tag, stores it as the selection and marks only that item as selected. getView
 * resets every item's selected flag from getPosition on each call and checks only the button at
 * that index, so the list and the buttons follow that one field.
 */
package apex.hrms.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import apex.hrms.live.R;
import apex.hrms.live.holder.SubSurveyRadioHolder;
import apex.hrms.live.model.SubSurveyClass;

import java.util.ArrayList;

public class SubSurveyRadioAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context mContext;
    private ArrayList<SubSurveyClass> arraylist;
    /**
     * getPosition is the selected index, shared between getView and the click listener; it starts
     * as the constructor's selectedposition1.
     */
    int selectedposition, getPosition;

    public SubSurveyRadioAdapter(Context context, ArrayList<SubSurveyClass> arraylist, int selectedposition1) {
        mContext = context;
        this.arraylist = arraylist;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getPosition = selectedposition1;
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
        SubSurveyRadioHolder item;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_survayradio, null);

            RadioButton rb_answer = (RadioButton) convertView.findViewById(R.id.lstradio);

            item = new SubSurveyRadioHolder(rb_answer);
            convertView.setTag(item);

            item.getRadio_anser().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioButton rb=(RadioButton)v;
                    // The tag holds the position set by the latest getView call for this row, so a
                    // reused button reports the answer it currently shows.
                    getPosition = (Integer) v.getTag();
                    SubSurveyClass ans;
                    ans = arraylist.get(getPosition);
                    notifyDataSetChanged();
                    ans.setIsselected(rb.isChecked());

                    // Clears every other item and selects the clicked one, keeping a single
                    // selection in the list.
                    for (int i = 0; i < arraylist.size(); i++) {
                        ans = arraylist.get(i);
                        if (i != getPosition) {
                            arraylist.get(i).setIsselected(false);
                        } else {
                            arraylist.get(i).setIsselected(true);
                        }
                    }
                }
            });

        } else {
            item = (SubSurveyRadioHolder) convertView.getTag();
        }
        SubSurveyClass ssc = arraylist.get(position);

        // Every bind rewrites all flags from getPosition. With four answers and getPosition 2, the
        // flags become false, false, true, false; an index outside the list leaves all of them
        // false.
        for (int i = 0; i < arraylist.size(); i++) {
            ssc = arraylist.get(i);
            if (i != getPosition) {
                arraylist.get(i).setIsselected(false);
            } else {
                arraylist.get(i).setIsselected(true);
            }
        }
        item.getRadio_anser().setText(arraylist.get(position).getAnswer());
        // Only the button at the selected index is checked, so a recycled row never stays checked
        // for the wrong answer.
        item.getRadio_anser().setChecked(position == getPosition);
        item.getRadio_anser().setTag(position);

        return convertView;
    }
}
