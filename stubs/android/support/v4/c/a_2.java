/*
 * Stand-in for the short name android.support.v4.c.a_2: the support library's ContextCompat
 * (the real class, support-compat 28.0.0).
 */
package android.support.v4.c;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;

public final class a_2 {

    private a_2() {
    }

    /** getColorStateList */
    public static ColorStateList b(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    /** getColor */
    public static int c(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
