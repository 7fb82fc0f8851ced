/*
 * Shows one chapter of a PDF bundled in the app's assets, chosen by the integer "selectedId"
 * intent extra, and reopens it at the page last saved for that chapter. onCreate maps the chapter
 * number to a run of PDF page indices and loads only those pages into the PDFView. It opens at the
 * page stored in the activity's private preferences, and onStop writes the current page back under
 * the same per-chapter key. A Firebase Realtime Database listener on the "AdNetwork" node supplies
 * ad ids, and each child it reports fills the id fields and prepares either a Google or a
 * com.facebook.ads banner. Once a banner loads, it is added to its layout and the PDF view gets a
 * bottom margin; pause, resume and destroy are passed on to the banner views, and onDestroy
 * removes the database listener.
 */
package com.qualetia.universityphysicsvolone;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.Serializable;

public class SecondActivity extends AppCompatActivity implements OnPageChangeListener  {
    private final String TAG = MainActivity.class.getSimpleName();
    PDFView book;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseReference;
    ChildEventListener adNetworkListener;
    /**
     * Chapter number taken from the intent; it builds the preference key and the title.
     */
    Integer pageTrack = 0;
    private int savedPage;
    /**
     * Page index the PDF opens at. onPageChanged keeps it current, but onStop saves the view's own
     * current page instead of this field.
     */
    private int pageNumber = 0;
    Serializable selectedBook;

    Button btn_hint;
    private AdView adView;
    private com.facebook.ads.AdView fbAdView;
    /**
     * Ad ids filled in by AdNetworkListener; they stay null until a database child arrives, which
     * is why the banner methods are only called from that listener.
     */
    public String SdkId, BannerId, FullscreenId, FbBannerId, FbFullscreenId;
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        FirebaseApp.initializeApp(this);
        firebaseDatabase = FirebaseDatabase.getInstance();
        databaseReference = firebaseDatabase.getReference("AdNetwork");
        // addChildEventListener returns the listener it was given, kept so onDestroy can detach
        // exactly this instance.
        adNetworkListener = databaseReference.addChildEventListener(new AdNetworkListener());

        int[] pages = null;

        SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
        selectedBook = getIntent().getSerializableExtra("selectedId");
        // The extra must be an Integer chapter number; any other Serializable type makes this cast
        // throw ClassCastException.
        pageTrack = (Integer) selectedBook;
        //retrieve saved page no
        String selectedPageString = "retrievedPage"+ (pageTrack);
        // Each chapter has its own key, e.g. chapter 3 reads "retrievedPage3"; a chapter never
        // saved before starts at 0.
        savedPage = sharedPreferences.getInt(selectedPageString, 0);
        pageNumber = savedPage;



        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        Toast.makeText(this, "To Scroll use Page Number Button", Toast.LENGTH_LONG).show();


        // page range of the selected chapter within the PDF
        int c1 = 0, c2 = 0;
        // Only chapter numbers 0 to 17 are mapped; any other value leaves c1 and c2 at 0, so the
        // page array below is empty.
        if (selectedBook.equals(0)) {
            c1 = 0;c2 = 36;
        } else if (selectedBook.equals(1)) {
            c1 = 36;c2 = 98;
        } else if (selectedBook.equals(2)) {
            c1 = 98;c2 = 150;
        } else if (selectedBook.equals(3)) {
            c1 = 150;c2 = 200;
        } else if (selectedBook.equals(4)) {
            c1 = 200;c2 = 258;
        } else if (selectedBook.equals(5)) {
            c1 = 258;c2 = 320;
        } else if (selectedBook.equals(6)) {
            c1 = 320;c2 = 353;
        } else if (selectedBook.equals(7)) {
            c1 = 353;c2 = 388;
        } else if (selectedBook.equals(8)) {
            c1 = 388;c2 = 464;
        } else if (selectedBook.equals(9)) {
            c1 = 464;c2 = 532;
        } else if (selectedBook.equals(10)) {
            c1 = 532;c2 = 574;
        } else if (selectedBook.equals(11)) {
            c1 = 574;c2 = 622;
        } else if (selectedBook.equals(12)) {
            c1 = 622;c2 = 678;
        } else if (selectedBook.equals(13)) {
            c1 = 678;c2 = 736;
        } else if (selectedBook.equals(14)) {
            c1 = 736;c2 = 782;
        } else if (selectedBook.equals(15)) {
            c1 = 782;c2 = 840;
        } else if (selectedBook.equals(16)) {
            c1 = 840;c2 = 899;
        } else if (selectedBook.equals(17)) {
            c1 = 899;c2 = 914;
        }

        // Fills the consecutive indices c1 to c2-1; for chapter 1 that is 62 entries, 36 through
        // 97.
        pages = new int[c2-c1];
        int i = 0;
        for(int count = c1; count<c2; count++){
            pages[i] = count;
            i++;

        }

