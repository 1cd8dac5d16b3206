// Stand-in for the share SDK's entry point, which no registry here serves: nothing is sent to any
// platform; each share is recorded in `shared` (and logged) and reported as a success.
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ShareManager {

    /** One share as the platform would have received it. */
    public static class Share {
        public final String platform;
        public final String title;
        public final String text;
        public final String imageUrl;
        public final String url;

        Share(String platform, String title, String text, String imageUrl, String url) {
            this.platform = platform;
            this.title = title;
            this.text = text;
            this.imageUrl = imageUrl;
            this.url = url;
        }
    }

    private static final ShareManager instance = new ShareManager();

    /** Every share since the process started, oldest first. */
    public final List<Share> shared = new ArrayList<>();

    public static ShareManager getInstance() {
        return instance;
    }

    public void shareToWeibo(Activity activity, String text, String imageUrl, String url, Bitmap image,
                             LoadCallback callback, boolean withClient) {
        record("weibo", null, text, imageUrl, url, callback);
    }

    public void shareToQzone(Activity activity, String title, String summary, String imageUrl, String url,
                             LoadCallback callback) {
        record("qzone", title, summary, imageUrl, url, callback);
    }

    public void shareToQQ(Activity activity, String title, String summary, String imageUrl, String url,
                          LoadCallback callback) {
        record("qq", title, summary, imageUrl, url, callback);
    }

    public void shareToWechat(Activity activity, String title, String description, WechatScene scene, String url,
                              String imageUrl, Bitmap thumb, LoadCallback callback) {
        record(scene == WechatScene.WX_TIMELINE ? "wechat_timeline" : "wechat", title, description, imageUrl, url, callback);
    }

    private void record(String platform, String title, String text, String imageUrl, String url, LoadCallback callback) {
        shared.add(new Share(platform, title, text, imageUrl, url));
        Log.d("ShareManager", platform + ": " + title + " | " + text + " | " + url);
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
