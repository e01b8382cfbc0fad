/*
 * Stand-in for the short name android.support.v7.widget.dx: the support library's RecyclerView.ViewHolder
 * (the real class, recyclerview-v7 28.0.0).
 */
package android.support.v7.widget;

import android.view.View;

public abstract class dx extends RecyclerView.ViewHolder {

    public dx(View itemView) {
        super(itemView);
    }

    /** getAdapterPosition */
    public final int e() {
        return getAdapterPosition();
    }
}
