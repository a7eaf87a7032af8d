/*
 * Shows three contact lists in a swipeable pager with a row of tab labels, and keeps the two in
 * step both ways. Tapping a tab marks it selected and scrolls the pager. Swiping fires
 * onPageSelected, which marks the tab for the new page. currentPagePosition holds the index shared
 * by both paths, and ContactPagerAdapter supplies one ContactListFragment per page.
 */
package cn.dalrorix.love.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.R;
import cn.dalrorix.love.rest.RestServiceProvider;

import javax.inject.Inject;

/**
 * 联系人  activity
 */
public class ContactActivity extends BaseActivity {

    @Inject RestServiceProvider restServiceProvider;

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.contact_pagers) ViewPager viewPager;
    @InjectView(R.id.contact_tv_friend) TextView friendTab;
    @InjectView(R.id.contact_tv_collected) TextView collectedTab;
    @InjectView(R.id.contact_tv_collect_me) TextView collectMeTab;

    ContactPagerAdapter contactPagerAdapter;
    View[] tabs;

    /**
     * Starts at 0, so the friend tab is highlighted on create; only switchTab changes it
     * afterward.
     */
    volatile int currentPagePosition = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(null);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });

        contactPagerAdapter = new ContactPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(contactPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override public void onPageSelected(int position) {
                switchTab(position);
            }
        });
        // Array order fixes the index each tab stands for: 0 friend, 1 collected, 2 collect-me.
        // These match the positions handled by getItem.
        tabs = new View[] {friendTab,collectedTab,collectMeTab};
        tabs[currentPagePosition].setSelected(true);
    }

    @OnClick(R.id.contact_tv_friend) public void handleSelectFriend(View view) {
        switchTab(0);
        // When the page actually changes, setCurrentItem fires onPageSelected, which calls
        // switchTab again with the same index and leaves the same selection.
        viewPager.setCurrentItem(0, true);
    }

    @OnClick(R.id.contact_tv_collected) public void handleSelectCollected(View view) {
        switchTab(1);
        viewPager.setCurrentItem(1, true);
    }

    @OnClick(R.id.contact_tv_collect_me) public void handleSelectCollectMe(View view) {
        switchTab(2);
        viewPager.setCurrentItem(2, true);
    }

    /**
     * Selects exactly the tab at the given index and clears the rest. An index outside 0–2 leaves
     * every tab unselected but is still stored.
     */
    void switchTab(int selectedTabIndex) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == selectedTabIndex);
        }
        currentPagePosition = selectedTabIndex;
    }

    public class ContactPagerAdapter extends FragmentPagerAdapter {

        /**
         * Read once when the adapter is built, and its length is the page count. With exactly
         * three titles each tab has a page; any extra titles would reach getItem's DummyFragment
         * branch.
         */
        String[] titles = getResources().getStringArray(R.array.contact_titles);

        public ContactPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions 0, 1 and 2 map to list types "1", "2" and "3". FragmentPagerAdapter calls this
         * only when the fragment manager holds no fragment for that position yet.
         */
        @Override public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = ContactListFragment.newInstance("1");
                    break;
                case 1:
                    fragment = ContactListFragment.newInstance("2");
                    break;
                case 2:
                    fragment = ContactListFragment.newInstance("3");
                    break;
                default:
                    fragment = DummyFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override public int getCount() {
            return titles.length;
        }

        @Override public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
