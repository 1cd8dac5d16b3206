/*
 * A Menu that holds only a Context. Every add method returns null, every query answers empty (size
 * 0, no visible items, no item found), and the mutators do nothing. addMenuItem hands back a fresh
 * Payload without keeping it. performItemAction reports success for any non-null item, so a caller
 * passing a NavigationPresenter gets true without anything running.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

/**
 * A menu of {@link Payload} items; how a submenu is made is left to the subclass. Nothing in the
 * app builds one, so it keeps no items and the {@link Menu} methods only answer empty.
 */
public abstract class BaseMenu implements Menu {

  private final Context context;

  public BaseMenu(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  /**
   * Returns a new Payload on each call; the group, id, order and title are not stored, so size and
   * findItem do not change.
   */
  protected Payload addMenuItem(int group, int id, int order, CharSequence title) {
    return new Payload();
  }

  /** An item has nothing to run: any item counts as handled. */
  public boolean performItemAction(Payload item, NavigationPresenter presenter, int flags) {
    // A null item gives false; the presenter and the flags are not read.
    return item != null;
  }

  @Override
  public MenuItem add(CharSequence title) {
    // Callers of the standard add methods get null back, so they cannot chain calls on the result.
    return null;
  }

  @Override
  public MenuItem add(int titleRes) {
    return null;
  }

  @Override
  public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
    return null;
  }

  @Override
  public MenuItem add(int groupId, int itemId, int order, int titleRes) {
    return null;
  }

  @Override
  public SubMenu addSubMenu(CharSequence title) {
    return null;
  }

  @Override
  public SubMenu addSubMenu(int titleRes) {
    return null;
  }

  @Override
  public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
    return null;
  }

  @Override
  public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller,
      Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
    // Reports that no intent items were added and leaves outSpecificItems untouched.
    return 0;
  }

  @Override
  public void removeItem(int id) {
  }

  @Override
  public void removeGroup(int groupId) {
  }

  @Override
  public void clear() {
  }

  @Override
  public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
  }

  @Override
  public void setGroupVisible(int group, boolean visible) {
  }

  @Override
  public void setGroupEnabled(int group, boolean enabled) {
  }

  @Override
  public boolean hasVisibleItems() {
    return false;
  }

  @Override
  public MenuItem findItem(int id) {
    return null;
  }

  @Override
  public int size() {
    // Always 0, matching getItem and findItem, which return null for any argument.
    return 0;
  }

  @Override
  public MenuItem getItem(int index) {
    return null;
  }

  @Override
  public void close() {
  }

  @Override
  public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
    return false;
  }

  @Override
  public boolean isShortcutKey(int keyCode, KeyEvent event) {
    return false;
  }

  @Override
  public boolean performIdentifierAction(int id, int flags) {
    return false;
  }

  @Override
  public void setQwertyMode(boolean isQwerty) {
  }
}
