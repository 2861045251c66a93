/*
 * Stand-in for AnyLayer's DialogLayer (a dialog shown as a layer over the activity), which is not
 * served. The setters keep the names the app calls (the library's shrunk names) and return the layer
 * so they chain; K() shows it in a full-screen, transparent android.app.Dialog whose root is a
 * DragLayout: the root paints the background colour, the window dims behind, the content view sits
 * at the given gravity, and taps outside it, the back key, the registered views and (when asked) a
 * downward drag dismiss it.
 */
package per.goweii.anylayer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DialogLayer extends l.a.a.g_2 {

    /** Show/dismiss animation style. */
    public enum g_2 {
        /** Slides in from and out to the bottom edge. */
        BOTTOM
    }

    private final Context context;
    private final List<l.a.a.g_2.g_3> binders = new ArrayList<>();
    private final List<Runnable> clickBindings = new ArrayList<>();
    private int layoutRes;
    private boolean cancelOutside = true;
    private boolean cancelBack = true;
    private float dimAmount;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = -1;
    private g_2 animStyle;
    private boolean dragEnabled;
    private DragLayout.c_2 dragStyle = DragLayout.c_2.Bottom;
    private View contentView;
    private Dialog dialog;

    public DialogLayer(Context context) {
        this.context = context;
    }

    /** Content view, inflated from this layout when the layer is shown. */
    public DialogLayer s0(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    /** Whether a tap outside the content dismisses the layer (default true). */
    public DialogLayer o0(boolean cancelable) {
        this.cancelOutside = cancelable;
        return this;
    }

    /** How much the window behind is dimmed, 0 to 1 (default 0). */
    public DialogLayer e0(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /** Colour painted over the whole screen behind the content (default transparent). */
    public DialogLayer h0(int color) {
        this.backgroundColor = color;
        return this;
    }

    /** Gravity of the content view in the screen (default: its layout_gravity, else centre). */
    public DialogLayer B0(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Animation style of the content. */
    public DialogLayer Z(g_2 style) {
        this.animStyle = style;
        return this;
    }

    /** Whether the back key dismisses the layer (default true). */
    public DialogLayer g(boolean cancelable) {
        this.cancelBack = cancelable;
        return this;
    }

    /** Lets the content be dragged away to dismiss the layer; u0 picks the direction. */
    public DialogLayer k0() {
        this.dragEnabled = true;
        return this;
    }

    /** Direction in which dragging the content dismisses the layer; turns dragging on. */
    public DialogLayer u0(DragLayout.c_2 style) {
        this.dragEnabled = true;
        this.dragStyle = style;
        return this;
    }

    /** A click on any of these views in the content dismisses the layer. */
    public DialogLayer w(int... ids) {
        for (int id : ids) {
            clickBindings.add(() -> {
                View view = p(id);
                if (view != null) {
                    view.setOnClickListener(v -> j());
                }
            });
        }
        return this;
    }

    /**
     * A click on any of these views in the content calls the listener with this layer and the view,
     * then dismisses the layer.
     */
    public DialogLayer v(l.a.a.g_2.i_2 listener, int... ids) {
        for (int id : ids) {
            clickBindings.add(() -> {
                View view = p(id);
                if (view != null) {
                    view.setOnClickListener(v -> {
                        listener.onClick(this, v);
                        j();
                    });
                }
            });
        }
        return this;
    }

    /** Binder called with this layer once the content view has been inflated. */
    public DialogLayer e(l.a.a.g_2.g_3 binder) {
        binders.add(binder);
        return this;
    }

    /** Shows the layer; does nothing while it is already showing. */
    public DialogLayer K() {
        if (dialog != null && dialog.isShowing()) {
            return this;
        }
        Dialog d = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        DragLayout root = new DragLayout(context, dragEnabled ? dragStyle : null, cancelOutside, this::j);
        root.setBackgroundColor(backgroundColor);
        contentView = LayoutInflater.from(context).inflate(layoutRes, root, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        if (gravity != -1) {
            lp.gravity = gravity;
        } else if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            lp.gravity = Gravity.CENTER;
        }
        root.addView(contentView, lp);
        root.setContent(contentView);

        d.setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        d.setCancelable(cancelBack);
        d.setCanceledOnTouchOutside(false);
        Window window = d.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (dimAmount > 0f) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(dimAmount);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            if (animStyle == g_2.BOTTOM) {
                window.setWindowAnimations(android.R.style.Animation_InputMethod);
            }
        }
        dialog = d;
        for (Runnable binding : clickBindings) {
            binding.run();
        }
        for (l.a.a.g_2.g_3 binder : binders) {
            binder.bindData(this);
        }
        d.show();
        return this;
    }

    @Override
    public <T extends View> T p(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void j() {
        Dialog d = dialog;
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
    }
}
