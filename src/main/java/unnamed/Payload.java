package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * An item of a {@link BaseMenu}; it can hold a submenu.
 */
public class Payload implements MenuItem {

  private final BaseMenu menu;
  private final int group;
  private final int id;
  private final int order;
  private CharSequence title;
  private CharSequence titleCondensed;
  private Drawable icon;
  private Intent intent;
  private char numericShortcut;
  private char alphabeticShortcut;
  private boolean checkable;
  private boolean checked;
  /** Checking this item unchecks the others of its group. */
  boolean exclusive;
  private boolean visible = true;
  private boolean enabled = true;
  private SubMenu subMenu;
  OnMenuItemClickListener clickListener;
  private View actionView;
  private ActionProvider actionProvider;
  private OnActionExpandListener expandListener;
  private boolean actionViewExpanded;

  Payload(BaseMenu menu, int group, int id, int order, CharSequence title) {
    this.menu = menu;
    this.group = group;
    this.id = id;
    this.order = order;
    this.title = title;
  }

  public void setSubMenu(SubMenu subMenu) {
    this.subMenu = subMenu;
  }

  @Override
  public int getItemId() {
    return id;
  }

  @Override
  public int getGroupId() {
    return group;
  }

  @Override
  public int getOrder() {
    return order;
  }

  @Override
  public MenuItem setTitle(CharSequence title) {
    this.title = title;
    return this;
  }

  @Override
  public MenuItem setTitle(int title) {
    return setTitle(menu.getContext().getString(title));
  }

  @Override
  public CharSequence getTitle() {
    return title;
  }

  @Override
  public MenuItem setTitleCondensed(CharSequence title) {
    titleCondensed = title;
    return this;
  }

  @Override
  public CharSequence getTitleCondensed() {
    return titleCondensed != null ? titleCondensed : title;
  }

  @Override
  public MenuItem setIcon(Drawable icon) {
    this.icon = icon;
    return this;
  }

  @Override
  public MenuItem setIcon(int iconRes) {
    return setIcon(menu.getContext().getDrawable(iconRes));
  }

  @Override
  public Drawable getIcon() {
    return icon;
  }

  @Override
  public MenuItem setIntent(Intent intent) {
    this.intent = intent;
    return this;
  }

  @Override
  public Intent getIntent() {
    return intent;
  }

  @Override
  public MenuItem setShortcut(char numericChar, char alphaChar) {
    setNumericShortcut(numericChar);
    return setAlphabeticShortcut(alphaChar);
  }

  @Override
  public MenuItem setNumericShortcut(char numericChar) {
    numericShortcut = numericChar;
    return this;
  }

  @Override
  public char getNumericShortcut() {
    return numericShortcut;
  }

  @Override
  public MenuItem setAlphabeticShortcut(char alphaChar) {
    alphabeticShortcut = Character.toLowerCase(alphaChar);
    return this;
  }

  @Override
  public char getAlphabeticShortcut() {
    return alphabeticShortcut;
  }

  @Override
  public MenuItem setCheckable(boolean checkable) {
    this.checkable = checkable;
    return this;
  }

  @Override
  public boolean isCheckable() {
    return checkable;
  }

  @Override
  public MenuItem setChecked(boolean checked) {
    if (checked && exclusive) {
      for (int i = 0; i < menu.size(); i++) {
        Payload other = (Payload) menu.getItem(i);
        if (other.group == group) {
          other.checked = false;
        }
      }
    }
    this.checked = checked;
    return this;
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public MenuItem setVisible(boolean visible) {
    this.visible = visible;
    return this;
  }

  @Override
  public boolean isVisible() {
    return visible;
  }

  @Override
  public MenuItem setEnabled(boolean enabled) {
    this.enabled = enabled;
    return this;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public boolean hasSubMenu() {
    return subMenu != null;
  }

  @Override
  public SubMenu getSubMenu() {
    return subMenu;
  }

  @Override
  public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
    clickListener = listener;
    return this;
  }

  /** Only context menu items carry menu info. */
  @Override
  public ContextMenu.ContextMenuInfo getMenuInfo() {
    return null;
  }

  /** The menu has no action bar to show the item in. */
  @Override
  public void setShowAsAction(int actionEnum) {
  }

  @Override
  public MenuItem setShowAsActionFlags(int actionEnum) {
    return this;
  }

  @Override
  public MenuItem setActionView(View view) {
    actionView = view;
    return this;
  }

  @Override
  public MenuItem setActionView(int resId) {
    return setActionView(LayoutInflater.from(menu.getContext()).inflate(resId, null));
  }

  @Override
  public View getActionView() {
    return actionView;
  }

  @Override
  public MenuItem setActionProvider(ActionProvider actionProvider) {
    this.actionProvider = actionProvider;
    return this;
  }

  @Override
  public ActionProvider getActionProvider() {
    return actionProvider;
  }

  @Override
  public boolean expandActionView() {
    if (actionView == null || actionViewExpanded
        || (expandListener != null && !expandListener.onMenuItemActionExpand(this))) {
      return false;
    }
    actionViewExpanded = true;
    return true;
  }

  @Override
  public boolean collapseActionView() {
    if (!actionViewExpanded
        || (expandListener != null && !expandListener.onMenuItemActionCollapse(this))) {
      return false;
    }
    actionViewExpanded = false;
    return true;
  }

  @Override
  public boolean isActionViewExpanded() {
    return actionViewExpanded;
  }

  @Override
  public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
    expandListener = listener;
    return this;
  }
}
