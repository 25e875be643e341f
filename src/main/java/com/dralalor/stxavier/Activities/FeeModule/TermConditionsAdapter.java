/*
 * Shows a list of terms-and-conditions strings, one text row per string, in the order the list
 * gives them.
 */
package com.dralalor.stxavier.Activities.FeeModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.R;

import java.util.List;

public class TermConditionsAdapter extends RecyclerView.Adapter<TermConditionsAdapter.TermVH> {
    Context context;
    List<String> strings;

    public TermConditionsAdapter(Context context, List<String> strings) {
        this.context = context;
        this.strings = strings;

    }

    @NonNull
    @Override
    public TermVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.termconditionview, parent, false);
        return new TermVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TermVH holder, int position) {
        // The list is held by reference, so a change to it shows only after the adapter is
        // notified.
        holder.termcondition_tv.setText(strings.get(position));

    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows.
        return strings.size();
    }

    public class TermVH extends RecyclerView.ViewHolder {
        TextView termcondition_tv;

        public TermVH(@NonNull View itemView) {
            super(itemView);
            termcondition_tv = itemView.findViewById(R.id.termcondition_tv);
        }
    }
}
