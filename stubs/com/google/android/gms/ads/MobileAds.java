// Stand-in for Google Mobile Ads' MobileAds: hands out a local rewarded video ad that "loads" at
// once and, on show(), plays through all listener callbacks posted on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Each call gives a new ad here, while Google Mobile Ads returns one shared instance.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new LocalRewardedVideoAd();
    }

    private static final class LocalRewardedVideoAd implements RewardedVideoAd {
        private final Handler main = new Handler(Looper.getMainLooper());
        private RewardedVideoAdListener listener;
        private boolean loaded;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            // isLoaded is true at once and loading never fails here, unlike the real network
            // fetch.
            loaded = true;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedVideoAdLoaded();
                    }
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            main.post(new Runnable() {
                @Override
                public void run() {
                    RewardedVideoAdListener l = listener;
                    if (l == null) {
                        return;
                    }
                    l.onRewardedVideoAdOpened();
                    l.onRewardedVideoStarted();
                    l.onRewardedVideoCompleted();
                    l.onRewarded(new RewardItem());
                    l.onRewardedVideoAdClosed();
                }
            });
        }
    }
}
