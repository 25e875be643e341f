// Stand-in for the old (7.x/8.x) android-youtube-player YouTubePlayerView (library not served): a
// plain view with no video; it calls back the init listener, shows the video id it was asked to load
// and reports it to the player's listeners.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final TextView screen;
    private final TextView youTubeButton;
    private final Player player = new Player();
    private final PlayerUIController controls = new PlayerUIController();

    /** Inflated from layouts. */
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        youTubeButton = new TextView(context);
        youTubeButton.setTextColor(Color.WHITE);
        youTubeButton.setText("YouTube");
        addView(youTubeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public PlayerUIController getPlayerUIController() {
        return controls;
    }

    /**
     * Hands the player to the listener on the main thread, then tells the player's listeners it
     * is ready. handleNetworkEvents has no effect: there is no network player to resume.
     */
    public void initialize(final YouTubePlayerInitListener youTubePlayerInitListener, boolean handleNetworkEvents) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                youTubePlayerInitListener.onInitSuccess(player);
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        for (AbstractYouTubePlayerListener listener : new ArrayList<>(player.listeners)) {
                            listener.onReady();
                        }
                    }
                });
            }
        });
    }

    private class Player implements YouTubePlayer {
        final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();

        @Override
        public boolean addListener(AbstractYouTubePlayerListener listener) {
            return listeners.add(listener);
        }

        @Override
        public void loadVideo(String videoId, float startSeconds) {
            screen.setText("Video " + videoId + " from " + (int) startSeconds + " s");
            for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) {
                listener.onVideoId(videoId);
            }
        }
    }

    /** The player view's controls. */
    public class PlayerUIController {
        public void showYouTubeButton(boolean show) {
            youTubeButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
