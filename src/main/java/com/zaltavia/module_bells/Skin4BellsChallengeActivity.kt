/*
 * Shows a five-row challenge screen whose bars track one stored counter against fixed targets of
 * 1, 5, 10, 50 and 100. initView reads that counter from SPUtils and loads the same background, go
 * and complete images into every row. It then picks one of six branches by the counter's range and
 * sets each row's number, its bar progress, and whether its go or its complete image is shown.
 * initData reads a second stored value, a level, and loads a list from the skin4_ring.json asset;
 * each go image then either shows a busy toast when the level is past the list's size or closes
 * the screen. initListener wires the back image to close the screen as well.
 */
package com.zaltavia.module_bells

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_bells.data.Skin4RingData
import com.zaltavia.utils.GsonUtil
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.file.AssetUtils
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.utils.sp.SPUtils
import com.zaltavia.view.CustomProgressBar3

/**
 * ARouter registers this screen under the path string, so other modules can open it by that path
 * without referring to the class directly.
 */
@Route(path = "/moduleCoreBells/Skin4BellsChallengeActivity", name = "挑战")
class Skin4BellsChallengeActivity : BaseActivity() {
    /**
     * Supplies the layout this screen shows. Every id looked up below must exist in it:
     * findViewById would otherwise return null, and the calls made on the result would throw at
     * once.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_skin4_ring_challenge
    }

    /**
     * Returns false to tell BaseActivity that this screen takes no part in the event bus.
     */
    override fun useEventBus(): Boolean {
        return false
    }

