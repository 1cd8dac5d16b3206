/*
 * Shows a short message with an icon above it. When auto is true, show posts a close two seconds
 * later on the dialog's own Handler. show also installs a dismiss listener, and any dismiss clears
 * that handler's pending work so no stale close stays queued.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.art.R;

public class ToastDialog extends BaseDialog {

    private TextView textView;
    private ToastData data; // 数据
    /**
     * new Handler() binds to the looper of the thread that builds the dialog, so construction must
     * happen on a thread that has one.
     */
    private Handler handler = new Handler();

    public ToastDialog(Context context, ToastData toastData) {
        super(context);
        this.data = toastData;
    }

    public static ToastDialog show(Context context, ToastData data, boolean auto){
        ToastDialog dialog = new ToastDialog(context, data);
        dialog.setOnDismissListener(ToastDismissListener.create(dialog));
        dialog.show();
        if (auto){ // 自动,则2秒后关闭
            dialog.handler.postDelayed(ToastHideRunnable.create(dialog), 2000);
        }
        return dialog;
    }

    private void refreshContent(){
        if (data != null){
            textView.setText(data.text);
            // data.icon must be a valid drawable id; the no-argument ToastData leaves it 0, which
            // getDrawable rejects.
            Drawable drawable = getContext().getResources().getDrawable(data.icon);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    static void dismissSelf(ToastDialog dialog){
        dialog.dismiss();
    }

    static void removeDelayedDismiss(ToastDialog dialog, DialogInterface dismissed){
        if (dialog != null && dialog.handler != null){
            dialog.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View content = inflater.inflate(R.layout.dialog_simple_text, null);
        textView = (TextView) content.findViewById(R.id.tx);
        refreshContent();
        return content;
    }
}
