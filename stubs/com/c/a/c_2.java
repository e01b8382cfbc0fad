/*
 * Stand-in for the short name com.c.a.c_2: one item of the expandable list, which knows only its
 * view type (1000 for a header, anything else for a child); the library is served by no registry.
 */
package com.c.a;

public class c_2 {

    final int type;

    public c_2(int type) {
        this.type = type;
    }
}
