/*
 * Lets a student submit an image for a homework task and sends it to the server as a multipart
 * POST. onCreate reads the task from the intent and the student's identity and token from shared
 * preferences, then fills the header and wires up the upload tile and submit button. Tapping the
 * upload tile calls cameraPermission, whose permission prompt or chooser leads to an image picker;
 * onActivityResult decodes the picked image into Imageid, and that view is where the uploaded file
 * is read from. Submit checks the title and that Imageid holds a bitmap, then UploadHomeWork posts
 * the fields, the token header and the image. On success, or on an error body whose status is
 * "500", a dialog returns the user to HomeWorkActivity with the same task extras.
 */
package com.dralalor.stxavier.Activities.AssignmentModule;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.Utils;
import com.dralalor.stxavier.UtilityTools.multipart.AppHelper;
import com.dralalor.stxavier.UtilityTools.multipart.VolleyMultipartRequest;
import com.dralalor.stxavier.UtilityTools.multipart.VolleySingleton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeWorkDetail extends AppCompatActivity {

    ImageView backicon,Imageid,ivShowPreviewId;
    TextView Topicname,picname,Tv_Assignment_type,tv_studentname,tvFileNameId,sectionid;
    Button submit_button;
    CircleImageView home_profile_image;
    CardView cardll,cardllpdf;
    EditText notice_Tittle,notice_Discription;

LinearLayout ll_uploadfile,llImagePreviewId;
    /**
     * Request code for the gallery pick; onActivityResult acts only on this code with a RESULT_OK
     * result.
     */
    private static final int PICK_IMAGE = 103;
    /**
     * Used by both permission requests in this screen; onRequestPermissionsResult matches on it
     * and opens the gallery whatever the answer.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    private static final int GALLERY = 123;
    /**
     * Request code for the camera capture offered by the chooser shown below API 23.
     */
    private static final int TAKE_PICTURE = 102;
    /**
     * The task fields come from the launching intent; Student_id, SCHOOLID and JWTToken come from
     * shared preferences and are later sent as form fields and as the TOKEN header.
     */
    String Student_id;
    String Taskid;
    String Assignment_type;
    String Topic;
    String  SCHOOLID,JWTToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_detail);
        backicon = (ImageView)findViewById(R.id.backicon);
        Topicname = (TextView)findViewById(R.id.Topicname);
        home_profile_image = (CircleImageView)findViewById(R.id.home_profile_image);
        submit_button = (Button)findViewById(R.id.submit_button);
        Tv_Assignment_type = (TextView)findViewById(R.id.Tv_Assignment_type);
        cardll = (CardView)findViewById(R.id.cardll);
        notice_Tittle = (EditText)findViewById(R.id.notice_Tittle);
        notice_Discription = (EditText)findViewById(R.id.notice_Discription);
       Imageid = (ImageView)findViewById(R.id.Imageid);
       ll_uploadfile = (LinearLayout)findViewById(R.id.ll_uploadfile);

        tv_studentname = (TextView)findViewById(R.id.tv_studentname);
        cardllpdf = (CardView)findViewById(R.id.cardllpdf);
        ivShowPreviewId = (ImageView)findViewById(R.id.ivShowPreviewId);
        tvFileNameId = (TextView)findViewById(R.id.tvFileNameId);
        sectionid = (TextView)findViewById(R.id.sectionid);
        sectionid = (TextView)findViewById(R.id.sectionid);

        // The upload tile starts visible and is hidden only after a picked image decodes
        // successfully.
        ll_uploadfile.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
          // The extras are read with no default, so a missing one is null; all three are passed
          // back unchanged when returning to HomeWorkActivity.
          Taskid = intent.getStringExtra("HomeWorkTask_id");
          Assignment_type = intent.getStringExtra("HomeWorkTask_Type");
          Topic = intent.getStringExtra("HomeWorkTask_Topic");

        Topicname.setText(Topic);
        // For a type of "Homework" the heading reads "Homework Detail".
        Tv_Assignment_type.setText(Assignment_type + " Detail");
        Log.e("","tsakiod"+ Taskid);
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("StudentDetails", "");
        // Expects a JSON record under StudentDetails; Gson returns null for the empty default, so
        // without a stored record the getDetails call below throws.
        LoginModel model = gson.fromJson(json, LoginModel.class);
        Student_id = model.getDetails().getStudentid();
        SCHOOLID = model.getDetails().getSchoolid();
        // An absent token becomes an empty TOKEN header on upload.
        JWTToken = sharedPreferences.getString("JWTToken", "");

        String ProfilePic = model.getDetails().getImage();
        String  Studentname = model.getDetails().getName();
        String classname = model.getDetails().getClassname();
        String sectionname = model.getDetails().getSection();
        String RollNo = model.getDetails().getRoll_No();
        // Builds the class line; for example class 5, section A and roll 12 give "Class-5 A/12".
        sectionid.setText("Class-" + classname + " " + sectionname + "/" + RollNo);

        tv_studentname.setText(Studentname);
        Utils.profileCheck(HomeWorkDetail.this,model.getDetails().getGender(),ProfilePic,home_profile_image);

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String[]  permissions = {Manifest.permission.CAMERA};

        // Asks for the camera permission as soon as the screen opens; the answer reaches
        // onRequestPermissionsResult, which opens the gallery picker either way.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, MY_CAMERA_REQUEST_CODE);

        }
        ll_uploadfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the permission check instead of opening the picker directly, so the
                // API-level and permission cases are decided in one place.
                cameraPermission();
            }
        });

        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String tittle = notice_Tittle.getText().toString();
                String discription = notice_Discription.getText().toString();

                // Only an empty title blocks the submit; a title made of spaces passes, and the
                // description may be left empty.
                if (tittle.equals(""))
                {
                    notice_Tittle.setError("Title is required");
                    notice_Tittle.setFocusable(true);
                }else if (!(Imageid.getDrawable() instanceof BitmapDrawable))
                {
                    // A null drawable, which is what a failed decode leaves, also fails the
                    // BitmapDrawable test and ends here.
                    Utils.T_Long(HomeWorkDetail.this, "Please select an image");
                }else
                {

                    UploadHomeWork(tittle,discription,Taskid);
                }
            }

        });
    }

    private void UploadHomeWork(String tittle, String discription,String taskid) {
        // Both the response listener and the error listener dismiss this dialog.
        Dialog progressDialog = Utils.initProgressDialog(this);

        Log.e("","Image_Upload"+Const.Submit_Homework );
        // Posts to Const.MAIN_HOST_URL plus the submit path; the multipart body is built from
        // getParams and getByteData below.
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,Const.MAIN_HOST_URL+Const.Submit_Homework,

                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // Decodes the response body with the platform default charset before
                        // parsing it as JSON.
                        String resultResponse = new String(response.data);
                        progressDialog.dismiss();

                        Log.e("", "responce_imageupload" + resultResponse);
                        try {
                            JSONObject result = new JSONObject(resultResponse);
                            // A body without a status key throws JSONException and ends in the
                            // retry toast.
                            String status = result.getString("status");


                                // Only the success status opens the dialog; any other status ends
                                // with just the progress dialog closed.
                                if (status.equals(APPConstants.SuccessResponse)) {

                                    Dialog dialog = new Dialog(HomeWorkDetail.this, R.style.dialogstyle);
                                    dialog.setContentView(R.layout.homeworksucess);

                                    TextView id_success_topic = dialog.findViewById(R.id.success_topic);

                                    Button yesbutton = (Button) dialog.findViewById(R.id.yesbutton);
                                    id_success_topic.setText(Assignment_type+"Uploaded Sucessfully");
                                    dialog.show();
                                    yesbutton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            dialog.dismiss();
                                            // Starts HomeWorkActivity with the same task extras
                                            // and finishes this screen, so pressing back does not
                                            // return to the submitted form.
                                            startActivity(new Intent(HomeWorkDetail.this, HomeWorkActivity.class)
                                                    .putExtra("HomeWorkTask_id",taskid )
                                                    .putExtra("HomeWorkTask_Type",Assignment_type )
                                                    .putExtra("HomeWorkTask_Topic",Topic));
                                            finish();
                                        }
                                    });

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utils.T_Long(HomeWorkDetail.this, "Upload failed, please try again");
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Without a networkResponse, only an exact TimeoutError or NoConnectionError gets
                // a specific text; every other error keeps "Unknown error".
                progressDialog.dismiss();
                NetworkResponse networkResponse = error.networkResponse;
                String errorMessage = "Unknown error";
                if (networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        errorMessage = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorMessage = "Failed to connect server";
                    }
                } else {
                    // The error body has to be JSON with both status and message keys to reach the
                    // dialog and the mapped texts.
                    String result = new String(networkResponse.data);
                    try {
                        JSONObject response = new JSONObject(result);
                        String status = response.getString("status");
                        String message = response.getString("message");
                        Log.e("Error Status", status);
                        Log.e("Error Message", message);

                        // The status string in the body is checked separately from the HTTP code;
                        // a "500" body shows the server message in a dialog that leads back to
                        // HomeWorkActivity, and the toast below still appears.
                        if (status.equals("500")) {
                            Dialog dialog = new Dialog(HomeWorkDetail.this, R.style.dialogstyle);
                            dialog.setContentView(R.layout.homeworksucess);

                            TextView id_success_topic = dialog.findViewById(R.id.success_topic);

                            Button yesbutton = (Button) dialog.findViewById(R.id.yesbutton);
                            id_success_topic.setText(message);
                            dialog.show();
                            yesbutton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    dialog.dismiss();
                                    startActivity(new Intent(HomeWorkDetail.this, HomeWorkActivity.class)
                                            .putExtra("HomeWorkTask_id",taskid )
                                            .putExtra("HomeWorkTask_Type",Assignment_type )
                                            .putExtra("HomeWorkTask_Topic",Topic));
                                    finish();
                                }
                            });


                        }

                        // errorMessage is logged and shown in a toast. If the "status" or "message"
                        // key is missing, JSONException skips this mapping and the value stays
                        // "Unknown error".
                        if (networkResponse.statusCode == 404) {
                            errorMessage = "Resource not found";
                        } else if (networkResponse.statusCode == 401) {
                            // For a 401 with the message "Token expired", the toast reads "Upload
                            // failed: Token expired Please login again".
                            errorMessage = message + " Please login again";
                        } else if (networkResponse.statusCode == 400) {
                            errorMessage = message + " Check your inputs";
                        } else if (networkResponse.statusCode == 500) {
                            errorMessage = message + " Something is getting wrong";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.i("Error", errorMessage);
                Utils.T_Long(HomeWorkDetail.this, "Upload failed: " + errorMessage);
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Sends the stored JWT in a header named TOKEN; no other headers are added here.
                headers.put("TOKEN", JWTToken);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // These five text fields are the whole form; the title is sent as task_notes.
                Map<String, String> params = new HashMap<String, String>();
                params.put("task_notes",tittle);
                params.put("task_id",Taskid);
                params.put("Client_Type", "APP");
                params.put("student_id",Student_id);
                 params.put("school_id",SCHOOLID);
                Log.e("", "params" + params);

                return params;
            }

            // Attaches the image shown in the preview as the submitted file
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // Gallary becomes "Yes" once a gallery pick reaches onActivityResult, which sends
                // that case to the second branch; the two branches differ in the format used for
                // the size log and in the AppHelper method that produces the uploaded bytes.
                if (Gallary.equals("No")){

                    Log.e("","Which_is_running_1");
                    try {
                        // The compressed stream in either branch only feeds the size log; the
                        // uploaded bytes come from AppHelper. If the view holds no bitmap
                        // drawable, the cast or getBitmap throws and the catch swallows it; the
                        // submit button does not send the form without one.
                        Drawable drawable = Imageid.getDrawable();
                        BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
                        Bitmap capturedImage = bitmapDrawable.getBitmap();
                        int sz = 70;
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        capturedImage.compress(Bitmap.CompressFormat.PNG, sz, stream);

                        byte[] imageInByte = stream.toByteArray();
                        long lengthbmp = imageInByte.length;
                        Log.e("Image_post_size ", "size" + lengthbmp);

                        Log.e("Image_post ", "task_submit_file" + capturedImage);
                        if (capturedImage != null) {
                            // The part name has a millisecond timestamp prefix, so separate
                            // submits send different names; the part is declared as image/png.
                            params.put("task_submit_file", new DataPart(System.currentTimeMillis()+"Image_event.png", AppHelper.getFileDataFromDrawable(capturedImage), "image/png"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else{
                    Log.e("","Which_is_running_2");
                    try {
                        Drawable drawable = Imageid.getDrawable();
                        BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
                        Bitmap capturedImage = bitmapDrawable.getBitmap();
                        int sz = 70;
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        capturedImage.compress(Bitmap.CompressFormat.JPEG, sz, stream);
                        byte[] imageInByte = stream.toByteArray();

                        long lengthbmp = imageInByte.length;
                        Log.e("Image_post_size ", "size" + lengthbmp);
                        Log.e("Image_post ", "task_submit_file" + capturedImage);
                        if (capturedImage != null) {
                            // Uses the same part name and declared type as the first branch, with
                            // the bytes taken from getFileDataFromDrawable1.
                            params.put("task_submit_file", new DataPart(System.currentTimeMillis()+"Image_event.png", AppHelper.getFileDataFromDrawable1(capturedImage), "image/png"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return params;
            }

        };
        // Each attempt waits up to 20 seconds, with Volley's default retry count and backoff
        // multiplier.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queues the request on the shared VolleySingleton queue; Volley delivers the listener
        // callbacks on the main thread, where they create dialogs and toasts.
        VolleySingleton.getInstance(this).addToRequestQueue(volleyMultipartRequest);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes only reach the superclass call.
        if (requestCode == MY_CAMERA_REQUEST_CODE) {


            // A denial still opens the picker, since the gallery needs no camera access.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                showGallery();
                Utils.T_Long(HomeWorkDetail.this, APPConstants.cameraPermit);

            } else {

                Utils.T_Long(HomeWorkDetail.this, APPConstants.cameraPermitDenied);
                showGallery();
            }
        }
    }

    /**
     * Opens the system image picker; its result arrives in onActivityResult under PICK_IMAGE.
     */
    public void showGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, PICK_IMAGE);
    }

    public void cameraPermission() {

        // From API 23 the runtime permission decides what happens; below it, a chooser offers
        // camera or gallery.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                // When the permission is missing, the user must confirm an explanation dialog
                // before the system prompt appears; touching outside does not close it.
                Dialog dialog = new Dialog(HomeWorkDetail.this, R.style.dialogstyle);
                dialog.setContentView(R.layout.marksuploadsuccess);

                dialog.setCanceledOnTouchOutside(false);
                Button yesbutton = (Button) dialog.findViewById(R.id.yesbutton);
                TextView messageErr = (TextView) dialog.findViewById(R.id.message);
                messageErr.setText("Permission is Required Please Allow");
                dialog.show();
                yesbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String [] permissions = {Manifest.permission.CAMERA};
                        dialog.dismiss();
                        requestPermissions(permissions,MY_CAMERA_REQUEST_CODE);

                    }
                });

            }
            else {
                showGallery();
            }
        }
        else {

            // Before API 23 no runtime prompt exists, so a chooser dialog offers capture or pick
            // directly.
            final Dialog dialog = new Dialog(HomeWorkDetail.this, R.style.dialogstyle);
            dialog.setContentView(R.layout.camerapopup);
            LinearLayout llCameraId, llGalleryId;

            llCameraId = dialog.findViewById(R.id.llCameraId);
            llGalleryId = dialog.findViewById(R.id.llGalleryId);

            // Each choice starts its activity and then dismisses the chooser.
            llCameraId.setOnClickListener(view -> {

                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(i, TAKE_PICTURE);

                dialog.dismiss();
            });

            llGalleryId.setOnClickListener(view -> {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, PICK_IMAGE);

                dialog.dismiss();
            });

            dialog.show();
        }
    }

    String Gallary ="";
    private byte[] inputData;
    private String fileTimeStr="";
