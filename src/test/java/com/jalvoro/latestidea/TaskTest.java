/*
 * Covers the Task screen and its three earning options (install, impression and video) for a new
 * user logged in by openMenu. Tests steer the screen through preferences: flags sets the enable
 * values read when the Task screen opens, and today_ and total_ counts decide whether an option is
 * still open. claim opens an option screen, waits for its description from the backend, claims,
 * and returns the dialog shown back on the Task screen. Balances follow from a start of 50 coins:
 * video adds 5 (55), impression 2 (52) and install 10 (60).
 */
package com.jalvoro.latestidea;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.jalvoro.latestidea.fragments.Fragment_GoogleappInstalled;
import com.jalvoro.latestidea.fragments.Fragment_Impression;
import com.jalvoro.latestidea.fragments.Fragment_Menu;
import com.jalvoro.latestidea.fragments.Fragment_Task;
import com.jalvoro.latestidea.fragments.Fragment_VideoAd;
import com.jalvoro.latestidea.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TaskTest extends AppTest {

    static Fragment_Task openTask(MainActivity main) {
        // The menu's Task button replaces the menu with the Task screen.
        shown(main, Fragment_Menu.class).getView().findViewById(R.id.task).performClick();
        return shown(main, Fragment_Task.class);
    }

    static void flags(String install, String impression, String video) {
        // "1" hides an option on the Task screen and "0" shows it, as
        // taskScreenHidesTheOptionsFlaggedDone checks.
        PreferenceHelper.putString("isadclickenable", install);
        PreferenceHelper.putString("isimpressionenable", impression);
        PreferenceHelper.putString("isvideoenable", video);
    }

    static int visibility(Fragment_Task task, int id) {
        return task.getView().findViewById(id).getVisibility();
    }

    /** Opens a task from the Task screen, waits for its description, claims; returns the message shown. */
    static String claim(MainActivity main, int option, Class<? extends Fragment_Impression> type, String desc) {
        openTask(main).getView().findViewById(option).performClick();
        View screen = shown(main, type).getView();
        // Claiming waits for the description, so the screen has finished loading before its button
        // is pressed.
        waitFor(() -> ((TextView) screen.findViewById(R.id.todaysoffer)).getText().toString().equals(desc));
        // Every option screen's claim button has the id video.
        screen.findViewById(R.id.video).performClick();
        shown(main, Fragment_Task.class);
        return dialogMessage();
    }

    @Test
    public void taskScreenHidesTheOptionsFlaggedDone() {
        MainActivity main = openMenu();
        flags("1", "1", "0");
        Fragment_Task task = openTask(main);
        assertEquals(View.GONE, visibility(task, R.id.install));
        assertEquals(View.GONE, visibility(task, R.id.impression));
        assertEquals(View.VISIBLE, visibility(task, R.id.video));
        // Going back to the menu means openTask builds a new Task screen that reads the changed
        // flags.
        task.onBackPressed();
        flags("0", "0", "1");
        task = openTask(main);
        assertEquals(View.VISIBLE, visibility(task, R.id.install));
        assertEquals(View.VISIBLE, visibility(task, R.id.impression));
        assertEquals(View.GONE, visibility(task, R.id.video));
    }

    @Test
    public void optionDoneForTodayShowsTheDialogInsteadOfTheTask() {
        MainActivity main = openMenu();
        String[][] counts = {{"click", "" + R.id.install}, {"impression", "" + R.id.impression}, {"video", "" + R.id.video}};
        Fragment_Task task = openTask(main);
        for (String[] c : counts) {
            // Copying total_ into today_ makes the day's count equal to its limit, so the option
            // refuses to open.
            PreferenceHelper.putString("today_" + c[0], PreferenceHelper.getString("total_" + c[0], ""));
            task.getView().findViewById(Integer.parseInt(c[1])).performClick();
            // c[0] is the assertion message, naming the option that failed.
            assertEquals(c[0], "Your tasks for today is over for this option", dialogMessage());
            ShadowDialog.getLatestDialog().dismiss();
            // The same Task screen instance stays, so no option screen was opened.
            assertTrue(shown(main, Fragment_Task.class) == task);
        }
    }

    @Test
    public void videoTaskCreditsTheCoinsAfterTheFullVideo() {
        MainActivity main = openMenu();
        openTask(main).getView().findViewById(R.id.video).performClick();
        View screen = shown(main, Fragment_VideoAd.class).getView();
        waitFor(() -> ((TextView) screen.findViewById(R.id.todaysoffer)).getText().toString().equals("Watch a full video to earn coins."));
        screen.findViewById(R.id.video).performClick();
        // The video claim first asks for permission; the positive button accepts.
        AlertDialog permission = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your permission required!", ((TextView) permission.findViewById(R.id.alertTitle)).getText().toString());
        permission.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shown(main, Fragment_Task.class);
        assertEquals("You earned 5 coins", dialogMessage());
        // 50 + 5 = 55; one video today, and the flag stays "0" because the day's limit is not
        // reached.
        assertEquals("55", PreferenceHelper.getString("balance", ""));
        assertEquals("1", PreferenceHelper.getString("today_video", ""));
        assertEquals("0", PreferenceHelper.getString("isvideoenable", ""));
    }

    @Test
    public void videoCoinsAreKeptWhenTheScreenIsLeftBeforeTheAnswer() {
        MainActivity main = openMenu();
        openTask(main).getView().findViewById(R.id.video).performClick();
        // the full video ends and the screen is left before the coins' answer
        shown(main, Fragment_VideoAd.class).onRewardedVideoCompleted();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment_Menu()).commitNow();
        waitFor(() -> "55".equals(PreferenceHelper.getString("balance", "")));
        assertEquals("1", PreferenceHelper.getString("today_video", ""));
    }

    @Test
    public void impressionTaskCreditsTheCoins() {
        MainActivity main = openMenu();
        assertEquals("You earned 2 coins", claim(main, R.id.impression, Fragment_Impression.class, "Complete today's tasks to earn coins."));
        assertEquals("52", PreferenceHelper.getString("balance", ""));
        assertEquals("1", PreferenceHelper.getString("today_impression", ""));
        assertEquals("0", PreferenceHelper.getString("isimpressionenable", ""));
    }

    @Test
    public void installTaskCreditsTheCoins() {
        MainActivity main = openMenu();
        assertEquals("You earned 10 coins", claim(main, R.id.install, Fragment_GoogleappInstalled.class, "Complete today's tasks to earn coins."));
        assertEquals("60", PreferenceHelper.getString("balance", ""));
        assertEquals("1", PreferenceHelper.getString("today_click", ""));
        assertEquals("0", PreferenceHelper.getString("isadclickenable", ""));
    }

    @Test
    public void lastClaimOfTheDayHidesTheOptionAndFurtherClaimsAreRefused() {
        MainActivity main = openMenu();
        String form = "user_id=" + PreferenceHelper.getString("id", "") + "&type=Impression&click_status=1";
        // Four impressions are claimed straight on the backend, so the app's claim is the fifth:
        // 50 + 5 × 2 = 60, today_impression becomes "5", and the flag "1" hides the option.
        for (int i = 0; i < 4; i++) post("impression", form);
        assertEquals("You earned 2 coins", claim(main, R.id.impression, Fragment_Impression.class, "Complete today's tasks to earn coins."));
        assertEquals("60", PreferenceHelper.getString("balance", ""));
        assertEquals("5", PreferenceHelper.getString("today_impression", ""));
        assertEquals("1", PreferenceHelper.getString("isimpressionenable", ""));
        assertEquals(View.GONE, visibility(shown(main, Fragment_Task.class), R.id.impression));

        // a claim from a screen opened before the limit was reached
        MainActivity.fragmentManager.beginTransaction().replace(R.id.container, new Fragment_Impression()).commit();
        View screen = shown(main, Fragment_Impression.class).getView();
        waitFor(() -> ((TextView) screen.findViewById(R.id.todaysoffer)).getText().length() > 0);
        screen.findViewById(R.id.video).performClick();
        shown(main, Fragment_Task.class);
        // The backend refuses the claim past the limit, and the balance stays at 60.
        assertEquals("Your tasks for today is over", dialogMessage());
        assertEquals("60", PreferenceHelper.getString("balance", ""));
    }
}
