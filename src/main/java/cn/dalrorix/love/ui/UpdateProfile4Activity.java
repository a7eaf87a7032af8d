/*
 * Fourth profile step, where the user picks tags from a grid. The selectedTags map is given to
 * TagsAdapter, and handleUpdate reads the same map, so whatever the adapter puts in it is what
 * gets sent. Next joins the selected tag ids with commas and sends them through update4. A 200
 * status opens UpdateProfile5Activity; other failures are shown as a toast. Next does nothing if
 * no tag is selected or a request is running. Skip moves on without sending.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class UpdateProfile4Activity extends BaseActivity {
    @Inject
    RestServiceProvider restServiceProvider;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.gv_tags)
    protected GridView tagsGridView;

    @InjectView(R.id.btn_next)
    protected Button nextButton;

    private SafeAsyncTask<RestResponse> updateTask;

    /**
     * One map instance is shared with TagsAdapter, which receives this reference. Only its values
     * are used when sending.
     */
    Map<String, Option> selectedTags = new HashMap<String, Option>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile_4);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tagsGridView.setAdapter(new TagsAdapter(this, getTags(), selectedTags));
        // tell the GridView that its items can be checked
        tagsGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.update_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_skip:
                invokeNext();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * This screen stays on the back stack, so Back from step five returns here.
     */
    public void invokeNext() {
        Intent intent = new Intent(this, UpdateProfile5Activity.class);
        this.startActivity(intent);
    }

    @OnClick(R.id.btn_next)
    public void handleUpdate(final View view) {
        // The guard both stops duplicate requests and stops an empty tag list from being sent.
        if (updateTask != null || selectedTags.isEmpty()) {
            return;
        }

        final StringBuilder tagIds = new StringBuilder();
        if (!selectedTags.isEmpty()) {
            // Ids follow HashMap iteration order, not the order they were tapped. For example, ids
            // 3 and 7 give "3,7," and then "3,7".
            for (Option tag : selectedTags.values()) {
                tagIds.append(tag.getId()).append(",");
            }
            //去掉最后一个逗号
            int lastCommaIndex = tagIds.lastIndexOf(",");
            // The comma is removed only when it is the final character, which is the trailing
            // separator added by the loop.
            if (lastCommaIndex == tagIds.length() - 1) {
                tagIds.deleteCharAt(lastCommaIndex);
            }
        }

        this.updateTask = new SafeAsyncTask<RestResponse>() {
            @Override
            public RestResponse call() throws Exception {
                // tagIds was built before the task was created, so later tag changes do not affect
                // this request.
                RestResponse restResponse = restServiceProvider.update4(tagIds.toString());
                RestResponse.Status status = restResponse.getStatus();
                if (status.getCode() != 200) {
                    throw new RestException(status.getMessage());
                }
                return restResponse;
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                // RetrofitError produces no toast. Other errors show the cause's message, or the
                // exception's own message when there is no cause, such as the server message
                // carried by a RestException.
                if (!(e instanceof RetrofitError)) {

                    Throwable cause;
                    if (e.getCause() != null) {
                        cause = e.getCause();
                    } else {
                        cause = e;
                    }
                    if (cause != null) {
                        Toaster.showLong(UpdateProfile4Activity.this, cause.getMessage());
                    }
                }

            }

            @Override
            public void onSuccess(RestResponse resp) {
                invokeNext();
            }

            @Override
            protected void onFinally() throws RuntimeException {
                // Clearing the task re-enables Next after both success and failure.
                updateTask = null;
            }
        };
        updateTask.execute();
    }

    /**
     * The grid's choices are the male tag list from the shared dictionaries.
     */
    private List<Option> getTags() {
        return Constants.DICTS.getMaleTags();
    }
}
