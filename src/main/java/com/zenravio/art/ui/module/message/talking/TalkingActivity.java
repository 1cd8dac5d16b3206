/*
 * Shows a private-message conversation about one artwork and lets the current user send replies.
 * initViews reads the artwork, sender, receiver and title from the intent extras that
 * createArguments builds. initData requests the message history and sets up the list and its
 * header. A breathing loading animation runs until handleArtworkResponse gets the history, fills
 * the adapter, and records the artwork's cover and publisher. sendMessage later uses the publisher
 * to pick who the reply goes to. Each send shows a loading dialog until handleSendResponse appends
 * the message the server returns.
 */
package com.zenravio.art.ui.module.message.talking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenravio.art.R;
import com.zenravio.art.bean.Artwork;
import com.zenravio.art.bean.Conversation;
import com.zenravio.art.bean.PersonalMessage;
import com.zenravio.art.bean.Response;
import com.zenravio.art.bean.ResponseString;
import com.zenravio.art.bean.User;
import com.zenravio.art.ui.BaseTitleBarActivity;
import com.zenravio.art.ui.module.ImageDetailActivity;
import com.zenravio.art.ui.module.personal.PersonalCenterActivity;
import com.zenravio.art.widget.CircleRipplesDrawable;
import com.zenravio.art.widget.recyclelistview.RecyclerViewHeader;

import unnamed.ArtApi;
import unnamed.IntentLauncher;
import unnamed.KeyboardHelper;
import unnamed.LoadingDialog;
import unnamed.LoadingDialogBuilder;
import unnamed.TalkingAdapter;
import unnamed.TalkingDecoration;
import unnamed.TalkingItemClickListener;
import unnamed.TalkingResponseHandler;
import unnamed.TalkingScrollListener;
import unnamed.TalkingSendHandler;
import unnamed.TitleBarController;
import unnamed.ToastUtil;
import unnamed.ImageLoader;
import unnamed.UserManager;

/**
 * @Desc 私信
 */
public class TalkingActivity extends BaseTitleBarActivity implements View.OnClickListener {
    /**
     * Builds the extras that initViews reads back, so the keys must match on both sides.
     * artwork_id is stored as an int and read with getIntExtra, then widened into the long field.
     */
    public static Bundle createArguments(int artworkId, long senderId, String title, long receiverId) {
        Bundle argument = new Bundle();
        argument.putInt("artwork_id", artworkId);
        argument.putLong("receiver_id", receiverId);
        argument.putString("title", title);
        argument.putLong("sender_id", senderId);
        return argument;
    }

    private RecyclerView talkingList;
    private EditText contentInput;
    private ImageView sendButton, artImage, loadingImage;

    private TalkingAdapter adapter;
    private RecyclerViewHeader header;
    private KeyboardHelper keyboardHelper;
    private LoadingDialog progressDialog;
    private CircleRipplesDrawable ripplesDrawable;

    /**
     * publisherId stays 0 until a history response brings an artwork with a cover, and sendMessage
     * treats 0 as unknown.
     */
    private long artworkId, receiverId, senderId, currentUserId, publisherId;
    private String title, coverUrl;
    /**
     * Set by each successful history load, and read only when the artwork image is tapped.
     */
    private boolean artworkDeleted;

    @Override
    public void initViews(View contentView) {
        keyboardHelper = new KeyboardHelper(this);

        talkingList = getView(R.id.rv_talking);
        contentInput = getView(R.id.et_edit_content);
        sendButton = getView(R.id.iv_send);
        // The artwork image lives in the list header rather than the content view, so header must
        // already exist from createContentView when this runs.
        artImage = findView(header, R.id.iv_art_image);
        loadingImage = getView(R.id.iv_loading);

        Intent intent = getIntent();
        // Missing extras fall back to 0, and the title falls back to null.
        artworkId = intent.getIntExtra("artwork_id", 0);
        receiverId = intent.getLongExtra("receiver_id", 0);
        title = intent.getStringExtra("title");
        senderId = intent.getLongExtra("sender_id", 0);
        currentUserId = UserManager.getInstance().getUser().id;

        adapter = new TalkingAdapter(currentUserId);

        // The animation keeps running until handleArtworkResponse stops it.
        ripplesDrawable = new CircleRipplesDrawable().startBreath();
        loadingImage.setImageDrawable(ripplesDrawable);
    }

    @Override
    public void initTitleBar(TitleBarController controller) {
        controller.setTitle(this, title);
    }

    @Override
    public View createContentView() {
        header = RecyclerViewHeader.fromXml(this, R.layout.layout_personal_message_header);
        return LayoutInflater.from(this).inflate(R.layout.activity_talking, null);
    }

    @Override
    public void initData() {
        ArtApi.getPersonalMessages(artworkId, senderId, 0, TalkingSendHandler.create(this), true);

        talkingList.setAdapter(adapter);
        talkingList.setLayoutManager(new LinearLayoutManager(this));

        header.attachTo(talkingList);
        talkingList.addItemDecoration(new TalkingDecoration(this));
        // Built once and reused: sendMessage shows it and handleSendResponse dismisses it.
        progressDialog = new LoadingDialogBuilder(this).setMessage("消息正在发送中...").build();
    }

