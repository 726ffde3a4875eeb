/*
 * Entry screen that sends users with no stored login flag to the login screen. Otherwise it shows
 * the menu fragment in the container and publishes the fragment manager and current fragment as
 * static fields, which other screens use to swap fragments.
 */
package com.jalvoro.latestidea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.jalvoro.latestidea.fragments.Fragment_Menu;
import com.jalvoro.latestidea.utils.Constants;
import com.jalvoro.latestidea.utils.PreferenceHelper;

public class MainActivity extends AppCompatActivity {
    /**
     * Set here and reassigned by the fragments each time they replace the container's content
     * through it.
     */
    public static FragmentManager fragmentManager;
    public static Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag defaults to false, so an install with nothing stored goes to login. Returning
        // stops before the layout is inflated.
        if (!PreferenceHelper.getBoolean(Constants.IS_LOGIN, false)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        fragmentManager = getSupportFragmentManager();
        fragment = new Fragment_Menu();
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Delegates to the login screen's check, so callers here need not reference that class.
     */
    public static boolean isInternetAvailable(Context context) {
        return LoginActivity.isInternetAvailable(context);
    }
}
