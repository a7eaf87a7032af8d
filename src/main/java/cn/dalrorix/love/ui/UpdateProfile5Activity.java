/*
 * One step of a profile-update flow: the user picks an age range, a gender and tags, then the
 * choices are sent to the server and the app moves on to MainActivity. onCreate wires listeners
 * that write ageMin, ageMax and gender, and passes selectedTags to the tags adapter. handleUpdate
 * reads those fields on a background task through update5. The next button, on success, and the
 * skip menu item both end in invokeNext.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.core.Option;
import cn.dalrorix.love.rest.RestException;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.ui.adapter.TagsAdapter;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Toaster;

import com.edmodo.rangebar.RangeBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class UpdateProfile5Activity extends BaseActivity {

	@Inject
	RestServiceProvider restServiceProvider;

	@InjectView(R.id.toolbar)
	Toolbar toolbar;
	@InjectView(R.id.rangebar_age)
	protected RangeBar ageRangeBar;
	@InjectView(R.id.tv_age_range)
	protected TextView ageRangeTextView;
	@InjectView(R.id.rg_gender)
	protected RadioGroup genderRadioGroup;
	@InjectView(R.id.rb_male)
	protected RadioButton maleRadioButton;
	@InjectView(R.id.rb_female)
	protected RadioButton femaleRadioButton;
	@InjectView(R.id.gv_tags)
	protected GridView tagsGridView;

	/**
	 * ageMin, ageMax and gender stay 0 until the range bar moves or a radio button is checked, so
	 * an untouched form sends zeros.
	 */
	int ageMin;
	int ageMax;
	int gender;
	/**
	 * The same map instance goes to TagsAdapter; handleUpdate reads its values to build the tag id
	 * list.
	 */
	Map<String,Option> selectedTags = new HashMap<String,Option>();

	/**
	 * Non-null while a request is running; handleUpdate uses it to drop repeat clicks, and
	 * onFinally clears it.
	 */
	private SafeAsyncTask<RestResponse> updateTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_update_profile_5);

		// Set up the action bar.
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		ageRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
			@Override
			public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
				// Each thumb index is a 5-year step: indices 4 and 7 give an age range of 20 to
				// 35.
				ageMin = leftThumbIndex * 5;
				ageMax = rightThumbIndex * 5;

				ageRangeTextView.setText(getString(R.string.value_age_range,ageMin,ageMax));
			}
		});
		genderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {
				// Any checked id other than rb_male counts as female.
				gender = (id == R.id.rb_male) ? Constants.GENDER_MALE: Constants.GENDER_FEMALE ;
			}
		});

		tagsGridView.setAdapter(new TagsAdapter(this, getTags(), selectedTags));
		tagsGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		getMenuInflater().inflate(R.menu.update_profile, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_skip:
				invokeNext();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void invokeNext() {
		Intent i = new Intent(this, MainActivity.class);
		// CLEAR_TOP removes the activities above an existing MainActivity in the task, so back
		// does not return to this form.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	@OnClick(R.id.btn_next)
	public void handleUpdate(View view) {
		// A request is already in flight, so the click is ignored.
		if (updateTask != null) {
			return;
		}

		final StringBuilder tagIds = new StringBuilder();
		// Builds a comma-separated id list: ids 3 and 8 give "3,8" after the trailing comma is
		// deleted. An empty map sends an empty string. HashMap iteration order is not defined, so
		// id order can vary.
		if (!selectedTags.isEmpty()) {
			for (Option tag: selectedTags.values()) {
				tagIds.append(tag.getId()).append(',');
			}
			tagIds.deleteCharAt(tagIds.length()-1);
		}

		updateTask = new SafeAsyncTask<RestResponse>() {
			@Override
			public RestResponse call() throws Exception {
				RestResponse response = restServiceProvider.update5(tagIds.toString(), gender, ageMin, ageMax);
				RestResponse.Status status = response.getStatus();
				// A non-200 code in the response body becomes a RestException carrying the
				// server's message, so it goes to onException instead of onSuccess.
				if ( status.getCode() != 200 )
					throw new RestException(status.getMessage());
				return response;
			}

			@Override
			protected void onException(final Exception e) throws RuntimeException {
				// A RetrofitError shows no toast. Any other exception shows its cause's message,
				// or its own message when it has no cause.
				Throwable cause = !(e instanceof RetrofitError) ? (e.getCause() != null ? e.getCause() : e): null;
				if (cause != null) {
					Toaster.showLong(UpdateProfile5Activity.this,cause.getMessage());
				}
			}

			@Override
			public void onSuccess(final RestResponse restResponse) {
				invokeNext();
			}

			@Override
			protected void onFinally() throws RuntimeException {
				// Runs after both success and failure, so the next click can retry.
				updateTask = null;
			}
		};

		updateTask.execute();
	}

	private List<Option> getTags() {
		return Constants.DICTS.getMaleTags();
	}

}
