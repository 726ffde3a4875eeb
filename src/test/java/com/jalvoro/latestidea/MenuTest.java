/*
 * Drives MainActivity's menu and the screens it opens for a new user on the stub backend. The
 * helpers wait on the main looper for content that arrives from the network: categories waits for
 * the category buttons, and rows waits for a list's adapter to fill and then lays the list out so
 * its rows exist. back sends a back key through a fragment's view. The tests follow the path menu,
 * category list, detail with related items and back out, then check the error dialogs shown when
 * categories cannot load.
 */
package com.jalvoro.latestidea;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvoro.latestidea.fragments.Fragment_GiftCard_List;
import com.jalvoro.latestidea.fragments.Fragment_Info_List;
import com.jalvoro.latestidea.fragments.Fragment_Menu;
import com.jalvoro.latestidea.fragments.Fragment_Task;
import com.jalvoro.latestidea.fragments.Fragment_UploadHistory;
import com.jalvoro.latestidea.fragments.Fragment_UploadImage;
import com.jalvoro.latestidea.fragments.Fragment_Wallet;
import com.jalvoro.latestidea.fragments.Fragment_singleinfo;
import com.jalvoro.latestidea.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends AppTest {

    /** The menu's category buttons, once added. */
    private static LinearLayout categories(MainActivity main) {
        // The buttons are added only after the categories answer arrives, so an empty layout means
        // not loaded yet.
        LinearLayout categories = shown(main, Fragment_Menu.class).getView().findViewById(R.id.categories);
        waitFor(() -> categories.getChildCount() > 0);
        return categories;
    }

    /** The rows of the fragment's list, once filled and laid out. */
    private static List<View> rows(Fragment fragment, int id) {
        RecyclerView list = fragment.getView().findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The assertion that the child count equals the item count ensures every item fit within
        // 1920 pixels and was laid out, so the returned rows cover the whole list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> titles(List<View> rows, int id) {
        List<String> titles = new ArrayList<>();
        for (View row : rows) titles.add(text(row, id));
        return titles;
    }

    private static void back(Fragment fragment) {
        // Only an ACTION_UP back key is sent, and it goes to the fragment's own view rather than
        // to the activity's onBackPressed.
        fragment.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        // One login serves all five entries; each gets a fresh MainActivity, so every click starts
        // from the menu.
        loginNewUser();
        int[] entries = {R.id.task, R.id.wallet, R.id.redeem, R.id.upload, R.id.uploadhistory};
        Class<?>[] screens = {Fragment_Task.class, Fragment_Wallet.class, Fragment_GiftCard_List.class,
                Fragment_UploadImage.class, Fragment_UploadHistory.class};
        for (int i = 0; i < entries.length; i++) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            categories(main);
            main.findViewById(entries[i]).performClick();
            // asSubclass is needed because the array holds Class<?>.
            shown(main, screens[i].asSubclass(Fragment.class));
        }
    }

    @Test
    public void categoriesListTheirItemsAndOpenThemWithRelatedItems() {
        MainActivity main = openMenu();
        LinearLayout categories = categories(main);
        // The stub serves two categories, in this order.
        assertEquals(2, categories.getChildCount());
        assertEquals("Nature", ((TextView) categories.getChildAt(0)).getText().toString());
        assertEquals("Food", ((TextView) categories.getChildAt(1)).getText().toString());

        categories.getChildAt(0).performClick();
        List<View> rows = rows(shown(main, Fragment_Info_List.class), R.id.recycler_view);
        assertEquals(Arrays.asList("Mountain Lake", "Forest Path", "Desert Sunset"), titles(rows, R.id.title));
        View compact = rows.get(0);
        // In the list, a row shows its card and date and hides its nested image list.
        assertEquals(View.VISIBLE, compact.findViewById(R.id.card_view).getVisibility());
        assertEquals(View.GONE, compact.findViewById(R.id.recycler_view).getVisibility());
        assertTrue(text(compact, R.id.date).length() > 0);

        // The l1 view of the second row opens the detail screen for Forest Path.
        rows.get(1).findViewById(R.id.l1).performClick();
        Fragment_singleinfo single = shown(main, Fragment_singleinfo.class);
        View full = rows(single, R.id.recycler_view).get(0);
        assertEquals("Forest Path", text(full, R.id.title));
        assertEquals("A quiet trail through tall pines.", text(full, R.id.description));
        // The detail row hides the card and shows the nested image list, with one image here.
        assertEquals(View.GONE, full.findViewById(R.id.card_view).getVisibility());
        assertEquals(1, ((RecyclerView) full.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        List<View> related = rows(single, R.id.recycler_related);
        // The related list leaves out the item on screen and keeps the others in list order.
        assertEquals(Arrays.asList("Mountain Lake", "Desert Sunset"), titles(related, R.id.name));

        related.get(1).performClick();
        // Both screens are Fragment_singleinfo, so without this wait shown would at once return
        // the old one.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) != single);
        Fragment_singleinfo next = shown(main, Fragment_singleinfo.class);
        View item = rows(next, R.id.recycler_view).get(0);
        assertEquals("Desert Sunset", text(item, R.id.title));
        // Desert Sunset has two images in the stub data.
        assertEquals(2, ((RecyclerView) item.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // One back from the second detail screen leads straight to the list, not to the first
        // detail screen; two more backs reach the menu and finish the activity.
        back(next);
        assertEquals(Arrays.asList("Mountain Lake", "Forest Path", "Desert Sunset"),
                titles(rows(shown(main, Fragment_Info_List.class), R.id.recycler_view), R.id.title));
        back(shown(main, Fragment_Info_List.class));
        back(shown(main, Fragment_Menu.class));
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuSaysWhyCategoriesAreMissing() {
        // Only the login flag is set and no user is registered, so the categories call carries no
        // known user and the app shows its generic error.
        PreferenceHelper.putBoolean("Login", true);
        MainActivity unknownUser = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Something went wrong", dialogMessage());
        assertEquals(0, ((LinearLayout) unknownUser.findViewById(R.id.categories)).getChildCount());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app report no connection on the next start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Check your Internet Connectivity", dialogMessage());
    }
}