        book = findViewById(R.id.pdfBook);
        // pages(...) limits the view to the chapter's indices, so defaultPage and getCurrentPage
        // count positions within that list rather than pages of the whole file.
        book.fromAsset("upv1.pdf")
                .defaultPage(pageNumber)
                .onPageChange(SecondActivity.this)
                .password("techrk")

                .pages(pages)
                .nightMode(MainActivity.isNightMode)
                .scrollHandle(new DefaultScrollHandle(SecondActivity.this))

                .enableAnnotationRendering(true)
                .onRender(new OnRenderListener() {
                    @Override
                    public void onInitiallyRendered(int page) {
                        // Runs after the first render, when page sizes are known, so the current
                        // page can be scaled to the view width.
                        book.fitToWidth(book.getCurrentPage());
                    }

                })
                .load();


        btn_hint = findViewById(R.id.hint);
        btn_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SecondActivity.this, Hint.class);
                // Forwards the same chapter extra so the Hint screen shows the matching chapter.
                intent.putExtra("selectedId",selectedBook);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;

        // page is zero-based within the chapter, so chapter 1 on its first page with 62 pages
        // gives "Chapter_2, Page 1/62".
        setTitle(String.format("%s, Page %s/%s", "Chapter_" + (pageTrack + 1), page + 1, pageCount));
    }



    private void prepareGBanner() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, SdkId.toString());

        // Create an ad.
        AdView mAdView = new AdView(this);
        // Kept in the field so onPause, onResume and onDestroy can reach the banner.
        adView = mAdView;
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(BannerId);

        // Start loading the ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Skips the request if the size or unit id is missing, e.g. when the database child had no
        // Google banner id.
        if(mAdView.getAdSize() != null && mAdView.getAdUnitId() != null) {

            mAdView.loadAd(adRequest);
        }


        // Set an AdListener to control the visibility of the ad view.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                LinearLayout linearLayout = findViewById(R.id.ad_View);
                linearLayout.setVisibility(View.VISIBLE);
                // The parent check stops the banner from being added a second time if onAdLoaded
                // fires again, since a view that already has a parent cannot be added to another
                // one.
                if (mAdView.getParent() == null) linearLayout.addView(mAdView);

                PDFView pdfView = findViewById(R.id.pdfBook);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) pdfView.getLayoutParams();
                // Adds a bottom margin to the PDF view so the banner, now visible, leaves room
                // below the pages.
                marginLayoutParams.setMargins(0, 0, 0, 140);
                pdfView.requestLayout();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });



    }


    private void prepareFbBanner(){

        final LinearLayout adContainer = findViewById(R.id.fb_banner);
        // Stored in a field so onDestroy can release it.
        fbAdView = new com.facebook.ads.AdView(this, FbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);



        // Create an ad listener to get ad load events.
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Same guard as the Google banner: the ad view is attached only while it has no
                // parent.
                if (((View) ad).getParent() == null) adContainer.addView((View) ad);
                PDFView pdfView = findViewById(R.id.pdfBook);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) pdfView.getLayoutParams();
                marginLayoutParams.setMargins(0, 0, 0, 140);
                pdfView.requestLayout();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        fbAdView.setAdListener(adListener);

        // Request an ad.
        fbAdView.loadAd();
    }


    @Override
    protected void onStop() {

        super.onStop();
        SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Must match the key built in onCreate, or the saved page would never be read back.
        String selectedPageString = "retrievedPage"+ pageTrack;

        // Taken from the view, not from pageNumber, so it is the index within the chapter's page
        // list that defaultPage expects on the next launch.
        savedPage = book.getCurrentPage();
        editor.putInt(selectedPageString, savedPage);
        // apply writes in the background, so onStop does not block on disk.
        editor.apply();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up arrow closes this screen and returns to the one that started it.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        // Detaching here stops later database events from preparing banners on a destroyed
        // activity.
        databaseReference.removeEventListener(adNetworkListener);
        super.onDestroy();
    }


    private class AdNetworkListener implements ChildEventListener{
        @Override
        public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
            // Every child under "AdNetwork" overwrites the id fields and prepares a new banner, so
            // with several children the last one reported decides the ids.
            Model model = snapshot.getValue(Model.class);
            SdkId = model.getGsdkID();
            BannerId = model.getGbannerID();
            FullscreenId = model.getGfsID();
            FbBannerId = model.getFbbannerID();
            FbFullscreenId = model.getFbfsID();


            String isGoogleAds = model.getIsGAds();
            // Only the exact string "true" selects the Google banner; null or any other value
            // falls back to the com.facebook.ads banner.
            if(isGoogleAds != null) {
                if (isGoogleAds.equals("true")) {
                    prepareGBanner();
                }
                else{
                    prepareFbBanner();
                }
            }
            else{
                prepareFbBanner();
            }



        }


        @Override
        public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) { }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot snapshot) { }

        @Override
        public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) { }

        @Override
        public void onCancelled(@NonNull DatabaseError error) { }
    }




}
