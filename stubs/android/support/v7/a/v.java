/*
 * Stand-in for the short name android.support.v7.a.v: the support library's AlertDialog.Builder
 * (the real class, appcompat-v7 28.0.0).
 */
package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class v extends AlertDialog.Builder {

    public v(Context context) {
        super(context);
    }

    /** setMessage */
    public v b(CharSequence message) {
        setMessage(message);
        return this;
    }

    /** setPositiveButton */
    public v a(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    /** setNegativeButton */
    public v b(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    /** show */
    public AlertDialog c() {
        return show();
    }
}
