package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu that keeps its items ({@link Payload}) in order; how a submenu is made is left to the
 * subclass.
 */
public abstract class BaseMenu implements Menu {

  private final Context context;
  private final List<Payload> items = new ArrayList<>();
  private boolean qwertyMode;

  public BaseMenu(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  /** Adds a {@link Payload} after the items of the same or a lower order. */
  protected MenuItem addMenuItem(int group, int id, int order, CharSequence title) {
    Payload item = new Payload(this, group, id, order, title);
    int index = items.size();
    while (index > 0 && items.get(index - 1).getOrder() > order) {
      index--;
    }
    items.add(index, item);
    return item;
  }

  /**
   * Runs the item: its click listener, else its intent, else its action provider. An item with a
   * submenu counts as handled.
   */
  public boolean performItemAction(Payload item, NavigationPresenter presenter, int flags) {
    if (item == null || !item.isEnabled()) {
      return false;
    }
    if (item.clickListener != null && item.clickListener.onMenuItemClick(item)) {
      return true;
    }
    if (item.getIntent() != null) {
      context.startActivity(item.getIntent());
      return true;
    }
    if (item.getActionProvider() != null && item.getActionProvider().onPerformDefaultAction()) {
      return true;
    }
    return item.hasSubMenu();
  }

  @Override
  public MenuItem add(CharSequence title) {
    return addMenuItem(0, 0, 0, title);
  }

  @Override
  public MenuItem add(int titleRes) {
    return addMenuItem(0, 0, 0, context.getString(titleRes));
  }

  @Override
  public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
    return addMenuItem(groupId, itemId, order, title);
  }

  @Override
  public MenuItem add(int groupId, int itemId, int order, int titleRes) {
    return addMenuItem(groupId, itemId, order, context.getString(titleRes));
  }

  @Override
  public SubMenu addSubMenu(CharSequence title) {
    return addSubMenu(0, 0, 0, title);
  }

  @Override
  public SubMenu addSubMenu(int titleRes) {
    return addSubMenu(0, 0, 0, context.getString(titleRes));
  }

  @Override
  public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
    return addSubMenu(groupId, itemId, order, context.getString(titleRes));
  }

  @Override
  public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller,
      Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
    PackageManager pm = context.getPackageManager();
    List<ResolveInfo> infos = pm.queryIntentActivityOptions(caller, specifics, intent, 0);
    if ((flags & FLAG_APPEND_TO_GROUP) == 0) {
      removeGroup(groupId);
    }
    for (ResolveInfo info : infos) {
      Intent target = new Intent(info.specificIndex < 0 ? intent : specifics[info.specificIndex]);
      target.setComponent(new ComponentName(info.activityInfo.applicationInfo.packageName,
          info.activityInfo.name));
      MenuItem item = add(groupId, itemId, order, info.loadLabel(pm))
          .setIcon(info.loadIcon(pm)).setIntent(target);
      if (outSpecificItems != null && info.specificIndex >= 0) {
        outSpecificItems[info.specificIndex] = item;
      }
    }
    return infos.size();
  }

  @Override
  public void removeItem(int id) {
    items.remove(findItem(id));
  }

  @Override
  public void removeGroup(int groupId) {
    for (int i = items.size() - 1; i >= 0; i--) {
      if (items.get(i).getGroupId() == groupId) {
        items.remove(i);
      }
    }
  }

  @Override
  public void clear() {
    items.clear();
  }

  @Override
  public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
    for (Payload item : items) {
      if (item.getGroupId() == group) {
        item.setCheckable(checkable);
        item.exclusive = exclusive;
      }
    }
  }

  @Override
  public void setGroupVisible(int group, boolean visible) {
    for (Payload item : items) {
      if (item.getGroupId() == group) {
        item.setVisible(visible);
      }
    }
  }

  @Override
  public void setGroupEnabled(int group, boolean enabled) {
    for (Payload item : items) {
      if (item.getGroupId() == group) {
        item.setEnabled(enabled);
      }
    }
  }

  @Override
  public boolean hasVisibleItems() {
    for (Payload item : items) {
      if (item.isVisible()) {
        return true;
      }
    }
    return false;
  }

  /** Looks in the submenus too. */
  @Override
  public MenuItem findItem(int id) {
    for (Payload item : items) {
      if (item.getItemId() == id) {
        return item;
      }
      MenuItem found = item.hasSubMenu() ? item.getSubMenu().findItem(id) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  @Override
  public int size() {
    return items.size();
  }

  @Override
  public MenuItem getItem(int index) {
    return items.get(index);
  }

  /** Nothing to close: the menu shows in no window of its own. */
  @Override
  public void close() {
  }

  @Override
  public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
    return performItemAction(findShortcut(event), null, flags);
  }

  @Override
  public boolean isShortcutKey(int keyCode, KeyEvent event) {
    return findShortcut(event) != null;
  }

  @Override
  public boolean performIdentifierAction(int id, int flags) {
    return performItemAction((Payload) findItem(id), null, flags);
  }

  @Override
  public void setQwertyMode(boolean isQwerty) {
    qwertyMode = isQwerty;
  }

  /** The enabled item whose shortcut is the key: the letter in qwerty mode, else the digit. */
  private Payload findShortcut(KeyEvent event) {
    char key = qwertyMode ? Character.toLowerCase((char) event.getUnicodeChar()) : event.getNumber();
    for (Payload item : items) {
      char shortcut = qwertyMode ? item.getAlphabeticShortcut() : item.getNumericShortcut();
      if (key != 0 && shortcut == key && item.isEnabled()) {
        return item;
      }
    }
    return null;
  }
}
