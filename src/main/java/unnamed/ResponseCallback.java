package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.Response;

/**
 * Handles GET results. It parses them with the type token, notifies the listener, then saves good
 * bodies to the cache under a key derived from the URL.
 */
final class ResponseCallback<T>
        implements TaskListener {
    final ResultListener callback;
    final String url;
    final boolean useCache;
    final TypeToken type;

    ResponseCallback(TypeToken type, ResultListener callback, String url, boolean useCache) {
        this.type = type;
        this.callback = callback;
        this.url = url;
        this.useCache = useCache;
    }

    @Override
    public void onSuccess(Object o) {
        if (o != null) {
            Logger.info("Dao", "" + o);
            Response result;
            try {
                // The result is expected to be a JSON string. A parse failure is logged and
                // answered like a task error, with a 1004 response.
                result = new Gson()
                        .fromJson((String) o, type.getType());
                callback.onResult(result);
                ApiExecutor.handleCode(result.code);
            } catch (JsonParseException e) {
                e.printStackTrace();
                Logger.error("", "\u63a5\u53e3\u89e3\u6790\u6570\u636e\u5931\u8d25");
                onError(TaskError.ERROR);
                return;
            }
            // Responses with code 1004 are not cached, so an error never overwrites good saved
            // data.
            if (result.code != 1004)
                CacheManager.getInstance().save((String) o,
                        FileNameUtil.fromUrl(url));
        } else {
            // A null body is treated like an offline load. Passing offline as false means a cache
            // miss reports 1004.
            ApiExecutor.loadFallback(false, url, type, callback, useCache);
        }
    }

    @Override
    public void onProgress(Object... progress) {
    }

    /**
     * Any task error becomes a 1004 response, and the cache is not consulted.
     */
    @Override
    public void onError(TaskError error) {
        final Response<T> response = new Gson().fromJson(
                ApiExecutor.errorJson(), type.getType());
        callback.onResult(response);
        ApiExecutor.handleCode(response.code);
    }
}
