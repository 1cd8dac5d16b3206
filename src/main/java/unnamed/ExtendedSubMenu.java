/*
 * A submenu with no header or icon. The header and icon setters change nothing and return this so
 * chained calls still work, while addSubMenu and getItem return null.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * The submenu of an item of an {@link ExtendedMenu}; like {@link BaseMenu}, its {@link SubMenu}
 * methods only answer empty.
 */
class ExtendedSubMenu extends BaseMenu implements SubMenu {

  /**
   * The parent menu and the item are not kept; only the context reaches BaseMenu.
   */
  ExtendedSubMenu(Context context, ExtendedMenu parent, Payload item) {
    super(context);
  }

  @Override
  public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
    // Submenus do not nest here: callers get null, not a new submenu.
    return null;
  }

  @Override
  public SubMenu setHeaderTitle(CharSequence title) {
    return this;
  }

  @Override
  public SubMenu setHeaderTitle(int titleRes) {
    return this;
  }

  @Override
  public SubMenu setHeaderIcon(Drawable icon) {
    return this;
  }

  @Override
  public SubMenu setHeaderIcon(int iconRes) {
    return this;
  }

  @Override
  public SubMenu setHeaderView(View view) {
    return this;
  }

  @Override
  public void clearHeader() {
  }

  @Override
  public SubMenu setIcon(Drawable icon) {
    return this;
  }

  @Override
  public SubMenu setIcon(int iconRes) {
    return this;
  }

  @Override
  public MenuItem getItem() {
    return null;
  }
}
