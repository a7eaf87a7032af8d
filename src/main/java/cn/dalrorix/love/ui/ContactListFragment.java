/*
 * Loads one contact list from the REST address book for the tab type given at creation, and shows
 * it as rows of avatar and nick name. newInstance stores the type in the arguments. onCreateView
 * reads the type back and builds the adapter and the click handler. onActivityCreated then starts
 * the loader, whose loadData calls addressBook with that type. onLoadFinished either toasts a
 * failure or swaps the adapter's items for the result, so the views must exist before the loader
 * delivers.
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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.dalrorix.love.R;
import cn.dalrorix.love.core.ContactUser;
import cn.dalrorix.love.rest.ContactResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.util.ThrowableLoader;
import cn.dalrorix.love.util.Toaster;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

/**
 * One contact list page of ContactActivity; type is "1", "2" or "3" for its three tabs: friends,
 * users I collected and users who collected me. A friend opens a chat, the others their profile.
 */
public class ContactListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<List<ContactUser>> {

    @InjectView(R.id.contact_lv_users) ListView usersListView;

    @Inject RestServiceProvider restServiceProvider;

    String type;
    ArrayAdapter<ContactUser> usersAdapter;

    /**
     * The type travels in the fragment arguments so that it is still there when the fragment is
     * recreated; create pages through this method, not the bare constructor.
     */
    public static ContactListFragment newInstance(String type) {
        ContactListFragment fragment = new ContactListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contact_list, container, false);
        ButterKnife.inject(this, rootView);
        type = getArguments().getString("type");

        usersAdapter = new ArrayAdapter<ContactUser>(getActivity(), R.layout.listitem_contact) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, so both the picture and the name are set again on every call.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_contact, parent, false);
                }
                ContactUser user = getItem(position);
                ImageView head = (ImageView) convertView.findViewById(R.id.contact_iv_head);
                // An empty head URL shows the default image at once, which also replaces a picture
                // left on a recycled row; otherwise Picasso shows the default image until the
                // download arrives.
                if (Strings.notEmpty(user.getHeadSculpture())) {
                    Picasso.with(getContext()).load(user.getHeadSculpture()).placeholder(R.drawable.default_head).into(head);
                } else {
                    head.setImageResource(R.drawable.default_head);
                }
                ((TextView) convertView.findViewById(R.id.contact_tv_name)).setText(user.getNickName());
                return convertView;
            }
        };
        usersListView.setAdapter(usersAdapter);
        usersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContactUser user = usersAdapter.getItem(position);
                Intent intent;
                // Only the friends tab opens a chat, addressed by getUsername_hx; tabs "2" and "3"
                // open the profile and pass the whole ContactUser.
                if ("1".equals(type)) {
                    intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("userId", user.getUsername_hx());
                    intent.putExtra("headSculpture", user.getHeadSculpture());
                } else {
                    intent = new Intent(getActivity(), UserProfileActivity.class);
                    intent.putExtra("dest_user", user);
                }
                startActivity(intent);
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started here rather than in onCreate, so that onCreateView has already set type, which
        // loadData reads, and the adapter, which onLoadFinished fills.
        getLoaderManager().initLoader(400, null, this);
    }

    @Override
    public Loader<List<ContactUser>> onCreateLoader(int id, Bundle args) {
        return new ThrowableLoader<List<ContactUser>>(getActivity(), null) {
            @Override
            public List<ContactUser> loadData() throws Exception {
                // A status other than 200 makes checked throw a RestException, so a server-side
                // failure ends as a load error rather than an empty list.
                ContactResponse response = BaseActivity.checked(restServiceProvider.addressBook(type));
                return response.getUsers();
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List<ContactUser>> loader, List<ContactUser> data) {
        // On an error the adapter is left untouched, so the list keeps whatever it showed before.
        if (((ThrowableLoader) loader).clearException() != null) {
            Toaster.showLong(getActivity(), R.string.message_failed_load_contacts);
            return;
        }
        // clear followed by addAll replaces every row; the ArrayAdapter tells the list view to
        // redraw after each change.
        usersAdapter.clear();
        usersAdapter.addAll(data);
    }

    @Override
    public void onLoaderReset(Loader<List<ContactUser>> loader) {

    }
}
