/*
 * Builds the title, text, image and link for sharing an article, artist, artwork or user page,
 * then hands them to ShareManager for the chosen platform. A missing image or share URL falls back
 * to a fixed default. One static ShareCallback serves every Weibo share, so each call replaces its
 * token listener and only the most recent caller hears about an expired token. A platform that no
 * branch of the if chain matches shares nothing.
 */
package unnamed;

import android.app.Activity;

import com.zenravio.art.bean.Article;
import com.zenravio.art.bean.Artist;
import com.zenravio.art.bean.Artwork;
import com.zenravio.art.bean.User;

public class ShareHelper {

  /**
   * Only the SINA branches pass this callback to ShareManager.
   */
  private static ShareCallback shareCallback = new ShareCallback();

  public static void shareArticle(Activity context,
      SharePlatform platform,
      Article article,
      TokenListener tokenListener) {

    // article.cover must be non-null; only an empty URL switches to the fallback image.
    String img =
        StringUtils.isEmpty(article.cover.url) ? "http://img.sample-host.example/icon.png"
            : article.cover.url;
    String url =
        StringUtils.isEmpty(article.shareUrl) ? "http://www.sample-site.example" : article.shareUrl;
    String title = "《" + article.title + "》 ";
    // summary must be non-null. At most 30 characters are kept: a 50-character summary becomes its
    // first 30 plus "... ", and a 12-character one stays whole with "... " appended.
    String content = article.summary.substring(0, Math.min(30, article.summary.length())) + "... ";

    shareCallback.setListener(tokenListener);
    // For SINA, the link and hashtag go into the text itself, and title plus content is sent as
    // one string.
    if (platform == SharePlatform.SINA) {
      content += url + " #意外艺术#";
      ShareManager.getInstance().shareToWeibo(context, title + content, img, url, null, shareCallback, true);
    } else if (platform == SharePlatform.QZONE) {
      ShareManager.getInstance().shareToQzone(context, title, content, img, url, null);
    } else if (platform == SharePlatform.QQ) {
      ShareManager.getInstance().shareToQQ(context, title, content, img, url, null);
    } else if (platform == SharePlatform.WECHAT_FRIEND) {
      // WECHAT_FRIEND posts to the timeline with the title only; WECHAT sends title and content to
      // a chat.
      ShareManager.getInstance().shareToWechat(context, title, null, WechatScene.WX_TIMELINE, url, img, null, null);
    } else if (platform == SharePlatform.WECHAT) {
      ShareManager.getInstance().shareToWechat(context, title, content, WechatScene.WX_SESSION, url, img, null, null);
    }
  }

  public static void shareArtist(Activity context,
      SharePlatform platform,
      Artist artist,
      TokenListener tokenListener) {

    // Same fallbacks as shareArticle, applied to the avatar and the share URL.
    String img = StringUtils.isEmpty(artist.avatar) ? "http://img.sample-host.example/icon.png"
        : artist.avatar;
    String url =
        StringUtils.isEmpty(artist.shareUrl) ? "http://www.sample-site.example" : artist.shareUrl;
    String title = "艺术家" + artist.name + "（意外艺术）";
    String content = "艺术家" + artist.name + "介绍";

    shareCallback.setListener(tokenListener);
    if (platform == SharePlatform.SINA) {
      // Weibo gets a single string made of the intro text, the link and the hashtag, with no
      // separate title.
      content = "艺术家" + artist.name + "的介绍" + url + " #意外艺术#";
      ShareManager.getInstance().shareToWeibo(context, content, img, url, null, shareCallback, true);
    } else if (platform == SharePlatform.QZONE) {
      ShareManager.getInstance().shareToQzone(context, title, content, img, url, null);
    } else if (platform == SharePlatform.QQ) {
      ShareManager.getInstance().shareToQQ(context, title, content, img, url, null);
    } else if (platform == SharePlatform.WECHAT_FRIEND) {
      ShareManager.getInstance().shareToWechat(context, title, null, WechatScene.WX_TIMELINE, url, img, null, null);
    } else if (platform == SharePlatform.WECHAT) {
      ShareManager.getInstance().shareToWechat(context, title, content, WechatScene.WX_SESSION, url, img, null, null);
    }
  }

