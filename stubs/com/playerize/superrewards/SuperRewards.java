// Stand-in for the SuperRewards offer-wall SDK (only the members this app calls). No network.
package com.playerize.superrewards;

import android.app.Activity;
import android.content.res.Resources;

/** There is no offer wall here: showOffers opens nothing. */
public class SuperRewards {
    public SuperRewards(Resources resources, String appId) {
    }

    public void showOffers(Activity activity, String hash, String userId) {
    }
}
