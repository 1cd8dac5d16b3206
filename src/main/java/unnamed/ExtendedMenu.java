/*
 * Builds menus whose submenus are ExtendedSubMenu objects.
 */
package unnamed;

import android.content.Context;
import android.view.SubMenu;

public class ExtendedMenu extends BaseMenu {

  public ExtendedMenu(Context context) {
    super(context);
  }

  @Override
  public SubMenu addSubMenu(int group, int id, int order, CharSequence title) {
    // The item is added first so that the item and the submenu can be linked to each other.
    Payload payload = addMenuItem(group, id, order, title);
    ExtendedSubMenu subMenu = new ExtendedSubMenu(getContext(), this, payload);
    payload.setSubMenu(subMenu);
    return subMenu;
  }
}
