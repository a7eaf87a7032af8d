/*
 * Shows help entries and the user's own feedback in an expandable list, where each group shows a
 * Reply's content and its single child shows that Reply's reply text. onCreate sets up the
 * toolbar, adapter and pull-to-refresh, then starts a loader that calls getReplies for the current
 * user and appends the feedback items, each given a label prefix. onLoadFinished replaces
 * replyList, rebuilds child to match it, sets which pull directions are allowed, and refreshes the
 * adapter. The adapter reads replyList and child by the same group index. The options menu opens
 * FeedBackActivity for a result, and a RESULT_OK result reloads the list; a visitor account is
 * asked to register instead.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.account.Account;
import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.core.Reply;
import cn.dalrorix.love.rest.HelpsResponse;
import cn.dalrorix.love.rest.RestException;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.ThrowableLoader;
import cn.dalrorix.love.util.Toaster;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Help Activity
 */
public class HelpActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<List<Reply>>{

    /**
     * onActivityResult reloads only for this code with RESULT_OK.
     */
    public static final int REQUEST_CODE_ADD_REPLY = 1;

    @Inject AccountManager accountManager;

    @Inject RestServiceProvider restServiceProvider;

    @Inject EventBus eventBus;

    @InjectView(R.id.toolbar) Toolbar toolbar;

    @InjectView(R.id.help_swipe_refresh) SwipyRefreshLayout swipyRefreshLayout;

    @InjectView(R.id.help_lv_replies) ExpandableListView replyListView;

    private String userId;

    /**
     * Starts as an immutable empty list, so the adapter reports zero groups before the first load;
     * it is only ever replaced whole, never modified.
     */
    List<Reply> replyList = Collections.emptyList();
    /**
     * Holds one single-element list per entry of replyList, at the same index, so group i expands
     * to show only its own reply.
     */
    List<ArrayList<Reply>> child=new ArrayList<ArrayList<Reply>>();
    ExpandableReplyListAdapter replyListAdapter;


    /**
     * The page last accepted by onLoadFinished; it changes only when a load returns non-empty data
     * without an error.
     */
    int page = 1;


