/*
 * Fills one row for each UsersBonusDetailsClass with a stage name, labelled tour and sales counts,
 * and two pending counts. Views are cached in a UserBonusDetailsHolder kept in the row's tag. Each
 * bind rewrites every text and both colours, so recycled rows carry nothing over from their
 * earlier item. The pending counts are handled as strings and are coloured black only when they
 * are exactly "0.00", otherwise red.
 */
package apex.hrms.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import apex.hrms.live.R;
import apex.hrms.live.holder.UserBonusDetailsHolder;
import apex.hrms.live.model.UsersBonusDetailsClass;

import java.util.ArrayList;

public class UserBonusDetailsAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    private ArrayList<UsersBonusDetailsClass> arraylist;

    public UserBonusDetailsAdapter(Context context, ArrayList<UsersBonusDetailsClass> bonusdetailsArray) {
        mContext = context;
        arraylist = bonusdetailsArray;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        UserBonusDetailsHolder mHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_salestours_dash, null);
            TextView stagename = (TextView) convertView.findViewById(R.id.stagename);
            TextView usertourcount = (TextView) convertView.findViewById(R.id.tourcount);
            TextView usersalescount = (TextView) convertView.findViewById(R.id.salescount);
            TextView pendingtourcount = (TextView) convertView.findViewById(R.id.pendingtourcount);
            TextView pendingsalescount = (TextView) convertView.findViewById(R.id.pendingsalescount);
            mHolder = new UserBonusDetailsHolder(stagename,usertourcount,usersalescount,pendingtourcount,pendingsalescount);
            convertView.setTag(mHolder);

        } else {
            mHolder = (UserBonusDetailsHolder)convertView.getTag();
        }

        mHolder.getStageName().setText(arraylist.get(position).getStageName());
        // Each count is appended to a fixed label, so a tour count of 12 shows as "Tours 12".
        mHolder.getUserTourCount().setText("Tours " + arraylist.get(position).getTourCount());
        mHolder.getUserSalesCount().setText("Sales " + arraylist.get(position).getSalesCount());

        // The pending values are shown unchanged and are also compared as text below, so a null
        // value would throw at that comparison.
        mHolder.getPendingTourCount().setText(arraylist.get(position).getPendingUserTourCount());
        mHolder.getPendingSalesCount().setText(arraylist.get(position).getPendingUserSalesCount());

        // The match is on text, not on number: "0.00" is black, but "0", "0.0" or "0.000" count as
        // pending and turn red. Ignoring case has no effect on digits.
        if (arraylist.get(position).getPendingUserTourCount().equalsIgnoreCase("0.00"))
        {
            mHolder.getPendingTourCount().setTextColor(mContext.getResources().getColor(R.color.black));
        }
        else
        {
            mHolder.getPendingTourCount().setTextColor(mContext.getResources().getColor(R.color.red));
        }

        if (arraylist.get(position).getPendingUserSalesCount().equalsIgnoreCase("0.00"))
        {
            mHolder.getPendingSalesCount().setTextColor(mContext.getResources().getColor(R.color.black));
        }
        else
        {
            mHolder.getPendingSalesCount().setTextColor(mContext.getResources().getColor(R.color.red));
        }




        return convertView;
    }
}
