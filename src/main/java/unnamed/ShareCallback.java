/*
 * Handles share results: success is ignored, and failure code 1 shows a token-expired toast and
 * notifies the listener if one is set.
 */
package unnamed;

class ShareCallback implements LoadCallback {
  private TokenListener tokenListener;

  private void showTokenExpired(int code) {
    if (code == 1) {
      ToastUtil.show("新浪微博Token过期，请重新登录!");
      if (tokenListener != null) {
        tokenListener.onTokenExpired(code);
      }
    }
  }

  @Override
  public void onSuccess() {

  }

  @Override
  public void onFailure(int code) {
    showTokenExpired(code);
  }

  public void setListener(TokenListener tokenListener) {
    this.tokenListener = tokenListener;
  }
}
