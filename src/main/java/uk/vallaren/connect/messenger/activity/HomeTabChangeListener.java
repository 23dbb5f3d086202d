/*
 * Tab change listener that makes Home rebuild its options menu and refresh its badges on each tab
 * change.
 */
package uk.vallaren.connect.messenger.activity;

import android.widget.TabHost;

class HomeTabChangeListener implements TabHost.OnTabChangeListener {
    final Home home;

    HomeTabChangeListener(final Home home) {
        this.home = home;
    }

    public void onTabChanged(final String tabId) {
        home.invalidateOptionsMenu();
        home.updateBadges();
    }

}
