/*
 * Routes each API call either to the network or to a local fallback before anything is sent. GET
 * calls pass checkNetworkAndLoad, then run UrlFetchTask with ResponseCallback. POST calls make the
 * same check with cache reading off, then run PostFetchTask with FallbackResponseCallback. When
 * the device is offline, loadFallback runs CacheLoadTask and hands its Response to
 * CallbackAdapter, so the listener still gets one result. Synthetic error bodies come from
 * toJsonResponse and are parsed back with the caller's TypeToken.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenravio.art.R;
import com.zenravio.art.bean.Response;

import java.util.List;

/**
 * Sends requests through TaskManager and always reports back through ResultListener, including
 * offline and failure cases. Failures are turned into synthetic Response objects with an error
 * code.
 */
public class ApiExecutor<T> {

    public static <T> void executeGet(final String url,
                                      final TypeToken<Response<T>> type, final ResultListener<T> callback,
                                      final boolean useCache) {
        // A plain GET always shows the offline toast.
        executeGetWithCache(url, type, callback, useCache, true);
    }

    /**
     * useCache decides whether an offline or empty-body load may read the cached copy; showToast
     * affects only the offline toast.
     */
    public static <T> void executeGetWithCache(final String url,
                                               final TypeToken<Response<T>> type, final ResultListener<T> callback,
                                               final boolean useCache, final boolean showToast) {
        // A false return means the fallback is already scheduled, so enqueuing the request as well
        // would give the listener two results.
        if (checkNetworkAndLoad(url, type, useCache, callback, showToast)) {
            enqueueRequest(url, new ResponseCallback<T>(type, callback, url, useCache));
        }
    }

    private static void enqueueRequest(String url, TaskListener callback) {
        TaskManager.INSTANCE.execute(new UrlFetchTask(url), callback);
    }

    public static void downloadFile(String url, String dir, String name,
                                    TaskListener callback) {
        TaskManager.INSTANCE.execute(new FileDownloadTask(url, dir, name), callback);
    }


    /**
     * Returns true when online. When offline it shows the toast if asked and queues the fallback
     * load, so the caller must send nothing.
     */
    private static <T> boolean checkNetworkAndLoad(
            final String url, final TypeToken<Response<T>> type,
            final boolean useCache, final ResultListener<T> callback,
            final boolean showToast) {
        boolean online = true;
        if (!NetworkUtil.isNetworkAvailable()) {
            online = false;
            if (showToast) {
                ToastUtil.show(NetworkUtil.getContext(), NetworkUtil.getContext().getResources().getString(R.string.not_network));
            }
            // Passing offline as true means a cache miss yields code -1 rather than 1004.
            loadFallback(true, url, type, callback, useCache);
        }
        return online;
    }

    public static <T> void executePost(String url, List<RequestParam> params,
                                       TypeToken<Response<T>> type, ResultListener<T> response) {
        executePostWithCache(url, params, type, response, true);
    }

    public static <T> void executePostWithCache(String url, List<RequestParam> params,
                                                TypeToken<Response<T>> type, ResultListener<T> response,
                                                boolean showToast) {
        // Cache reading is forced off here. An offline POST reaches CacheLoadTask with useCache
        // false and offline true, so the listener gets code -1.
        if (checkNetworkAndLoad(url, type, false, response, showToast)) {
            enqueuePost(url, params, new FallbackResponseCallback<T>(type, response));
        }
    }

    private static void enqueuePost(String url, List<RequestParam> params, TaskListener callback) {
        TaskManager.INSTANCE.execute(new PostFetchTask(url, params), callback);
    }

    static void handleCode(int code) {
    }

    /**
     * Gives the 1004 body that ResponseCallback.onError parses.
     */
    static String errorJson() {
        return toJsonResponse(1004);
    }

    static <T> void loadFallback(final boolean offline, final String url,
                                 final TypeToken<Response<T>> type, ResultListener<T> response,
                                 boolean loadCache) {
        TaskManager.INSTANCE.execute(new CacheLoadTask(loadCache, url, offline, type),
                new CallbackAdapter(response));
    }

    /**
     * Serializes a Response built from the code alone. For example, toJsonResponse(-1) is parsed
     * back with the caller's TypeToken, so the listener receives its declared generic type.
     */
    static String toJsonResponse(int code) {
        return new Gson().toJson(new Response<Object>(code));
    }
}
