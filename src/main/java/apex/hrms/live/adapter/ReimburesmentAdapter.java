/*
 * Lists reimbursement entries, showing the category, amount, date and employee name in each row. A
 * ReimburesmentHolder is built once per inflated row and stored as the view's tag, and later calls
 * reuse the row and its holder. getView then writes all four fields from the item at that
 * position, so a reused row shows nothing from its previous entry.
 */
package apex.hrms.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import apex.hrms.live.R;
import apex.hrms.live.holder.ReimburesmentHolder;
import apex.hrms.live.model.ReimbursementClass;

import java.util.ArrayList;

public class ReimburesmentAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context mContext;
    private ArrayList<ReimbursementClass> arraylist;

    public ReimburesmentAdapter(Context context, ArrayList<ReimbursementClass> arraylist) {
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

        // The holder is taken from the tag of a recycled view, or created together with a newly
        // inflated one.
        ReimburesmentHolder item;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_reimbursement, null);

            TextView category = (TextView) convertView.findViewById(R.id.txt_lire_category);
            TextView amount = (TextView) convertView.findViewById(R.id.txt_lire_amount);
            TextView reimburesmentdate = (TextView) convertView.findViewById(R.id.txt_lire_reimburesmentdate);
            TextView empname = (TextView) convertView.findViewById(R.id.txt_lire_empname);

            // The four text views are looked up once here; rows passed back as convertView already
            // have them in their tag.
            item = new ReimburesmentHolder(category, amount, reimburesmentdate, empname);
            convertView.setTag(item);

        } else {
            item = (ReimburesmentHolder) convertView.getTag();
        }

        // Each of the four texts is rewritten on every call, because a recycled row still holds
        // the values of the entry it last displayed.
        item.getTxt_category().setText(arraylist.get(position).getCategory());
        item.getTxt_amount().setText(arraylist.get(position).getAmount());
        item.getTxt_reimburesmentdate().setText(arraylist.get(position).getReimbursemnetdate());
        item.getTxt_empname().setText(arraylist.get(position).getEmpname());

        return convertView;
    }
}
