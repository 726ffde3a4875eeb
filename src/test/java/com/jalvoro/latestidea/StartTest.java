/*
 * Checks both launcher starts: without the stored login flag, MainActivity starts LoginActivity
 * and finishes; with the flag set, it shows the menu fragment.
 */
package com.jalvoro.latestidea;

import android.content.Intent;

import com.jalvoro.latestidea.fragments.Fragment_Menu;
import com.jalvoro.latestidea.utils.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void withoutLoginTheLauncherOpensLogin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first activity started is the login screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggedInTheLauncherShowsTheMenu() {
        // Only the flag is set and no user is registered, which is enough for the menu to show.
        PreferenceHelper.putBoolean("Login", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shown(activity, Fragment_Menu.class);
    }
}
