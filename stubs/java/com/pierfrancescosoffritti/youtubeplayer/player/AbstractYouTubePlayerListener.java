// Stand-in for the old (7.x/8.x) android-youtube-player AbstractYouTubePlayerListener (library not
// served): player events with empty defaults; only onReady is used.
package com.pierfrancescosoffritti.youtubeplayer.player;

public abstract class AbstractYouTubePlayerListener {
    /** Called once the player can take loadVideo. */
    public void onReady() {
    }
}
