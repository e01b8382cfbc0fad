/*
 * Shows the activity_zzz layout and, each time the activity is created, a short toast with a fixed
 * message; it holds no state and reads no extras.
 */
package net.solronia.ywayphyay.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import net.minkhantlu.ywayphyay.R;

public class ZzzActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zzz);

        Toast.makeText(getApplicationContext(), "fucking", Toast.LENGTH_SHORT).show();
    }
}
