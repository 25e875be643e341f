/*
 * Hands a fee payment to the payment SDK's PayActivity and acts on the result it returns. onCreate
 * reads the logged-in student from shared preferences and the gateway parameters from the
 * launching Intent, keeps the merchant id, keys and salts it needs later, and forwards every
 * parameter to PayActivity. onActivityResult copies the SDK's key/value pairs into the Trans_
 * fields. On a success result it checks their HMAC-SHA512 signature before building an
 * AtomAES-encrypted status query. Both tracking paths decrypt the status reply and post it to the
 * app's main host; only the verified success path also sends it with the fee-collection request,
 * whose answer opens a success or failure dialog.
 */
package com.dralalor.stxavier.Activities.FeeModule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.lorrovia.atompaynetzsdk.AtomAES;
import com.lorrovia.atompaynetzsdk.PayActivity;
import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.FeeModule.model.AtomparamsModel;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.Utility;
import com.dralalor.stxavier.UtilityTools.Utils;
import com.dralalor.stxavier.UtilityTools.multipart.VolleySingleton;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class FinalPaymentPage extends AppCompatActivity {

    String JWTToken;

    /**
     * The student, session, school, email and mobile values come from the stored login record;
     * token, transactionID, FeeType, Gateway_id, base_url, Master_Account_id and
     * selected_Installment_Months come from the launching Intent's extras.
     */
    String Student_id,SESSION,SCHOOLID,emailid,mobileno,Gateway_id,base_url,token,transactionID,FeeType,selected_Installment_Months,Master_Account_id;

    /**
     * Key/value pairs from the "Atomparams" extra; onCreate copies the ones it needs into the
     * fields below and forwards all of them to PayActivity.
     */
    ArrayList<AtomparamsModel> atomparamsModels = new ArrayList<>();
    /**
     * merchantId is sent as the login value of each status query; signature_responsekey is the
     * HMAC key used to check the signature PayActivity returns.
     */
    String merchantId, signature_responsekey;
    String signature_response;
    /**
     * enc_request and salt_request encrypt the outgoing status query, and enc_response and
     * salt_response decrypt its reply; each stays null if its key is absent from the params list.
     */
    String enc_response;
    String salt_request;
    String enc_request;
    String salt_response;
    /**
     * Filled from PayActivity's result in onActivityResult; a field keeps its previous value, null
     * on first use, when its key is missing from the result.
     */
    String Trans_mmp_txn;
    String Trans_mer_txn;
    String Trans_f_code;
    String Trans_prod;
    String Trans_discriminator;
    String Trans_amt;
    String Trans_Signature;
    String Trans_bank_txn;
    String mmn_txn;
    /**
     * Holds the last encrypted tracking payload built in onActivityResult.
     */
    String enc = null;
    String decStr = "encrypted response";
    public  static MyViewModels myViewModels;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_payment_page);

        // The screen expects a saved login: the StudentDetails entry must hold a LoginModel
        // serialized as JSON, because its details are read straight away.
        SharedPreferences LoginSharedPreferences = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE
        );
        Gson gson = new Gson();
        LoginModel LoginResponseModel = gson.fromJson(LoginSharedPreferences.getString("StudentDetails", ""), LoginModel.class);
        Student_id = LoginResponseModel.getDetails().getStudentid();
        emailid =  LoginResponseModel.getDetails().getEmailid();
        mobileno = LoginResponseModel.getDetails().getMobileno();
        SESSION =  LoginResponseModel.getDetails().getSession();
        SCHOOLID = LoginResponseModel.getDetails().getSchoolid();

        JWTToken = LoginSharedPreferences.getString("JWTToken","");

        // The caller must supply "Atomparams" as a serializable ArrayList of AtomparamsModel; the
        // loop below iterates it directly.
        atomparamsModels = (ArrayList<AtomparamsModel>) getIntent().getSerializableExtra("Atomparams");
        selected_Installment_Months = getIntent().getStringExtra("selected_Installment_Months");
        token = getIntent().getStringExtra("token");
        transactionID = getIntent().getStringExtra("transactionID");
        FeeType = getIntent().getStringExtra("FeeType");
       Gateway_id  = getIntent().getStringExtra("Gateway_id");
       base_url = getIntent().getStringExtra("base_url");
       Master_Account_id = getIntent().getStringExtra("Master_Account_id");
        // Built before the loop so that each parameter can be attached to it as an extra in a
        // single pass.
        Intent nextScreen = new Intent(FinalPaymentPage.this, PayActivity.class);
        // Each pair is matched against the named keys; when a key repeats, the later value wins
        // both in the fields and in the extras, since putExtra overwrites an existing key.
        for (int i=0; i<atomparamsModels.size(); i++){
            if (atomparamsModels.get(i).getKey().equals("merchantId")){
                merchantId = atomparamsModels.get(i).getValue();
            }

            if (atomparamsModels.get(i).getKey().equals("signature_response")){
                signature_responsekey = atomparamsModels.get(i).getValue();
            }
            if (atomparamsModels.get(i).getKey().equals("enc_request")){
                enc_request = atomparamsModels.get(i).getValue();
            }
            if (atomparamsModels.get(i).getKey().equals("salt_request")){
                salt_request = atomparamsModels.get(i).getValue();
            }
            if (atomparamsModels.get(i).getKey().equals("salt_response")){
                salt_response = atomparamsModels.get(i).getValue();
            }
            if (atomparamsModels.get(i).getKey().equals("enc_response")){
                enc_response = atomparamsModels.get(i).getValue();
            }
            // isLive is the only key forwarded as a boolean, and only the exact lowercase text
            // "true" gives true, so "TRUE" or "1" give false. Every other key, including the keys
            // and salts captured above, is forwarded unchanged as a String.
            if (atomparamsModels.get(i).getKey().equals("isLive")){
                if (atomparamsModels.get(i).getValue().equals("true")){
                    nextScreen.putExtra(atomparamsModels.get(i).getKey(), true);
                }else {
                    nextScreen.putExtra(atomparamsModels.get(i).getKey(), false);
                }
            }else {
                nextScreen.putExtra(atomparamsModels.get(i).getKey(), atomparamsModels.get(i).getValue());
            }
        }
        // Request code 1 comes back to onActivityResult, which does not check it, so any result
        // delivered to this activity is handled as a payment result.
        startActivityForResult(nextScreen, 1);
    }

    /**
     * resultCode 1 is the only success path and it also needs a matching signature. resultCode 2,
     * any other code and a null Intent all take the cancel path, which sends the status query
     * without fee collection and then finishes the activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("resultCode = "+resultCode);
        if (data != null) {
            // The payment SDK returns key/value pairs as String[] entries
            ArrayList<String[]> response = (ArrayList<String[]>) (ArrayList) data.getStringArrayListExtra("response");
            // Each String[] holds a key at index 0 and its value at index 1; a repeated key keeps
            // the last value put.
            HashMap<String, String> res = new HashMap<String, String>();
            for (int i = 0; i < response.size(); i++) {
                String[] result = response.get(i);
                String key = result[0];
                String val = result[1];
                res.put(key, val);
            }

            System.out.println("*********** Response ***************");

            for (String key : res.keySet()) {
                String value = res.get(key);
                Log.e("", "value" + res.get(value));
                System.out.println("Key = " + key + " value = " + value);
            }
            // The one entry loop fills both Trans_mmp_txn and mmn_txn from mmp_txn; keys not
            // listed here are ignored.
            Iterator<HashMap.Entry<String, String>> itr = res.entrySet().iterator();
            while (itr.hasNext()) {
                HashMap.Entry<String, String> entry = itr.next();
                if (entry.getKey().equals("mmp_txn")) {
                    Trans_mmp_txn = entry.getValue();
                    Log.e("", "mmp_txn" + Trans_mmp_txn);
                }
                if (entry.getKey().equals("signature")) {
                    Trans_Signature = entry.getValue();
                    Log.e("", "signature ::-" + Trans_Signature);
                }
                if (entry.getKey().equals("mer_txn")) {
                    Trans_mer_txn = entry.getValue();
                    Log.e("", "mer_txn" + Trans_mer_txn);
                }
                if (entry.getKey().equals("f_code")) {
                    Trans_f_code = entry.getValue();
                    Log.e("", "f_code" + Trans_f_code);
                }
                if (entry.getKey().equals("prod")) {
                    Trans_prod = entry.getValue();
                    Log.e("", "prod" + Trans_prod);
                }
                if (entry.getKey().equals("mmp_txn")) {
                    mmn_txn = entry.getValue();
                    Log.e("", "mmp_txn" + mmn_txn);
                }
                if (entry.getKey().equals("discriminator")) {
                    Trans_discriminator = entry.getValue();
                    Log.e("", "discriminator" + Trans_discriminator);
                }
                if (entry.getKey().equals("amt")) {
                    Trans_amt = entry.getValue();
                    Log.e("", "amt" + Trans_amt);
                }
                if (entry.getKey().equals("bank_txn")) {
                    Trans_bank_txn = entry.getValue();
                    Log.e("", "bank_txn" + Trans_bank_txn);
                }
            }

            // Local copies handed to the signature check, in the order the signature covers them.
            String txn_mmp = Trans_mmp_txn;
            String txn_mert = Trans_mer_txn;
            String txn_f_code = Trans_f_code;
            String txn_prod = Trans_prod;
            String txn_discriminator = Trans_discriminator;
            String txn_amt = Trans_amt;
            String txn_bank_Trans = Trans_bank_txn;


            if (resultCode == 1) {
                Log.e("", "Responce_encodestrign::= mmp_txn"+mmn_txn+"mer_txn"+Trans_mer_txn+"f_code"+Trans_f_code+"prod"+Trans_prod+"discriminator"+Trans_discriminator+"amt"+Trans_amt+"bank_txn"+Trans_bank_txn);

                // Verify the response signature before tracking the transaction status
                String resposalces = getEncodedValueWithSha2(signature_responsekey, txn_mmp, txn_mert, txn_f_code, txn_prod, txn_discriminator, txn_amt, txn_bank_Trans);
                Log.e("", "Response signature::- " + resposalces);

                // The check recomputes the HMAC over mmp_txn, mer_txn, f_code, prod,
                // discriminator, amt and bank_txn, concatenated in that order and keyed by
                // signature_responsekey. It then compares that lowercase hex text exactly, case
                // included, with the signature the SDK sent. When they differ, nothing further
                // happens and the activity stays open.
                if (Trans_Signature.equals(resposalces)) {
                    Log.e("", "DateFir" + Utility.getAtomCurrentDate());
                    // Entries 20 and 14 of the raw result list are picked by position, so the
                    // toast text depends on the order in which the SDK lists its pairs, not on
                    // their keys.
                    Toast.makeText(FinalPaymentPage.this, "Transaction Successful! \n" + Arrays.toString(response.get(20)) + "\n " + Arrays.toString(response.get(14)), Toast.LENGTH_LONG).show();
                    // The status query is a form-style string such as
                    // merchantid=M1&merchanttxnid=T9&amt=100.00&tdate= followed by
                    // Utility.getAtomCurrentDate(). It is encrypted with the request key and salt
                    // before sending.
                    String  encString = "merchantid="+merchantId+"&merchanttxnid="+Trans_mer_txn+"&amt="+Trans_amt+"&tdate="+Utility.getAtomCurrentDate();
                    try {
                        enc = new AtomAES().encrypt(encString, enc_request, salt_request);
                        System.out.println("Encrypted String is:: "+"\n"+enc);
                        // If encryption throws, the trace is printed and no query is sent. Unlike
                        // the cancel paths, this one does not finish the activity, so it remains
                        // the owner of the dialogs SendAtomresponce opens later.
                        RequestTracingStatus(merchantId,enc);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            } else if (resultCode == 2) {
                // The cancel path builds the same encrypted status query but sends it through
                // RequestTracingStatusnew, which reports the reply to the server and never calls
                // SendAtomresponce.
                Toast.makeText(FinalPaymentPage.this, "Transaction Cancelled! \n" + Arrays.toString(response.get(20)) + "\n" + Arrays.toString(response.get(14)), Toast.LENGTH_LONG).show();

                Log.e("", "DateFir" + Utility.getAtomCurrentDate());
                String  encString = "merchantid="+merchantId+"&merchanttxnid="+Trans_mer_txn+"&amt="+Trans_amt+"&tdate="+Utility.getAtomCurrentDate();
                try {
                    enc = new AtomAES().encrypt(encString, enc_request, salt_request);
                    System.out.println("Encrypted String is:: "+"\n"+enc);
                    RequestTracingStatusnew(merchantId,enc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // finish runs right after the request is queued, without waiting for its reply.
                finish();
            } else {
                Toast.makeText(FinalPaymentPage.this, "Transaction Cancelled! \n" + Arrays.toString(response.get(20)) + "\n" + Arrays.toString(response.get(14)), Toast.LENGTH_LONG).show();

                Log.e("", "DateFir" + Utility.getAtomCurrentDate());
                String  encString = "merchantid="+merchantId+"&merchanttxnid="+Trans_mer_txn+"&amt="+Trans_amt+"&tdate="+Utility.getAtomCurrentDate();
                try {
                    enc = new AtomAES().encrypt(encString, enc_request, salt_request);
                    System.out.println("Encrypted String is:: "+"\n"+enc);
                    RequestTracingStatusnew(merchantId,enc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        } else {
            // With no result Intent, the Trans_ fields hold whatever an earlier result left, or
            // null, which string concatenation writes into the query as the text "null".
            Toast.makeText(FinalPaymentPage.this, "Transaction Cancelled!", Toast.LENGTH_LONG).show();

            Log.e("", "DateFir" + Utility.getAtomCurrentDate());
            String  encString = "merchantid="+merchantId+"&merchanttxnid="+Trans_mer_txn+"&amt="+Trans_amt+"&tdate="+Utility.getAtomCurrentDate();
            try {
                enc = new AtomAES().encrypt(encString, enc_request, salt_request);
                System.out.println("Encrypted String is:: "+"\n"+enc);
                RequestTracingStatusnew(merchantId,enc);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }

    /**
     * Sends the status query to the vftsv2 path under base_url and forwards the decrypted reply to
     * submisresposetoserver; the cancel paths use it. stringUrl carries the same values as a query
     * string but is only logged. The request itself posts to the bare URL, and the empty error
     * listener drops HTTP failures.
     */
    private void RequestTracingStatusnew(String merchantId, String enc) {
        String stringUrl = base_url+"paynetz/vftsv2?login="+merchantId+"&encdata="+enc;

        Log.e("", "Tracking_url"+stringUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                base_url+"paynetz/vftsv2?",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("", "PaymentTracking_Detail" + response);
                        String decryptedString = null;
                        try {
                            // The reply body is expected to be AtomAES ciphertext; if decrypt
                            // throws, the trace is printed and nothing is sent to the server.
                            decryptedString = new AtomAES().decrypt(response, enc_response, salt_response);
                            System.out.println("Decrypted String is:: "+decryptedString);
                            submisresposetoserver(decryptedString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }){

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
            // Volley form-encodes this map as the POST body, which is how the status endpoint
            // receives login and encdata.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login",merchantId );
                params.put("encdata", enc);
                return params;
            }
        };

        // retry rethrows every error, so each failure or the 50000 ms timeout goes straight to the
        // error listener.
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 2;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        RequestQueue requestQueue = getRequestQueue();
        // Cache.clear empties every cached response on this queue, not only the entries for this
        // URL.
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     * Sends the same status query as RequestTracingStatusnew but runs only on the verified success
     * path. After decrypting the reply it posts it to submisresposetoserver and then passes it to
     * SendAtomresponce for fee collection. Both calls share one try block, so a decrypt failure
     * skips both.
     */
    private void RequestTracingStatus(String merchantId, String enc) {

        String stringUrl = base_url+"paynetz/vftsv2?login="+merchantId+"&encdata="+enc;

        Log.e("", "Tracking_url"+stringUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                base_url+"paynetz/vftsv2?",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("", "PaymentTracking_Detail" + response);
                         String decryptedString = null;
                        try {
                            decryptedString = new AtomAES().decrypt(response, enc_response, salt_response);
                            System.out.println("Decrypted String is:: "+decryptedString);

                            submisresposetoserver(decryptedString);
                            SendAtomresponce(decryptedString);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }){

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login",merchantId );
                params.put("encdata", enc);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 2;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     * Records the decrypted gateway reply on the main host for this app transaction. It sends
     * Update_Transaction=1, apptransid=transactionID and response_text=decryptedString as form
     * fields. The reply is only logged and errors are ignored, so no caller waits for this call
     * before moving on.
     */
    private void submisresposetoserver(final String decryptedString) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Const.MAIN_HOST_URL + Const.UpdategetwayResponce,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("", "PaymentTracking_responce" + response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Update_Transaction", "1");
                params.put("apptransid", transactionID);
                params.put("response_text", decryptedString);

                Log.e("", "requestparams" + params);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 2;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     * Each request in this class goes through the queue obtained from VolleySingleton with this
     * activity as its context.
     */
    private RequestQueue getRequestQueue() {
        return VolleySingleton.getInstance(this).getRequestQueue();
    }

    /**
     * Returns Settings.Secure.ANDROID_ID, which SendAtomresponce sends as device_id.
     */
    public String getDeviceId(Context context){
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.e("", "DeviceID"+ android_id);
        return android_id;
    }

    /**
     * Submits the fee collection for a verified payment and shows the outcome. All values travel
     * in the query string: FeeType as actype, Trans_amt as paidamt and Trans_mmp_txn as
     * transactionid. Fixed success status fields, the installment months, token, device id,
     * Gateway_id and the decrypted status reply go with them.
     */
    private void SendAtomresponce(String atomStatusResponse) {
        final Dialog progressDialog = Utils.initProgressDialog(FinalPaymentPage.this);

        String	deviceId =  getDeviceId(FinalPaymentPage.this);
        String DateFormat =  Utility.getCurrentDate();

        // Only logged; it ends with one more Client_Type=APP than the URL actually sent below.
        String Online_Pay_Url = Const.MAIN_HOST_URL + Const.OnlineFeePayment + "CollectOnlineFee=1&studentid="+Student_id+"&Client_Type=APP&schoolname="+SCHOOLID+"&doreceipt="+DateFormat+"&actype="+FeeType+"&paidamt="+Trans_amt+"&master_account="+Master_Account_id+"&sessionid="+SESSION+"&transactionid="+Trans_mmp_txn+"&settlement=0&apstatus=PMT_SUCCESS&gatewaystatus=Transaction_Succesfull&selected_month="+ selected_Installment_Months +"&apptransid=" + transactionID+"&token="+token+"&client_type=APP&device_id="+ deviceId +"&gateway_type="+Gateway_id+"&Atom_Status_Response="+atomStatusResponse+"&Client_Type=APP";
        Log.e("", "Online_Pay_Url"+ Online_Pay_Url);

        // The JSON body is null and getParams adds nothing, so the query string carries the whole
        // payload.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                Const.MAIN_HOST_URL + Const.OnlineFeePayment + "CollectOnlineFee=1&studentid="+Student_id+"&Client_Type=APP&schoolname="+SCHOOLID+"&doreceipt="+DateFormat+"&actype="+FeeType+"&paidamt="+Trans_amt+"&master_account="+Master_Account_id+"&sessionid="+SESSION+"&transactionid="+Trans_mmp_txn+"&settlement=0&apstatus=PMT_SUCCESS&gatewaystatus=Transaction_Succesfull&selected_month="+ selected_Installment_Months +"&apptransid=" + transactionID+"&token="+token+"&client_type=APP&device_id="+ deviceId +"&gateway_type="+Gateway_id+"&Atom_Status_Response="+atomStatusResponse,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Both listeners dismiss the progress dialog first, so it closes whatever
                        // the reply.
                        progressDialog.dismiss();
                        Log.e("", "Payment_responce" + response.toString());
                        try {
                            // status and message must both be present; a missing key throws
                            // JSONException, which is printed and leaves no dialog on screen.
                            String status = response.getString("status");
                            String message = response.getString("message");
                            // Only the exact text "success" counts; any other status shows the
                            // failure dialog with the server's message.
                            if (status.equals("success")) {
                                final Dialog Dailog = new Dialog(FinalPaymentPage.this, R.style.dialogstyle);
                                Dailog.setContentView(R.layout.paymentsuccess);
                                Dailog.setCanceledOnTouchOutside(false);
                                // url must also be present for the success dialog to appear; it is
                                // handed to Transaction_Successfull_Activity as the "Url" extra.
                                String Url = response.getString("url");
                                Button	yesbutton = (Button) Dailog.findViewById(R.id.yesbutton);
                                yesbutton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Dailog.dismiss();
                                        Intent loginscreen = new Intent(FinalPaymentPage.this, Transaction_Successfull_Activity.class).putExtra("Url",Url);
                                        // NEW_TASK together with CLEAR_TASK starts the next screen
                                        // in a fresh task, which removes this activity and the
                                        // rest of the back stack.
                                        loginscreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(loginscreen);
                                    }
                                });

                                Dailog.show();
                            } else {
                                final Dialog Dailog = new Dialog(FinalPaymentPage.this, R.style.dialogstyle);
                                Dailog.setContentView(R.layout.paymentfailed);
                                Dailog.setCanceledOnTouchOutside(false);

                                Button	yesbutton = (Button) Dailog.findViewById(R.id.yesbutton);
                                TextView	paymentmessage = (TextView) Dailog.findViewById(R.id.paymentmessage);
                                paymentmessage.setText(message);
                                yesbutton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Dailog.dismiss();
                                        // After a failure the user goes back to FeesActivity,
                                        // again with the back stack cleared.
                                        Intent loginscreen = new Intent(FinalPaymentPage.this, FeesActivity.class);
                                        loginscreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(loginscreen);
                                    }
                                });

                                Dailog.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // Network and HTTP errors are passed to Utils.ErrorResponse with this
                        // activity as context.
                        Utils.ErrorResponse(error, FinalPaymentPage.this);
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                Log.e("", "Header" + params);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                Log.e("", "OnlinePaymentDetail" + params);

                return params;
            }
        };

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Computes the raw HMAC-SHA512 of text, taking both text and key as UTF-8 bytes, which gives a
     * 64-byte result. Any algorithm, key or encoding exception reaches the caller.
     */
    public static byte[] encodeWithHMACSHA2(String text, String keyString) throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
        Key sk = new SecretKeySpec(keyString.getBytes("UTF-8"), "HMACSHA512");
        Mac mac = Mac.getInstance(sk.getAlgorithm());
        mac.init(sk);
        final byte[] hmac = mac.doFinal(text.getBytes("UTF-8"));
        return hmac;
    }
    /**
     * Produces lowercase hex, two digits per byte. Masking with 0xff turns a signed byte such as
     * -1 into 255, which gives "ff", and values under 16 get a leading zero, so 10 becomes "0a". A
     * 64-byte HMAC yields 128 characters.
     */
    public static String byteToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xff;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }
    /**
     * Joins the inputs with no separator, so ("12","3") and ("1","23") sign the same text "123",
     * and a null input appends the text "null". Any failure in the HMAC step is printed and null
     * is returned, which the signature comparison in onActivityResult treats as a mismatch.
     */
    public static String getEncodedValueWithSha2(String authString, String... inputs) {
        StringBuilder dataString = new StringBuilder();
        for (String input : inputs) {
            dataString.append(input);
        }
        String hashKey = null;
        try {
            System.out.println("[getEncodedValueWithSha2]String to Encode ="+dataString.toString());
            hashKey = byteToHexString(encodeWithHMACSHA2(dataString.toString(), authString));
        } catch (Exception e) {
            System.out.println("[getEncodedValueWithSha2]Unable to encocd value with input :" + dataString.toString());
            e.printStackTrace();
        }
        return hashKey;
    }

}
