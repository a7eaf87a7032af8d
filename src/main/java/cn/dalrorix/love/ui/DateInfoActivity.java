/*
 * Shows one date's details. onCreate reads the date_id, is_own and flag extras, sets up the
 * toolbar and a horizontal gallery, and registers a loader that fetches the date through
 * restServiceProvider. onLoadFinished either closes with a toast or stores the date and calls
 * refreshViews, which fills the text, avatar, gallery and join/cancel buttons. Join and cancel
 * return the date id through setResult and finish, and avatar taps open UserProfileActivity. The
 * date field stays null until a load succeeds, which handleProfile and getItemCount check.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.LoveApp;
import cn.dalrorix.love.R;
import cn.dalrorix.love.core.Date;
import cn.dalrorix.love.core.UserBrief;
import cn.dalrorix.love.rest.DateResponse;
import cn.dalrorix.love.rest.RestException;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.Ln;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.util.ThrowableLoader;
import cn.dalrorix.love.util.Toaster;

import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

public class DateInfoActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<DateResponse> {

    @Inject RestServiceProvider restServiceProvider;
    @Inject EventBus eventBus;

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.date_info_iv_head) ImageView headImageView;
    @InjectView(R.id.date_info_tv_name) TextView nameTextView;
    @InjectView(R.id.date_info_tv_subject) TextView subjectTextView;
    @InjectView(R.id.date_info_tv_fee) TextView feeTextView;
    @InjectView(R.id.date_info_tv_time) TextView timeTextView;
    @InjectView(R.id.date_info_tv_address) TextView addressTextView;
    @InjectView(R.id.date_info_tv_desc) TextView descTextView;
    @InjectView(R.id.date_info_rv_join_users) RecyclerView galleryView;
    @InjectView(R.id.date_info_b_join) Button joinBtn;
    @InjectView(R.id.date_info_b_cancel) Button cancelBtn;

    /**
     * Taken from the date_id extra, where -1 means the extra was missing; loadData and both result
     * handlers read it.
     */
    long dateId;
    /**
     * Null until onLoadFinished receives a good response.
     */
    Date date;
    private static final int LOADER_LOAD_DATE_INFO = Constants.Loader.LOADER_ID_DATE_INFO;
    RecyclerView.Adapter<RecyclerView.ViewHolder> galleryAdapter;
    /**
     * Initial choice from the is_own extra; refreshViews may change the buttons once the date's
     * users are known.
     */
    boolean isOwn = false;
    LoveApp loveApp;
    /**
     * Passed back unchanged by handleCancel; it holds whatever the flag extra carried, which is
     * null when that extra is absent.
     */
    String flag = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_info);
        loveApp = LoveApp.getInstance();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The navigation icon goes through onBackPressed, while the home menu item in
        // onOptionsItemSelected calls finish directly.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Creating the loader only builds it; loadData reads dateId when it runs.
        getSupportLoaderManager().initLoader(LOADER_LOAD_DATE_INFO, null, this);

        //数据实体id，查看该约会的详情
        Intent intent = getIntent();
        dateId = intent.getLongExtra("date_id", -1);
        // -1 is the default returned when the Intent has no date_id.
        if(dateId == -1) {
            Ln.w("date id is invalid, something is wrong!");
            finish();
        }

        isOwn = intent.getBooleanExtra("is_own", false);
        flag = intent.getStringExtra("flag");
        // Own dates show cancel and others show join; refreshViews may flip this once the members
        // are known.
        if(isOwn) {
            cancelBtn.setVisibility(View.VISIBLE);
            joinBtn.setVisibility(View.GONE);
        } else {
            joinBtn.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal, so the join users' avatars line up in one scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        galleryView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow in the action bar closes the screen instead of navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public Loader<DateResponse> onCreateLoader(int id, Bundle args) {
        return new ThrowableLoader<DateResponse>(this, null) {
            @Override
            public DateResponse loadData() throws Exception {
                DateResponse response = restServiceProvider.showDate(dateId);
                RestResponse.Status status = response.getStatus();
                // Any code other than 200, for example 404, becomes a RestException with the
                // server's status message, so a bad reply is not returned as data.
                if(status.getCode() != 200) {
                    throw new RestException(status.getMessage());
                }
                return response;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<DateResponse> loader, DateResponse data) {
        // A load counts as failed on a null result or when the ThrowableLoader's clearException
        // returns non-null. Either way a toast is shown and the screen closes before refreshViews
        // can touch the missing date.
        if (data == null || (loader instanceof ThrowableLoader && ((ThrowableLoader) loader).clearException() != null) ) {
            Toaster.showLong(this, R.string.message_failed_load_date_info);
            finish();
            return ;
        }
        // Keeping the date in the field lets refreshViews, the gallery adapter and handleProfile
        // read it later.
        date = data.getDate();
        refreshViews();
    }

    @Override
    public void onLoaderReset(Loader<DateResponse> loader) {

    }

    void refreshViews() {
        UserBrief user = date.getCreateUser();
        String userId = loveApp.getAccountManager().getUserId();
        // Logs the account id and the creator id, which the button check below compares as
        // strings.
        Log.d("userId",userId);
        Log.d("userId", String.valueOf(user.getUserId()));
        List<UserBrief> joinUsers = date.getJoinUsers();
        // Cancel is shown if the account's id matches the creator or any join user, for example
        // account "42" with creator 42; the break keeps that result. With an empty join list the
        // loop never runs, and the onCreate choice stays.
        for(int i = 0;i < joinUsers.size() ;i++){
            if(userId.equals(String.valueOf(user.getUserId())) || userId.equals(String.valueOf(joinUsers.get(i).getUserId()))){
                cancelBtn.setVisibility(View.VISIBLE);
                joinBtn.setVisibility(View.GONE);
                break;
            } else {
                cancelBtn.setVisibility(View.GONE);
                joinBtn.setVisibility(View.VISIBLE);
            }
        }
        String url = user.getHeadSculpture();
        // The creator avatar loads only for a non-empty URL; otherwise the image view keeps what
        // it had.
        if(!Strings.isEmpty(url)) {
            Picasso.with(this).load(url).into(headImageView);
        }
        nameTextView.setText(user.getNickName());
        String dateType = date.getDateType();
        // When a type is present, the subject is prefixed with the type's dictionary name and a
        // space.
        if(Strings.notEmpty(dateType)) {
            subjectTextView.setText(Constants.DICTS.getDateTypeName(dateType) + " " + date.getSubject());
        }
        // Fee is shown as its dictionary name rather than the raw value.
        feeTextView.setText(Constants.DICTS.getDateFeeName(date.getFee()));
        timeTextView.setText(date.getDateTime());
        addressTextView.setText(date.getAddress());
        descTextView.setText(date.getDesc());

        // A new adapter is built on each refresh, and it reads date live, so its items follow the
        // current date's join users.
        galleryAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                View container = getLayoutInflater().inflate(R.layout.recycleritem_gallery,
                        viewGroup, false);
                ViewHolder holder = new ViewHolder(container);
                holder.pic = (ImageView) container.findViewById(R.id.gallery_iv_pic);
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                // position indexes the same join-user list whose size getItemCount reports.
                final UserBrief user = date.getJoinUsers().get(position);
                String url = user.getHeadSculpture();
                Log.d("url", String.valueOf(url));
                // The avatar and its profile click are attached only when the URL is non-empty;
                // otherwise a recycled holder drops the last user's picture and click.
                if(!Strings.isEmpty(url)) {
                    // resizeDimen and centerCrop fit each avatar to the small gallery dimensions
                    // before it is shown.
                    Picasso.with(DateInfoActivity.this).load(url).resizeDimen(R.dimen.small_gallery_width,
                            R.dimen.small_gallery_height).centerCrop().into(((ViewHolder)viewHolder).pic);

                    ((ViewHolder)viewHolder).pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(DateInfoActivity.this, UserProfileActivity.class);
                            intent.putExtra("dest_user", user);
                            startActivity(intent);
                        }
                    });
                } else {
                    Picasso.with(DateInfoActivity.this).cancelRequest(((ViewHolder)viewHolder).pic);
                    ((ViewHolder)viewHolder).pic.setImageResource(R.drawable.gallery_placeholder);
                    ((ViewHolder)viewHolder).pic.setOnClickListener(null);
                }

            }

            @Override
            public int getItemCount() {
                // Returns 0 while date or its join list is null.
                if(date != null) {
                    List<UserBrief> joinUsers = date.getJoinUsers();
                    if (joinUsers != null) {
                        return joinUsers.size();
                    }
                }
                return 0;
            }

            // Holds the avatar ImageView found once in onCreateViewHolder, so binding avoids
            // repeated lookups.
            class ViewHolder extends RecyclerView.ViewHolder {
                ImageView pic;
                public ViewHolder(View container) {
                    super(container);
                }
            }
        };
        galleryView.setAdapter(galleryAdapter);

    }

    /**
     * The caller receives RESULT_CODE_JOIN_DATE with the date id and decides what joining does;
     * this screen only closes.
     */
    @OnClick(R.id.date_info_b_join)
    public void handleJoin(View view) {
        Intent data = new Intent();
        // The id the screen was opened with, so a tap before the date has loaded works too.
        data.putExtra("date_id", dateId);
        setResult(Constants.ResultCode.RESULT_CODE_JOIN_DATE, data);
        finish();
    }

    /**
     * Sends RESULT_CODE_CANCEL_DATE with the date id and the flag extra received at launch, then
     * closes.
     */
    @OnClick(R.id.date_info_b_cancel)
    public void handleCancel(View view) {
        Intent data = new Intent();
        data.putExtra("date_id", dateId);
        data.putExtra("flag", flag);
        setResult(Constants.ResultCode.RESULT_CODE_CANCEL_DATE, data);
        finish();
    }

    @OnClick(R.id.date_info_iv_head)
    public void handleProfile(View view) {
        UserBrief user = date != null ? date.getCreateUser() : null;
        // The profile screen opens only when the date has loaded and has a creator.
        if(user != null) {
            Intent intent = new Intent(this, UserProfileActivity.class);
            intent.putExtra("dest_user", user);
            startActivity(intent);
        }
    }
}
