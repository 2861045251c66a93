/*
 * Implements a scratch card: a cover image and caption are painted once into an offscreen bitmap
 * the size of the view, and touch strokes are drawn onto that bitmap with a CLEAR-mode paint,
 * which punches transparent holes. After each committed stroke, checkRevealed copies the padded
 * area on a background AsyncTask, counts fully transparent pixels and reports the fraction to
 * IRevealListener. The card counts as revealed only when every pixel is cleared. needRevealed
 * fades the view and clears the rest once half is scratched, and startDraw re-arms the cover for a
 * new round.
 */
package com.zaltavia.module_ggl.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.zaltavia.module_ggl.R;
import com.zaltavia.utils.DensityUtils;
import com.zaltavia.utils.LogUtils;

import java.nio.ByteBuffer;

/**
 * 刮刮卡视图：在离屏位图上绘制覆盖层，用擦除画笔沿触摸路径刮开，并在后台计算透明像素比例
 */
public class NewScratchView extends View {
    /**
     * Callbacks arrive on the main thread: onTouchDown once per gesture, the percent callback only
     * when the fraction changes, and onRevealed when it reaches exactly 1.
     */
    public interface IRevealListener {
        void onRevealed(NewScratchView tv);

        void onRevealPercentChangedListener(NewScratchView siv, float percent);

        void onTouchDown(NewScratchView siv);
    }

    private static final String TAG = "ScratchView";
    public static final float STROKE_WIDTH = 12f;
    /**
     * Threshold used by needRevealed: at 0.5 or more scratched, the rest is faded and cleared.
     */
    private static final float NEED_REVEALED_MIN_PERCENT = 0.5f;
    /**
     * Distance a move must cover on either axis, in pixels, before it extends the stroke.
     */
    private static final float TOUCH_TOLERANCE = 4.0f;

    /**
     * Guarded by synchronized blocks on this view; it is incremented before a task starts and
     * decremented in that task's finally.
     */
    private int mThreadCount = 0; // 子线程计数，判断像素点的时候防止子线程过多

    /**
     * Last committed touch point; the stroke curves from here toward the midpoint with the next
     * accepted point.
     */
    private float mX, mY;
    private Paint mErasePaint; // 通过这个画笔的设置进行擦出效果
    private Paint mGradientBgPaint; // 绘制覆盖图的画笔
    private Paint mBitmapPaint; // bitmap的画笔
    private Paint mTextPaint; // 绘制文本的画笔

    private Path mErasePath; // 擦除路径
    private Path mTouchPath;
    /**
     * Backed by mScratchBitmap and replaced on every size change; all cover, caption and erase
     * drawing goes through it.
     */
    private Canvas mCanvas;
    private Bitmap mGradientBitmap;

    private Bitmap mScratchBitmap; // 刮层的离屏位图
    private Rect mRewardSrcRect;
    private Rect mRewardDstRect;
    private float mAmount;

    private boolean mIsTouchDown; // 是否在touch中:用来使 touch_down 只调用一次
    private IRevealListener mRevealListener;
    /**
     * Fraction of transparent pixels, from 0 to 1, taken from the latest finished background
     * count.
     */
    private float mRevealPercent; // 透明点百分比

    private BitmapDrawable mDrawable;
    private Bitmap mRewardBitmap;

    private Bitmap mCoverBitmap;


    public NewScratchView(Context context) {
        super(context);
        init();
    }

    public NewScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewScratchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Sets up the paints and the caption background bitmap; through setEraserMode the red erase
     * paint clears pixels instead of painting them.
     */
    private void init() {
        mTouchPath = new Path();
        // 擦除笔
        mErasePaint = new Paint();
        mErasePaint.setAntiAlias(true);
        mErasePaint.setDither(true);
        mErasePaint.setColor(Color.RED);
        mErasePaint.setStyle(Paint.Style.STROKE);
        mErasePaint.setStrokeJoin(Paint.Join.BEVEL);
        mErasePaint.setStrokeCap(Paint.Cap.ROUND);
        setStrokeWidth(18);

        //渐变色背景
        mGradientBgPaint = new Paint();

        // path
        mErasePath = new Path();

        // 设置bitmap 的画笔
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);

        //文本画笔
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(DensityUtils.sp2px(16));

        mRewardSrcRect = new Rect();
        mRewardDstRect = new Rect();

