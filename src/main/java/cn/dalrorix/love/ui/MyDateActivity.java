/*
 * Shows the current account's own dates in a paged list, loaded through a support Loader that
 * calls the REST service for one page at a time. Pulling at the top reloads page 1 and pulling at
 * the bottom asks for the next page. expectPage is set before refresh() restarts the loader, and
 * page moves to it only once rows arrive. Rows are either ads, which open a URL, or dates, which
 * open a detail screen and can be cancelled from the list or from that screen's result. Visitor
 * accounts get a register prompt instead of the add screen.
 */
package cn.dalrorix.love.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.core.Date;
import cn.dalrorix.love.core.UserBrief;
import cn.dalrorix.love.rest.DateListResponse;
import cn.dalrorix.love.rest.RestException;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.util.ThrowableLoader;
import cn.dalrorix.love.util.Toaster;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class MyDateActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<List<Date>> {
    /**
     * The two request codes tell onActivityResult whether the result came from the add screen or
     * the detail screen.
     */
    public static final int REQUEST_CODE_ADD_DATE = 1;
    public static final int REQUEST_CODE_SHOW_DATE = 2;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.my_date_swipe_refresh)
    SwipyRefreshLayout swipyRefreshLayout;
    @InjectView(R.id.my_date_lv_dates)
    ListView dateListView;
    @Inject
    AccountManager accountManager;
    @Inject
    RestServiceProvider restServiceProvider;
    @Inject
    EventBus eventBus;

    /**
     * The adapter reads this dateList field on every call, so assigning a new list and calling
     * notifyDataSetChanged() is enough to redraw.
     */
    DateListAdapter dateListAdapter;
    List<Date> dateList = Collections.emptyList();
    /**
     * page is the last page shown and expectPage is the page the next load fetches; e.g. after
     * page 2 is shown, a bottom pull sets expectPage to 3.
     */
    int page = 1;
    int expectPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_date);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dateListAdapter = new DateListAdapter();
        dateListView.setAdapter(dateListAdapter);
        dateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The guard skips any position that dateList does not back.
                if (position < dateList.size()) {
                    Date date = dateList.get(position);
                    // Ad rows open their adUrl in an outside browser. Other rows open the detail
                    // screen for result, so a cancel made there comes back under
                    // REQUEST_CODE_SHOW_DATE.
                    if (Date.DATA_TYPE_AD.equals(date.getDataType())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(date.getAdUrl()));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MyDateActivity.this, DateInfoActivity.class);
                        intent.putExtra("date_id", date.getDateId());
                        intent.putExtra("is_own", true);
                        intent.putExtra("flag", "1");
                        startActivityForResult(intent, REQUEST_CODE_SHOW_DATE);
                    }
                }
            }
        });

        swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Example: with page 2 loaded, a pull from the bottom asks for page 3, and a pull
                // from the top asks for page 1 again.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    expectPage = 1;
                } else {
                    expectPage = page + 1;
                }
                refresh();
            }
        });

        // initLoader reuses a live loader with this id if one exists, else creates one through
        // onCreateLoader; the first load asks for expectPage 1.
        getSupportLoaderManager().initLoader(Constants.Loader.LOADER_ID_MY_DATE, null, this);

        // The spinner stays on until onLoadFinished turns it off.
        swipyRefreshLayout.setRefreshing(true);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my_date, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        int id = item.getItemId();
        if (id == R.id.action_add_date) {
            MobclickAgent.onEvent(this, "createdate");
            // A visitor is recognised only by the current account's name matching
            // Constants.VISITOR_ACCOUNT_NAME.
            if (Constants.VISITOR_ACCOUNT_NAME.equals(accountManager.getCurrentAccount().getName())) {
                showTouristConfirmDialog();
            } else {
                Intent intent = new Intent(this, DateAddActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADD_DATE);
            }
        } else if (id ==android.R.id.home)  {
            finish();
        } else {
            // Items not handled here go to the superclass, and its answer is returned.
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }


    /**
     * The positive button opens phone registration and the negative one just dismisses. The dialog
     * is shown through showDialogFragment under a fixed tag.
     */
    void showTouristConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.visitor)
                .setMessage(R.string.confirm_register)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(MyDateActivity.this, RegisterPhoneActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        showDialogFragment(builder.create(), "msg_resend");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_ADD_DATE:
                if (resultCode == RESULT_OK) {
                    // The new date comes first on page 1, whichever page was loaded last.
                    expectPage = 1;
                    refresh();
                }
                break;
            case REQUEST_CODE_SHOW_DATE:
                // A cancel is handled only when the result carries a date_id; -1 is the default
                // for a missing extra, so it is ignored.
                if (resultCode == Constants.ResultCode.RESULT_CODE_CANCEL_DATE && data != null) {
                    long dateId = data.getLongExtra("date_id", -1);
                    if (dateId != -1) {
                        handleCancelDate(dateId);
                    }
                }
                break;
        }
    }


    @Override
    public Loader<List<Date>> onCreateLoader(int id, Bundle args) {
        // loadData reads expectPage when the load runs, so callers must set it before refresh(). A
        // status other than 200 becomes a RestException, which onLoadFinished later checks for
        // through clearException().
        return new ThrowableLoader<List<Date>>(this, dateList) {
            @Override
            public List<Date> loadData() throws Exception {
                DateListResponse response = restServiceProvider.myDate(expectPage);
                RestResponse.Status status = response.getStatus();
                if (status.getCode() != 200) {
                    throw new RestException(status.getMessage());
                }
                return response.getDates();
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List<Date>> loader, List<Date> data) {
        // The spinner is turned off on every outcome, failures included.
        swipyRefreshLayout.setRefreshing(false);
        // On failure the list and page stay as they were, so the next pull retries the same page.
        if ((loader instanceof ThrowableLoader) && ((ThrowableLoader) loader).clearException() != null) {
            Toaster.showLong(this, R.string.message_failed_load_dates);
            return;
        }
        if (data != null) {
            // An empty page means nothing follows, so only top pulls remain possible, and page is
            // not advanced.
            if (data.isEmpty()) {
                Toaster.showLong(this, R.string.message_no_date);
                swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                // An empty page 1 means no dates are left, so the rows shown go too.
                if (expectPage == 1) {
                    dateList = data;
                    dateListAdapter.notifyDataSetChanged();
                }
            } else {
                // A short page is taken as the last one. Example: if DEFAULT_PAGE_SIZE is 10 and 7
                // rows come back, only the top direction stays enabled, while 10 rows enable both.
                if (data.size() < Constants.DEFAULT_PAGE_SIZE) {
                    swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                } else {
                    swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
                }
                // Page 1 replaces the whole list, and any later page is appended to it.
                if (expectPage == 1) {
                    dateList = data;
                } else {
                    dateList.addAll(data);
                }
                // page advances only here, after rows have arrived for expectPage.
                page = expectPage;
                // The last visible position is taken before the redraw, then scrolled to, so the
                // view stays near where the user pulled.
                int lastPosition = dateListView.getLastVisiblePosition();
                dateListAdapter.notifyDataSetChanged();
                dateListView.smoothScrollToPosition(lastPosition);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Date>> loader) {

    }

    void refresh() {
        // restartLoader drops the current load and starts a new one for the current expectPage.
        getSupportLoaderManager().restartLoader(Constants.Loader.LOADER_ID_MY_DATE, null, this);
    }


    /**
     * Scans the whole list by id and passes each matching index to the position overload.
     */
    public void handleCancelDate(long dateId) {
        Date date = null;
        for (int i = 0; i < dateList.size(); i++) {
            date = dateList.get(i);
            if (date.getDateId() == dateId) {
                handleCancelDate(i);
            }
        }
    }

    /**
     * Cancels the date on the server behind a progress dialog. The date at this position is removed
     * only after a successful response.
     */
    public void handleCancelDate(final int position) {
        // Positions past the end of the list and null entries are skipped without a request.
        if (position < dateList.size()) {
            final Date date = dateList.get(position);
            if (date != null) {
                // The progress dialog opens before the task, and onFinally closes it whether the
                // call succeeds or fails.
                showProgressDialog();
                new SafeAsyncTask<RestResponse>() {
                    @Override
                    public RestResponse call() throws Exception {
                        RestResponse response = restServiceProvider.cancelDate(date.getDateId());
                        RestResponse.Status status = response.getStatus();
                        if (status.getCode() != 200) {
                            throw new RestException(status.getMessage());
                        }
                        return response;
                    }

                    @Override
                    protected void onException(Exception e) throws RuntimeException {
                        // For errors other than RetrofitError, the cause's message is shown (or
                        // the exception's own when it has no cause), followed by the general
                        // failure toast. So those errors give two toasts.
                        if (!(e instanceof RetrofitError)) {
                            final Throwable cause = e.getCause() != null ? e.getCause() : e;
                            if (cause != null) {
                                Toaster.showLong(MyDateActivity.this, cause.getMessage());
                            }
                        }
                        Toaster.showLong(MyDateActivity.this, R.string.message_failed_cancel_date);
                    }

                    @Override
                    public void onSuccess(RestResponse response) {
                        Toaster.showLong(MyDateActivity.this, R.string.message_success_cancel_date);
                        // Removes the cancelled date itself, as another cancel or a reload may
                        // have moved it from the position captured when the task started.
                        dateList.remove(date);
                        dateListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFinally() throws RuntimeException {
                        hideProgressDialog();
                    }
                }.execute();
            }
        }
    }

    /**
     * The adapter keeps no copy of its own and reads the activity's dateList on every call.
     */
    class DateListAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;

        public DateListAdapter() {
            layoutInflater = LayoutInflater.from(MyDateActivity.this);
        }

        @Override
        public int getCount() {
            return dateList.size();
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions give null here and -1 from getItemId.
            return position < dateList.size() ? dateList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < dateList.size() ? position : -1;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            // A position past the end of the list gives null, and a null date hands back
            // convertView unchanged.
            if (position >= dateList.size()) {
                return null;
            }
            Date date = dateList.get(position);
            if (date == null) {
                return convertView;
            }
            String dataType = date.getDataType();
            ViewHolder holder;
            // A row is inflated only once. Its holder is stored in the view tag, so recycled rows
            // reuse the holder's lookups.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.listitem_my_date, parent,false);
                holder = new ViewHolder();
                holder.adView = convertView.findViewById(R.id.my_date_ad);
                holder.dateView = convertView.findViewById(R.id.my_date_date);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String url = null;
            if (Date.DATA_TYPE_AD.equals(dataType)) {
                // Holder fields are filled lazily for each row type. A row first bound as a date
                // and later reused for an ad has a null adPic, so its ad view is looked up then.
                if (holder.adPic == null) {
                    findAdView(convertView, holder);
                }
                //广告
                url = date.getAdPic();
                // No image load starts for an empty picture URL.
                if (!Strings.isEmpty(url)) {
                    Picasso.with(MyDateActivity.this).load(url).into(holder.adPic);
                }
                holder.adView.setVisibility(View.VISIBLE);
                holder.dateView.setVisibility(View.GONE);
            } else {
                //活动
                if (holder.nameTextView == null) {
                    findDateView(convertView, holder);
                }
                UserBrief user = date.getCreateUser();
                url = user.getHeadSculpture();
                if (Strings.notEmpty(url)) {
                    Picasso.with(MyDateActivity.this).load(url).into(holder.headImageView);
                }
                holder.nameTextView.setText(user.getNickName());
                String dateType = date.getDateType();
                // The subject line is set only when a date type is present; otherwise the row
                // keeps whatever text it had.
                if (Strings.notEmpty(dateType)) {
                    holder.subjectTextView.setText(Constants.DICTS.getDateTypeName(dateType) + " " + date.getSubject());
                }
                holder.descTextView.setText(date.getDesc());

                holder.dateTimeTextView.setText(date.getDateTime());
                holder.addressTextView.setText(date.getAddress());
                holder.feeTextView.setText(Constants.DICTS.getDateFeeName(date.getFee()));

                // The listener is set again on every bind, so it captures the position currently
                // shown in this row.
                holder.cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        handleCancelDate(position);
                    }
                });
                // One layout holds both an ad view and a date view, and each bind shows one and
                // hides the other.
                holder.dateView.setVisibility(View.VISIBLE);
                holder.adView.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Each row type fills only its own fields, so the fields of the other type may stay null.
         */
        class ViewHolder {
            public ImageView headImageView;
            public TextView nameTextView;
            public TextView subjectTextView;
            public TextView feeTextView;
            public TextView dateTimeTextView;
            public TextView addressTextView;
            public TextView descTextView;
            public Button cancelBtn;
            public View adView;
            public View dateView;
            public ImageView adPic;
        }

        private void findAdView(final View convertView, final ViewHolder holder) {
            holder.adPic = (ImageView) convertView.findViewById(R.id.my_date_iv_ad_pic);
        }

        /**
         * These lookups serve only date rows and are made the first time a row shows a date.
         */
        private void findDateView(final View convertView, final ViewHolder holder) {
            holder.headImageView = (ImageView) convertView.findViewById(R.id.my_date_iv_head);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.my_date_tv_name);
            holder.subjectTextView = (TextView) convertView.findViewById(R.id.my_date_tv_subject);
            holder.feeTextView = (TextView) convertView.findViewById(R.id.my_date_tv_fee);

            holder.dateTimeTextView = (TextView) convertView.findViewById(R.id.my_date_tv_time);
            holder.addressTextView = (TextView) convertView.findViewById(R.id.my_date_tv_address);
            holder.descTextView = (TextView) convertView.findViewById(R.id.my_date_tv_desc);
            holder.cancelBtn = (Button) convertView.findViewById(R.id.my_date_b_cancel);
        }
    }
}
