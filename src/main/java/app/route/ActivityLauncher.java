package app.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

/** Opens screens by ARouter path or by class. A screen reads the one extra it is given under "obj". */
public class ActivityLauncher {

    public static void startActivity(Context context, Class activity) {
        startActivity(context, activity, null);
    }

    public static void startActivity(Context context, Class activity, Serializable extra) {
        Intent intent = new Intent(context, activity);
        if (extra != null) {
            intent.putExtra("obj", extra);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Starts a screen with several extras, which it reads as one array under "obj". */
    public static void startActivity(Context context, Class activity, Object... extras) {
        startActivity(context, activity, (Serializable) extras);
    }

    public static void startForResult(Activity activity, Class target, int requestCode) {
        activity.startActivityForResult(new Intent(activity, target), requestCode);
    }

    /** Opens the screen registered at an ARouter path. */
    public static void navigate(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    /** Starts a screen by its class. */
    public static void start(Context context, Class<?> activity) {
        startActivity(context, activity);
    }

    /** Starts a screen by its class with several extras (an array under "obj"). */
    public static void start(Context context, Class<?> activity, Object... extras) {
        startActivity(context, activity, (Serializable) extras);
    }

    /** Opens the screen at a path on the tab or page of the given index (int extra "obj", the one key receivers read). */
    public static void navigateWithIndex(String path, int index) {
        ARouter.getInstance().build(path).withInt("obj", index).navigation();
    }

    /** Opens the screen at a path with one extra, which the screen reads under "obj". */
    public static void navigate(String path, Serializable extra) {
        ARouter.getInstance().build(path).withSerializable("obj", extra).navigation();
    }

    public static void navigateWithData(String path, Serializable extra) {
        navigate(path, extra);
    }

    public static void start(String path) {
        navigate(path);
    }

    public static void launch(Context context, Class<?> activity) {
        startActivity(context, activity);
    }

    public static void launch(Context context, Class<?> activity, Serializable extra) {
        startActivity(context, activity, extra);
    }

    public static void launchWithData(Context context, Class<?> activity, Serializable extra) {
        startActivity(context, activity, extra);
    }

    public static void launch(String path) {
        navigate(path);
    }

    public static void launch(String path, String param) {
        navigate(path, param);
    }

    public static void launchWithParam(String path, String param) {
        navigate(path, param);
    }

    /** Shows a web page in the app's web screen; the page's own title replaces the one given. */
    public static void openWebPage(Context context, String title, String url) {
        ARouter.getInstance().build("/moduleMine/WebViewActivity").withString("url", url).navigation(context);
    }

    public static void openWeb(Context context, String title, String url) {
        openWebPage(context, title, url);
    }
}
