/*
 * Not a stand-in for a part of the app: Robolectric's own ShadowTabHost keeps the tabs in a list of
 * its own and puts their indicators on the host, not on its TabWidget, where the app (Home's badges)
 * reads them. These empty shadows, named in robolectric.properties, take its place so that the
 * platform's TabHost and TabSpec run as they do on a phone.
 */
package standin;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class PlatformTabHost extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
