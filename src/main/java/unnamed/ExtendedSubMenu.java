package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * The submenu of an item of an {@link ExtendedMenu}: it has its own items and a header; its icon
 * is the item's.
 */
class ExtendedSubMenu extends BaseMenu implements SubMenu {

  private final Payload item;
  private CharSequence headerTitle;
  private Drawable headerIcon;
  private View headerView;

  ExtendedSubMenu(Context context, ExtendedMenu parent, Payload item) {
    super(context);
    this.item = item;
  }

  @Override
  public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
    throw new UnsupportedOperationException("子菜单里不能再加子菜单");
  }

  @Override
  public SubMenu setHeaderTitle(CharSequence title) {
    headerTitle = title;
    return this;
  }

  @Override
  public SubMenu setHeaderTitle(int titleRes) {
    return setHeaderTitle(getContext().getString(titleRes));
  }

  @Override
  public SubMenu setHeaderIcon(Drawable icon) {
    headerIcon = icon;
    return this;
  }

  @Override
  public SubMenu setHeaderIcon(int iconRes) {
    return setHeaderIcon(getContext().getDrawable(iconRes));
  }

  @Override
  public SubMenu setHeaderView(View view) {
    headerView = view;
    return this;
  }

  @Override
  public void clearHeader() {
    headerTitle = null;
    headerIcon = null;
    headerView = null;
  }

  @Override
  public SubMenu setIcon(Drawable icon) {
    item.setIcon(icon);
    return this;
  }

  @Override
  public SubMenu setIcon(int iconRes) {
    item.setIcon(iconRes);
    return this;
  }

  @Override
  public MenuItem getItem() {
    return item;
  }
}
