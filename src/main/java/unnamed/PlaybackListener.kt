/*
 * Adapts ExoPlayer's listener to two lambdas, one run when the player reaches the ended state and
 * one run on player errors.
 */
package unnamed

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player

class PlaybackListener(private val onEnded : () -> Unit, private val errorCallback : (ExoPlaybackException) -> Unit) :
    Player.EventListener {

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Only the ended state triggers the callback, whatever playWhenReady is, and every other
        // state is ignored.
        if (playbackState == Player.STATE_ENDED) {
            onEnded()
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        errorCallback(error)
    }

}

/** The name the video screen gives PlaybackListener (ended, error). */
typealias VideoPlaybackListener = PlaybackListener
