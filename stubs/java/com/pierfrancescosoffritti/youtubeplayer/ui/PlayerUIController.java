// Stand-in for the old (7.x/8.x) android-youtube-player PlayerUIController (library not served):
// the player view's controls.
package com.pierfrancescosoffritti.youtubeplayer.ui;

public interface PlayerUIController {
    void showYouTubeButton(boolean show);
}
