package cn.dalrorix.love.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.dalrorix.love.Injector;
import cn.dalrorix.love.R;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Base of the injected fragments. Subclasses bind their views themselves with
 * ButterKnife.inject(this, rootView) in onCreateView.
 */
public class BaseFragment extends Fragment {

    @Inject protected EventBus eventBus;

    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are injected here, so eventBus is null before this call returns.
        Injector.inject(this);
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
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
}
