/*
 * Runs a scratch-card screen as a fragment whose view model supplies the card data and takes each
 * finished game. A game-value load fills the labels and builds a new card. Revealing it leads to a
 * reward video, a full-screen video or a skin-reward request, and each of these ends in
 * submitGameOver. The game-over result updates the balance, may load express ads, and starts a
 * coin-fly animation whose end loads the next game value. The callbacks share gameValue,
 * doubleEnabled, showAd, reward and dialog, and gameValue must arrive before the first reveal.
 */
package com.zaltavia.module_ggl.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zaltavia.frame.api.CommonService;
import com.zaltavia.frame.api.RetrofitManager;
import com.zaltavia.frame.api.bean.SkinAwardConfigData;
import com.zaltavia.frame.api.dto.BusDataDTO;
import com.zaltavia.frame.api.dto.RespDTO;
import com.zaltavia.frame.api.http.RxAdapter;
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment;
import com.zaltavia.module_ad.manager.DialogNativeExpressGuideManager;
import com.zaltavia.module_ad.manager.DialogNativeExpressManager;
import com.zaltavia.module_ggl.R;
import com.zaltavia.module_ggl.data.GameOverResult;
import com.zaltavia.module_ggl.data.GameValueResult;
import com.zaltavia.module_ggl.data.ScratchCardIcon;
import com.zaltavia.module_ggl.data.ScratchIconManager;
import com.zaltavia.module_ggl.databinding.GglFragmentBinding;
import com.zaltavia.module_ggl.mvvm.factory.GglModelFactory;
import com.zaltavia.module_ggl.mvvm.viewmodel.GglViewModel;
import com.zaltavia.module_ggl.view.CoinFlyFrameLayout;
import com.zaltavia.module_ggl.view.NewScratchView;
import com.zaltavia.utils.ActivityUtil;
import com.zaltavia.utils.DensityUtils;
import com.zaltavia.utils.DoubleClick;
import com.zaltavia.utils.ErrorRateUtils;
import com.zaltavia.utils.GsonUtil;
import com.zaltavia.utils.ReplaceLetterUtils;
import com.zaltavia.utils.bean.AdConfig2Data;
import com.zaltavia.utils.coder.MD5Coder;
import com.zaltavia.utils.sp.SPUtils;
import com.zaltavia.view.dialog.DoubleAccountDialog3_1;
import com.zaltavia.view.dialog.DoubleAccountNewDialog;
import com.zaltavia.view.dialog.LoadingDialog;

import app.build.base.core.ad.AdShowHelper;
import com.zaltavia.frame.common.manager.ActivityManager;
import app.route.ActivityLauncher;
import com.zaltavia.frame.api.observer.BaseObserver;
import app.build.base.core.report.AdStatReporter;
import app.common.game.ModuleIds;
import app.common.game.ad.ecpm.EcpmHelper;
import app.common.game.ad.ecpm.EcpmListener;
import app.common.game.util.TypefaceHelper;
import app.modules.reward.util.money.MoneyFormatter;
import app.build.ad.dialog.ExpressAdHelper;
import app.common.ads.reward.RewardVideoHelper;
import app.ads.init.AdSdkInitializer;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The fields hold the current card and the flags that the reveal, dialog and ad callbacks pass to
 * each other between asynchronous steps.
 */
public class GglFragment extends BaseMvvmFragment<GglFragmentBinding, GglViewModel> {

    /**
     * Set from each game-over result and handed to ExpressAdHelper.load with showAd.
     */
    private String reward;
    /**
     * When true, onGameOverLoaded loads express ads before the coins fly. Reveals, double clicks
     * and error-rate clicks set it to true. Only clickAcquire sets it to false.
     */
    private Boolean doubleEnabled = true;
    /**
     * Starts false and changes only when a skin-reward config arrives, so results that come from
     * the video paths reuse the last stored value.
     */
    private Boolean showAd = false;
    /**
     * Null until the first onGameValueLoaded. The card is only built in refreshBalanceViews after
     * this is set, so the reveal and reward callbacks can read it.
     */
    public GameValueResult.BusData gameValue;
    /**
     * Holds the double-account dialog so that onReward can cancel it once the video grants its
     * reward.
     */
    public AlertDialog dialog = null;
    /**
     * Arguments key read in initView to decide whether the back button shows.
     */
    public static String showBackKey = "show_back";

