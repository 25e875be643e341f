// Stand-in for the old (7.x/8.x) android-youtube-player AbstractYouTubePlayerListener (library not
// served): player events with empty defaults; the app uses onReady.
package com.pierfrancescosoffritti.youtubeplayer.player;

public abstract class AbstractYouTubePlayerListener {
    /** Called once the player can take loadVideo. */
    public void onReady() {
    }

    /** Called with the id of the video the player loads. */
    public void onVideoId(String videoId) {
    }
}
