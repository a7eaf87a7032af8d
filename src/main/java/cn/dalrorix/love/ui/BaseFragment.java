package cn.dalrorix.love.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.dalrorix.love.Injector;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Base of the injected fragments. Subclasses bind their views themselves with
 * ButterKnife.inject(this, rootView) in onCreateView.
 */
public class BaseFragment extends Fragment {

    @Inject protected EventBus eventBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are injected here, so eventBus is null before this call returns.
        Injector.inject(this);
    }

    /**
     * The hosting screen's progress dialog.
     */
    public void showProgressDialog() {
        ((BaseActivity) getActivity()).showProgressDialog();
    }

    public void hideProgressDialog() {
        ((BaseActivity) getActivity()).hideProgressDialog();
    }
}
