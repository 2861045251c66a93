package app.route;

import android.content.Context;

public class ActivityLauncher {

    public static void startActivity(Context context, Class activity) {
    }
}