    /**
     * The page asked for by the latest pull: 1 for a top pull, page + 1 for a bottom pull (page 2
     * gives 3).
     */
    int expectPage=1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });

        Account currentAccount = accountManager.getCurrentAccount();
        // userId is read once here and used by every later load, so a change of account while this
        // screen is open is not picked up; a null current account fails here.
        userId = currentAccount.getUserId();

        replyListAdapter = new ExpandableReplyListAdapter();
        replyListView.setAdapter(replyListAdapter);
        replyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < replyList.size()) {
                    Reply reply = replyList.get(position);

                }
            }
        });

        swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts from page 1; any other direction counts as a bottom pull for
                // the next page.
                if(direction == SwipyRefreshLayoutDirection.TOP) {
                    expectPage = 1;
                } else {
                    expectPage = page + 1;
                }
                refresh();
            }
        });

        // The id must match refresh(). The spinner stays on until onLoadFinished turns it off.
        getSupportLoaderManager().initLoader(Constants.Loader.LOADER_ID_HELPS, null, this);
        // The spinner is turned on by hand because the first load does not come from a pull
        // gesture.
        swipyRefreshLayout.setRefreshing(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.feedback, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // add feedback operation
        if(item.getItemId() == R.id.action_feedback) {
            // 游客身份
            if(Constants.VISITOR_ACCOUNT_NAME.equals(accountManager.getCurrentAccount().getName())) {
                showTouristConfirmDialog();
                return true;
            }

            Intent intent = new Intent(HelpActivity.this, FeedBackActivity.class);
            startActivityForResult(intent, HelpActivity.REQUEST_CODE_ADD_REPLY);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void showTouristConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HelpActivity.this)
                .setTitle(R.string.visitor)
                .setMessage(R.string.confirm_register)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Confirming opens registration with a plain startActivity, so its result
                        // never reaches onActivityResult.
                        Intent intent = new Intent(HelpActivity.this, RegisterPhoneActivity.class);
                        HelpActivity.this.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        showDialogFragment(builder.create(), "msg_resend");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and results are ignored.
        switch (requestCode) {
            case REQUEST_CODE_ADD_REPLY:
                if (resultCode == Activity.RESULT_OK) {
                    refresh();
                }
                break;
        }
    }

    @Override
    public Loader<List<Reply>> onCreateLoader(int i, Bundle bundle) {

        // loadData builds the list shown: server helps first, then feedbacks.
        return new ThrowableLoader<List<Reply>>(this, replyList){
            @Override public List<Reply> loadData() throws Exception {
                List<Reply> helps = null;

                if(HelpActivity.this != null) {
                    HelpsResponse response = restServiceProvider.getReplies(userId);
                    RestResponse.Status status = response.getStatus();
                    // Any status code other than 200 becomes a RestException carrying the server
                    // message; onLoadFinished sees it through clearException and shows the failure
                    // toast.
                    if(status.getCode() != 200) {
                        throw new RestException(status.getMessage());
                    }
                    helps = response.getHelps();
                    List<Reply> feedbacks = response.getFeedbacks();

                    // Each feedback's content gets the label string in front of it, changing the
                    // Reply objects in place: content "X" becomes label + "X".
                    for(int i=0;i<feedbacks.size();i++)
                    {
                        String content=feedbacks.get(i).getContent();
                        feedbacks.get(i).setContent(HelpActivity.this.getResources().getString(R.string.label_feedback_string)+content);
                    }

                    // Feedbacks go after the helps, so they fill the last groups of the list.
                    helps.addAll(feedbacks);
                }
                return helps;
            }
        };

    }

    @Override
    public void onLoadFinished(Loader<List<Reply>> loader, List<Reply> data) {
        // The spinner stops on every outcome, including errors and null data.
        swipyRefreshLayout.setRefreshing(false);

        // On error, replyList, child and page stay as they were, so the old list remains on
        // screen.
        if(loader instanceof ThrowableLoader && ((ThrowableLoader<List<Reply>>)loader).clearException() != null) {
            Toaster.showLong(this, R.string.setting_feedback_add_faild);
        } else {
            // Null data changes nothing apart from stopping the spinner.
            if(data != null) {
                if(data.isEmpty()) {
                    Toaster.showLong(this, R.string.setting_feedback_no_data);
                    // An empty result keeps the previous list and turns off the bottom pull.
                    swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                } else {
                    // Fewer than a page of items is taken as the last page, so only the top pull
                    // stays enabled.
                    if(data.size() < Constants.DEFAULT_PAGE_SIZE) {
                        swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                    } else {
                        // 如果返回的数据量等于页大小，说明肯定还存在更多数据
                        swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
                    }

                    // getReplies has no pages: every load, a bottom pull too, brings the whole list,
                    // which replaces the one shown.
                    replyList = data;

                    // one child list per group, rebuilt from the whole list
                    this.child.clear();
                    // child is rebuilt from the whole list so that its size and order always match
                    // replyList. The adapter indexes both with the same group position.
                    for (Reply next : this.replyList) {
                        // Each group's child list holds just its own Reply, so getChildrenCount is
                        // 1 for every group after a load.
                        try {
                            ArrayList<Reply> group = new ArrayList<Reply>();
                            group.add(next);
                            this.child.add(group);
                        }catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    // page moves to the requested page only after a successful, non-empty load.
                    page = expectPage;

                    // The last visible position is read before notifyDataSetChanged, so the list
                    // scrolls back to where the user was before the rebuild.
                    int lastPosition = replyListView.getLastVisiblePosition();

                    replyListAdapter.notifyDataSetChanged();

                    replyListView.smoothScrollToPosition(lastPosition);
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Reply>> loader) {

    }

    /**
     * Restarts the loader with the current expectPage. onActivityResult calls this without
     * changing expectPage.
     */
    void refresh() {
        // restartLoader drops the previous load and starts a new one, while initLoader in onCreate
        // would reuse an existing loader.
        getSupportLoaderManager().restartLoader(Constants.Loader.LOADER_ID_HELPS, null, this);
    }


    /**
     * Group views show a Reply's content and child views show the same Reply's getReplay text;
     * both read the outer activity's lists live, so they must be changed together before
     * notifyDataSetChanged.
     */
    class ExpandableReplyListAdapter extends BaseExpandableListAdapter {

        class GroupHolder{
            public TextView nameTextView;
            private RelativeLayout groupLayout;
        }
        class ChildHolder{
            public TextView childTextView;
            private LinearLayout childLayout;
        }
        /**
         * Built from the activity so inflated rows take its theme.
         */
        private LayoutInflater layoutInflater = null;

        public ExpandableReplyListAdapter()
        {
            layoutInflater= LayoutInflater.from(HelpActivity.this);
        }

        @Override public int getGroupCount() {
            return replyList.size();
        }

        @Override public int getChildrenCount(int groupPosition) {
            // Depends on child having an entry for every index of replyList, which the rebuild in
            // onLoadFinished keeps true.
            return child.get(groupPosition).size();
        }

        @Override public Object getGroup(int groupPosition) {
            return replyList.get(groupPosition);
        }

        @Override public Object getChild(int groupPosition, int childPosition) {
            return child.get(groupPosition).get(childPosition);
        }

        @Override public long getGroupId(int groupPosition) {
            // Every id is 0 and hasStableIds is false, so the list never uses ids to track items
            // across data changes.
            return 0;
        }

        @Override public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override public boolean hasStableIds() {
            return false;
        }

        @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder groupHolder = null;
            // A recycled row already holds its GroupHolder in its tag, so the findViewById lookups
            // run only when a row is first inflated.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.listitem_expendlist_group, null);
                groupHolder = new GroupHolder();
                groupHolder.nameTextView = ((TextView) convertView.findViewById(R.id.listitem_expendlist_group_tv));
                groupHolder.groupLayout = ((RelativeLayout) convertView.findViewById(R.id.list_item_group_rl));
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }
            // For feedback items this text includes the label prefix added in loadData.
            groupHolder.nameTextView.setText(replyList.get(groupPosition).getContent());
            return convertView;
        }

        @Override public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder itemHolder  = null;
            if (convertView == null) {
                // Inflated with a null parent, like group rows, so the row's layout parameters
                // come from the list rather than the XML root.
                convertView = layoutInflater.inflate(R.layout.listitem_expendlist_child, null);
                itemHolder = new ChildHolder();
                itemHolder.childTextView = ((TextView) convertView.findViewById(R.id.listitem_expendlist_child_tv));
                itemHolder.childLayout = ((LinearLayout) convertView.findViewById(R.id.list_item_child_ll));
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ChildHolder) convertView.getTag();
            }

            // Child rows show the reply field, while group rows show the content field of the same
            // Reply.
            itemHolder.childTextView.setText(child.get(groupPosition).get(childPosition).getReplay());

            return convertView;

        }

        @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows cannot be selected, so tapping an answer does nothing beyond showing it.
            return false;
        }
    }


}
