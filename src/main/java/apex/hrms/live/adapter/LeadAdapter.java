/*
 * Shows Lead items as rows with a name, description and date, using the usual view-holder pattern.
 * getView inflates the row layout and finds its three text views only when no recycled view is
 * given, then stores them in a LeadHolder tag for reuse. All three texts are overwritten on every
 * call, so a reused row carries nothing from its previous item.
 */
package apex.hrms.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import apex.hrms.live.R;
import apex.hrms.live.holder.LeadHolder;
import apex.hrms.live.model.Lead;

import java.util.ArrayList;

public class LeadAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context mContext;
    private ArrayList<Lead> arraylist;

    public LeadAdapter(Context context, ArrayList<Lead> arraylist) {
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
        // The position doubles as the item id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LeadHolder item;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.leads_listitem, null);

            TextView nm = (TextView) convertView.findViewById(R.id.txt_name);
            TextView desc = (TextView) convertView.findViewById(R.id.txt_desc);
            TextView date = (TextView) convertView.findViewById(R.id.txt_date);

            // The holder is attached as the view's tag so that later calls with this recycled view
            // skip the findViewById lookups.
            item = new LeadHolder(nm, desc, date);
            convertView.setTag(item);

        } else {
            item = (LeadHolder) convertView.getTag();
        }

        // All three fields are set on every call, because a recycled row still shows the texts of
        // whichever item it last displayed.
        item.getName().setText(arraylist.get(position).getName());
        item.getDesc().setText(arraylist.get(position).getDesc());
        item.getDate().setText(arraylist.get(position).getDate());


        return convertView;

    }
}
