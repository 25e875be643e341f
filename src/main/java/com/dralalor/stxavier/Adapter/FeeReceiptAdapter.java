/*
 * Shows one row per fee receipt with its receipt number and payment date, and opens
 * WebViewActivity with a receipt address when a row's receipt icon is tapped. The list and school
 * id come in through the constructor and are held by reference; the list's size is the row count
 * and each bind reads the model at its position.
 */
package com.dralalor.stxavier.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.ModelClass.FeeReceiptModel;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class FeeReceiptAdapter extends RecyclerView.Adapter<FeeReceiptAdapter.ReceiptViewHolder> {
    ArrayList<FeeReceiptModel> feeReceiptModels;
    Context context;
    /**
     * Appended to every receipt address as the schoolid parameter; it is set once in the
     * constructor and shared by all rows.
     */
    String SCHOOLID;

    public FeeReceiptAdapter(Context context, ArrayList<FeeReceiptModel> feeReceiptModels, String SCHOOLID) {
        this.context = context;
        this.feeReceiptModels = feeReceiptModels;
        this.SCHOOLID=SCHOOLID;
    }
    @Override
    public ReceiptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.feereceiptlists, parent, false);
        return new ReceiptViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ReceiptViewHolder holder, int position) {
        FeeReceiptModel feeReceiptModel = feeReceiptModels.get(position);
        holder.feereceptid.setText(feeReceiptModel.getReceipt_no());
        holder.date.setText(feeReceiptModel.getPayment_date());

        // A new listener is set on each bind so that a recycled holder opens the receipt of the
        // row it now shows, not the row it showed before.
        holder.iv_recipet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // Both extra parameters start with "&", so they extend the query the redirection
                // link already carries: a link ending "?id=7" with school id "42" and master
                // account "1" becomes "?id=7&schoolid=42&master_account=1". WebViewActivity reads
                // it back under the same "feereceiptlink" key.
                intent.putExtra("feereceiptlink",feeReceiptModel.getRedirection_link()+"&schoolid="+SCHOOLID+"&master_account="+feeReceiptModel.getMaster_account());

                context.startActivity(intent);



            }
        });

    }

    @Override
    public int getItemCount() {
        return feeReceiptModels.size();
    }

    public class ReceiptViewHolder extends RecyclerView.ViewHolder {
        TextView feereceptid, date;
        LinearLayout monthll;
        CardView card_viewlist;
        ImageView iv_recipet;
        public ReceiptViewHolder(View itemView) {
            super(itemView);
            feereceptid = (TextView) itemView.findViewById(R.id.feereceptid);
            date = (TextView) itemView.findViewById(R.id.date);
            date = (TextView) itemView.findViewById(R.id.date);
            monthll = (LinearLayout) itemView.findViewById(R.id.monthll);
            card_viewlist = (CardView) itemView.findViewById(R.id.card_viewlist);
            iv_recipet=(ImageView) itemView.findViewById(R.id.iv_recipet);
        }
    }
}
