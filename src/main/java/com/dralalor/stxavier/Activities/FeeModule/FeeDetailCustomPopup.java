/*
 * Built with the student, session, fee type, school and instalment ids. onCreate reads the stored
 * JWT and then posts one request to the fee collection API. Volley runs both callbacks on the main
 * thread. Each callback first dismisses the progress dialog. On a success status, the "data" array
 * is turned by Gson into FeeDetail objects for FeeDetailAdapter. Otherwise the server's "message"
 * is shown. Network errors go to Utils.ErrorResponse. The token field must be set before the
 * request is queued, because getHeaders reads it when the request is sent.
 */
package com.dralalor.stxavier.Activities.FeeModule;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dralalor.stxavier.Adapter.FeeDetailAdapter;
import com.dralalor.stxavier.ModelClass.FeeDetail;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.Utils;
import com.dralalor.stxavier.UtilityTools.multipart.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fee heads (amount, concession, net) of one instalment, loaded when the dialog is created.
 */
public class FeeDetailCustomPopup extends Dialog {

    Context c;
    /**
     * JWTToken is not a constructor argument. It is filled from preferences in onCreate, before
     * getFeeDetail runs.
     */
    String Student_id, SESSION, SelectedFeeType, SCHOOLID, Installment_Id, JWTToken;
    ImageView cross;
    RecyclerView fee_detail;

    public FeeDetailCustomPopup(Context c, String Student_id, String SESSION, String SelectedFeeType, String SCHOOLID, String Installment_Id) {
        super(c);
        this.c = c;
        this.Student_id = Student_id;
        this.SESSION = SESSION;
        this.SelectedFeeType = SelectedFeeType;
        this.SCHOOLID = SCHOOLID;
        this.Installment_Id = Installment_Id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.feesdetails);
        cross = findViewById(R.id.cross);
        fee_detail = findViewById(R.id.fee_detail);
        fee_detail.setLayoutManager(new LinearLayoutManager(c));
        cross.setOnClickListener(v -> dismiss());
        // With no stored token, the TOKEN header is sent with the default "".
        JWTToken = c.getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE).getString("JWTToken", "");
        getFeeDetail();
    }

    private void getFeeDetail() {
        // Dismissed in both the success and the error callback, so no path leaves it showing.
        Dialog dialog = Utils.initProgressDialog(c);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Const.MAIN_HOST_URL + Const.MainFeeCollectionApi, response -> {
            dialog.dismiss();
            Log.e("", "Fee_head_detail" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // If "status" or "data" is missing, a JSONException is thrown and caught below.
                // The list then stays empty and no toast appears.
                if (jsonObject.getString("status").equals(APPConstants.SuccessResponse)) {
                    // The TypeToken keeps the element type that erasure would drop, so Gson builds
                    // FeeDetail objects rather than generic maps.
                    ArrayList<FeeDetail> feeDetails = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<FeeDetail>>() {
                    }.getType());
                    fee_detail.setAdapter(new FeeDetailAdapter(c, feeDetails));
                } else {
                    // A failure reply without "message" also throws and lands in the catch block,
                    // so nothing is shown to the user.
                    Utils.T_Short(c, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                // Parse errors are only logged. The dialog was already dismissed before parsing,
                // so the screen is not left blocked.
                e.printStackTrace();
            }
        }, error -> {
            dialog.dismiss();
            Utils.ErrorResponse(error, c);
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
                param.put("Parameter", "AppInstallmentDetail");
                param.put("studentid", Student_id);
                param.put("session", SESSION);
                param.put("ac_type", SelectedFeeType);
                param.put("school_id", SCHOOLID);
                param.put("Installment_Id", Installment_Id);
                param.put("Client_Type", "APP");
                return param;
            }
        };
        RequestQueue requestQueue = VolleySingleton.getInstance(c).getRequestQueue();
        // Clears the cache of the queue that VolleySingleton returns, so every cached response on
        // that queue is dropped, not just this one's.
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }
}
