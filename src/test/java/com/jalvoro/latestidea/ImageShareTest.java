/*
 * Checks the image row's share, save and send buttons against the stub backend. Before each test
 * the image bytes are fetched straight from the backend as the reference, and FileProvider's
 * static root cache is cleared. Each test then builds the adapter's row in a plain activity with
 * rowFor and taps a button. Calls go in order: tap empties both download folders and clicks,
 * downloaded waits for the progress dialog to close and checks the single saved file against the
 * reference, and chooserFor reads the chooser the activity started.
 */
package com.jalvoro.latestidea;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvoro.latestidea.adapters.InfoListimageViewAdapter;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImageShareTest extends AppTest {
    /**
     * Like every https URL in these tests, this host is reached through the proxy setting made in
     * AppTest, so the stub backend serves it.
     */
    static final String IMAGE = "https://images.example/m4/image-post/images/info1_1.png";

    /**
     * Activity of the newest row built by rowFor; each call replaces it, so started-activity
     * checks look at the newest row's activity.
     */
    Activity activity;
    View row;
    /**
     * Bytes the backend served for IMAGE; downloaded compares each saved file to them byte for
     * byte.
     */
    byte[] served;

    @Before
    public void showImage() throws Exception {
        // Fetched with a separate OkHttpClient before the app downloads anything; bytes() reads
        // the whole response body.
        served = new OkHttpClient().newCall(new Request.Builder().url(IMAGE).build()).execute().body().bytes();
        // FileProvider caches its roots statically; each Robolectric test has its own storage folder
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // getDeclaredField can return a non-public field, and setAccessible lets get(null) read
        // it; null works because the field is static.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Built after the cache is cleared, so the first share resolves its roots against this
        // test's storage folder.
        row = rowFor(IMAGE);
    }

    /** The adapter's row for the URL, laid out in an activity. */
    View rowFor(String url) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // A one-entry list, so after layout the only child at index 0 is the row for this URL.
        list.setAdapter(new InfoListimageViewAdapter(Collections.singletonList(url)));
        activity.setContentView(list);
        // RecyclerView creates its child views only during layout; without measure and layout at
        // 1080x1920, getChildAt(0) would find no row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /** Empties the download folders, then taps the row's button. */
    static void tap(View row, int button) {
        // The hidden folder receives share and send downloads and the visible one receives saves;
        // listFiles returns null for a folder not created yet, hence the null check.
        for (String folder : new String[] {".imgidea", "imgidea"}) {
            File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
            for (int i = 0; files != null && i < files.length; i++) files[i].delete();
        }
        row.findViewById(button).performClick();
    }

    /** Waits until the progress dialog closes; returns the one file downloaded into the folder. */
    File downloaded(String folder) throws Exception {
        // waitFor idles the main looper, so the download's completion callback can run on it and
        // close the dialog.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
        // Exactly one file, which holds only because tap emptied the folder first.
        assertEquals(1, files.length);
        byte[] bytes = Files.readAllBytes(files[0].toPath());
        assertEquals("\u0089PNG", new String(bytes, 0, 4, "ISO-8859-1"));
        assertArrayEquals(served, bytes);
        return files[0];
    }

    /** Checks the started chooser offers the file; returns its send intent. */
    Intent chooserFor(File file) throws Exception {
        // peek leaves the intent queued, so the next line takes that same chooser.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.vincent.picker", uri.getAuthority());
        // The file provider exposes the hidden folder under hidden_images and keeps the file's own
        // name.
        assertEquals("/hidden_images/" + file.getName(), uri.getPath());
        return send;
    }

    @Test
    public void shareDownloadsIntoTheHiddenFolderAndOffersTheFile() throws Exception {
        tap(row, R.id.share);
        File file = downloaded(".imgidea");
        // No package on the send intent, so the chooser may list every app that accepts it.
        assertNull(chooserFor(file).getPackage());
    }

    @Test
    public void saveDownloadsIntoTheVisibleFolderAndSaysDone() throws Exception {
        tap(row, R.id.save);
        downloaded("imgidea");
        assertEquals("done", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void twoImagesSavedInTheSameMinuteAreBothKept() throws Exception {
        tap(row, R.id.save);
        downloaded("imgidea");
        // Clicked directly rather than through tap, which would delete the first saved file.
        rowFor(IMAGE.replace("info1_1", "info1_2")).findViewById(R.id.save).performClick();
        // Two files mean the second save did not overwrite the first.
        waitFor(() -> new File(Environment.getExternalStorageDirectory(), "imgidea").listFiles().length == 2);
    }

    @Test
    public void sendOffersTheFileToWhatsappOnlyWhenInstalled() throws Exception {
        tap(row, R.id.set);
        downloaded(".imgidea");
        // Without the package, send still downloads but only shows a toast and starts nothing.
        assertEquals("Whatsapp is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // The shadow package manager now reports the package as installed to the app.
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        // tap clears the hidden folder again, so downloaded finds only this new file.
        tap(row, R.id.set);
        File file = downloaded(".imgidea");
        assertEquals("com.whatsapp", chooserFor(file).getPackage());
        assertEquals("done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMissingImageSaysErrorAndLeavesNoFile() throws Exception {
        View missing = rowFor("https://images.example/m4/image-post/images/none.png");
        tap(missing, R.id.share);
        // The missing image ends in an error toast, the dialog closes, and the hidden folder has
        // to exist yet hold no partial file.
        waitFor(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), ".imgidea").listFiles().length);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
