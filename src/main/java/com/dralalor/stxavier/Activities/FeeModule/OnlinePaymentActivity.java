/*
 * Shows a student's unpaid fee instalments for a chosen fee type and carries an online payment
 * through the Razorpay checkout. Login details come from shared preferences. Picking a fee type
 * loads the master account key and the instalment list. Ticking rows keeps the checked rows as a
 * prefix and recomputes Total_Payable_Amount and Selected_Installment_Months. Submitting needs the
 * terms box and a total of at least 50, then chains the token, transaction status and gateway list
 * requests before a payment dialog opens. Activity fields carry state between Volley callbacks,
 * which overwrite them, and all requests share one lazily built queue that onDestroy stops.
 */
package com.dralalor.stxavier.Activities.FeeModule;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.dralalor.stxavier.Activities.DemoVideosModule.mvvm.DemoViewModel;
import com.dralalor.stxavier.Activities.FeeModule.model.FragmentFeeModel;
import com.dralalor.stxavier.Activities.FeeModule.model.GatewayModelList;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.ModelClass.FeeDetail;
import com.dralalor.stxavier.ModelClass.FeesSummeryModelClass;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utility;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley delivers responses on the main thread, so every callback below reads and overwrites these
 * fields directly, with no locking, and later steps of the payment chain pick up whatever earlier
 * steps stored.
 */
public class OnlinePaymentActivity extends AppCompatActivity {

