package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.Response;

/**
 * Produces the fallback Response: the cached body when allowed and present, otherwise a code-only
 * response.
 */
final class CacheLoadTask
        extends BaseTask {
    final boolean fallbackOnError;
    final String key;
    final TypeToken type;
    final boolean useCache;

    CacheLoadTask(boolean useCache, String key, boolean error, TypeToken type) {
        this.useCache = useCache;
        this.key = key;
        this.fallbackOnError = error;
        this.type = type;
    }

    @Override
    protected Object doInBackground() {
        Response<?> response = null;
        if (useCache) {
            String value = CacheManager.getInstance().get(
                    FileNameUtil.fromUrl(key));
            if (value != null)
                response = new Gson().fromJson(value, type.getType());
            else
                response = new Gson().fromJson(
                        ApiExecutor.toJsonResponse(!fallbackOnError ? 1004 : -1),
                        type.getType()
                );
        } else {
            response = new Gson().fromJson(
                    ApiExecutor.toJsonResponse(!fallbackOnError ? 1004 : -1),
                    type.getType()
            );
        }
        return response;
    }
}
