/*
 * Requests the gateway parameters for one online payment and passes the reply to the atom payment
 * screen. The constructor keeps the values FinalPaymentPage needs later, builds a query URL from
 * all its arguments and calls getGatewayParameters at once, so creating the object is what starts
 * the payment. That method posts with the stored token as a TOKEN header and turns each returned
 * name and value into an AtomparamsModel. It then sends the list and the kept values to the
 * payment screen as intent extras.
 */
package com.dralalor.stxavier.Activities.FeeModule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dralalor.stxavier.Activities.FeeModule.model.AtomparamsModel;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.Utils;
import com.dralalor.stxavier.UtilityTools.multipart.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the payment for the chosen gateway. The constructor asks the gateway's API file on the
 * school host for the parameters of this payment, then opens FinalPaymentPage (atom) with them.
 */
public class MainPaymentPage {

    Context context;
    /**
     * These values are kept only to be copied into FinalPaymentPage's extras once the gateway
     * replies.
     */
    String Gateway_id, selected_Installment_Months, token, transection_id, selectedFeeType, Master_Account_id;

    public MainPaymentPage(Context context, int GW_ID, int GAPI_ID, int total_Payable_Amount, String Gateway_Name, String Api_File_Name, String Method_Name, String school_code, String selectedFeeType, String SESSION, String Master_Account_id, String Student_id, String selected_Installment_Months, String token, String transection_id) {
        this.context = context;
        // Stored as text so it goes into the intent as a String extra.
        this.Gateway_id = String.valueOf(GW_ID);
        this.selected_Installment_Months = selected_Installment_Months;
        this.token = token;
        this.transection_id = transection_id;
        this.selectedFeeType = selectedFeeType;
        this.Master_Account_id = Master_Account_id;

        // Like the sibling fee calls, the data travels in the URL query only; values are URL-encoded
        // (instalment names hold spaces).
        String url = Const.MAIN_HOST_URL + Api_File_Name + "?Parameter=" + Uri.encode(Method_Name) + "&GW_ID=" + GW_ID + "&GAPI_ID=" + GAPI_ID
                + "&school_code=" + Uri.encode(school_code) + "&studentid=" + Uri.encode(Student_id) + "&session=" + Uri.encode(SESSION)
                + "&ac_type=" + Uri.encode(selectedFeeType) + "&master_account=" + Uri.encode(Master_Account_id) + "&amount=" + total_Payable_Amount
                + "&transactionid=" + Uri.encode(transection_id) + "&selected_month=" + Uri.encode(selected_Installment_Months) + "&Client_Type=APP";
        Log.e("", "Gateway " + Gateway_Name + " params url::" + url);
        // Example: for the instalments April May and an amount of 1500, the query carries
        // amount=1500 unencoded, since it is an int, and selected_month=April%20May.
        getGatewayParameters(url);
    }

    private void getGatewayParameters(String url) {
        // The dialog shows before the request, and each listener dismisses it first.
        final Dialog dialog = Utils.initProgressDialog(context);
        // This token comes from the login preferences and is empty if never saved. The token
        // argument is different: it only travels on as an extra.
        String JWTToken = context.getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE).getString("JWTToken", "");
        // A null request body makes this a POST with no JSON body; every value is in the URL built
        // by the constructor.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        Log.e("", "Gateway params::" + response.toString());
                        try {
                            // getString throws when status is missing. The catch then only prints
                            // the trace, so no screen opens and no message shows.
                            String status = response.getString("status");
                            if (status.equals(APPConstants.SuccessResponse)) {
                                ArrayList<AtomparamsModel> atomparamsModels = new ArrayList<>();
                                JSONArray data = response.getJSONArray("data");
                                // Entries keep the server's order. An empty data array still opens
                                // the payment page, with an empty list.
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject jsonObject = data.getJSONObject(i);
                                    // Keys as in GatewayParametersModel; each name/value pair becomes one PayActivity extra.
                                    atomparamsModels.add(new AtomparamsModel(jsonObject.getString("Parameter_Name"), jsonObject.getString("Parameter_Value")));
                                }
                                Intent intent = new Intent(context, FinalPaymentPage.class);
                                // ArrayList and AtomparamsModel are both Serializable, so the
                                // whole list goes in as one Serializable extra.
                                intent.putExtra("Atomparams", atomparamsModels);
                                intent.putExtra("selected_Installment_Months", selected_Installment_Months);
                                intent.putExtra("token", token);
                                intent.putExtra("transactionID", transection_id);
                                intent.putExtra("FeeType", selectedFeeType);
                                intent.putExtra("Gateway_id", Gateway_id);
                                // The page's base URL is the constant ATOM_URL, not a value from
                                // the reply.
                                intent.putExtra("base_url", Const.ATOM_URL);
                                intent.putExtra("Master_Account_id", Master_Account_id);
                                context.startActivity(intent);
                            } else {
                                // A failed status shows the server's own message text.
                                Utils.T_Short(context, response.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        // Network and HTTP errors go to Utils.ErrorResponse instead of the JSON
                        // handling.
                        Utils.ErrorResponse(error, context);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("TOKEN", JWTToken);
                return headers;
            }
        };
        RequestQueue requestQueue = VolleySingleton.getInstance(context).getRequestQueue();
        // The shared queue's cache is emptied before each add, so no stored reply is reused.
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);
    }
}
