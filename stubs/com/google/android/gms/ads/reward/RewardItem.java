// Stand-in for Google Mobile Ads' RewardItem: the reward handed to onRewarded (the app reads none of it).
package com.google.android.gms.ads.reward;

public class RewardItem {
}
