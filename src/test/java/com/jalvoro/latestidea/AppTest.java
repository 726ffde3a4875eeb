package com.jalvoro.latestidea;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import backend.ApiServer;

import com.jalvoro.latestidea.utils.PreferenceHelper;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Random;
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
        if (System.getProperty("http.proxyPort") == null) {
            try {
                System.setProperty("http.proxyPort", String.valueOf(ApiServer.start(0).port()));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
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

    /** The message of the newest dialog, once one shows. */
    public static String dialogMessage() {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The fragment shown in MainActivity's container, once it is of the given class. */
    public static <T extends Fragment> T shown(final FragmentActivity activity, final Class<T> type) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.container));
            }
        });
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    /** A new mobile number for each user a test registers. */
    public static String newMobile() {
        return String.valueOf(9000000000L + new Random().nextInt(999999999));
    }
}
