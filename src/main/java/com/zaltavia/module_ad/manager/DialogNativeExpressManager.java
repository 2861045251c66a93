/*
 * Loads one template ad into a dialog, trying Pangle first and falling back to GDT. loadAd asks
 * the Pangle SDK for one express ad; when the SDK manager is absent, the request errors or no ad
 * comes back, control passes to loadGdt, which requests one GDT unified native ad. Whichever
 * platform loads first reports its slot id to the load listener, then puts its view in its own
 * container and makes the outer layout visible before telling the result listener. The three
 * listener fields are shared by both paths and by the inner CsjRender and GdtEvents, which forward
 * later render and event reports; csjAd is held so that dismiss can destroy it.
 */
package com.zaltavia.module_ad.manager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.zaltavia.ad.core.config.AdPlacementConfig;

import java.util.Collections;
import java.util.List;

import app.ads.init.AdSdkInitializer;

/**
 * Shows one template ad in a dialog's containers: a Pangle template ad in the Pangle pair, or when
 * Pangle has none, a GDT ad in the other pair. The load listener hears the slot that loaded; the
 * result listener hears which platform showed, or that none did; the event callback hears what the
 * shown ad reports afterwards (shown, clicked, a GDT app ad's status or error).
 */
public class DialogNativeExpressManager {

    /**
     * Hears the slot id of the ad that loaded. LoadListener and LoadCallback add nothing, so any
     * of the three can be passed to the three load setters.
     */
    public interface OnLoadListener {
        void onLoad(String ad_id);
    }

    public interface LoadListener extends OnLoadListener {
    }

    public interface LoadCallback extends OnLoadListener {
    }

    /**
     * onCsjSuccess hands over the rendered Pangle ad; fail comes from GDT having no ad or from a
     * Pangle render failing. The sub-interfaces below add no methods, so each fits every
     * AdListener setter.
     */
    public interface AdListener {
        void onGdtSuccess();

        void onCsjSuccess(TTNativeExpressAd ad);

        void fail();
    }

    public interface AdLoadCallback extends AdListener {
    }

    public interface AdResultListener extends AdListener {
    }

    public interface Callback extends AdListener {
    }

    public interface ExpressAdListener extends AdListener {
    }

    public interface ExpressCallback extends AdListener {
    }

    public interface ExpressListener extends AdListener {
    }

    public interface ResultListener extends AdListener {
    }

    public interface OnResultListener extends AdListener {
    }

    /**
     * Receives short text such as "csj shown" or "gdt error" followed by a code and a message from
     * the shown ad's listeners.
     */
    public interface EventCallback {
        void onEvent(String msg);
    }

    private final Activity activity;
    /**
     * Shared by setLoadListener, setOnLoadListener and setLoadCallback; each call replaces the
     * last, so only one listener is heard.
     */
    private OnLoadListener loadListener;
    /**
     * Shared in the same way by the eight setters that take an AdListener, setRewardListener
     * included.
     */
    private AdListener resultListener;
    private EventCallback eventCallback;
    /**
     * The Pangle ad from the latest Pangle load; null before one and after dismiss.
     */
    private TTNativeExpressAd csjAd;

    public DialogNativeExpressManager(Activity activity) {
        this.activity = activity;
    }

    public void setLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    public void setLoadCallback(OnLoadListener listener) {
        loadListener = listener;
    }

    public void setAdListener(AdListener listener) {
        resultListener = listener;
    }

    public void setListener(AdListener listener) {
        resultListener = listener;
    }

    public void setCallback(AdListener listener) {
        resultListener = listener;
    }

    public void setAdLoadCallback(AdListener listener) {
        resultListener = listener;
    }

    public void setExpressCallback(AdListener listener) {
        resultListener = listener;
    }

    public void setExpressListener(AdListener listener) {
        resultListener = listener;
    }

    public void setResultListener(AdListener listener) {
        resultListener = listener;
    }

    public void setEventCallback(EventCallback callback) {
        eventCallback = callback;
    }

    public void setRewardListener(AdListener listener) {
        resultListener = listener;
    }

