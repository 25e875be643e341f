/*
 * Binds a list of notices to RecyclerView rows. Each row shows a title, a date and a shortened
 * HTML description, plus an attachment icon chosen by the file path's ending. The icons open the
 * image viewer for png, jpeg and jpg files, and PDFTools.downloadAndOpenPDF for pdf files. Tapping
 * a row's detail area opens NoticeDetailActivity with the notice id and date under the keys that
 * activity reads. The adapter works on the list object the caller passes in, so filterlist changes
 * that same list.
 */
package com.dralalor.stxavier.Activities.EnoticeModule;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.AssignmentModule.HomeWorkImageview;
import com.dralalor.stxavier.Activities.EnoticeModule.model.Notice;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.PDFTools;

import java.util.ArrayList;

public class NoticesAdapter extends RecyclerView.Adapter<NoticesAdapter.NoticeViewHolder> {

    private Context context;
    /**
     * This is the caller's own list object, not a copy, so changes made here and by the caller are
     * seen by both.
     */
    ArrayList<Notice> noticeModelClasses;

    public NoticesAdapter(Context context, ArrayList<Notice> noticeModelClasses) {
        this.context = context;
        this.noticeModelClasses = noticeModelClasses;
    }

    @NonNull
    @Override
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.noticelist, parent, false);
        return new NoticeViewHolder(view);
    }

    /**
     * The contents are replaced in place, and the method does not itself notify the RecyclerView
     * of the change. If the adapter's own list is passed in, clear empties it before addAll runs,
     * and the result is an empty list.
     */
    public void filterlist(ArrayList<Notice> filteredList) {
        noticeModelClasses.clear();
        noticeModelClasses.addAll(filteredList);
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {

        Notice modelClass = noticeModelClasses.get(position);
        holder.iv_noticetitle.setText(modelClass.getNotice_title());
        holder.tv_date.setText(modelClass.getDate_of_notice());

        InputFilter[] FilterArray = new InputFilter[1];
        // The filter also applies to setText. Text longer than 104 characters after HTML rendering
        // is cut there.
        FilterArray[0] = new InputFilter.LengthFilter(100 + "....".length());
        holder.tv_titledetail.setFilters(FilterArray);

        String str = modelClass.getDescription();
        // The cut counts raw characters, HTML markup included. A 150-character description becomes
        // its first 100 characters plus "....", 104 in all, before rendering. A 99-character one
        // is kept whole.
        if (str.length() >= 100) {
            str = str.substring(0, 100) + "....";
        } else {
            str = modelClass.getDescription();
        }
        holder.tv_titledetail.setText(HtmlCompat.fromHtml(str, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // A reused row drops the icons of the notice it showed before.
        holder.anyfile.setVisibility(View.GONE);
        holder.pdfimage.setVisibility(View.GONE);
        holder.imageid.setVisibility(View.GONE);
        holder.jpgimageid.setVisibility(View.GONE);
        // Each suffix test is independent and also guards against a null path. A null path leaves
        // every icon hidden, and a path ends with at most one of the four suffixes, so at most one
        // icon shows.
        if (modelClass.getFilepath() != null && modelClass.getFilepath().endsWith("png")) {

            holder.anyfile.setVisibility(View.VISIBLE); // png  file

            holder.anyfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent adintent = new Intent(context, HomeWorkImageview.class);
                    adintent.putExtra("HomeWork_imageurl", String.valueOf(modelClass.getFilepath()));
                    context.startActivity(adintent);
                }
            });
        }
        // PDFs are handed to PDFTools.downloadAndOpenPDF instead of ENoticepdfview, which the
        // detail screen uses.
        if (modelClass.getFilepath() != null && modelClass.getFilepath().endsWith("pdf")) {

            holder.pdfimage.setVisibility(View.VISIBLE);  //pdf Files

            holder.pdfimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PDFTools.downloadAndOpenPDF(context, modelClass.getFilepath());
                }
            });
        }
        // jpeg and jpg paths get separate icons. Because "jpeg" does not end with "jpg", a ".jpeg"
        // path shows only this one.
        if (modelClass.getFilepath() != null && modelClass.getFilepath().endsWith("jpeg")) {

            holder.imageid.setVisibility(View.VISIBLE);    //jpeg files

            holder.imageid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent adintent = new Intent(context, HomeWorkImageview.class);
                    adintent.putExtra("HomeWork_imageurl", modelClass.getFilepath());
                    context.startActivity(adintent);
                }
            });
        }
        if (modelClass.getFilepath() != null && modelClass.getFilepath().endsWith("jpg")) {

            holder.jpgimageid.setVisibility(View.VISIBLE); //jpg files

            holder.jpgimageid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent adintent = new Intent(context, HomeWorkImageview.class);
                    adintent.putExtra("HomeWork_imageurl", modelClass.getFilepath());
                    context.startActivity(adintent);
                }
            });
        }

        // The extra keys "notice_id" and "notice_date" match what NoticeDetailActivity reads, and
        // that activity shows the date from the extra rather than from its own request.
        holder.viewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, NoticeDetailActivity.class);
                Log.e("", "notice_id" + modelClass.getNotice_id());
                intent.putExtra("notice_id", modelClass.getNotice_id());
                intent.putExtra("notice_date", modelClass.getDate_of_notice());
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return noticeModelClasses.size();
    }

    /**
     * Looks up each row's views once, when the row is created, so onBindViewHolder only sets text,
     * visibility and listeners on views that are already found.
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder {

        TextView iv_noticetitle, tv_date, tv_titledetail;
        ImageView pdfimage, anyfile, imageid, videofile, jpgimageid;
        RelativeLayout ll_noticeid;
        LinearLayout viewDetail;

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_noticetitle = itemView.findViewById(R.id.iv_noticetitle);
            tv_date = itemView.findViewById(R.id.tv_date);
            pdfimage = itemView.findViewById(R.id.pdfimage);
            anyfile = itemView.findViewById(R.id.anyfile);
            imageid = itemView.findViewById(R.id.imageid);
            videofile = itemView.findViewById(R.id.videofile);
            jpgimageid = itemView.findViewById(R.id.jpgimageid);
            tv_titledetail = itemView.findViewById(R.id.tv_titledetail);
            ll_noticeid = itemView.findViewById(R.id.ll_noticeid);
            viewDetail = itemView.findViewById(R.id.viewDetail);

        }
    }
}
