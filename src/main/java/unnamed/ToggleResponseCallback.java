package unnamed;

import com.zenravio.art.bean.Response;

class ToggleResponseCallback implements ResponseCallback2<Object> {
  final CommentPresenter presenter;
  final int flag;
  final boolean isCurrent;

  ToggleResponseCallback(CommentPresenter presenter, int flag, boolean isCurrent) {
    this.presenter = presenter;
    this.flag = flag;
    this.isCurrent = isCurrent;
  }

  @Override
  public void onResponse(Response<Object> response) {
    // Failed toggles are ignored, so the screen keeps its current state.
    if (response.isSuccess()) {
      presenter.callback.onToggled(flag, isCurrent);
    }
  }
}
