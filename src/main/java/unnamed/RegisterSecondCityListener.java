/*
 * An AddressView.OnCityTextChange listener that sends each new city name to
 * RegisterSecondActivity.dispatchCityChanged for the stored activity. The constructor is private,
 * so use create.
 */
package unnamed;

import com.zenravio.art.ui.module.login.RegisterSecondActivity;
import com.zenravio.art.widget.wheelview.AddressView;

public final class RegisterSecondCityListener implements AddressView.OnCityTextChange {
  private final RegisterSecondActivity activity;

  private RegisterSecondCityListener(RegisterSecondActivity activity) {
    this.activity = activity;
  }

  public static AddressView.OnCityTextChange create(RegisterSecondActivity activity) {
    return new RegisterSecondCityListener(activity);
  }

  @Override public void onChange(String cityName) {
    RegisterSecondActivity.dispatchCityChanged(activity, cityName);
  }
}
