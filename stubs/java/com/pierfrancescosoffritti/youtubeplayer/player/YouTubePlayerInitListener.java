// Stand-in for the old (7.x/8.x) android-youtube-player YouTubePlayerInitListener (library not
// served): told when the player view has made its player.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer initializedYouTubePlayer);
}
