/*
 * Shows book search results in a RecyclerView, one row per SerachBooks entry, with title, author,
 * publish year and publisher. It reuses the view ids of the issued-book row, placing the year in
 * iv_issuedate and the publisher in tv_returndate. The results list is held by reference, so row
 * count follows its current size.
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

import com.dralalor.stxavier.Activities.LibraryModule.model.SerachBooks;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class BookSearchResultAdapter extends RecyclerView.Adapter<BookSearchResultAdapter.SearchViewHolder> {
    Context context;
    ArrayList<SerachBooks> bookSearchModels;

    public BookSearchResultAdapter(Context context, ArrayList<SerachBooks> bookSearchModels) {
        this.context = context;
        this.bookSearchModels = bookSearchModels;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows come from the booksearchresult layout, which must define every id the holder looks
        // up.
        View view = LayoutInflater.from(context).inflate(R.layout.booksearchresult, parent, false);
        SearchViewHolder holder = new SearchViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        SerachBooks bookSearchModel = bookSearchModels.get(position);
        holder.tv_bookname.setText(bookSearchModel.getBook_name());
        holder.authorname.setText(bookSearchModel.getAuthor());
        // The year is converted with String.valueOf. If getPublish_year returns a number, passing
        // it straight to setText would pick the overload that treats an int as a string resource
        // id; for example, 2015 would be looked up as a resource rather than printed.
        holder.iv_issuedate.setText(String.valueOf(bookSearchModel.getPublish_year()));
        // The publisher fills the view whose id names a return date; go by this mapping, not the
        // id.
        holder.tv_returndate.setText(bookSearchModel.getPublisher());
    }

    @Override
    public int getItemCount() {
        return bookSearchModels.size();
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        TextView tv_bookname, authorname;
        LinearLayout ll_finelay;
        TextView iv_issuedate, tv_returndate, tv_fine;

        /**
         * ll_finelay and tv_fine are resolved but never changed in onBindViewHolder, so the fine
         * area keeps whatever visibility the layout gives it.
         */
        public SearchViewHolder(@NonNull View itemView) {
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
