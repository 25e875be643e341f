// Stand-in for the old (7.x/8.x) android-youtube-player YouTubePlayer (library not served): the
// player handed out by YouTubePlayerView; it plays nothing, it shows which video was asked for.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayer {
    boolean addListener(AbstractYouTubePlayerListener listener);

    void loadVideo(String videoId, float startSeconds);
}
