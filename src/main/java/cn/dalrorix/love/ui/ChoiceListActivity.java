/*
 * Lets the user pick one or several entries from a list of names passed in the intent, and returns
 * the picked positions. onCreate reads the extras title, choices, choice_mode, checked_indexes and
 * need_confirm, fills the list and pre-checks entries. Row taps update the check icons, and in
 * single mode without a confirm button they return at once. returnResult gathers the checked
 * positions into a "checked_indexes" int array under RESULT_CODE_CHOICE_INDEX. The static starters
 * build that intent from Option objects, turning the wanted ids into positions.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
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

public class ChoiceListActivity extends BaseActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.choice_lv_items)
    ListView choicesListView;

    @InjectView(R.id.btn_confirm)
    Button confirmButton;
    
    /**
     * Read at the end of onCreate. The click listener checks it only when a row is tapped, so
     * setting it after the listener is registered works.
     */
    boolean needConfirm;
    List<CharSequence> choices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_list);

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
        if(choices == null || choices.isEmpty()) {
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
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.listitem_choice, parent, false);
                    holder = new ViewHolder();
                    holder.itemTextView = (TextView) convertView.findViewById(R.id.choice_tv_item);
                    holder.checkedImageView = (ImageView) convertView.findViewById(R.id.choice_iv_checked);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.itemTextView.setText(choices.get(position));
                // The check icon follows the ListView's own checked state, not anything stored in
                // the holder, so a recycled row shows the right icon for its new position.
                if(((ListView) parent).isItemChecked(position)) {
                    holder.checkedImageView.setVisibility(View.VISIBLE);
                } else {
                    holder.checkedImageView.setVisibility(View.GONE);
                }

                return convertView;
            }
        });

        // Defaults to single choice when the extra is absent.
        final int choiceMode = intent.getIntExtra("choice_mode", ListView.CHOICE_MODE_SINGLE);
        choicesListView.setChoiceMode(choiceMode);

        // Each given position is checked, and the list scrolls to the first one. An absent or
        // empty array checks nothing.
        final int[] checkedIndexes = intent.getIntArrayExtra("checked_indexes");
        if (checkedIndexes != null && checkedIndexes.length > 0) {
            for(int i : checkedIndexes) {
                choicesListView.setItemChecked(i, true);
            }
            choicesListView.setSelection(checkedIndexes[0]);
        }

        choicesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	ListView listView = (ListView) parent;
                int optionChoiceMode = listView.getChoiceMode();
                // In single mode, checking a row unchecks another row whose icon sits in a
                // different view, so every row is rebound. In multiple mode only the tapped row
                // changes, so its holder is updated directly.
                if (optionChoiceMode == ListView.CHOICE_MODE_SINGLE) {
                    // 避免当重复选择时，checked icon没有消失
                    BaseAdapter adapter = (BaseAdapter) listView.getAdapter();
                    adapter.notifyDataSetChanged();
                } else {
                    // for multi choice
                    ViewHolder holder = (ViewHolder) view.getTag();
                    if (listView.isItemChecked(position)) {
                        holder.checkedImageView.setVisibility(View.VISIBLE);
                    } else {
                        holder.checkedImageView.setVisibility(View.GONE);
                    }
                }

                // 如果不需要确定选项，那么选定选项之后自动结束activity
                if (!needConfirm && optionChoiceMode == ListView.CHOICE_MODE_SINGLE) {
                    // In multiple mode, or when confirm is needed, the result is returned only by
                    // the confirm button or by back.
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
        // Backing out still returns the current checks as the result, rather than cancelling.
        returnResult();
        super.onBackPressed();
    }

    @OnClick(R.id.btn_confirm)
    public void handleConfirm(View view) {
        returnResult();
    }

    void returnResult() {
        Intent result = new Intent();
        // The array can hold positions whose state is false, so only true entries are kept, and
        // its keys come in ascending order. For example, states {0: true, 2: false, 3: true} give
        // [0, 3].
        SparseBooleanArray checkStates = choicesListView.getCheckedItemPositions();
        ArrayList<Integer> indexList = new ArrayList<Integer>();
        for (int i = 0; i < checkStates.size(); ++ i) {
            if (checkStates.valueAt(i)) {
                indexList.add(checkStates.keyAt(i));
            }
        }
        int[] indexes = new int[indexList.size()];
        for (int i = 0; i < indexes.length; ++ i) {
            indexes[i] = indexList.get(i);
        }
        result.putExtra("checked_indexes", indexes);
        // This is a dedicated result code, not RESULT_OK, and callers must match it to read the
        // indexes.
        setResult(Constants.ResultCode.RESULT_CODE_CHOICE_INDEX, result);
        finish();
    }
    
	public static void startChoiceListActivityForResult(Activity activity, int requestCode, List<Option> options, String checkedValue) {
		// Uses no confirm button, and a null or empty value preselects nothing.
		startChoiceListActivityForResult(activity, requestCode, false, options, Strings.notEmpty(checkedValue) ? new String[]{checkedValue} : null);
	}
    
    public static void startChoiceListActivityForResult(Activity activity, int requestCode, boolean needConfirm, List<Option> options, String[] checkedValues) {
    	Intent intent = new Intent(activity, ChoiceListActivity.class);
    	
    	// The extra is added only when true. The activity reads a missing extra as false anyway.
    	if(needConfirm) {
    		intent.putExtra("need_confirm", needConfirm);
    	}
    	
    	// 设置选项
		ArrayList<CharSequence> choices = new ArrayList<CharSequence>(options.size());
		for(int i=0; i<options.size(); i++) {
			Option option = options.get(i);
			choices.add(option.getName());
		}
		intent.putCharSequenceArrayListExtra("choices", choices);
		
		// 设置已选
		int[] checkedIndexes = checkedIndexes(options, checkedValues);
		if(checkedIndexes != null){
			intent.putExtra("checked_indexes", checkedIndexes);
		}
		
		activity.startActivityForResult(intent, requestCode);
    }

	/**
	 * Each value becomes the index of the option with an equal id. If several match, the
	 * last one wins; if none match, the value is left out, so like no value it checks
	 * nothing. For example, ids a, b, c with {"c"} give [2]. Null when no value matches.
	 * The date-type grids map their current values the same way.
	 */
	static int[] checkedIndexes(List<Option> options, String[] checkedValues){
		if(checkedValues == null || checkedValues.length == 0){
			return null;
		}
		int[] checkedIndexes = new int[checkedValues.length];
		int matched = 0;
		for(int i=0; i<checkedValues.length; i++){
			String checkedValue = checkedValues[i];
			int index = -1;
			for(int j=0; j<options.size(); j++){
				Option option = options.get(j);
				if(option.getId().equals(checkedValue)){
					index = j;
				}
			}
			if(index != -1){
				// matched counts only hits, so copyOf trims the unused tail. For example, ids a,
				// b, c with {"x", "c"} fill [2, 0] and return [2].
				checkedIndexes[matched++] = index;
			}
		}
		return matched > 0 ? Arrays.copyOf(checkedIndexes, matched) : null;
	}

    /**
     * Stored as each row's tag, and read back both by getView and by the multiple-choice click
     * handler.
     */
    class ViewHolder {
        public TextView itemTextView;
        public ImageView checkedImageView;
    }
}
