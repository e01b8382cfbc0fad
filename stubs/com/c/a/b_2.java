/*
 * Stand-in for the short name com.c.a.b_2: the header view holder of the expandable adapter; a tap
 * opens or closes the header, and its arrow turns to show which; the library is served by no registry.
 */
package com.c.a;

import android.view.View;
import android.widget.ImageView;

public class b_2 extends d {

    private final ImageView arrow;

    public b_2(a_2 adapter, View itemView, ImageView arrow) {
        super(adapter, itemView);
        this.arrow = arrow;
    }

    /** bind */
    public void c(int position) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.toggle(e());
            }
        });
        if (arrow != null) {
            arrow.setRotation(adapter.isOpen(position) ? 180f : 0f);
        }
    }
}