    public void loadAd(FrameLayout flLayout, FrameLayout flContainer, FrameLayout flLayoutCsj, FrameLayout flContainerCsj) {
        // Without a Pangle manager, GDT is tried at once and the Pangle containers are left
        // untouched.
        TTAdManager manager = AdSdkInitializer.INSTANCE.getAdManager();
        if (manager == null) {
            loadGdt(flLayout, flContainer);
            return;
        }
        // Read at load time so that the same id can later be passed to onLoad.
        String slot = AdPlacementConfig.getAdvertId();
        manager.createAdNative(activity).loadNativeExpressAd(new AdSlot.Builder().setCodeId(slot).setAdCount(1).build(),
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // A Pangle error is not passed to the result listener; GDT is tried
                        // instead, and only a GDT failure reaches fail().
                        loadGdt(flLayout, flContainer);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // An empty result is treated like an error and falls back to GDT.
                        if (ads.isEmpty()) {
                            loadGdt(flLayout, flContainer);
                            return;
                        }
                        // Only the first ad is used. The load listener hears the slot before
                        // rendering, so onLoad can arrive even when the render later fails.
                        csjAd = ads.get(0);
                        notifyLoad(slot);
                        // The interaction listener is attached before render() so that the render
                        // result reaches CsjRender.
                        csjAd.setExpressInteractionListener(new CsjRender(flLayoutCsj, flContainerCsj, csjAd));
                        csjAd.render();
                    }
                });
    }

    /**
     * load, show, showAd, loadAndShow and loadNativeExpress all just call loadAd with the same
     * four containers.
     */
    public void load(FrameLayout flLayout, FrameLayout flContainer, FrameLayout flLayoutCsj, FrameLayout flContainerCsj) {
        loadAd(flLayout, flContainer, flLayoutCsj, flContainerCsj);
    }

    public void show(FrameLayout flLayout, FrameLayout flContainer, FrameLayout flLayoutCsj, FrameLayout flContainerCsj) {
        loadAd(flLayout, flContainer, flLayoutCsj, flContainerCsj);
    }

    public void showAd(FrameLayout flLayout, FrameLayout flContainer, FrameLayout flLayoutCsj, FrameLayout flContainerCsj) {
        loadAd(flLayout, flContainer, flLayoutCsj, flContainerCsj);
    }

    public void loadAndShow(FrameLayout flLayout, FrameLayout flContainer, FrameLayout flLayoutCsj, FrameLayout flContainerCsj) {
        loadAd(flLayout, flContainer, flLayoutCsj, flContainerCsj);
    }

    public void loadNativeExpress(FrameLayout flLayout, FrameLayout flContainer, FrameLayout flLayoutCsj, FrameLayout flContainerCsj) {
        loadAd(flLayout, flContainer, flLayoutCsj, flContainerCsj);
    }

    /** Takes the Pangle ad off its container. */
    public void dismiss() {
        // Clearing the field after destroy makes a second call do nothing.
        if (csjAd != null) {
            csjAd.destroy();
            csjAd = null;
        }
    }

    /**
     * cancel and destroy behave exactly like dismiss.
     */
    public void cancel() {
        dismiss();
    }

    public void destroy() {
        dismiss();
    }

    private void notifyLoad(String slot) {
        if (loadListener != null) {
            loadListener.onLoad(slot);
        }
    }

    private void loadGdt(FrameLayout flLayout, FrameLayout flContainer) {
        // Read on each call; this id is what onLoad receives when GDT succeeds.
        String placement = AdPlacementConfig.gdtNativeId();
        new NativeUnifiedAD(activity, placement, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                // An empty list reports fail() and leaves the GDT containers unchanged.
                if (ads.isEmpty()) {
                    fail();
                    return;
                }
                notifyLoad(placement);
                NativeAdContainer container = new NativeAdContainer(activity);
                // Whatever flContainer held is replaced by a fresh NativeAdContainer, which
                // becomes the ad's view and its only clickable view.
                flContainer.removeAllViews();
                flContainer.addView(container);
                NativeUnifiedADData ad = ads.get(0);
                // The event listener is set before binding, so exposure and click reports reach
                // GdtEvents.
                ad.setNativeAdEventListener(new GdtEvents(ad));
                ad.bindAdToView(activity, container, null, Collections.singletonList(container));
                // The layout is shown only after the ad is bound, and before onGdtSuccess.
                flLayout.setVisibility(View.VISIBLE);
                if (resultListener != null) {
                    resultListener.onGdtSuccess();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // The AdError is not passed on; the result listener hears only fail().
                fail();
            }
        }).loadData(1);
    }

    private void event(String msg) {
        if (eventCallback != null) {
            eventCallback.onEvent(msg);
        }
    }

    private void fail() {
        if (resultListener != null) {
            resultListener.fail();
        }
    }

    /**
     * Holds the Pangle container pair and the ad being rendered. On success it swaps the rendered
     * view into the container and reports the ad; show and click reports go to the event callback.
     */
    private class CsjRender implements TTNativeExpressAd.ExpressAdInteractionListener {
        private final FrameLayout layout;
        private final FrameLayout container;
        private final TTNativeExpressAd ad;

        CsjRender(FrameLayout layout, FrameLayout container, TTNativeExpressAd ad) {
            this.layout = layout;
            this.container = container;
            this.ad = ad;
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            // Cleared first so that the container holds only the rendered view.
            container.removeAllViews();
            container.addView(view);
            layout.setVisibility(View.VISIBLE);
            if (resultListener != null) {
                resultListener.onCsjSuccess(ad);
            }
        }

        @Override
        public void onRenderFail(View view, String message, int code) {
            // No GDT fallback happens here; a render failure ends at fail().
            fail();
        }

        @Override
        public void onAdClicked(View view, int type) {
            event("csj clicked");
        }

        @Override
        public void onAdShow(View view, int type) {
            event("csj shown");
        }
    }

    /**
     * Forwards GDT reports as text, keeping the ad so a status change can include its app status.
     */
    private class GdtEvents implements NativeADEventListener {
        private final NativeUnifiedADData ad;

        GdtEvents(NativeUnifiedADData ad) {
            this.ad = ad;
        }

        @Override
        public void onADExposed() {
            event("gdt shown");
        }

        @Override
        public void onADClicked() {
            event("gdt clicked");
        }

        @Override
        public void onADError(AdError error) {
            event("gdt error " + error.getErrorCode() + " " + error.getErrorMsg());
        }

        @Override
        public void onADStatusChanged() {
            // The app status is appended as returned, for example "gdt status " followed by that
            // value.
            event("gdt status " + ad.getAppStatus());
        }
    }
}
