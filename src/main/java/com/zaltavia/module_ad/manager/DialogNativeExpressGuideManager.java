package com.zaltavia.module_ad.manager;

import android.app.Activity;

/**
 * The template ad of a page's own ad slot, which the page hands as one container for all four: it
 * loads and reports as DialogNativeExpressManager does. The listener types are named again here
 * because Kotlin does not see a Java superclass's nested types through a subclass's name.
 */
public class DialogNativeExpressGuideManager extends DialogNativeExpressManager {

    public interface LoadListener extends DialogNativeExpressManager.LoadListener {
    }

    public interface AdListener extends DialogNativeExpressManager.AdListener {
    }

    public interface Callback extends DialogNativeExpressManager.Callback {
    }

    public DialogNativeExpressGuideManager(Activity activity) {
        super(activity);
    }
}
