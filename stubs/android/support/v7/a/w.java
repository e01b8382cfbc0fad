/*
 * Stand-in for the short name android.support.v7.a.w: the support library's AppCompatActivity
 * (the real class, appcompat-v7 28.0.0).
 */
package android.support.v7.a;

import android.support.v4.b.x;
import android.support.v7.app.AppCompatActivity;

public class w extends AppCompatActivity {

    /** getSupportFragmentManager */
    public x f() {
        return new x(getSupportFragmentManager());
    }
}
