package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Builds a POST to the base URL plus the fragment, with each RequestParam added as a form field.
 */
final class PostFetchTask
        extends AsyncWorker {
    final List params;
    final String url;

    PostFetchTask(String url, List params) {
        this.url = url;
        this.params = params;
    }

    @Override
    protected Object doWork() {
        HttpRequestBuilder builder = new HttpRequestBuilder(HttpMethod.POST,
                ApiUrl.baseBuilder().append(url).toString());
        // The list is raw, so every element must be a RequestParam or the cast fails.
        for (Iterator<?> it = params.iterator(); it.hasNext();) {
            RequestParam param = (RequestParam) it.next();
            builder.addParam(param.getName(), param.getValue());
        }
        return new RequestLoader(builder.build()).load();
    }
}
