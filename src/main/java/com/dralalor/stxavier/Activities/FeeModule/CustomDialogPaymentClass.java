/*
 * Holds the fee data given by the caller and passes it, unchanged, to PaymentGatewayAdapter when
 * the dialog is created. The dialog itself only shows the total and a close cross, and it makes no
 * request of its own. Its values are fixed by the constructor; nothing changes them afterwards.
 */
package com.dralalor.stxavier.Activities.FeeModule;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.FeeModule.model.GatewayModelList;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

/**
 * Lets the user choose a payment gateway. Each row is a PaymentGatewayAdapter entry; tapping one
 * starts MainPaymentPage with the fee details given here.
 */
public class CustomDialogPaymentClass extends Dialog {

    /**
     * The host Activity, used for the layout manager and passed to the adapter that starts the
     * payment screen.
     */
    Activity c;
    ArrayList<GatewayModelList> gatewayModelLists;
    /**
     * The total is a whole number shown as it is: 1500 displays as "Total Payable -Rs 1500".
     */
    int total_Payable_Amount, Master_Account_id;
    String school_code, selectedFeeType, SESSION, Student_id, selected_Installment_Months, token, transection_id;
    RecyclerView rv_paymentgateway;
    TextView tv_totalamount;
    ImageView cross;

    public CustomDialogPaymentClass(Activity c, ArrayList<GatewayModelList> gatewayModelLists, int total_Payable_Amount, String school_code, String selectedFeeType, String SESSION, int Master_Account_id, String Student_id, String selected_Installment_Months, String token, String transection_id) {
        super(c);
        this.c = c;
        this.gatewayModelLists = gatewayModelLists;
        this.total_Payable_Amount = total_Payable_Amount;
        this.school_code = school_code;
        this.selectedFeeType = selectedFeeType;
        this.SESSION = SESSION;
        this.Master_Account_id = Master_Account_id;
        this.Student_id = Student_id;
        this.selected_Installment_Months = selected_Installment_Months;
        this.token = token;
        this.transection_id = transection_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires a window feature to be requested before any content is set, so this
        // must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custompaymentdialog);
        rv_paymentgateway = findViewById(R.id.rv_paymentgateway);
        tv_totalamount = findViewById(R.id.tv_totalamount);
        cross = findViewById(R.id.cross);

        tv_totalamount.setText("Total Payable -Rs " + total_Payable_Amount);
        rv_paymentgateway.setLayoutManager(new LinearLayoutManager(c));
        // The adapter takes the master account id as a String.
        rv_paymentgateway.setAdapter(new PaymentGatewayAdapter(c, gatewayModelLists, total_Payable_Amount, school_code, selectedFeeType, SESSION, String.valueOf(Master_Account_id), Student_id, selected_Installment_Months, token, transection_id));
        // Closing only dismisses the dialog. No payment starts unless a gateway row is tapped.
        cross.setOnClickListener(v -> dismiss());
    }
}
