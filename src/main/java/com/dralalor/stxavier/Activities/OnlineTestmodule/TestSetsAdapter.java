/*
 * Binds a list of exam sets to rows that show name, subject, full marks, duration and start date,
 * each with a join button. Tapping the button of an unlocked row shows a progress dialog and posts
 * the set's SEM_Id to the start-time endpoint, with the stored token as a header. A success type
 * in the JSON reply opens TestInstructionPage with the set's instructions and ids as string
 * extras. Any other type shows the reply's message in a popup. One request queue is kept by the
 * adapter and shared by every tap.
 */
package com.dralalor.stxavier.Activities.OnlineTestmodule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.Utility;
import com.dralalor.stxavier.UtilityTools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TestSetsAdapter extends RecyclerView.Adapter<TestSetsAdapter.SetsViehHolder> {
    /**
     * Rows come straight from the caller's list, which is held by reference; changes to it appear
     * only after the caller notifies the adapter.
     */
    ArrayList<TestSetsModelClass> setsModelClasses;
    Context context;
    String JWTToken;
    String olesexamstartmode;
    /**
     * Created by the first tap, then shared by later taps on any row of this adapter.
     */
    private RequestQueue requestQueue;

    public TestSetsAdapter(Context context, ArrayList<TestSetsModelClass> setsModelClasses, String olesexamstartmode, String token) {
        this.context = context;
        this.JWTToken = token;
        this.olesexamstartmode=olesexamstartmode;
        this.setsModelClasses = setsModelClasses;
    }

    @NonNull
    @Override
    public SetsViehHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own size parameters apply.
        View view = LayoutInflater.from(context).inflate(R.layout.testsetslists, parent, false);
        return new SetsViehHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SetsViehHolder holder, int position) {
        TestSetsModelClass testSetsModelClass = setsModelClasses.get(position);
        // Full marks go through String.valueOf because setText with a bare int would be read as a
        // string resource id.
        holder.iv_topicname.setText(String.valueOf(testSetsModelClass.getExam_Full_Marks()));
        // Exam_duration is read as seconds: 125 splits into 2 and 5 and is shown as "2:5 Minute",
        // with the seconds not padded.
        int maintimemin = testSetsModelClass.getExam_duration() / 60;
        int maintimesec = testSetsModelClass.getExam_duration() % 60;

        Log.e("", "maintimemin" + maintimemin);
        Log.e("", "maintimesec" + maintimesec);
        holder.iv_time.setText(String.valueOf(maintimemin + ":" + maintimesec) + " Minute");
        holder.tv_subjectname.setText(testSetsModelClass.getExam_Name());

        holder.tv_examsubjectname.setText(testSetsModelClass.getExam_Subject());

        // Only a lock value of exactly 1 locks the row; 0, 2 or any other value leaves it
        // joinable.
        boolean lock = false;
        holder.tv_date.setText(Utility.strToDate(testSetsModelClass.getExam_Start_Date()));

        if (testSetsModelClass.getLock() == 1) {
            lock = true;
        }
        if (lock) {
            // A locked row is dimmed to alpha 100 of 255 and drops the click listener a reused row had.
            holder.buttonjoin.getBackground().mutate().setAlpha(100);
            holder.buttonjoin.setOnClickListener(null);
        } else {
            // Full opacity is set again here because a recycled holder may have been dimmed while
            // it showed a locked row; mutate keeps the change on this button's own drawable.
            holder.buttonjoin.getBackground().mutate().setAlpha(255);
            holder.buttonjoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The progress dialog is dismissed at the start of both the success and error
                    // listeners, before the reply is parsed, so a malformed reply still clears it.
                    final Dialog dialog = Utils.initProgressDialog(context);
                    Log.e("", "Exam_time_Check_Api" + Const.ClassStartTime + "SEM_ID=" + testSetsModelClass.getSEM_Id() + "&" + "olesexamstartmode=" + olesexamstartmode + "&Client_Type=APP");
                    // All request data rides in the URL query (SEM_ID, a fixed start mode of
                    // ONLIST and Client_Type=APP) after the host and path from Const; the POST
                    // body is empty because getParams returns no entries.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, Const.MAIN_HOST_URL + Const.ClassStartTime +
                            "SEM_ID=" + testSetsModelClass.getSEM_Id() + "&olesexamstartmode=" + "ONLIST" + "&Client_Type=APP",

                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.e("", "Class_Attendence" + response);
                                    dialog.dismiss();

                                    try {
                                        // The reply must carry type, status and message; a missing
                                        // key throws JSONException, which is only printed, so the
                                        // tap then ends with neither a new screen nor a popup.
                                        JSONObject object = new JSONObject(response);
                                        String type = object.getString("type");
                                        object.getString("status");
                                        String message = object.getString("message");

                                        if (type.equals(APPConstants.SuccessResponse)) {
                                            // Every value passed to the instruction page is
                                            // converted to a string, including the duration in
                                            // seconds and the alert duration, so the receiving
                                            // page must read them as strings.
                                            context.startActivity(new Intent(context, TestInstructionPage.class).putExtra("instruction_para1", testSetsModelClass.getInstructin_Para1()).
                                                    putExtra("instruction_para2", testSetsModelClass.getInstructin_Para2()).putExtra("instruction_para3", testSetsModelClass.getInstructin_Para3()).putExtra("Exam_Duration", String.valueOf(testSetsModelClass.getExam_duration()))
                                                    .putExtra("Exam_Name", testSetsModelClass.getExam_Name()).
                                                            putExtra("ExamSem_id", String.valueOf(testSetsModelClass.getSEM_Id()))
                                                    .putExtra("Ed_id", String.valueOf(testSetsModelClass.getED_Id())).putExtra("Alert_Duration", String.valueOf(testSetsModelClass.getAlert_duration())));
                                        } else {
                                            // Any type other than the success constant shows the
                                            // server's message in a popup that a touch outside
                                            // cannot close; its yes button only dismisses it.
                                            final Dialog dialog1 = new Dialog(context, R.style.dialogstyle);
                                            dialog1.setContentView(R.layout.timeoverpopup);
                                            dialog1.setCanceledOnTouchOutside(false);
                                            Button db_cancel = (Button) dialog1.findViewById(R.id.yesbutton);
                                            TextView tv_message = (TextView) dialog1.findViewById(R.id.tvmessage);
                                            tv_message.setText(message);
                                            dialog1.show();
                                            db_cancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog1.dismiss();
                                                }
                                            });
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
                                    // Failed requests, including those whose retries have run out,
                                    // are handed to Utils.ErrorResponse with the application
                                    // context.
                                    Utils.ErrorResponse(error, context.getApplicationContext());
                                }
                            }) {

                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            HashMap<String, String> headers = new HashMap<String, String>();
                            // The stored JWT goes in a TOKEN header on every attempt rather than
                            // in the query.
                            headers.put("TOKEN", JWTToken);
                            return headers;
                        }

                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();
                            return params;
                        }
                    };

                    // Each attempt waits up to 50 seconds. When Volley asks to retry after a
                    // failed attempt, attempts becomes 1 and then 2 and the call returns, letting
                    // it resend; on the third call 3 > 2 rethrows, so one request makes at most
                    // three tries before the error listener runs.
                    stringRequest.setRetryPolicy(new RetryPolicy() {
                        private int attempts = 0;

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
                            if (++attempts > getCurrentRetryCount()) {
                                throw error;
                            }
                        }
                    });

                    // The queue is created on the first tap and reused, and its cache is emptied
                    // before the request is added.
                    if (requestQueue == null) {
                        requestQueue = Volley.newRequestQueue(context);
                    }
                    requestQueue.getCache().clear();
                    requestQueue.add(stringRequest);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since both this count and onBindViewHolder read it directly;
        // an empty list simply shows no rows.
        return setsModelClasses.size();
    }


    /**
     * Looks up the row's views once when the row is inflated, so binds of recycled rows reuse them
     * instead of searching the layout again.
     */
    public class SetsViehHolder extends RecyclerView.ViewHolder {
        TextView tv_subjectname, iv_topicname, iv_time;
        Button buttonjoin;
        TextView tv_date,tv_examsubjectname;

        public SetsViehHolder(@NonNull View itemView) {
            super(itemView);
            tv_subjectname = itemView.findViewById(R.id.tv_subjectname);
            iv_topicname = itemView.findViewById(R.id.iv_topicname);
            iv_time = itemView.findViewById(R.id.iv_time);
            buttonjoin = itemView.findViewById(R.id.buttonjoin);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_examsubjectname = itemView.findViewById(R.id.tv_examsubjectname);
        }
    }

}
