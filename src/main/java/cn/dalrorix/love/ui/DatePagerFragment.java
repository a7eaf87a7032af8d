/*
 * Shows a paged list of dates mixed with ad rows, loaded through the REST dateList call. The
 * refresh listener sets expectPage and restarts loader 320, whose loadData reads expectPage when
 * it runs. onLoadFinished then either replaces dateList (page 1) or appends to it, and records the
 * page. The adapter, the click handler and the join lookup all read the same dateList field, so
 * list positions agree among them. A tapped date is opened for a result, and a join result starts
 * CognizeActivity for that date's creator.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.core.Date;
import cn.dalrorix.love.core.UserBrief;
import cn.dalrorix.love.rest.DateListResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.util.ThrowableLoader;
import cn.dalrorix.love.util.Toaster;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Date tab of MainActivity: the open dates of everyone, page by page. A pull at the top reloads
 * page 1, a pull at the bottom appends the next page. A tap opens the date; its join result leads
 * to CognizeActivity's join path.
 */
public class DatePagerFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<List<Date>> {
    /**
     * Request code that onActivityResult matches to pick out results coming back from
     * DateInfoActivity.
     */
    public static final int REQUEST_CODE_SHOW_DATE = 1;

    @InjectView(R.id.date_swipe_refresh) SwipyRefreshLayout swipyRefreshLayout;
    @InjectView(R.id.date_lv_dates) ListView dateListView;

    @Inject RestServiceProvider restServiceProvider;
    @Inject AccountManager accountManager;

