/*
 * Stand-in for the short name android.support.v4.b.af: the support library's FragmentPagerAdapter
 * (the real class, support-fragment 28.0.0).
 */
package android.support.v4.b;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class af extends FragmentPagerAdapter {

    public af(x fragmentManager) {
        super(fragmentManager.a);
    }

    /** getItem */
    public abstract o a(int position);

    /** getCount */
    public abstract int b();

    /** getPageTitle */
    public CharSequence c(int position) {
        return null;
    }

    @Override
    public final Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public final int getCount() {
        return b();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return c(position);
    }
}
