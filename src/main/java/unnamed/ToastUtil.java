/*
 * Every overload ends in a short Toast. Overloads without a context use NetworkUtil's context, and
 * resource ids are turned into text through the context first.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts, with or without a caller's context.
 */
public class ToastUtil {

    public static void show(String text) {
        show(NetworkUtil.getContext(), text);
    }

    public static void show(int resId) {
        show(NetworkUtil.getContext(), resId);
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
