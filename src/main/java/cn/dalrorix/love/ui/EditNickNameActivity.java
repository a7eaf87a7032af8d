package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.util.Strings;

/**
 * Edits the nick name passed in as "nickName". Complete returns a non-empty name under the same
 * key with result code 200, which ProfileDetailActivity reads; back returns nothing.
 */
public class EditNickNameActivity extends BaseActivity {

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.nick_name_et_value) EditText nickNameEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nick_name);
        setUpToolbar(toolbar);
        nickNameEditText.setText(getIntent().getStringExtra("nickName"));
    }

    @OnClick(R.id.nick_name_btn_complete)
    public void handleComplete(View view) {
        String nickName = nickNameEditText.getText().toString().trim();
        if (Strings.notEmpty(nickName)) {
            Intent intent = new Intent();
            intent.putExtra("nickName", nickName);
            setResult(Constants.ResultCode.RESULT_CODE_NICK_NAME, intent);
        }
        finish();
    }
}
