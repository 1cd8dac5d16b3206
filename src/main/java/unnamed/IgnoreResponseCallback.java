/*
 * One shared callback that hands every response to a no-op, used for requests such as likes whose
 * result nobody reads.
 */
package unnamed;

import com.zenravio.art.bean.Response;

final class IgnoreResponseCallback implements ResultListener {
    private static final IgnoreResponseCallback instance = new IgnoreResponseCallback();

    private IgnoreResponseCallback() {
    }

    public static ResultListener getInstance() {
        return instance;
    }

    @Override
    public void onResult(Response response) {
        BaseDetailActionHandler.ignoreResponse(response);
    }
}
