/*
 * Lets a logged-in student pick a subject and see the lesson plan for their class and session,
 * with each completed topic marked. onCreate reads the student's saved login record, fills the
 * header and loads subjects into a spinner through the view model. The spinner stores the chosen
 * subject's ID, and the search button uses it to post a request whose JSON reply is parsed into
 * lessons and topics for LPListAdapter. The session, class and school IDs and the token read at
 * startup are shared by both loading paths.
 */
package com.dralalor.stxavier.Activities.LessonPlanModule;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.AssignmentModule.mvvm.AssignmentViewModel;
import com.dralalor.stxavier.Activities.LessonPlanModule.Models.LessonPlanDetailMain;
import com.dralalor.stxavier.Activities.LessonPlanModule.Models.LessonPlanTopicList;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LessonPlanStatusActivity extends AppCompatActivity {
    ImageView backicon;
    Button search_button;
    Spinner sp_subjects;
    RecyclerView lessonList;
    LPListAdapter adapter;
    LinearLayout ll_nofound;
    ArrayList<LessonPlanDetailMain>lessonPlanDetailMains = new ArrayList<>();
    AssignmentViewModel assignmentViewModel;
    MyViewModels myViewModels;
    ArrayList<String> StringsSubject = new ArrayList<>();
    ArrayList<String> IDSubject = new ArrayList<>();
    String SelectedSubject;
    String session, CLASSID, Stream,SCHOOLID, Student_id,JWTToken;
    CircleImageView home_profile_image;
    TextView tv_studentname;
    TextView sectionid;
    ArrayList<LessonPlanTopicList> lessonPlanTopicLists;
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_plan_status);
        backicon=findViewById(R.id.backicon);
        search_button=findViewById(R.id.search_button);
        lessonList=findViewById(R.id.lessonList_rv);
        ll_nofound = findViewById(R.id.ll_nofound);
        sp_subjects=findViewById(R.id.sp_subjects);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
        assignmentViewModel = ViewModelProviders.of(this).get(AssignmentViewModel.class);
        myViewModels = ViewModelProviders.of(this).get(MyViewModels.class);
        // The login record is stored as a JSON string under StudentDetails and turned back into a
        // LoginModel with Gson. Every ID used later for loading subjects and lesson plans comes
        // from its details.
        SharedPreferences preferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        String json = preferences.getString("StudentDetails", "");
        LoginModel studentLoggedInData = new Gson().fromJson(json, LoginModel.class);
        Student_id = studentLoggedInData.getDetails().getStudentid();
        JWTToken = preferences.getString("JWTToken", "");
        String Student_image = studentLoggedInData.getDetails().getImage();
        String StudentName = studentLoggedInData.getDetails().getName();
        String classname = studentLoggedInData.getDetails().getClassname();
        session = studentLoggedInData.getDetails().getSession();
        String Section = studentLoggedInData.getDetails().getSection();
        SCHOOLID = studentLoggedInData.getDetails().getSchoolid();
        CLASSID = studentLoggedInData.getDetails().getClassid();
        Stream = studentLoggedInData.getDetails().getStream();
        String Roll_no = studentLoggedInData.getDetails().getRoll_No();
        // For example, class name "5", section "A" and roll number "12" give the header "Class-5
        // A/12".
        sectionid.setText("Class-"+classname+ " "+Section + "/" + Roll_no);
        tv_studentname.setText(StudentName);
        Utils.profileCheck(this, studentLoggedInData.getDetails().getGender(), Student_image, home_profile_image);
        Utils.Mixpanel("Lesson Plan Activity", Student_id, this);

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 of the spinner is the "Select Subject" placeholder with an empty ID. A
                // subject never chosen (null) and the placeholder (empty string) both stop the
                // search with a toast.
                if (SelectedSubject == null || SelectedSubject.equals("")){
                    Toast.makeText(LessonPlanStatusActivity.this,"Please Select Subject",Toast.LENGTH_SHORT).show();
                }else{
                    GetLessonPlanDetail(SelectedSubject);
                }
            }
        });

        // Subjects are requested only when a network is available. Otherwise a short message is
        // shown and the spinner stays empty, so the search button can only show its toast.
        if (NetworkUtil.isNetworkAvailable(this)) {
            getSubjects();
        } else {
            Utils.T_Short(LessonPlanStatusActivity.this, APPConstants.internetMsg);
        }

    }

    /**
     * The observer can fire more than once, and each time it rebuilds both lists from scratch.
     * IDSubject and StringsSubject stay the same length and aligned by index, with the placeholder
     * in slot 0, so a spinner position maps directly to a subject ID. A null list leaves the
     * spinner as it was.
     */
    private void getSubjects() {
        assignmentViewModel.getSubjectLiveData(SCHOOLID, CLASSID, JWTToken).observe(this, assignmentSubjectList -> {
            if (assignmentSubjectList != null) {
                IDSubject.clear();
                StringsSubject.clear();
                IDSubject.add("");
                StringsSubject.add("Select Subject");
                for (int i = 0; i < assignmentSubjectList.size(); i++) {
                    // Subject IDs are turned into strings so they can be compared with
                    // SelectedSubject and placed in the request URL.
                    String subjectId = String.valueOf(assignmentSubjectList.get(i).getSubject_Id());
                    String subjectName = assignmentSubjectList.get(i).getSubject_Name();
                    IDSubject.add(subjectId);
                    StringsSubject.add(subjectName);
                }
                ArrayAdapter dataAdapter = new ArrayAdapter(LessonPlanStatusActivity.this, R.layout.item_spinner_viewnew, StringsSubject);
                dataAdapter.setDropDownViewResource(R.layout.item_spinner_view);
                sp_subjects.setAdapter(dataAdapter);
                sp_subjects.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        // Stores the ID, not the display name, found at the same position.
                        // Choosing the placeholder stores "", which the search button refuses.
                        SelectedSubject = IDSubject.get(position);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Restores the previous choice when the list is rebuilt. indexOf gives -1 when
                // SelectedSubject is null or no longer present, and Math.max turns that into 0,
                // the placeholder. If the earlier subject now sits at position 3, the spinner
                // returns to 3.
                int spinnerPosition = Math.max(0, IDSubject.indexOf(SelectedSubject));
                sp_subjects.setSelection(spinnerPosition);
            }
        });
    }
    private void GetLessonPlanDetail(String subject) {
        // The session, class and subject go only into the query string. The POST body and headers
        // below are empty maps, so the request carries its values only in the URL.
        String URL = Const.MAIN_HOST_URL + "apis/LessonPlanningFetchLessonPlanApi.php?session=" + session + "&class=" + CLASSID
                + "&subject=" + subject + "&Client_Type=APP";
        // The progress dialog is dismissed on every path that reaches a listener: a success
        // status, any other status, and a network error.
        final Dialog dialog = Utils.initProgressDialog(LessonPlanStatusActivity.this);
        StringRequest mainRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("", "Responce" + response);
                dialog.dismiss();
                Log.e("", "subject" + response);
                try {
                    // The expected shape is a status, then data.lesson_data.data as an array of
                    // lessons. Each lesson has a topics object whose data array holds the topics.
                    JSONObject mainObj = new JSONObject(response);
                    if (mainObj.getString("status").equals(APPConstants.SuccessResponse)) {
                        dialog.dismiss();
                        ll_nofound.setVisibility(View.GONE);
                        // The results of this call and the later status reads are not used. Each
                        // still throws JSONException if its key is missing, which ends parsing at
                        // the catch below.
                        mainObj.getString("message");
                        JSONObject dataObj = mainObj.getJSONObject("data");

                        JSONObject lesson_dataObj = dataObj.getJSONObject("lesson_data");
                        lesson_dataObj.getString("status");
                        JSONArray lesson_dataArray = lesson_dataObj.getJSONArray("data");
                        // drop lessons of a previous search
                        lessonPlanDetailMains.clear();
                        for (int i=0; i<lesson_dataArray.length(); i++) {
                            JSONObject lesson_dataObj1 = lesson_dataArray.getJSONObject(i);
                            LessonPlanDetailMain lessonPlanDetailMain = new LessonPlanDetailMain();
                            lessonPlanDetailMain.setLesson_id(lesson_dataObj1.getString("lesson_id"));
                            lessonPlanDetailMain.setLesson_name(lesson_dataObj1.getString("lesson_name"));
                            lessonPlanDetailMain.setTopic_count(lesson_dataObj1.getString("topic_count"));
                            lessonPlanDetailMain.setFrom_date(lesson_dataObj1.getString("from_date"));
                            lessonPlanDetailMain.setTo_date(lesson_dataObj1.getString("to_date"));

                            JSONObject topicsObj = lesson_dataObj1.getJSONObject("topics");
                            topicsObj.getString("status");
                            // A new list is made for each lesson so that each LessonPlanDetailMain
                            // owns its own topics. Reusing one list would put every topic under
                            // every lesson.
                            lessonPlanTopicLists = new ArrayList<>();
                            JSONArray topicsArray = topicsObj.getJSONArray("data");
                            for (int j=0; j<topicsArray.length(); j++) {
                                JSONObject topicsObj1 = topicsArray.getJSONObject(j);
                                LessonPlanTopicList lessonPlanTopicList = new LessonPlanTopicList();
                                lessonPlanTopicList.setLesson_name(topicsObj1.getString("lesson_name"));
                                lessonPlanTopicList.setTopic_id(topicsObj1.getString("topic_id"));
                                lessonPlanTopicList.setTopic_name(topicsObj1.getString("topic_name"));
                                lessonPlanTopicList.setSequence_number(topicsObj1.getString("sequence_number"));
                                // status_details may be JSON null, and getJSONObject would throw
                                // on it, so isNull is checked first. A topic left without a status
                                // is shown without a tick.
                                if (!topicsObj1.isNull("status_details")) {
                                    JSONObject status_detailsObj = topicsObj1.getJSONObject("status_details");
                                    lessonPlanTopicList.setStatus(status_detailsObj.getString("status"));
                                }
                                lessonPlanTopicLists.add(lessonPlanTopicList);
                            }
                            lessonPlanDetailMain.setLessonPlanTopicLists(lessonPlanTopicLists);
                            lessonPlanDetailMains.add(lessonPlanDetailMain);
                        }
                        // A new adapter is built on each successful search over the shared,
                        // freshly cleared lessonPlanDetailMains list. An empty lesson array still
                        // shows the empty list rather than the not-found panel.
                        lessonList.setLayoutManager(new LinearLayoutManager(LessonPlanStatusActivity.this));
                        adapter = new LPListAdapter(LessonPlanStatusActivity.this,lessonPlanDetailMains,session, CLASSID,Stream,subject);
                        lessonList.setAdapter(adapter);
                        lessonList.setVisibility(View.VISIBLE);
                        ll_nofound.setVisibility(View.GONE);
                    } else {
                        dialog.dismiss();
                        ll_nofound.setVisibility(View.VISIBLE);
                        lessonList.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(LessonPlanStatusActivity.this, "Unable to load lesson plan", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Each attempt waits up to 50000 milliseconds. Because retry rethrows the error, the first
        // failure or timeout ends the request and reaches the error listener instead of starting a
        // new attempt.
        mainRequest.setRetryPolicy(new RetryPolicy() {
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
        // One queue is created on the first search and reused. Clearing its cache first means the
        // request cannot be answered from a stored response.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(LessonPlanStatusActivity.this);
        }
        requestQueue.getCache().clear();
        requestQueue.add(mainRequest);
    }

    @Override
    protected void onDestroy() {
        // The queue exists only after a first search. Stopping it halts its dispatch threads, so
        // queued requests are not processed after the activity is destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
