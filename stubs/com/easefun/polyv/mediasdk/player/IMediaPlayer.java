/* A stand-in of the Polyv media player (not served here): only the members that the app calls. */
package com.easefun.polyv.mediasdk.player;

/**
 * A media player and the listeners that it reports to.
 */
public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer iMediaPlayer);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer iMediaPlayer);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent);
    }
}
