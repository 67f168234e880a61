/*
 * A fixed record for one tab: the constructor sets it and the getters only read it.
 * AHBottomNavigation shows no icon when the URL for the current state is null or empty.
 */
package com.valrevel.win.flash.widget.bottomtab;

/**
 * One bottom tab: its title and the URLs of its icon when selected and when not.
 */
public class AHBottomNavigationItem {
    private String title;
    private String selectedIconUrl;
    private String unselectedIconUrl;

    public AHBottomNavigationItem(String title, String selectedIconUrl, String unselectedIconUrl) {
        this.title = title;
        this.selectedIconUrl = selectedIconUrl;
        this.unselectedIconUrl = unselectedIconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSelectedIconUrl() {
        return selectedIconUrl;
    }

    public String getUnselectedIconUrl() {
        return unselectedIconUrl;
    }
}
