/*
 * Hosts four tab fragments in a ViewPager and keeps the tab row's selected state in step with the
 * page shown. Both a swipe and a tab tap end in switchTab: a tap calls setCurrentItem, the pager
 * then reports onPageSelected, and that marks the matching tab. The tabs array and
 * MainPagerAdapter's positions must use the same order, since a tab index is used directly as a
 * page index and the other way round.
 */
package cn.dalrorix.love.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.R;

import java.util.Arrays;

/**
 * Main screen: the four tabs (meet, message, date, profile) in a pager with a tab row, and the
 * navigation drawer.
 */
public class MainActivity extends BaseActivity {

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.main_drawer_layout) DrawerLayout drawerLayout;
    @InjectView(R.id.main_pagers) ViewPager viewPager;
    @InjectView(R.id.main_tv_meet) TextView meetTab;
    @InjectView(R.id.main_tv_message) TextView messageTab;
    @InjectView(R.id.main_tv_date) TextView dateTab;
    @InjectView(R.id.main_tv_profile) TextView profileTab;

    /**
     * Tab views in pager order.
     */
    View[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(toolbar);

        // The toggle puts the drawer button in the toolbar; syncState shows it in the state that
        // matches the drawer.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Built before the adapter and the page listener are set, because switchTab and
        // handleSelectTab both read this array.
        tabs = new View[] {meetTab, messageTab, dateTab, profileTab};
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                switchTab(position);
            }
        });
        // Marks the first tab at start, because the page listener only reacts to later page
        // changes.
        switchTab(0);
        // The profile screens come back here with flagId "1": the profile tab shows again.
        if ("1".equals(getIntent().getStringExtra("flagId"))) {
            // Moving to page 3 raises onPageSelected, which moves the selection mark from the meet
            // tab to the profile tab.
            viewPager.setCurrentItem(3);
        }
    }

    @OnClick({R.id.main_tv_meet, R.id.main_tv_message, R.id.main_tv_date, R.id.main_tv_profile})
    public void handleSelectTab(View view) {
        // Maps the tapped view to its index in tabs (dateTab gives 2) and shows that page; the
        // selection mark then follows through onPageSelected.
        viewPager.setCurrentItem(Arrays.asList(tabs).indexOf(view));
    }

    void switchTab(int selectedTabIndex) {
        // For an index from 0 to 3, exactly one tab ends up selected and the other three are
        // cleared.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == selectedTabIndex);
        }
    }

    public class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public Fragment getItem(int position) {
            // Each call builds a new fragment. Positions 0 to 2 match the tabs order, and any
            // other position gets the profile fragment.
            switch (position) {
                case 0:
                    return new MeetPagerFragment();
                case 1:
                    return MessagePagerFragment.newInstance();
                case 2:
                    return new DatePagerFragment();
                default:
                    return new ProfilePagerFragment();
            }
        }

        @Override public int getCount() {
            // Must stay equal to the number of views in tabs.
            return 4;
        }
    }
}
