/*
 * Lists note contents, each row with a reply control that opens an inline box and, when done,
 * shows the typed reply under the note. Each bind resets the row to its closed state because
 * holders are recycled; tapping the row's viewDetail area opens the box and only then arms the
 * done button. The reply text lives only in the views and is never written back to the model list.
 */
package com.dralalor.stxavier.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.AcadmicFeedbackModule.model.AcadmicAppreciationModel;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class ViewWriteToschoolAdapter extends RecyclerView.Adapter<ViewWriteToschoolAdapter.ViewHolderWrite> {

    Context context;
    ArrayList<AcadmicAppreciationModel> viewWriteSchoolModels;
    public ViewWriteToschoolAdapter(Context context, ArrayList<AcadmicAppreciationModel> viewWriteSchoolModels) {
        this.context=context;
        this.viewWriteSchoolModels=viewWriteSchoolModels;
    }

    @Override
    public ViewHolderWrite onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.replywritetoschool, parent, false);
        return new ViewHolderWrite(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderWrite holder, int position) {
        AcadmicAppreciationModel viewWriteSchoolModel=viewWriteSchoolModels.get(position);
        holder.iv_notebyparent.setText(viewWriteSchoolModel.getContent());
        // Recycled holders keep whatever state a previous row left, so the box, typed text and
        // shown reply are cleared and the reply button restored; without this an open box or an
        // old reply would appear under another note.
        holder.et_replybox.setText("");
        holder.et_replybox.setVisibility(View.GONE);
        holder.donebutton.setVisibility(View.GONE);
        holder.reply.setText("");
        holder.reply.setVisibility(View.GONE);
        holder.replybutton.setVisibility(View.VISIBLE);

        holder.viewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                holder.et_replybox.setVisibility(View.VISIBLE);
                holder.donebutton.setVisibility(View.VISIBLE);
                holder.replybutton.setVisibility(View.GONE);

                // The done listener is attached only once the row has been opened; each further
                // opening replaces it with a new one for this holder.
                holder.donebutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.donebutton.setVisibility(View.GONE);
                        holder.et_replybox.setVisibility(View.GONE);
                        holder.reply.setVisibility(View.VISIBLE);
                        // The typed text is copied into the reply view here; since bind clears
                        // both box and reply, the reply disappears once the row is rebound, for
                        // example after scrolling.
                        String  replyText=holder.et_replybox.getText().toString();
                        holder.reply.setText(replyText);
                        holder.replybutton.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return viewWriteSchoolModels.size();
    }

    public class ViewHolderWrite extends RecyclerView.ViewHolder{
        TextView iv_notebyparent,donebutton,replybutton,reply;
        EditText et_replybox;
        LinearLayout viewDetail;
        public ViewHolderWrite(View itemView) {
            super(itemView);
            iv_notebyparent=(TextView)itemView.findViewById(R.id.iv_notebyparent);
            viewDetail=(LinearLayout) itemView.findViewById(R.id.viewDetail);
            et_replybox=(EditText)itemView.findViewById(R.id.et_replybox);
            donebutton=(TextView)itemView.findViewById(R.id.donebutton);
            reply=(TextView)itemView.findViewById(R.id.reply);
            replybutton=(TextView)itemView.findViewById(R.id.replybutton);
        }
    }
}
