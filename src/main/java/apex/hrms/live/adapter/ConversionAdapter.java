/*
 * Binds a list of Conversion items to chat-style rows, showing either the "me" block or the
 * "opponent" block of each row by comparing the item's reply-by value with the user id stored in
 * preferances. getView inflates a row only when no recycled view is passed in, but looks up all
 * the child views again on every call. Every text field is either set or cleared on each call, so
 * a reused row shows only the current item. The list is kept by reference, so changes made to it
 * by the caller appear in the rows after the adapter is notified.
 */
package apex.hrms.live.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.TextView;

import apex.hrms.live.R;
import apex.hrms.live.model.Conversion;
import apex.hrms.live.util.preferances;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ConversionAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * Backing list shared with the caller; getCount and getItem index straight into it, so a
     * position outside 0..size-1 throws.
     */
    private ArrayList<Conversion> arraylist;

    public ConversionAdapter(Context context, ArrayList<Conversion> arraylist) {
        this.context = context;
        this.arraylist = arraylist;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The id is just the position, so an id names a different item once the list is reordered
        // or shortened.
        return position;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh Holder is built on every call and never stored as the view's tag; it only groups
        // the views looked up below for this one call.
        Holder holder = new Holder();
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null root, so no parent applies the layout_ attributes of the row's
            // root element.
            convertView = inflater.inflate(R.layout.list_item_conversion, null);
        }

        holder.text_message_me = (GridLayout) convertView.findViewById(R.id.text_message_me);
        holder.text_message_opponent = (GridLayout) convertView.findViewById(R.id.text_message_opponent);
        holder.txt_msg = (TextView) convertView.findViewById(R.id.txt_msg);
        holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
        holder.txt_opponent_name = (TextView) convertView.findViewById(R.id.txt_opponent_name);
        holder.txt_opponent_msg = (TextView) convertView.findViewById(R.id.txt_opponent_msg);
        holder.txt_opponent_time = (TextView) convertView.findViewById(R.id.txt_opponent_time);


        // When the item's reply-by value differs from the stored user id, the opponent grid is
        // shown; otherwise the own grid is. Exactly one of the two grids is visible afterwards.
        if (arraylist.get(position).getreplyBy() != preferances.getuserid(context)) {
            holder.text_message_me.setVisibility(View.GONE);
            holder.text_message_opponent.setVisibility(View.VISIBLE);

        } else {
            holder.text_message_opponent.setVisibility(View.GONE);
            holder.text_message_me.setVisibility(View.VISIBLE);
        }
        // The main message text falls back to the opponent message when the item's own message is
        // empty; getMessage must not return null, or isEmpty throws.
        if (!(arraylist.get(position).getMessage()).isEmpty()) {
            holder.txt_msg.setText(arraylist.get(position).getMessage());
        } else {
            holder.txt_msg.setText(arraylist.get(position).getOpponentMessage());
        }
        // Time text is set only when a reply date exists. Otherwise it is cleared, so a recycled
        // row keeps nothing of its previous item.
        if (!arraylist.get(position).getReplyDate().equals("")) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm a",
                    Locale.US);
            Date myDate = null;
            try {
                myDate = inputFormat.parse(arraylist.get(position).getDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
            if (myDate != null) {
                outputFormat.format(myDate);
            }
            // The label shows the reply date string as stored, wrapped in parentheses: a reply
            // date "R" is shown as "(R)".
            holder.txt_time.setText("(" + arraylist.get(position).getReplyDate() + ")");
        } else {
            holder.txt_time.setText("");
        }

        // The name and message are set when non-empty and cleared otherwise, as the time text is.
        if (!(arraylist.get(position).getOpponentName()).isEmpty()) {
            holder.txt_opponent_name.setText(arraylist.get(position).getOpponentName());
        } else {
            holder.txt_opponent_name.setText("");
        }
        if (!(arraylist.get(position).getOpponentMessage()).isEmpty()) {
            holder.txt_opponent_msg.setText(arraylist.get(position).getOpponentMessage());
        } else {
            holder.txt_opponent_msg.setText("");
        }
        // The opponent time uses the same reply-date test as the own time label, so both labels
        // are filled or both are cleared together.
        if (!arraylist.get(position).getReplyDate().equals("")) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/mm/yyyy hh:mm a",
                    Locale.US);
            Date myDate = null;
            try {
                myDate = inputFormat.parse(arraylist.get(position).getReplyDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/mm/yyyy");
            if (myDate != null) {
                outputFormat.format(myDate);
            }
            holder.txt_opponent_time.setText("(" + arraylist.get(position).getReplyDate() + ")");
        } else {
            holder.txt_opponent_time.setText("");
        }


        return convertView;
    }

    /**
     * Plain grouping of the row's two grids and five text views; it holds no data of its own.
     */
    public class Holder {
        GridLayout text_message_me, text_message_opponent;
        TextView txt_msg, txt_time, txt_opponent_name, txt_opponent_msg, txt_opponent_time;


    }
}
