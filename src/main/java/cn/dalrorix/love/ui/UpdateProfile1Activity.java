/*
 * Collects the nickname on the first profile step and sends it with a coarse location. Typing
 * enables next only while the field is non-empty. A tap reads the network provider's last known
 * fix when permission is held, then runs one background update at a time, guarded by updateTask,
 * and opens the second step on success. Skip opens that step directly, and neither path finishes
 * this screen, so back returns here.
 */
package cn.dalrorix.love.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.R;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.ui.adapter.TextWatcherAdapter;
import cn.dalrorix.love.util.SafeAsyncTask;

import javax.inject.Inject;

/**
 * First profile step: the nickname, sent with the device's last known location (0, 0 when it
 * gives none). Skip moves on without sending.
 */
public class UpdateProfile1Activity extends BaseActivity {
    @Inject
    RestServiceProvider restServiceProvider;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.et_nick_name)
    protected EditText nickNameEditText;

    @InjectView(R.id.btn_next)
    protected Button nextButton;

    /**
     * Non-null while an update is in flight and cleared in onFinally whatever the outcome, so taps
     * during a send are ignored and a failed send can be retried.
     */
    private SafeAsyncTask<RestResponse> updateTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile_1);
        setUpToolbar(toolbar);

        nickNameEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Deleting the last letter turns next off again.
                nextButton.setEnabled(editable.length() > 0);
            }
        });

        // Asked here, so that the location can be read when next is tapped.
        if (!hasLocationPermission()) {
            // Only coarse location is asked for, which is enough for the network provider read in
            // handleUpdate; the check runs again on each tap, so a later grant is picked up then.
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        }
    }

    private boolean hasLocationPermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.update_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_skip:
                // Skip sends nothing and keeps this screen on the stack.
                invokeNext();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void invokeNext() {
        startActivity(new Intent(this, UpdateProfile2Activity.class));
    }

    @OnClick(R.id.btn_next)
    public void handleUpdate(View view) {
        if (updateTask != null) {
            return;
        }
        final String nickName = nickNameEditText.getText().toString();
        // Stays null without permission, and getLastKnownLocation can also return null when the
        // provider has no fix; both cases send 0, 0.
        Location location = null;
        if (hasLocationPermission()) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        final double latitude = location != null ? location.getLatitude() : 0;
        final double longitude = location != null ? location.getLongitude() : 0;
        updateTask = new SafeAsyncTask<RestResponse>() {
            @Override
            public RestResponse call() throws Exception {
                // Runs off the main thread; an exception from the call or from checked goes to
                // onException, which shows it and leaves the user on this screen.
                return checked(restServiceProvider.update1(nickName, latitude, longitude));
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                showFailure(e);
            }

            @Override
            public void onSuccess(RestResponse response) {
                invokeNext();
            }

            @Override
            protected void onFinally() throws RuntimeException {
                updateTask = null;
            }
        };
        updateTask.execute();
    }
}
