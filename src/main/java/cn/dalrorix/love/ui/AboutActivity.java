/*
 * Shows the about screen with a toolbar and the running version.
 */
package cn.dalrorix.love.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dalrorix.love.LoveApp;
import cn.dalrorix.love.R;

/**
 * The app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.about_tv_version)
    TextView versionTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setUpToolbar(toolbar);

        // The version comes from LoveApp's ver field, placed into the about_version string as its
        // format argument.
        versionTextView.setText(getString(R.string.about_version, LoveApp.getInstance().ver));
    }
}
