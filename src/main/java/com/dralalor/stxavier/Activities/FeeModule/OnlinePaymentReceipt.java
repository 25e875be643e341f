/*
 * Lists the student's fee receipts. onCreate reads the student ids and token from the saved login.
 * When online, getReceipts posts a form request to the fee collection API. Gson parses the JSON
 * reply into FeeReceiptModel rows for a FeeReceiptAdapter, which also receives the school id.
 * Back, whether from the icon or the system button, restarts the fee menu as a new task.
 */
package com.dralalor.stxavier.Activities.FeeModule;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Adapter.FeeReceiptAdapter;
import com.dralalor.stxavier.ModelClass.FeeReceiptModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;
import com.dralalor.stxavier.UtilityTools.multipart.VolleySingleton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fee receipts (module 17): the student's paid receipts; a row's icon opens the receipt PDF in
 * WebViewActivity.
 */
public class OnlinePaymentReceipt extends AppCompatActivity {

    RecyclerView rv_feereceipt;
    LinearLayout ll_nofound;
    ImageView backicon;
    CircleImageView home_profile_image;
    TextView tv_studentname, sectionid;
    /**
     * Filled once in onCreate and read later by getHeaders, getParams and the adapter.
     */
    String Student_id, SESSION, SCHOOLID, JWTToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_payment_receipt);
        rv_feereceipt = findViewById(R.id.rv_feereceipt);
        ll_nofound = findViewById(R.id.ll_nofound);
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);

        SharedPreferences sp = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        LoginModel login = new Gson().fromJson(sp.getString("StudentDetails", ""), LoginModel.class);
        Student_id = login.getDetails().getStudentid();
        SESSION = login.getDetails().getSession();
        SCHOOLID = login.getDetails().getSchoolid();
        // Sent as the TOKEN header; empty when the preference is missing.
        JWTToken = sp.getString("JWTToken", "");
        sectionid.setText("Class-" + login.getDetails().getClassname() + " " + login.getDetails().getSection() + "/" + login.getDetails().getRoll_No());
        tv_studentname.setText(login.getDetails().getName());
        Utils.profileCheck(this, login.getDetails().getGender(), login.getDetails().getImage(), home_profile_image);

        backicon.setOnClickListener(view -> onBackPressed());
        rv_feereceipt.setLayoutManager(new LinearLayoutManager(this));

        // Offline, only a toast shows and no request is made.
        if (NetworkUtil.isNetworkAvailable(this)) {
            getReceipts();
        } else {
            Utils.T_Short(this, APPConstants.internetMsg);
        }
    }

    private void getReceipts() {
        Dialog dialog = Utils.initProgressDialog(this);
        // StringRequest sends the getParams map as a form-encoded POST body. The reply arrives as
        // text and is parsed below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Const.MAIN_HOST_URL + Const.MainFeeCollectionApi, response -> {
            dialog.dismiss();
            Log.e("", "Fee_receipts" + response);
            try {
                // A reply that is not JSON, or has no status, lands in the catch. The dialog is
                // already closed, so the screen just stays without rows.
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equals(APPConstants.SuccessResponse)) {
                    // The TypeToken keeps the element type, which a plain ArrayList.class would
                    // lose to erasure, so Gson builds FeeReceiptModel objects.
                    ArrayList<FeeReceiptModel> feeReceiptModels = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<FeeReceiptModel>>() {
                    }.getType());
                    rv_feereceipt.setAdapter(new FeeReceiptAdapter(this, feeReceiptModels, SCHOOLID));
                    // A success with an empty data array still shows the no-found panel.
                    ll_nofound.setVisibility(feeReceiptModels.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ll_nofound.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            dialog.dismiss();
            Utils.ErrorResponse(error, OnlinePaymentReceipt.this);
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("TOKEN", JWTToken);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> param = new HashMap<>();
                param.put("Parameter", "AppFeeReceipt");
                param.put("studentid", Student_id);
                param.put("session", SESSION);
                // school_id carries the same SCHOOLID that the adapter receives.
                param.put("school_id", SCHOOLID);
                param.put("Client_Type", "APP");
                return param;
            }
        };
        RequestQueue requestQueue = VolleySingleton.getInstance(this).getRequestQueue();
        // Emptying the shared queue's cache first means no stored reply is reused for this list.
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // Receipt PDFs return here with a cleared task, so back goes to the fee menu.
        Intent intent = new Intent(OnlinePaymentReceipt.this, FeesActivity.class);
        // The fee menu becomes the only activity in the new task, and its own back then restarts
        // the dashboard.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
