package com.jalvoro.latestidea;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import backend.ApiServer;

import com.jalvoro.latestidea.fragments.Fragment_Menu;
import com.jalvoro.latestidea.utils.PreferenceHelper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: one stub backend for the whole run, reached through the JVM's proxy
 * setting, and helpers that wait for the app's network callbacks on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        // one server for the JVM, though each Robolectric sandbox loads this class anew
        if (System.getProperty("https.proxyPort") == null) {
            try {
                System.setProperty("https.proxyPort", String.valueOf(TlsProxy.start(ApiServer.start(0).port())));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            System.setProperty("https.proxyHost", "127.0.0.1");
        }
    }

    /** Idles the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) fail("timed out");
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The message of the newest alert dialog, once one shows. */
    public static String dialogMessage() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The fragment shown in MainActivity's container, once it is of the given class. */
    public static <T extends Fragment> T shown(final FragmentActivity activity, final Class<T> type) {
        waitFor(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.container)));
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    /** Sends a form straight to the stub backend, as the app's server would receive it; returns the answer. */
    public static String post(String call, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://backend.example/m4/image-post/api/v1/" + call).openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes("UTF-8"));
            Scanner answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return answer.hasNext() ? answer.next() : "";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a new user on the backend, then logs in through LoginActivity; returns the mobile number. */
    public static String loginNewUser() {
        String mobile = newMobile();
        post("registration", "username=Tester&email=tester@example.com&mobile_no=" + mobile + "&password=secret1&referral_code=");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobilenumber)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> PreferenceHelper.getBoolean("Login", false));
        return mobile;
    }

    /** Logs a new user in and opens the app on the menu. */
    public static MainActivity openMenu() {
        loginNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shown(main, Fragment_Menu.class);
        return main;
    }

    /** The activity that the given one started, passing over Android's permission requests. */
    public static String startedActivity(Activity activity) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) return next.getComponent().getClassName();
        }
        return null;
    }

    /** A new mobile number for each user a test registers. */
    public static String newMobile() {
        return String.valueOf(9000000000L + new Random().nextInt(999999999));
    }
}
