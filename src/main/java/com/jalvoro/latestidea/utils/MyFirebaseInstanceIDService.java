/*
 * Firebase calls this when the instance ID token changes. It fetches the current token and writes
 * it to the debug log, and nothing here stores or sends the token.
 */
package com.jalvoro.latestidea.utils;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService
{
    public static final String TAG="MyFirebaseInstanceIDService";

    public MyFirebaseInstanceIDService() {
        super();
    }

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String token= FirebaseInstanceId.getInstance().getToken();
        Log.d("new token",token);

    }
}
