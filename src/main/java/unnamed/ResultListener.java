/*
 * Single callback through which callers receive parsed, cached or synthetic responses.
 */
package unnamed;

import com.zenravio.art.bean.Response;

public interface ResultListener<T> {
    void onResult(Response<T> response);
}
