/*
 * Builds the query fragment, and for POST calls the parameter list, for each server operation,
 * then hands them to ApiExecutor with a Gson type token matching the expected Response data. Every
 * fragment starts with &srv= and a numeric operation id. UrlFetchTask or PostFetchTask later
 * prefixes it with the base URL. The same fragment goes to FileNameUtil.fromUrl both when a reply
 * is cached and when a fallback reads the cache. Calls that pass useCache true can therefore
 * answer from that copy when offline.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.zenravio.art.bean.Article;
import com.zenravio.art.bean.Artwork;
import com.zenravio.art.bean.BaseListData;
import com.zenravio.art.bean.Carousel;
import com.zenravio.art.bean.Comment;
import com.zenravio.art.bean.DetailRecommend;
import com.zenravio.art.bean.DeviceInfo;
import com.zenravio.art.bean.GlobalConfiguration;
import com.zenravio.art.bean.HomePageItem;
import com.zenravio.art.bean.Message;
import com.zenravio.art.bean.MessageStatus;
import com.zenravio.art.bean.PersonalMessage;
import com.zenravio.art.bean.ResponseString;
import com.zenravio.art.bean.UpdateInfo;
import com.zenravio.art.bean.User;

import java.util.ArrayList;
import java.util.List;

public class ArtApi {
    /**
     * Starts a fragment with the operation id: srvQuery(2002) gives "&srv=2002", and callers
     * append further &key=value pairs to it.
     */
    private static StringBuilder srvQuery(int srv) {
        return new StringBuilder().append("&srv=").append(srv);
    }

    /**
     * For example, platformType 2 yields "&srv=1001&type=2". No cache is read, so offline shows
     * the toast and answers with code -1.
     */
    public static void getUpdateInfo(int platformType, ResultListener<UpdateInfo> response) {
        ApiExecutor.executeGet(srvQuery(1001).append("&type=").append(platformType).toString(),
                new UpdateInfoTypeToken(), response, false);
    }

    /**
     * openId and accessToken are appended without encoding, so they must already be URL-safe; the
     * &token= value is masked in UrlFetchTask's log.
     */
    public static void loginThirdParty(int platformType, String openId, String accessToken, ResultListener<User> response) {
        String url = srvQuery(2301).append("&pf_type=").append(platformType).append("&openid=").append(openId).append("&token=").append(accessToken).toString();
        ApiExecutor.executeGet(url, new UserTypeTokenD(), response, false);
    }

    /**
     * page_size is fixed at 9999, and useCache lets an offline or empty-body load read the saved
     * copy for this exact query.
     */
    public static void getPersonalMessages(long artworkId, long senderId, int sinceId, ResultListener<PersonalMessage> response, boolean useCache) {
        ApiExecutor
                .executeGet(
                        "&srv=2008&artwork_id=" + artworkId + "&send_id=" + senderId + "&page_size=" + 9999 + "&since_id=" + sinceId,
                        new PersonalMessageTypeToken(), response, useCache);
    }

    /**
     * The URL carries only the srv id. The ids travel as decimal strings in the POST body, so
     * artworkId 42 becomes "42".
     */
    public static void sendMessage(long artworkId, long senderId, long receiverId, String text, ResultListener<ResponseString> response) {
        String url = srvQuery(2009).toString();
        List<RequestParam> params = new ArrayList<RequestParam>();
        params.add(new RequestParam("artwork_id", artworkId + ""));
        params.add(new RequestParam("send_id", senderId + ""));
        params.add(new RequestParam("receive_id", receiverId + ""));
        params.add(new RequestParam("content", text));
        ApiExecutor.executePost(url, params, new ResponseStringTypeToken(), response);
    }

    /**
     * Requests page_size 999 positioned by sinceId, and the reply is parsed as a HomePageItem
     * list.
     */
    public static void getPublisherArtworks(long sinceId, long userId, ResultListener<BaseListData<HomePageItem>> response, boolean useCache) {
        ApiExecutor.executeGet(
                srvQuery(2303).append("&publisher_id=").append(userId).append("&page_size=").append(999).append("&since_id=").append(sinceId).toString(),
                new HomePageItemListTypeTokenB(), response, useCache);
    }

    /**
     * inbox picks operation 2306 and otherwise 2307. For example, inbox true, userId 5 and sinceId
     * 0 give "&srv=2306&uid=5&since_id=0&page_size=20".
     */
    public static void getMessages(long sinceId, long userId, boolean inbox, ResultListener<BaseListData<Message>> response, boolean useCache) {
        ApiExecutor.executeGet(
                new StringBuilder().append("&srv=").append(inbox ? 2306 : 2307).append("&uid=").append(userId).append("&since_id=").append(sinceId).append("&page_size=")
                        .append(20).toString(), new MessageListTypeToken(), response, useCache);
    }

    /**
     * Offline, it reads the cached copy without a toast, and a cache miss then yields code -1.
     */
    public static void getArtwork(long artworkId, ResultListener<Artwork> response) {
        ApiExecutor.executeGetWithCache(srvQuery(2002).append("&artwork_id=").append(artworkId).toString(),
                new ArtworkTypeToken(), response, true, false);
    }

    /**
     * Requests 10 items per page, positioned by sinceId.
     */
    public static void getHomeFeed(long sinceId, ResultListener<BaseListData<HomePageItem>> response, boolean useCache) {
        ApiExecutor.executeGet(
                srvQuery(2101).append("&since_id=").append(sinceId).append("&page_size=").append(10).toString(),
                new HomePageItemListTypeTokenA(), response, useCache);
    }

    /**
     * type is 1 when like is true and 0 otherwise.
     */
    public static void likeArtwork(long artworkId, boolean like, ResultListener<Object> response) {
        ApiExecutor.executeGet(
                srvQuery(2007).append("&artwork_id=").append(artworkId).append("&type=").append(like ? 1 : 0).toString(),
                new ObjectResponseTypeC(),
                response, false
        );
    }

    /**
     * imageIds are sent as one JSON array string, such as ["a","b"], and isSale is sent in its
     * string form. artwork.artist must not be null.
     */
    public static void uploadArtwork(Artwork artwork, List<String> imageIds, ResultListener<Artwork> response) {
        String url = srvQuery(2011).toString();
        Log.i("GSON", new Gson().toJson(imageIds));
        List<RequestParam> params = new ArrayList<RequestParam>();
        params.add(new RequestParam("workname", artwork.workname));
        params.add(new RequestParam("images", new Gson().toJson(imageIds)));
        params.add(new RequestParam("summary", artwork.summary));
        params.add(new RequestParam("artist", artwork.artist.name));
        params.add(new RequestParam("is_sale", artwork.isSale + ""));
        ApiExecutor.executePost(url, params, new ArtworkUploadTypeToken(), response);
    }

    /**
     * user.detail must not be null, because gender, province and city are read from it; the id is
     * sent as a string.
     */
    public static void updateUserInfo(User user, ResultListener<User> response) {
        Logger.debug("updateUserInfo", "updateUserInfo: id=" + user.id + ", avatar = " + user.avatar);
        String url = srvQuery(2302).toString();
        List<RequestParam> params = new ArrayList<RequestParam>();
        params.add(new RequestParam("user_id", user.id + ""));
        params.add(new RequestParam("icon", user.avatar));
        params.add(new RequestParam("nickname", user.nickname));
        params.add(new RequestParam("gender", user.detail.sex + ""));
        params.add(new RequestParam("province", user.detail.province));
        params.add(new RequestParam("city", user.detail.city));
        ApiExecutor.executePost(url, params, new UserTypeTokenF(), response);
    }

    /**
     * This is the same fragment srvQuery(1003) would build, and no cache is read.
     */
    public static void getGlobalConfig(ResultListener<GlobalConfiguration> response) {
        ApiExecutor.executeGet("&srv=1003", new GlobalConfigTypeToken(), response, false);
    }

    /**
     * Reads no cache; showToast decides whether being offline shows the toast.
     */
    public static void getMessageStatus(ResultListener<MessageStatus> response, boolean showToast) {
        // With no cache reading, an offline call gives the listener code -1.
        ApiExecutor.executeGetWithCache(srvQuery(1009).toString(), new MessageStatusTypeToken(), response, false, showToast);
    }

    /**
     * Binds the push client id to the logged-in user, so pushes for the user reach this device. It
     * runs in the background, so no offline toast appears.
     */
    public static void bindClientId(String clientId, ResultListener<DeviceInfo> response) {
        // clientId goes into the query unencoded. Offline, the listener gets code -1 with no cache
        // read.
        ApiExecutor.executeGetWithCache(srvQuery(1007).append("&client_id=").append(clientId).toString(), new DeviceInfoTypeToken(), response, false, false);
    }

    /**
     * The content is encoded into the query, together with the OS version.
     */
    public static void sendFeedback(String content, ResultListener<Object> response) {
        // Uri.encode keeps the content from breaking the query, so "a&b" becomes "a%26b";
        // osVersion is appended as it is.
        ApiExecutor.executeGet(srvQuery(1005).append("&os_version=").append(NetworkUtil.osVersion).append("&content=").append(Uri.encode(content)).toString(), new ObjectResponseTypeB(), response, false);
    }

    /**
     * The credentials go in the POST body rather than the query, so they never appear in the URL.
     */
    public static void loginByPassword(String mobile, String password, ResultListener<User> response) {
        String url = srvQuery(2311).toString();
        List<RequestParam> params = new ArrayList<RequestParam>();
        params.add(new RequestParam("mobile", mobile));
        params.add(new RequestParam("password", password));
        ApiExecutor.executePost(url, params, new UserTypeTokenE(), response);
    }

    /**
     * validate_code carries the code, and the reply parses as a User.
     */
    public static void registerWithCode(String mobile, String password, String code, ResultListener<User> response) {
        String url = srvQuery(2308).toString();
        List<RequestParam> params = new ArrayList<RequestParam>();
        params.add(new RequestParam("mobile", mobile));
        params.add(new RequestParam("password", password));
        params.add(new RequestParam("validate_code", code));
        ApiExecutor.executePost(url, params, new UserTypeTokenB(), response);
    }

    /**
     * artwork picks both the operation and the id key. For example, likeComment(true, 7, 3, true,
     * r) gives "&srv=2005&comment_id=3&type=1&artwork_id=7", while false would use 2105 with
     * article_id.
     */
    public static void likeComment(boolean artwork, long id, int commentId, boolean like, ResultListener<Object> response) {
        final String idKey = artwork ? "&artwork_id=" : "&article_id=";
        ApiExecutor.executeGet(
                srvQuery(artwork ? 2005 : 2105).append("&comment_id=").append(commentId).append("&type=").append(like ? 1 : 0).append(idKey)
                        .append(id).toString(), new ObjectResponseTypeI(), response, false);
    }

    /**
     * Pulls up to 9999 comments in one page. useCache lets an offline load read the cache.
     */
    public static void getComments(boolean artwork, long id, long sinceId, ResultListener<BaseListData<Comment>> response, boolean useCache) {
        // For example, artwork false, id 5 and sinceId 0 give
        // "&srv=2103&article_id=5&page_size=9999&since_id=0". Offline shows no toast.
        final String idKey = artwork ? "&artwork_id=" : "&article_id=";
        ApiExecutor.executeGetWithCache(
                srvQuery(artwork ? 2003 : 2103).append(idKey).append(id).append("&page_size=").append(9999).append("&since_id=").append(sinceId).toString(),
                new CommentListTypeToken(), response, useCache, false);
    }

    /**
     * type is 0 when artwork is true and 1 otherwise. Offline reads the cache without a toast.
     */
    public static void getDetailRecommend(boolean artwork, long id, ResultListener<DetailRecommend> response) {
        ApiExecutor.executeGetWithCache(
                srvQuery(2107).append("&id=").append(id).append("&type=").append(artwork ? 0 : 1).toString(),
                new DetailRecommendTypeToken(), response, true, false);
    }

    /**
     * Here the id key is a POST parameter name, so it has no leading &. artwork true posts to
     * 2004, and false posts to 2104.
     */
    public static void postComment(boolean artwork, long id, String content, ResultListener<Comment> response) {
        String idKey = artwork ? "artwork_id" : "article_id";
        String url = srvQuery(artwork ? 2004 : 2104).toString();
        List<RequestParam> params = new ArrayList<RequestParam>();
        params.add(new RequestParam("content", content));
        params.add(new RequestParam(idKey, id + ""));
        ApiExecutor.executePost(url, params, new CommentTypeToken(), response);
    }

    /**
     * Shares operation 2013 with dislikeVideo, using type=1 here and 2 there.
     */
    public static void likeVideo(int videoId, ResultListener<Object> response) {
        ApiExecutor.executeGet(srvQuery(2013).append("&video_id=").append(videoId).append("&type=1").toString(), new ObjectResponseTypeF(), response, false);
    }

    /**
     * Sends userId as collector_id with page_size 999, positioned by sinceId.
     */
    public static void getCollectedArtworks(long sinceId, long userId, ResultListener<BaseListData<HomePageItem>> response, boolean useCache) {
        ApiExecutor.executeGet(
                srvQuery(2304).append("&collector_id=").append(userId).append("&page_size=").append(999).append("&since_id=").append(sinceId).toString(),
                new HomePageItemListTypeTokenC(), response, useCache);
    }

    /**
     * Offline, it reads the cached article without a toast.
     */
    public static void getArticle(long articleId, ResultListener<Article> response) {
        ApiExecutor.executeGetWithCache(srvQuery(2102).append("&article_id=").append(articleId).toString(),
                new ArticleTypeToken(), response, true, false);
    }

    /**
     * Equivalent to srvQuery(2201); this reply is never read from the cache.
     */
    public static void getCarousels(ResultListener<BaseListData<Carousel>> response) {
        ApiExecutor.executeGet(new StringBuilder().append("&srv=").append(2201).toString(), new CarouselListTypeToken(),
                response, false);
    }

    /**
     * Only the mobile number is posted.
     */
    public static void sendSmsCode(String mobile, ResultListener<Object> response) {
        String url = srvQuery(2309).toString();
        List<RequestParam> params = new ArrayList<RequestParam>();
        params.add(new RequestParam("mobile", mobile));
        ApiExecutor.executePost(url, params, new ObjectResponseTypeD(), response);
    }

    /**
     * Uses the same parameter names as registerWithCode but sends them to operation 2310.
     */
    public static void resetPassword(String mobile, String newPassword, String validationCode, ResultListener<User> response) {
        String url = srvQuery(2310).toString();
        List<RequestParam> params = new ArrayList<RequestParam>();
        params.add(new RequestParam("mobile", mobile));
        params.add(new RequestParam("password", newPassword));
        params.add(new RequestParam("validate_code", validationCode));
        ApiExecutor.executePost(url, params, new UserTypeTokenC(), response);
    }

    /**
     * Uses both channels: id and type ride in the query while content goes in the POST body. type
     * is 0 when artwork is true and 1 otherwise.
     */
    public static void postReply(boolean artwork, long id, String content, ResultListener<Object> response) {
        String url = srvQuery(2106).append("&id=").append(id).append("&type=").append(artwork ? 0 : 1).toString();
        List<RequestParam> params = new ArrayList<RequestParam>();
        params.add(new RequestParam("content", content));
        ApiExecutor.executePost(url, params, new ObjectResponseTypeA(), response);
    }

    /**
     * The token sits in the query, and UrlFetchTask masks it in the log, so token=abc is logged as
     * token=***.
     */
    public static void logout(String token, ResultListener<Object> response) {
        ApiExecutor.executeGet("&srv=" + 1008 + "&token=" + token, new ObjectResponseTypeG(), response, false);
    }

    /**
     * A plain GET with no cache read.
     */
    public static void getUserInfo(long userId, ResultListener<User> response) {
        ApiExecutor.executeGet(srvQuery(2305).append("&user_id=").append(userId).toString(), new UserTypeTokenA(), response, false);
    }

    /**
     * The same operation as likeVideo, with type=2.
     */
    public static void dislikeVideo(int videoId, ResultListener<Object> response) {
        ApiExecutor.executeGet(srvQuery(2013).append("&video_id=").append(videoId).append("&type=2").toString(), new ObjectResponseTypeH(), response, false);
    }

    /**
     * A plain GET without cache, so offline answers with code -1.
     */
    public static void removeArtwork(long artworkId, ResultListener<Object> response) {
        ApiExecutor.executeGet(srvQuery(2012).append("&artwork_id=").append(artworkId).toString(), new ObjectResponseTypeE(), response, false);
    }
}
