package cn.dalrorix.love.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.dalrorix.love.core.Option;

import java.util.List;
import java.util.Map;

/**
 * One check box per tag. Checking a box puts the tag into the selection map under its id,
 * unchecking removes it, so the caller reads the chosen tags from the map it passed in.
 */
public class TagsAdapter extends ArrayAdapter<Option> {

    private final Map<String, Option> selectedTags;

    public TagsAdapter(Context context, List<Option> tags, Map<String, Option> selectedTags) {
        super(context, 0, tags);
        this.selectedTags = selectedTags;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBox box = convertView != null ? (CheckBox) convertView : new CheckBox(getContext());
        final Option tag = getItem(position);
        // Cleared first, so a recycled box does not report the state of its previous tag.
        box.setOnCheckedChangeListener(null);
        box.setText(tag.getName());
        box.setChecked(selectedTags.containsKey(tag.getId()));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedTags.put(tag.getId(), tag);
                } else {
                    selectedTags.remove(tag.getId());
                }
            }
        });
        return box;
    }
}
