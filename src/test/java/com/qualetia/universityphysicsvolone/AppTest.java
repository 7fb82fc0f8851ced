/*
 * Robolectric tests that drive MainActivity, SecondActivity and Hint through their intents and
 * views. They check titles, toasts, background colors and ad banners, with the database and the ad
 * SDKs replaced by the stub classes.
 */
package com.qualetia.universityphysicsvolone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @After
    public void reset() {
        // isNightMode is static and outlives each test, so it is reset. Clearing firebase.database
        // gives later references an empty tree.
        MainActivity.isNightMode = false;
        System.clearProperty("firebase.database");
    }

    /**
     * setup() runs create, start and resume, and the tests expect the page title to be set by the
     * time it returns.
     */
    private static ActivityController<SecondActivity> open(int index) {
        return Robolectric.buildActivity(SecondActivity.class,
                new Intent().putExtra("selectedId", index)).setup();
    }

    private static int background(SecondActivity reader) {
        // The stub PDFView sets a plain color on load, so the background is a ColorDrawable: black
        // in night mode, white otherwise.
        return ((ColorDrawable) reader.book.getBackground()).getColor();
    }

    @Test
    public void tappingChapterStartsReaderWithItsIndex() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.chapters)).performItemClick(null, 4, 4);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getSerializableExtra("selectedId"));
    }

    @Test
    public void nightModeBoxOpensChapterInNightMode() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nightMode).performClick();
        assertTrue(MainActivity.isNightMode);
        assertEquals(Color.BLACK, background(open(0).get()));
    }

    @Test
    public void chapterShowsItsPageRange() {
        SecondActivity reader = open(2).get();
        assertEquals("Chapter_3, Page 1/52", reader.getTitle());
        assertEquals("To Scroll use Page Number Button", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.WHITE, background(reader));
    }

    @Test
    public void eachChapterRemembersItsPage() {
        ActivityController<SecondActivity> first = open(1);
        // jumpTo is zero-based, so page 5 shows as Page 6. Pausing and stopping lets the reader
        // keep it for the next open of the same chapter.
        first.get().book.jumpTo(5);
        first.pause().stop();
        assertEquals("Chapter_2, Page 6/62", open(1).get().getTitle());
        assertEquals("Chapter_1, Page 1/36", open(0).get().getTitle());
    }

    @Test
    public void indexOutsideChaptersOpensAnEmptyBook() {
        // Index 18 is one past the last row (0 to 17), so no page count reaches the title.
        assertFalse(open(18).get().getTitle().toString().contains("Page"));
    }

    @Test
    public void upArrowFinishes() {
        SecondActivity reader = open(0).get();
        shadowOf(reader).clickMenuItem(android.R.id.home);
        assertTrue(reader.isFinishing());
    }

    @Test
    public void hintOpensForTheSameChapter() {
        SecondActivity reader = open(2).get();
        reader.btn_hint.performClick();
        Intent intent = shadowOf(reader).getNextStartedActivity();
        assertEquals(Hint.class.getName(), intent.getComponent().getClassName());
        assertEquals("Chapter_3", Robolectric.buildActivity(Hint.class, intent).setup().get().getTitle());
    }

    /** Google only for "true" and a banner id, refreshed in place; none for a closed screen. */
    @Test
    public void eachAdNetworkChildShowsItsBanner() throws Exception {
        File database = File.createTempFile("database", ".json");
        // Four children: g has a Google banner id, none lacks one, f says false and f2 is empty.
        // The JSON parser accepts the unquoted keys.
        Files.write(database.toPath(), ("{AdNetwork: {g: {isGAds: 'true', gsdkID: s, gbannerID: b},"
                + " none: {isGAds: 'true', gsdkID: s}, f: {isGAds: 'false'}, f2: {}}}").getBytes("UTF-8"));
        System.setProperty("firebase.database", database.getPath());
        SecondActivity reader = open(0).get();
        // This second reader is destroyed before the looper runs the posted children, so it must
        // add no banner.
        SecondActivity closed = Robolectric.buildActivity(SecondActivity.class, reader.getIntent()).create().destroy().get();
        // A minute runs the posted children and also the stub Google banner's reload, which is
        // posted 60000 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(0, ((ViewGroup) closed.findViewById(R.id.fb_banner)).getChildCount());
        ViewGroup google = reader.findViewById(R.id.ad_View);
        assertEquals(View.VISIBLE, google.getVisibility());
        // One child only: the reload must refresh the Google banner in place, not add a second
        // one.
        assertEquals(1, google.getChildCount());
        // f and f2 each add a Facebook banner, while none adds nothing.
        assertEquals(2, ((ViewGroup) reader.findViewById(R.id.fb_banner)).getChildCount());
        assertEquals(140, ((ViewGroup.MarginLayoutParams) reader.book.getLayoutParams()).bottomMargin);
    }
}
