/*
 * Edits one description. onCreate fills the field from the "desc" extra, and handleComplete closes
 * the screen, returning RESULT_OK with the text under "desc" only when it differs from the
 * original. The complete button, the Enter key and the keyboard's Done action all reach
 * handleComplete. The Enter and Done paths do so only while the button is enabled.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.R;
import cn.dalrorix.love.util.Strings;

public class EditDescActivity extends BaseActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.editor_et_desc)
    protected EditText descEditText;

    @InjectView(R.id.btn_complete)
    protected Button completeButton;

    /**
     * Original text from the Intent, or null when the extra is absent. handleComplete compares the
     * field against it.
     */
    private String desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_desc);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        desc = getIntent().getStringExtra("desc");
        if (Strings.notEmpty(desc)) {
            descEditText.setText(desc);
        }
        descEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consumed = false;
                if (event != null) {
                    // Acting only on ACTION_DOWN runs completion once per Enter press, not again
                    // when the key is released.
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (completeButton.isEnabled()) {
                            handleComplete(completeButton);
                            consumed = true;
                        }
                    }
                }
                return consumed;
            }
        });
        descEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean consumed = false;
                // Returning false for other actions leaves them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (completeButton.isEnabled()) {
                        handleComplete(completeButton);
                        consumed = true;
                    }
                }
                return consumed;
            }
        });
    }

    @OnClick(R.id.btn_complete)
    public void handleComplete(View view) {
        String newDesc = descEditText.getText().toString();
        // Unchanged text sets no result, so the caller sees RESULT_CANCELED. An absent extra with
        // an empty field compares "" against null, which counts as a change and returns RESULT_OK
        // with "".
        if (newDesc != null && !newDesc.equals(desc)) {
            // desc changed now, return.
            Intent intent = new Intent();
            intent.putExtra("desc", newDesc);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
