/*
 * Fills the drawer list with the labels from the string array. On a tap, it closes the drawer and
 * starts the activity at the same index in ENTRY_ACTIVITIES. Labels and classes are paired only by
 * position, so both arrays must list the same five screens in the same order.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.dalrorix.love.R;

/**
 * MainActivity's drawer: its entries open my dates, contacts, help, buy options and settings.
 */
public class NavigationDrawerFragment extends BaseFragment {

    /**
     * In the order of R.array.nav_drawer_entries.
     */
    static final Class<?>[] ENTRY_ACTIVITIES = {MyDateActivity.class, ContactActivity.class,
            HelpActivity.class, BuyOptionActivity.class, SettingActivity.class};

    @InjectView(R.id.drawer_lv_entries)
    ListView entriesListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        ButterKnife.inject(this, rootView);

        entriesListView.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.nav_drawer_entries)));
        entriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((DrawerLayout) getActivity().findViewById(R.id.main_drawer_layout)).closeDrawers();
                startActivity(new Intent(getActivity(), ENTRY_ACTIVITIES[position]));
            }
        });
        return rootView;
    }
}
