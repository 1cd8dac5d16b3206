/*
 * A comment-input dialog at the bottom of the screen. launch shows it, then places the window at
 * the bottom at full width and asks for the keyboard. onCreateView wires the send button to send.
 * send trims the text; if it is empty, it shows a toast and keeps the dialog open, otherwise it
 * closes the dialog and passes the text to the callback.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.zenravio.art.R;

/**
 * Comment input at the bottom of a detail screen. Send closes it and hands the entered text to the
 * callback; empty text is refused.
 */
public class CommentLauncher extends BaseDialog {

    private final StringCallback callback;
    private EditText input;

    private CommentLauncher(Activity activity, StringCallback callback) {
        // Passing true lets a tap outside the dialog close it without sending.
        super(activity, true);
        this.callback = callback;
    }

    public static void launch(Activity activity, StringCallback callback) {
        CommentLauncher dialog = new CommentLauncher(activity, callback);
        dialog.show();
        // The window is adjusted after show, once onCreate has set the content.
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_comment, null);
        input = (EditText) view.findViewById(R.id.et_comment);
        view.findViewById(R.id.tv_send).setOnClickListener(v -> send());
        return view;
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            ToastUtil.show(getContext(), "请输入评论内容");
            return;
        }
        dismiss();
        callback.onResult(text);
    }
}