    @Override
    public void initListeners() {
        sendButton.setOnClickListener(this);
        artImage.setOnClickListener(this);

        adapter.setOnItemClickListener(TalkingItemClickListener.create(this));
        talkingList.addOnScrollListener(new TalkingScrollListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_send:
                String content = contentInput.getText().toString();
                // Only an empty string is rejected, so whitespace-only text is still sent. The
                // input is cleared as soon as the request starts, before any response arrives.
                if (!TextUtils.isEmpty(content)) {
                    sendMessage(content);
                    keyboardHelper.hideKeyboard(contentInput);
                    contentInput.setText("");
                } else {
                    ToastUtil.show("请输入内容");
                }
                break;
            case R.id.iv_art_image:
                // The toast does not stop the tap; if a cover URL was recorded, the full image
                // still opens.
                if (artworkDeleted) {
                    ToastUtil.show(TalkingActivity.this, R.string.art_has_been_delete);
                }
                // coverUrl stays null until a loaded artwork has a cover, so earlier taps do
                // nothing.
                if (coverUrl != null) {
                    IntentLauncher.start(TalkingActivity.this, ImageDetailActivity.class,
                            ImageDetailActivity.createArguments(coverUrl));
                }
                break;
            case R.id.et_edit_content:
                keyboardHelper.showKeyboard();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        keyboardHelper = null;
    }

    private void sendMessage(String content) {
        progressDialog.show();
        // Without a known publisher (none loaded yet, or a deleted or coverless artwork) the reply
        // goes to whichever of the intent's sender and receiver is the other user.
        long otherId = publisherId != 0 ? publisherId : senderId == currentUserId ? receiverId : senderId;
        // If the current user published the artwork, the reply goes to the intent's sender;
        // otherwise it goes to otherId. Example: publisher 7, current 7, sender 3 gives 3. With
        // current 3 and publisher 7 it gives 7. With publisherId 0, current 3, sender 3 and
        // receiver 9 it gives 9.
        ArtApi.sendMessage(artworkId, currentUserId, currentUserId == publisherId ? senderId : otherId,
                content, TalkingResponseHandler.create(this));
    }

    private void handleSendResponse(Response response) {
        // Dismissing first closes the dialog on every outcome. A -1 code shows the network toast
        // before the success check runs.
        progressDialog.dismiss();
        if (response.code == -1) {
            ToastUtil.show(R.string.network_error);
        }
        if (response.isSuccess()) {
            Conversation message = new Conversation();
            message.author = UserManager.getInstance().getUser();
            // The new bubble uses the content returned in ResponseString, not the typed text, and
            // names the current user as author.
            message.content = ((ResponseString) response.data).content;
            adapter.addItem(adapter.getItemCount(), message);

            // Scrolls to the new last item only once the list holds more than 5 items.
            if (adapter.getItemCount() > 5) {
                talkingList.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        } else {
            ToastUtil.show(R.string.send_msg_fail);
        }
    }

    private void handleArtworkResponse(Response response) {
        // Stops the animation whether or not the load succeeded; on failure nothing else changes.
        ripplesDrawable.stopBreath();
        if (response.isSuccess()) {
            adapter.setItems(((PersonalMessage) response.data).communications);
            Artwork artwork = ((PersonalMessage) response.data).artwork;
            artworkDeleted = artwork != null && artwork.isDeleted();
            // No artwork or no cover counts as deleted and shows a placeholder. In that case
            // coverUrl and publisherId keep their previous values, which are null and 0 on the
            // first load.
            if (artwork == null || artwork.cover == null) {
                artworkDeleted = true;
                artImage.setImageResource(R.drawable.delimg_bg);
            } else {
                coverUrl = artwork.cover.url;
                ImageLoader.displayImage(artwork.cover.url, artImage, R.drawable.load_img, R.drawable.load_img);
                // publisherId is recorded even for an artwork marked deleted, as long as it has a
                // cover.
                publisherId = artwork.publisher.id;
            }
            // Scrolls to the last message only when more than 3 are loaded.
            if (adapter != null && adapter.getItemCount() > 3) {
                talkingList.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * The view argument is unused. The item at position must be a Conversation, and its author's
     * id is passed on as userId.
     */
    private void openAuthorProfile(View view, int position) {
        User author = ((Conversation) adapter.getItem(position)).author;
        Bundle bundle = new Bundle();
        bundle.putLong("userId", author.id);
        IntentLauncher.start(this, PersonalCenterActivity.class, bundle);
    }


    /**
     * Static forwarders to private fields and handlers, for code outside the class that holds an
     * instance.
     */
    public static KeyboardHelper getKeyboardHelper(TalkingActivity instance) {
        return instance.keyboardHelper;
    }

    public static EditText getContentInput(TalkingActivity instance) {
        return instance.contentInput;
    }

    public static void onSendResponse(TalkingActivity instance, Response response) {
        instance.handleSendResponse(response);
    }

    public static void onArtworkResponse(TalkingActivity instance, Response response) {
        instance.handleArtworkResponse(response);
    }

    public static void onItemAvatarClick(TalkingActivity instance, View view, int position) {
        instance.openAuthorProfile(view, position);
    }


}
