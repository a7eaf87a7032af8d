/*
 * Shows another user's profile and lets the viewer act on it. onCreate reads the target UserBase
 * from the "dest_user" intent extra, sets up the toolbar and a horizontal photo gallery, and
 * starts a loader. The loader fetches the profile by user id, and onLoadFinished copies album,
 * tags, user and the two relation flags into fields before refreshViews draws them. The click
 * handlers open other screens with the target's id, or add a collect entry over REST. The current
 * account is checked against the visitor name in the cognize, collect and complaint handlers, and
 * a visitor gets a prompt to register instead.
 */
package cn.dalrorix.love.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.core.Pic;
import cn.dalrorix.love.core.Tag;
import cn.dalrorix.love.core.User;
import cn.dalrorix.love.core.UserBase;
import cn.dalrorix.love.rest.ProfileResponse;
import cn.dalrorix.love.rest.RestException;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.ui.adapter.GalleryAdapter;
import cn.dalrorix.love.util.Ln;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.util.ThrowableLoader;
import cn.dalrorix.love.util.Toaster;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class UserProfileActivity extends BaseActivity implements
        LoaderManager.LoaderCallbacks<ProfileResponse> {

    @Inject RestServiceProvider restServiceProvider;
    @Inject EventBus eventBus;
    @Inject AccountManager accountManager;

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.user_iv_head) ImageView headImageView;
    @InjectView(R.id.user_tv_name) TextView nameTextView;
    @InjectView(R.id.user_tv_distance) TextView distanceTextView;
    @InjectView(R.id.user_tv_height) TextView heightTextView;
    @InjectView(R.id.user_tv_weight) TextView weightTextView;
    @InjectView(R.id.user_tv_birthday) TextView birthdayTextView;
    @InjectView(R.id.user_tv_intro) TextView introTextView;
    @InjectView(R.id.user_collect) RelativeLayout userCollectView;
    @InjectView(R.id.user_cognize) RelativeLayout userCognizeView;
    @InjectView(R.id.user_rv_gallery) RecyclerView galleryView;
    @InjectView(R.id.user_tv_cognize_value) TextView cognizeTextView;
    @InjectView(R.id.user_tv_collect_value) TextView collectTextView;

    /**
     * Set from the loaded profile. Until then it is null, and a gallery tap would pass null as the
     * "album" extra.
     */
    ArrayList<Pic> album;
    List<Tag> tags;
    User user;
    GalleryAdapter galleryAdapter;
    HashMap<String, String> complaintInfos;

    /**
     * Relation flags from the profile response. refreshViews treats only the string "1" as set.
     */
    String cognizeFlag;
    String collectFlag;

    /**
     * The user whose profile is shown, taken from the launching intent. The loader, the more
     * screen, cognize, collect and complaint all read its id.
     */
    UserBase userBase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The extra key must match what the launching screen puts. A missing extra ends the
        // activity.
        userBase = (UserBase) getIntent().getSerializableExtra("dest_user");
        if(userBase == null) {
            Ln.w("dest user id is null, something is wrong!");
            finish();
        }

        // A horizontal linear layout makes the gallery a single scrolling row of pictures.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        galleryView.setLayoutManager(linearLayoutManager);

        galleryAdapter = new GalleryAdapter(this, false);//用户档案的gallery adapter
        galleryView.setAdapter(galleryAdapter);

        galleryAdapter.setOnPictureSelectedListener(new GalleryAdapter.OnPictureSelectedListener() {
            @Override
            public void onShowPicture(int position) {

                // Opens the full album at the tapped index in read-only mode. The whole album list
                // travels as an extra, so AlbumActivity does not reload it.
                Intent intent = new Intent(UserProfileActivity.this, AlbumActivity.class);
                intent.putExtra("pic_editable", false);
                intent.putExtra("pic_index", position);
                intent.putExtra("album", album);
                startActivity(intent);
            }

            @Override
            public void onAddPicture() {    //用户档案的gallery adapter不支持添加照片事件
            }

        });

        // onCreateLoader builds the same loader for any id. The id is only the key the loader
        // manager keeps it under across recreation.
        getSupportLoaderManager().initLoader(Constants.Loader.LOADER_ID_USER_PROFILE, null, this);
    }

    @Override
    public Loader<ProfileResponse> onCreateLoader(int id, Bundle args) {

        // The loader's loadData performs the request. onLoadFinished decides success or failure
        // from what it delivers.
        return new ThrowableLoader<ProfileResponse>(this, null) {
            @Override
            public ProfileResponse loadData() throws Exception {
                ProfileResponse response = restServiceProvider.profile(userBase.getUserId());

                RestResponse.Status status = response.getStatus();

                // A non-200 status becomes a RestException carrying the server's message, so an
                // error reply is never handed on as profile data.
                if(status.getCode() != 200) {
                    throw new RestException(status.getMessage());
                }

                return response;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<ProfileResponse> loader, ProfileResponse data) {
        // A null result or a non-null value from clearException both count as failure. Either
        // shows a toast and closes the screen, so refreshViews never runs without a user.
        if (data == null || (loader instanceof ThrowableLoader
                && ((ThrowableLoader<ProfileResponse>) loader).clearException() != null)) {
            Toaster.showLong(this, R.string.message_failed_load_profile);
            finish();
            return;
        }

        // Fields are filled before refreshViews, which reads user and both flags.
        this.album = data.getAlbum();
        this.tags = data.getTags();
        this.user = data.getUser();
        this.cognizeFlag = data.getCognizeFlag();
        this.collectFlag = data.getCollectFlag();
        this.refreshViews();

        // The adapter receives the same list that later gallery taps send on to AlbumActivity.
        galleryAdapter.setAlbum(album);


    }

    @Override
    public void onLoaderReset(Loader<ProfileResponse> loader) {

    }

    void refreshViews() {

        String url;

        // The head image is requested only when a URL is present, so an empty URL leaves the
        // layout's default image in place.
        if (!Strings.isEmpty(url = user.getHeadSculpture())) {
            Picasso.with(this).load(url).into(headImageView);
        }

        nameTextView.setText(user.getNickName());
        introTextView.setText(user.getDesc());

        String height, weight, distance;
        // Height, weight and distance are formatted through resource templates only when
        // non-empty. An empty value leaves the view's existing text rather than a template with a
        // blank value.
        if(Strings.notEmpty(height = user.getHeight())){
            heightTextView.setText(getString(R.string.value_height,height));
        }
        if(Strings.notEmpty(weight = user.getWeight())){
            weightTextView.setText(getString(R.string.value_weight,weight));
        }
        if(Strings.notEmpty(distance = user.getDistance())){
            distanceTextView.setText(getString(R.string.value_distance,distance));
        }
        birthdayTextView.setText(user.getBirthday());

        // A flag of "1" swaps the counter label for fixed text. Any other value, including null,
        // leaves the label unchanged.
        if("1".equals(cognizeFlag)){
            cognizeTextView.setText("已结识");
        }
        if("1".equals(collectFlag)){
            collectTextView.setText("已收藏" );
        }

    }



    @OnClick(R.id.user_more)
    public void handleShowMore(View view){
        Intent intent = new Intent(this, UserMoreActivity.class);
        // Passes only the id, not the UserBase, under the "dest_user_id" key.
        intent.putExtra("dest_user_id", userBase.getUserId());
        startActivity(intent);
    }

    @OnClick(R.id.user_cognize)
    public void handleCognize(View view){//认识
        MobclickAgent.onEvent(this, "cognize");
        // The analytics event is logged before the check, so visitor taps are counted too.
        if(Constants.VISITOR_ACCOUNT_NAME.equals(accountManager.getCurrentAccount().getName())){
            showTouristConfirmDialog();
        } else {
            Intent intent = new Intent(this,CognizeActivity.class);
            intent.putExtra("dest_user", userBase);
            startActivity(intent);
        }
    }

    /**
     * Shared by the cognize, collect and complaint handlers. Confirming opens phone registration,
     * and cancelling only closes the dialog.
     */
    void showTouristConfirmDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.visitor)
                .setMessage(R.string.confirm_register)
                .setPositiveButton(R.string.confirm,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(UserProfileActivity.this, RegisterPhoneActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // The dialog is shown through BaseActivity's dialog-fragment helper under the tag
        // "msg_resend".
        showDialogFragment(builder.create(), "msg_resend");
    }


    @OnClick(R.id.user_collect)
    public void handleCollect(View view){//收藏
        MobclickAgent.onEvent(this,"collect");
        if(Constants.VISITOR_ACCOUNT_NAME.equals(accountManager.getCurrentAccount().getName())){
            showTouristConfirmDialog();
        } else {
            // The progress dialog opened here is closed in onFinally.
            showProgressDialog();
            new SafeAsyncTask<RestResponse>(){
                @Override
                public RestResponse call() throws Exception {
                    // The request is built with the same non-200 check as the profile loader, so a
                    // server error reaches onException instead of onSuccess.
                    RestResponse response = restServiceProvider.addCollect(userBase.getUserId());

                    RestResponse.Status status = response.getStatus();

                    if(status.getCode() != 200) {
                        throw new RestException(status.getMessage());
                    }

                    return response;
                }
                @Override
                protected void onException(Exception e) throws RuntimeException {
                    // A RetrofitError gets no toast. Any other exception shows its cause's
                    // message, or its own message when it has no cause.
                    if (!(e instanceof RetrofitError)) {
                        Throwable cause = e.getCause() != null ? e.getCause() : e;
                        if (cause != null) {
                            Toaster.showLong(UserProfileActivity.this, cause.getMessage());
                        }
                    }
                }

                @Override
                public void onSuccess(RestResponse response) {
                    Toaster.showLong(UserProfileActivity.this, R.string.message_collect_success);
                }

                @Override
                protected void onFinally() throws RuntimeException {
                    // Closes the dialog opened before execute.
                    hideProgressDialog();
                }
            }.execute();
        }
    }

    @OnClick(R.id.user_share)
    public void handleShare(View view){//分享
        // Reads user, which is set only after the profile load succeeds; until then a tap does nothing.
        if(user == null) return;
        Intent intent = new Intent(this,RecommendActivity.class);
        intent.putExtra("sharePic",user.getSharePic());
        intent.putExtra("shareUrl",user.getShareUrl());
        intent.putExtra("shareInfo",user.getShareInfo());
        startActivity(intent);
    }

    @OnClick(R.id.user_complaint)
    public void handleComplaint(View view){//投诉
        // Visitors get the registration prompt; others open the complaint screen with the target's
        // id.
        if(Constants.VISITOR_ACCOUNT_NAME.equals(accountManager.getCurrentAccount().getName())){
            showTouristConfirmDialog();
        } else {
            Intent intent = new Intent(this, ComplaintActivity.class);
            intent.putExtra("dest_user_id", userBase.getUserId());
            startActivity(intent);
        }
    }




}
