package lib.media.player

import android.net.Uri

/** What AudioPlayer tells of the track it was given. */
interface PlayerListener {
    fun onCompletion(uri: Uri?)
    fun onError(uri: Uri?)
    fun onStopped(uri: Uri?)
}
