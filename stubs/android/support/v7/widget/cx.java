/*
 * Stand-in for the short name android.support.v7.widget.cx: the support library's RecyclerView.Adapter
 * (the real class, recyclerview-v7 28.0.0), with its members under the short names the code calls.
 */
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class cx extends RecyclerView.Adapter<dx> {

    /** getItemCount */
    public abstract int a();

    /** onCreateViewHolder */
    public abstract dx b(ViewGroup parent, int viewType);

    /** onBindViewHolder */
    public abstract void a(dx holder, int position);

    /** getItemViewType */
    public int b(int position) {
        return super.getItemViewType(position);
    }

    /** notifyDataSetChanged */
    public final void e() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final dx onCreateViewHolder(ViewGroup parent, int viewType) {
        return b(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(dx holder, int position) {
        a(holder, position);
    }

    @Override
    public final int getItemViewType(int position) {
        return b(position);
    }
}
