/*
 * Binds a module's sub-videos to rows that show each title; tapping a row starts PlayYoutubeVideo
 * with that video's link in the "Youtube_link" extra. The adapter keeps the list reference that
 * DemoSubVideosActitvity passes in, so the activity adds items to that list and then notifies the
 * adapter.
 */
package com.dralalor.stxavier.Activities.DemoVideosModule.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dralalor.stxavier.Activities.DemoVideosModule.PlayYoutubeVideo;
import com.dralalor.stxavier.Activities.DemoVideosModule.model.DemoSubVideoModel;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class DemoSubModuleAdapter extends RecyclerView.Adapter<DemoSubModuleAdapter.DemoVideoVH> {
    Context context;
    ArrayList<DemoSubVideoModel> subVideoModels;

    public DemoSubModuleAdapter(Context context, ArrayList<DemoSubVideoModel> subVideoModels) {
        this.context = context;
        this.subVideoModels = subVideoModels;
    }

    @NonNull
    @Override
    public DemoVideoVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated against the parent but not attached, because RecyclerView attaches
        // them itself.
        View view= LayoutInflater.from(context).inflate(R.layout.videolistplay,parent,false);
        return new DemoVideoVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DemoVideoVH holder, int position) {
        DemoSubVideoModel demoSubVideoModel = subVideoModels.get(position);
        holder.title.setText(demoSubVideoModel.getSub_Module_Name());
        // The listener is set again on every bind, so a recycled row opens the video of the item
        // it now shows rather than the one it showed before.
        holder.ll_downloadid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayYoutubeVideo.class);
                intent.putExtra("Youtube_link", demoSubVideoModel.getYoutube_Link());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it reflects items the activity appended once the
        // activity has notified the adapter.
        return subVideoModels.size();
    }

    public class DemoVideoVH extends RecyclerView.ViewHolder{
        TextView title;
        ShapeableImageView iv_subcateimage;
        LinearLayout ll_downloadid;
        public DemoVideoVH(@NonNull View itemView) {
            super(itemView);
            title= itemView.findViewById(R.id.title);
            ll_downloadid= itemView.findViewById(R.id.ll_downloadid);
            iv_subcateimage=itemView.findViewById(R.id.iv_subcateimage);
        }
    }
}