    override fun initView() {
        // All five bars get state 102 before any progress is set. No branch below changes the
        // state again, so it holds for every counter value.
        findViewById<CustomProgressBar3>(R.id.progress1).setState(102)
        findViewById<CustomProgressBar3>(R.id.progress2).setState(102)
        findViewById<CustomProgressBar3>(R.id.progress3).setState(102)
        findViewById<CustomProgressBar3>(R.id.progress4).setState(102)
        findViewById<CustomProgressBar3>(R.id.progress5).setState(102)
        StatusBarUtils.transparencyBar(this, true)
        //背景图
        GlideEngine.createGlideEngine().loadImage(this, "http://images.example/files/platform/xpf/2-mrtzbj.png", findViewById<ImageView>(R.id.iv_bg1))
        // Rows 1 to 5 repeat the same trio: the background just loaded, this go image and the
        // complete image. Both button images are loaded even though each branch below hides one of
        // them, so swapping their visibility never leaves a row blank.
        GlideEngine.createGlideEngine().loadImage(this, "http://images.example/files/platform/xpf/2-mrtzqwc.png", findViewById<ImageView>(R.id.iv1_go))
        GlideEngine.createGlideEngine().loadImage(this, "http://images.example/files/platform/xpf/2-mrtzywc.png", findViewById<ImageView>(R.id.iv1_complete))

        //背景图
        GlideEngine.createGlideEngine().loadImage(this, "http://images.example/files/platform/xpf/2-mrtzbj.png", findViewById<ImageView>(R.id.iv_bg2))
        GlideEngine.createGlideEngine().loadImage(this, "http://images.example/files/platform/xpf/2-mrtzqwc.png", findViewById<ImageView>(R.id.iv2_go))
        GlideEngine.createGlideEngine().loadImage(this, "http://images.example/files/platform/xpf/2-mrtzywc.png", findViewById<ImageView>(R.id.iv2_complete))

        //背景图
        GlideEngine.createGlideEngine().loadImage(this, "http://images.example/files/platform/xpf/2-mrtzbj.png", findViewById<ImageView>(R.id.iv_bg3))
        GlideEngine.createGlideEngine().loadImage(this, "http://images.example/files/platform/xpf/2-mrtzqwc.png", findViewById<ImageView>(R.id.iv3_go))
        GlideEngine.createGlideEngine().loadImage(this, "http://images.example/files/platform/xpf/2-mrtzywc.png", findViewById<ImageView>(R.id.iv3_complete))
        //背景图
        GlideEngine.createGlideEngine().loadImage(this, "http://images.example/files/platform/xpf/2-mrtzbj.png", findViewById<ImageView>(R.id.iv_bg4))
        GlideEngine.createGlideEngine().loadImage(this, "http://images.example/files/platform/xpf/2-mrtzqwc.png", findViewById<ImageView>(R.id.iv4_go))
        GlideEngine.createGlideEngine().loadImage(this, "http://images.example/files/platform/xpf/2-mrtzywc.png", findViewById<ImageView>(R.id.iv4_complete))
        //背景图
        GlideEngine.createGlideEngine().loadImage(this, "http://images.example/files/platform/xpf/2-mrtzbj.png", findViewById<ImageView>(R.id.iv_bg5))
        GlideEngine.createGlideEngine().loadImage(this, "http://images.example/files/platform/xpf/2-mrtzqwc.png", findViewById<ImageView>(R.id.iv5_go))
        GlideEngine.createGlideEngine().loadImage(this, "http://images.example/files/platform/xpf/2-mrtzywc.png", findViewById<ImageView>(R.id.iv5_complete))

        //开始设置 当前的进度
        var d: Int = SPUtils.getInstance()["skin4_ring_right_gradle", 0]
        // The counter comes from the skin4_ring_right_gradle key and is 0 when nothing was stored.
        // Each nested test is true when d lies outside a band, so control drops inward until a
        // band holds d: 1 to 4, then 5 to 9, 10 to 49, 50 to 99, and finally 100 and up. A bar
        // whose target (1, 5, 10, 50 or 100) is reached shows that target and its complete image.
        // A bar not yet reached shows d itself and keeps its go image.
        if (d != 0) { //不等于0
            // A negative d lies outside every band and also fails the d >= 100 test at the
            // innermost level. In that case no text, bar or image is set here, and the layout's
            // own values stay on screen.
            if (1 > d || 4 < d) {
                if (5 > d || 9 < d) {
                    if (10 > d || 49 < d) {
                        if (50 > d || 99 < d) {
                            // From 100 up every bar is pinned at its own target (1, 5, 10, 50, 100)
                            // and all five show done, so d = 250 looks the same as d = 100.
                            if (d >= 100) { //当前进度 大于 100 的时候
                                findViewById<TextView>(R.id.tv_current1).text = "1"
                                findViewById<TextView>(R.id.tv_current2).text = "5"
                                findViewById<TextView>(R.id.tv_current3).text = "10"
                                findViewById<TextView>(R.id.tv_current4).text = "50"
                                findViewById<TextView>(R.id.tv_current5).text = "100"
                                findViewById<CustomProgressBar3>(R.id.progress1).setProgress(1)
                                findViewById<CustomProgressBar3>(R.id.progress2).setProgress(5)
                                findViewById<CustomProgressBar3>(R.id.progress3).setProgress(10)
                                findViewById<CustomProgressBar3>(R.id.progress4).setProgress(50)
                                findViewById<CustomProgressBar3>(R.id.progress5).setProgress(100)
                                //按钮状态
                                findViewById<ImageView>(R.id.iv1_complete).setVisibility(View.VISIBLE)
                                findViewById<ImageView>(R.id.iv1_go).setVisibility(View.GONE)
                                findViewById<ImageView>(R.id.iv2_complete).setVisibility(View.VISIBLE)
                                findViewById<ImageView>(R.id.iv2_go).setVisibility(View.GONE)
                                //按钮状态
                                findViewById<ImageView>(R.id.iv3_complete).setVisibility(View.VISIBLE)
                                findViewById<ImageView>(R.id.iv3_go).setVisibility(View.GONE)
                                findViewById<ImageView>(R.id.iv4_complete).setVisibility(View.VISIBLE)
                                findViewById<ImageView>(R.id.iv4_go).setVisibility(View.GONE)
                                //按钮状态
                                findViewById<ImageView>(R.id.iv5_complete).setVisibility(View.VISIBLE)
                                findViewById<ImageView>(R.id.iv5_go).setVisibility(View.GONE)
                            }
                        } else { //当前进度 在 50 到 100 之间的时候
                            // Covers 50 to 99 inclusive; d = 80 shows 1, 5, 10, 50, 80 and only
                            // bar 5 keeps its go button.
                            findViewById<TextView>(R.id.tv_current1).text = "1"
                            findViewById<TextView>(R.id.tv_current2).text = "5"
                            findViewById<TextView>(R.id.tv_current3).text = "10"
                            findViewById<TextView>(R.id.tv_current4).text = "50"
                            findViewById<TextView>(R.id.tv_current5).text = d.toString()
                            findViewById<CustomProgressBar3>(R.id.progress1).setProgress(1)
                            findViewById<CustomProgressBar3>(R.id.progress2).setProgress(5)
                            findViewById<CustomProgressBar3>(R.id.progress3).setProgress(10)
                            findViewById<CustomProgressBar3>(R.id.progress4).setProgress(50)
                            findViewById<CustomProgressBar3>(R.id.progress5).setProgress(d)
                            //按钮状态
                            findViewById<ImageView>(R.id.iv1_complete).setVisibility(View.VISIBLE)
                            findViewById<ImageView>(R.id.iv1_go).setVisibility(View.GONE)
                            findViewById<ImageView>(R.id.iv2_complete).setVisibility(View.VISIBLE)
                            findViewById<ImageView>(R.id.iv2_go).setVisibility(View.GONE)
                            //按钮状态
                            findViewById<ImageView>(R.id.iv3_complete).setVisibility(View.VISIBLE)
                            findViewById<ImageView>(R.id.iv3_go).setVisibility(View.GONE)
                            findViewById<ImageView>(R.id.iv4_complete).setVisibility(View.VISIBLE)
                            findViewById<ImageView>(R.id.iv4_go).setVisibility(View.GONE)
                            //按钮状态
                            findViewById<ImageView>(R.id.iv5_complete).setVisibility(View.GONE)
                            findViewById<ImageView>(R.id.iv5_go).setVisibility(View.VISIBLE)
                        }
                    } else { //当前进度 在 10 到 50 之间的时候
                        // 10 falls outside the 5 to 9 band, so this branch covers 10 to 49
                        // inclusive; d = 30 shows 1, 5, 10, 30, 30 with the first three bars done.
                        findViewById<TextView>(R.id.tv_current1).text = "1"
                        findViewById<TextView>(R.id.tv_current2).text = "5"
                        findViewById<TextView>(R.id.tv_current3).text = "10"
                        // Neither the 50 nor the 100 target is met, so bars 4 and 5 both carry d.
                        // Bar 5 is not held to bar 4's value, and the two move together until d
                        // reaches 50.
                        findViewById<TextView>(R.id.tv_current4).text = d.toString()
                        findViewById<TextView>(R.id.tv_current5).text = d.toString()
                        findViewById<CustomProgressBar3>(R.id.progress1).setProgress(1)
                        findViewById<CustomProgressBar3>(R.id.progress2).setProgress(5)
                        findViewById<CustomProgressBar3>(R.id.progress3).setProgress(10)
                        // In every branch a row's text and its bar get the same number, so a
                        // change to one of them must be mirrored in the other, or the label and
                        // the fill will disagree.
                        findViewById<CustomProgressBar3>(R.id.progress4).setProgress(d)
                        findViewById<CustomProgressBar3>(R.id.progress5).setProgress(d)
                        //按钮状态
                        findViewById<ImageView>(R.id.iv1_complete).setVisibility(View.VISIBLE)
                        findViewById<ImageView>(R.id.iv1_go).setVisibility(View.GONE)
                        findViewById<ImageView>(R.id.iv2_complete).setVisibility(View.VISIBLE)
                        findViewById<ImageView>(R.id.iv2_go).setVisibility(View.GONE)
                        //按钮状态
                        findViewById<ImageView>(R.id.iv3_complete).setVisibility(View.VISIBLE)
                        findViewById<ImageView>(R.id.iv3_go).setVisibility(View.GONE)
                        findViewById<ImageView>(R.id.iv4_complete).setVisibility(View.GONE)
                        findViewById<ImageView>(R.id.iv4_go).setVisibility(View.VISIBLE)
                        //按钮状态
                        findViewById<ImageView>(R.id.iv5_complete).setVisibility(View.GONE)
                        findViewById<ImageView>(R.id.iv5_go).setVisibility(View.VISIBLE)
                    }
                } else { //当前进度 在 5 到 10 之间的时候
                    // Covers 5 to 9 inclusive; bars 1 and 2 are pinned at 1 and 5 and done, the
                    // rest show d, so d = 7 gives 1, 5, 7, 7, 7.
                    findViewById<TextView>(R.id.tv_current1).text = "1"
                    findViewById<TextView>(R.id.tv_current2).text = "5"
                    findViewById<TextView>(R.id.tv_current3).text = d.toString()
                    findViewById<TextView>(R.id.tv_current4).text = d.toString()
                    findViewById<TextView>(R.id.tv_current5).text = d.toString()
                    findViewById<CustomProgressBar3>(R.id.progress1).setProgress(1)
                    findViewById<CustomProgressBar3>(R.id.progress2).setProgress(5)
                    findViewById<CustomProgressBar3>(R.id.progress3).setProgress(d)
                    findViewById<CustomProgressBar3>(R.id.progress4).setProgress(d)
                    findViewById<CustomProgressBar3>(R.id.progress5).setProgress(d)
                    //按钮状态
                    findViewById<ImageView>(R.id.iv1_complete).setVisibility(View.VISIBLE)
                    findViewById<ImageView>(R.id.iv1_go).setVisibility(View.GONE)
                    findViewById<ImageView>(R.id.iv2_complete).setVisibility(View.VISIBLE)
                    findViewById<ImageView>(R.id.iv2_go).setVisibility(View.GONE)
                    //按钮状态
                    findViewById<ImageView>(R.id.iv3_complete).setVisibility(View.GONE)
                    findViewById<ImageView>(R.id.iv3_go).setVisibility(View.VISIBLE)
                    findViewById<ImageView>(R.id.iv4_complete).setVisibility(View.GONE)
                    findViewById<ImageView>(R.id.iv4_go).setVisibility(View.VISIBLE)
                    //按钮状态
                    findViewById<ImageView>(R.id.iv5_complete).setVisibility(View.GONE)
                    findViewById<ImageView>(R.id.iv5_go).setVisibility(View.VISIBLE)
                }
            } else { //当前进度 在 1 到 4 之间的时候
                // Reached when d is 1 to 4. Only bar 1's target of 1 is met, so it shows 1 and its
                // complete image, while bars 2 to 5 show d and keep their go images. For example,
                // d = 3 gives 1, 3, 3, 3, 3.
                findViewById<TextView>(R.id.tv_current1).text = "1"
                findViewById<TextView>(R.id.tv_current2).text = d.toString()
                findViewById<TextView>(R.id.tv_current3).text = d.toString()
                findViewById<TextView>(R.id.tv_current4).text = d.toString()
                findViewById<TextView>(R.id.tv_current5).text = d.toString()
                findViewById<CustomProgressBar3>(R.id.progress1).setProgress(1)
                findViewById<CustomProgressBar3>(R.id.progress2).setProgress(d)
                findViewById<CustomProgressBar3>(R.id.progress3).setProgress(d)
                findViewById<CustomProgressBar3>(R.id.progress4).setProgress(d)
                findViewById<CustomProgressBar3>(R.id.progress5).setProgress(d)
                //按钮状态
                findViewById<ImageView>(R.id.iv1_complete).setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.iv1_go).setVisibility(View.GONE)
                // Bar 2 needs 5, and d is at most 4 here, so bar 2 still offers its go image, like
                // every bar after it.
                findViewById<ImageView>(R.id.iv2_complete).setVisibility(View.GONE)
                findViewById<ImageView>(R.id.iv2_go).setVisibility(View.VISIBLE)
                //按钮状态
                findViewById<ImageView>(R.id.iv3_complete).setVisibility(View.GONE)
                findViewById<ImageView>(R.id.iv3_go).setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.iv4_complete).setVisibility(View.GONE)
                findViewById<ImageView>(R.id.iv4_go).setVisibility(View.VISIBLE)
                //按钮状态
                findViewById<ImageView>(R.id.iv5_complete).setVisibility(View.GONE)
                findViewById<ImageView>(R.id.iv5_go).setVisibility(View.VISIBLE)
            }
        } else {//等于0 默认没有进度值
            // With nothing stored, d is 0, so every text and bar shows 0 and all five rows keep
            // their go image. This is the only branch where bar 1 is not complete.
            findViewById<TextView>(R.id.tv_current1).text = d.toString()
            findViewById<TextView>(R.id.tv_current2).text = d.toString()
            findViewById<TextView>(R.id.tv_current3).text = d.toString()
            findViewById<TextView>(R.id.tv_current4).text = d.toString()
            findViewById<TextView>(R.id.tv_current5).text = d.toString()
            findViewById<CustomProgressBar3>(R.id.progress1).setProgress(d)
            findViewById<CustomProgressBar3>(R.id.progress2).setProgress(d)
            findViewById<CustomProgressBar3>(R.id.progress3).setProgress(d)
            findViewById<CustomProgressBar3>(R.id.progress4).setProgress(d)
            findViewById<CustomProgressBar3>(R.id.progress5).setProgress(d)
            //按钮状态
            findViewById<ImageView>(R.id.iv1_complete).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.iv1_go).setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.iv2_complete).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.iv2_go).setVisibility(View.VISIBLE)
            //按钮状态
            findViewById<ImageView>(R.id.iv3_complete).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.iv3_go).setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.iv4_complete).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.iv4_go).setVisibility(View.VISIBLE)
            //按钮状态
            findViewById<ImageView>(R.id.iv5_complete).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.iv5_go).setVisibility(View.VISIBLE)
        }
    }

    override fun initData() {
        // Reads the level from skin4_ring_current_gradle, which is 1 when unset, and reads it just
        // once. The five click handlers below capture this local value, so a level stored
        // afterwards is not seen by them while this screen stays open.
        var d: Int = SPUtils.getInstance()["skin4_ring_current_gradle", 1]

        // The list's size serves as the highest level the handlers accept. If the asset yields no
        // items, the size is 0, and even the default level 1 then counts as past the end, so every
        // go tap shows the toast.
        val list: MutableList<Skin4RingData> = GsonUtil.GsonToList(AssetUtils.getJson("skin4_ring.json"), Skin4RingData::class.java)
        //点击前往按钮
        findViewById<ImageView>(R.id.iv1_go).setOnClickListener {
            // The level is compared with the list size, not with the counter used for the bars.
            // With 12 items, level 13 shows the busy toast and leaves the screen open, while level
            // 12 or lower closes the screen with finish().
            if (d > list.size) { //如果当前等级 已经超过最高等级，提示系统繁忙
                ToastUtil.showToast("系统繁忙，稍后再试")
            } else {
                finish()
            }
        }
        //点击前往按钮
        findViewById<ImageView>(R.id.iv2_go).setOnClickListener {
            // Same test and the same two outcomes as row 1. Which row's go image is tapped makes
            // no difference, since none of the handlers looks at the row or at the counter.
            if (d > list.size) { //如果当前等级 已经超过最高等级，提示系统繁忙
                ToastUtil.showToast("系统繁忙，稍后再试")
            } else {
                finish()
            }
        }
        //点击前往按钮
        findViewById<ImageView>(R.id.iv3_go).setOnClickListener {
            if (d > list.size) { //如果当前等级 已经超过最高等级，提示系统繁忙
                ToastUtil.showToast("系统繁忙，稍后再试")
            } else {
                finish()
            }
        }
        //点击前往按钮
        findViewById<ImageView>(R.id.iv4_go).setOnClickListener {
            if (d > list.size) { //如果当前等级 已经超过最高等级，提示系统繁忙
                ToastUtil.showToast("系统繁忙，稍后再试")
            } else {
                finish()
            }
        }

        //点击前往按钮
        findViewById<ImageView>(R.id.iv5_go).setOnClickListener {
            // Go images that initView set to GONE cannot be tapped. In practice, only rows still
            // short of their target ever reach this check.
            if (d > list.size) { //如果当前等级 已经超过最高等级，提示系统繁忙
                ToastUtil.showToast("系统繁忙，稍后再试")
            } else {
                finish()
            }
        }
    }

    /**
     * Runs independently of both stored values and of the asset list.
     */
    override fun initListener() {
        // The back image closes the screen with no level check, unlike the go images, so it works
        // even when the level is past the list's size.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }
}
