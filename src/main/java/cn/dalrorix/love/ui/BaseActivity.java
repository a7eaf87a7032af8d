package cn.dalrorix.love.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import cn.dalrorix.love.Injector;
import cn.dalrorix.love.R;
import cn.dalrorix.love.rest.RestException;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.util.Toaster;

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;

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

    /**
     * A failed REST task's toast, as the screens show it: the message of the cause, or else of the
     * exception itself; a RetrofitError shows nothing here.
     */
    public void showFailure(Exception e) {
        Throwable cause = !(e instanceof RetrofitError) ? (e.getCause() != null ? e.getCause() : e) : null;
        if (cause != null) {
            Toaster.showLong(this, cause.getMessage());
        }
    }

    /**
     * As showFailure(e), but a RetrofitError shows the given text.
     */
    public void showFailure(Exception e, int networkErrorResId) {
        if (e instanceof RetrofitError) {
            Toaster.showLong(this, networkErrorResId);
        } else {
            showFailure(e);
        }
    }

    /**
     * The toolbar as the action bar, its up arrow going back.
     */
    public void setUpToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * The response of a REST call when its status is 200; otherwise a RestException with the
     * server's message.
     */
    public static <T extends RestResponse> T checked(T response) throws RestException {
        RestResponse.Status status = response.getStatus();
        if (status.getCode() != 200) {
            throw new RestException(status.getMessage());
        }
        return response;
    }
}
