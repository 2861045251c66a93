/* Stand-in for the Sigmob ad SDK's entry point, which is not served: it keeps the options it is started with. */
package com.sigmob.windad;

import android.content.Context;

public class WindAds {

    private static final WindAds INSTANCE = new WindAds();

    private WindAdOptions options;

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public boolean isStarted() {
        return options != null;
    }

    public boolean startWithOptions(Context context, WindAdOptions windAdOptions) {
        options = windAdOptions;
        return true;
    }
}
