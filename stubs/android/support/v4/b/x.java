/*
 * Stand-in for the short name android.support.v4.b.x: the support library's FragmentManager
 * (the real one, support-fragment 28.0.0), which the code only hands to pager adapters.
 */
package android.support.v4.b;

import android.support.v4.app.FragmentManager;

public final class x {

    final FragmentManager a;

    public x(FragmentManager fragmentManager) {
        a = fragmentManager;
    }
}
