package lib.media.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import com.zaltavia.utils.Utils;

/**
 * The app's one audio player, over android.media.MediaPlayer: playing a track stops the one before it
 * (whose listener hears onStopped); a track that ends or fails is let go and its listener told.
 */
public final class AudioPlayer {

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer player;
    private Uri uri;
    private PlayerListener listener;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void play(Context context, Uri uri, PlayerListener listener) {
        stop();
        MediaPlayer mediaPlayer = new MediaPlayer();
        this.player = mediaPlayer;
        this.uri = uri;
        this.listener = listener;
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.setOnCompletionListener(mp -> finish(mp, false));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            finish(mp, true);
            return true;
        });
        try {
            mediaPlayer.setDataSource(context != null ? context : Utils.getAppContext(), uri);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            finish(mediaPlayer, true);
        }
    }

    /** Stops the track that plays, if any, and tells its listener. */
    public void stop() {
        if (player == null) {
            return;
        }
        PlayerListener stopped = listener;
        Uri stoppedUri = uri;
        release();
        stopped.onStopped(stoppedUri);
    }

    /** The track that is playing or being prepared, null when none. */
    public Uri current() {
        return player == null ? null : uri;
    }

    private void finish(MediaPlayer mediaPlayer, boolean failed) {
        if (mediaPlayer != player) {
            mediaPlayer.release();
            return;
        }
        PlayerListener ended = listener;
        Uri endedUri = uri;
        release();
        if (failed) {
            ended.onError(endedUri);
        } else {
            ended.onCompletion(endedUri);
        }
    }

    private void release() {
        MediaPlayer mediaPlayer = player;
        player = null;
        uri = null;
        listener = null;
        mediaPlayer.release();
    }
}
