/*
 * Binds voice call history records to list rows and plays each row's recording from its path. All
 * rows share one MediaPlayer field. A row's play icon calls playAudio, which releases any player
 * already held and prepares a new one asynchronously. The stop icon stops and releases that player
 * and sets the field back to null. Each row swaps its play and stop icons to show whether a player
 * was created for it, and the completion listener releases a finished player, clearing the field
 * only if it still points at that player.
 */
package com.dralalor.stxavier.Activities.SmsHistoryModule;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.R;

import java.io.IOException;
import java.util.ArrayList;

public class VoiceCallHistoryAdapter extends RecyclerView.Adapter<VoiceCallHistoryAdapter.VoiceCallVH>{
    Context context;
    ArrayList<VoiceCallHistoryModel> voiceCallHistoryModels;
    MediaPlayer mediaPlayer;
    public VoiceCallHistoryAdapter(Context context, ArrayList<VoiceCallHistoryModel> voiceCallHistoryModels) {
        this.context = context;
        this.voiceCallHistoryModels = voiceCallHistoryModels;
    }

    @NonNull
    @Override
    public VoiceCallVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.voicecallhistory, parent, false);
        return new VoiceCallVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceCallVH holder, int position) {
        VoiceCallHistoryModel voiceCallHistoryModel = voiceCallHistoryModels.get(position);
        holder.iv_messagetitle.setText(voiceCallHistoryModel.getName());
        holder.tv_messagedate.setText(voiceCallHistoryModel.getContact_number());
        holder.tv_messagetime.setText(voiceCallHistoryModel.getCreated_at());
        // The status is shown with a prefix, so a status of "completed" reads "Status :-
        // completed".
        holder.status_call.setText( "Status :- " +voiceCallHistoryModel.getStatus());
        // Every bind resets the row to show play and hide stop, because a recycled holder may
        // still show the icons of the row it last held.
        holder.IV_playrecorning.setVisibility(View.VISIBLE);
        holder.IV_Stop.setVisibility(View.GONE);
        holder.IV_playrecorning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = voiceCallHistoryModel.getPath();
                playAudio(url);
                // playAudio leaves mediaPlayer null when setDataSource throws IOException, so the
                // icons switch to stop only when a player was created; the audio itself starts
                // later, once preparation finishes.
                if (mediaPlayer != null) {
                    holder.IV_Stop.setVisibility(View.VISIBLE);
                    holder.IV_playrecorning.setVisibility(View.GONE);
                }
            }
        });
        holder.IV_Stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mediaPlayer is only assigned in playAudio and is null when no player is held.
                if(mediaPlayer != null && mediaPlayer.isPlaying())
                {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    holder.IV_Stop.setVisibility(View.GONE);
                    holder.IV_playrecorning.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "Audio has been paused", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Otherwise any remaining player is released and the icons are reset.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    holder.IV_Stop.setVisibility(View.GONE);
                    holder.IV_playrecorning.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * The source is prepared asynchronously; playback and the "started" toast come once it is
     * ready. On an IOException the player is released.
     */
    private void playAudio(String url)
    {
        // Only one player is held at a time, so starting another row's recording releases the
        // previous player and ends its audio.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                Toast.makeText(context, "Audio started playing..", Toast.LENGTH_SHORT).show();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                // A later playAudio call may already have replaced the field, so it is cleared
                // only when it still refers to the player that finished; clearing it otherwise
                // would drop the newer player.
                if (mediaPlayer == mp) {
                    mediaPlayer = null;
                }
            }
        });
        try {
            mediaPlayer.setDataSource(url);

            mediaPlayer.prepareAsync();

        }  catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    @Override
    public int getItemCount() {
        return voiceCallHistoryModels.size();
    }


    /**
     * Holds the row's views, looked up once when the row layout is inflated so that binding does
     * not search the view tree again.
     */
    public class VoiceCallVH extends RecyclerView.ViewHolder {
        ImageView IV_playrecorning, IV_replay;
        TextView tv_messagedate, iv_messagetitle, tv_messagetime ,status_call;
        ImageView IV_Stop;

        public VoiceCallVH(@NonNull View itemView)
        {
            super(itemView);
            tv_messagedate =  itemView.findViewById(R.id.tv_messagedate);
            iv_messagetitle =  itemView.findViewById(R.id.iv_messagetitle);
            tv_messagetime =  itemView.findViewById(R.id.tv_messagetime);
            IV_playrecorning = itemView.findViewById(R.id.IV_playrecorning);
            IV_Stop =  itemView.findViewById(R.id.IV_Stop);
            status_call =  itemView.findViewById(R.id.status_call);
            IV_replay =  itemView.findViewById(R.id.IV_replay);

        }
    }
}
