/*
 * Loads the match list through a loader whose background work calls the server, and shows it in a
 * grid adapter that reads the fragment's users list directly. The list starts empty and is
 * replaced as a whole when a load succeeds, after which the adapter is told to redraw. A failed
 * load leaves the previous list in place. Taps look up the same list, so a tapped tile maps to the
 * user drawn on it.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.core.MatchUser;
import cn.dalrorix.love.rest.MatchUsersResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.util.ThrowableLoader;
import cn.dalrorix.love.util.Toaster;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Meet tab of MainActivity: the users the server matches with the signed-in one, as a grid of
 * head pictures and names. A tap opens that user's profile.
 */
public class MeetPagerFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<List<MatchUser>> {

    @Inject RestServiceProvider restServiceProvider;

    @InjectView(R.id.meet_gv_users) GridView usersGridView;

    /**
     * Empty rather than null, so the adapter can count before the first load ends; the same list
     * is also passed to the loader when it is created.
     */
    List<MatchUser> users = Collections.emptyList();

    MatchUserAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_meet_pager, container, false);
        ButterKnife.inject(this, rootView);
        adapter = new MatchUserAdapter();
        usersGridView.setAdapter(adapter);
        usersGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), UserProfileActivity.class);
                // The position comes from the grid, whose adapter reads this same users list, so
                // the picked user matches the tapped tile.
                intent.putExtra("dest_user", users.get(position));
                startActivity(intent);
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With a fixed loader id, a recreated fragment reconnects to the existing loader instead
        // of starting a second one.
        getLoaderManager().initLoader(Constants.Loader.LOADER_ID_MEET, null, this);
    }

    @Override
    public Loader<List<MatchUser>> onCreateLoader(int id, Bundle args) {
        return new ThrowableLoader<List<MatchUser>>(getActivity(), users) {
            @Override
            public List<MatchUser> loadData() throws Exception {
                MatchUsersResponse response = BaseActivity.checked(restServiceProvider.matchList());
                return response.getUsers();
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List<MatchUser>> loader, List<MatchUser> data) {
        // A null list or a non-null exception from clearException counts as a failure: a toast is
        // shown and users is left as it was, so the grid keeps the earlier result.
        if (data == null || ((ThrowableLoader<List<MatchUser>>) loader).clearException() != null) {
            Toaster.showLong(getActivity(), R.string.message_failed_load_matches);
            return;
        }
        users = data;
        // The adapter holds no copy and reads users on each call, so this call is what makes the
        // grid ask again and show the new list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<List<MatchUser>> loader) {

    }

    class MatchUserAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public MatchUser getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The user's id serves as the row id.
            return users.get(position).getUserId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled tile is reused as is; everything on it is refilled below for the new
            // position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.griditem_match_user, parent, false);
            }
            MatchUser user = getItem(position);
            ImageView headImageView = (ImageView) convertView.findViewById(R.id.match_iv_head);
            // The default picture is set when there is no URL; otherwise a recycled tile would
            // keep the previous user's head.
            if (Strings.notEmpty(user.getHeadSculpture())) {
                // Picasso loads the URL, then scales and center-crops the image to the profile
                // head size taken from the dimens.
                Picasso.with(getActivity()).load(user.getHeadSculpture())
                        .resizeDimen(R.dimen.profile_head_width, R.dimen.profile_head_height)
                        .centerCrop().into(headImageView);
            } else {
                headImageView.setImageResource(R.drawable.default_head);
            }
            ((TextView) convertView.findViewById(R.id.match_tv_name)).setText(user.getNickName());
            return convertView;
        }
    }
}
