package cn.dalrorix.love.ui;

import android.support.v4.app.Fragment;

/**
 * Empty page for pager positions that have no content of their own. It injects nothing.
 */
public class DummyFragment extends Fragment {

    public static Fragment newInstance() {
        return new DummyFragment();
    }
}
