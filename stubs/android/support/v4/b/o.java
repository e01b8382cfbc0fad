/*
 * Stand-in for the short name android.support.v4.b.o: the support library's Fragment
 * (the real class, support-fragment 28.0.0).
 */
package android.support.v4.b;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.a.w;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class o extends Fragment {

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onCreate */
    public void d(Bundle savedInstanceState) {
    }

    /** onDestroy */
    public void l() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        l();
        super.onDestroy();
    }

    /** getActivity */
    public final w d() {
        return (w) getActivity();
    }

    /** getArguments */
    public final Bundle b() {
        return getArguments();
    }

    /** setArguments */
    public final void b(Bundle args) {
        setArguments(args);
    }

    /** getContext */
    public final Context c() {
        return getContext();
    }

    /** startActivity */
    public final void a(Intent intent) {
        startActivity(intent);
    }

    /** getChildFragmentManager */
    public final x f() {
        return new x(getChildFragmentManager());
    }
}
