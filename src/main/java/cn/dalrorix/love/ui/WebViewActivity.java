package cn.dalrorix.love.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.InjectView;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;

/**
 * Shows the page whose URL is the intent's data, for example the registration terms at
 * love.endpoint + "/" + Constants.PARAM_PHONE_REGISTER_LAW. An extra Constants.KEY_TITLE
 * replaces the toolbar's title.
 */
public class WebViewActivity extends BaseActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.web_view_wv)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String title = getIntent().getStringExtra(Constants.KEY_TITLE);
        if (title != null) {
            toolbar.setTitle(title);
        }
        setUpToolbar(toolbar);

        webView.loadUrl(getIntent().getDataString());
    }
}