        mGradientBitmap = (BitmapFactory.decodeResource(getResources(), R.drawable.ggk_pic_small_bg));

        setEraserMode();
    }

    /**
     * 还原
     */
    private void resetState() {
        // Zeroing the percent lets touches and checkRevealed run again, and clearing isAnimating
        // allows another fade.
        mRevealPercent = 0;
        isAnimating = false;
    }


    /**
     * Skipped once revealed or when no listener is set. The padded bounds become x, y, width and
     * height; for a 600×300 view with 10 px padding that is 10, 10, 580, 280.
     */
    private void checkRevealed() {
        if (!isRevealed() && mRevealListener != null) {
            int[] bounds = getBounds();
            final int initX = bounds[0];
            final int initY = bounds[1];
            final int width = bounds[2] - initX;
            final int height = bounds[3] - initY;

            synchronized (this) {
                // A task starts when the counter is 0 or 1, so at most two counts run at once;
                // later strokes skip the count, and a following stroke or touch up triggers a
                // fresh one.
                if (mThreadCount > 1) {
                    LogUtils.i(TAG, "Count greater than 1");
                    return;
                }
                mThreadCount++;
            }
            new AsyncTask<Integer, Void, Float>() {
                @Override
                public Float doInBackground(Integer... params) {
                    try {
                        // Copies the region so the count reads a separate bitmap while the main
                        // thread keeps drawing on mScratchBitmap; getTransparentPixelPercent
                        // recycles this copy.
                        Bitmap scratchBitmap = Bitmap.createBitmap(mScratchBitmap, params[0], params[1], params[2], params[3]);
                        float transparentPixelPrecent = getTransparentPixelPercent(scratchBitmap);
                        return transparentPixelPrecent;
                    } finally {
                        // Decrementing in finally frees a slot even if the copy or the count
                        // throws.
                        synchronized (NewScratchView.this) {
                            mThreadCount--;
                        }
                    }
                }

                @Override
                public void onPostExecute(Float result) {

                    // Runs on the main thread; the re-check stops a second onRevealed when several
                    // counts finish after the card has reached 100%.
                    if (!NewScratchView.this.isRevealed()) {
                        float oldPercent = mRevealPercent;
                        mRevealPercent = result;
                        if (oldPercent != mRevealPercent) {
                            mRevealListener.onRevealPercentChangedListener(NewScratchView.this, result);
                        }

                        if (isRevealed()) {
                            mRevealListener.onRevealed(NewScratchView.this);
                        }
                    }
                }
            }.execute(initX, initY, width, height);
        }
    }

    /**
     * Every commit ends with a coverage count, so the percent is refreshed after each accepted
     * move and at touch up.
     */
    private void drawPath() {
        mErasePath.lineTo(mX, mY);
        // commit the path to our offscreen
        mCanvas.drawPath(mErasePath, mErasePaint);
        // kill this so we don't double draw
        mTouchPath.reset();
        mErasePath.reset();
        mErasePath.moveTo(mX, mY);
        // 恢复mErasePath 防止再touchMove()中重复绘制
        checkRevealed();
    }

    /**
     * 绘制文本
     */
    private void drawText(Canvas canvas) {

        //渐变文本背景
        int textBgLeft = DensityUtils.dp2px(28);
        // The caption band's bottom sits 17 dp above the view's bottom edge, so its top is height
        // − 17 dp − band height.
        int textBgTop = getHeight() - DensityUtils.dp2px(17) - mGradientBitmap.getHeight();
        canvas.drawBitmap(mGradientBitmap, textBgLeft, textBgTop, mTextPaint);

        mTextPaint.setColor(Color.parseColor("#ff803434"));
        mTextPaint.setTextSize(DensityUtils.sp2px(16));
        mTextPaint.setFakeBoldText(false);

        String text1 = "刮中3个";
        //文本1
        float measureText1 = mTextPaint.measureText(text1);

        String text2 = "图案得最大奖";
        //文本2
        float measureText2 = mTextPaint.measureText(text2);

        //计算文本的位置
        float textWidth = DensityUtils.dp2px(30) + measureText1 + measureText2;
        // Centres text, icon and text as one row: for a 1080 px wide view and a combined width of
        // 400 px, the row starts at 540 − 200 = 340.
        int num = (int) ((getWidth() / 2) - textWidth / 2.0f);

        int textLeft = num;

        // The baseline is the band's bottom moved up by half the gap between the band height and
        // the 16 sp text size.
        int textTop = (int) (getHeight() - DensityUtils.dp2px(17) - ((mGradientBitmap.getHeight() - DensityUtils.sp2px(16)) / 2));

        //绘制文本1
        canvas.drawText(text1, textLeft, textTop, mTextPaint);

        int bugRewardWidth = DensityUtils.dp2px(30);
        //绘制奖励图标
        int bugRewardLeft = (int) (textLeft + measureText1);
        // The 30 dp square icon is centred vertically on the band and placed right after the first
        // text, so drawText needs mRewardBitmap set through setRewardResId.
        int bugRewardTop = getHeight() - DensityUtils.dp2px(17) - (mGradientBitmap.getHeight() / 2) - (bugRewardWidth / 2);

        mRewardDstRect.set(bugRewardLeft, bugRewardTop, bugRewardLeft + bugRewardWidth, bugRewardTop + bugRewardWidth);

        canvas.drawBitmap(mRewardBitmap, mRewardSrcRect, mRewardDstRect, mTextPaint);

        //绘制文本2
        canvas.drawText(text2, bugRewardLeft + bugRewardWidth, textTop, mTextPaint);
    }

    private void touch_move(float x, float y) {
        // Example: moving from (10,10) to (13,20) gives dy 10, so the curve ends at the midpoint
        // (11.5,15) and the point advances; a move of 3 px on both axes is ignored and the point
        // stays.
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mErasePath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
            // commit the path to our offscreen
            drawPath();
        }
        // using radius of circle since we don't really need the whole motion events
        mTouchPath.reset();
        mTouchPath.addCircle(mX, mY, 30, Path.Direction.CW);
    }


    private void touch_start(float x, float y) {
        mErasePath.reset();
        mErasePath.moveTo(x, y);
        mX = x;
        mY = y;
        LogUtils.i(TAG, "touch_start " + mIsTouchDown);
        // for mIsTouchDown
        if (!mIsTouchDown && mRevealListener != null) {
            mIsTouchDown = true;
            mRevealListener.onTouchDown(this);
        }
    }

    private void touch_up() {
        LogUtils.i(TAG, "touch_up " + mIsTouchDown);
        mIsTouchDown = false; // for mIsTouchDown
        // Commits the pending segment and runs one more count at the end of the gesture.
        drawPath();
    }

    public void clear() {
        int[] bounds = getBounds();
        final int initX = bounds[0];
        final int initY = bounds[1];
        final int width = bounds[2] - initX;
        final int height = bounds[3] - initY;

        // With integer division the halves cancel, so sx is initX and sy is initY (width 7: initX
        // + 3 − 3), and the CLEAR rectangle covers the whole padded area.
        int sx = (initX + width / 2 - width / 2);
        int sy = (initY + height / 2 - height / 2);
        Paint p = new Paint();
        p.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
        mCanvas.drawRect(sx, sy, sx + width, sy + height, p);
        // Once the whole area is cleared, the next count yields exactly 1 and fires onRevealed.
        checkRevealed();
        invalidate();
    }

    /**
     * Returns left, top, right and bottom of the content area inside the padding; callers subtract
     * to get width and height.
     */
    public int[] getBounds() {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int initX = paddingLeft;
        int initY = paddingTop;
        int width = getWidth() - paddingLeft - paddingRight;
        int height = getHeight() - paddingBottom - paddingTop;

        return new int[]{initX, initY, width + initX, height + initY};
    }

    public int getColor() {
        return mErasePaint.getColor();
    }

    public Paint getErasePaint() {
        return mErasePaint;
    }

    public float getTransparentPixelPercent(Bitmap bmp) {
        if (bmp == null)
            return 0f;
        // Sized as row bytes times rows so the buffer holds what copyPixelsToBuffer writes,
        // including any row padding.
        ByteBuffer buffer = ByteBuffer.allocate(bmp.getHeight() * bmp.getRowBytes());
        bmp.copyPixelsToBuffer(buffer);
        byte[] array = buffer.array();
        int pixels = 0;
        // ARGB_8888 copies as R, G, B, A bytes: a pixel is transparent when its alpha byte (every 4th) is 0.
        for (int i = 3; i < array.length; i += 4) {
            if (array[i] == 0) {
                pixels++;
            }
        }
        bmp.recycle();
        // Each pixel takes 4 bytes, so pixels × 4 / length is the transparent share: 2,500 cleared
        // out of 10,000 pixels in a 40,000-byte buffer gives 0.25. The bitmap is recycled, so
        // callers must not use it afterwards.
        return pixels * 4.0f / array.length;
    }

    public boolean isRevealed() {
        // Exact equality means only a fully transparent area counts; 0.999 is not revealed.
        return mRevealPercent == 1.0f;
    }

    public void needRevealed() {
        // Below half nothing happens, and a fade that is already running is not restarted.
        if (mRevealPercent >= NEED_REVEALED_MIN_PERCENT) {
            startRevealAnim();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The cover and caption are painted into the offscreen bitmap once per size or round,
        // scaled to the view: a 300×150 cover in a 600×300 view gets scale 2, 2. Scratched holes
        // persist because the cover is not repainted until startDraw or a resize.
        if (!isCoverDraw && mCoverBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setScale((getWidth() * 1.0f / mCoverBitmap.getWidth()), (getHeight() * 1.0f / mCoverBitmap.getHeight()));

            //绘制覆盖图
            mCanvas.drawBitmap(mCoverBitmap, matrix, mGradientBgPaint);

            //绘制其它元素
            drawText(mCanvas);

            isCoverDraw = true;
        }

        //绘制bitmap
        canvas.drawBitmap(mScratchBitmap, 0, 0, mBitmapPaint);
        // 擦出区域
        canvas.drawPath(mErasePath, mErasePaint);
    }

    private boolean isCoverDraw = false;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtils.e("onSizeChanged", w + "-------" + h);
        // 初始化canvas 和bitmap
        mScratchBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mScratchBitmap);
        isCoverDraw = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false once revealed lets touches pass to other handlers.
        if (isRevealed()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent, for example a scrolling container, from taking over the
                // gesture until up or cancel releases it.
                getParent().requestDisallowInterceptTouchEvent(true);
                touch_start(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                touch_up();
                invalidate();
                break;
        }
        return true;
    }

    public void setAmount(float amount) {
        this.mAmount = amount;
    }

    private int mCoverResId;

    public void setCoverResId(int resId) {

        // Decodes only for a new ID, and the cover is applied on the next onDraw where isCoverDraw
        // is false, such as after startDraw or a resize. The field starts at 0, so passing 0 first
        // does nothing.
        if (mCoverResId != resId) {

            mCoverResId = resId;
            mCoverBitmap = (BitmapFactory.decodeResource(getResources(), resId));
        }

    }

    public void setEraserMode() {
        // 用来擦除的时候去除scratchBitmap对应位置的像素达到擦除效果
        getErasePaint().setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
    }

    public void setRevealListener(IRevealListener l) {
        this.mRevealListener = l;
    }

    private int mRewardResId;

    public void setRewardResId(int resId) {

        // Along with decoding, sets the source rect to the full bitmap for the icon drawn in
        // drawText.
        if (mRewardResId != resId) {

            mRewardResId = resId;

            mRewardBitmap = (BitmapFactory.decodeResource(getResources(), resId));
            mRewardSrcRect.set(0, 0, mRewardBitmap.getWidth(), mRewardBitmap.getHeight());
        }

    }

    public void setStrokeWidth(int progress) {
        // Width is progress × 12 px, so the 18 set in init gives 216 px.
        mErasePaint.setStrokeWidth(progress * STROKE_WIDTH);
    }


    /**
     * 开始刮
     */
    public void startDraw() {
        // Forces the cover to be repainted over the offscreen bitmap on the next draw and re-arms
        // onTouchDown.
        isCoverDraw = false;
        mIsTouchDown = false;
        invalidate();

        if (mRevealPercent != 0) { // 重置
            // The percent and isAnimating are cleared 200 ms later, not at once; until then
            // isRevealed may still be true and touches are ignored.
            postDelayed(this::resetState, 200);
        }
    }


    private boolean isAnimating = false;

    private void startRevealAnim() {
        // Fades the view's alpha from 1 to 0 over 500 ms, then clear() wipes the rest, so the
        // final count reaches 1 and fires onRevealed.
        if (isAnimating)
            return;
        isAnimating = true;
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                clear();
            }
        });
        startAnimation(alphaAnimation);
    }

}
