/*
 * Shows the logged-in student's app messages in a RecyclerView. onCreateView reads the student ID
 * and token from the "Student_Login_Data" preferences and, only when the network is available,
 * calls getappmessages, which posts to the SMS list endpoint through Volley. On a success status
 * the JSON "messages" array is turned into SmshistoryModelClass items in a list held by the
 * fragment, and a new AppMessageAdapter over that list is set on the RecyclerView. The dialog from
 * Utils.initProgressDialog is dismissed in both the success and error listeners, and the queue
 * built for the request is stopped in onDestroyView.
 */
package com.dralalor.stxavier.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dralalor.stxavier.Adapter.AppMessageAdapter;
import com.dralalor.stxavier.ModelClass.SmshistoryModelClass;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppMessageFragment extends Fragment {
    RecyclerView rv_appmessage;
    /**
     * Filled in onCreateView and read later by getHeaders and getParams when Volley builds the
     * request, so they must be set before getappmessages runs.
     */
    String Student_id,section,Session,JWTToken,SECTIONID;
    /**
     * Cleared on each successful response before refilling, so a repeated load replaces the rows
     * instead of appending to them.
     */
    ArrayList<SmshistoryModelClass> smshistoryModelClasses = new ArrayList<>();
    /**
     * Kept as a field only so onDestroyView can stop the queue that the last getappmessages call
     * created.
     */
    private RequestQueue requestQueue;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_message, container, false);
        rv_appmessage = (RecyclerView) view.findViewById(R.id.rv_appmessage);
        rv_appmessage.setHasFixedSize(true);
        rv_appmessage.setLayoutManager(new LinearLayoutManager(getContext()));
        // Missing keys fall back to "", so the request still goes out with an empty user_id and an
        // empty TOKEN header rather than failing here.
        SharedPreferences sp =getContext().getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        Student_id = sp.getString("STUDENTID", "");
        Log.e("", "students_id::-" + Student_id);
        String imge = sp.getString("IMAGE", "");
        String name =sp.getString("NAME", "");
        section = sp.getString("SECTION", "");
        Session = sp.getString("SESSION", "");
        JWTToken=sp.getString("JWTToken","");
        SECTIONID=sp.getString("SECTIONID","");
        String CLASSNAME=sp.getString("CLASSNAME","");
        String rollno =sp.getString("STUDENTID", "");
        // When offline no request is made and the list stays empty apart from the toast.
        if(NetworkUtil.isNetworkAvailable(getContext())){
            Log.e("","is_true");
            getappmessages();

        }
        else{
            Utils.T_Short(getContext(), APPConstants.internetMsg);
        }

  return view;
    }

    private void getappmessages() {
        Dialog dialog = Utils.initProgressDialog(getContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Const.MAIN_HOST_URL + Const.SmsList, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing so the dialog closes even if the JSON below throws.
                dialog.dismiss();
                Log.e("","responce"+response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                 // Any status other than the success constant shows the server's own "message"
                 // text as a toast.
                 if (jsonObject.getString("status").equals(APPConstants.SuccessResponse)) {
                         String Message = jsonObject.getString("message");
                         JSONArray jsonArray = jsonObject.getJSONArray("messages");
                        smshistoryModelClasses.clear();
                         for (int i = 0; i < jsonArray.length(); i++) {
                           // getString throws JSONException if an item lacks any of these keys;
                           // the loop then stops, and because setAdapter comes after the loop, the
                           // items already added are not shown.
                           JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                             SmshistoryModelClass smshistoryModelClass = new SmshistoryModelClass();
                             String message_title = jsonObject1.getString("message_title");
                             String message = jsonObject1.getString("message");
                             String message_category=jsonObject1.getString("message_category");
                             String message_date=jsonObject1.getString("message_date");
                             String message_type=jsonObject1.getString("message_type");
                             String message_time=jsonObject1.getString("message_time");
                             String mobile_no=jsonObject1.getString("mobile_no");

                             smshistoryModelClass.setMessage_time(message_time);
                             smshistoryModelClass.setMobile_no(mobile_no);
                             smshistoryModelClass.setMessage_title(message_title);
                             smshistoryModelClass.setMessage_type(message_type);
                             smshistoryModelClass.setMessage_show(message);
                             smshistoryModelClass.setMessage_category(message_category);
                             smshistoryModelClass.setMessage_date(message_date);
                             smshistoryModelClasses.add(smshistoryModelClass);
                         }

                         // A new adapter is built on each success instead of notifying an existing
                         // one, so the RecyclerView always reflects the freshly refilled list.
                         AppMessageAdapter appMessageAdapter = new AppMessageAdapter(getContext(),smshistoryModelClasses);
                         rv_appmessage.setAdapter(appMessageAdapter);
                 }
                 else{
                     Toast.makeText(getContext(), ""+jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                 }
                }

                catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // The fragment may already be detached when the error arrives, and getContext then
                // returns null.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Unable to load messages", Toast.LENGTH_SHORT).show();
                }
            }

        }




        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("TOKEN", JWTToken);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("sms", "view");
                params.put("Client_Type", "APP");
                params.put("user_id",Student_id);
                params.put("user_type", "STUDENT");
                Log.e("","Student_notices"+params);
                return params;
            }

        };

        // A new queue is created for each call; clearing its cache keeps an earlier stored
        // response from being served for this request.
        requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.getCache().clear();
        //Add the request to the queue
        requestQueue.add(stringRequest);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue's dispatcher threads when the view goes away, and nulling the field lets
        // the next load create a fresh queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }
}
