/* Stand-in for Google Mobile Ads: the reward for a watched video, with nothing in it. */
package com.google.android.gms.ads.reward;

public class RewardItem {
}
