package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;

/**
 * Loads images into views and targets through Picasso, plus the screen-size helpers that go with
 * them. An empty url shows the placeholder; a path without a scheme is a local file.
 */
public class ImageLoader {

    public static Picasso with(Context context) {
        return Picasso.with(context);
    }

    private static RequestCreator request(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            // Loading null makes Picasso show the placeholder instead of failing.
            return with(context).load((String) null);
        }
        // Only a leading '/' marks a local file; any other text goes to Picasso as a URI.
        if (url.startsWith("/")) {
            return with(context).load(new File(url));
        }
        return with(context).load(url);
    }

    /**
     * Without a placeholder the view keeps the image it has until the new one arrives.
     */
    public static void load(String url, ImageView view) {
        request(view.getContext(), url).noPlaceholder().into(view);
    }

    public static void load(String url, ImageView view, int width, int height) {
        // centerCrop needs resize first; it fills width x height and cuts the overflow.
        request(view.getContext(), url).noPlaceholder().resize(width, height).centerCrop().into(view);
    }

    public static void load(String url, ImageView view, int width, int height, int placeholder, int error) {
        request(view.getContext(), url).resize(width, height).centerCrop()
                .placeholder(placeholder).error(error).into(view);
    }

    public static void displayImage(String url, ImageView view, int placeholder, int error) {
        request(view.getContext(), url).placeholder(placeholder).error(error).into(view);
    }

    public static void load(Context context, String url, Target target) {
        // The caller must keep a reference to the target for the load to finish.
        request(context, url).into(target);
    }

    /**
     * A pixel size as the scaled size that TextView.setTextSize takes.
     */
    public static float pxToSp(Context context, float px) {
        // For example, 42 px at scaled density 3 gives 14.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int dpToPx(Context context, int dp) {
        // The +0.5 rounds to nearest: 10 dp at density 2.75 gives 27.5, plus 0.5, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        // Uses the application's context, so no view or activity is needed.
        return NetworkUtil.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
