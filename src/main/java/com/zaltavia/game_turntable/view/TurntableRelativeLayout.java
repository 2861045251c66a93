/*
 * Drives a prize wheel: a TurntableView rotated by a chain of animators, plus a start-button
 * overlay with a pulsing scale loop and countdown or times-used texts. A host calls setParts with
 * the cells, may run onAutoAnim for a slow idle spin, and on a button click (forwarded to
 * OnTurntableStatusListener.onTurntableStart) calls onStartTurntable. That runs an accelerating
 * start phase, then a repeating constant-speed phase. Once onStopTurntable records a target index
 * and sets the success flag, the next repeat of that phase hands over to a decelerating end phase,
 * after which onTurntableFinish fires. mLastAngle carries the wheel angle between idle and spin
 * phases, and isTurntableRunning blocks overlapping spins.
 */
package com.zaltavia.game_turntable.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltavia.game_turntable.R;
import com.zaltavia.game_turntable.data.AwardData;
import com.zaltavia.utils.DensityUtils;
import com.zaltavia.utils.LogUtils;
import com.zaltavia.utils.ReplaceLetterUtils;
import com.zaltavia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TurntableRelativeLayout extends RelativeLayout {

    private static final String TAG = "TurntableRelativeLayout2";

    /**
     * Degrees per cell, set by setParts as 360 / cell count; for example, 8 cells give 45.
     */
    private float mAngleUnit;
    /**
     * 总份数
     */
    private int mParts;

    /**
     * Wheel angle that the next idle or start animation begins from. Only the idle spin updates it
     * continuously (kept in 0..360); onEndAnim sets it to the final landing angle.
     */
    private float mLastAngle;

    private ObjectAnimator mAutoAnim, mStartAnim, mMiddleAnim, mEndAnim;
    private AnimatorSet mStartBtnAnimatorSet;

    /**
     * One full idle turn takes 42 seconds; the idle animation repeats forever until cancelled.
     */
    private static final long mAutoDurationTime = 42000L;
    /**
     * Duration of the start phase and of each cycle of the constant-speed phase.
     */
    private static final long mDurationTime = 500L;
    /**
     * 到达结束index
     */
    private int mEndParts;
    /**
     * 动画是否成功抽到目标区域
     */
    private boolean isAnimEnd;
    /**
     * 转盘要转的圈数
     */
    private int mRepeatNum = 1;
    private boolean isTurntableRunning;  //是否正在转动
    private boolean isStartButtonAnimLoop = true;  //立即抽奖按钮是否一直循环动画

    private List<AwardData> mTableCells;

    private TurntableView mTurntableView;
    public ViewGroup mTurntableStartView;
    private TextView mBtnText;

    private LinearLayout mCountDownLayout;
    private TextView mCountDownText;
    private TextView mCountDownHintText;
    private OnTurntableStatusListener mOnTurntableStatusListener;

    public TurntableRelativeLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public TurntableRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TurntableRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only forwards the click; the host is expected to call onStartTurntable itself, which is
     * where the spin is guarded and started.
     */
    private void onStartButtonClick(View v) {
        if (mOnTurntableStatusListener != null) {
            mOnTurntableStatusListener.onTurntableStart();
        }
    }

    /**
     * Builds a new pulse each call: 1.0 to 1.1 scale over 400 ms, then back to 1.0 over 280 ms, so
     * one cycle is 680 ms. The end listener restarts it while isStartButtonAnimLoop is true.
     * AnimatorSet.cancel also delivers onAnimationEnd, so callers clear the flag before
     * cancelling, or the loop would restart itself.
     */
    private void buttonAnim() {
        ObjectAnimator upAnimX = ObjectAnimator.ofFloat(mTurntableStartView, View.SCALE_X, 1f, 1.1f);
        ObjectAnimator upAnimY = ObjectAnimator.ofFloat(mTurntableStartView, View.SCALE_Y, 1f, 1.1f);
        upAnimX.setDuration(400);
        upAnimX.setInterpolator(new AccelerateDecelerateInterpolator());
        upAnimY.setDuration(400);
        upAnimY.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator downAnimX = ObjectAnimator.ofFloat(mTurntableStartView, View.SCALE_X, 1.1f, 1f);
        ObjectAnimator downAnimY = ObjectAnimator.ofFloat(mTurntableStartView, View.SCALE_Y, 1.1f, 1f);
        downAnimX.setDuration(280);
        downAnimX.setInterpolator(new AccelerateDecelerateInterpolator());
        downAnimY.setDuration(280);
        downAnimY.setInterpolator(new AccelerateDecelerateInterpolator());

        mStartBtnAnimatorSet = new AnimatorSet();
        mStartBtnAnimatorSet.play(upAnimY).with(upAnimX);
        mStartBtnAnimatorSet.play(downAnimY).with(downAnimX).after(upAnimX);
        mStartBtnAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isStartButtonAnimLoop) {
                    mStartBtnAnimatorSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mStartBtnAnimatorSet.start();
    }

    /**
     * Keeps mLastAngle in 0..360 even though the idle animator's value grows past 360 on each
     * repeat cycle.
     */
    private void updateAngle(ValueAnimator animation) {
        mLastAngle = (Float) animation.getAnimatedValue();
        mLastAngle = mLastAngle % 360;
    }


    @SuppressLint("SetTextI18n")
    private void init() {
        // The turntable is placed first with a fixed id so the start button can be laid out BELOW
        // it.
        mLastAngle = 0;
        mTableCells = new ArrayList<>();

        mTurntableView = new TurntableView(getContext());
        mTurntableView.setId(R.id.turntable_view2);

        // Integer arithmetic on the screen width; on a 1080 px screen widthScreen is 1644 and the
        // top margin is -822 - 36 = -858 px.
        int widthScreen = ScreenUtils.getScreenWidth() * 274 / 180;
        LayoutParams turntableLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        turntableLayoutParams.topMargin = -(widthScreen) / 2 - (ScreenUtils.getScreenWidth() * 12 / 360);//从顶部完全收上去
        turntableLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(mTurntableView, turntableLayoutParams);

        //创建开始按钮
        mTurntableStartView = new RelativeLayout(getContext());
        // The 150x164 dp button sits under the wheel and is pulled 24 dp up over it by the
        // negative top margin.
        LayoutParams startButtonLayoutParams =
                new LayoutParams(DensityUtils.dp2px(150f), DensityUtils.dp2px(164f));
        startButtonLayoutParams.addRule(RelativeLayout.BELOW, R.id.turntable_view2);
        startButtonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        startButtonLayoutParams.topMargin = -DensityUtils.dp2px(24f);

        ImageView startButtonImage = new ImageView(getContext());
        startButtonImage.setImageResource(R.mipmap.icon_turntable_start);
        // The image, the button label and the countdown layout all fill the button container and
        // overlap; visibility toggles decide which text shows.
        mTurntableStartView.addView(startButtonImage,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBtnText = new TextView(getContext());
        mBtnText.setText("立即\n抽奖");
        mBtnText.setLineSpacing(0f, 0.9f);
        mBtnText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
        mBtnText.setLetterSpacing(0.1f);
        mBtnText.setTextColor(Color.parseColor("#B14619"));
        mBtnText.setGravity(Gravity.CENTER);
        mBtnText.setShadowLayer(3f, 0f, DensityUtils.dp2px(1f), Color.parseColor("#ffffe7b7"));
        mBtnText.getPaint().setFakeBoldText(true);
        mTurntableStartView.addView(mBtnText,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        //倒计时
        mCountDownLayout = new LinearLayout(getContext());
        mCountDownLayout.setGravity(Gravity.CENTER);
        // Starts hidden; setCountDown and setTimesUp show it, and setCountDownEnd hides it again.
        mCountDownLayout.setVisibility(View.INVISIBLE);
        mCountDownLayout.setOrientation(LinearLayout.VERTICAL);
        mTurntableStartView.addView(mCountDownLayout,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mCountDownText = new TextView(getContext());
        mCountDownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        mCountDownText.setTextColor(Color.parseColor("#E78B2B"));
        mCountDownText.setLineSpacing(0f, 1.2f);
        mCountDownText.getPaint().setFakeBoldText(true);
        mCountDownLayout.addView(mCountDownText,
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mCountDownHintText = new TextView(getContext());
        mCountDownHintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        mCountDownHintText.setTextColor(Color.parseColor("#E78B2B"));
        mCountDownHintText.setText("转盘" + ReplaceLetterUtils.replaceText("jl_j") + ReplaceLetterUtils.replaceText("jl_l") + "\n生成中");
        mCountDownHintText.setGravity(Gravity.CENTER_HORIZONTAL);
        mCountDownHintText.setLineSpacing(0f, 1.2f);
        mCountDownHintText.getPaint().setFakeBoldText(true);
        mCountDownLayout.addView(mCountDownHintText,
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTurntableStartView.setLayoutParams(startButtonLayoutParams);
        mTurntableStartView.setOnClickListener(this::onStartButtonClick);
        addView(mTurntableStartView);
    }


    /**
     * Animates rotation from 0, which shows the same orientation as the 0 or 720 degree cycle
     * boundary where the constant-speed phase was cancelled. For 8 cells (45 degrees each) and
     * index 2, endAngle is 360 - 90 - 22.5 = 247.5, so the wheel turns 607.5 degrees in 343 + 1500
     * = 1843 ms. With index -1 it turns 720 degrees in 2000 ms.
     */
    private void onEndAnim() {
        float endAngle;
        if (mEndParts == -1) {
            //未抽到
            endAngle = 360;
        } else {
            endAngle = 360 - mEndParts * mAngleUnit - mAngleUnit / 2;
        }

        int extraTime = mRepeatNum;
        // Recorded so a later start or idle animation begins from where this spin stops.
        mLastAngle = endAngle;
        mEndAnim = ObjectAnimator.ofFloat(mTurntableView, "rotation", 0, endAngle + extraTime * 360);
        mEndAnim.setInterpolator(new DecelerateInterpolator());
        mEndAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // isTurntableRunning is cleared only inside this listener check, so with no
                // listener set onStartTurntable keeps returning false after the first spin.
                if (mOnTurntableStatusListener != null) {
                    isTurntableRunning = false;
                    mOnTurntableStatusListener.onTurntableFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        // A base of 1500 ms plus a share of 500 ms in proportion to endAngle over the extra turns;
        // a fractional millisecond is truncated by the long cast.
        mEndAnim.setDuration(
                (long) ((mDurationTime / (extraTime * 360f)) * (float) endAngle) + 1500L);

        mEndAnim.start();

    }


    /**
     * Built lazily once and reused for later spins; each 500 ms cycle turns 720 degrees (with
     * mRepeatNum at 1), and the animator repeats until the repeat listener sees isAnimEnd.
     */
    private void onMiddleAnim() {
        //中间保持匀速转动
        if (mMiddleAnim == null) {
            mMiddleAnim = ObjectAnimator.ofFloat(mTurntableView, "rotation", 0,
                    mRepeatNum * 2 * 360f);
            mMiddleAnim.setInterpolator(new LinearInterpolator());
            mMiddleAnim.setDuration(mDurationTime);
            mMiddleAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (isAnimEnd) {
                        // Cancelling here keeps the infinite animator from driving rotation
                        // alongside the end animation.
                        animation.cancel();
                        onEndAnim();
                    }
                }
            });
            mMiddleAnim.setRepeatCount(ValueAnimator.INFINITE);
        }
        mMiddleAnim.start();

    }

    /**
     * Accelerates in 500 ms from the last recorded angle through at least mRepeatNum turns, up to
     * the next multiple of 360, then hands over to the constant-speed phase.
     */
    private void onStartAnim() {

        // Ends at the next multiple of 360 at or after mLastAngle plus mRepeatNum turns. From
        // 247.5 with one turn: (247.5 + 360) / 360 = 1.6875, ceil gives 2, so the end is 720; from
        // 0 the end is 360. Landing on a whole turn lines up with the constant-speed phase, which
        // begins at rotation 0.
        if (mStartAnim != null && mStartAnim.isRunning()) {
            mStartAnim.cancel();
        }
        //第一次转动开始
        mStartAnim = ObjectAnimator.ofFloat(mTurntableView, View.ROTATION, mLastAngle,
                (float) Math.ceil((mLastAngle + mRepeatNum * 360f) / 360f) * 360f);
        mStartAnim.setInterpolator(new AccelerateInterpolator());
        mStartAnim.setDuration(mDurationTime);
        mStartAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chained in onAnimationEnd, which also fires after cancel, so cancelling a
                // running start phase still begins the constant-speed phase.
                onMiddleAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mStartAnim.start();
    }

    /**
     * Restarts the slow idle spin from mLastAngle; a running idle animator is cancelled first so
     * two do not fight over rotation.
     */
    public void onAutoAnim() {

        if (mAutoAnim != null && mAutoAnim.isRunning()) {
            mAutoAnim.cancel();
        }
        mAutoAnim = ObjectAnimator.ofFloat(mTurntableView, "rotation", mLastAngle,
                mLastAngle + 360f);
        mAutoAnim.setInterpolator(new LinearInterpolator());
        mAutoAnim.setDuration(mAutoDurationTime);
        // Only this phase reports angles back, which is how a later start phase knows where the
        // wheel is.
        mAutoAnim.addUpdateListener(this::updateAngle);
        mAutoAnim.setRepeatCount(ValueAnimator.INFINITE);
        mAutoAnim.start();
    }

    //立即抽奖按钮动画
    public void onButtonAnim() {
        // The loop flag must be set again here because the stop methods clear it.
        isStartButtonAnimLoop = true;
        buttonAnim();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAutoAnim != null) {
            mAutoAnim.cancel();
        }
        if (mStartAnim != null) {
            mStartAnim.cancel();
        }
        if (mMiddleAnim != null) {
            mMiddleAnim.cancel();
        }
        if (mEndAnim != null) {
            mEndAnim.cancel();
        }
        if (mStartBtnAnimatorSet != null) {
            // The flag is cleared before cancel because cancel triggers the end listener, which
            // would otherwise restart the pulse.
            isStartButtonAnimLoop = false;
            mStartBtnAnimatorSet.cancel();
        }

    }

    /**
     * Returns false and does nothing while a spin is running. isAnimEnd is reset so a result left
     * from the previous spin cannot end this one at the first cycle; idle and button animations
     * stop before the start phase takes over the rotation.
     */
    public boolean onStartTurntable() {
        if (isTurntableRunning) {
            return false;
        } else {
            isTurntableRunning = true;
            isAnimEnd = false;
            onStopAutoAnim();
            onStopButtonAnim();
            onStartAnim();
            return true;
        }
    }

    /**
     * 停止自动动画
     */
    public void onStopAutoAnim() {
        if (mAutoAnim != null) {
            mAutoAnim.cancel();
        }
    }

    /**
     * 停止立即抽奖按钮动画
     */
    public void onStopButtonAnim() {
        if (mStartBtnAnimatorSet != null) {
            isStartButtonAnimLoop = false;
            mStartBtnAnimatorSet.cancel();
        }
    }

    /**
     * Call while spinning to choose where to land; isSucc true lets the next cycle boundary begin
     * the end phase. If goldRange matches no cell id, mEndParts keeps its previous value. With an
     * empty cell list nothing changes and the spin keeps going.
     */
    public void onStopTurntable(boolean isSucc, AwardData goldRange) {
        if (mTableCells.isEmpty()) {
            LogUtils.w(TAG, "mTableCells是空的，bugly有反馈过");
            return;
        }
        if (goldRange != null) {
            for (int i = 0; i < mTableCells.size(); i++) {
                // The first cell whose id equals the award id wins; getId is compared with equals,
                // so it must not be null.
                if (mTableCells.get(i).getId().equals(goldRange.getId())) {
                    mEndParts = i;
                    break;
                }
            }
        } else {
            //未抽到
            mEndParts = -1;
        }

        isAnimEnd = isSucc;
        LogUtils.d(TAG, "中奖index为：" + mEndParts);
    }

    /**
     * Disables the button while the countdown text shows, and resets the hint text each call.
     */
    @SuppressLint("SetTextI18n")
    public void setCountDown(String text) {
        mTurntableStartView.setEnabled(false);
        mCountDownText.setText(text);
        mCountDownText.setVisibility(View.VISIBLE);
        mCountDownLayout.setVisibility(View.VISIBLE);
        mCountDownHintText.setText("转盘" + ReplaceLetterUtils.replaceText("jl_j") + ReplaceLetterUtils.replaceText("jl_l") + "\n生成中");
        mBtnText.setVisibility(View.INVISIBLE);
    }

    /**
     * Reverses setCountDown: hides the countdown, shows the label and re-enables clicks.
     */
    public void setCountDownEnd() {
        mCountDownLayout.setVisibility(View.INVISIBLE);
        mBtnText.setVisibility(View.VISIBLE);
        mTurntableStartView.setEnabled(true);
    }

    public void setOnTurntableStatusListener(OnTurntableStatusListener onTurntableStatusListener) {
        this.mOnTurntableStatusListener = onTurntableStatusListener;
    }

    /**
     * mAngleUnit uses float division; for 6 cells it is 60 degrees. An empty list gives a cell
     * count of 0 and an infinite unit.
     */
    public void setParts(List<AwardData> tableCells) {
        mParts = tableCells.size();
        mAngleUnit = (float) 360 / (float) mParts;

        mTableCells.clear();
        mTableCells.addAll(tableCells);
        mTurntableView.setParts(mTableCells);
    }

    /**
     * Hides the number line and shows the used-up hint, but leaves the button's enabled state as
     * it was.
     */
    public void setTimesUp() {
        mCountDownText.setVisibility(View.GONE);
        mCountDownHintText.setText("今日次数\n已用完");
        mCountDownLayout.setVisibility(View.VISIBLE);
        mBtnText.setVisibility(View.INVISIBLE);
    }

    /**
     * Callbacks to the host: a start request on button click, and the end of the landing
     * animation.
     */
    public interface OnTurntableStatusListener {

        void onTurntableStart();

        void onTurntableFinish();
    }
}
