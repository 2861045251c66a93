/*
 * Stand-in for AnyLayer's factory (the app imports it under its shrunk name l.a.a.d_2), which is not
 * served: b(context) creates a dialog layer on the given (activity) context.
 */
package l.a.a;

import android.content.Context;

import per.goweii.anylayer.DialogLayer;

public final class d_2 {
    private d_2() {
    }

    public static DialogLayer b(Context context) {
        return new DialogLayer(context);
    }
}
