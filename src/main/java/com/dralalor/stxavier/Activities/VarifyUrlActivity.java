/*
 * Lets the user choose a school by its code and prepares the app to talk to that school's server.
 * Opening the screen wipes any saved school code and resets the shared host URL. Each keystroke
 * sends a Volley search to the directory, and the matching codes appear in a ListView. Picking a
 * row fills the field without starting another search. The verify button runs two Retrofit calls
 * in a chain. getMainUrl fetches the school's host URL and stores it in Const and RetrofitRequest.
 * getLogo then fetches the logo path, saves the code and URL to preferences, and starts
 * LoginActivity with the logo URL and support number.
 */
package com.dralalor.stxavier.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dralalor.stxavier.Activities.LoginModule.LoginActivity;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.Retrofit.AllResponses;
import com.dralalor.stxavier.Retrofit.ApiRequest;
import com.dralalor.stxavier.Retrofit.RetrofitRequest;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.Utils;

import java.util.ArrayList;

import life.sabujak.roundedbutton.RoundedButton;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VarifyUrlActivity extends AppCompatActivity {
    /**
     * is_clicked is "Y" only between a list pick and the text change that pick causes.
     * onTextChanged sets it back to "N".
     */
    String schoolcode, is_clicked = "N";
    RoundedButton varify;
    EditText Et_URl;
    ListView listView;
    /**
     * Never assigned in this class, so setRetrofit below always receives null.
     */
    Retrofit retrofit = null;
    ApiRequest apiRequest;
    ArrayList<String> schoolcodelist = new ArrayList<>();
    /**
     * Filled in step with schoolcodelist, but the list only displays the codes.
     */
    ArrayList<String> schoolnamelist = new ArrayList<>();
    ArrayAdapter<String> adapter;
    RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_varify_url);


        varify = findViewById(R.id.varify);
        Et_URl = findViewById(R.id.Et_URl);
        listView = findViewById(R.id.lv1);

        // "Base_Url_code" holds the chosen code under "Url_code" and the school host under
        // "Url_school". getLogo writes both after a successful lookup.
        SharedPreferences schoolCodePrefs = getSharedPreferences("Base_Url_code", MODE_PRIVATE);
        String school_code = schoolCodePrefs.getString("Url_code", "");
        // A previously saved school is reset so a new one can be chosen
        if (!school_code.equals("")) {
            schoolcode = "";
            Const.MAIN_HOST_URL = "";
            RetrofitRequest.setRetrofit(retrofit);
            SharedPreferences.Editor editor = schoolCodePrefs.edit();
            // clear removes both keys, so a code saved in an earlier session is never reused
            // automatically.
            editor.clear();
            editor.apply();
        }
        Et_URl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Text set by picking a list item does not trigger a new search
                if (is_clicked.equals("N")) {
                    getList(charSequence);
                } else {
                    is_clicked = "N";
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter here is the one built by the latest successful search, so the row
                // index maps to its current code list.
                schoolcode = adapter.getItem(i);
                is_clicked = "Y";
                // setText fires onTextChanged once. That call sees "Y", resets the flag and skips
                // the search.
                Et_URl.setText(schoolcode);
                schoolcodelist.clear();
                schoolnamelist.clear();

                hideKeybaord(listView);
                // Removing the adapter and clearing both lists hides the suggestions.
                listView.setAdapter(null);
                if (requestQueue != null) {
                    // Cancelling requests tagged with this activity stops a search still in flight
                    // from filling the list again after the pick.
                    requestQueue.cancelAll(VarifyUrlActivity.this);
                }


            }
        });

        varify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The field's current text is used whether it came from a picked row or was typed
                // by hand.
                schoolcode = Et_URl.getText().toString();

                if (schoolcode.equals("")) {
                    Et_URl.setError("Please enter the School ID");
                    Et_URl.setFocusable(true);
                } else {
                    // This lookup uses getRetroInstance, a different factory method from
                    // getRetrofitInstance, which getLogo uses after the host URL has been set.
                    apiRequest = RetrofitRequest.getRetroInstance().create(ApiRequest.class);
                    getMainUrl(schoolcode);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Cancelling tagged requests and stopping the queue keeps late search responses from
            // touching views of a destroyed activity.
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void hideKeybaord(View view) {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passing 0 as flags hides the soft keyboard without conditions, using the window token of
        // the given view.
        imm.hideSoftInputFromWindow(view
                .getApplicationWindowToken(), 0);
    }

    /**
     * Called on every text change, so each keystroke sends one POST on the activity's Volley
     * queue, cancelling any earlier search still pending.
     */
    public void getList(CharSequence query) {
        Log.e("", "coming");
        // The query is URI-encoded before it is added to the URL. For example, "st x" becomes
        // "st%20x".
        String url = Const.DIRECTORY_URL + "SearchSchoolCodeAPI.php?School_Code=" + Uri.encode(query.toString());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject obj = new JSONObject(response);
                // Only a success status rebuilds the suggestions. Other statuses, and parse errors
                // caught below, leave the previous list as it was.
                if (obj.getString("status").equals(APPConstants.SuccessResponse)) {
                    schoolcodelist.clear();
                    schoolnamelist.clear();
                    listView.setVisibility(View.VISIBLE);
                    JSONArray arr = obj.getJSONArray("school_array");
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jsonObject = arr.getJSONObject(i);

                        String School_Code = jsonObject.getString("School_Code");
                        String School_Name = jsonObject.getString("School_Name");

                        schoolcodelist.add(School_Code);
                        schoolnamelist.add(School_Name);
                    }
                    Log.e("", "myList" + schoolcodelist);
                    // A new ArrayAdapter with the simplelist row layout is built on each success.
                    // It is backed by schoolcodelist, which was just refilled.
                    adapter = new ArrayAdapter<>(this, R.layout.simplelist, schoolcodelist);
                    listView.setAdapter(adapter);
                }

            } catch (Exception e) {
            }
        }, error -> {
            Log.e("", "responce_ec" + error);

        });


        // The queue is created lazily on the first keystroke and reused for every later search.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // Any earlier search tagged with this activity is cancelled before the new request gets
        // the same tag. This leaves at most one search pending, and only the latest query's
        // response updates the list.
        requestQueue.cancelAll(this);
        stringRequest.setTag(this);
        // The queue's cache is cleared before each add.
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }


    private void getMainUrl(String schoolcode) {
        // The progress dialog is dismissed in both callbacks. A response with a null body only
        // dismisses it.
        Dialog dialog = Utils.initProgressDialog(this);
        Call<AllResponses> call = apiRequest.getSchoolUrl(schoolcode);
        call.enqueue(new Callback<AllResponses>() {
            @Override
            public void onResponse(@NonNull Call<AllResponses> call, @NonNull Response<AllResponses> response) {
                Log.e("", "response" + response);
                dialog.dismiss();

                if (response.body() != null) {
                    if (response.body().getStatus().equals(APPConstants.SuccessResponse)) {

                        String MainUrl = response.body().getURL();
                        Log.e("", "URl" + MainUrl);
                        // Both static host fields are set before getLogo is called, so the logo
                        // request follows the school's host lookup.
                        Const.MAIN_HOST_URL = MainUrl;
                        RetrofitRequest.MAIN_HOST_URL = MainUrl;

                        Log.e("", "school_Code" + schoolcode);
                        getLogo(schoolcode, MainUrl, response.body().getSupport_No());

                    } else {
                        // A non-success status shows the server's own message, and the user stays
                        // on this screen.
                        Toast.makeText(VarifyUrlActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<AllResponses> call, @NonNull Throwable t) {
                dialog.dismiss();
                Toast.makeText(VarifyUrlActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Example: url "U/" and a Logo_Url of "logo.png" give "U/logo.png".
     */
    public void getLogo(String schoolCode, String url, String supportNo) {
        Dialog dialog = Utils.initProgressDialog(this);
        apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
        Call<AllResponses> call = apiRequest.getLogoUrl(schoolCode, "APP");
        call.enqueue(new Callback<AllResponses>() {
            @Override
            public void onResponse(@NonNull Call<AllResponses> call, @NonNull Response<AllResponses> response) {
                Log.e("", "response" + response);
                dialog.dismiss();
                if (response.body() != null) {
                    if (response.body().getStatus().equals(APPConstants.SuccessResponse)) {
                        // The logo path from the response is appended to the school URL as is, so
                        // the two parts must join without extra separators.
                        String Logo_Url = url + response.body().getLogo_Url();

                        SharedPreferences schoolCodePrefs = getSharedPreferences("Base_Url_code", MODE_PRIVATE);
                        SharedPreferences.Editor editor = schoolCodePrefs.edit();
                        // The code and URL are saved only after the logo step succeeds. If any
                        // step fails, preferences keep whatever the clear in onCreate left.
                        editor.putString("Url_code", schoolCode);
                        editor.putString("Url_school", url);
                        editor.apply();
                        Log.e("AppLog", "SupportNumber::" + supportNo);
                        // LoginActivity receives the logo URL as "Logo_URL" and the support number
                        // as "supportno". finish removes this screen so pressing back does not
                        // return to it.
                        startActivity(new Intent(VarifyUrlActivity.this, LoginActivity.class).putExtra("Logo_URL", Logo_Url).putExtra("supportno", supportNo));
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<AllResponses> call, @NonNull Throwable t) {
                dialog.dismiss();
                Toast.makeText(VarifyUrlActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
