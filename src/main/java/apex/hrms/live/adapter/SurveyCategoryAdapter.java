/*
 * Shows the name of each SurveyCategoryClass in a header row that holds a single TextView. A row
 * is inflated and tagged with a SurveyCategoryHolder only when no recycled view is offered, and
 * recycled rows reuse the holder from the tag. Every bind overwrites the name, so no text from the
 * earlier item remains.
 */
package apex.hrms.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import apex.hrms.live.R;
import apex.hrms.live.holder.SurveyCategoryHolder;
import apex.hrms.live.model.SurveyCategoryClass;

import java.util.ArrayList;

public class SurveyCategoryAdapter extends BaseAdapter {


    Context mContext;
    LayoutInflater inflater;

    private ArrayList<SurveyCategoryClass> arraylist;

    public SurveyCategoryAdapter(Context context, ArrayList<SurveyCategoryClass> categoryArray) {
        mContext = context;
        arraylist = categoryArray;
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
        // The id is just the position, so it changes whenever items are reordered or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SurveyCategoryHolder mHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.survey_questions_headerlistitem, null);
            TextView nm = (TextView) convertView.findViewById(R.id.txt_categoryvalue);
            mHolder = new SurveyCategoryHolder(nm);
            convertView.setTag(mHolder);
        } else {
            mHolder = (SurveyCategoryHolder)convertView.getTag();
        }

        mHolder.getTxt_name().setText(arraylist.get(position).getName());


        return convertView;
    }
}
