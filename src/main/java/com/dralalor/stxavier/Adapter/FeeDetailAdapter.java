/*
 * Binds a list of fee records to RecyclerView rows, one row per record, showing each fee's name,
 * amount, concession and the amount less the concession. The holder looks up the four text views
 * once when a row is created, and binding then only fills them from the record at the given
 * position. The list is held by reference, so later changes to it show only after the adapter is
 * notified.
 */
package com.dralalor.stxavier.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.ModelClass.FeeDetail;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class FeeDetailAdapter extends RecyclerView.Adapter<FeeDetailAdapter.FeeViehHolder> {

    Context context;
    ArrayList<FeeDetail> feeDetails;


    public FeeDetailAdapter(Context context, ArrayList<FeeDetail> feeDetails) {
        this.context = context;
        this.feeDetails = feeDetails;

    }

    @NonNull
    @Override
    public FeeViehHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.feestotaldetailnew, parent, false);

        return new FeeViehHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeeViehHolder holder, int position) {
        FeeDetail f = feeDetails.get(position);

        // The int is turned into a String first because setText with a bare int would be read as a
        // string resource id.
        holder.feeamount.setText(String.valueOf(f.getAmount()));
        holder.feename.setText(f.getFeename());
        holder.conamount.setText(String.valueOf(f.getConcession()));
        // The net total is the amount less the concession, so a concession larger than the amount
        // shows as a credit: amount 500 with concession 700 gives -200.
        int ConcessionAmount = f.getAmount() - f.getConcession();
        Log.e("", "ConcessionAmount" + ConcessionAmount);
        holder.nettotal.setText(String.valueOf(ConcessionAmount));
    }

    @Override
    public int getItemCount() {
        return feeDetails.size();
    }

    public class FeeViehHolder extends RecyclerView.ViewHolder {
        TextView feename, feeamount, conamount, nettotal;


        public FeeViehHolder(@NonNull View itemView) {
            super(itemView);

            nettotal = itemView.findViewById(R.id.nettotal);
            feename = itemView.findViewById(R.id.feename);
            feeamount = itemView.findViewById(R.id.feeamount);
            conamount = itemView.findViewById(R.id.conamount);

        }
    }
}