  public static void shareArtwork(Activity context, SharePlatform platform,
      boolean isTransfer,
      Artwork art,
      TokenListener tokenListener) {

    // art.cover must be non-null, as in shareArticle.
    String img = StringUtils.isEmpty(art.cover.url) ? "http://img.sample-host.example/icon.png"
        : art.cover.url;
    String url =
        StringUtils.isEmpty(art.shareUrl) ? "http://www.sample-site.example" : art.shareUrl;
    // Empty when the artwork has no artist; otherwise the artist name, a dash and the work name in
    // 《》.
    String content =
        art.artist == null ? "" : (art.artist.name + "-《" + art.workname + "》");

    shareCallback.setListener(tokenListener);
    // Each branch chooses between two title texts by isTransfer.
    if (platform == SharePlatform.SINA) {
      String title = isTransfer ? "分享艺术品《" + art.workname + "》给你，看看是不是你的菜"
          : ("我在意外艺术发布了一件艺术品《" + art.workname + "》");
      // The link and hashtag are appended to the title, which is the only text Weibo receives.
      title += url + " #意外艺术#";
      ShareManager.getInstance().shareToWeibo(context, title, img, url, null, shareCallback, true);
    } else if (platform == SharePlatform.QZONE) {
      String title =
          isTransfer ? "我分享了意外艺术上的艺术品《" + art.workname + "》"
              : ("我在意外艺术发布的艺术品《" + art.workname + "》");
      ShareManager.getInstance().shareToQzone(context, title, content, img, url, null);
    } else if (platform == SharePlatform.QQ) {
      String title = isTransfer ? "分享了意外艺术上的艺术品《" + art.workname + "》"
          : ("分享我在意外艺术发布的艺术品《" + art.workname + "》");
      ShareManager.getInstance().shareToQQ(context, title, content, img, url, null);
    } else if (platform == SharePlatform.WECHAT_FRIEND) {
      String title =
          isTransfer ? "分享了意外艺术上的艺术品《" + art.workname + "》"
              : ("我在意外艺术发布了艺术品《" + art.workname + "》");
      ShareManager.getInstance().shareToWechat(context, title, null, WechatScene.WX_TIMELINE, url, img, null, null);
    } else if (platform == SharePlatform.WECHAT) {
      String title =
          isTransfer ? "分享了意外艺术上的艺术品《" + art.workname + "》"
              : ("这是我在意外艺术发布的艺术品《" + art.workname + "》");
      // A transferred artwork goes to a WeChat chat with a null description, while an own artwork
      // keeps the artist-and-work text.
      content = isTransfer ? null : content;
      ShareManager.getInstance().shareToWechat(context, title, content, WechatScene.WX_SESSION, url, img, null, null);
    }
  }

  public static void shareUser(Activity context,
      SharePlatform platform, boolean isTransfer,
      User user,
      TokenListener tokenListener) {

    // user.avatar and user.shareUrl fall back to the same defaults as in the other methods.
    String img =
        StringUtils.isEmpty(user.avatar) ? "http://img.sample-host.example/icon.png" : user.avatar;
    String url =
        StringUtils.isEmpty(user.shareUrl) ? "http://www.sample-site.example" : user.shareUrl;

    shareCallback.setListener(tokenListener);

    if (platform == SharePlatform.SINA) {
      String title =
          isTransfer ? "我分享了" + user.nickname + "在意外艺术的主页" + url
              : ("这是我在意外艺术的主页" + url);
      // The hashtag is appended after the link that is already inside the title.
      title += " #意外艺术#";
      ShareManager.getInstance().shareToWeibo(context, title, img, url, null, shareCallback, true);
    } else if (platform == SharePlatform.QZONE) {
      String title =
          isTransfer ? "我分享了" + user.nickname + "在意外艺术的主页" : "这是我在意外艺术的主页";
      // The Qzone content depends on isTransfer, while QQ and WECHAT always use the same
      // profile-page text.
      String content = isTransfer ? user.nickname + "的个人主页" : user.nickname + "的艺术品";
      ShareManager.getInstance().shareToQzone(context, title, content, img, url, null);
    } else if (platform == SharePlatform.QQ) {
      String title =
          isTransfer ? ("分享" + user.nickname + "在意外艺术的主页") : "分享我在意外艺术的主页";
      String content = user.nickname + "的个人主页";
      ShareManager.getInstance().shareToQQ(context, title, content, img, url, null);
    } else if (platform == SharePlatform.WECHAT_FRIEND) {
      String title = isTransfer ? ("分享意外艺术上" + user.nickname + "的主页") : "和你分享我在意外艺术的主页";
      // The timeline share sends no content, only the title.
      ShareManager.getInstance().shareToWechat(context, title, null, WechatScene.WX_TIMELINE, url, img, null, null);
    } else if (platform == SharePlatform.WECHAT) {
      String title =
          isTransfer ? "分享我在意外艺术看到" + user.nickname + "的主页" : "和你分享我在意外艺术的主页";
      String content = user.nickname + "的个人主页";
      ShareManager.getInstance().shareToWechat(context, title, content, WechatScene.WX_SESSION, url, img, null, null);
    }
  }
}
