/*
 * Shows choice labels from the launching Intent as a grid, lets the user check one or several, and
 * returns the checked positions as an int array under "checked_indexes". The static start methods
 * turn Option objects into that Intent. onCreate reads it back to fill the adapter, set the choice
 * mode and restore checked cells. returnResult collects what the grid has checked and closes the
 * screen. A tap returns at once only in single-choice mode without the confirm flag; otherwise the
 * result goes out through the confirm button or back.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.core.Option;
import cn.dalrorix.love.util.Ln;
import cn.dalrorix.love.util.Strings;

import java.util.ArrayList;
import java.util.List;

public class DateTopicGridActivity extends BaseActivity {

    @InjectView(R.id.toolbar) Toolbar toolbar;

    @InjectView(R.id.date_topic_gridview) GridView choicesListView;

    @InjectView(R.id.topic_btn_confirm) Button confirmButton;

    /**
     * Labels read from the "choices" extra. The adapter reads this list on every call, so each
     * grid position is a position in this list.
     */
    List<CharSequence> choices;

    /**
     * Set near the end of onCreate, after the click listener is installed. The listener reads the
     * field at tap time, so it still sees the Intent's value.
     */
    boolean needConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_topic);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (Strings.notEmpty(title)) {
            toolbar.setTitle(title);
        }
        choices = intent.getCharSequenceArrayListExtra("choices");
        // An absent or empty list logs a warning and asks the screen to close.
        if (null == choices || choices.isEmpty()) {
            Ln.w("choices is null or empty, something is wrong!");
            finish();
        }
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        choicesListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return choices.size();
            }

            @Override
            public Object getItem(int position) {
                return choices.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                // New cells cache their TextView in the tag, so recycled cells skip findViewById.
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.griditem_choise, parent, false);
                    holder = new ViewHolder();
                    holder.itemTextView = (TextView) convertView
                            .findViewById(R.id.topic_tv_item);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.itemTextView.setText(choices.get(position));
                int rid = R.drawable.background_topic_1;
                // Positions 0 to 7 get background_topic_1 to _8 in order, and later positions keep
                // the default. For example, position 9 gives position + 1 = 10, which matches no
                // case, so that cell shows background_topic_1.
                switch (position + 1) {

                    case 1:
                        rid = R.drawable.background_topic_1;
                        break;
                    case 2:
                        rid = R.drawable.background_topic_2;
                        break;
                    case 3:
                        rid = R.drawable.background_topic_3;
                        break;
                    case 4:
                        rid = R.drawable.background_topic_4;
                        break;
                    case 5:
                        rid = R.drawable.background_topic_5;
                        break;
                    case 6:
                        rid = R.drawable.background_topic_6;
                        break;
                    case 7:
                        rid = R.drawable.background_topic_7;
                        break;
                    case 8:
                        rid = R.drawable.background_topic_8;
                        break;
                }
                // Set on every bind, so a recycled cell never keeps the previous position's
                // background.
                holder.itemTextView.setBackgroundResource(rid);
                return convertView;
            }
        });
        // The start methods below send no "choice_mode" extra, so the grid then allows only one
        // checked cell.
        int choiceMode = intent.getIntExtra("choice_mode",
                AbsListView.CHOICE_MODE_SINGLE);
        choicesListView.setChoiceMode(choiceMode);
        int[] checkedIndexes = intent.getIntArrayExtra("checked_indexes");
        if (null != checkedIndexes && checkedIndexes.length > 0) {
            for (int index : checkedIndexes) {
                // Indexes are positions in choices, which match grid positions one to one.
                choicesListView.setItemChecked(index, true);
            }
            // Scrolls so the first preselected cell is on screen.
            choicesListView.setSelection(checkedIndexes[0]);
        }
        choicesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridView listView = (GridView) parent;
                int choiceMode = listView.getChoiceMode();
                if (choiceMode == AbsListView.CHOICE_MODE_SINGLE) {
                    BaseAdapter adapter = (BaseAdapter) listView.getAdapter();
                    adapter.notifyDataSetChanged();
                } else {
                    ViewHolder holder = (ViewHolder) view.getTag();
                }

                // Only single-choice mode without the confirm flag returns on the tap itself. In
                // every other case the user must press confirm or back.
                if (!needConfirm && choiceMode == AbsListView.CHOICE_MODE_SINGLE) {
                    returnResult();
                }
            }
        });
        needConfirm = intent.getBooleanExtra("need_confirm", false);
        if (needConfirm) {
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the checked positions as a result rather than cancelling. returnResult
        // already calls finish before super.onBackPressed runs.
        returnResult();
        super.onBackPressed();
    }

    @OnClick(R.id.topic_btn_confirm)
    public void handleConfirm(View view) {
        returnResult();
    }

    void returnResult() {
        Intent result = new Intent();
        // The grid may keep entries whose value is false for cells that were checked and then
        // unchecked, so only true values are copied. Keys come back in ascending order: entries
        // {2: true, 5: false, 7: true} give [2, 7].
        SparseBooleanArray checkedItemPositions = choicesListView.getCheckedItemPositions();
        ArrayList<Integer> checkedIndexList = new ArrayList<Integer>();
        for (int i = 0; i < checkedItemPositions.size(); i++) {
            if (checkedItemPositions.valueAt(i)) {
                checkedIndexList.add(checkedItemPositions.keyAt(i));
            }
        }
        // Unboxed so the extra has the same int[] type that onCreate reads from "checked_indexes".
        // An empty selection gives an empty array, not a missing extra.
        int[] checkedIndexes = new int[checkedIndexList.size()];
        for (int i = 0; i < checkedIndexes.length; i++) {
            checkedIndexes[i] = checkedIndexList.get(i);
        }
        result.putExtra("checked_indexes", checkedIndexes);
        setResult(Constants.ResultCode.RESULT_CODE_CHOICE_INDEX, result);
        finish();
    }

    class ViewHolder {
        public TextView itemTextView;
    }

    /**
     * Single-value form that never asks for confirmation. A non-empty value is wrapped in a
     * one-element array, and a null or empty value passes null instead.
     */
    public static void startChoiceListActivityForResult(Activity activity,
                                                        int requestCode,
                                                        List<Option> choices,
                                                        String currentSelectedValue) {
        startChoiceListActivityForResult(activity, requestCode, false, choices,
                Strings.notEmpty(currentSelectedValue) ? new String[] {
                        currentSelectedValue
                } : null);
    }

    /**
     * Sends only the option names and, when needed, the confirm flag and preselected indexes. No
     * "title" or "choice_mode" extra is set, so the toolbar keeps its default title and the grid
     * stays single-choice.
     */
    public static void startChoiceListActivityForResult(Activity activity,
                                                        int requestCode,
                                                        boolean needConfirm,
                                                        List<Option> choices,
                                                        String[] currentSelectedValues) {
        Intent intent = new Intent(activity, DateTopicGridActivity.class);
        // The flag defaults to false on read, so it is only written when true.
        if (needConfirm) {
            intent.putExtra("need_confirm", needConfirm);
        }
        ArrayList<CharSequence> bundledChoices = new ArrayList<>(choices.size());
        for (int i = 0; i < choices.size(); i++) {
            Option choice = choices.get(i);
            bundledChoices.add(choice.getName());
        }
        intent.putCharSequenceArrayListExtra("choices", bundledChoices);
        int[] checkedIndexes = ChoiceListActivity.checkedIndexes(choices, currentSelectedValues);
        // A null result leaves the extra out, and onCreate then checks no cell.
        if (checkedIndexes != null) {
            intent.putExtra("checked_indexes", checkedIndexes);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
