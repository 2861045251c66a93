/*
 * Stand-in for the Pangle ad SDK's ad loader, which is not served. It shows no real ad: a request with a
 * code id answers on the main thread with ad objects whose views are plain placeholders and whose
 * events are those of an ad watched to the end, with STAND_IN_ECPM as the ecpm; one without a code id
 * answers an error. Feed ads alternate between a landing-page ad and an app-download ad. A full-screen
 * video reports its load, then that it is cached, and once shown plays to the end and closes.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TTAdNative {

    /** The ecpm that every stand-in ad reports. */
    public static final String STAND_IN_ECPM = "36.5";
    static final int NO_CODE_ID = 40006;

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean hasCode(AdSlot slot) {
        return slot.getCodeId() != null && !slot.getCodeId().isEmpty();
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        MAIN.post(() -> {
            if (!hasCode(slot)) {
                listener.onError(NO_CODE_ID, "code id is empty");
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new FeedAd(i % 2 == 0 ? 3 : 4));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        MAIN.post(() -> {
            if (hasCode(slot)) {
                listener.onNativeExpressAdLoad(Collections.singletonList(new ExpressAd(context)));
            } else {
                listener.onError(NO_CODE_ID, "code id is empty");
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        MAIN.post(() -> {
            if (!hasCode(slot)) {
                listener.onError(NO_CODE_ID, "code id is empty");
                return;
            }
            listener.onRewardVideoAdLoad(new RewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        MAIN.post(() -> {
            if (!hasCode(slot)) {
                listener.onError(NO_CODE_ID, "code id is empty");
                return;
            }
            TTFullScreenVideoAd ad = new FullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    /** A placeholder for an ad's picture: a grey box that says it is an ad. */
    static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.GRAY);
        return view;
    }

    static class FeedAd implements TTFeedAd {
        private final int interactionType;
        private TTAppDownloadListener downloadListener;
        private boolean installed;

        FeedAd(int interactionType) {
            this.interactionType = interactionType;
        }

        @Override
        public String getTitle() {
            return interactionType == 4 ? "试玩应用" : "推荐内容";
        }

        @Override
        public Bitmap getAdLogo() {
            Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
            logo.eraseColor(Color.GRAY);
            return logo;
        }

        @Override
        public int getInteractionType() {
            return interactionType;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
            downloadListener = listener;
            listener.onIdle();
        }

        /**
         * Clicks reach the listener; a creative click on a download ad not yet installed downloads and
         * installs its app, reporting progress on the way.
         */
        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                               AdInteractionListener listener) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
            for (View view : creativeViews) {
                view.setOnClickListener(v -> {
                    listener.onAdCreativeClick(v, this);
                    if (interactionType == 4 && !installed && downloadListener != null) {
                        download();
                    }
                });
            }
            MAIN.post(() -> listener.onAdShow(this));
        }

        private void download() {
            long total = 2048;
            downloadListener.onDownloadActive(total, total / 2, "app.apk", getTitle());
            MAIN.post(() -> {
                downloadListener.onDownloadFinished(total, "app.apk", getTitle());
                installed = true;
                downloadListener.onInstalled("app.apk", getTitle());
            });
        }
    }

    static class ExpressAd implements TTNativeExpressAd {
        private final View view;
        private ExpressAdInteractionListener listener;
        private ExpressVideoAdListener videoListener;

        ExpressAd(Context context) {
            view = placeholder(context);
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
            view.setOnClickListener(v -> listener.onAdClicked(v, 1));
        }

        @Override
        public void render() {
            MAIN.post(() -> {
                if (listener != null) {
                    listener.onRenderSuccess(view, 300, 150);
                    listener.onAdShow(view, 1);
                }
                if (videoListener != null) {
                    // A video watched to the end.
                    videoListener.onVideoLoad();
                    videoListener.onVideoAdStartPlay();
                    videoListener.onProgressUpdate(15000, 15000);
                    videoListener.onVideoAdComplete();
                }
            });
        }

        @Override
        public void setVideoAdListener(ExpressVideoAdListener videoListener) {
            this.videoListener = videoListener;
        }

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        public void destroy() {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    static class RewardVideoAd implements TTRewardVideoAd {
        private RewardAdInteractionListener listener;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        /** Plays to the end: show, complete, reward verified, then close. */
        @Override
        public void showRewardVideoAd(Activity activity) {
            MAIN.post(() -> {
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, "reward", 0, "");
                listener.onAdClose();
            });
        }

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return Collections.singletonMap("price", STAND_IN_ECPM);
        }
    }

    static class FullScreenVideoAd implements TTFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        /**
         * Plays to the end: show, complete, then close. The events come on the main thread after the
         * call, so a listener set right after showing hears them.
         */
        @Override
        public void showFullScreenVideoAd(Activity activity) {
            MAIN.post(() -> {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoComplete();
                    listener.onAdClose();
                }
            });
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
            showFullScreenVideoAd(activity);
        }
    }
}
