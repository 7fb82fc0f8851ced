/*
 * Runs the app's entry path once and prints the title of the screen it reaches. The night property
 * clicks the night-mode box first, and the chapter property (default 0) picks the row to tap. The
 * started activity is then built from that intent.
 */
package com.qualetia.universityphysicsvolone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Not a test: the README's start. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (Boolean.getBoolean("night")) {
            main.findViewById(R.id.nightMode).performClick();
        }
        int chapter = Integer.getInteger("chapter", 0);
        ((ListView) main.findViewById(R.id.chapters)).performItemClick(null, chapter, chapter);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The class is resolved from the intent, so whichever screen the tap started is the one
        // built.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs queued main-thread work before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(screen.getTitle());
    }
}
