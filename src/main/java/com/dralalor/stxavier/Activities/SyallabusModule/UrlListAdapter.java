/*
 * Shows each URL as a numbered row, counting from 1, without showing the URL text itself. Tapping
 * a row starts PdfViewActivity with a new one-element list holding just that row's URL under
 * "mylist". No subject name is passed on from here.
 */
package com.dralalor.stxavier.Activities.SyallabusModule;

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

import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class UrlListAdapter  extends RecyclerView.Adapter<UrlListAdapter.UrlViewHolder> {

    Context context;
    /**
     * The caller's list is stored as given, so row count and tapped URL both read it live.
     */
    ArrayList<String> urlList;
    public UrlListAdapter(Context context,ArrayList<String> urlList){
        this.context = context;
        this.urlList = urlList;
    }

    @NonNull
    @Override
    public UrlViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pdflist,parent,false);
        return new UrlViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UrlViewHolder holder, final int position) {
        // Position 0 shows "1"; converting to a String matters because setText with an int would
        // look it up as a resource id.
        holder.pdf_quantity.setText(String.valueOf(position+1));
        holder.ll_urllist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PdfViewActivity opens the first URL of "mylist", so the list holds the tapped one.
                Log.e("","is_true"+urlList.get(position));
                Intent intent=new Intent(context, PdfViewActivity.class);
                // subList returns a view backed by urlList, so it is copied into a fresh ArrayList
                // to give a standalone list for the extra; with urlList [a, b, c] and position 1
                // the extra is [b].
                intent.putExtra("mylist",new ArrayList<>(urlList.subList(position, position + 1)));
                    context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per URL; an empty list shows no rows.
        return urlList.size();
    }

    /**
     * Holds the row number label and the clickable row container found once per inflated layout.
     */
    public class UrlViewHolder extends RecyclerView.ViewHolder {
        TextView pdf_quantity;

        LinearLayout ll_urllist;

        public UrlViewHolder(@NonNull View itemView) {
            super(itemView);
            pdf_quantity = itemView.findViewById(R.id.pdf_quantity);

            ll_urllist = itemView.findViewById(R.id.ll_urllist);

        }
    }
}
