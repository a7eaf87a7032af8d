/*
 * Loads the signed-in user's profile through a loader and fills the head picture, name,
 * description and a sideways album strip. The album list lives in a field that each later change
 * replaces or extends. Changes go out through startActivityForResult and come back in
 * onActivityResult, which tells them apart by request code. A picked picture is copied to a local
 * file and uploaded, a returned album list replaces the current one, and an edited description is
 * sent to the server. Each upload or update runs in a background task behind a progress dialog,
 * and the views change only after success.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.core.Pic;
import cn.dalrorix.love.core.User;
import cn.dalrorix.love.rest.PicResponse;
import cn.dalrorix.love.rest.ProfileResponse;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.ui.adapter.GalleryAdapter;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.util.ThrowableLoader;
import cn.dalrorix.love.util.Toaster;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.inject.Inject;


/**
 * Profile tab of MainActivity: the signed-in user's head picture, name, album and description,
 * and the entries to the detail, target and certification screens. Head and album pictures are
 * picked on the device and uploaded; a tap on a picture opens the editable album.
 */
public class ProfilePagerFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<ProfileResponse> {

    /**
     * These request codes must stay distinct, since onActivityResult picks its action by this
     * value alone.
     */
    static final int REQUEST_CODE_PICK_HEAD = 1;
    static final int REQUEST_CODE_PICK_ALBUM = 2;
    static final int REQUEST_CODE_ALBUM = 3;
    static final int REQUEST_CODE_DESC = 4;

    @Inject RestServiceProvider restServiceProvider;

    @InjectView(R.id.profile_iv_head) ImageView headImageView;
    @InjectView(R.id.profile_tv_name) TextView nameTextView;
    @InjectView(R.id.profile_rv_gallery) RecyclerView galleryView;
    @InjectView(R.id.profile_tv_desc) TextView descTextView;

