/*
 * Shows the message tab: pending system notices with accept and refuse buttons, followed by chat
 * conversations with the newest last message first. Chats come from a loader that reads the chat
 * SDK and hands its result to onLoadFinished, while notices come from imManager. A single adapter
 * maps row positions across both lists. refresh() reloads both lists and runs on swipe, on resume
 * and for each IMMessageEvent; accept and refuse send a REST call and drop the notice once it
 * succeeds, while user names and head pictures are fetched on demand and cached in userBriefMap.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.core.UserBrief;
import cn.dalrorix.love.event.IMMessageEvent;
import cn.dalrorix.love.im.ImManager;
import cn.dalrorix.love.im.SmileUtils;
import cn.dalrorix.love.im.SysConversation;
import cn.dalrorix.love.rest.RestException;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.rest.UserBriefResponse;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.util.ThrowableLoader;
import cn.dalrorix.love.util.Toaster;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.google.common.eventbus.Subscribe;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class MessagePagerFragment extends BaseFragment implements
		LoaderManager.LoaderCallbacks<List<EMConversation>> {

	@InjectView(R.id.msg_swipe_refresh)
	SwipyRefreshLayout swipyRefreshLayout;

	@InjectView(R.id.msg_lv_conversations)
	ListView conversationsListView;

	@InjectView(R.id.imageView)
	ImageView imageView;
	
	/**
	 * Starts as an empty list so the adapter can count rows before the loader delivers;
	 * onLoadFinished replaces it as a whole instead of changing it.
	 */
	List<EMConversation> conversationList = Collections.emptyList();
	
	ConversationListAdapter conversationListAdapter;
	
	/**
	 * Notices shown above the chats; reloaded from imManager by onActivityCreated and refresh(),
	 * and shortened by refresh(SysConversation) after an accept or refuse succeeds.
	 */
	List<SysConversation> sysConversationList = Collections.emptyList();
	@Inject
	ImManager imManager;
	
	@Inject
	AccountManager accountManager;
	
	@Inject
	RestServiceProvider restServiceProvider ;
	
	/**
	 * User details keyed by chat username, filled by loadUserInfo and read when rows are bound and
	 * when a chat is opened; nothing here removes entries.
	 */
	Map<String,UserBrief> userBriefMap=new HashMap<String, UserBrief>();
	public static MessagePagerFragment newInstance() {
		return new MessagePagerFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy, so onEvent receives message events from
		// creation to destruction.
		eventBus.register(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_message_pager,
				container, false);
		// Must run before the adapter and listeners below are set, because it fills the view
		// fields they use.
		ButterKnife.inject(this, rootView);
		
		conversationListAdapter = new ConversationListAdapter();
		conversationsListView.setAdapter(conversationListAdapter);
		conversationsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Notice rows are answered through their buttons, so a tap on them does nothing;
				// with 2 notices, a tap at position 3 opens conversationList.get(1).
				if(position < sysConversationList.size()){
					return;
				}
				EMConversation conversation = conversationList.get(position - sysConversationList.size());

				String username = conversation.getUserName();
				
				// A chat whose username matches the current account's own username is refused with
				// a toast instead of being opened.
				if(username.equals(accountManager.getCurrentAccount().getHxUsername())){
					Toaster.showLong(getActivity(), "不能和自己聊天");
				}
				else{
					UserBrief userBrief=userBriefMap.get(username);
					// the user info may not have been loaded yet
					String headSculpture=userBrief != null ? userBrief.getHeadSculpture() : null;
					Intent intent = new Intent(getActivity(), ChatActivity.class);
					intent.putExtra("userId", username);
					intent.putExtra("headSculpture", headSculpture);
					startActivity(intent);
				}
			}
		});
		// Pull to refresh reloads both lists; the spinner is turned off again in onLoadFinished.
		swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
			refresh();
			}
		});
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The refresh spinner switched on below stays visible until the loader's first result
		// reaches onLoadFinished.
		getLoaderManager().initLoader(Constants.Loader.LOADER_ID_MESSAGE, null, this);
		sysConversationList=imManager.getAllSysConversations();
			swipyRefreshLayout.setRefreshing(true);
		}
		
	@Override
	public Loader<List<EMConversation>> onCreateLoader(int i, Bundle args) {
		return new ThrowableLoader<List<EMConversation>>(getActivity(),
				conversationList) {

			@Override
			public List<EMConversation> loadData() throws Exception {
				// Gives null once the fragment has no activity, which onLoadFinished handles the
				// same way as having no conversations at all.
				if (getActivity() == null)
					return null;
				else
					return loadConversationsWithRecentChat();
			}
		};
	}
	@Override
	public void onLoadFinished(Loader<List<EMConversation>> loader, List<EMConversation> data) {
		swipyRefreshLayout.setRefreshing(false);
		// When the loader reports an exception, only a toast is shown; the previous
		// conversationList and the imageView visibility stay unchanged.
		if (loader instanceof ThrowableLoader
				&& ((ThrowableLoader) loader).clearException() != null) {
			Toaster.showLong(getActivity(),
					R.string.message_failed_load_conversations);
		} else {
			// imageView is shown only for null data; an empty list, where every conversation had
			// no messages, hides it while still showing no chat rows.
			if(data==null){
				imageView.setVisibility(View.VISIBLE);
			}else{
				imageView.setVisibility(View.GONE);
			}
			if(data!=null){
				conversationList = data;
				conversationListAdapter.notifyDataSetChanged();
			}else{
				conversationList = Collections.emptyList();
				conversationListAdapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	public void onLoaderReset(Loader<List<EMConversation>> loader) {
	
	}
	/**
	 * 刷新数据
	 */
	public void refresh() {
		// One call redraws both parts of the list: notices are read again at once and the chats
		// follow when the restarted loader finishes.
		sysConversationList=imManager.getAllSysConversations();
				getLoaderManager().restartLoader(Constants.Loader.LOADER_ID_MESSAGE, null, this);
	}
	
	/**
	 * 加载会话列表
	 */
	List<EMConversation> loadConversationsWithRecentChat() {
		EMChatManager.getInstance().loadAllConversations();
		Hashtable<String, EMConversation> conversations = EMChatManager
				.getInstance().getAllConversations();
		List<EMConversation> data;
		// An empty table gives null instead of an empty list; otherwise conversations without
		// messages are dropped and the rest are sorted, so the result can still be empty.
		if(conversations.size()==0){
			data =null;
		}else{
			data = new ArrayList<EMConversation>(conversations.size());
			for (EMConversation conversation : conversations.values()) {
				if (conversation.getAllMessages().size() != 0) {
					data.add(conversation);
				}
			}
			sortConversationByLastChatTime(data);
		}
		return data;
	}
	
	/**
	 * 将人员列表排序，按照时间早晚来排
	 * @param data：人员列表
	 */
	void sortConversationByLastChatTime(List<EMConversation> data) {
		// Newest first: with last-message times 100 and 200, compare returns 1 and the 200
		// conversation goes ahead; equal times return 0 and keep their order, since
		// Collections.sort is stable. Every conversation here needs a last message, which the
		// filter in loadConversationsWithRecentChat provides.
		Collections.sort(data, new Comparator<EMConversation>() {
			@Override
			public int compare(final EMConversation con1, final EMConversation con2) {
				EMMessage con2LastMessage = con2.getLastMessage();
				EMMessage con1LastMessage = con1.getLastMessage();
				if (con2LastMessage.getMsgTime() == con1LastMessage.getMsgTime()) {
					return 0;
				} else if (con2LastMessage.getMsgTime() > con1LastMessage.getMsgTime()) {
					return 1;
				} else {
					return -1;
				}
			}
		});
	}
		
	/**
	 * 同意认知
	 * @param position：指定会话的索引
	 */
	public void handleAcceptCognize(final int position){
		// The index is checked against the current notice list because the list may have been
		// reloaded since the row was bound; an index out of range does nothing.
		if(position < sysConversationList.size()){
			final SysConversation sysConversation = sysConversationList.get(position);
			if(sysConversation != null){
				// The dialog opened here is closed only in onFinally.
				showProgressDialog();
				new SafeAsyncTask<RestResponse>() {
	
					@Override
					public RestResponse call() throws Exception {
						// The sender id must be numeric or Long.parseLong throws; that exception,
						// like a RestException for any status other than 200, leaves call()
						// instead of a response.
						final Long id = Long.parseLong(sysConversation.getFromUserId());
						RestResponse response = restServiceProvider.agree(id);
						final RestResponse.Status status = response.getStatus();
						if(status.getCode() != 200){
							throw new RestException(status.getMessage());
						}
						return response;
					}
	
					@Override
					protected void onException(Exception e) throws RuntimeException {
						// A RetrofitError produces no toast; any other exception shows its cause's
						// message, or its own message when it has no cause.
						if (!(e instanceof RetrofitError)) {
							final Throwable cause = e.getCause() != null ? e
									.getCause() : e;
	
							if (cause != null) {
								Toaster.showLong(getActivity(), cause.getMessage());
							}
						}
					}
	
					@Override
					public void onSuccess(RestResponse response) {
						Toaster.showLong(getActivity(), R.string.message_success_agree_cognize);
							// Drops the handled notice from both the store and the shown list.
							refresh(sysConversation);
					}
					
					@Override
					protected void onFinally() throws RuntimeException {
						hideProgressDialog();
					}
				}.execute();
				
			}
		}
		
	}
	
	/**
	 * 拒绝认知
	 * @param position：指定会话的索引
	 */
	public void handleRefuseCognize(final int position){
		// Same flow as handleAcceptCognize, but the sender id is sent to refuse.
		if(position < sysConversationList.size()){
			final SysConversation sysConversation = sysConversationList.get(position);
			if(sysConversation != null){
				showProgressDialog();
				new SafeAsyncTask<RestResponse>() {
	
					@Override
					public RestResponse call() throws Exception {
						final Long id = Long.parseLong(sysConversation.getFromUserId());
						RestResponse response = restServiceProvider.refuse(id);
						final RestResponse.Status status = response.getStatus();
						if(status.getCode() != 200){
							throw new RestException(status.getMessage());
						}
						return response;
					}
	
					@Override
					protected void onException(Exception e) throws RuntimeException {
						if (!(e instanceof RetrofitError)) {
							final Throwable cause = e.getCause() != null ? e
									.getCause() : e;
	
							if (cause != null) {
								Toaster.showLong(getActivity(), cause.getMessage());
							}
						}
					}
	
					@Override
					public void onSuccess(RestResponse response) {
						Toaster.showLong(getActivity(), R.string.message_success_refuse_cognize);
							refresh(sysConversation);
					}
					
					@Override
					protected void onFinally() throws RuntimeException {
						hideProgressDialog();
					}
	
				}.execute();
			}
		}
	}
	
	/**
	 * 同意约会
	 * @param position：指定会话的索引
	 */
	public void handleAcceptDate(final int position){
		if(position < sysConversationList.size()){
			final SysConversation sysConversation = sysConversationList.get(position);
			if(sysConversation != null){
				showProgressDialog();
				new SafeAsyncTask<RestResponse>() {
	
					@Override
					public RestResponse call() throws Exception {
						// A date notice is keyed by its numeric date id, with the sender id passed
						// alongside as a string.
						final Long id = Long.parseLong(sysConversation.getDateId());
						RestResponse response = restServiceProvider.agreeDate(id,sysConversation.getFromUserId());
						final RestResponse.Status status = response.getStatus();
						if(status.getCode() != 200){
							throw new RestException(status.getMessage());
						}
						return response;
					}
	
					@Override
					protected void onException(Exception e) throws RuntimeException {
						if (!(e instanceof RetrofitError)) {
							final Throwable cause = e.getCause() != null ? e
									.getCause() : e;
	
							if (cause != null) {
								Toaster.showLong(getActivity(), cause.getMessage());
							}
						}
					}
	
					@Override
					public void onSuccess(RestResponse response) {
						Toaster.showLong(getActivity(), R.string.message_success_agree_date);
						refresh(sysConversation);
					}
					
					@Override
					protected void onFinally() throws RuntimeException {
						hideProgressDialog();
					}
				}.execute();
			}
		}
	}
	
	/**
	 * 拒绝约会
	 * @param position：指定会话的索引
	 */
	public void handleRefuseDate(final int position){
		if(position < sysConversationList.size()){
			final SysConversation sysConversation = sysConversationList.get(position);
			if(sysConversation != null){
				showProgressDialog();
				new SafeAsyncTask<RestResponse>() {
	
					@Override
					public RestResponse call() throws Exception {
						// Same flow as handleAcceptDate, but through refuseDate.
						final Long id = Long.parseLong(sysConversation.getDateId());
						RestResponse response = restServiceProvider.refuseDate(id,sysConversation.getFromUserId());
						final RestResponse.Status status = response.getStatus();
						if(status.getCode() != 200){
							throw new RestException(status.getMessage());
						}
						return response;
					}
	
					@Override
					protected void onException(Exception e) throws RuntimeException {
						if (!(e instanceof RetrofitError)) {
							final Throwable cause = e.getCause() != null ? e
									.getCause() : e;
	
							if (cause != null) {
								Toaster.showLong(getActivity(), cause.getMessage());
							}
						}
					}
	
					@Override
					public void onSuccess(RestResponse response) {
						Toaster.showLong(getActivity(), R.string.message_success_refuse_date);
						refresh(sysConversation);
					}
					
					@Override
					protected void onFinally() throws RuntimeException {
						hideProgressDialog();
					}
				}.execute();
			}
		}
	}

	/**
	 * 刷新数据
	 * @param sysConversation:已处理的系统消息
	 */
	private void refresh(SysConversation sysConversation){
		// Removed as an object: the list may have been reloaded or shortened since its index was
		// taken. The store hands out the same object on a reload.
		imManager.removeSysConversation(sysConversation);
		sysConversationList.remove(sysConversation);
		conversationListAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Notices fill the first rows and chats follow; every method below splits positions at
	 * sysConversationList.size().
	 */
	class ConversationListAdapter extends BaseAdapter {
		LayoutInflater layoutInflater;

		public ConversationListAdapter() {
			super();
			layoutInflater = LayoutInflater.from(getActivity());
		}

		@Override
		public int getCount() {
			// With 2 notices and 3 chats this gives 5 rows: positions 0–1 are notices and 2–4 are
			// chats.
			return conversationList.size() + sysConversationList.size();
		}

		@Override
		public Object getItem(int position) {
			// Positions past the end return null instead of throwing.
			if(position >= conversationList.size() + sysConversationList.size()){
				return null;
			}
			return position < sysConversationList.size() 
					? sysConversationList.get(position) 
					: conversationList.get(position - sysConversationList.size());
		}

		@Override
		public long getItemId(int position) {
			if(position >= conversationList.size() + sysConversationList.size()){
				return -1;
			}
			// Row ids are plain positions, so the same conversation gets a new id whenever a
			// notice is removed or the lists reload.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if(position >= conversationList.size() + sysConversationList.size()){
				return null;
			}
			// A null entry gets back convertView unchanged, which may itself be null.
			if(position < sysConversationList.size()){
				if(sysConversationList.get(position) == null){
					return convertView;
				}
			}else{
				if(conversationList.get(position - sysConversationList.size()) == null){
					return convertView;
				}
			}
			ViewHolder holder;
			// The holder is made once per inflated row and kept as its tag, so recycled rows skip
			// the findViewById lookups.
			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.listitem_conversation, parent, false);
				holder = new ViewHolder();
				holder.headImageView = (ImageView) convertView.findViewById(R.id.msg_iv_head);
				holder.unreadTextView = (TextView) convertView.findViewById(R.id.msg_tv_unread);
				holder.nameTextView = (TextView) convertView.findViewById(R.id.msg_tv_name);
				holder.messageTextView = (TextView) convertView.findViewById(R.id.msg_tv_message);
				holder.timeTextView = (TextView) convertView.findViewById(R.id.msg_tv_time);
				holder.stateImageView = (ImageView) convertView.findViewById(R.id.msg_iv_state);
				holder.conversationLayout = (RelativeLayout) convertView
						.findViewById(R.id.conversation_rl_accept);
				holder.accept = (Button) convertView
						.findViewById(R.id.conversation_btn_accept);
				holder.refuse = (Button) convertView
						.findViewById(R.id.conversation_btn_refuse);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			/**
			 * 系统消息
			 */
			if(position < sysConversationList.size()){
				// Notice rows show the button area and hide the time and failure icon; because
				// rows are recycled between both kinds, the chat branch sets the button area and
				// unread badge visibility again.
				final SysConversation conversation = sysConversationList.get(position);
				String hxUserName=conversation.getFromUserName();
				holder.nameTextView.setText(hxUserName);
				holder.headImageView.setImageResource(R.drawable.ic_launcher);
				holder.unreadTextView.setVisibility(View.INVISIBLE);
				holder.conversationLayout.setVisibility(View.VISIBLE);
				holder.timeTextView.setVisibility(View.GONE);
				holder.stateImageView.setVisibility(View.GONE);
				// Wraps the notice text in a received text message so the same digest and smiley
				// formatting as chat rows applies.
				EMMessage lastMessage= EMMessage.createReceiveMessage(EMMessage.Type.TXT);
				lastMessage.addBody(new TextMessageBody(conversation.getMsg()));
				holder.messageTextView.setText(SmileUtils.getSmiledText(
						getActivity(), ImManager.getMessageDigest(lastMessage, (getActivity()))), TextView.BufferType.SPANNABLE);
				holder.accept.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Looks the notice up again when clicked; its action picks cognize or date
						// handling, and any other action does nothing.
						final SysConversation conversation = sysConversationList.get(position);
						if(conversation.getAction().equals(SysConversation.ACTION_COGNIZE)){
							handleAcceptCognize(position);
						}else if(conversation.getAction().equals(SysConversation.ACTION_JOINDATE)){
							handleAcceptDate(position);
						}
					}
				});
				holder.refuse.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Uses the notice captured when the row was bound; actions other than the
						// two handled ones are ignored.
						if(conversation.getAction().equals(SysConversation.ACTION_COGNIZE)){
							handleRefuseCognize(position);
						}else if(conversation.getAction().equals(SysConversation.ACTION_JOINDATE)){
							handleRefuseDate(position);
						}
					}
				});
			}else{
				EMConversation conversation = conversationList.get(position - sysConversationList.size());
				String hxUserName = conversation.getUserName();
				// A recycled row may hold another user's picture or a notice's icon.
				Picasso.with(getActivity()).cancelRequest(holder.headImageView);
				holder.headImageView.setImageResource(R.drawable.default_head);
				// The reserved username item_new_friends gets a fixed label meaning requests and
				// notices, and keeps the default head.
				if (hxUserName.equals("item_new_friends")) {
					holder.nameTextView.setText("申请与通知");
				} else{
					// Cached users are drawn at once; otherwise a fetch starts and fills this row
					// once it returns.
					if(userBriefMap.containsKey(hxUserName)){
						UserBrief userBrief=userBriefMap.get(hxUserName);
						holder.nameTextView.setText(userBrief.getNickName());
						String url=userBrief.getHeadSculpture();
						if (Strings.notEmpty(url))
							Picasso.with(getActivity()).load(url)
									.resizeDimen(R.dimen.chat_head_width, R.dimen.chat_head_height)
									.centerCrop().into(holder.headImageView);
					}else{
						loadUserInfo(hxUserName,holder);
					}
				}
				holder.conversationLayout.setVisibility(View.GONE);
				// The badge shows the unread count, so 3 unread messages display "3"; zero makes
				// it INVISIBLE, which keeps its space in the layout.
				if (conversation.getUnreadMsgCount() > 0) {
					holder.unreadTextView.setText(String.valueOf(conversation.getUnreadMsgCount()));
					holder.unreadTextView.setVisibility(View.VISIBLE);
				} else {
					holder.unreadTextView.setVisibility(View.INVISIBLE);
				}
				// The preview, time and failure icon are updated only when the conversation has at
				// least one message.
				if (conversation.getMsgCount() != 0) {
					EMMessage lastMessage = conversation.getLastMessage();
					holder.messageTextView.setText(SmileUtils.getSmiledText(getActivity(),
							ImManager.getMessageDigest(lastMessage, (getActivity()))),
							TextView.BufferType.SPANNABLE);
					holder.timeTextView.setVisibility(View.VISIBLE);
					holder.timeTextView.setText(DateUtils
							.getTimestampString(new Date(lastMessage
									.getMsgTime())));
					// The failure icon appears only for a message this user sent that ended in
					// FAIL.
					if (lastMessage.direct == EMMessage.Direct.SEND
							&& lastMessage.status == EMMessage.Status.FAIL) {
						holder.stateImageView.setVisibility(View.VISIBLE);
					} else {
						holder.stateImageView.setVisibility(View.GONE);
					}
				}
			}
			
			return convertView;
		}
		
		/**
		 * Fetches one user's details by chat username; a status other than 200 is thrown as
		 * RestException, and a null user is neither cached nor drawn.
		 */
		void loadUserInfo(final String hxUserName,final ViewHolder holder){
				new SafeAsyncTask<UserBrief>() {
					@Override
					public UserBrief call() throws Exception {
						UserBriefResponse response = restServiceProvider.msguser(hxUserName);
						final RestResponse.Status status = response.getStatus();
						if(status.getCode() != 200){
							throw new RestException(status.getMessage());
						}
						return response.getUser();
					}
	
					@Override
					public void onSuccess(UserBrief userBrief) {
						if(userBrief != null ){
							// Caching first means the notifyDataSetChanged below redraws this
							// user's rows from the map.
							userBriefMap.put(hxUserName, userBrief);
							// the holder may show another row by now: redraw all rows from the cache
							conversationListAdapter.notifyDataSetChanged();
							holder.nameTextView.setText(userBrief.getNickName());
							String url=userBrief.getHeadSculpture();
							if (Strings.notEmpty(url))
								Picasso.with(getActivity()).load(url)
										.resizeDimen(R.dimen.chat_head_width, R.dimen.chat_head_height)
										.centerCrop().into(holder.headImageView);
						}		
					}
					
				}.execute();
			}
		
		/**
		 * Holds the row views found once at inflation; accept, refuse and conversationLayout
		 * matter only for notice rows.
		 */
		class ViewHolder {
			public ImageView headImageView;
			public TextView unreadTextView;
			public TextView nameTextView;
			public TextView messageTextView;
			public ImageView stateImageView;
			public TextView timeTextView;
			public RelativeLayout conversationLayout;
			public Button accept;
			public Button refuse;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MessagePagerFragment");
		// The lists are reloaded each time the page comes back, alongside the page-start analytics
		// call paired with onPause.
		refresh();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MessagePagerFragment");
	}
	
	@Subscribe
	public void onEvent(IMMessageEvent event){
		// Every message event reloads both notices and chats.
		refresh();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the event subscription made in onCreate.
		eventBus.unregister(this);
	}
}
