package cn.dalrorix.love.ui;

import android.os.Bundle;

/**
 * One contact list page of ContactActivity; type is "1", "2" or "3" for its three tabs.
 */
public class ContactListFragment extends BaseFragment {

    public static ContactListFragment newInstance(String type) {
        ContactListFragment fragment = new ContactListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
