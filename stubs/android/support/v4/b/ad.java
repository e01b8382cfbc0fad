/*
 * Stand-in for the short name android.support.v4.b.ad: the support library's FragmentStatePagerAdapter
 * (the real class, support-fragment 28.0.0).
 */
package android.support.v4.b;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

public abstract class ad extends FragmentStatePagerAdapter {

    public ad(x fragmentManager) {
        super(fragmentManager.a);
    }

    /** getItem */
    public abstract o a(int position);

    /** getCount */
    public abstract int b();

    @Override
    public final Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public final int getCount() {
        return b();
    }
}
