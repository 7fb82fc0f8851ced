/*
 * Shows the hint layout, titled with the chapter that the intent's zero-based selectedId names, so
 * index 2 gives Chapter_3.
 */
package com.qualetia.universityphysicsvolone;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Hint extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint);
        setTitle("Chapter_" + (getIntent().getIntExtra("selectedId", 0) + 1));
    }
}
