package app.route;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

public class ActivityLauncher {

    public static void startActivity(Context context, Class activity) {
    }

    /** Opens the screen registered at an ARouter path. */
    public static void navigate(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    /** Opens the screen at a path with one extra, which the screen reads under "obj". */
    public static void navigate(String path, Serializable extra) {
        ARouter.getInstance().build(path).withSerializable("obj", extra).navigation();
    }

    public static void launch(String path) {
        navigate(path);
    }
}
