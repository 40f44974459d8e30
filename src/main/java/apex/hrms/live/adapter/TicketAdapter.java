/*
 * Renders Ticket entries as rows showing name, subject, date and status. Recycled views are
 * reused, but on each getView call the row's TextViews are looked up again into a new Holder,
 * which is never stored on the view. The name is hidden for tickets whose name matches the user
 * name read from preferances, ignoring case. The status text is coloured by whether it equals
 * "Open".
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
import apex.hrms.live.model.Ticket;
import apex.hrms.live.util.preferances;

import java.util.ArrayList;

public class TicketAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    private ArrayList<Ticket> arraylist;

    public TicketAdapter(Context contx, ArrayList<Ticket> array) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new Holder is built on every call, so it only groups the four lookups below for this
        // one bind.
        Holder holder=new Holder();
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_ticket, null);
        }
        holder.txt_Subject = (TextView) convertView.findViewById(R.id.txt_Subject);
        holder.txt_TctDt = (TextView) convertView.findViewById(R.id.txt_TctDt);
        holder.txt_Status = (TextView) convertView.findViewById(R.id.txt_Status);
        holder.txt_Name= (TextView) convertView.findViewById(R.id.txt_Name);

        // An empty field clears its view's text, so a recycled row shows nothing of its previous item.
        if (!arraylist.get(position).getName().isEmpty())
        {
            // A ticket whose name matches the user name, for example "admin" against "Admin",
            // hides the name view. Any other name makes the view visible again, which undoes a
            // GONE left over from a recycled row.
            if(arraylist.get(position).getName().equalsIgnoreCase(preferances.getusername(context)) )
            {
                holder.txt_Name.setVisibility(View.GONE);
            }
            else
            {
                holder.txt_Name.setVisibility(View.VISIBLE);
                holder.txt_Name.setText(arraylist.get(position).getName());
            }
        } else {
            // This branch leaves visibility as it was, so a row recycled from the user's own
            // ticket keeps its name view GONE.
            holder.txt_Name.setText("");
        }

        if (!arraylist.get(position).getSubject().isEmpty()) {
            holder.txt_Subject.setText(arraylist.get(position).getSubject());
        } else {
            holder.txt_Subject.setText("");
        }
        if (!arraylist.get(position).getDate().isEmpty()) {
            holder.txt_TctDt.setText(arraylist.get(position).getDate());
        } else {
            holder.txt_TctDt.setText("");
        }
        if (!arraylist.get(position).getStatus().isEmpty()) {
            holder.txt_Status.setText(arraylist.get(position).getStatus());
            // Any other status, such as "Closed", is shown in the darkgreen colour resource. An
            // empty status clears the text but keeps the colour from the row's previous item.
            if (arraylist.get(position).getStatus().equalsIgnoreCase("Open")) {

                holder.txt_Status.setTextColor(Color.RED);
            } else {
                holder.txt_Status.setTextColor(context.getResources().getColor(R.color.darkgreen));
            }
        } else {
            holder.txt_Status.setText("");
        }

        return convertView;
    }
    public class Holder
    {
        TextView txt_Subject,txt_TctDt,txt_Status,txt_Name;
    }
}