    /**
     * Posts the signed request parameters to the skin-reward endpoint and branches on the addition
     * type. Type 0 submits at once with ecpm 0. Type 1 first loads an ecpm value. Any other type
     * submits nothing.
     */
    private void requestSkinReward() {
        String param = RetrofitManager.getInstance().getParams(null);
        // The signature covers the parameter string followed by its length. A 10-character param,
        // for example, is encoded as param + "10".
        String sha1 = MD5Coder.encode(param + param.length());
        RequestBody body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), param);
        CommonService service = RetrofitManager.getInstance().getmRetrofit().create(CommonService.class);
        // Only onNext is overridden here, so a failed request leaves the card revealed with no
        // result submitted from this method.
        service.getSkinRewardConfig(sha1, body).compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(new BaseObserver<RespDTO<BusDataDTO<SkinAwardConfigData>>>() {
                    @Override
                    public void onNext(RespDTO<BusDataDTO<SkinAwardConfigData>> respDTOBaseReq) {
                        SkinAwardConfigData configData = respDTOBaseReq.data.busData;
                        // Stored for the express-ad load in onGameOverLoaded, which follows the
                        // submit below.
                        showAd = configData.getShow_ad();
                        if (configData.getAddition().getType() == 0) {
                            doubleEnabled = true;
                            viewModel.submitGameOver(1, 1, 0);
                        } else if (configData.getAddition().getType() == 1) {
                            EcpmHelper.loadEcpm(requireContext(), configData.getShow_ad(), new EcpmListener() {
                                @Override
                                public void getEcpm(@NotNull String ecpm) {
                                    doubleEnabled = true;
                                    // The ecpm arrives as text and is truncated by intValue.
                                    // "12.7" is submitted as 12.
                                    Double v = Double.parseDouble(ecpm);
                                    viewModel.submitGameOver(1, 1, v.intValue());
                                }

                                @Override
                                public void close() {
                                    // Closing without an ecpm submits nothing and reloads the game
                                    // value, which builds a fresh card.
                                    viewModel.loadGameValue();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Fills the labels from gameValue and builds a fresh card, then hides the loading view. Every
     * game-value load therefore resets the card.
     */
    private void refreshBalanceViews() {
        // The no-cards overlay covers the screen once the balance count reaches 0 or below.
        binding.noCardsView.setVisibility(gameValue.getBalance_count() > 0 ? View.GONE : View.VISIBLE);
        binding.tvFreeCards.setText(String.format(getString(R.string.money_sdk_free_cards), gameValue.getBalance_count()));
        binding.tvContent.setText(gameValue.getContent());
        binding.tvBalance.setText(gameValue.getAccount_balance());
        // The number of matching icons depends on the game id, e.g. id 1 asks for 3 icons; ids of 4 and
        // more get 1, as 0 matching icons makes no card.
        int randomIconCount = Math.max(1, 4 - gameValue.getId());
        List<ScratchCardIcon> randomIcons = ScratchIconManager.INSTANCE.getRandomIcons(randomIconCount);
        // Fails fast with a NullPointerException, before any card is built, if the icon manager
        // returns null.
        Objects.requireNonNull(randomIcons);
        // Each load picks a new random cover. The chained setters configure the card and load()
        // builds it.
        binding.ninePalace.setIcons(randomIcons)
                .setIsReward(true)
                .setCover(ScratchIconManager.INSTANCE.getRandomCoverResId())
                .setMaxAmout(Float.parseFloat(MoneyFormatter.format(5)))
                .load();
        // The loading view is hidden only after the card has been set up, so it stays up if any
        // step above throws.
        binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * Finishes the host activity only while ActivityUtil reports it as usable.
     */
    private void onBackClick(View v) {
        if (ActivityUtil.isAvailable(getActivity())) {
            getActivity().finish();
        }
    }

    /**
     * LiveData observer for game values. It keeps the data for the later reward and dialog
     * callbacks.
     */
    private void onGameValueLoaded(GameValueResult.BusData data) {
        gameValue = data;
        refreshBalanceViews();
    }

    /**
     * The labels come from the result itself, because gameValue still holds the pre-game numbers
     * until the next load. Both branches start the coin fly, and its end triggers that next load.
     */
    private void onGameOverLoaded(GameOverResult.BusData data) {
        reward = data.getReward();
        binding.tvFreeCards.setText(String.format(getString(R.string.money_sdk_free_cards), data.getBalance_count()));
        binding.tvBalance.setText(data.getAccount_balance());
        binding.noCardsView.setVisibility(data.getBalance_count() > 0 ? View.GONE : View.VISIBLE);
        if (doubleEnabled) {
            // The express ad is loaded only on the doubleEnabled path, using the stored reward and
            // showAd.
            ExpressAdHelper.load(requireContext(), reward, showAd, new ExpressAdHelper.NativeExpressListener() {
                @Override
                public void complete() {
                }

                @Override
                public void showNativeExpress(@NotNull FrameLayout guidelly, @NotNull FrameLayout bandingLly, @NotNull FrameLayout exitLly, @NotNull FrameLayout fullLly) {
                    showNativeExpressAds(guidelly, bandingLly, exitLly, fullLly);
                }
            });
            startCoinFly();
        } else {
            startCoinFly();
        }
    }

    /**
     * Sets no arguments, so getArguments is null in initView and the back button stays hidden.
     */
    public static GglFragment newInstance() {
        GglFragment fragment = new GglFragment();
        return fragment;
    }

    /**
     * The flag is unboxed by putBoolean, so a null showBack throws before the fragment is
     * returned.
     */
    public static GglFragment newInstanceWithShowBack(Boolean showBack) {
        GglFragment fragment = new GglFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(showBackKey, showBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the cached ad config, picks the code of the style with id "32", and loads a
     * full-screen video with that code. If the stored value is null, no ad is loaded and no result
     * is submitted.
     */
    private void loadFullScreenVideo(int multiple) {
        String adData = SPUtils.getInstance().get("short_video_interaction", "");
        String codeId = "";
        if (adData != null) {
            AdConfig2Data.BusData busData2 = GsonUtil.GsonToBean(adData, AdConfig2Data.BusData.class);
            // The default "" parses to no config: no styles then, and the ad answers its empty slot.
            List<AdConfig2Data.Style> list = busData2 == null ? null : busData2.getStyles();
            if (list != null) {
                // The loop does not stop at a match, so when several styles have id "32" the last
                // one supplies the code. It takes that style's first ad.
                for (int i = 0; i < list.size(); i++) {
                    if ("32".equals(list.get(i).getStyle_id())) {
                        codeId = list.get(i).getAds().get(0).getCode();
                    }
                }
            }
            // A new ad loader is created for each call from the fragment's context.
            TTAdNative mTTAdNative = AdSdkInitializer.INSTANCE.getAdManager().createAdNative(getContext());
            AdSlot slot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(200, 300) //期望模板广告view的size
                    .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .build();
            // The video is shown from the cached callback, not from onFullScreenVideoAdLoad.
            mTTAdNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // A load error still finishes the game with multiplier 1, so the card does not
                    // stay revealed without a result.
                    viewModel.submitGameOver(1, 1, 0);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

                }

                @Override
                public void onFullScreenVideoCached() {

                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    // The video is shown in whichever activity is current, and the interaction
                    // listener is attached after the show call.
                    if (ad != null) {
                        ad.showFullScreenVideoAd(ActivityManager.getInstance().getCurrentActivity(), TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onAdVideoBarClick() {

                            }

                            @Override
                            public void onAdClose() {
                                // Closing the video submits the game with multiplier 1, the same
                                // result as a load error.
                                viewModel.submitGameOver(1, 1, 0);
                            }

                            @Override
                            public void onVideoComplete() {

                            }

                            @Override
                            public void onSkippedVideo() {
                            }
                        });
                    }
                }
            });
        }

    }

    /**
     * Builds a reward-video helper for the host activity and loads it with the given multiple.
     * Show callbacks dismiss the loading dialog. Success callbacks report their own id, "1" to
     * "4", and submit the game. Failure may offer the double-account dialog.
     */
    private void loadRewardVideo(int multiple) {
        RewardVideoHelper helper = new RewardVideoHelper(getActivity());
        helper.setReportListener(scene -> AdStatReporter.reportEvent(scene, 1));
        helper.setRewardCallback(new RewardVideoHelper.RewardCallback() {
            @Override
            public void onCsjShow() {
                LoadingDialog.cancel();
                AdShowHelper.onAdShown();
            }

            @Override
            public void onCsjSuccess() {
                AdStatReporter.reportRewardSuccess("1", 1);
                // The multiplier comes from gameValue, not from the multiple argument. With a
                // gameValue multiple of 2 this submits (2, 1, 0).
                viewModel.submitGameOver(gameValue.getMultiple(), 1, 0);
            }

            @Override
            public void onGdtSuccess() {
                AdStatReporter.reportRewardSuccess("2", 1);
                viewModel.submitGameOver(gameValue.getMultiple(), 1, 0);
            }

            @Override
            public void onSigmobSuccess() {
                AdStatReporter.reportRewardSuccess("3", 1);
                viewModel.submitGameOver(gameValue.getMultiple(), 1, 0);
            }

            @Override
            public void onRsSuccess() {
                AdStatReporter.reportRewardSuccess("4", 1);
                viewModel.submitGameOver(gameValue.getMultiple(), 1, 0);
            }

            @Override
            public void onGdtShow() {
                LoadingDialog.cancel();
                AdShowHelper.onAdShown();
            }

            @Override
            public void onSigmobShow() {
                LoadingDialog.cancel();
                AdShowHelper.onAdShown();
            }

            @Override
            public void onRsShow() {
                LoadingDialog.cancel();
                AdShowHelper.onAdShown();
            }

            @Override
            public void onReward() {
                // Cancels the double-account dialog only if one was shown earlier.
                if (dialog != null)
                    dialog.cancel();
            }

            @Override
            public void fail() {
                LoadingDialog.cancel();
                // The dialog is offered only when isFastClick returns true. Otherwise the failure
                // just drops the loading dialog.
                if (!DoubleClick.isFastClick()) {
                    return;
                }
                initGuideExpress();
                // Reloads the guide ad into adContainer and then offers the double-account dialog
                // with the current game's coin flag, amount, multiple and error rate.
                showDoubleAccountDialog(getActivity(), gameValue.is_coin(), gameValue.getAmount(), gameValue.getMultiple(), gameValue.getInspire_error_rate());
            }
        });
        helper.load(multiple);
    }

    /**
     * Keeps the shown dialog in the dialog field. Double and error-rate clicks lead to videos,
     * while acquire submits at once with multiplier 1.
     */
    private void showDoubleAccountDialog(Context context, int is_coin, String amount, int multiple, int inspire_error_rate) {
        dialog = DoubleAccountDialog3_1.INSTANCE.show(context, is_coin, amount, multiple, inspire_error_rate, new DoubleAccountNewDialog.Listener() {
            @Override
            public void clickDouble() {
                doubleEnabled = true;
                LoadingDialog.show(context);
                loadRewardVideo(multiple);
            }

            @Override
            public void clickAcquire() {
                // With the flag false, onGameOverLoaded skips the express ads and only runs the
                // coin fly.
                doubleEnabled = false;
                viewModel.submitGameOver(1, 1, 0);
            }

            @Override
            public void showNativeExpress(@NotNull FrameLayout guidelly, @NotNull FrameLayout bandingLly, @NotNull FrameLayout exitLly, @NotNull FrameLayout fullLly) {
                showNativeExpressAds(guidelly, bandingLly, exitLly, fullLly);
            }

            @Override
            public void clickErrorRate() {
                // Math.random() * 11 cast to int gives 0 to 10 evenly. The values 0 to 5 are 6 of
                // 11, so about 55% of clicks get the reward video and the rest get the full-screen
                // video.
                if ((int) (Math.random() * 11.0) <= 5) {
                    doubleEnabled = true;
                    LoadingDialog.show(context);
                    loadRewardVideo(multiple);
                } else {
                    loadFullScreenVideo(multiple);
                }
            }
        });
    }

    /**
     * Creates a new manager on the current activity for each call and loads into the four
     * containers the caller passes in. Its callbacks are empty, so the result of the load does not
     * affect the game flow.
     */
    private void showNativeExpressAds(FrameLayout guidelly, FrameLayout bandingLly, FrameLayout exitLly, FrameLayout fullLly) {
        DialogNativeExpressManager dialogManager = new DialogNativeExpressManager(ActivityManager.getInstance().getCurrentActivity());
        dialogManager.setEventCallback(msg -> {
        });
        dialogManager.setAdListener(new DialogNativeExpressManager.AdListener() {
            @Override
            public void onCsjSuccess(@Nullable TTNativeExpressAd ad) {
            }

            @Override
            public void onGdtSuccess() {

            }

            @Override
            public void fail() {

            }
        });
        dialogManager.load(guidelly, bandingLly, exitLly, fullLly);
    }

    /**
     * Runs from initView, before a normal reveal's skin-reward request, and after a reward-video
     * failure. Each run creates a new manager.
     */
    private void initGuideExpress() {
        DialogNativeExpressGuideManager dialogManager = new DialogNativeExpressGuideManager(ActivityManager.getInstance().getCurrentActivity());
        dialogManager.setEventCallback(msg -> {
        });
        dialogManager.setAdListener(new DialogNativeExpressGuideManager.AdListener() {
            @Override
            public void onCsjSuccess(@Nullable TTNativeExpressAd ad) {
            }

            @Override
            public void onGdtSuccess() {

            }

            @Override
            public void fail() {

            }


        });
        // the same container serves all four ad slots
        dialogManager.load(binding.adContainer, binding.adContainer, binding.adContainer, binding.adContainer);
    }

    /**
     * Sets where the coins fly to and where they start from. The target is the balance text's
     * window position plus its left and top padding.
     */
    private void startCoinFly() {
        int[] tar = new int[2];
        binding.tvBalance.getLocationInWindow(tar);
        tar[0] += binding.tvBalance.getPaddingLeft();
        tar[1] += binding.tvBalance.getPaddingTop();
        binding.coinFly.setDestLocation(tar);
        int[] start = new int[2];
        binding.ninePalace.getLocationInWindow(start);
        // 20 dp each, converted to pixels. At 3 px per dp that is 60 px.
        int offset = DensityUtils.dp2px(20);
        int offset2 = DensityUtils.dp2px(20);

        // The start array receives left x, usable width, top y and usable height in turn. Each is
        // inset by the offset on both sides, and the height loses offset2 more at the bottom. A
        // 300 px wide card with no padding at 3 px per dp gives a width of 300 - 120 = 180.
        binding.coinFly.getStartLocation()[0] = start[0] - binding.ninePalace.getPaddingLeft() + offset;
        binding.coinFly.getStartLocation()[1] = binding.ninePalace.getWidth() - binding.ninePalace.getPaddingLeft() - binding.ninePalace.getPaddingRight() - offset * 2;
        binding.coinFly.getStartLocation()[2] = start[1] + offset;
        binding.coinFly.getStartLocation()[3] = binding.ninePalace.getHeight() - binding.ninePalace.getPaddingTop() - binding.ninePalace.getPaddingBottom() - offset * 2 - offset2;
        binding.coinFly.startFly();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ggl_fragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(View view) {
        binding.tvWithdraw.setText(ReplaceLetterUtils.replaceText("tx_t") + ReplaceLetterUtils.replaceText("tx_x"));
        // The back button shows when the arguments bundle carries the show-back flag set to true
        // (or carries no flag); newInstance leaves it hidden.
        if (getArguments() != null && getArguments().getBoolean(showBackKey, true)) {
            binding.back.setVisibility(View.VISIBLE);
            binding.back.setOnClickListener(v -> onBackClick(v));
        }
        binding.ninePalace.setScratchRevealListener(new NewScratchView.IRevealListener() {
            @Override
            public void onTouchDown(final NewScratchView view) {
            }

            @Override
            public void onRevealPercentChangedListener(final NewScratchView view, final float percent) {
            }

            @Override
            public void onRevealed(final NewScratchView view) {
                // A reveal always re-enables the express ads, which undoes an earlier acquire
                // click.
                doubleEnabled = true;
                // When isErrorClick accepts the game's error rate, the reveal goes to a video at
                // multiple 1, with the same 6-in-11 split as clickErrorRate. Otherwise it reloads
                // the guide ad and requests the skin reward.
                boolean isRate = ErrorRateUtils.INSTANCE.isErrorClick(gameValue.getError_rate());
                if (isRate) {
                    int randomVideo = (int) (Math.random() * 11.0);
                    if (randomVideo <= 5) {
                        LoadingDialog.show(getActivity());
                        loadRewardVideo(1);
                    } else {
                        loadFullScreenVideo(1);
                    }
                } else {
                    initGuideExpress();
                    requestSkinReward();
                }

            }
        });
        binding.coinFly.setCoinFlyListener(new CoinFlyFrameLayout.OnCoinFlyListener() {
            @Override
            public void startFly() {
            }

            @Override
            public void endFly() {
                // The end of the coin animation is what moves the game on to the next card.
                onCoinFlyEnd();
            }
        });
        binding.tvTitle.setTypeface(TypefaceHelper.getTypeface());
        initGuideExpress();
    }

    /** The first card: nothing else asks for the game value before the first reveal. */
    @Override
    protected void loadData() {
        viewModel.loadGameValue();
    }

    /**
     * Reloads the game value, which calls refreshBalanceViews and builds a new card.
     */
    @Override
    public void onCoinFlyEnd() {
        viewModel.loadGameValue();
    }

    /**
     * Both observers use the fragment as lifecycle owner, so updates reach the handlers only while
     * the fragment is started.
     */
    @Override
    public void observeViewModel() {
        viewModel.observeGameValue().observe(this, data -> onGameValueLoaded(data));
        viewModel.observeGameOver().observe(this, data -> onGameOverLoaded(data));
    }

    @Override
    public int getTitleRes() {
        return ModuleIds.titleId;
    }

    @Override
    public String getTitle() {
        return "刮刮乐";
    }

    @Override
    public void initListener() {
        // Opens the withdraw screen through the router path given here.
        binding.tvWithdraw.setOnClickListener(v -> ActivityLauncher.navigate("/moduleWithdraw/WithdrawActivity"));
    }

    @Override
    public Class<GglViewModel> getViewModelClass() {
        return GglViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // The factory is obtained from the host activity's application, so this needs the fragment
        // to be attached.
        return GglModelFactory.getInstance(getActivity().getApplication());
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }
}
