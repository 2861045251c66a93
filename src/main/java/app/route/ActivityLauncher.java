package app.route;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityLauncher {

    public static void startActivity(Context context, Class activity) {
    }

    /** Opens the screen registered at an ARouter path. */
    public static void navigate(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    public static void launch(String path) {
        navigate(path);
    }
}
