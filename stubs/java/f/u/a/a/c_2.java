/*
 * Stand-in for the obfuscated player manager f.u.a.a.c_2 of the com.leo video player, which is not
 * served: attaches to an IjkVideoView (p), is started (start) and then plays the view's video (play).
 */
package f.u.a.a;

import com.leo.android.videoplayer.IjkVideoView;

public class c_2 {

    private IjkVideoView view;
    private boolean started;

    /** Attaches the manager to the view whose video it plays. */
    public void p(IjkVideoView view) {
        this.view = view;
    }

    public void start() {
        started = true;
    }

    /** Plays the attached view's video once the manager is started. */
    public void play() {
        if (started && view != null) {
            view.start();
        }
    }
}
