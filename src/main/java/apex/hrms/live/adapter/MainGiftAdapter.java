/*
 * Adapts a list of gift sections for a ListView, each row showing the section's name, its remarks
 * and a nested list of its gifts. getView reuses rows through a MainGiftHolder kept in the view's
 * tag. Each time, it gives the inner list a fresh SubgiftAdapter over that section's own list,
 * then sets the inner list's height to the sum of its rows.
 */
package apex.hrms.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import apex.hrms.live.R;
import apex.hrms.live.holder.MainGiftHolder;
import apex.hrms.live.model.MainGiftClass;

import java.util.ArrayList;

/**
 * Gift section rows: the section's title and remarks, and its gifts in an inner list through
 * SubgiftAdapter, which edits the caller's SubGiftClass objects in place.
 */
public class MainGiftAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    private ArrayList<MainGiftClass> arraylist;

    public MainGiftAdapter(Context context, ArrayList<MainGiftClass> arraylist) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        MainGiftHolder mHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the root gets no layout params from the outer list;
            // the holder stored as the tag spares later calls their findViewById lookups.
            convertView = inflater.inflate(R.layout.listitem_giftmain, null);
            mHolder = new MainGiftHolder((TextView) convertView.findViewById(R.id.txt_title),
                    (TextView) convertView.findViewById(R.id.txt_remarks),
                    (ListView) convertView.findViewById(R.id.lst_giftnames));
            convertView.setTag(mHolder);
        } else {
            mHolder = (MainGiftHolder) convertView.getTag();
        }

        mHolder.getTxt_title().setText(arraylist.get(position).getSectionname());
        mHolder.getTxt_remarks().setText(arraylist.get(position).getRemarks());

        ListView lst_giftnames = mHolder.getLst_giftnames();
        // A new adapter on every bind, since a recycled row may last have shown another section.
        SubgiftAdapter adapter = new SubgiftAdapter(mContext, arraylist.get(position).getCls());
        lst_giftnames.setAdapter(adapter);
        // The row is measured unbounded, where a ListView shows one row only, so the inner list
        // gets the height of all its rows.
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, lst_giftnames);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural height.
            row.measure(0, 0);
            // For example, three rows of 60 px with a 2 px divider give 3 × 62 = 186 px; a divider
            // is counted after the last row as well.
            height += row.getMeasuredHeight() + lst_giftnames.getDividerHeight();
        }
        lst_giftnames.getLayoutParams().height = height;
        return convertView;
    }
}
