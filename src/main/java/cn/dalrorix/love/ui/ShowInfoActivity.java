/*
 * Lets the user pick which profile items to show, using a string map that arrives and leaves
 * through the intent extra show_info. A key is present in the map exactly when its checkbox is
 * checked, and a key added here gets the value "1". onCreate sets each box from the incoming keys
 * before registering listeners, and every later toggle adds or removes the matching key. finish
 * always puts the map back as the result, so the back key and the toolbar's up arrow both return
 * the edited selection.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.InjectView;

import cn.dalrorix.love.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import javax.inject.Inject;

public class ShowInfoActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Inject
    EventBus eventBus;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.show_cb_height)
    CheckBox heightCheckBox;
    @InjectView(R.id.show_cb_weight)
    CheckBox weightCheckBox;
    @InjectView(R.id.show_cb_profession)
    CheckBox professionCheckBox;
    @InjectView(R.id.show_cb_income)
    CheckBox incomeCheckBox;
    @InjectView(R.id.show_cb_myTags)
    CheckBox myTagsCheckBox;
    @InjectView(R.id.show_cb_destAge)
    CheckBox destAgeCheckBox;
    @InjectView(R.id.show_cb_destTags)
    CheckBox destTagsCheckBox;

    /** 用户输入的数据 */
    HashMap<String, String> showInfos;

    /**
     * Passed to setResult on every finish, so the caller gets 1 however the screen was closed.
     */
    public static final int RESULT_CODE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_info);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                onBackPressed();
            }
        });

        // The extra is required: without it showInfos is null and the containsKey calls below
        // throw.
        showInfos = (HashMap<String, String>) getIntent().getSerializableExtra("show_info");

        heightCheckBox.setChecked(showInfos.containsKey("height"));
        weightCheckBox.setChecked(showInfos.containsKey("weight"));
        professionCheckBox.setChecked(showInfos.containsKey("profession"));
        incomeCheckBox.setChecked(showInfos.containsKey("income"));
        myTagsCheckBox.setChecked(showInfos.containsKey("myTags"));
        destAgeCheckBox.setChecked(showInfos.containsKey("destAge"));
        destTagsCheckBox.setChecked(showInfos.containsKey("destTags"));

        // Listeners are registered only after the initial setChecked calls, so restoring the saved
        // state does not write back into the map.
        heightCheckBox.setOnCheckedChangeListener(this);
        weightCheckBox.setOnCheckedChangeListener(this);
        professionCheckBox.setOnCheckedChangeListener(this);
        incomeCheckBox.setOnCheckedChangeListener(this);
        myTagsCheckBox.setOnCheckedChangeListener(this);
        destAgeCheckBox.setOnCheckedChangeListener(this);
        destTagsCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back goes straight through finish, where the result is attached.
        finish();
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("show_info", showInfos);
        // Set right before super.finish, so the map is returned on whichever path closes the
        // activity.
        setResult(RESULT_CODE, intent);
        super.finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String key = null;
        switch (buttonView.getId()) {
            case R.id.show_cb_height:
                key = "height";
                break;
            case R.id.show_cb_weight:
                key = "weight";
                break;
            case R.id.show_cb_profession:
                key = "profession";
                break;
            case R.id.show_cb_income:
                key = "income";
                break;
            case R.id.show_cb_myTags:
                key = "myTags";
                break;
            case R.id.show_cb_destAge:
                key = "destAge";
                break;
            case R.id.show_cb_destTags:
                key = "destTags";
                break;
        }
        // Ids outside the seven boxes leave key null and change nothing. Example: unchecking the
        // income box removes "income", and checking it again puts "income" with the value "1".
        if(key == null) return;
        if(isChecked) showInfos.put(key, "1");
        else showInfos.remove(key);
    }
}
