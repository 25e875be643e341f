/*
 * Shows one row per payment gateway, with the gateway's name and a logo that Picasso loads from
 * Const.commonurl joined to the gateway's logo path. The constructor takes the whole payment
 * context: school code, session, fee type, account and student ids, installment months, token,
 * transaction id and the total amount. The adapter holds that context for its whole life. Tapping
 * a row's selectlogo layout passes that context, plus the tapped gateway's ids, name, API file
 * name and method name, to a new MainPaymentPage. The adapter keeps no reference to that page.
 */
package com.dralalor.stxavier.Activities.FeeModule;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dralalor.stxavier.Activities.FeeModule.model.GatewayModelList;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Const;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PaymentGatewayAdapter extends RecyclerView.Adapter<PaymentGatewayAdapter.PGViewHolder> {
    Context context;
    ArrayList<GatewayModelList> gatewayModelLists;
    /**
     * Shared by every row's click handler, so whichever gateway is tapped, the same payment
     * context goes with it.
     */
    String school_code, selectedFeeType, SESSION, Master_Account_id, Student_id, selected_Installment_Months, token, transection_id;
    /**
     * Read when a row is tapped, not when it is bound, so any change made to this public field
     * before the tap is what MainPaymentPage receives.
     */
    public int total_Payable_Amount;

    public PaymentGatewayAdapter(Context context, ArrayList<GatewayModelList> gatewayModelLists, int total_Payable_Amount, String school_code, String selectedFeeType, String SESSION, String Master_Account_id, String Student_id, String selected_Installment_Months, String token, String transection_id) {
        this.context = context;
        this.school_code = school_code;
        this.selectedFeeType = selectedFeeType;
        this.SESSION = SESSION;
        this.Student_id = Student_id;
        this.total_Payable_Amount = total_Payable_Amount;
        this.selected_Installment_Months = selected_Installment_Months;
        this.transection_id = transection_id;
        this.token = token;
        this.Master_Account_id = Master_Account_id;
        this.gatewayModelLists = gatewayModelLists;
    }

    @Override
    public PGViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.paymentgatewaylist, viewGroup, false);
        return new PGViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PGViewHolder holder, int position) {
        // Captured by the click listener below, so each holder's listener refers to the item bound
        // at this position; rebinding a recycled holder replaces the listener with one for the new
        // item.
        GatewayModelList gatewayModelList = gatewayModelLists.get(position);
        holder.gatewayname.setText(gatewayModelList.getGateway_Name());
        // The URL is plain string concatenation of the base and the logo path; if loading fails,
        // defaultimg is shown instead.
        Picasso.with(context).load(Const.commonurl + gatewayModelList.getLogo()).
                error(R.drawable.defaultimg).
                into(holder.gatewaylogo);

        holder.selectlogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("", "MS_ID" + Master_Account_id);
                // The created MainPaymentPage is not stored here; the gateway-specific values come
                // from the tapped item, everything else from the adapter's fields.
                new MainPaymentPage(context, gatewayModelList.getGW_ID(), gatewayModelList.getGAPI_ID(), total_Payable_Amount, gatewayModelList.getGateway_Name(), gatewayModelList.getApi_File_Name(), gatewayModelList.getMethod_Name(), school_code, selectedFeeType, SESSION, Master_Account_id, Student_id, selected_Installment_Months, token, transection_id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, not copied, so the row count follows the caller's list
        // once the adapter is notified of changes.
        return gatewayModelLists.size();
    }

    public class PGViewHolder extends RecyclerView.ViewHolder {
        TextView gatewayname;
        CircleImageView gatewaylogo;
        LinearLayout selectlogo;

        public PGViewHolder(View itemView) {
            super(itemView);
            gatewayname = itemView.findViewById(R.id.gatewayname);
            gatewaylogo = itemView.findViewById(R.id.gatewaylogo);
            selectlogo = itemView.findViewById(R.id.selectlogo);
        }
    }
}
