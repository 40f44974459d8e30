/*
 * Binds a list of SubGiftClass items to rows that each hold a checkbox and a quantity field, and
 * writes the user's edits straight back into that same list. getView inflates a row only when no
 * recycled view is offered. It then stores a SubgiftHolder in the view's tag and attaches one
 * checkbox listener and one text watcher that last as long as the row. Because rows are reused
 * across positions, the listeners never capture a position. They read it from the checkbox tag,
 * which getView refreshes on every bind before it sets the checked state and the quantity text.
 */
package apex.hrms.live.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import apex.hrms.live.R;
import apex.hrms.live.holder.SubgiftHolder;
import apex.hrms.live.model.SubGiftClass;

import java.util.ArrayList;

public class SubgiftAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    private ArrayList<SubGiftClass> arraylist;

    /**
     * The list is kept by reference, so the checked flags and quantities written by the row
     * listeners land in the caller's list.
     */
    public SubgiftAdapter(Context context, ArrayList<SubGiftClass> giftArray) {
        mContext = context;
        arraylist = giftArray;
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

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SubgiftHolder mHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_single_card, null);
            final CheckBox chck_nm = (CheckBox)convertView.findViewById(R.id.lstcheckBox);
            EditText edt_qty = (EditText) convertView.findViewById(R.id.edt_qty);
            mHolder = new SubgiftHolder(chck_nm,edt_qty);
            convertView.setTag(mHolder);
            // ----------------------->> CheckBox <<-------------------------------------------
            mHolder.getChck_names().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // This also fires when getView calls setChecked while binding, which writes
                    // the item's own flag back to it and so leaves it unchanged.
                    int getPosition = (Integer) buttonView.getTag();
                    arraylist.get(getPosition).setIsselected(buttonView.isChecked());
                }
            });

            //-------------------------------------->> Text Watcher <<-----------------------------
            mHolder.getEdt_qty().addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // the row may be recycled, so read its current position from the checkbox tag
                    int getPosition = (Integer) chck_nm.getTag();
                    String qty = s.toString();
                    // Empty text, or a number too long for an int, stores -1.
                    try {
                        if (qty.length()>0)
                        arraylist.get(getPosition).setQuantity(Integer.valueOf(qty));
                        else arraylist.get(getPosition).setQuantity(-1);
                    } catch (NumberFormatException e) {
                        arraylist.get(getPosition).setQuantity(-1);
                    }
                }
            });

        } else {
            mHolder = (SubgiftHolder)convertView.getTag();
        }

        mHolder.getChck_names().setText(arraylist.get(position).getNames());
        // The tag must be set before setChecked and setText below, because both fire the row
        // listeners, and those use this tag to pick the item to update. Set after them, the new
        // values would be written into the item the row showed before.
        mHolder.getChck_names().setTag(position);
        mHolder.getChck_names().setChecked(arraylist.get(position).isselected());

        // Items with gift id 1 keep the quantity field in the layout but invisible, with the
        // disabled border and grey text. All other items show it with the normal border in blue.
        if (arraylist.get(position).getGiftid()==1)
        {
            mHolder.getEdt_qty().setVisibility(View.INVISIBLE);
            mHolder.getEdt_qty().setBackgroundResource(R.drawable.textfieldborderstyledisable);
            mHolder.getEdt_qty().setTextColor(mContext.getResources().getColor(R.color.grey));
            // setText fires afterTextChanged, which parses the text back into the same item. For
            // example, a stored quantity of -1 becomes "-1" and is stored again as -1.
            mHolder.getEdt_qty().setText(""+arraylist.get(position).getQuantity());

        }
        else
        {
            mHolder.getEdt_qty().setVisibility(View.VISIBLE);
            mHolder.getEdt_qty().setBackgroundResource(R.drawable.textfieldborderstyle);
            mHolder.getEdt_qty().setTextColor(mContext.getResources().getColor(R.color.blue));
            mHolder.getEdt_qty().setText(""+arraylist.get(position).getQuantity());

        }

        return convertView;
    }
}
