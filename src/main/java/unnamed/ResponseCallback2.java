/*
 * Receives a typed Response once a request completes.
 */
package unnamed;

import com.zenravio.art.bean.Response;

public interface ResponseCallback2<T> {

  void onResponse(Response<T> response);

}
