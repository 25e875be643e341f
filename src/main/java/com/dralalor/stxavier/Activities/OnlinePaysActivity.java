/*
 * Shows a student's fee instalments as a checklist with a running "Total Payable" figure, and
 * builds a request that records an online payment. Ticking a row ticks it and every earlier row;
 * unticking a row unticks it and every later row. The adapter's checkbox listener drives the
 * selection methods, which set each model's checked text and then call newList or
 * newReselectedlist to re-sum Net_Amount over the checked rows, add Main_Other_payable_fee, and
 * append instalment ids to Selecetd_cb. onPaymentSuccess shows a toast and then calls onlinePAye,
 * whose request parameters carry the student id, SelectedReason and those ids.
 */
package com.dralalor.stxavier.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dralalor.stxavier.Activities.FeeModule.FeesActivity;
import com.dralalor.stxavier.Activities.FeeModule.OnlinePaymentActivity;
import com.dralalor.stxavier.ModelClass.FeeDetail;
import com.dralalor.stxavier.ModelClass.FeesSummeryModelClass;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlinePaysActivity extends AppCompatActivity {
    /**
     * Log tag for the payment callbacks; it takes its text from OnlinePaymentActivity, so these
     * entries are logged under that class's simple name.
     */
    private static final String TAG = OnlinePaymentActivity.class.getSimpleName();
    FeesummeryAdapter feesummeryAdapter;
    /**
     * Read only in the tick branch of the checkbox listener; while it is true, ticking an unticked
     * row marks every row from 0 up to it.
     */
    boolean isfirst = true;
    /**
     * Ids are appended by newList and newReselectedlist every time they pass a checked row and are
     * never removed here, so repeated toggles leave the same id in the list several times.
     */
    ArrayList<String> Selecetd_cb = new ArrayList<String>();
    /**
     * Last total shown: the absolute value of Main_Other_payable_fee plus the summed net amounts
     * of the checked rows.
     */
    int main_payable_fees = 0;
    String Show_Fee_Type = "SchoolFee";
    int final_price = 0;

    Spinner sp_feedetaill;
    Button submit_button;
    TextView total_fees_payable, tv_cheaque;
    RecyclerView rv_monthwiseinstalment;
    ArrayList<String> arrayListUser = new ArrayList<>();
    /**
     * Base amount added to every computed total and shown alone when nothing is summed; it starts
     * at 0.
     */
    int Main_Other_payable_fee = 0;
    TextView tv_advancefee, tv_odf, tv_readmefee, tv_discount;
    int advancefee = 0, Discount = 0, ODF = 0, ChequeBounce = 0, readmfee = 0;
    /**
     * SelectedReason becomes the ac_type parameter; Student_id is read from preferences in
     * onCreate.
     */
    String SelectedReason, Student_id;
    LinearLayout btnlaypot;
    ProgressDialog progressDialog;

    ArrayList<String> StringsAccouttype = new ArrayList<>();
    ArrayList<String> IDAccounttype = new ArrayList<>();
    ArrayList<FeesSummeryModelClass> feesSummeryModelClasses = new ArrayList<>();
    ArrayList<FeeDetail> feeDetailArrayList = new ArrayList<>();
    ImageView backicon;
    TextView picname;
    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_pays);

        sp_feedetaill = findViewById(R.id.sp_feedetaill);
        total_fees_payable = findViewById(R.id.total_fees_payable);
        rv_monthwiseinstalment = findViewById(R.id.rv_monthwiseinstalment);
        tv_advancefee = findViewById(R.id.tv_advancefee);
        tv_odf = findViewById(R.id.tv_odf);



        tv_readmefee = findViewById(R.id.tv_readmefee);
        tv_discount = findViewById(R.id.tv_discount);
        btnlaypot = findViewById(R.id.btnlaypot);
        submit_button = findViewById(R.id.submit_button);

        // RecyclerView lays out no rows without a LayoutManager, so this must be set before any
        // adapter is attached.
        rv_monthwiseinstalment.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Non-cancelable, so the back key cannot dismiss the dialog while it is showing.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        backicon = findViewById(R.id.backicon);

        home_profile_image = findViewById(R.id.home_profile_image);
        tv_cheaque = findViewById(R.id.tv_cheaque);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);

        // Missing keys fall back to "", which leaves the header blank; for example classname "5",
        // section "A" and Roll_No "12" give "Class-5 A/12".
        SharedPreferences getshare = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Student_id = getshare.getString("STUDENTID", "");
        Log.e("", "students_id::-" + Student_id);
        String pic_name = getshare.getString("IMAGE", "");
        String name = getshare.getString("NAME", "");
        String section = getshare.getString("SECTION", "");
        String classname = getshare.getString("CLASSNAME", "");
        tv_studentname.setText(name);
        String rollno = getshare.getString("Roll_No", "");
        sectionid.setText("Class-" + classname + " " + section + "/" + rollno);
        String gender = getshare.getString("GENDER", "");
        Utils.profileCheck(OnlinePaysActivity.this, gender, pic_name, home_profile_image);

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this screen and returns to the one below it on the back stack.
                finish();
            }
        });

        // Setting up the listener for the submit button
        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



    }

    /**
     * Builds a Volley POST to Const.OnlineFeePaymentDetail. The reply must contain "status" and
     * "message"; only the string status "200" produces visible feedback, any other status does
     * nothing, and a missing key ends in a printed JSONException.
     */
    private void onlinePAye() {
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, Const.OnlineFeePaymentDetail,
                null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("", "Payment_responce" + response.toString());
                String status = "";
                String messag = "";
                try {
                    // getString throws if the key is absent, which skips the rest of the block, so
                    // no dialog appears.
                    status = response.getString("status");
                    messag = response.getString("message");
                    if (status.equals("200")) {
                        final Dialog dialog = new Dialog(OnlinePaysActivity.this, R.style.dialogstyle);
                        dialog.setContentView(R.layout.paymentsuccess);
                        Button okbutton = dialog.findViewById(R.id.yesbutton);
                        okbutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is hidden and FeesActivity is started without
                                // finishing this activity, so it stays beneath FeesActivity on the
                                // back stack.
                                dialog.hide();
                                Intent i = new Intent(OnlinePaysActivity.this, FeesActivity.class);
                                startActivity(i);
                            }
                        });
                        dialog.show();
                    }
                }

                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures are passed to Utils.ErrorResponse along with this
                // activity.
                Utils.ErrorResponse(error, OnlinePaysActivity.this);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Builds the parameter map. Each id in Selecetd_cb is wrapped as {"id": value} and
                // the array's string form is stored under "installment"; for example, ids "11" and
                // "12" give [{"id":"11"},{"id":"12"}]. The keys are spelled exactly as written,
                // trailing spaces included.
                Map<String, String> params = new HashMap<String, String>();
                params.put("parameter ", "OnlineFeePayment");
                params.put("studentid ", Student_id);
                params.put("ac_type ", SelectedReason);
                JSONArray JsonArray1 = new JSONArray();
                for (int i = 0; i <Selecetd_cb.size() ; i++) {
                    JSONObject js = new JSONObject();
                    try {
                        js.put("id", Selecetd_cb.get(i));
                        Log.e("", "Selected_cb" + Selecetd_cb.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JsonArray1.put(js);
                }
               params.put("installment",JsonArray1.toString());
                Log.e("", "OnlinePaymentDetail" + params);
                return params;
            }
        };
        // A new queue is created on each call, and its cache is cleared before the request is
        // added.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.getCache().clear();
        queue.add(postRequest);
    }


    /**
     * Appends pos + 1 new default models to the given list, each marked "cheaked" and selected
     * (pos 2 adds three rows), then attaches a fresh adapter over that same list. The rows get no
     * name or amount here. The refresh one second later redraws the rows once they are in place.
     */
    private void createList(int pos, ArrayList<FeesSummeryModelClass> feesSummeryModelClasses) {

        for (int i = 0; i <= pos; i++) {
            FeesSummeryModelClass feesSummeryModelClass = new FeesSummeryModelClass();
            feesSummeryModelClass.checked = "cheaked";
            feesSummeryModelClass.setSelected(true);
            feesSummeryModelClasses.add(feesSummeryModelClass);

        }
        feesummeryAdapter = new FeesummeryAdapter(OnlinePaysActivity.this, feesSummeryModelClasses);
        rv_monthwiseinstalment.setAdapter(feesummeryAdapter);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                feesummeryAdapter.notifyDataSetChanged();
            }
        }, 1000);
    }


    /**
     * Shows a toast and then calls onlinePAye; any exception from either step is logged rather
     * than thrown.
     */
    public void onPaymentSuccess(String s) {
        try {
            Toast.makeText(this, "Payment Successful: " + s, Toast.LENGTH_SHORT).show();
            onlinePAye();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    /**
     * Only reports the failure code and text in a toast; no request is made.
     */
    public void onPaymentError(int i, String s) {
        try {
            Toast.makeText(this, "Payment failed: " + i + " " + s, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

    /**
     * Replaces the model at position, recomputes the total up to that row, then schedules a
     * redraw.
     */
    private void setselected(FeesSummeryModelClass item, int position) {
        Log.e("set_selected", "selected");
        feesSummeryModelClasses.set(position, item);
        newList(item, position);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                feesummeryAdapter.notifyDataSetChanged();
            }
        }, 100);
    }



    /**
     * The loop acts only when i equals position, so the row is marked and summed exactly once.
     * Posting the refresh through a Handler defers it past the current checkbox callback, which
     * can run while the RecyclerView is binding, where a direct notify call is rejected.
     */
    private void selectedCategory(int position, FeesSummeryModelClass product) {

        int pos = position;
        for (int i = 0; i <= feesSummeryModelClasses.size(); i++) {

            if (pos == i) {
                FeesSummeryModelClass py = feesSummeryModelClasses.get(position);
                py.checked = "cheaked";
                feesSummeryModelClasses.set(position, py);
                newList(product, position);
            }
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                feesummeryAdapter.notifyDataSetChanged();
            }
        }, 100);
    }

    /**
     * Same single-row pattern as selectedCategory, but it marks the row "uncheaked" and recomputes
     * through newReselectedlist.
     */
    private void selectedCategoryuncheaked(int position, FeesSummeryModelClass product) {

        int pos = position;
        for (int i = 0; i <= feesSummeryModelClasses.size(); i++) {

            if (pos == i) {
                FeesSummeryModelClass py = feesSummeryModelClasses.get(position);
                py.checked = "uncheaked";
                feesSummeryModelClasses.set(position, py);
                newReselectedlist(product, position);
            }
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                feesummeryAdapter.notifyDataSetChanged();
            }
        }, 100);
    }



    /**
     * Sums rows 0..position that are marked "cheaked"; unchecked rows in that range are skipped
     * without ending the sum. Each checked row appends its id and rewrites the text with the
     * running total. With position -1 the loop does not run, so the text stays as it was. Example:
     * base 0, nets 1500 and 2000, both checked, position 1 gives "Total Payable -Rs 3500".
     */
    private void newList(FeesSummeryModelClass product, int position) {
        int Tototl_price = 0;
        for (int i = 0; i <= position; i++) {

            if (position == -1) {
                total_fees_payable.setText("Total Payable -Rs " + String.valueOf(Main_Other_payable_fee));
            }

            Log.e("", "pos" + position);
            Log.e("Selected_cb_pos", "cs_pod::-" + i);

            if (feesSummeryModelClasses.get(i).checked.equals("cheaked")) {
                Log.e("", "is_in");
                Selecetd_cb.add(feesSummeryModelClasses.get(i).getInstallment_Id());
                // Net_Amount is turned into an int through Integer.valueOf before it is added.
                int price = Integer.valueOf(feesSummeryModelClasses.get(i).getNet_Amount());
                Tototl_price = Tototl_price + price;
                Log.e("", "Total_Price" + Tototl_price);
                Log.e("", "Total_payable_fee" + Tototl_price);
                feesSummeryModelClasses.get(i).setSelected(true);
                Log.e("cheaked", "pos_cheakded_uncheaked" + Tototl_price);
                int Total_price = Main_Other_payable_fee + Tototl_price;

                // Math.abs makes a negative sum, such as a negative base, display as a positive
                // amount.
                main_payable_fees = Math.abs(Total_price);

                Log.e("", "main_payable_amount" + main_payable_fees);
                total_fees_payable.setText("Total Payable -Rs " + String.valueOf(main_payable_fees));


                Log.e("", "main_other_payable_fee" + Main_Other_payable_fee);
                if (position == -1) {
                    total_fees_payable.setText("Total Payable -Rs " + String.valueOf(Main_Other_payable_fee));
                }
            }
        }
    }

    /**
     * get_Position always ends up equal to position; both branches assign the same value.
     */
    private void newReselectedlist(FeesSummeryModelClass product, int position) {
        int get_Position = 0;
        if (position == 0) {
            get_Position = 0;
        } else {
            get_Position = position;
        }
        int Tototl_price = 0;
        // The untick cascade calls this once per unticked index. Example: with four rows and row 2
        // unticked, the calls for 2 and 3 each sum the still-checked rows 0 and 1. Position 0
        // shows only the base amount. When no checked row is found, the text keeps its previous
        // value.
        for (int i = 0; i <= get_Position; i++) {

            Log.e("", "pos" + position);
            Log.e("Selected_cb_pos", "cs_pod::-" + i);
            if (get_Position == 0) {
                total_fees_payable.setText("Total Payable -Rs " + String.valueOf(Main_Other_payable_fee));
            } else {
                if (feesSummeryModelClasses.get(i).checked.equals("cheaked")) {
                    Log.e("", "is_in");
                    Selecetd_cb.add(feesSummeryModelClasses.get(i).getInstallment_Id());
                    int price = Integer.valueOf(feesSummeryModelClasses.get(i).getNet_Amount());
                    Tototl_price = Tototl_price + price;
                    Log.e("", "Total_Price" + Tototl_price);
                    Log.e("", "Total_payable_fee" + Tototl_price);
                    feesSummeryModelClasses.get(i).setSelected(true);
                    Log.e("cheaked", "pos_cheakded_uncheaked" + Tototl_price);

                    Log.e("", "main_other_payable_fee" + Main_Other_payable_fee);
                    int Total_price = Main_Other_payable_fee + Tototl_price;

                    main_payable_fees = Math.abs(Total_price);

                    Log.e("", "main_payable_amount" + main_payable_fees);
                    total_fees_payable.setText("Total Payable -Rs " + String.valueOf(main_payable_fees));

                    if (position == -1) {
                        total_fees_payable.setText("Total Payable -Rs " + String.valueOf(Main_Other_payable_fee));
                    }
                }
            }
        }
    }


    /**
     * Keeps its own reference to the model list, while the activity's selection methods read the
     * activity's field. Both must point to the same list object for row marks and totals to agree.
     */
    public class FeesummeryAdapter extends RecyclerView.Adapter<FeesummeryAdapter.FeesummeryViewHolder> {
        String seleted = "cheak";
        String arrayData = "";
        String time = "";
        Context context;
        ArrayList<FeesSummeryModelClass> feesSummeryModelClasses;
        int checkedPosition = -1;


        public class FeesummeryViewHolder extends RecyclerView.ViewHolder {
            TextView tv_month_name, tv_dueamount, detail;
            CheckBox cb_month, cb_monthduplicate;
            ImageView cb_selectedcheakmarkk, cb_unselectedcheakmarkk;

            public FeesummeryViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_month_name = itemView.findViewById(R.id.tv_month_name);
                tv_dueamount = itemView.findViewById(R.id.tv_dueamount);
                detail = itemView.findViewById(R.id.detail);
                cb_month = itemView.findViewById(R.id.cb_month);
                cb_monthduplicate = itemView.findViewById(R.id.cb_monthduplicate);
                cb_selectedcheakmarkk = itemView.findViewById(R.id.cb_selectedcheakmarkk);
                cb_unselectedcheakmarkk = itemView.findViewById(R.id.cb_unselectedcheakmarkk);
            }
        }

        /**
         * Stores the given list itself, so later changes made through the activity's field are
         * seen here when it is the same object.
         */
        public FeesummeryAdapter(Context context, ArrayList<FeesSummeryModelClass> feesSummeryModelClasses) {
            this.context = context;
            this.feesSummeryModelClasses = feesSummeryModelClasses;
        }

        /**
         * Swaps in the given list reference and redraws every row.
         */
        public void setItems(ArrayList<FeesSummeryModelClass> feesSummeryModelClasses) {
            this.feesSummeryModelClasses = new ArrayList<>();
            this.feesSummeryModelClasses = feesSummeryModelClasses;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public FeesummeryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.feessummeylist, parent, false);
            return new FeesummeryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FeesummeryViewHolder holder, int position) {
            // Each bind shows the instalment name and net amount. The detail link opens the
            // feesdetails dialog, whose cross icon hides it.
            FeesSummeryModelClass feesSummeryModelClass = feesSummeryModelClasses.get(position);
            holder.tv_month_name.setText(feesSummeryModelClass.getInstallment_name());
            holder.tv_dueamount.setText(String.valueOf(feesSummeryModelClass.getNet_Amount()));
            holder.detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(OnlinePaysActivity.this, R.style.dialogstyle);
                    dialog.setContentView(R.layout.feesdetails);
                    ImageView closebutton = dialog.findViewById(R.id.cross);
                    RecyclerView fee_details = dialog.findViewById(R.id.fee_detail);
                    fee_details.setLayoutManager(new LinearLayoutManager(context));
                    closebutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.hide();
                        }
                    });
                    dialog.show();
                }
            });
            // The checkbox follows the model's checked text; any other value leaves the checkbox
            // in whatever state the recycled view had.
            if (feesSummeryModelClass.checked.equals("cheaked")) {
                holder.cb_month.setChecked(true);
                holder.cb_month.setSelected(true);
            } else if (feesSummeryModelClass.checked.equals("uncheaked")) {
                holder.cb_month.setChecked(false);
                holder.cb_month.setSelected(false);
            }

            // Stores the adapter position at bind time; the listener reads it back as the row
            // index for its cascades.
            holder.cb_month.setTag(holder.getPosition());
            // The new listener is set only after setChecked above, so that setChecked can still
            // fire the listener left from the view's previous binding.
            holder.cb_month.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Tick branch: this runs only when isfirst is true and the row is currently
                    // "uncheaked". It marks rows 0..tag and calls selectedCategory for each. For
                    // tag 3 that means four calls that sum up to rows 0, 1, 2 and 3, appending
                    // 1+2+3+4 = 10 ids to Selecetd_cb. A row already marked "cheaked", as after a
                    // rebind, is left unchanged.
                    if (b) {
                        Log.e("", "is_in_cheakedtrue");
                        Log.e("", "cheaked_status_inside_Cheked_true:-" + feesSummeryModelClasses.get(position).checked);
                        if (isfirst) {
                            Integer cheaked_position = (Integer) holder.cb_month.getTag();
                            Log.e("", "cheaked_item_position" + cheaked_position);
                            int get_cheaked_positions = cheaked_position;
                            if (feesSummeryModelClasses.get(position).checked.equals("uncheaked")) {
                                for (int i = 0; i <= get_cheaked_positions; i++) {
                                    feesSummeryModelClasses.get(i).checked = "cheaked";
                                    feesSummeryModelClass.Selected_cb(Integer.valueOf(feesSummeryModelClass.getInstallment_Id()), "cheaked");
                                    feesSummeryModelClasses.get(i).setSelected(true);
                                    holder.cb_month.setSelected(true);
                                    selectedCategory(i, feesSummeryModelClass);
                                }
                            }
                        }
                    } else {
                        // Untick branch: the test get_cheaked_positions - 1 < i selects i >= tag,
                        // so every row from the unticked one to the end is marked "uncheaked". For
                        // example, tag 2 among five rows clears rows 2, 3 and 4.
                        Log.e("", "is_in_cheakedfalse");
                        Integer cheaked_position = (Integer) holder.cb_month.getTag();
                        Log.e("", "cheaked_item_positionfalse" + cheaked_position);
                        int get_cheaked_positions = cheaked_position;
                        Log.e("", "get_cheaked_positions" + get_cheaked_positions);

                        for (int i = 0; i < feesSummeryModelClasses.size(); i++) {
                            if (get_cheaked_positions - 1 < i) {
                                Log.e("", "is_in_true");
                                FeesSummeryModelClass product = feesSummeryModelClasses.get(i);
                                feesSummeryModelClasses.get(i).checked = "uncheaked";
                                product.checked = "uncheaked";
                                selectedCategoryuncheaked(i, feesSummeryModelClass);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count comes straight from the list this adapter currently references.
            return feesSummeryModelClasses.size();
        }
    }

}