    /**
     * Replaced by the loaded list on a page-1 load and grown in place on later pages; the adapter
     * reads this field on every call.
     */
    List<Date> dateList = new ArrayList<Date>();
    DateListAdapter dateListAdapter;
    /**
     * Last page shown; expectPage is the one the next load asks for.
     */
    int page = 1;
    /**
     * Both counters start at 1, so the first load, started from onActivityCreated, asks for page
     * 1.
     */
    int expectPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_date_pager, container, false);
        ButterKnife.inject(this, rootView);

        dateListAdapter = new DateListAdapter();
        dateListView.setAdapter(dateListAdapter);
        dateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Date date = dateList.get(position);
                // Ad rows open their URL in a browsable viewer instead of the date screen.
                if (Date.DATA_TYPE_AD.equals(date.getDataType())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(date.getAdUrl()));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), DateInfoActivity.class);
                    // is_own is true only when the creator's id, turned to text, equals the
                    // signed-in user's id as AccountManager returns it.
                    intent.putExtra("date_id", date.getDateId());
                    intent.putExtra("is_own", String.valueOf(date.getCreateUser().getUserId())
                            .equals(accountManager.getUserId()));
                    startActivityForResult(intent, REQUEST_CODE_SHOW_DATE);
                }
            }
        });
        swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Set before the restart because loadData reads this field when it runs: with page
                // 3 shown, a bottom pull asks for page 4 and a top pull for page 1.
                expectPage = direction == SwipyRefreshLayoutDirection.TOP ? 1 : page + 1;
                getLoaderManager().restartLoader(320, null, DatePagerFragment.this);
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(320, null, this);
        // The spinner shows during the first load; onLoadFinished stops it.
        swipyRefreshLayout.setRefreshing(true);
    }

    /**
     * Join (400) goes on to the join request, written to the date's creator.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing id reads as -1, which matches no date in the list unless one really has that
        // id.
        if (requestCode == REQUEST_CODE_SHOW_DATE && resultCode == Constants.ResultCode.RESULT_CODE_JOIN_DATE && data != null) {
            long dateId = data.getLongExtra(Constants.KEY_DATE_ID, -1);
            // Only the first date with that id is used; if the list no longer holds it, for
            // example after a reload, nothing opens.
            for (Date date : dateList) {
                if (date.getDateId() == dateId) {
                    Intent intent = new Intent(getActivity(), CognizeActivity.class);
                    intent.putExtra("dest_user", date.getCreateUser());
                    intent.putExtra("dateId", dateId);
                    intent.putExtra("tag", "1");
                    startActivity(intent);
                    return;
                }
            }
        }
    }

    @Override
    public Loader<List<Date>> onCreateLoader(int id, Bundle args) {
        return new ThrowableLoader<List<Date>>(getActivity(), dateList) {
            @Override
            public List<Date> loadData() throws Exception {
                // A status other than 200 makes checked throw, so a server-side failure comes back
                // as a load error rather than as a page.
                DateListResponse response = BaseActivity.checked(restServiceProvider.dateList(expectPage));
                return response.getDates();
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List<Date>> loader, List<Date> data) {
        swipyRefreshLayout.setRefreshing(false);
        // On an error the list and both page counters stay as they were.
        if (((ThrowableLoader) loader).clearException() != null) {
            Toaster.showLong(getActivity(), R.string.message_failed_load_dates);
            return;
        }
        // A short page is the last one, so only a full page offers the bottom pull.
        swipyRefreshLayout.setDirection(data.size() < Constants.DEFAULT_PAGE_SIZE
                ? SwipyRefreshLayoutDirection.TOP : SwipyRefreshLayoutDirection.BOTH);
        // An empty result keeps page unchanged, so a later bottom pull still counts from the last
        // page that had items.
        if (data.isEmpty()) {
            Toaster.showLong(getActivity(), R.string.message_no_date);
        } else {
            page = expectPage;
        }
        // Page 1 replaces the whole list and drops the rows of later pages; any other page is
        // appended after the rows already shown.
        if (expectPage == 1) {
            dateList = data;
        } else {
            dateList.addAll(data);
        }
        // Needed because the adapter holds no copy of its own: it reads dateList, which was just
        // replaced or extended.
        dateListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<List<Date>> loader) {

    }

    class DateListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dateList.size();
        }

        @Override
        public Object getItem(int position) {
            return dateList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_date, parent, false);
            }
            Date date = dateList.get(position);
            boolean ad = Date.DATA_TYPE_AD.equals(date.getDataType());
            ImageView adPic = (ImageView) convertView.findViewById(R.id.date_iv_ad_pic);
            // Both sections get their visibility set on every call, because a recycled row may
            // last have shown the other kind.
            adPic.setVisibility(ad ? View.VISIBLE : View.GONE);
            convertView.findViewById(R.id.date_ll_date).setVisibility(ad ? View.GONE : View.VISIBLE);
            if (ad) {
                // Ad rows return early, so any date fields left on a recycled row keep their old
                // text but stay hidden.
                showPicture(date.getAdPic(), adPic, R.drawable.gallery_placeholder);
                return convertView;
            }
            UserBrief user = date.getCreateUser();
            showPicture(user.getHeadSculpture(), (ImageView) convertView.findViewById(R.id.date_iv_head),
                    R.drawable.default_head);
            ((TextView) convertView.findViewById(R.id.date_tv_name)).setText(user.getNickName());
            ((TextView) convertView.findViewById(R.id.date_tv_subject)).setText(
                    Constants.DICTS.getDateTypeName(date.getDateType()) + " " + date.getSubject());
            ((TextView) convertView.findViewById(R.id.date_tv_info)).setText(
                    Constants.DICTS.getDateFeeName(date.getFee()) + "  " + date.getDateTime() + "  " + date.getAddress());
            return convertView;
        }

        /**
         * An empty URL shows the placeholder at once, which also replaces a picture left on a
         * recycled row; otherwise Picasso shows the placeholder while the image loads.
         */
        void showPicture(String url, ImageView imageView, int placeholder) {
            if (Strings.notEmpty(url)) {
                Picasso.with(getActivity()).load(url).placeholder(placeholder).into(imageView);
            } else {
                imageView.setImageResource(placeholder);
            }
        }
    }
}
