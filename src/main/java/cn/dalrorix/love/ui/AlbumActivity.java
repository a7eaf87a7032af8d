/*
 * Shows a swipeable gallery of pictures passed in the launching intent and, when the intent marks
 * them editable, lets the user delete the one on screen. GalleryAdapter turns each Pic into a
 * PicFragment that loads its image from a URL, while currentIndex follows the pager. A delete
 * captures that index, calls the REST service off the main thread, and on a 200 status removes the
 * picture, rebuilds the pages and returns the shortened list as the activity result.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.dalrorix.love.R;
import cn.dalrorix.love.core.Pic;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.Ln;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.util.Toaster;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class AlbumActivity extends BaseActivity {

	boolean editable = false;

	@InjectView(R.id.toolbar)
	Toolbar toolbar;
	@InjectView(R.id.album_viewpager)
	ViewPager albumViewPager;

	ArrayList<Pic> album;

	GalleryAdapter galleryAdapter;

	/**
	 * Index of the page on screen; -1 until onCreate copies the intent's start index, after which
	 * the page listener keeps it current.
	 */
	volatile int currentIndex = -1;

	@Inject
	RestServiceProvider restServiceProvider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		Intent intent = getIntent();
		editable = intent.getBooleanExtra("pic_editable", false);
		int picIndex = intent.getIntExtra("pic_index", 0);
		this.currentIndex = picIndex;
		album = (ArrayList<Pic>) intent.getSerializableExtra("album");
		// An absent or empty album ends the activity at once with a message, so the pager and
		// delete code can rely on at least one picture.
		if (album == null || album.isEmpty()) {
			Toaster.showLong(this, R.string.message_empty_album);
			finish();
			return;
		}

		galleryAdapter = new GalleryAdapter();

		albumViewPager.setAdapter(galleryAdapter);
		albumViewPager.setOffscreenPageLimit(1);
		albumViewPager
				.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						currentIndex = position;
					}
				});
		albumViewPager.setCurrentItem(picIndex);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The delete action is inflated only for editable albums, so album_action_delete can
		// arrive only when editable is true.
		if (editable) {
			getMenuInflater().inflate(R.menu.album, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean success = true;
		switch (item.getItemId()) {
		case R.id.album_action_delete:
			deleteCurrentPic();
			break;
		default:
			success = super.onOptionsItemSelected(item);
		}
		return success;
	}

	private void deleteCurrentPic() {
		if (currentIndex == -1) {
			Ln.w("current index is -1, something is wrong!");
			return;
		}
		// The picture and index are captured before the request so a swipe during the call cannot
		// change which entry is removed.
		final Pic pic = album.get(currentIndex);
		final int index = currentIndex;
		showProgressDialog();
		new SafeAsyncTask<RestResponse>() {
			@Override
			public RestResponse call() throws Exception {
				return restServiceProvider.delPic(pic.getPicId());
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
				// Errors other than RetrofitError show the message of their cause, or of the error
				// itself when it has none; Retrofit errors show the generic delete failure text.
				if (!(e instanceof RetrofitError)) {
					Throwable cause = e.getCause() != null ? e.getCause() : e;
					if (cause != null) {
						Toaster.showLong(AlbumActivity.this,
								cause.getMessage());
						return;
					}
				}
				Toaster.showLong(AlbumActivity.this,
						R.string.message_failed_delete_pic);
			}

			@Override
			public void onSuccess(RestResponse response) {
				RestResponse.Status status = response.getStatus();
				// Any status code other than 200 leaves the album untouched and reports failure.
				switch (status.getCode()) {
				case 200:
					// Move off the page before removing it. Deleting index 3 of 5 selects 2.
					// Deleting index 0 selects 0, where the next picture moves after removal.
					if (album.size() > 1) {
						if (index == 0) {
							albumViewPager.setCurrentItem(0);
						} else {
							albumViewPager.setCurrentItem(index - 1);
						}
					}
					album.remove(index);
					galleryAdapter.notifyDataSetChanged();

					// The result carries the whole remaining list so the caller can replace its
					// copy; an emptied album also closes the screen.
					Intent data = new Intent();
					data.putExtra("album", album);
					setResult(RESULT_OK, data);
					if (album.isEmpty()) {
						finish();
					}
					break;
				default:
					Toaster.showLong(AlbumActivity.this,
							R.string.message_failed_delete_pic);
				}
			}

			@Override
			protected void onFinally() throws RuntimeException {
				hideProgressDialog();
			}
		}.execute();
	}

	public static final class PicFragment extends BaseFragment {

		@InjectView(R.id.album_iv_pic)
		ImageView picImageView;

		@InjectView(R.id.album_progress)
		ProgressBar picProgress;

		/**
		 * Only the URL goes into the arguments Bundle, so the page can be rebuilt from it when the
		 * pager restores fragment state.
		 */
		public static PicFragment getInstance(Pic pic) {
			PicFragment instance = new PicFragment();
			Bundle params = new Bundle();
			params.putString("pic_url", pic.getPicUrl());
			instance.setArguments(params);
			return instance;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_album_item, null);
			ButterKnife.inject(this, rootView);
			String picUrl = getArguments().getString("pic_url");
			// With an empty URL nothing is loaded and the progress bar keeps its layout
			// visibility; otherwise it is hidden whether the image loads or fails.
			if (!Strings.isEmpty(picUrl)) {
				Picasso.with(getActivity()).load(picUrl)
						.into(picImageView, new com.squareup.picasso.Callback() {
							@Override
							public void onSuccess() {
								picProgress.setVisibility(View.GONE);
							}

							@Override
							public void onError() {
								picProgress.setVisibility(View.GONE);
							}
						});
			}
			return rootView;
		}
	}

	/**
	 * Inner class that reads the activity's album directly, so its count and pages follow the list
	 * after a removal.
	 */
	final class GalleryAdapter extends FragmentStatePagerAdapter {

		GalleryAdapter() {
			super(getSupportFragmentManager());
		}

		@Override
		public int getCount() {
			return album.size();
		}

		@Override
		public Fragment getItem(int position) {
			return PicFragment.getInstance(album.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE for every page makes notifyDataSetChanged drop and recreate
			// all fragments, so pages after a removed index are rebuilt for their new pictures.
			return POSITION_NONE;
		}
	}
}
