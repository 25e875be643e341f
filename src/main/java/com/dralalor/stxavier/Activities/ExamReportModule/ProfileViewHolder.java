/*
 * Wraps a row view for a RecyclerView adapter and adds no fields or binding of its own.
 */
package com.dralalor.stxavier.Activities.ExamReportModule;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ProfileViewHolder extends RecyclerView.ViewHolder {
    public ProfileViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
