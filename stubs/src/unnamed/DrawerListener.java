// Part of the side-drawer stand-in (DrawerBuilder, DrawerHelper): hears the drawer open and close.
package unnamed;

public interface DrawerListener {
    void onDrawerOpened();

    void onDrawerClosed(boolean animated);
}
