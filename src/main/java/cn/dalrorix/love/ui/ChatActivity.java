/*
 * Runs a one-to-one text chat with the user named by the userId extra. That peer's EMConversation
 * is the single message list that the list adapter draws from. Older messages are requested
 * through a loader and then shown by redrawing from the conversation. New, acked and delivered
 * messages arrive by ordered broadcasts that update the conversation in place. Sending is left to
 * the adapter, which starts a send when it draws a message whose status is not SUCCESS, FAIL or
 * INPROGRESS. An emoji pager inserts or deletes emoji keys in the input box, and long presses open
 * dialogs for copy, delete, resend and blacklisting.
 */
package cn.dalrorix.love.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.account.Account;
import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.im.SmileUtils;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.ui.adapter.TextWatcherAdapter;
import cn.dalrorix.love.util.Ln;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.util.ThrowableLoader;
import cn.dalrorix.love.util.Toaster;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.DateUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class ChatActivity extends BaseActivity
  implements LoaderManager.LoaderCallbacks<List<EMMessage>>
{
  public static final int REQUEST_CODE_EMPTY_HISTORY = 2;
  public static final int REQUEST_CODE_TEXT = 5;
  public static final int REQUEST_CODE_COPY_AND_PASTE = 11;

  @InjectView(R.id.toolbar)
  Toolbar toolbar;
  @InjectView(R.id.chat_lv_messages)
  ListView messageListView;
  @InjectView(R.id.chat_swipe_refresh)
  SwipyRefreshLayout swipyRefreshLayout;
  @InjectView(R.id.chat_et_message)
  EditText messageEditText;
  @InjectView(R.id.chat_ib_emoji)
  ImageView emojiButton;
  @InjectView(R.id.chat_btn_send)
  Button sendButton;
  @InjectView(R.id.chat_all_emoji)
  ViewPager emojiViewPager;

  /**
   * Reads every row straight from conversation, so any change to conversation needs
   * notifyDataSetChanged on this adapter before it shows.
   */
  MessageAdapter messageAdapter;

  /**
   * The peer's user id, taken from the userId extra. It names the conversation, serves as the
   * title, addresses sent messages and filters incoming broadcasts.
   */
  String destUserName;
  Account myAccount;
  EMConversation conversation;
  /**
   * Avatar URL of the peer, taken from the headSculpture extra and shown on received rows; sent
   * rows use the avatar of myAccount.
   */
  String headSculpture;
  /**
   * These receivers are created in registerReceivers and set back to null by unregisterReceivers,
   * which lets that method skip any already removed.
   */
  BroadcastReceiver newMessageReceiver;
  BroadcastReceiver ackMessageReceiver;
  BroadcastReceiver deliveryAckMessageReceiver;

  @Inject
  RestServiceProvider restServiceProvider;
  @Inject
  EventBus eventBus;
  @Inject
  InputMethodManager inputMethodManager;
  @Inject
  ClipboardManager clipboardManager;
  @Inject
  AccountManager accountManager;
  LayoutInflater layoutInflater;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chat);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    layoutInflater = getLayoutInflater();
    // Keeps the soft keyboard hidden when the window gains focus, so it does not open with the
    // screen.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    destUserName = getIntent().getStringExtra("userId");
    headSculpture = getIntent().getStringExtra("headSculpture");
    setTitle(destUserName);

    myAccount = accountManager.getCurrentAccount();

    conversation = EMChatManager.getInstance().getConversation(destUserName);
    // Opening the chat clears this conversation's unread count.
    conversation.resetUnreadMsgCount();

    messageAdapter = new MessageAdapter();
    // The layout stacks rows from the bottom and keeps the newest row in view whenever it was, also
    // when the loader adds older rows before the first layout.
    messageListView.setAdapter(messageAdapter);

    // Touching the list closes the keyboard and the emoji panel. Returning false leaves the touch
    // to the list so it still scrolls and takes clicks.
    messageListView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        hideKeyboard();
        emojiViewPager.setVisibility(View.GONE);
        return false;
      }
    });
    swipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        refresh();
      }
    });

    // The receivers stay registered from here until onDestroy, so they update the list even while
    // the activity is stopped.
    registerReceivers();

    messageEditText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        emojiViewPager.setVisibility(View.GONE);
      }
    });
    messageEditText.addTextChangedListener(new TextWatcherAdapter(){
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Send is enabled only while the box holds text; for example, deleting the last character
        // disables it.
        sendButton.setEnabled(Strings.notEmpty(s));
      }
    });

    emojiViewPager.setAdapter(new EmojiPagerAdapter());

    // initLoader reuses an existing loader with this id, such as after a rotation, while refresh
    // uses restartLoader to force a new load.
    getSupportLoaderManager().initLoader(Constants.Loader.LOADER_ID_CHAT, null, this);
  }

  @Override
  public Loader<List<EMMessage>> onCreateLoader(int i, Bundle bundle) {
    return new ThrowableLoader<List<EMMessage>>(this, null) {
      @Override
      public List<EMMessage> loadData() throws Exception {
        // Pages backward from the oldest message in memory. Index 0 is the earliest message, so
        // its id is the anchor, and up to DEFAULT_MESSAGES_PER_PAGE messages before it are read
        // from the database. With nothing in memory, an empty id is passed. For example, with 20
        // messages held, the next pull asks for the page before the first of those 20.
        String msgId = (conversation.getMsgCount() > 0) ? conversation.getMessage(0).getMsgId() : "";
        return conversation.loadMoreMsgFromDB(msgId, Constants.DEFAULT_MESSAGES_PER_PAGE);
      }
    };
  }

  @Override
  public void onLoadFinished(Loader<List<EMMessage>> listLoader, List<EMMessage> emMessages) {
    // The spinner stops on every outcome, failure included.
    swipyRefreshLayout.setRefreshing(false);
    if (listLoader instanceof ThrowableLoader) {
      ThrowableLoader<List<EMMessage>> loader = (ThrowableLoader<List<EMMessage>>) listLoader;
      // A non-null result from clearException means loadData threw. The error toast shows and the
      // list is left as it was.
      if (loader.clearException() != null) {
        Toaster.showLong(this, R.string.message_failed_load_messages);
        return;
      }
    }
    // A null list skips both the toast and the redraw, and an empty list only shows the no-message
    // toast. Otherwise the rows are redrawn from conversation, not from emMessages.
    if (emMessages != null) {
      if (emMessages.isEmpty()) {
        Toaster.showLong(this, R.string.message_no_message);
        return;
      }
      messageAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onLoaderReset(Loader<List<EMMessage>> listLoader) {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This pairs with registerReceivers in onCreate. Receivers left registered would keep the
    // activity reachable after it is destroyed.
    unregisterReceivers();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    String username = intent.getStringExtra("userId");
    // An intent for the same peer keeps this screen. For any other user id, including a missing
    // one, this screen finishes and a new one starts with the intent, so each screen serves one
    // conversation.
    if (destUserName.equals(username)) {
      super.onNewIntent(intent);
    } else {
      finish();
      startActivity(intent);
    }
  }

  @Override
  public void onBackPressed() {
    finish();
    super.onBackPressed();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
  }

  @OnClick(R.id.chat_ib_emoji)
  public void handleEmoji(View view) {
    // The keyboard closes first so the panel takes its place, and the pager always opens on its
    // first page.
    hideKeyboard();
    emojiViewPager.setVisibility(View.VISIBLE);
    emojiViewPager.setCurrentItem(0);
  }

  @OnClick(R.id.chat_btn_send)
  public void handleSend(View view) {
    hideKeyboard();
    emojiViewPager.setVisibility(View.GONE);
    // Empty text is ignored. Otherwise the message is queued in the conversation and the box is
    // cleared, which also disables send through the text watcher.
    String content = messageEditText.getText().toString();
    if (content.length() > 0) {
      addMessage(content);
      messageEditText.setText("");
    }
  }

  void addMessage(String content) {
    // The message is only added to the conversation here. The send itself starts when the adapter
    // draws this row and setupSendView finds a status other than SUCCESS, FAIL or INPROGRESS.
    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
    message.addBody(new TextMessageBody(content));
    message.setReceipt(destUserName);

    conversation.addMessage(message);
    messageAdapter.notifyDataSetChanged();
    // Scrolls to the last index, which is the message just added; for example, index 9 when the
    // conversation now holds 10.
    messageListView.setSelection(conversation.getMsgCount() - 1);
  }

  void registerReceivers() {
    newMessageReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String username = intent.getStringExtra("from");
        if (username.equals(destUserName)) {
          // Only broadcasts from this peer are consumed. abortBroadcast stops lower-priority
          // receivers of this ordered broadcast, so messages from other peers still reach them.
          abortBroadcast();
          String msgid = intent.getStringExtra("msgid");
          // The message is looked up by id through the chat manager, and a null result is ignored
          // after the broadcast has already been consumed.
          EMMessage message = EMChatManager.getInstance().getMessage(msgid);
          if (message != null) {
            conversation.addMessage(message);
            messageAdapter.notifyDataSetChanged();
            messageListView.setSelection(conversation.getMsgCount() - 1);
          }
        }
      }
    };
    IntentFilter intentFilter = new IntentFilter(
      EMChatManager.getInstance().getNewMessageBroadcastAction());
    // Priority 5 puts these receivers ahead of any receiver registered for the same action with a
    // lower priority, which is what makes the abort effective.
    intentFilter.setPriority(5);
    registerReceiver(newMessageReceiver, intentFilter);

    ackMessageReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String username = intent.getStringExtra("from");
        if (username.equals(destUserName)) {
          abortBroadcast();
          String msgid = intent.getStringExtra("msgid");
          EMMessage message = conversation.getMessage(msgid);
          if (message != null) {
            // The flag is set on the message object the conversation holds, and the redraw lets
            // its row show the new state.
            message.isAcked = true;
            messageAdapter.notifyDataSetChanged();
          }
        }
      }
    };
    IntentFilter ackMessageIntentFilter = new IntentFilter(
      EMChatManager.getInstance().getAckMessageBroadcastAction());
    ackMessageIntentFilter.setPriority(5);
    registerReceiver(ackMessageReceiver, ackMessageIntentFilter);

    deliveryAckMessageReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String username = intent.getStringExtra("from");
        if (username.equals(destUserName)) {
          abortBroadcast();
          String msgid = intent.getStringExtra("msgid");
          EMMessage message = conversation.getMessage(msgid);
          if (message != null) {
            // Same path as the ack receiver, but it marks the message as delivered rather than
            // acked.
            message.isDelivered = true;
            messageAdapter.notifyDataSetChanged();
          }
        }
      }
    };
    IntentFilter deliveryAckMessageIntentFilter = new IntentFilter(
      EMChatManager.getInstance().getDeliveryAckMessageBroadcastAction());
    deliveryAckMessageIntentFilter.setPriority(5);
    registerReceiver(deliveryAckMessageReceiver, deliveryAckMessageIntentFilter);
  }

  void unregisterReceivers() {
    // Each receiver is unregistered at most once and then cleared, since Android throws when asked
    // to unregister a receiver that is not registered.
    if (newMessageReceiver != null) {
      unregisterReceiver(newMessageReceiver);
      newMessageReceiver = null;
    }
    if (ackMessageReceiver != null) {
      unregisterReceiver(ackMessageReceiver);
      ackMessageReceiver = null;
    }
    if (deliveryAckMessageReceiver != null){
      unregisterReceiver(deliveryAckMessageReceiver);
      deliveryAckMessageReceiver = null;
    }
  }

  void refresh() {
    // restartLoader drops any running load and starts a new one, so each pull reads the page
    // before the current oldest message.
    getSupportLoaderManager().restartLoader(Constants.Loader.LOADER_ID_CHAT, null, this);
  }

  /**
   * Hide soft keyboard
   */
  void hideKeyboard() {
    // Hides only when the window's soft input mode is not the hidden-state value and some view has
    // focus, because that view's window token is needed. HIDE_NOT_ALWAYS leaves a keyboard that
    // was shown with SHOW_FORCED.
    if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
      if (getCurrentFocus() != null) {
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
          InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

  /**
   * 加入到黑名单
   */
  void addUserToBlacklist(String username) {
    try {
      // This runs on the calling thread, here a dialog click. A failure is logged and shown as a
      // toast rather than thrown.
      EMContactManager.getInstance().addUserToBlackList(username, false);
      Toaster.showLong(this, R.string.message_success_add_to_blacklist);
    } catch (EaseMobException e) {
      Ln.e("failed to add user to blacklist!");
      Toaster.showLong(this, R.string.message_failed_add_to_blacklist);
    }
  }

  void forwardMessage(String forwardMsgId) {
    final EMMessage forwardMsg = EMChatManager.getInstance().getMessage(forwardMsgId);
    // Only text messages are forwarded, as a new message to the current peer with the same text;
    // other types are ignored.
    switch (forwardMsg.getType()) {
      case TXT:
        String content = ((TextMessageBody) forwardMsg.getBody()).getMessage();
        addMessage(content);
        break;

      default:
        break;
    }
  }

  /**
   * Builds the two emoji grid pages when the pager asks for them. Each page is a GridView whose
   * items are drawable names.
   */
  class EmojiPagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
      return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the grid itself as the page key, so an identity check is enough.
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      GridView gridView = (GridView) layoutInflater.inflate(R.layout.viewpager_emoji, null);
      // Page 0 uses the first list and every other position uses the second.
      final List<String> pageResList = (position == 0) ? Constants.EMOJI_RES_PAGE_ONE : Constants.EMOJI_RES_PAGE_TWO;
      gridView.setAdapter(new BaseAdapter() {
        @Override
        public int getCount() {
          return pageResList.size();
        }

        @Override
        public Object getItem(int position) {
          return pageResList.get(position);
        }

        @Override
        public long getItemId(int position) {
          return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
          if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.griditem_emoji, null);
          }

          String resName = pageResList.get(position);
          // Drawables are resolved by name each time a cell is drawn; getIdentifier returns 0 for
          // a name with no matching drawable.
          int resId = getResources().getIdentifier(resName, "drawable", getPackageName());
          ((ImageView) convertView).setImageResource(resId);
          return convertView;
        }
      });

      gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          String resName = pageResList.get(position);
          // Each name other than the delete key must match a public static String field of
          // SmileUtils. That field's value is turned into a spannable and appended at the end of
          // the text, not at the cursor.
          try {
            if (!resName.equals("ee_delete")) { // 不是删除键，显示表情
              Field field = SmileUtils.class.getField(resName);
              messageEditText.append(SmileUtils.getSmiledText(ChatActivity.this, (String) field.get(null)));
            } else { // 删除文字或者表情
              Editable text = messageEditText.getText();
              if (Strings.notEmpty(text)) {
                int selectionStart = messageEditText.getSelectionStart();
                // Nothing is deleted when the cursor is at 0. Otherwise, if the text from the last
                // '[' before the cursor up to the cursor is an emoji key, the whole key goes; if
                // not, one character goes. For example, with 'ab[xy]' and the cursor at 6,
                // keyStart is 2. If '[xy]' is a known key, 2 to 6 is deleted, leaving 'ab';
                // otherwise only index 5 goes, leaving 'ab[xy'.
                if (selectionStart > 0) {
                  String textBeforeCursor = text.toString().substring(0, selectionStart);
                  int keyStart = textBeforeCursor.lastIndexOf("[");
                  if (keyStart != -1) {
                    if (SmileUtils.containsKey(textBeforeCursor.substring(keyStart, selectionStart))) {
                      messageEditText.getEditableText().delete(keyStart, selectionStart);
                    } else {
                      messageEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                    }
                  } else {
                    messageEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                  }
                }
              }
            }
          } catch (Exception e) {}
          // Any exception, such as SmileUtils having no field of this name, is caught and dropped,
          // and the panel closes after every tap, delete included.
          emojiViewPager.setVisibility(View.GONE);
        }
      });
      container.addView(gridView);
      return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeAllViews();
    }
  }

  /**
   * Draws one row per message in conversation, in conversation order. It also drives sending, read
   * acks and the long-press dialogs. Each position indexes straight into conversation.
   */
  public class MessageAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      // A null conversation shows as an empty list.
      return (conversation == null) ? 0 : conversation.getMsgCount();
    }

    @Override
    public Object getItem(int position) {
      return (conversation == null) ? null : conversation.getMessage(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
      if (conversation == null) {
        return null;
      }
      final EMMessage message = conversation.getMessage(position);
      ViewHolder holder;
      // The row layout holds both a sent block and a received block. The holder looks each block
      // up only the first time a row of that kind is drawn in this view, so a recycled view may
      // have one or both filled in.
      if (convertView == null) {
        holder = new ViewHolder();
        convertView = layoutInflater.inflate(R.layout.listitem_message, null);
        holder.timestampTextView = (TextView) convertView.findViewById(R.id.msg_tv_timestamp);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      // 按时间显示消息
      if (position == 0) {
        // The first row always shows its time. Each later row shows it only when isCloseEnough
        // rejects the gap to the row before, so a run of messages close in time shares one
        // timestamp.
        holder.timestampTextView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
        holder.timestampTextView.setVisibility(View.VISIBLE);
      } else {
        // 两条消息时间离得如果稍长，显示时间
        if (DateUtils.isCloseEnough(message.getMsgTime(), conversation.getMessage(position - 1).getMsgTime())) {
          holder.timestampTextView.setVisibility(View.GONE);
        } else {
          holder.timestampTextView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
          holder.timestampTextView.setVisibility(View.VISIBLE);
        }
      }
      // Every body is cast to TextMessageBody, so the rows assume text messages; getSmiledText
      // turns emoji keys in the text into images.
      TextMessageBody txtBody = (TextMessageBody) message.getBody();
      Spannable span = SmileUtils.getSmiledText(ChatActivity.this, txtBody.getMessage());
      // 设置内容
      // 发送消息
      if (message.direct == EMMessage.Direct.SEND) {
        if (holder.messageSendView == null) { // 找到发送布局视图，只加载一次
          holder.messageSendView = convertView.findViewById(R.id.msg_send);
          holder.sendHeadImageView = (ImageView) convertView.findViewById(R.id.msg_send_iv_head);
          holder.sendContentTextView = (TextView) convertView.findViewById(R.id.msg_send_tv_content);
          holder.sendProgressBar = (ProgressBar) convertView.findViewById(R.id.msg_send_pb);
          holder.sendStatusImageView = (ImageView) convertView.findViewById(R.id.msg_send_iv_msg_status);
        }

        // The received block is hidden because a recycled view may last have shown a received
        // message.
        holder.messageSendView.setVisibility(View.VISIBLE);
        if (holder.messageReceivedView != null) {
          holder.messageReceivedView.setVisibility(View.GONE);
        }

        // Sent rows show the account's own avatar, and an empty URL means no image load is made.
        String url = myAccount.getHeadSculpture();
        if (Strings.notEmpty(url)) {
          Picasso.with(ChatActivity.this).load(url).resizeDimen(R.dimen.chat_head_width, R.dimen
            .chat_head_height).centerCrop().into(holder.sendHeadImageView);
        }

        holder.sendContentTextView.setText(span, TextView.BufferType.SPANNABLE);
        // The listeners are reset on every draw so they capture this row's position, not the
        // position the recycled view showed before.
        holder.sendContentTextView.setOnLongClickListener(new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(View view) {
            showActionDialog(position);
            return true;
          }
        });
        // setupSendView may start a send, so drawing a row can start network work.
        setupSendView(message, holder);
        holder.sendStatusImageView.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            showResendConfirmDialog(position);
          }
        });
      } else {
        if (holder.messageReceivedView == null) {
          holder.messageReceivedView = convertView.findViewById(R.id.msg_received);
          holder.receivedHeadImageView = (ImageView) convertView.findViewById(R.id.msg_received_iv_head);
          holder.receivedContentTextView = (TextView) convertView.findViewById(R.id.msg_received_tv_content);
          holder.receivedNameTextView = (TextView) convertView.findViewById(R.id.msg_received_tv_name);
        }

        // The sent block is hidden for the same recycling reason, mirrored.
        holder.messageReceivedView.setVisibility(View.VISIBLE);
        if (holder.messageSendView != null) {
          holder.messageSendView.setVisibility(View.GONE);
        }

        // 设置值
        holder.receivedContentTextView.setText(span, TextView.BufferType.SPANNABLE);
        holder.receivedContentTextView.setOnLongClickListener(new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(View view) {
            showActionDialog(position);
            return true;
          }
        });

        // Each draw of an unacked received message sends a read ack, and isAcked is set only after
        // the background call succeeds.
        if (!message.isAcked){
          ackMessageRead(message);
        }

        if (Strings.notEmpty(headSculpture))
        Picasso.with(ChatActivity.this).load(headSculpture).resizeDimen(R.dimen.chat_head_width, R.dimen
          .chat_head_height).centerCrop().into(holder.receivedHeadImageView);

        // Long-pressing the peer's avatar offers to blacklist the sender.
        holder.receivedHeadImageView.setOnLongClickListener(new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(View view) {
            showBlackListConfirmDialog(position);
            return true;
          }
        });
      }
      return convertView;
    }

    void setupSendView(EMMessage message, ViewHolder holder) {
      // SUCCESS hides both the progress bar and the retry icon, FAIL shows only the retry icon,
      // and INPROGRESS shows only the progress bar. Any other status, such as CREATE set by a
      // resend, shows progress and starts the send.
      switch (message.status) {
        case SUCCESS:
          holder.sendProgressBar.setVisibility(View.GONE);
          holder.sendStatusImageView.setVisibility(View.GONE);
          break;
        case FAIL:
          holder.sendProgressBar.setVisibility(View.GONE);
          holder.sendStatusImageView.setVisibility(View.VISIBLE);
          break;
        case INPROGRESS:
          holder.sendProgressBar.setVisibility(View.VISIBLE);
          holder.sendStatusImageView.setVisibility(View.GONE);
          break;
        default: // 发送消息
          holder.sendProgressBar.setVisibility(View.VISIBLE);
          holder.sendStatusImageView.setVisibility(View.GONE);
          sendMsgInBackground(message);
      }
    }

    void showActionDialog(final int position) {
      AlertDialog.Builder builder = new AlertDialog.Builder(ChatActivity.this).setItems(R.array.action_message,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The message is fetched by position when an item is chosen. Item 0 copies the text,
            // item 1 removes the message by its id, and any other item does nothing.
            EMMessage message = conversation.getMessage(position);
            switch (which) {

              case 0: // copy
                clipboardManager.setText(((TextMessageBody) message.getBody()).getMessage());
                break;

              case 1: // delete
                conversation.removeMessage(message.getMsgId());
                messageAdapter.notifyDataSetChanged();
                break;

              default:
                break;
            }
          }
        });
      showDialogFragment(builder.create(), "msg_action");
    }

    void showResendConfirmDialog(final int position) {
      AlertDialog.Builder builder = new AlertDialog.Builder(ChatActivity.this).setTitle(R.string.resend)
        .setMessage(R.string.confirm_resend)
        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int whichButton) {
            EMMessage message = conversation.getMessage(position);
            // Setting CREATE makes the next draw of this row reach the default branch of
            // setupSendView, which sends the message again. The selection brings the row into view
            // so that it gets drawn.
            message.status = EMMessage.Status.CREATE;
            MessageAdapter.this.notifyDataSetChanged();
            messageListView.setSelection(position);
          }
        });
      showDialogFragment(builder.create(), "msg_resend");
    }

    void showBlackListConfirmDialog(final int position) {
      AlertDialog.Builder builder = new AlertDialog.Builder(ChatActivity.this)
        .setTitle(R.string.add_to_blacklist)
        .setMessage(R.string.confirm_add_to_blacklist)
        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int whichButton) {
            EMMessage message = conversation.getMessage(position);
            // Blacklists the sender of the long-pressed message, which is the peer, since only
            // received rows open this dialog.
            addUserToBlacklist(message.getFrom());
          }
        });
      showDialogFragment(builder.create(), "msg_blacklist");
    }

    void sendMsgInBackground(final EMMessage message) {
      // Success and error both just redraw through updateSendView, which reads whatever status the
      // chat manager left on the message; progress updates are ignored.
      EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
        @Override
        public void onSuccess() {
          updateSendView(message);
        }

        @Override
        public void onError(int code, String error) {
          updateSendView(message);
        }

        @Override
        public void onProgress(int progress, String status) {}
      });
    }

    void updateSendView(final EMMessage message) {
      // The callback may arrive off the main thread, so the toast and the redraw are posted to the
      // UI thread.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // A toast shows only for FAIL. The holder may show another row by now, so the redraw
          // sets the progress and icon of the row that shows this message.
          if (message.status == EMMessage.Status.FAIL) {
            Toaster.showLong(ChatActivity.this, R.string.message_send_fail);
          }
          notifyDataSetChanged();
        }
      });
    }

    // 阅读确认用户已读
    void ackMessageRead(final EMMessage message){
      // The ack call runs in the background, and isAcked is set on success. After a failure it
      // stays false, so the next draw of the row tries again.
      new SafeAsyncTask<Void>() {
        @Override
        public Void call() throws Exception {
          EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
          return null;
        }

        @Override
        protected void onSuccess(Void aVoid) throws Exception {
          message.isAcked = true;
        }
      }.execute();
    }

    /**
     * Caches a row's views. The sent-side and received-side fields stay null until a row of that
     * kind is drawn in this view.
     */
    class ViewHolder {
      TextView timestampTextView;

      View messageSendView;
      ImageView sendHeadImageView;
      TextView sendContentTextView;
      ProgressBar sendProgressBar;
      ImageView sendStatusImageView;

      View messageReceivedView;
      ImageView receivedHeadImageView;
      TextView receivedContentTextView;
      TextView receivedNameTextView;
    }
  }

}
