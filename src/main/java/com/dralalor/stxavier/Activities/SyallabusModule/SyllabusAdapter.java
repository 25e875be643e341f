/*
 * Shows one card per SyllabusDetail in a RecyclerView, with the subject name, an icon and a card
 * background chosen by exact match on that name, and a shared fallback look for any name not
 * listed. Tapping a card starts PdfViewActivity when the subject has exactly one URL, otherwise
 * UrlListActivity. UrlListActivity lists the URLs through UrlListAdapter, whose rows also start
 * PdfViewActivity with a one-element list. The adapter keeps the list reference it was given, so
 * the card count follows whatever that list holds when the RecyclerView asks.
 */
package com.dralalor.stxavier.Activities.SyallabusModule;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dralalor.stxavier.Activities.SyallabusModule.model.SyllabusDetail;
import com.dralalor.stxavier.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class SyllabusAdapter extends RecyclerView.Adapter<SyllabusAdapter.syallabusviehHolder> {
    /**
     * Passed in by the caller and used to inflate rows, load icons through Picasso and start the
     * follow-up activities; the intents add no task flags, so an Activity context is expected.
     */
    Context context;
    DownloadManager.Request request;
    String filename= "";
    /**
     * Stored as given, not copied, so the caller and this adapter share the same list object.
     */
    ArrayList<SyllabusDetail> syllabusDetails;
    File tempFile;
    String url;

    public SyllabusAdapter(Context context, ArrayList<SyllabusDetail> syllabusDetails){
        this.context = context;
        this.syllabusDetails = syllabusDetails;
    }

    @NonNull
    @Override
    public syallabusviehHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row take the parent's layout
        // params while leaving the RecyclerView to attach it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.syllabuslist,parent,false);
        return new syallabusviehHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull syallabusviehHolder holder, int position) {
        // The subject name is compared with equals below, so a null name throws at the first
        // comparison after being shown.
        SyllabusDetail syllabusDetail = syllabusDetails.get(position);
        holder.tv_syllabusname.setText(syllabusDetail.getSubject_name());
        // Matching is exact and case-sensitive: "science" or "Mathematics " with a trailing space
        // falls through to the final else branch.
        if(syllabusDetail.getSubject_name().equals("Mathematics")){
            Picasso.with(context).load(R.drawable.icon_math).into(holder.iv_syllabus);
            holder.rl_cardid.setBackgroundResource(R.drawable.cardbgsvg);
        }else if(syllabusDetail.getSubject_name().equals("Science")){
            Picasso.with(context).load(R.drawable.icon_science).into(holder.iv_syllabus);
            holder.rl_cardid.setBackgroundResource(R.drawable.cardbgsvgscience);
        }else if(syllabusDetail.getSubject_name().equals("Hindi")){
            Picasso.with(context).load(R.drawable.icon_hindi).into(holder.iv_syllabus);
            holder.rl_cardid.setBackgroundResource(R.drawable.cardbgsvghindi);
        }else if(syllabusDetail.getSubject_name().equals("English")){
            Picasso.with(context).load(R.drawable.icon_english).into(holder.iv_syllabus);
            holder.rl_cardid.setBackgroundResource(R.drawable.cardbgsvgenglish);
        }else if(syllabusDetail.getSubject_name().equals("IT")){
            Picasso.with(context).load(R.drawable.icon_it).into(holder.iv_syllabus);
            holder.rl_cardid.setBackgroundResource(R.drawable.cardbgsvgit);
        }else if(syllabusDetail.getSubject_name().equals("Sanskrit")){
            holder.rl_cardid.setBackgroundResource(R.drawable.cardbgsvgesanskrit);
            Picasso.with(context).load(R.drawable.icon_sanskrit).into(holder.iv_syllabus);
        }
        else if(syllabusDetail.getSubject_name().equals("Physics")){
            holder.rl_cardid.setBackgroundResource(R.drawable.cardbgsvgephysics);
            Picasso.with(context).load(R.drawable.physics).into(holder.iv_syllabus);
        }
        else if(syllabusDetail.getSubject_name().equals("Other")){
            holder.rl_cardid.setBackgroundResource(R.drawable.cardbgsvgeother);
            Picasso.with(context).load(R.drawable.other).into(holder.iv_syllabus);
        }
        else if(syllabusDetail.getSubject_name().equals("Drawing")){
            holder.rl_cardid.setBackgroundResource(R.drawable.cardbgsvgeother);
            Picasso.with(context).load(R.drawable.other).into(holder.iv_syllabus);
        }
        else if(syllabusDetail.getSubject_name().equals("ancient history")){
            holder.rl_cardid.setBackgroundResource(R.drawable.cardbgsvgeeconomics);
            Picasso.with(context).load(R.drawable.other).into(holder.iv_syllabus);
        }
        else if(syllabusDetail.getSubject_name().equals("anthropology")){
            holder.rl_cardid.setBackgroundResource(R.drawable.cardbgsvgesanskrit);
            Picasso.with(context).load(R.drawable.other).into(holder.iv_syllabus);
        }
        else if(syllabusDetail.getSubject_name().equals("world history")){
            holder.rl_cardid.setBackgroundResource(R.drawable.cardbgsvgeother);
            Picasso.with(context).load(R.drawable.other).into(holder.iv_syllabus);
        }else if(syllabusDetail.getSubject_name().equals("Economics")){
            holder.rl_cardid.setBackgroundResource(R.drawable.cardbgsvgeeconomics);
            Picasso.with(context).load(R.drawable.economics).into(holder.iv_syllabus);
        }else if(syllabusDetail.getSubject_name().equals("Social Science")){
            holder.rl_cardid.setBackgroundResource(R.drawable.cardbgsvgesocialscience);
            Picasso.with(context).load(R.drawable.socialscience).into(holder.iv_syllabus);
        }
        else if(syllabusDetail.getSubject_name().equals("Geography")){
            holder.rl_cardid.setBackgroundResource(R.drawable.cardbgsvgesocialgeography);
            Picasso.with(context).load(R.drawable.socialscience).into(holder.iv_syllabus);
        }
        else{
            holder.rl_cardid.setBackgroundResource(R.drawable.cardbgsvgeother);
            Picasso.with(context).load(R.drawable.other).into(holder.iv_syllabus);
        }


        Random rand = new Random();
        int randomAndroidColor = holder.androidColors[rand.nextInt(holder.androidColors.length)];

        // The listener is replaced on each bind, so a recycled row opens the subject it currently
        // shows; it reads syllabusDetails again at click time using the bound position.
        holder.ll_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("","size_of_list"+syllabusDetails.get(position).getUrl_list().size());
                // A URL list with a single entry goes straight to PdfViewActivity with that list
                // under "mylist". Any other list goes to UrlListActivity under "Pdf_Url_list".
                // These keys must match what the target activities read.
                if(syllabusDetails.get(position).getUrl_list().size()==1){
                    String checkVal=String.valueOf(syllabusDetail.getUrl_list());
                    Intent intent=new Intent(context,PdfViewActivity.class);
                    intent.putExtra("mylist",syllabusDetails.get(position).getUrl_list());
                    // UrlListActivity builds its title from this extra.
                    intent.putExtra("subject_name",syllabusDetails.get(position).getSubject_name());
                    context.startActivity(intent);
                }else {
                    Log.e("","is_false");
                    Intent intent=new Intent(context, UrlListActivity.class);
                    // UrlListActivity reads this key with getSerializableExtra and casts it to
                    // ArrayList<String>, so the URL list must arrive as that type or that screen
                    // fails on the cast.
                    intent.putExtra("Pdf_Url_list",syllabusDetails.get(position).getUrl_list());
                    intent.putExtra("subject_name",syllabusDetails.get(position).getSubject_name());
                    Log.e("","Url_list"+syllabusDetails.get(position).getUrl_list());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so adding or removing items only shows
        // after the adapter is notified.
        return syllabusDetails.size();
    }

    /**
     * Caches the row's views once per inflated layout so binding does no repeated findViewById
     * lookups.
     */
    public class syallabusviehHolder extends RecyclerView.ViewHolder {
        ImageView iv_syllabus;
        TextView tv_syllabusname;
        CardView rl_cardid;
        LinearLayout ll_linearlayout;
        public int[] androidColors;
        public syallabusviehHolder(@NonNull View itemView) {
            super(itemView);
            // The colour array is loaded from resources each time a holder is created, not once
            // per adapter.
            androidColors = itemView.getResources().getIntArray(R.array.androidcolors);
            iv_syllabus = itemView.findViewById(R.id.iv_syllabus);
            tv_syllabusname = itemView.findViewById(R.id.tv_syllabusname);
            rl_cardid = itemView.findViewById(R.id.rl_cardid);
            ll_linearlayout = itemView.findViewById(R.id.ll_linearlayout);
        }
    }
}
