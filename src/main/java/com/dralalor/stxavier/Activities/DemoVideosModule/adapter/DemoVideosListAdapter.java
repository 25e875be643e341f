/*
 * Binds demo modules to rows that show a title and a thumbnail loaded with Picasso; tapping a row
 * starts DemoSubVideosActitvity for that module. It works on the list owned by
 * DemoVideosListActivity, which fills that list and then notifies the adapter.
 */
package com.dralalor.stxavier.Activities.DemoVideosModule.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.dralalor.stxavier.Activities.DemoVideosModule.DemoSubVideosActitvity;
import com.dralalor.stxavier.Activities.DemoVideosModule.model.DemoVideoModel;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class DemoVideosListAdapter extends RecyclerView.Adapter<DemoVideosListAdapter.DemoVH> {
    Context context;
    ArrayList<DemoVideoModel> demoVideoModels;

    public DemoVideosListAdapter(Context context, ArrayList<DemoVideoModel> demoVideoModels) {
        this.context = context;
        this.demoVideoModels = demoVideoModels;
    }

    @NonNull
    @Override
    public DemoVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.videolist,parent,false);
        return new DemoVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DemoVH holder, int position) {
        DemoVideoModel demoVideoModel= demoVideoModels.get(position);
        holder.title.setText(demoVideoModel.getModule_Name());
        // Recreated on each bind, so a recycled row opens the module it currently shows.
        holder.ll_downloadid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DemoSubVideosActitvity.class);
                // Both values go through String.valueOf because the next screen reads them with
                // getStringExtra; a null name becomes the text "null".
                intent.putExtra("Demo_Module_id", String.valueOf(demoVideoModel.getModule_Id()));
                intent.putExtra("Demo_Module_Name", String.valueOf(demoVideoModel.getModule_Name()));
                context.startActivity(intent);
            }
        });
        // The thumbnail address is a fixed base with the module's filename appended directly, with
        // no separator added, so a filename that starts with a slash produces a double slash.
        String image_Url="https://school-portal.example/"+demoVideoModel.getFilename();
        Log.d("","image_Url"+image_Url);
        // Both policies skip cache lookups, so each bind fetches the image over the network again,
        // including when a row scrolls back into view.
        Picasso.with(context).load(image_Url).networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.iv_subcateimage);
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so modules the activity appends appear once it calls
        // notifyDataSetChanged.
        return demoVideoModels.size();
    }
     public class DemoVH extends RecyclerView.ViewHolder{
        ShapeableImageView iv_subcateimage;
        TextView title, discription;
         LinearLayout ll_downloadid;
        public DemoVH(@NonNull View itemView) {
            super(itemView);
            iv_subcateimage=itemView.findViewById(R.id.iv_subcateimage);
            title=itemView.findViewById(R.id.title);
            discription=itemView.findViewById(R.id.discription);
            ll_downloadid=itemView.findViewById(R.id.ll_downloadid);
        }
    }
}