    /**
     * Set by the first successful load; it stays null until then.
     */
    User user;
    /**
     * Starts empty so the album screen and uploads work before the profile loads. It is replaced
     * as a whole on load and after the album screen, and extended by an album upload.
     */
    ArrayList<Pic> album = new ArrayList<Pic>();
    GalleryAdapter galleryAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile_pager, container, false);
        ButterKnife.inject(this, rootView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The album scrolls sideways rather than down.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        galleryView.setLayoutManager(linearLayoutManager);
        // The trailing tile adds a picture.
        galleryAdapter = new GalleryAdapter(getActivity(), true);
        galleryView.setAdapter(galleryAdapter);
        galleryAdapter.setOnPictureSelectedListener(new GalleryAdapter.OnPictureSelectedListener() {
            @Override
            public void onShowPicture(int index) {
                Intent intent = new Intent(getActivity(), AlbumActivity.class);
                // The album screen gets the whole current list and the tapped index, with edits
                // allowed; its list comes back under REQUEST_CODE_ALBUM.
                intent.putExtra("pic_editable", true);
                intent.putExtra("pic_index", index);
                intent.putExtra("album", album);
                startActivityForResult(intent, REQUEST_CODE_ALBUM);
            }

            @Override
            public void onAddPicture() {
                pickPicture(REQUEST_CODE_PICK_ALBUM);
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With a fixed profile loader id, a recreated fragment reattaches to the existing loader.
        getLoaderManager().initLoader(Constants.Loader.LOADER_ID_PROFILE, null, this);
    }

    @Override
    public Loader<ProfileResponse> onCreateLoader(int id, Bundle args) {
        return new ThrowableLoader<ProfileResponse>(getActivity(), null) {
            @Override
            public ProfileResponse loadData() throws Exception {
                return BaseActivity.checked(restServiceProvider.profile());
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<ProfileResponse> loader, ProfileResponse data) {
        // On failure, the fields and views keep what they had; for example, user stays null after
        // a failed first load.
        if (data == null || ((ThrowableLoader<ProfileResponse>) loader).clearException() != null) {
            Toaster.showLong(getActivity(), R.string.message_failed_load_profile);
            return;
        }
        user = data.getUser();
        // A null album from the server keeps the current list, so the adapter is not handed null
        // from here.
        if (data.getAlbum() != null) {
            album = data.getAlbum();
        }
        // With no head URL, the head picture is left untouched and shows whatever the layout set.
        if (Strings.notEmpty(user.getHeadSculpture())) {
            showHead(user.getHeadSculpture());
        }
        nameTextView.setText(user.getNickName());
        descTextView.setText(user.getDesc());
        // The adapter gets the same list object that album uploads later add to.
        galleryAdapter.setAlbum(album);
    }

    @Override
    public void onLoaderReset(Loader<ProfileResponse> loader) {

    }

    void showHead(String url) {
        // Shared by the loaded profile and a new head upload; the image is scaled and
        // center-cropped to the profile head size.
        Picasso.with(getActivity()).load(url)
                .resizeDimen(R.dimen.profile_head_width, R.dimen.profile_head_height)
                .centerCrop().into(headImageView);
    }

    @OnClick(R.id.profile_iv_head)
    public void handleHead(View view) {
        pickPicture(REQUEST_CODE_PICK_HEAD);
    }

    void pickPicture(int requestCode) {
        // ACTION_PICK on the external image store lets the user choose a picture; requestCode
        // tells onActivityResult whether it is for the head or the album.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.profile_tv_desc)
    public void handleDesc(View view) {
        Intent intent = new Intent(getActivity(), EditDescActivity.class);
        intent.putExtra("desc", descTextView.getText().toString());
        startActivityForResult(intent, REQUEST_CODE_DESC);
    }

    @OnClick(R.id.profile_detail)
    public void handleDetail(View view) {
        startActivity(new Intent(getActivity(), ProfileDetailActivity.class));
    }

    @OnClick(R.id.profile_target)
    public void handleTarget(View view) {
        startActivity(new Intent(getActivity(), ProfileTargetActivity.class));
    }

    @OnClick(R.id.profile_cert)
    public void handleCert(View view) {
        startActivity(new Intent(getActivity(), ProfileCertActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or edit, or a result without data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_HEAD:
                // Head pictures always go to the HEAD_PIC_URI file and album pictures to
                // TEMP_PIC_URI, so each upload overwrites the previous local copy of its kind.
                uploadPicture(Constants.PIC_TYPE_HEAD, data.getData(), Constants.HEAD_PIC_URI);
                break;
            case REQUEST_CODE_PICK_ALBUM:
                uploadPicture(Constants.PIC_TYPE_ALBUM, data.getData(), Constants.TEMP_PIC_URI);
                break;
            case REQUEST_CODE_ALBUM:
                // AlbumActivity hands back what is left after its deletes.
                album = (ArrayList<Pic>) data.getSerializableExtra("album");
                galleryAdapter.setAlbum(album);
                break;
            case REQUEST_CODE_DESC:
                // The edited text reaches the view only after the server call in submitDesc
                // returns without error.
                submitDesc(data.getStringExtra("desc"));
                break;
        }
    }

    /**
     * Copies the picked picture into the app's file at fileUri, uploads it, and shows it as the
     * head or adds it to the album.
     */
    void uploadPicture(final String picType, final Uri picked, final Uri fileUri) {
        // The dialog stays up until onFinally, covering both the local copy and the upload.
        showProgressDialog();
        new SafeAsyncTask<PicResponse>() {
            @Override
            public PicResponse call() throws Exception {
                // uploadPic takes a File, so the picked content is first copied into one; mkdirs
                // creates the folder when it is not there yet.
                File file = new File(fileUri.getPath());
                file.getParentFile().mkdirs();
                InputStream in = getActivity().getContentResolver().openInputStream(picked);
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                // Copies up to 8192 bytes per pass until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                out.close();
                in.close();
                // The upload starts only after the whole picture has been written to the file.
                return BaseActivity.checked(restServiceProvider.uploadPic(picType, file));
            }

            // The failure is shown through the host activity cast to BaseActivity, with the upload
            // failure text, so this fragment has to sit in a BaseActivity.
            @Override
            protected void onException(Exception e) throws RuntimeException {
                ((BaseActivity) getActivity()).showFailure(e, R.string.message_failed_upload_pic);
            }

            @Override
            public void onSuccess(PicResponse response) {
                // picType decides how the returned Pic is used: for a head, only its URL is shown;
                // for the album, it is appended and the adapter is refreshed.
                if (Constants.PIC_TYPE_HEAD.equals(picType)) {
                    showHead(response.getPic().getPicUrl());
                } else {
                    album.add(response.getPic());
                    galleryAdapter.setAlbum(album);
                }
            }

            // Runs after success or failure, so the dialog opened at the start is closed either
            // way.
            @Override
            protected void onFinally() throws RuntimeException {
                hideProgressDialog();
            }
        }.execute();
    }

    /**
     * Sends the edited description; the view keeps the old text until the server call returns
     * without error.
     */
    void submitDesc(final String desc) {
        showProgressDialog();
        new SafeAsyncTask<RestResponse>() {
            @Override
            public RestResponse call() throws Exception {
                return BaseActivity.checked(restServiceProvider.updateDesc(desc));
            }

            // The failure is shown through the host BaseActivity with the description failure
            // text.
            @Override
            protected void onException(Exception e) throws RuntimeException {
                ((BaseActivity) getActivity()).showFailure(e, R.string.message_failed_update_desc);
            }

            // The text view changes only here, so a failed update leaves the old description
            // showing.
            @Override
            public void onSuccess(RestResponse response) {
                descTextView.setText(desc);
            }

            @Override
            protected void onFinally() throws RuntimeException {
                hideProgressDialog();
            }
        }.execute();
    }
}
