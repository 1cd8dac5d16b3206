package unnamed;

import android.view.SubMenu;

/**
 * An item of a {@link BaseMenu}; it can hold a submenu.
 */
public class Payload {

  private boolean checkable;
  private SubMenu subMenu;

  /**
   * This replaces any submenu held; null leaves the item without one.
   */
  public void setSubMenu(SubMenu subMenu) {
    this.subMenu = subMenu;
  }

  public boolean isCheckable() {
    return checkable;
  }
}
