/*
 * Shows a Popup with zero, one or two buttons and turns a button click into the navigation its
 * PopupButton action names: the update prompt, a web page, artwork or article detail, a video, or
 * feedback (with login first when signed out). onCreateView lays out the buttons by how many
 * exist. onClick maps the clicked view back to its PopupButton and runs handleButtonAction, and
 * every click closes the dialog. Use the static show when feedback buttons are possible, since
 * only it stores the Activity the login start needs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.Popup;
import com.zenravio.art.bean.PopupButton;
import com.zenravio.art.ui.module.detail.ArtDetailActivity;
import com.zenravio.art.ui.module.detail.H5ArticleDetailActivity;
import com.zenravio.art.ui.module.mine.FeedBackActivity;
import com.zenravio.art.ui.module.web.WebActivity;

public class PopupDialog extends BaseDialog {

    private Popup popup;
    protected PopupDialog(Context context, Popup popup) {
        super(context, true);
        this.popup = popup;
    }

    TextView cancelButton;
    TextView confirmButton;
    TextView contentView;
    Activity activity;
    /**
     * Field initializers run after the super constructor, so getContext is usable here; these
     * resources are read once per dialog.
     */
    private Drawable highlightBackground = getContext().getResources().getDrawable(R.drawable.bg_orange);
    private Drawable normalBackground = getContext().getResources().getDrawable(R.drawable.bg_grey);

    private int highlightTextColor = getContext().getResources().getColor(R.color.black);
    private int normalTextColor = getContext().getResources().getColor(R.color.black);

    private Drawable currentBackground = normalBackground;
    private int currentTextColor = normalTextColor;

    public static PopupDialog show(Activity context, Popup popup){
        PopupDialog popupDialog = null;
        try {
            popupDialog = new PopupDialog(context, popup);
            // activity is set after construction, so it is still null while the constructor runs;
            // the login branch of the feedback case depends on it.
            popupDialog.activity = context;
            popupDialog.popup = popup;
            popupDialog.show();
           } catch (final Exception e){
            Logger.log(e);
        }
        // Unlike ActionDialog.show, a failure while showing is only logged and the constructed
        // dialog is still returned. Null comes back only if construction threw.
        return popupDialog;
    }

    /**
     * Every exception is caught here, so a null button or a failed start only prints a stack
     * trace, and onClick still closes the dialog.
     */
    private void handleButtonAction(Context context, PopupButton button){ // 按钮功能
        try {
            switch (button.action){
                case PopupButton.TYPE_APP_STORE:
                    UpdatePrompter.show(context);
                    break;
                case PopupButton.TYPE_WEB:
                    IntentLauncher.start(context, WebActivity.class, WebActivity.createArguments(0, button.info));
                    break;
                case PopupButton.TYPE_ARTWORK: // 跳一个作品
                    IntentLauncher.start(context, ArtDetailActivity.class, ExtrasBuilder.build(0, button.getId()));
                    break;
                case PopupButton.TYPE_ARTICLE: // 跳一个文字
                    IntentLauncher.start(context, H5ArticleDetailActivity.class, ExtrasBuilder.build(0, button.getId()));
                    break;
                case PopupButton.TYPE_VIDEO:
                    IntentLauncher.playVideo(context, -1, button.info);
                    break;
                case PopupButton.TYPE_FEEDBACK: // 打开反馈页
                    if(!UserManager.getInstance().isLogin()){
                    	IntentLauncher.startLoginForResult(activity, 1001);
                    } else {
                        IntentLauncher.start(context, FeedBackActivity.class);
                    }
                    break;
                default:
                    break;
           }
       } catch (Exception e){
           e.printStackTrace();
       }


    }

    /**
     * Target of PopupDismissClickListener; the view argument is unused and no button action runs.
     */
    void dismissOnClick(View view){ // 监听
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_popup, null);
        TextView title = (TextView)view.findViewById(R.id.dialog_remind_title);
        confirmButton = (TextView)view.findViewById(R.id.dialog_remind_confirm);
        cancelButton = (TextView) view.findViewById(R.id.dialog_remind_cancle);
        contentView = (TextView)view.findViewById(R.id.dialog_remind_content);

        // Two buttons: the right one goes on confirm and the left one on cancel. Each takes the
        // highlight or normal background and color from isHighLight, and both route to onClick.
        if(popup.leftButton != null && popup.rightButton != null){
            PopupButton rightButton = popup.rightButton;
            confirmButton.setText(rightButton.lable);
            confirmButton.setBackgroundDrawable(rightButton.isHighLight() ? highlightBackground : normalBackground);
            confirmButton.setTextColor(rightButton.isHighLight() ? highlightTextColor : normalTextColor);

            PopupButton leftButton = popup.leftButton;
            cancelButton.setText(leftButton.lable);
            cancelButton.setBackgroundDrawable(leftButton.isHighLight() ? highlightBackground : normalBackground);
            cancelButton.setTextColor(leftButton.isHighLight() ? highlightTextColor : normalTextColor);

            cancelButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
        } else if (popup.leftButton == null && popup.rightButton == null){ // 既没左按钮 也没 右按钮 显示 确定 用来退出
            cancelButton.setVisibility(View.INVISIBLE);
            confirmButton.setBackgroundDrawable(highlightBackground);
            confirmButton.setTextColor(normalTextColor);
            confirmButton.setText("确定");
            // This listener bypasses onClick, so handleButtonAction is never reached with both
            // buttons null.
            confirmButton.setOnClickListener(PopupDismissClickListener.create(this));
        } else { // 只有1个按钮
            PopupButton button = null;
            if(popup.leftButton != null){
                button = popup.leftButton;
            } else {
                button = popup.rightButton;
            }
            // Whichever button exists goes on the confirm view and cancel gets no listener here;
            // onClick's confirm case picks the same button back.
            confirmButton.setBackgroundDrawable(button.isHighLight() ? highlightBackground : normalBackground);
            confirmButton.setTextColor(button.isHighLight() ? highlightTextColor : normalTextColor);
            confirmButton.setText(button.lable);

            confirmButton.setOnClickListener(this);
        }

        title.setText(popup.title);
        contentView.setText(popup.content);
        // Empty or null content collapses the message view instead of leaving a blank area.
        contentView.setVisibility(StringUtils.isEmpty(popup.content) ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.dialog_yes: { // 本就只有1个按钮
                PopupButton remindButton = popup.leftButton != null ? popup.leftButton : popup.rightButton;
                handleButtonAction(getContext(), remindButton);
                break;
            }
            case R.id.dialog_remind_cancle: // 左边的按钮
                handleButtonAction(getContext(), popup.leftButton);
                break;
            // For example, with only a TYPE_WEB right button, its label sits on confirm. A click
            // lands here, starts WebActivity with that button's info, and the dialog then
            // dismisses below.
            case R.id.dialog_remind_confirm: // 右边的按钮
                // With only a left button, its label sits on confirm, so its action runs here.
                handleButtonAction(getContext(), popup.rightButton != null ? popup.rightButton : popup.leftButton);
                break;
            default:
                break;
        }
        // Closes after every click that reaches onClick, including ids the switch ignores.
        dismiss();
    }
}
