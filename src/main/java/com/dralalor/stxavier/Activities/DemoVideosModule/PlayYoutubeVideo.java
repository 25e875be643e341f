/*
 * Plays one YouTube video whose value comes in the "Youtube_link" extra set by
 * DemoSubModuleAdapter. The player view is registered as a lifecycle observer and the YouTube
 * button in its controls is hidden. Once initialization succeeds, a listener waits for the player
 * to be ready before loading the video.
 */
package com.dralalor.stxavier.Activities.DemoVideosModule;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.dralalor.stxavier.R;

public class PlayYoutubeVideo extends AppCompatActivity {
    YouTubePlayerView Youtube_link;
    String Youtube_link_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_youtube_video);
        Youtube_link = findViewById(R.id.youtube_player_view);
        // Registering the view with the activity's lifecycle lets the player follow the activity's
        // pause and destroy without extra code here.
        getLifecycle().addObserver( Youtube_link);
        Youtube_link.getPlayerUIController().showYouTubeButton(false);
        Youtube_link_url = getIntent().getStringExtra("Youtube_link");
        Youtube_link.initialize(new
                        YouTubePlayerInitListener() {
                            @Override
                            public void onInitSuccess(@NonNull
                                                          YouTubePlayer initializedYouTubePlayer) {
                                initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                                    @Override
                                    public void onReady() {
                                        // Loading waits for onReady because the player cannot take
                                        // a video before then; the extra is passed unchanged as
                                        // the video identifier, starting at 0 seconds.
                                        initializedYouTubePlayer.loadVideo(Youtube_link_url, 0);
                                    }
                                });
                            }
                        },
                true);

    }
}
