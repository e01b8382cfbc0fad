/*
 * Asks which font to use and stores the answer in the private "storeFontTypeFace" preferences as
 * isUnicode, 1 from unicodeFontButton and 0 from zawgyiFontButton, then opens MainActivity and
 * finishes.
 */
package net.solronia.ywayphyay.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import net.minkhantlu.ywayphyay.R;

public class ChooseFontActivity extends AppCompatActivity{

    private Button unicodeFontButton;
    private Button zawgyiFontButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_font);

        unicodeFontButton = (Button)findViewById(R.id.myin_ya_de);
        zawgyiFontButton = (Button)findViewById(R.id.ma_myin_ya_pr);

        unicodeFontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences settings = ChooseFontActivity.this.getSharedPreferences("storeFontTypeFace", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("isUnicode",1);
                // commit writes synchronously, so the choice is saved before MainActivity starts.
                editor.commit();

                Intent intent = new Intent(ChooseFontActivity.this,MainActivity.class);
                startActivity(intent);
                // Finishing means Back does not return to this screen.
                finish();
            }
        });

        zawgyiFontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences settings = ChooseFontActivity.this.getSharedPreferences("storeFontTypeFace", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("isUnicode",0);
                // Same save as the other button, with 0 as the stored value.
                editor.commit();

                Intent intent = new Intent(ChooseFontActivity.this,MainActivity.class);
                startActivity(intent);
                // Finishing means Back does not return to this screen.
                finish();
            }
        });

    }
}
