package apex.hrms.live.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import apex.hrms.live.R;
import apex.hrms.live.holder.MainSurveyHolder;
import apex.hrms.live.model.MainSurveyClass;
import apex.hrms.live.model.SubSurveyClass;

import java.util.ArrayList;

/**
 * Survey questions, one row each: the question, its answers in an inner list (check boxes when
 * several answers are allowed, radio buttons otherwise) and a typed suggestion. The inner adapters
 * edit the question's own SubSurveyClass objects, and the suggestion is written into each of them.
 */
public class MainsurveyAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context mContext;
    private ArrayList<MainSurveyClass> arraylist;

    public MainsurveyAdapter(Context context, ArrayList<MainSurveyClass> arraylist) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MainSurveyHolder item;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_survaymain, null);
            TextView txt_qus = (TextView) convertView.findViewById(R.id.txt_qus);
            ListView lst_answers = (ListView) convertView.findViewById(R.id.lst_answers);
            EditText edt_suggetion = (EditText) convertView.findViewById(R.id.edt_suggetion);
            item = new MainSurveyHolder(txt_qus, lst_answers, edt_suggetion);
            convertView.setTag(item);

            // The position is read from the tag, since the same view serves different positions.
            item.getEdt_suggetion().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    for (SubSurveyClass ans : arraylist.get((Integer) item.getEdt_suggetion().getTag()).getCls()) {
                        ans.setSuggestion(s.toString());
                    }
                }
            });
        } else {
            item = (MainSurveyHolder) convertView.getTag();
        }
        MainSurveyClass question = arraylist.get(position);
        ArrayList<SubSurveyClass> answers = question.getCls();

        item.getTxt_qus().setText(question.getQuestion());
        item.getEdt_suggetion().setTag(position);
        item.getEdt_suggetion().setText(answers.get(0).getSuggestion());
        if (question.isallowmultiple()) {
            item.getLst_answers().setAdapter(new SubSurveyAdapter(mContext, answers));
        } else {
            // The radio adapter sets every flag from the index it is given, so it gets the answer
            // already picked (or -1) to keep the pick when the row is bound again.
            int selected = -1;
            for (int i = 0; i < answers.size(); i++) {
                if (answers.get(i).isselected()) {
                    selected = i;
                }
            }
            item.getLst_answers().setAdapter(new SubSurveyRadioAdapter(mContext, answers, selected));
        }

        // A list inside a list row shows one answer unless it is given the height of all of them.
        ListAdapter answerAdapter = item.getLst_answers().getAdapter();
        int totalHeight = 0;
        for (int i = 0; i < answerAdapter.getCount(); i++) {
            View answer = answerAdapter.getView(i, null, item.getLst_answers());
            answer.measure(0, 0);
            totalHeight += answer.getMeasuredHeight() + item.getLst_answers().getDividerHeight();
        }
        item.getLst_answers().getLayoutParams().height = totalHeight;

        return convertView;
    }
}
