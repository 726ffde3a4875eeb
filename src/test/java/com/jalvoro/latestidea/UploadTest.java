/*
 * Drives the image upload screen end to end under Robolectric. It opens the upload fragment from
 * the menu and gives it a picked file, either straight through onActivityResult or by running a
 * real ImagePickActivity and passing its result back. It then fills title, description and
 * category and checks the outcome in both the UI and the images the backend serves over https. The
 * first test follows one upload into the upload history list. The second checks which toast each
 * incomplete form gets: a missing file or title gives one message, and a missing category gives
 * another.
 */
package com.jalvoro.latestidea;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvoro.latestidea.fragments.Fragment_Menu;
import com.jalvoro.latestidea.fragments.Fragment_UploadHistory;
import com.jalvoro.latestidea.fragments.Fragment_UploadImage;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.vincent.picker.activity.ImagePickActivity;
import com.vincent.picker.filter.entity.ImageFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UploadTest extends AppTest {

    /**
     * The file name is fixed and Files.write truncates an existing file, so every call returns the
     * same path with the same bytes. A test may therefore call it more than once.
     */
    static File png() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "photo.png");
        Files.write(file.toPath(), Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGP4z8AARwzEcQCukw/x0F8jngAAAABJRU5ErkJggg==", 0));
        return file;
    }

    /**
     * Clicks the menu's upload entry and returns the fragment that shown() yields for that class;
     * callers use its view for all later lookups.
     */
    static Fragment_UploadImage openUpload(MainActivity main) {
        main.findViewById(R.id.upload).performClick();
        return shown(main, Fragment_UploadImage.class);
    }

    /**
     * setText replaces the whole field, so passing "" clears it, as the validation test does for
     * the title.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** How many uploaded images the backend serves so far. */
    static int uploadedImages() throws Exception {
        int count = 0;
        // Probes upload1.jpg, upload2.jpg and so on, each with a new OkHttpClient, and stops at
        // the first answer that is not 200. With 1 and 2 served and 3 missing, it returns 2. A gap
        // in the numbering ends the count early.
        while (new OkHttpClient().newCall(new Request.Builder().url("https://images.example/m4/image-post/images/upload" + (count + 1) + ".jpg").build()).execute().code() == 200) {
            count++;
        }
        return count;
    }

    /**
     * Reads only child 0, the first laid-out row. ApiServer's addInfo inserts each upload at index
     * 0, so that row is the newest upload.
     */
    static String cell(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void anUploadedImageShowsInTheUploadHistory() throws Exception {
        MainActivity main = openMenu();
        Fragment_UploadImage upload = openUpload(main);
        View view = upload.getView();
        File file = png();
        // an earlier pick, which the next one replaces
        ArrayList<ImageFile> earlier = new ArrayList<>();
        earlier.add(new ImageFile(file.getAbsolutePath()));
        upload.onActivityResult(256, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickImage", earlier));
        // Counted after the first pick but before the upload, so the later assertion expects
        // exactly one more served image.
        int uploaded = uploadedImages();

        view.findViewById(R.id.file).performClick();
        // Clicking the file view starts the picker for a result, which is captured from the shadow
        // instead of being run by the framework.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        ImagePickActivity picker = Robolectric.buildActivity(ImagePickActivity.class, pick.intent).setup().get();
        // The picker's layout is reached by position: inside the content view's first child, index
        // 0 is the control that confirms the pick and index 1 is the file ListView. Any change to
        // that order breaks these casts.
        ViewGroup layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView files = (ListView) layout.getChildAt(1);
        assertEquals(file.getAbsolutePath(), files.getAdapter().getItem(0));
        files.performItemClick(null, 0, 0);
        layout.getChildAt(0).performClick();
        // Hands the picker's result code and intent back to MainActivity with the original intent,
        // which lets the fragment's result handling run as it would after a real pick.
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ImageView image = view.findViewById(R.id.file);
        // The file view switches to the R.drawable.correct resource once a pick is accepted;
        // getCreatedFromResId names the resource the drawable came from.
        assertEquals(R.drawable.correct, shadowOf(image.getDrawable()).getCreatedFromResId());

        MaterialSpinner spinner = view.findViewById(R.id.spinner);
        // The spinner fills asynchronously, so the test waits until both categories are present
        // before expanding it.
        waitFor(() -> spinner.getItems() != null && spinner.getItems().size() == 2);
        spinner.expand();
        // the list leaves out the shown item ("Nature"), so its first row is "Food"
        spinner.getListView().performItemClick(null, 0, 0);
        type(view, R.id.title, "My Lunch");
        type(view, R.id.discription, "Rice and beans");
        view.findViewById(R.id.upload).performClick();
        assertEquals("You have successfully uploaded Image", dialogMessage());
        assertEquals(uploaded + 1, uploadedImages());

        // Going back must land on the menu before the history entry can be clicked.
        upload.onBackPressed();
        shown(main, Fragment_Menu.class);
        main.findViewById(R.id.uploadhistory).performClick();
        RecyclerView history = shown(main, Fragment_UploadHistory.class).getView().findViewById(R.id.recycler_view);
        // The history loads asynchronously; without this wait child 0 would not exist yet and cell
        // would fail.
        waitFor(() -> history.getChildCount() > 0);
        assertEquals("My Lunch", cell(history, R.id.Title));
        assertEquals("Food", cell(history, R.id.Type));
        assertEquals("Pending", cell(history, R.id.Status));
    }

    @Test
    public void uploadNeedsAFileTitleAndCategory() throws Exception {
        MainActivity main = openMenu();
        Fragment_UploadImage upload = openUpload(main);
        View view = upload.getView();
        type(view, R.id.title, "My Lunch");
        type(view, R.id.discription, "Rice and beans");
        view.findViewById(R.id.upload).performClick();
        // No file is picked yet, so the form is refused even though title and description are
        // filled.
        assertEquals("add data properly", ShadowToast.getTextOfLatestToast());

        ArrayList<ImageFile> picked = new ArrayList<>();
        picked.add(new ImageFile(png().getAbsolutePath()));
        // Gives the fragment a file directly, skipping the picker, so that only the empty title is
        // wrong on the next click.
        upload.onActivityResult(256, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickImage", picked));
        type(view, R.id.title, "");
        view.findViewById(R.id.upload).performClick();
        assertEquals("add data properly", ShadowToast.getTextOfLatestToast());

        type(view, R.id.title, "My Lunch");
        view.findViewById(R.id.upload).performClick();
        // With file and title in place, the missing category is the only remaining fault and gets
        // its own message.
        assertEquals("select category", ShadowToast.getTextOfLatestToast());
    }
}
