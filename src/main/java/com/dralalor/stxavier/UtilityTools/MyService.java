/*
 * Polls a payment gateway's transaction-status endpoint for one payment and, when the payment
 * succeeded, builds a receipt URL for the school server. The constructor stores the gateway
 * identifiers and fee details, and reads the logged-in student's id, session and school from
 * shared preferences. onCreate starts a Timer that fires at once and then every notify
 * milliseconds, and each tick is posted to mHandler to run gettractionstatus. The first reply from
 * the gateway cancels the timer, and only status "SPG-0000" leads on to
 * SendFreechargeresponcetoserver. A failed request leaves the timer running, so the check repeats.
 */
package com.dralalor.stxavier.UtilityTools;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MyService extends Service {
    public static final int notify = 5000;  //interval between two status checks in milliseconds (every 5 seconds)
    private Handler mHandler = new Handler();   //posts the status check to the thread that created the service
    private Timer mTimer = null;    //timer handling
    Context context;
    String signature_response, txnReferenceId, merchantId, merchantTxnId, selectedFeeType,
            master_Account_id, Student_id, SESSION, Trans_amt, SCHOOLID, token, gateway_name, selected_Installment_Months, transection_id_new;

    /**
     * Requires login details saved as JSON under "StudentDetails" in "Student_Login_Data". With
     * the empty default, Gson returns null and the getDetails call below throws
     * NullPointerException.
     */
    public MyService(String signature_response, String txnReferenceId, String merchantId, String merchantTxnId,
                     Context context, String selectedFeeType, String master_Account_id, String token, String gateway_name,
                     String selected_Installment_Months, String transection_id_new
    ) {
        SharedPreferences preferences = context.getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        String studentDetails = preferences.getString("StudentDetails", "");

        Gson gsondata = new Gson();
        LoginModel loginModel = gsondata.fromJson(studentDetails, LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        Log.e("", "Student_id" + Student_id);
        SESSION = loginModel.getDetails().getSession();
        SCHOOLID = loginModel.getDetails().getSchoolid();
        this.context = context;
        this.signature_response = signature_response;
        this.txnReferenceId = txnReferenceId;
        this.merchantId = merchantId;
        this.merchantTxnId = merchantTxnId;
        this.selectedFeeType = selectedFeeType;
        this.master_Account_id = master_Account_id;
        this.token = token;
        this.gateway_name = gateway_name;
        this.selected_Installment_Months = selected_Installment_Months;
        this.transection_id_new = transection_id_new;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started use is supported, so any attempt to bind throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        Log.e("", "Is_Calling");
        if (mTimer != null) {
            mTimer.cancel();
        } else {
            mTimer = new Timer();
        }
        // With an initial delay of 0 the first check runs at once, then every 5000 ms counted from
        // the scheduled start rather than from when the previous request finished.
        mTimer.scheduleAtFixedRate(new TimeDisplay(), 0, notify);   //It's on Service create. so it was called every time our service restart
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTimer.cancel();
        Toast.makeText(this, "Service is Destroyed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Timer tasks run on the Timer's own background thread, so posting to mHandler moves each
     * check onto the handler's thread.
     */
    class TimeDisplay extends TimerTask {
        @Override
        public void run() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("", "Service is running");
                    gettractionstatus(signature_response, txnReferenceId, merchantId, merchantTxnId);
                }
            });
        }
    }

    /**
     * Sends the four gateway values as a JSON POST body to the status endpoint and shows a
     * progress dialog until a reply or an error arrives. Each tick makes one call and builds a new
     * RequestQueue, so a gateway slower than 5 seconds can have several requests pending at once.
     */
    private void gettractionstatus(final String signature, final String txnReferenceId,
                                   final String merchantId, final String merchantTxnId) {
        final Dialog dialog = Utils.initProgressDialog(context);
        JSONObject object = new JSONObject();
        try {
            object.put("merchantId", merchantId);
            object.put("merchantTxnId", merchantTxnId);
            object.put("txnReferenceId", txnReferenceId);
            object.put("signature", signature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("", "Trackiig responce" + object);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, Const.AXIS_URL + "payment/v1/txn/status", object, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("ContentValues", response.toString());

                        dialog.dismiss();
                        Log.e("", "FreechargepayStatus_responce" + response.toString());
                        // Any reply stops polling, whatever its statusCode, so a non-success code
                        // ends the checks without reaching the receipt step.
                        mTimer.cancel();
                        try {
                            String statusCode = response.getString("statusCode");
                            response.getString("statusMessage");

                            // Only "SPG-0000" counts as success; the merchantTxnId from the nested
                            // data object is passed on together with the whole response. A missing
                            // key throws JSONException, which is only printed.
                            if (statusCode.equals("SPG-0000")) {
                                JSONObject object1 = response.getJSONObject("data");
                                String transectionid = object1.getString("merchantTxnId");
                                SendFreechargeresponcetoserver(response, transectionid);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The timer is not cancelled here, so after a network or HTTP error the
                        // next tick tries again 5 seconds after the last scheduled one.
                        dialog.dismiss();
                        Utils.ErrorResponse(error, context);
                    }

                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };

        RequestQueue requestqueue = Volley.newRequestQueue(context);
        requestqueue.getCache().clear();
        // Add the request to the RequestQueue.
        requestqueue.add(jsonObjectRequest);
    }

    /**
     * Builds the receipt URL and logs it. The URL is made from the stored student, fee and gateway
     * fields, the device id, today's date and the full gateway response, and each value is joined
     * in as raw text, the response through its toString.
     */
    private void SendFreechargeresponcetoserver(JSONObject response, String apptranction) {

        String Device_id = getDeviceId(context);
        String Currentdate = Utility.getCurrentDate();
        // The logged URL is masked only for a non-empty token, because replacing an empty string
        // would insert "***" between every character of the URL.
        String Receipt_Url = Const.MAIN_HOST_URL + Const.OnlineFeePayment + "CollectOnlineFee=1" +
                "&studentid=" + Student_id + "&Client_Type=APP" +
                "&schoolname=" + SCHOOLID + "&doreceipt=" + Currentdate + "&actype=" + selectedFeeType
                + "&paidamt=" + Trans_amt + "&master_account=" + master_Account_id + "&sessionid="
                + SESSION + "&transactionid=" + apptranction + "&settlement=0" +
                "&apstatus=PMT_SUCCESS&gatewaystatus=Transaction_Succesfull" +
                "&selected_month=" + selected_Installment_Months + "&apptransid=" + transection_id_new
                + "&token=" + token + "&client_type=APP&device_id=" + Device_id + "&gateway_type=" + gateway_name + "&Atom_Status_Response=" + response + "&Client_Type=APP";
        // keep the auth token out of the log
        Log.e("", "Receipt_Url" + (token == null || token.isEmpty() ? Receipt_Url : Receipt_Url.replace(token, "***")));
    }

    public String getDeviceId(Context context) {
        // Reads the device's ANDROID_ID from secure settings; it is logged, then returned for the
        // device_id parameter of the receipt URL.
        String Device_ID =
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("", "DeviceID" + Device_ID);
        return Device_ID;
    }
}
