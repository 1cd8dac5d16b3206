/*
 * Builds the fallback Response in the background. With useCache set, it parses the JSON stored for
 * the url. Otherwise, or when nothing is stored, it parses a synthetic body from
 * ApiExecutor.toJsonResponse.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.Response;

final class CacheLoadTask
        extends BaseTask {
    final boolean offline;
    final String url;
    final TypeToken type;
    final boolean useCache;

    CacheLoadTask(boolean useCache, String url, boolean offline, TypeToken type) {
        this.useCache = useCache;
        this.url = url;
        this.offline = offline;
        this.type = type;
    }

    @Override
    protected Object doInBackground() {
        Response<?> response = null;
        if (useCache) {
            String value = CacheManager.getInstance().get(
                    FileNameUtil.fromUrl(url));
            // offline picks the miss code: true gives -1 and false gives 1004, so listeners can
            // tell no network from a null fetch result.
            if (value != null)
                response = new Gson().fromJson(value, type.getType());
            else
                response = new Gson().fromJson(
                        ApiExecutor.toJsonResponse(!offline ? 1004 : -1),
                        type.getType()
                );
        } else {
            response = new Gson().fromJson(
                    ApiExecutor.toJsonResponse(!offline ? 1004 : -1),
                    type.getType()
            );
        }
        return response;
    }
}