private String mimeType;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes leave the screen unchanged.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            try {
                // A null Intent or Uri here throws and ends in the catch message.
                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                try {
                    // The DATA column is queried and read, but its value is not stored; the image
                    // itself is decoded from the content Uri below.
                    c.moveToFirst();
                    // Set before the column read, so even a pick that later fails to load sends
                    // getByteData down its second branch.
                    Gallary="Yes";
                    int columnIndex = c.getColumnIndex(filePath[0]);
                    c.getString(columnIndex);
                } finally {
                    c.close();
                }

                // Exceptions and an undecodable picture end in a message, and steps before them still
                // apply. A failed decode therefore shows the preview card while the upload tile stays
                // visible.
                cardll.setVisibility(View.VISIBLE);
                Imageid.setVisibility(View.VISIBLE);

                Bitmap btImg;
                // try-with-resources closes the stream even if decoding throws; data that cannot
                // be decoded yields null instead of an exception.
                try (InputStream in = getContentResolver().openInputStream(selectedImage)) {
                    btImg = BitmapFactory.decodeStream(in);
                }
                // Set before the null check, so a failed decode clears the preview, and submit
                // then asks for an image.
                Imageid.setImageBitmap(btImg);
                if (btImg == null) {
                    Utils.T_Long(HomeWorkDetail.this, "Could not load the selected image");
                    return;
                }

                // Nothing in this screen shows the tile again once it is hidden, so after a
                // successful pick the image cannot be replaced from here.
                ll_uploadfile.setVisibility(View.GONE);

            } catch (Exception | OutOfMemoryError e) {
                // OutOfMemoryError is caught as well, so a picture too large to decode ends in
                // this message instead of a crash.
                Utils.T_Long(HomeWorkDetail.this, "Could not load the selected image");
            }
        }
    }

}
