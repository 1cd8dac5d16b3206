package unnamed;

/**
 * Shows the items of a navigation menu in a list.
 */
abstract class NavigationPresenter {

    /**
     * Both fields start null until they are set.
     */
    BaseMenu menu;
    Adapter adapter;

    /** While suspended, changes to the menu leave the list as it is. */
    abstract void setUpdateSuspended(boolean updateSuspended);

    /** Refreshes the list from the menu. */
    abstract void updateMenuView(boolean cleared);

    /** The list's adapter, which marks the checked item. */
    interface Adapter {

        void setCheckedItem(Payload item);
    }
}