    private static final String TAG = OnlinePaymentActivity.class.getSimpleName();
    Spinner sp_feedetaill;
    CheckBox termcondi_cb;
    TextView Termconditions_TV, total_fees_payable, tv_advancefee, tv_odf, tv_readmefee, tv_discount, tv_cheaque, tv_studentname, sectionid, picname;
    RecyclerView rv_monthwiseinstalment;
    FeesummeryAdapter feesummeryAdapter;
    /**
     * Shared strings filled from the login record, from server responses and by the payment chain.
     * Token and Transection_id are overwritten by the token and status update requests, and the
     * gateway dialog, order and fee posting steps read them from here afterwards.
     */
    String Order_id, Receipt_Url, Student_id, SESSION, SCHOOLID, JWTToken, School_Code, Token, Account_Key_Id, School_code, emailid, mobileno, student_name;
    Button submit_button;
    /**
     * Master_Account_id takes the MS_Id of the last row in the master account response. j numbers
     * the instalment rows while a fee summary is parsed and is reset to 0 before each parse.
     */
    int Master_Account_id, j = 0;
    boolean isfirst = true;
    /**
     * Selected_Installment_Months is rebuilt on each recalculation as a comma-led list of the
     * checked instalment names, for example ",A,B" when the first two rows are checked.
     */
    String Selected_Installment_Months = "", Transection_id, SelectedReason;
    /**
     * Collects the instalment id of each checked row every time newList or newReselectedlist walks
     * the rows.
     */
    ArrayList<String> Selecetd_cb = new ArrayList<>();
    /**
     * main_payable_fees is the gross total shown in the header. Total_Payable_Amount is that total
     * minus advancefee; it is reset to 0 whenever a fee summary loads, gates the submit button,
     * and becomes the charged amount.
     */
    int main_payable_fees = 0, Total_Payable_Amount = 0;
    /**
     * isOffline holds "1" only while the terms checkbox is ticked, and the submit handler reads it
     * as acceptance of the terms. SelectedFeeType is the option value of the spinner row picked
     * last.
     */
    String isOffline = "0", SelectedFeeType;
    ArrayList<String> termconditionlist = new ArrayList<>();
    SparseBooleanArray checkedItems = new SparseBooleanArray();
    LinearLayout ll_termcondition, btnlaypot, ll_nofound;
    /**
     * Sent as the account type to the order and fee collection endpoints. It is not reassigned
     * anywhere in this class.
     */
    String Show_Fee_Type = "SchoolFee";
    ImageView backicon;
    int final_price = 0;
    ArrayList<String> arrayListUser = new ArrayList<>();
    private static SecretKeySpec skeySpec = null;
    /**
     * Added to the instalment sum before the advance is taken off. Both this and advancefee start
     * at 0 and are only read in this class.
     */
    int Main_Other_payable_fee = 0;
    int advancefee = 0;
    CircleImageView home_profile_image;
    MyViewModels myViewModels;
    DemoViewModel demoViewModel;
    ProgressDialog progressDialog;
    /**
     * Parallel lists filled from the fee type response. The label at an index in
     * Stringsfeetypename is shown in the spinner, and the value at the same index in
     * IDfeetypevalue is what gets sent to the server.
     */
    ArrayList<String> Stringsfeetypename = new ArrayList<>();
    ArrayList<String> IDfeetypevalue = new ArrayList<>();
    /**
     * Rebuilt from each gateway list response and handed to the payment dialog.
     */
    ArrayList<GatewayModelList> gatewayModelLists = new ArrayList<>();
    /**
     * The instalment rows shown on screen. The adapter holds this same list object, so the check
     * state that the selection helpers write here is exactly what the adapter binds.
     */
    ArrayList<FeesSummeryModelClass> feesSummeryModelClasses = new ArrayList<>();
    ArrayList<FeeDetail> feeDetailArrayList = new ArrayList<>();
    /**
     * Created on first use by getRequestQueue and stopped in onDestroy.
     */
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_summery);

        sp_feedetaill = findViewById(R.id.sp_feedetaill);
        termcondi_cb = findViewById(R.id.termcondi_cb);
        Termconditions_TV = findViewById(R.id.Termconditions_TV);
        total_fees_payable = findViewById(R.id.total_fees_payable);
        rv_monthwiseinstalment = findViewById(R.id.rv_monthwiseinstalment);
        tv_advancefee = findViewById(R.id.tv_advancefee);
        ll_termcondition = findViewById(R.id.ll_termcondition);
        tv_odf = findViewById(R.id.tv_odf);
        tv_readmefee = findViewById(R.id.tv_readmefee);
        tv_discount = findViewById(R.id.tv_discount);
        btnlaypot = findViewById(R.id.btnlaypot);
        submit_button = findViewById(R.id.submit_button);
        myViewModels = ViewModelProviders.of(this).get(MyViewModels.class);
        rv_monthwiseinstalment.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        backicon = findViewById(R.id.backicon);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_cheaque = findViewById(R.id.tv_cheaque);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
        ll_nofound = findViewById(R.id.ll_nofound);
        demoViewModel = ViewModelProviders.of(this).get(DemoViewModel.class);

        SharedPreferences sp = getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String jsonp = sp.getString("StudentDetails", "");
        // Requires StudentDetails to have been saved at login. With the empty default string Gson
        // returns null, and the getDetails calls below would then throw.
        LoginModel login = gson.fromJson(jsonp, LoginModel.class);
        Student_id = login.getDetails().getStudentid();
        emailid = login.getDetails().getEmailid();
        mobileno = login.getDetails().getMobileno();
        SESSION = login.getDetails().getSession();
        SCHOOLID = login.getDetails().getSchoolid();
        JWTToken = sp.getString("JWTToken", "");
        String image = login.getDetails().getImage();
        String name1 = login.getDetails().getName();
        String Class_name = login.getDetails().getClassname();
        String Section_name = login.getDetails().getSection();
        String Roll_No = login.getDetails().getRoll_No();
        // The header is built from the class, section and roll number, so class 5, section B, roll
        // 12 reads "Class-5 B/12".
        sectionid.setText("Class-" + Class_name + " " + Section_name + "/" + Roll_No);
        tv_studentname.setText(name1);
        String Gender = login.getDetails().getGender();

        // Started before the network check below, so it runs even when that check only shows the
        // offline toast. Its response fills the spinner, and the spinner selection in turn
        // triggers the master key and fee summary requests.
        getFeeTypes();
        Utils.profileCheck(OnlinePaymentActivity.this, Gender, image, home_profile_image);
        getSharedPreferences("Base_Url_code", Context.MODE_PRIVATE);

        // The school code is a fixed literal, the same value that is written directly into the
        // gateway log line and the terms URL below.
        School_code = "sxsd";
        Log.e("Tavi", "School_codenew" + School_code);

        // Only warns when offline. Nothing on the screen is disabled here; each later action
        // checks or fails on its own.
        if (NetworkUtil.isNetworkAvailable(OnlinePaymentActivity.this)) {
            Log.e("", "is_true");
        } else {
            Utils.T_Short(OnlinePaymentActivity.this, APPConstants.internetMsg);

        }

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(OnlinePaymentActivity.this, FeesActivity.class);
                // NEW_TASK with CLEAR_TASK drops this activity and everything else in the task, so
                // FeesActivity becomes the only screen on the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order: network, a nonzero total, then the terms box and a
                // minimum of 50. For example, with 30 payable and the box ticked, the totalAmt
                // toast shows and no request starts.
                if (!NetworkUtil.isNetworkAvailable(OnlinePaymentActivity.this)) {
                    Utils.T_Short(OnlinePaymentActivity.this, APPConstants.internetMsg);
                    return;
                }

                // Zero means no instalment is selected. The total is set to 0 when a summary loads
                // and again when the first row is unticked.
                if (Total_Payable_Amount == 0) {
                    Utils.T_Short(OnlinePaymentActivity.this, APPConstants.instalments);
                    return;
                }

                if (isOffline.equals("1")) {
                    if (Total_Payable_Amount >= 50) {
                        // Starts the chain getPaymentToken, then UpdateTransaction, then
                        // getGatewayList, which ends by opening the payment dialog.
                        getPaymentToken();
                    } else {
                        Utils.T_Short(OnlinePaymentActivity.this, APPConstants.totalAmt);
                    }

                } else {
                    // Reached whenever isOffline is not "1", which is whenever the terms box is
                    // unticked.
                    Toast.makeText(OnlinePaymentActivity.this, "Please Accept Terms & Conditions", Toast.LENGTH_SHORT).show();
                }

            }
        });
        Termconditions_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the fixed school code set in onCreate.
                getTermConditions(School_code);
            }
        });

        termcondi_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the box state into isOffline on every change, so unticking after ticking
                // blocks submission again.
                if (termcondi_cb.isChecked()) {
                    isOffline = "1";
                } else {
                    isOffline = "0";
                }
            }
        });
    }


    //===================Term Conditions==================================//
    private void getTermConditions(String School_code) {

        // Shows a progress dialog, then observes the terms LiveData from the view model. The
        // dialog is dismissed on any emission, including a null one. The popup appears only for a
        // success status, and it carries the returned terms details.
        Dialog dialog = Utils.initProgressDialog(OnlinePaymentActivity.this);
        demoViewModel.getFeeTermconditions(School_code).observe(this, model -> {
            dialog.dismiss();
            if (model != null) {
                Log.e("", "Responce_TermCondtions" + model);
                if (model.getStatus().equals(APPConstants.SuccessResponse)) {
                    TermconditionPopup popup = new TermconditionPopup(OnlinePaymentActivity.this, model.getTermconditionsdetails());
                    popup.show();
                    popup.setCanceledOnTouchOutside(false);
                    // Stretches the popup to full screen width while its height wraps the content.
                    popup.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        });
    }


    /**
     * Loads the fee type options through the view model with the JWT, fills the two parallel
     * lists, binds them to the spinner, and installs the selection listener that drives the rest
     * of the screen.
     */
    private void getFeeTypes() {

        // This URL is only written to the log. The actual request is made by the view model call
        // below.
        String feeTypefetch = Const.MAIN_HOST_URL + "FeeCollectionNewApi.php?Parameter=Get_Fee_Collection_Select";
        Log.e("", "feeTypefetch" + feeTypefetch);

        Dialog dialog = Utils.initProgressDialog(OnlinePaymentActivity.this);
        myViewModels.getFeeType(JWTToken).observe(this, fragmentFeeResponse -> {
            dialog.dismiss();
            if (fragmentFeeResponse != null) {
                if (fragmentFeeResponse.getStatus().equals(APPConstants.SuccessResponse)) {
                    // Both lists are cleared together so that each label and its value stay at the
                    // same index.
                    Stringsfeetypename.clear();
                    IDfeetypevalue.clear();

                    for (FragmentFeeModel fragmentFeeModel : fragmentFeeResponse.fragmentFeeModels) {
                        IDfeetypevalue.add(fragmentFeeModel.getOption_Value());
                        Stringsfeetypename.add(fragmentFeeModel.getOption_name());
                    }

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.item_spinner_viewnew, Stringsfeetypename);
                    dataAdapter.setDropDownViewResource(R.layout.item_spinner_view);
                    sp_feedetaill.setAdapter(dataAdapter);
                    // Each selection asks for the master account key and reloads the instalment
                    // summary for that fee type. This includes the selection the Spinner reports
                    // after its adapter is set.
                    sp_feedetaill.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The position indexes the value list, which is filled in the same
                            // order as the label list the spinner shows.
                            SelectedFeeType = IDfeetypevalue.get(position);
                            getMasterAccountKey(SelectedFeeType);
                            Log.e("", "Selected_feeetype" + SelectedFeeType);
                            // The two requests are queued one after the other and complete
                            // independently of each other.
                            getschoolFeeSummery(SelectedFeeType, String.valueOf(Master_Account_id));
                        }


                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    sp_feedetaill.setSelection(Stringsfeetypename.indexOf(SelectedFeeType));
                }

            }
        });

    }

    /**
     * Lazily creates one Volley queue on the application context and reuses it for every request
     * this activity makes.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads. The queue is null here if no request was ever
        // made.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first. The intent then opens FeesActivity in a cleared
        // task, just as the back icon does.
        super.onBackPressed();
        Intent intent = new Intent(OnlinePaymentActivity.this, FeesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Posts for the payment gateways configured for the school code and parses each row into a
     * GatewayModelList. It then opens CustomDialogPaymentClass with the amount, fee type, session,
     * master account, student, selected months, payment token and transaction id gathered so far.
     */
    private void getGatewayList(String schoolCode) {

        final Dialog dialog = Utils.initProgressDialog(OnlinePaymentActivity.this);

        String other_fee_url = Const.AllgatewayList;
        // Log only. The request URL below appends the School_code field to the same query.
        Log.e("", "Other_fee_url" + Const.AllgatewayList + "get_payment_gateway=1&payment_gateway_type=get_api_school_code&school_code=sxsd");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                Const.AllgatewayList + "get_payment_gateway=1&payment_gateway_type=get_api_school_code&school_code=" + School_code,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        dialog.dismiss();

                        Log.e("", "Token Responce::-" + response.toString());
                        try {
                            String status = response.getString("status");
                            String app_message = response.getString("app_message");
                            // A status other than success only closes the progress dialog, and no
                            // gateway dialog opens.
                            if (status.equals(APPConstants.SuccessResponse)) {

                                // Cleared before parsing so that a repeated submit does not list
                                // the gateways twice.
                                gatewayModelLists.clear();
                                JSONArray data_array = response.getJSONArray("data");
                                for (int i = 0; i < data_array.length(); i++) {
                                    GatewayModelList gatewayModelList = new GatewayModelList();
                                    JSONObject jsonObject = data_array.getJSONObject(i);

                                    // Each key is read with getInt or getString, so one missing or
                                    // wrongly typed field aborts the loop with a JSONException and
                                    // shows the toast below. Rows parsed before it stay in the
                                    // list, but no dialog opens.
                                    gatewayModelList.setGW_ID(jsonObject.getInt("GW_ID"));
                                    gatewayModelList.setGateway_Name(jsonObject.getString("Gateway_Name"));
                                    gatewayModelList.setMethod_Name(jsonObject.getString("Method_Name"));
                                    gatewayModelList.setLogo(jsonObject.getString("Logo"));
                                    gatewayModelList.setApi_File_Name(jsonObject.getString("Api_File_Name"));
                                    gatewayModelList.setAPI_Name(jsonObject.getString("API_Name"));
                                    gatewayModelList.setAPI_Code_value(jsonObject.getString("API_Code_value"));
                                    gatewayModelList.setGAPI_ID(jsonObject.getInt("GAPI_ID"));

                                    gatewayModelLists.add(gatewayModelList);
                                }

                                // The dialog receives the rupee total, not paise, together with
                                // the Token and Transection_id stored by the two earlier steps of
                                // the chain.
                                CustomDialogPaymentClass cdp = new CustomDialogPaymentClass(OnlinePaymentActivity.this, gatewayModelLists, Total_Payable_Amount, School_code, SelectedFeeType, SESSION, Master_Account_id, Student_id, Selected_Installment_Months, Token, Transection_id);
                                cdp.show();
                                cdp.setCanceledOnTouchOutside(false);
                                cdp.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Utils.ErrorResponse(error, OnlinePaymentActivity.this);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Every request in this class sends the stored JWT in a header; it is the empty
                // string if none was saved.
                headers.put("TOKEN", JWTToken); // Passing the Auth Key to the Headers
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The body parameters are empty; the school code and flags travel in the query
                // string.
                HashMap<String, String> params = new HashMap<>();
                return params;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Posts to the terms and conditions endpoint with the fixed school code and logs the length of
     * the returned data array. Nothing else is taken from the response.
     */
    private void getEncptedMasterKey(String schoolCode) {

        final Dialog dialog = Utils.initProgressDialog(OnlinePaymentActivity.this);

        String other_fee_url = Const.Get_EncrptedMaster_Key;
        Log.e("", "Master_Account_url" + Const.Get_EncrptedMaster_Key);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                Const.TERMS_URL + "Terms_And_Conditions.php?" + "&get_terms_and_conditions=1&" + "School_Code=sxsd",
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        dialog.dismiss();

                        Log.e("", "Master_id_Responce::-" + response.toString());
                        try {
                            JSONArray data_array = response.getJSONArray("data");
                            Log.e("", "dataarraylenght" + data_array.length());
                            for (int i = 0; i < data_array.length(); i++) {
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
                        Utils.ErrorResponse(error, OnlinePaymentActivity.this);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("TOKEN", JWTToken); // Passing the Auth Key to the Headers
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("Parameter", "GetToken");
                params.put("Client_Type", "APP");
                Log.e("", "Online_fee_Payment" + params);
                return params;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Asks for the master payment account that matches the student, session and account type. Each
     * row of data overwrites Master_Account_id and Account_Key_Id, so when several rows come back,
     * the last one is kept. Account_Key_Id later becomes the checkout key in startPayment.
     */
    final void getMasterAccountKey(String selectedaccountype) {
        final Dialog dialog = Utils.initProgressDialog(OnlinePaymentActivity.this);

        String master_id_fetch_url = Const.MAIN_HOST_URL + Const.Get_Master_id + "Parameter=AppFetchMasterAccount&studentid=" + Student_id + "&session=" + SESSION + "&ac_type=" + selectedaccountype;
        Log.e("", "Master_Account_url" + master_id_fetch_url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                Const.MAIN_HOST_URL + Const.Get_Master_id + "Parameter=AppFetchMasterAccount&studentid=" + Student_id + "&session=" + SESSION + "&ac_type=" + selectedaccountype,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();

                        try {
                            String status = response.getString("status");
                            // Compared with the literal "success". Any other status leaves the
                            // previous account values in place.
                            if (status.equals("success")) {

                                JSONArray data_array = response.getJSONArray("data");
                                for (int i = 0; i < data_array.length(); i++) {

                                    JSONObject jsonObject = data_array.getJSONObject(i);
                                    Master_Account_id = jsonObject.getInt("MS_Id");
                                    Account_Key_Id = jsonObject.getString("Account_Key_Id");
                                    String Account_Secret_Key = jsonObject.getString("Account_Secret_Key");


                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error shows its message. Any fields assigned earlier in the
                            // loop keep their new values.
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Utils.ErrorResponse(error, OnlinePaymentActivity.this);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("TOKEN", JWTToken); // Passing the Auth Key to the Headers
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("Parameter", "GetToken");
                params.put("Client_Type", "APP");
                Log.e("", "Online_fee_Payment" + params);
                return params;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * First step of submission. It fetches a payment token, stores it in Token, and passes it with
     * the current Transection_id to UpdateTransaction.
     */
    private void getPaymentToken() {

        final Dialog dialog = Utils.initProgressDialog(OnlinePaymentActivity.this);

        // Log only. The request URL below also prepends MAIN_HOST_URL.
        String other_fee_url = Const.FeePaymentToken;
        Log.e("", "Other_fee_url" + Const.FeePaymentToken);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                Const.MAIN_HOST_URL + Const.FeePaymentToken + "Parameter=GetToken",
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();

                        try {
                            String status = response.getString("status");

                            if (status.equals("success")) {

                                // Kept in a field because the gateway dialog and onPaymentSuccess
                                // read it from there later, not from this response.
                                Token = response.getString("token");
                                UpdateTransaction(Token, Transection_id);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        // Unlike the other requests, a failure here shows a fixed message instead
                        // of going through Utils.ErrorResponse.
                        Toast.makeText(OnlinePaymentActivity.this, APPConstants.statusCode5_msg, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("TOKEN", JWTToken); // Passing the Auth Key to the Headers
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("Parameter", "GetToken");
                params.put("Client_Type", "APP");
                Log.e("", "Online_fee_Payment" + params);
                return params;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Marks the application transaction as PMT_PROCESSING for the student. On success it replaces
     * Transection_id with the id the server returns and then requests the gateway list, which is
     * the last step before the payment dialog.
     */
    private void UpdateTransaction(String token, String transection_id) {

        final Dialog dialog = Utils.initProgressDialog(OnlinePaymentActivity.this);

        Log.e("", "getTransactionid" + Const.MAIN_HOST_URL + Const.UpdateTransaction + "Razorpay=Update_Status&Student_Id=" + Student_id + "&Application_Transaction_Id=" + transection_id + "&Application_Payment_Status=PMT_PROCESSING");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                Const.MAIN_HOST_URL + Const.UpdateTransaction + "Razorpay=Update_Status&Student_Id=" + Student_id + "&Application_Transaction_Id=" + transection_id + "&Application_Payment_Status=PMT_PROCESSING",
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        dialog.dismiss();

                        try {
                            String status = response.getString("status");

                            if (status.equals(APPConstants.SuccessResponse)) {
                                // The id is nested twice under the same key:
                                // response.Transection_id.Transection_id.
                                JSONObject jsonObject = response.getJSONObject("Transection_id");
                                Transection_id = jsonObject.getString("Transection_id");
                                String Student_Id = jsonObject.getString("Student_Id");
                                getGatewayList(School_code);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Utils.ErrorResponse(error, OnlinePaymentActivity.this);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("TOKEN", JWTToken); // Passing the Auth Key to the Headers
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                return params;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Creates a gateway order for the current total. On success it opens the checkout with the
     * returned order id, the token argument and the stored Transection_id.
     */
    private void getOrderId(String token) {

        final Dialog dialog = Utils.initProgressDialog(OnlinePaymentActivity.this);

        Log.e("", "getOrder_id" + Const.MAIN_HOST_URL + Const.Get_Order_id + "Order=Create_Order&Amount=" + Total_Payable_Amount * 100 + "&App_Trans_Id=" + Transection_id + "&Account_Id=" + Master_Account_id + "&Account_Type=" + Show_Fee_Type + "&Advanced_Amount=" + advancefee);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                Const.MAIN_HOST_URL + Const.Get_Order_id + "Order=Create_Order&Amount=" + Total_Payable_Amount * 100 + "&App_Trans_Id=" + Transection_id + "&Account_Id=" + Master_Account_id + "&Account_Type=" + Show_Fee_Type + "&Advanced_Amount=" + advancefee,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        dialog.dismiss();

                        try {
                            String status = response.getString("status");

                            if (status.equals(APPConstants.SuccessResponse)) {
                                JSONObject jsonObject = response.getJSONObject("data");
                                String order_id = jsonObject.getString("id");

                                startPayment(token, Transection_id, order_id);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Utils.ErrorResponse(error, OnlinePaymentActivity.this);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // HTTP header names are case-insensitive, so "Token" here reaches the server as
                // the same header the other requests send as "TOKEN".
                headers.put("Token", JWTToken); // Passing the Auth Key to the Headers
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();


                return params;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Asks the server for the student's transaction in the PMT_INITIATING state for this session,
     * and stores its id in Transection_id. The status update, order and fee posting requests all
     * send that id.
     */
    private void getTransactionID() {

        final Dialog dialog = Utils.initProgressDialog(OnlinePaymentActivity.this);

        Log.e("", "getTransactionid" + Const.MAIN_HOST_URL + Const.get_Transactionid + "Razorpay=View&Student_Id=" + Student_id + "&Session=" + SESSION + "&Application_Payment_Status=PMT_INITIATING");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                Const.MAIN_HOST_URL + Const.get_Transactionid + "Razorpay=View&Student_Id=" + Student_id + "&Session=" + SESSION + "&Application_Payment_Status=PMT_INITIATING",
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        dialog.dismiss();

                        try {
                            String status = response.getString("status");

                            if (status.equals(APPConstants.SuccessResponse)) {
                                JSONObject jsonObject = response.getJSONObject("Transection_id");
                                Transection_id = jsonObject.getString("Transection_id");
                                String Student_Id = jsonObject.getString("Student_Id");

                                Log.e("", "Apptransaction id" + Transection_id);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Utils.ErrorResponse(error, OnlinePaymentActivity.this);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("TOKEN", JWTToken); // Passing the Auth Key to the Headers
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();


                return params;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);

    }

//========================Post Fee Paid===========================================================//

    private void onlinePAye(String Final_Payable_Amount, int advancefee, String token, String transcationid) {

        // Records a successful fee payment. It posts the student, school, receipt date, account
        // type, paid amount, advance, master account, session, gateway payment id, selected months
        // and token in the query string, then shows a success or a failure dialog depending on the
        // reply.
        final Dialog dialog = Utils.initProgressDialog(OnlinePaymentActivity.this);
        // The receipt date is computed once for the URL. getParams below calls
        // Utility.getCurrentDate again.
        String doreceipt = Utility.getCurrentDate();

        String online_pay_url = Const.OnlineFeePayment;
        // Receipt_Url holds the same query without the host prefix and with an empty token value.
        // Here it is only logged.
        Receipt_Url = online_pay_url + "CollectOnlineFee=1&studentid=" + Student_id + "&Client_Type=APP&schoolname=" + SCHOOLID + "&doreceipt=" + doreceipt + "&actype=" + Show_Fee_Type + "&paidamt=" + Final_Payable_Amount + "&ajamt=" + advancefee + "&master_account=" + Master_Account_id + "&sessionid=" + SESSION + "&transactionid=" + transcationid + "&settlement=0&apstatus=PMT_SUCCESS&gatewaystatus=Transaction_Succesfull&selected_month=" + Selected_Installment_Months + "&apptransid=" + Transection_id + "&token=";
        Log.e("", "Online_Pay_Url" + Receipt_Url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                Const.MAIN_HOST_URL + online_pay_url + "CollectOnlineFee=1&studentid=" + Student_id + "&Client_Type=APP&schoolname=" + SCHOOLID + "&doreceipt=" + doreceipt + "&actype=" + Show_Fee_Type + "&paidamt=" + Final_Payable_Amount + "&ajamt=" + advancefee + "&master_account=" + Master_Account_id + "&sessionid=" + SESSION + "&transactionid=" + transcationid + "&settlement=0&apstatus=PMT_SUCCESS&gatewaystatus=Transaction_Succesfull&selected_month=" + Selected_Installment_Months + "&apptransid=" + Transection_id + "&token=" + token,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();

                        Log.e("", "Payment_responce" + response.toString());
                        try {
                            String status = response.getString("status");
                            String message = response.getString("message");
                            if (status.equals("success")) {

                                // This dialog shadows the progress dialog, which is already
                                // dismissed above. The button handler below hides this one.
                                Dialog dialog = new Dialog(OnlinePaymentActivity.this, R.style.dialogstyle);
                                dialog.setContentView(R.layout.paymentsuccess);
                                dialog.setCanceledOnTouchOutside(false);

                                // url is read before the dialog is shown, so a success reply
                                // without it throws here. The JSONException is caught below, and
                                // neither dialog appears.
                                String Url = response.getString("url");

                                Button button = dialog.findViewById(R.id.yesbutton);
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.hide();
                                        // The receipt screen gets the gateway payment id, the
                                        // receipt url from the reply, the school id and the master
                                        // account id as a string.
                                        Intent intent = new Intent(OnlinePaymentActivity.this, Transaction_Successfull_Activity.class)
                                                .putExtra("Transaction_Id", transcationid)
                                                .putExtra("Url", Url)
                                                .putExtra("School_id", SCHOOLID)
                                                .putExtra("master_account", String.valueOf(Master_Account_id));
                                        // The success and failure paths both clear the task, so
                                        // the user cannot go back to this payment screen.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);

                                    }
                                });
                                dialog.show();

                            } else {
                                // Any status other than success shows the server's message and
                                // returns to FeesActivity.
                                Dialog dialog = new Dialog(OnlinePaymentActivity.this, R.style.dialogstyle);
                                dialog.setContentView(R.layout.paymentfailed);
                                dialog.setCanceledOnTouchOutside(false);

                                Button button = dialog.findViewById(R.id.yesbutton);
                                TextView tv_paymentmsg = dialog.findViewById(R.id.paymentmessage);
                                tv_paymentmsg.setText(message);
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.hide();
                                        Intent intent = new Intent(OnlinePaymentActivity.this, FeesActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);

                                    }
                                });
                                dialog.show();
                            }

                        } catch (JSONException e) {
                            // A parse failure is only printed. The progress dialog is already
                            // gone, and no result dialog shows.
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        Utils.ErrorResponse(error, OnlinePaymentActivity.this);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("TOKEN", JWTToken); // Passing the Auth Key to the Headers
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // The form body mirrors the main query fields, with CollectOnlineFee set to "0"
                // while the URL carries 1.
                HashMap<String, String> param = new HashMap<>();
                param.put("CollectOnlineFee", "0");
                param.put("studentid", Student_id);
                param.put("schoolname", SCHOOLID);
                param.put("doreceipt", Utility.getCurrentDate());
                param.put("actype", Show_Fee_Type);
                param.put("Client_Type", "APP");
                param.put("paidamt", Final_Payable_Amount);
                param.put("ajamt", String.valueOf(advancefee));
                param.put("sessionid", SESSION);
                param.put("transactionid", transcationid);
                param.put("token", token);

                return param;
            }
        };

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Reloads the instalment list for a fee type. It first clears the shown amount, the total and
     * the selected months so that nothing from the previous fee type can be paid. It then posts
     * form parameters and rebuilds feesSummeryModelClasses and a new adapter from fee_data.
     */
    final void getschoolFeeSummery(String SelectedFeeCategory_id, String Selected_Master_id) {


        tv_readmefee.setText("0");
        Total_Payable_Amount = 0;
        Selected_Installment_Months = "";
        final Dialog dialog = Utils.initProgressDialog(OnlinePaymentActivity.this);

        String School_Fee_Summery_url = Const.MainFeeCollectionApi;
        // Log only. The real request sends these values as form fields through getParams, not in
        // the URL.
        Log.e("", "get_School_fee_Summery" + Const.MAIN_HOST_URL + School_Fee_Summery_url + "Parameter=AppCollectFee&studentid=" + Student_id + "&session=" + SESSION + "&ac_type=" + SelectedFeeCategory_id +
                "&school_id=" + SCHOOLID + "&pay_date=" + Utility.getCurrentDate());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Const.MAIN_HOST_URL + School_Fee_Summery_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Log.e("", "fee Detail" + response);
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // type and message must be present even on success. A missing key throws
                    // before the status check, and the previous list stays on screen.
                    String Demo = jsonObject.getString("type");
                    String message = jsonObject.getString("message");

                    if (status.equals(APPConstants.SuccessResponse)) {

                        feesSummeryModelClasses.clear();
                        // j and i advance together, so each row's cb_position equals its list
                        // index. The adapter's range loops rely on that.
                        j = 0;

                        JSONArray data = jsonObject.getJSONArray("fee_data");
                        for (int i = 0; i < data.length(); i++) {


                            JSONObject Jobj = data.getJSONObject(i);
                            FeesSummeryModelClass feesSummeryModelClass = new FeesSummeryModelClass();
                            String Installment_name = Jobj.getString("Installment_name");
                            String Installment_Id = Jobj.getString("Installment_Id");
                            String Installment_Month = Jobj.getString("Installment_Month");
                            // Net_Amount is read as an int. The org.json getInt converts a numeric
                            // string like "1500" and truncates a fractional value like 1500.5 to
                            // 1500.
                            int Net_Amount = Jobj.getInt("Net_Amount");
                            // Every row starts unchecked, which together with the reset total
                            // means a new fee type always starts with nothing selected.
                            feesSummeryModelClass.checked = "uncheaked";

                            feesSummeryModelClass.setInstallment_name(Installment_name);
                            feesSummeryModelClass.setInstallment_Id(Installment_Id);
                            feesSummeryModelClass.setInstallment_Month(Installment_Month);
                            feesSummeryModelClass.setNet_Amount(Net_Amount);
                            feesSummeryModelClass.setCb_position(j);
                            feesSummeryModelClass.setFee_item_position(i);
                            feesSummeryModelClass.setSelected(false);

                            feesSummeryModelClasses.add(feesSummeryModelClass);
                            j++;


                        }

                        // A new adapter around the same list object, so the selection helpers that
                        // change this list also change what the adapter shows.
                        feesummeryAdapter = new FeesummeryAdapter(OnlinePaymentActivity.this, feesSummeryModelClasses);
                        rv_monthwiseinstalment.setAdapter(feesummeryAdapter);
                        feesummeryAdapter.notifyDataSetChanged();
                        ll_nofound.setVisibility(View.GONE);

                    } else {
                        // A non-success reply empties the list, detaches the adapter and shows the
                        // empty-state layout.
                        feesSummeryModelClasses.clear();
                        rv_monthwiseinstalment.setAdapter(null);
                        ll_nofound.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dialog.dismiss();
                Utils.ErrorResponse(error, OnlinePaymentActivity.this);


            }

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("TOKEN", JWTToken); // Passing the Auth Key to the Headers
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> param = new HashMap<>();
                param.put("Parameter", "AppCollectFee");
                param.put("studentid", Student_id);
                param.put("ac_type", SelectedFeeCategory_id);
                param.put("school_id", SCHOOLID);
                param.put("session", SESSION);
                param.put("Client_Type", "APP");
                param.put("pay_date", Utility.getCurrentDate());
                return param;
            }
        };
        // Throwing from retry makes Volley give up on the first timeout or error.
        // getCurrentRetryCount only reports 2, and no retry actually happens.
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Each attempt waits up to 50 seconds.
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
     * Opens the checkout with Account_Key_Id as the key, the order id, INR and the total in paise,
     * prefilled with the email and phone from login. Any exception while building the options or
     * opening the checkout is only logged, so the user stays on this screen with no message.
     */
    public void startPayment(String token, String transaction_id, String order_id) {
        Log.e("", "Account_Key_Id" + Account_Key_Id);
        Checkout.preload(OnlinePaymentActivity.this);
        final Checkout co = new Checkout();
        co.setKeyID(Account_Key_Id);


        try {
            JSONObject options = new JSONObject();

            options.put("name", student_name);
            options.put("order_id", order_id);
            options.put("currency", "INR");
            // The amount is sent as a string in paise, for example "220000" for 2200 rupees.
            options.put("amount", ""+Total_Payable_Amount * 100);

            JSONObject prefill = new JSONObject();
            prefill.put("email", emailid);
            prefill.put("contact", mobileno);

            options.put("prefill", prefill);

            co.open(OnlinePaymentActivity.this, options);
        } catch (Exception e) {
            Log.e("rozarpay_Gatway", "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * Decodes encodedKey with the MIME Base64 decoder, which ignores line breaks and other
     * characters outside the alphabet, and wraps all of the decoded bytes as AES key material.
     */
    public static SecretKey convertStringToSecretKeyto(String encodedKey) {
        // Sixteen bytes is only the size used on older devices. When decoding runs, the array is
        // replaced by whatever length the input decodes to.
        byte[] decodedKey = new byte[16];

        // java.util.Base64 needs API level 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            decodedKey = Base64.getMimeDecoder().decode(encodedKey);
        }

        // Create the SecretKeySpec using the decoded key bytes
        return new SecretKeySpec(decodedKey, 0, decodedKey.length, "AES/CBC/PKCS5Padding");
    }



    /**
     * Receives the gateway payment id after a completed checkout. It passes that id, the rupee
     * total, the advance and Token to onlinePAye, which records the fee. Exceptions are logged
     * only.
     */
    @SuppressWarnings("unused")
    public void onPaymentSuccess(String razorpayPaymentID) {
        try {
            onlinePAye(String.valueOf(Total_Payable_Amount), advancefee, Token, razorpayPaymentID);
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    /**
     * Handles a failed checkout. It reports PMT_FAILED for Transection_id with the total and the
     * Order_id field, then shows the gateway's error code and description in a toast.
     */
    @SuppressWarnings("unused")
    public void onPaymentError(int i, String s) {

        try {

            Log.e("", "Transaction_id" + i);
            UpdateTransationwithtrans_id(Transection_id, "Transaction_Failed", "Transaction_Failed", String.valueOf(Total_Payable_Amount), Order_id, "PMT_FAILED");

            Toast.makeText(this, "Payment failed: " + i + " " + s, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

    /**
     * Sends a status update for an application transaction with every value in the query string.
     * The arguments are, in order, the application transaction id, gateway status, gateway
     * transaction id, amount, order id and application status. The body map is empty, and the
     * reply is only logged.
     */
    private void UpdateTransationwithtrans_id(String transection_id, String gatway_status, String transactionId, String fees_amt, String order_id, String failed) {

        final Dialog dialog = Utils.initProgressDialog(OnlinePaymentActivity.this);

        String transaction_updaion_url = Const.UpdateTransactionS_Status;
        Log.e("", "transaction_update_s" + Const.MAIN_HOST_URL + transaction_updaion_url + "Razorpay=Update_Status&Student_Id=" + Student_id + "&Application_Transaction_Id=" + transection_id + "&Gateway_Payment_Status=" + gatway_status +
                "&Gateway_Transaction_Id=" + transactionId + "&Amount=" + fees_amt + "&Order_Id=" + order_id + "&Application_Payment_Status=" + failed);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Const.MAIN_HOST_URL + transaction_updaion_url + "Razorpay=Update_Status&Student_Id=" + Student_id
                + "&Application_Transaction_Id=" + transection_id + "&Gateway_Payment_Status=" + gatway_status +
                "&Gateway_Transaction_Id=" + transactionId + "&Amount=" + fees_amt + "&Order_Id=" + order_id + "&Application_Payment_Status=" + failed, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                Log.e("", "Transaction_Update_status" + response);


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dialog.dismiss();
                Utils.ErrorResponse(error, OnlinePaymentActivity.this);


            }

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("TOKEN", JWTToken); // Passing the Auth Key to the Headers
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> param = new HashMap<>();


                Log.e("", "onlinereceipts" + param);
                return param;
            }
        };
        // The same no-retry policy as the fee summary request: a single attempt of up to 50
        // seconds.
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
     * Binds the instalment rows and keeps the selection a prefix. Checking a row checks every row
     * before it, and unchecking a row unchecks it and every row after it. As an inner class it
     * reads the activity's student, session and fee type fields and calls the activity's
     * recalculation helpers.
     */
    public class FeesummeryAdapter extends RecyclerView.Adapter<FeesummeryAdapter.FeesummeryViewHolder> {

        Context context;
        String seleted = "cheak";
        String arrayData = "";
        String time = "";
        int checkedPosition = -1;

        /**
         * The same list instance the activity passes in, so changes made through either reference
         * are seen by both.
         */
        ArrayList<FeesSummeryModelClass> feesSummeryModelClasses;

        public FeesummeryAdapter(Context context, ArrayList<FeesSummeryModelClass> feesSummeryModelClasses) {
            this.context = context;
            this.feesSummeryModelClasses = feesSummeryModelClasses;
        }

        /**
         * Replaces the list this adapter reads and redraws every row.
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
            // position is the bind-time index. The listeners below look rows up with both it and
            // holder.getAdapterPosition.
            FeesSummeryModelClass feesSummeryModelClass = feesSummeryModelClasses.get(position);
            holder.tv_month_name.setText(feesSummeryModelClass.getInstallment_name());

            holder.tv_dueamount.setText(String.valueOf(feesSummeryModelClass.getNet_Amount()));

            // Cleared before the stored state is restored, so that setChecked on a recycled holder
            // does not fire the previous row's listener and rewrite the model.
            holder.cb_month.setOnCheckedChangeListener(null);

            // checked holds either "cheaked" or "uncheaked". Any other value leaves the recycled
            // checkbox in whatever state it had.
            if (feesSummeryModelClass.checked.equals("cheaked")) {
                // Reflect the stored check state on the bound checkbox
                holder.cb_month.setChecked(true);
                holder.cb_month.setSelected(true);

            } else if (feesSummeryModelClass.checked.equals("uncheaked")) {

                holder.cb_month.setChecked(false);
                holder.cb_month.setSelected(false);
            }

            holder.detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a detail popup for this instalment, keyed by the student, session, fee
                    // type, school and the row's Installment_Id.
                    FeeDetailCustomPopup feeDetailCustomPopup = new FeeDetailCustomPopup(context, Student_id, SESSION, SelectedFeeType, SCHOOLID, feesSummeryModelClass.getInstallment_Id());
                    feeDetailCustomPopup.show();
                    feeDetailCustomPopup.setCanceledOnTouchOutside(false);
                    feeDetailCustomPopup.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
            });

            holder.cb_month.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {

                        // cb_position equals the list index, so a tap on the third row gives
                        // cb_position1 = 2.
                        int cb_position1 = feesSummeryModelClasses.get(holder.getAdapterPosition()).getCb_position();
                        Log.e("",  "Selecetd_position" + cb_position1);

                        // Acts only when the model still says "uncheaked", so a checkbox event for
                        // a row already stored as checked changes nothing.
                        if (feesSummeryModelClasses.get(position).checked.equals("uncheaked")) {
                            // Check every instalment up to and including the tapped one
                            Log.e("", "cheaked in true_condition" + cb_position1);
                            // Example with rows of 1000, 1200 and 1500, tapping the third: x = 0
                            // marks row 0 and recomputes 1000, x = 1 gives 2200, and x = 2 gives
                            // 3700, with the months ",A,B,C".
                            for (int x = 0; x <= cb_position1; x++) {
                                FeesSummeryModelClass feesSummeryModelClass1 = feesSummeryModelClasses.get(x);
                                feesSummeryModelClass1.checked = "cheaked";
                                feesSummeryModelClass.Selected_cb(Integer.valueOf(feesSummeryModelClass.getInstallment_Id()), "cheaked");

                                feesSummeryModelClasses.get(x).setSelected(true);
                                holder.cb_month.setSelected(true);

                                // Recalculate the selected months and the payable amount
                                selectedCategory(x, feesSummeryModelClass);

                            }


                        }
                    } else {
                        // Uncheck the tapped instalment and every one after it
                        int cb_position2 = feesSummeryModelClasses.get(holder.getAdapterPosition()).getCb_position();
                        Log.e("", "Selecetd_position" + cb_position2);
                        // The test (cb_position2 - 1) < x means x >= cb_position2. Example: with
                        // rows of 1000, 1200 and 1500 all checked, unticking the second marks rows
                        // 1 and 2 "uncheaked". The recalculations at x = 1 and x = 2 both sum only
                        // row 0, leaving 1000 payable and ",A" as the months.
                        for (int x = 0; x < feesSummeryModelClasses.size(); x++) {
                            if (((cb_position2 - 1) < x)) {
                                Log.e("", "is_in_true");

                                FeesSummeryModelClass feesSummeryModelClass2 = feesSummeryModelClasses.get(x);
                                feesSummeryModelClasses.get(x).checked = "uncheaked";
                                feesSummeryModelClass2.checked = "uncheaked";

                                selectedCategoryuncheaked(x, feesSummeryModelClass);

                            }

                        }

                    }


                }
            });

        }


        @Override
        public int getItemCount() {
            // The row count follows the shared list, so it changes as soon as the activity clears
            // or refills that list.
            return feesSummeryModelClasses.size();
        }

        /**
         * Holds the row views. cb_month is the checkbox that drives selection, and detail opens
         * the instalment popup.
         */
        public class FeesummeryViewHolder extends RecyclerView.ViewHolder {
            TextView tv_month_name, tv_dueamount;
            ImageView detail, cb_selectedcheakmarkk, cb_unselectedcheakmarkk;
            CheckBox cb_month, cb_monthduplicate;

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
    }


    /**
     * Marks the row at position as "cheaked", recomputes the totals for rows 0 through position
     * through newList, then posts a full adapter refresh.
     */
    private void selectedCategory(int position, FeesSummeryModelClass feesSummeryModelClass) {

        // Only the pass where i equals position does any work, so the inclusive upper bound never
        // reads past the list, because position is always a valid index.
        for (int i = 0; i <= feesSummeryModelClasses.size(); i++) {

            if (position == i) {
                FeesSummeryModelClass feesSummeryModelClass1 = feesSummeryModelClasses.get(i);
                feesSummeryModelClass1.checked = "cheaked";
                feesSummeryModelClasses.set(i, feesSummeryModelClass1);
                newList(feesSummeryModelClass, position);
            }
        }
        // The refresh is posted 100 ms later on the current main-thread looper instead of running
        // inside the checkbox callback. A loop over n rows queues n such refreshes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                feesummeryAdapter.notifyDataSetChanged();
            }
        }, 100);


    }

    /**
     * The uncheck counterpart of selectedCategory. It marks the row "uncheaked", recomputes the
     * totals through newReselectedlist, and posts the same delayed refresh.
     */
    private void selectedCategoryuncheaked(int position, FeesSummeryModelClass feesSummeryModelClass) {

        for (int i = 0; i <= feesSummeryModelClasses.size(); i++) {

            if (position == i) {
                FeesSummeryModelClass feesSummeryModelClass1 = feesSummeryModelClasses.get(i);
                feesSummeryModelClass1.checked = "uncheaked";
                feesSummeryModelClasses.set(i, feesSummeryModelClass1);
                newReselectedlist(feesSummeryModelClass, position);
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
     * Recomputes the payable amount from rows 0 through position. It sums Net_Amount over rows
     * marked "cheaked", adds Main_Other_payable_fee, takes the absolute value for the header, and
     * subtracts advancefee to get Total_Payable_Amount. Rows after position are not looked at, so
     * this relies on the checked rows forming a prefix.
     */
    private void newList(FeesSummeryModelClass feesSummeryModelClass, int position) {
        Selected_Installment_Months = "";
        int amountSum = 0;
        for (int i = 0; i < position + 1; i++) {
            if (position == -1) {
                total_fees_payable.setText("Total Payable -Rs " + String.valueOf(Main_Other_payable_fee));
                tv_readmefee.setText(String.valueOf(Main_Other_payable_fee));

            }
            if (feesSummeryModelClasses.get(i).checked.equals("cheaked")) {
                Selecetd_cb.add(feesSummeryModelClasses.get(i).getInstallment_Id());
                // Each name is appended after a comma, so the result always starts with one, for
                // example ",A,B".
                Selected_Installment_Months = Selected_Installment_Months + "," + feesSummeryModelClasses.get(i).getInstallment_name();
                Log.e("","Selected+Month  ="+ Selected_Installment_Months);
                amountSum = amountSum + Integer.valueOf(feesSummeryModelClasses.get(i).getNet_Amount());
                feesSummeryModelClasses.get(i).setSelected(true);


                // Example with Main_Other_payable_fee 0 and a running sum of 2200:
                // main_payable_fees is 2200. With an advance of 500, Total_Payable_Amount would be
                // 1700 while the header still shows 2200.
                main_payable_fees = Math.abs(Main_Other_payable_fee + amountSum);
                Total_Payable_Amount = main_payable_fees - advancefee;
                tv_readmefee.setText(String.valueOf(Total_Payable_Amount));
                // The header shows the gross total, while tv_readmefee shows the amount after the
                // advance is taken off.
                total_fees_payable.setText("Total Payable -Rs " + String.valueOf(main_payable_fees));

                if (position == -1) {
                    total_fees_payable.setText("Total Payable -Rs " + String.valueOf(Main_Other_payable_fee));
                    tv_readmefee.setText(String.valueOf(Main_Other_payable_fee));
                }

            }
        }
    }

    /**
     * Recomputes the totals after an uncheck by summing the checked rows 0 through position, as
     * newList does. When position is 0, it sets Total_Payable_Amount to 0 and shows only
     * Main_Other_payable_fee. Otherwise the totals change only if some row in that range is still
     * checked.
     */
    private void newReselectedlist(FeesSummeryModelClass feesSummeryModelClass, int position) {
        Selected_Installment_Months = "";
        position = position == 0 ? 0 : position;
        int amountSum = 0;
        for (int i = 0; i <= position; i++) {

            // Position 0 means the first row was unticked, which clears every row. Each pass then
            // just resets the total and skips the sum.
            if (position == 0) {
                Total_Payable_Amount = 0;
                total_fees_payable.setText("Total Payable -Rs " + String.valueOf(Main_Other_payable_fee));
                tv_readmefee.setText(String.valueOf(Main_Other_payable_fee));
                continue;
            }


            // With the prefix rule, the rows still checked here are exactly those before the row
            // the user unticked.
            if (feesSummeryModelClasses.get(i).checked.equals("cheaked")) {
                Selecetd_cb.add(feesSummeryModelClasses.get(i).getInstallment_Id());

                amountSum = amountSum + Integer.valueOf(feesSummeryModelClasses.get(i).getNet_Amount());
                feesSummeryModelClasses.get(i).setSelected(true);
                Selected_Installment_Months = Selected_Installment_Months + "," + feesSummeryModelClasses.get(i).getInstallment_name();
                Log.e("","Selected+Month  ="+ Selected_Installment_Months);
                // The same gross and net formula as newList, so unticking back to ",A" from the
                // example above yields 1000 in both views when there is no advance.
                main_payable_fees = Math.abs(Main_Other_payable_fee + amountSum);
                Total_Payable_Amount = main_payable_fees - advancefee;
                tv_readmefee.setText(String.valueOf(Total_Payable_Amount));
                total_fees_payable.setText("Total Payable -Rs " + String.valueOf(main_payable_fees));

                if (position == -1) {
                    tv_readmefee.setText(String.valueOf(Main_Other_payable_fee));
                    total_fees_payable.setText("Total Payable -Rs " + String.valueOf(Main_Other_payable_fee));
                }

            }
        }


    }
}
