/*
 * Lists a student's issued library books, one row each, showing name, author, issue date and
 * return date. A fine row appears only when a fine is owed. The adapter works on the caller's list
 * by reference, and filterlist rewrites that same list in place. The RecyclerView therefore
 * reflects the new contents only after a notify call.
 */
package com.dralalor.stxavier.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.LibraryModule.model.BookDetail;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class AllIssuedBooksAdapter extends RecyclerView.Adapter<AllIssuedBooksAdapter.AllIssuedViehHolder> {
    private Context context;
    ArrayList<BookDetail> allIssuedBooksModels;

    public AllIssuedBooksAdapter(Context context, ArrayList<BookDetail> allIssuedBooksModels) {
        this.context = context;
        this.allIssuedBooksModels = allIssuedBooksModels;
    }

    @NonNull
    @Override
    public AllIssuedViehHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.allissuedbooklist, parent, false);
        AllIssuedViehHolder holder = new AllIssuedViehHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AllIssuedViehHolder holder, int position) {
        // The position comes from RecyclerView and stays below the size returned by getItemCount.
        BookDetail allIssuedBooksModel = allIssuedBooksModels.get(position);
        holder.tv_bookname.setText(allIssuedBooksModel.getBook_name());
        holder.authorname.setText(allIssuedBooksModel.getAuthor());
        holder.iv_issuedate.setText(allIssuedBooksModel.getIssue_date());
        holder.tv_returndate.setText(allIssuedBooksModel.getReturn_date());
        // getFine() must not return null, because equals is called on it. The comparison is an
        // exact string match: "0" hides the fine row, but "0.00" or "00" would show it with that
        // text.
        String fine = allIssuedBooksModel.getFine();
        if(!fine.equals("0")) {
            holder.ll_finelay.setVisibility(View.VISIBLE);
            holder.tv_fine.setText(allIssuedBooksModel.getFine());
        } else {
            holder.ll_finelay.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return allIssuedBooksModels.size();
    }

    /**
     * This replaces the contents of the list the adapter already holds, which is also the caller's
     * original list, instead of swapping in a new reference. The argument must be a different list
     * object: if the same list were passed, clear() would empty it before addAll() ran, leaving no
     * rows.
     */
    public void filterlist(ArrayList<BookDetail> booksListModel) {
        allIssuedBooksModels.clear();
        allIssuedBooksModels.addAll(booksListModel);
    }

    public class AllIssuedViehHolder extends RecyclerView.ViewHolder {
        TextView tv_bookname, authorname;
        LinearLayout ll_finelay;
        TextView iv_issuedate, tv_returndate, tv_fine;

        /**
         * Views are resolved once per holder; ll_finelay wraps the fine text, so toggling its
         * visibility shows or hides the fine as a whole.
         */
        public AllIssuedViehHolder(@NonNull View itemView) {
            super(itemView);
            tv_bookname = (TextView) itemView.findViewById(R.id.tv_bookname);
            authorname = (TextView) itemView.findViewById(R.id.authorname);
            ll_finelay = (LinearLayout) itemView.findViewById(R.id.ll_finelay);
            iv_issuedate = (TextView) itemView.findViewById(R.id.iv_issuedate);
            tv_returndate = (TextView) itemView.findViewById(R.id.tv_returndate);
            tv_fine = (TextView) itemView.findViewById(R.id.tv_fine);
        }
    }
}
