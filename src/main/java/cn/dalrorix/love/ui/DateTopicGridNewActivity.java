/*
 * Shows a fixed 16-cell date-type picker in which the nine cells listed in INDEX get a label from
 * LABELS and a drawable, and every other cell stays blank and transparent. onCreate makes each
 * cell square from the screen width and fills mCompleteLabels from INDEX and LABELS. It then
 * checks preselected choices by turning each choice index into a cell through CELL_OF_CHOICE. In
 * single-choice mode without the confirm flag, a tap on one of eight cells is turned back into a
 * choice index, returned under "checked_index", and closes the screen. The "choices" extra is only
 * checked for presence; cell labels always come from LABELS.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.SparseArray;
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
import java.util.Arrays;
import java.util.List;

public class DateTopicGridNewActivity extends BaseActivity {

    @InjectView(R.id.toolbar) Toolbar toolbar;

    @InjectView(R.id.date_topic_gridview) GridView choicesListView;

    @InjectView(R.id.topic_btn_confirm) Button confirmButton;

    List<CharSequence> choices;

    /**
     * Read near the end of onCreate. The click listener reads it at tap time, so it still sees the
     * Intent's value.
     */
    boolean needConfirm;

    /**
     * Grid cells that carry content, paired by position with LABELS: INDEX[i] shows LABELS[i], so
     * cell 4 shows the third label. It is boxed Integer so that INDEX_LIST can be built from it.
     */
    public static final Integer[] INDEX = new Integer[]{
            0, 1, 4, 5, 6, 9, 10, 11, 14
    };

    /**
     * Must keep the same length as INDEX, since the fill loop runs over LABELS.length and indexes
     * INDEX with the same counter. The fourth entry is empty and belongs to cell 5, which draws
     * the xin background instead.
     */
    private static final String[] LABELS = {
            "吃饭",
            "K歌",
            "看电影",
            "",
            "运动",
            "咖啡",
            "逛街",
            "其他",
            "旅行"
    };

    /**
     * Grid cell of each date-type choice, the inverse of the click handler's cell-to-choice switch.
     */
    private static final int[] CELL_OF_CHOICE = {0, 4, 1, 9, 6, 10, 14, 11};

    /**
     * The adapter always reports this many cells, whatever the size of choices.
     */
    private static final int MAX_NUM = 16;

    /**
     * Maps cell position to label and is filled once in onCreate. getView only reads it for
     * positions in INDEX.
     */
    public SparseArray<String> mCompleteLabels = new SparseArray<String>();

    /**
     * Side length in pixels of each square cell, computed once in onCreate.
     */
    private int mItemWidth;

    /**
     * Arrays.asList over an Integer[] gives a List<Integer>, so contains(position) finds the boxed
     * position. Over an int[] it would hold one array instead.
     */
    private static final List<Integer> INDEX_LIST = Arrays.asList(INDEX);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_topic_new);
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
        // An absent or empty list logs a warning and asks the screen to close. Beyond this check
        // the list is not used for display.
        if (null == choices || choices.isEmpty()) {
            Ln.w("choices is null or empty, something is wrong!");
            finish();
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Screen width less three grid spacings, split four ways and truncated by integer
        // division. With a width of 1080 px and a spacing of 12 px: (1080 - 36) / 4 = 261 px.
        mItemWidth = (dm.widthPixels - getResources().getDimensionPixelSize(R.dimen.grid_spacing) * 3) / 4;

        for (int i = 0; i < LABELS.length; i++) {
            mCompleteLabels.put(INDEX[i], LABELS[i]);
        }

        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        choicesListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return MAX_NUM;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    // Inflated without a parent, so the root's XML layout size does not apply. The
                    // square size is set on each bind below instead.
                    convertView = layoutInflater.inflate(R.layout.item_grid, null);
                    holder.rootLayout = (ViewGroup) convertView.findViewById(R.id.item_root);
                    holder.label = (TextView) convertView.findViewById(R.id.item_label);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.rootLayout.setLayoutParams(new AbsListView.LayoutParams(mItemWidth, mItemWidth));
                // OR-ing the underline flag into the current flags leaves it set on each rebind.
                holder.label.setPaintFlags(holder.label.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                // Recycled views may still carry a topic's label and background, so the label's
                // background is cleared first, and cells outside INDEX in the else branch.
                holder.label.setBackgroundResource(0);
                if (INDEX_LIST.contains(position)) {
                    holder.label.setText(mCompleteLabels.get(position));
                    // Each content cell sets its own root background. Cell 5 instead keeps a
                    // transparent root and puts the xin drawable on the label.
                    switch (position) {
                        case 0:
                            holder.rootLayout.setBackgroundResource(R.drawable.selector_0);
                            break;
                        case 1:
                            holder.rootLayout.setBackgroundResource(R.drawable.selector_1);
                            break;
                        case 4:
                            holder.rootLayout.setBackgroundResource(R.drawable.selector_2);
                            break;
                        case 5:
                            holder.rootLayout.setBackgroundColor(Color.TRANSPARENT);
                            holder.label.setBackgroundResource(R.drawable.xin);
                            break;
                        case 6:
                            holder.rootLayout.setBackgroundResource(R.drawable.selector_3);
                            break;
                        case 9:
                            holder.rootLayout.setBackgroundResource(R.drawable.selector_4);
                            break;
                        case 10:
                            holder.rootLayout.setBackgroundResource(R.drawable.selector_5);
                            break;
                        case 11:
                            holder.rootLayout.setBackgroundResource(R.drawable.selector_6);
                            break;
                        case 14:
                            holder.rootLayout.setBackgroundResource(R.drawable.selector_7);
                            break;
                    }
                } else {
                    holder.label.setText("");
                    holder.rootLayout.setBackgroundColor(Color.TRANSPARENT);
                }
                return convertView;
            }
        });
        int choiceMode = intent.getIntExtra("choice_mode",
                AbsListView.CHOICE_MODE_SINGLE);
        // The start methods never send a "choice_mode" extra, so the grid then allows only one
        // checked cell.
        choicesListView.setChoiceMode(choiceMode);
        int[] checkedIndexes = intent.getIntArrayExtra("checked_indexes");
        if (null != checkedIndexes && checkedIndexes.length > 0) {
            for (int index : checkedIndexes) {
                // Each index must be 0 to 7, the length of CELL_OF_CHOICE. For example, choice
                // index 2 checks cell 1, and a tap on cell 1 maps back to 2.
                choicesListView.setItemChecked(CELL_OF_CHOICE[index], true);
            }
            // Scrolls to the cell of the first preselected choice.
            choicesListView.setSelection(CELL_OF_CHOICE[checkedIndexes[0]]);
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

                if (!needConfirm && choiceMode == AbsListView.CHOICE_MODE_SINGLE) {
                    // map grid cell position to the topic index returned to the caller
                    int checkedIndex = 0;
                    // Tapping cell 9 gives 3, and CELL_OF_CHOICE[3] is 9, so a returned index can
                    // be sent back in as a preselection.
                    switch (position) {
                        case 0:
                            checkedIndex = 0;
                            break;
                        case 1:
                            checkedIndex = 2;
                            break;
                        case 4:
                            checkedIndex = 1;
                            break;
                        case 6:
                            checkedIndex = 4;
                            break;
                        case 9:
                            checkedIndex = 3;
                            break;
                        case 10:
                            checkedIndex = 5;
                            break;
                        case 11:
                            checkedIndex = 7;
                            break;
                        case 14:
                            checkedIndex = 6;
                            break;
                    }
                    // Only the eight mapped cells return. Cell 5 and the blank cells leave the
                    // screen open with no result, so they cannot be mistaken for choice 0, the
                    // switch's default.
                    if (position == 0 || position == 1 || position == 4 || position == 6 || position == 9 || position == 10 || position == 11 || position == 14) {
                        Intent result = new Intent();
                        // Returns a single int under "checked_index", unlike the "checked_indexes"
                        // array that the start method sends in.
                        result.putExtra("checked_index", checkedIndex);
                        setResult(Constants.ResultCode.RESULT_CODE_CHOICE_INDEX, result);
                        finish();
                    }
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
        // Only super runs, so leaving by back sets no result and the caller sees RESULT_CANCELED.
        super.onBackPressed();
    }

    @OnClick(R.id.topic_btn_confirm)
    public void handleConfirm(View view) {

    }

    /**
     * Caches a cell's root layout and label in the view tag.
     */
    class ViewHolder {
        ViewGroup rootLayout;
        TextView label;
    }

    /**
     * Single-value form that never asks for confirmation. A non-empty value becomes a one-element
     * array, and a null or empty one passes null.
     */
    public static void startChoiceListActivityForResult(Activity activity,
                                                        int requestCode,
                                                        List<Option> choices,
                                                        String currentSelectedValue) {
        startChoiceListActivityForResult(activity, requestCode, false, choices,
                Strings.notEmpty(currentSelectedValue) ? new String[]{
                        currentSelectedValue
                } : null);
    }

    /**
     * Builds the same extras as the list-based picker. The checked indexes refer to positions in
     * choices, and onCreate checks each one's cell through CELL_OF_CHOICE.
     */
    public static void startChoiceListActivityForResult(Activity activity,
                                                        int requestCode,
                                                        boolean needConfirm,
                                                        List<Option> choices,
                                                        String[] currentSelectedValues) {
        Intent intent = new Intent(activity, DateTopicGridNewActivity.class);
        // Written only when true, since onCreate reads it with a false default.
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
