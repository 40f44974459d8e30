/*
 * Shows NotificationClass items as single-text rows and gives the first row a teal background
 * while all other rows get white. The row view and its NotificationHolder are created once per
 * inflated view and reused through the view tag. Only the constructor that takes a list makes an
 * adapter that can actually show rows.
 */
package apex.hrms.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import apex.hrms.live.R;
import apex.hrms.live.holder.NotificationHolder;
import apex.hrms.live.model.NotificationClass;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter {

    LayoutInflater inflater;
    TextView txtproduct, txtreceivedAt, txtbidId, txtsatus;
    private Context context;
    private ArrayList<NotificationClass> arraylist;

    public NotificationAdapter(Context context, ArrayList<NotificationClass> arraylist) {
        this.context = context;
        this.arraylist = arraylist;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Sets only the context; the list and inflater stay null, so an adapter built this way cannot
     * serve getCount or getView.
     */
    public NotificationAdapter(Context context) {
        this.context = context;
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

    // binding list items through the view holder
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NotificationHolder item;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.notifications_listitem, null);
            TextView textnotification = (TextView) convertView.findViewById(R.id.txt_noti);

            // The holder wraps the single text view and is kept as the row's tag, so a recycled
            // row skips findViewById.
            item = new NotificationHolder(textnotification);
            convertView.setTag(item);
        } else {
            item = (NotificationHolder) convertView.getTag();
        }

        item.getText().setText(arraylist.get(position).getSpifNotification());
        // first item is highlighted, the rest get a white background
        if (position == 0) {
            // Both branches set a colour, so a row that showed position 0 and is then reused for a
            // later position goes back to white.
            item.getText().setBackgroundColor(context.getResources().getColor(R.color.floroteal));
        } else {
            item.getText().setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        return convertView;
    }
}
