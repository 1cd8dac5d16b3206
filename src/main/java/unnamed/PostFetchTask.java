/*
 * Background task that POSTs the given parameters to the base URL followed by the srv query
 * fragment. It returns whatever HttpPostTask.post yields, for FallbackResponseCallback to parse.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

final class PostFetchTask
        extends BaseTask {
    final List params;
    final String url;

    PostFetchTask(String url, List params) {
        this.url = url;
        this.params = params;
    }

    @Override
    protected Object doInBackground() {
        HttpTaskParamsBuilder builder = new HttpTaskParamsBuilder(HttpVerb.POST,
                ApiUrl.baseBuilder().append(url).toString());
        // The raw List is cast element by element, so every entry must be a RequestParam.
        for (Iterator<?> it = params.iterator(); it.hasNext();) {
            RequestParam param = (RequestParam) it.next();
            builder.addParam(param.getName(), param.getValue());
        }
        return new HttpPostTask(builder.build()).post();
    }
}
