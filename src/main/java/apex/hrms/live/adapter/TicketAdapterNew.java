/*
 * Renders Ticket entries as rows of name, subject, date and status. It caches the four TextViews
 * in a TicketHolder stored as the row's tag, so recycled views skip the lookups. An empty field
 * hides its view with GONE instead of clearing its text. Every non-empty branch sets VISIBLE
 * again, so a recycled row never keeps a view that its earlier item hid. The name is also hidden
 * when it matches the user name read from preferances, ignoring case, and the status colour
 * depends on whether the status is "Open".
 */
package apex.hrms.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import apex.hrms.live.R;
import apex.hrms.live.TicketHolder;
import apex.hrms.live.model.Ticket;
import apex.hrms.live.util.preferances;

import java.util.ArrayList;

public class TicketAdapterNew extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    private ArrayList<Ticket> arraylist;

    public TicketAdapterNew(Context contx, ArrayList<Ticket> array) {
        context = contx;
        arraylist= array;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TicketHolder mHolder;

        if (convertView == null) {
            // Fetches the same inflater service the constructor already stored, then inflates the
            // ticket row layout.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_ticket, null);
            TextView name = (TextView)convertView.findViewById(R.id.txt_Name);
            TextView subject = (TextView)convertView.findViewById(R.id.txt_Subject);
            TextView txt_status = (TextView)convertView.findViewById(R.id.txt_Status);
            TextView date = (TextView)convertView.findViewById(R.id.txt_TctDt);

            mHolder = new TicketHolder(name,subject,txt_status,date);
            convertView.setTag(mHolder);
        } else {
            mHolder = (TicketHolder)convertView.getTag();
        }

        if(arraylist.get(position).getName().isEmpty())
        {
            mHolder.getTxt_name().setVisibility(View.GONE);
        }
        else
        {
            // For example, a ticket named "admin" shows no name when the stored user name is
            // "Admin", just as an empty name is hidden above.
            if(arraylist.get(position).getName().equalsIgnoreCase(preferances.getusername(context)))
            {
                mHolder.getTxt_name().setVisibility(View.GONE);
            }
            else
            {
                mHolder.getTxt_name().setVisibility(View.VISIBLE);
                mHolder.getTxt_name().setText(arraylist.get(position).getName());
            }

        }

        if(arraylist.get(position).getSubject().isEmpty())
        {
            mHolder.getTxt_subject().setVisibility(View.GONE);
        }
        else
        {
            mHolder.getTxt_subject().setVisibility(View.VISIBLE);
            mHolder.getTxt_subject().setText(arraylist.get(position).getSubject());
        }

        if(arraylist.get(position).getDate().isEmpty())
        {
            mHolder.getTxt_tcdt().setVisibility(View.GONE);
        }
        else
        {
            mHolder.getTxt_tcdt().setVisibility(View.VISIBLE);
            mHolder.getTxt_tcdt().setText(arraylist.get(position).getDate());
        }
        if(arraylist.get(position).getStatus().isEmpty())
        {
            mHolder.getTxt_status().setVisibility(View.GONE);
        }
        else
        {
            mHolder.getTxt_status().setVisibility(View.VISIBLE);
             mHolder.getTxt_status().setText(arraylist.get(position).getStatus());
            // Case is ignored, so "OPEN" and "open" both turn red. Every other non-empty status,
            // such as "Closed", gets the darkgreen colour resource.
            if (arraylist.get(position).getStatus().equalsIgnoreCase("Open")) {

                mHolder.getTxt_status().setTextColor(Color.RED);
            } else {
                mHolder.getTxt_status().setTextColor(context.getResources().getColor(R.color.darkgreen));
            }

        }


        return convertView;
    }

}
