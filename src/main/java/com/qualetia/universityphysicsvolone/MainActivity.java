/*
 * Lists eighteen chapters with a night-mode box. Tapping a row starts SecondActivity with the
 * row's zero-based position as the selectedId extra. The box writes the static isNightMode, so its
 * state is shared by the whole process rather than saved for this screen, and the tests show the
 * reader following it.
 */
package com.qualetia.universityphysicsvolone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    public static boolean isNightMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        CheckBox nightMode = findViewById(R.id.nightMode);
        // The box is checked before its listener is attached, so restoring it from the static does
        // not fire the listener.
        nightMode.setChecked(isNightMode);
        nightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isNightMode = isChecked;
            }
        });

        String[] chapters = new String[18];
        for (int i = 0; i < chapters.length; i++) {
            chapters[i] = "Chapter_" + (i + 1);
        }
        ListView list = findViewById(R.id.chapters);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, chapters));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, SecondActivity.class);
                // The position is zero-based and labels add one, so position 4 is Chapter_5.
                intent.putExtra("selectedId", position);
                startActivity(intent);
            }
        });
    }
}
