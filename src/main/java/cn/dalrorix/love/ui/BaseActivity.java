package cn.dalrorix.love.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.dalrorix.love.Injector;
import cn.dalrorix.love.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every screen: fills the @Inject fields in onCreate and the @InjectView fields as soon as
 * the layout is set. It does not register on the EventBus; screens that listen do it themselves.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    private final Map<String, Dialog> dialogs = new HashMap<String, Dialog>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected first, so fragments restored inside super.onCreate already find the fields set.
        Injector.inject(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Views are bound when this returns, so onCreate can use the toolbar right after it.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.inject(this);
    }

    /**
     * One dialog per screen; calling it again while it shows changes nothing.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.message_please_wait));
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the dialog under the tag, so dismissDialogFragment(tag) can close it later. The
     * dialog keeps the listeners its builder gave it.
     */
    public void showDialogFragment(Dialog dialog, String tag) {
        dialogs.put(tag, dialog);
        dialog.show();
    }

    public void dismissDialogFragment(String tag) {
        Dialog dialog = dialogs.remove(tag);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
