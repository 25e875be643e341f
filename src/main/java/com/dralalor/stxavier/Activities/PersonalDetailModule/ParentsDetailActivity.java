/*
 * Shows the logged-in student's header along with the father's and mother's details and photos,
 * and lets the user replace either parent's photo from the camera or the gallery. onCreate reads
 * the stored login JSON for the student id, session and token; getDetail then fetches the parent
 * data through MyViewModels and fills the views. Tapping a parent's upload area records that
 * parent in imagePick and opens a picker dialog. onActivityResult puts the returned bitmap in that
 * parent's view and calls UploadHomeWork, whose multipart body reads the image back from the view
 * chosen by imagePick, with the encoding path chosen by Gallary.
 */
package com.dralalor.stxavier.Activities.PersonalDetailModule;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.PersonalDetailModule.model.FatherDetail;
import com.dralalor.stxavier.Activities.PersonalDetailModule.model.MotherDetail;
import com.dralalor.stxavier.Activities.PersonalDetailModule.model.PDResponse;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;
import com.dralalor.stxavier.UtilityTools.multipart.AppHelper;
import com.dralalor.stxavier.UtilityTools.multipart.VolleyMultipartRequest;
import com.dralalor.stxavier.UtilityTools.multipart.VolleySingleton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentsDetailActivity extends AppCompatActivity {

    /**
     * Request codes: the father's picks use TAKE_PICTURE and PICK_IMAGE, and the mother's use
     * TAKE_PICTUREMOTHER and PICK_IMAGEMOTHER. onActivityResult tells the four apart by these
     * values, so they must stay distinct. MY_CAMERA_REQUEST_CODE ties the permission request to
     * onRequestPermissionsResult.
     */
    private static final int TAKE_PICTURE = 102;
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    private static final int PICK_IMAGE = 103;
    private static final int TAKE_PICTUREMOTHER = 104;
    private static final int PICK_IMAGEMOTHER = 105;
    ImageView backicon;

    TextView tv_studentname;
    MyViewModels myViewModels;
    CircleImageView home_profile_image;
    /**
     * Student_id and Sessionn come from the stored login details and are sent as upload
     * parameters. JWTToken is passed to the detail fetch and sent in the upload's TOKEN header.
     */
    String Student_id,Sessionn;
    String JWTToken;
    TextView sectionid;
    TextView fathername,father_qualification;
    LinearLayout fatherimg_upload;
    CircleImageView fatherimage;
    TextView occupation;
    TextView mobileno;
    TextView emailid;
    LinearLayout motherimg_upload;
    CircleImageView motherimg;
    TextView mothername;TextView motherqualification;
    TextView motheroccupation;
    TextView mothermobileno;
    TextView motheremailid;


    /**
     * "Yes" after a father gallery pick and "No" after a father camera shot; getByteData uses it
     * to choose between its two encoding paths.
     */
    String Gallary = "";
    /**
     * Holds which parent's upload area was tapped last, "F" or "M"; getByteData reads the bitmap
     * from that parent's view.
     */
    String imagePick = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_detail);

        home_profile_image = findViewById(R.id.home_profile_image);
        backicon=findViewById(R.id.backicon);

        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);

        fathername = findViewById(R.id.fathername);
        father_qualification=findViewById(R.id.father_qualification);
        fatherimg_upload = findViewById(R.id.fatherimg_upload);
        fatherimage = findViewById(R.id.fatherimage);
        occupation = findViewById(R.id.occupation);
        mobileno = findViewById(R.id.mobileno);
        emailid = findViewById(R.id.emailid);
        motherimg_upload = findViewById(R.id.motherimg_upload);
        motherimg = findViewById(R.id.motherimg);
        mothername = findViewById(R.id.mothername);
        motherqualification=findViewById(R.id.motherqualification);
        motheroccupation = findViewById(R.id.motheroccupation);
        mothermobileno = findViewById(R.id.mothermobileno);
        motheremailid = findViewById(R.id.motheremailid);


        // Camera permission is requested up front when it is not yet held; the answer arrives in
        // onRequestPermissionsResult.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            String[] permission = {Manifest.permission.CAMERA};
            requestPermissions(permission, MY_CAMERA_REQUEST_CODE);
        }

        // The login details are stored as Gson JSON under "StudentDetails". They supply the id,
        // session, name, class line and profile photo used by this screen.
        SharedPreferences sharedPref = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPref.getString("StudentDetails", "");
        LoginModel response = gson.fromJson(json, LoginModel.class);
        Student_id = response.getDetails().getStudentid();
        JWTToken = response.getDetails().getJWTToken();
        // The token saved under its own "JWTToken" key replaces the one from the login details.
        // When that key is absent, the token becomes an empty string, which the log line reports
        // as missing.
        JWTToken = sharedPref.getString("JWTToken","");
        Log.e("TokenCheck","Token::"+(JWTToken.isEmpty() ? "missing" : "present"));
        String studentimagepath = response.getDetails().getImage();
        tv_studentname.setText(response.getDetails().getName());
        String classname = response.getDetails().getClassname();
        String section = response.getDetails().getSection();
        Sessionn=response.getDetails().getSession();
        String Rollno = response.getDetails().getRoll_No();
        // For example, class "5", section "A" and roll "12" give "Class-5 A/12".
        sectionid.setText("Class-" +classname+ " " + section + "/" + Rollno);
        String gender = response.getDetails().getGender();
        Utils.profileCheck(this,gender,studentimagepath,home_profile_image);

        // Both upload areas work alike. Each sets imagePick, then offers camera or gallery,
        // starting an activity with that parent's request code so the result lands in the matching
        // branch of onActivityResult. The dialog is dismissed right after the activity is started.
        fatherimg_upload.setOnClickListener(v -> {

            imagePick = "F";

            final Dialog dialogselectimage = new Dialog(ParentsDetailActivity.this, R.style.dialogstyle);
            dialogselectimage.setContentView(R.layout.camerapopup);
            LinearLayout llCameraId = dialogselectimage.findViewById(R.id.llCameraId);
            LinearLayout llGalleryId = dialogselectimage.findViewById(R.id.llGalleryId);
            llCameraId.setOnClickListener(v2 -> {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(takePictureIntent, TAKE_PICTURE);
                dialogselectimage.dismiss();
            });

            llGalleryId.setOnClickListener(v1 -> {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICK_IMAGE);
                dialogselectimage.dismiss();
            });
            dialogselectimage.show();
        });
        motherimg_upload.setOnClickListener(v -> {

            imagePick = "M";

            final Dialog dialogselectimage = new Dialog(ParentsDetailActivity.this, R.style.dialogstyle);
            dialogselectimage.setContentView(R.layout.camerapopup);
            LinearLayout llCameraId = dialogselectimage.findViewById(R.id.llCameraId);
            LinearLayout llGalleryId = dialogselectimage.findViewById(R.id.llGalleryId);
            llCameraId.setOnClickListener(v2 -> {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(takePictureIntent, TAKE_PICTUREMOTHER);
                dialogselectimage.dismiss();
            });

            llGalleryId.setOnClickListener(v1 -> {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICK_IMAGEMOTHER);
                dialogselectimage.dismiss();
            });
            dialogselectimage.show();
        });
        // The view model is created only when a network is available, so getDetail, which depends
        // on it, runs only then. Offline, the views keep their layout defaults and a toast is
        // shown.
        if (NetworkUtil.isNetworkAvailable(ParentsDetailActivity.this)) {
            myViewModels = ViewModelProviders.of(ParentsDetailActivity.this).get(MyViewModels.class);
            getDetail(Student_id);
        } else {
            Utils.T_Short(ParentsDetailActivity.this, APPConstants.internetMsg);
        }

        backicon.setOnClickListener(v->{
            finish();
        });

    }

    /**
     * Observes the parent details for the student from MyViewModels, using this activity as the
     * lifecycle owner, and fills the views from each emitted response. The progress dialog from
     * Utils is dismissed whether the response is null or not.
     */
    private void getDetail(String student_id) {
        final Dialog dialog = Utils.initProgressDialog(ParentsDetailActivity.this);
        myViewModels.getParentDetail(student_id,JWTToken).observe(this, new Observer<PDResponse>() {
            @Override
            public void onChanged(@Nullable PDResponse pdResponse) {
                if (pdResponse != null) {
                    dialog.dismiss();
                    // Only a status equal to APPConstants.SuccessResponse fills the views; any
                    // other status shows APPConstants.LogMessage instead.
                    if (pdResponse.getStatus().equals(APPConstants.SuccessResponse)) {
                        String FatherImagePath = String.valueOf(pdResponse.getFather_image());
                        String MotherImagePath = String.valueOf(pdResponse.getMother_image());
                        // Both the network and memory caches are skipped, so a photo just replaced
                        // by an upload is fetched again rather than shown from cache. If a load
                        // fails, the father or mother drawable is shown instead.
                        Picasso.with(ParentsDetailActivity.this)
                                .load(FatherImagePath)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .error(R.drawable.father)
                                .into(fatherimage);

                        Picasso.with(ParentsDetailActivity.this)
                                .load(MotherImagePath)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .error(R.drawable.mother)
                                .into(motherimg);

                        List<FatherDetail> FatherDetail = pdResponse.getFatherDetails();
                        List<MotherDetail> MotherDetail = pdResponse.getMotherDetails();

                        // Each entry overwrites the same views, so with several entries the last
                        // one is shown, and an empty list leaves the views as they were.
                        for (int i = 0; i < FatherDetail.size(); i++) {
                            FatherDetail FatherDetailData = FatherDetail.get(i);
                            fathername.setText(FatherDetailData.getFather_name());
                            father_qualification.setText(FatherDetailData.getFather_qualification());
                            occupation.setText(FatherDetailData.getFather_occupation());
                            emailid.setText(FatherDetailData.getFather_email());
                            mobileno.setText(FatherDetailData.getFather_contact_no());
                        }
                        for (int i = 0; i < MotherDetail.size(); i++) {
                            MotherDetail MotherDetailData = MotherDetail.get(i);
                            mothername.setText(MotherDetailData.getMother_name());
                            motherqualification.setText(MotherDetailData.getMother_qualification());
                            motheroccupation.setText(MotherDetailData.getMother_occupation());
                            motheremailid.setText(MotherDetailData.getMother_email());
                            mothermobileno.setText(MotherDetailData.getMother_contact_no());
                        }
                    } else {
                        Utils.T_Short(ParentsDetailActivity.this,  APPConstants.LogMessage);
                    }
                }else {
                    dialog.dismiss();
                    Utils.T_Short(ParentsDetailActivity.this, APPConstants.errorTryLater);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the camera request with a non-empty grantResults array is handled; an empty array
        // is ignored. A denial shows a message and calls cameraPermission, which explains the need
        // and asks again.
        if (requestCode == MY_CAMERA_REQUEST_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Utils.T_Long(ParentsDetailActivity.this, APPConstants.cameraPermit);
            } else {
                Utils.T_Long(ParentsDetailActivity.this, APPConstants.cameraPermitDenied);
                cameraPermission();
            }
        }
    }

    /**
     * On API 23 and above, shows an explanation dialog whose OK button asks for the camera
     * permission again, and does nothing if the permission is already granted. Below API 23, it
     * opens the camera-or-gallery picker instead, wired to the father's request codes.
     */
    public void cameraPermission() {

        int currentapiVersion = Build.VERSION.SDK_INT;

        if (currentapiVersion >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                final Dialog permissiondialog = new Dialog(ParentsDetailActivity.this, R.style.dialogstyle);

                permissiondialog.setContentView(R.layout.marksuploadsuccess);
                // Touching outside the dialog does not close it, so leaving it means pressing OK,
                // which requests the permission again.
                permissiondialog.setCanceledOnTouchOutside(false);

                Button buttonOk = permissiondialog.findViewById(R.id.yesbutton);
                TextView tv_message = permissiondialog.findViewById(R.id.message);
                tv_message.setText("Permission is Required Please Allow");
                permissiondialog.show();
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        permissiondialog.dismiss();

                        requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);

                    }
                });
            }

        } else {

            final Dialog dialogselectimage = new Dialog(ParentsDetailActivity.this, R.style.dialogstyle);

            dialogselectimage.setContentView(R.layout.camerapopup);
            LinearLayout llCameraId = dialogselectimage.findViewById(R.id.llCameraId);
            LinearLayout llGalleryId = dialogselectimage.findViewById(R.id.llGalleryId);

            llCameraId.setOnClickListener(v -> {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(takePictureIntent, TAKE_PICTURE);
                dialogselectimage.dismiss();

            });

            llGalleryId.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICK_IMAGE);
                dialogselectimage.dismiss();

            });
            dialogselectimage.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The father checks and the mother checks are separate if-chains, but the request codes
        // differ, so at most one branch runs. A result other than RESULT_OK matches none of them
        // and changes nothing.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            // With no output location given, the camera app returns a small thumbnail bitmap in
            // the "data" extra; that thumbnail is what is shown and uploaded.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            fatherimage.setVisibility(View.VISIBLE);
            Gallary = "No";
            fatherimage.setImageBitmap(photo);
            UploadHomeWork("F");
        } else if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            // Any exception in this block ends it with an error message and no upload.
            try {
                Uri uri = data.getData();
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                try {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    cursor.getString(columnIndex);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                Gallary = "Yes";
                fatherimage.setVisibility(View.VISIBLE);
                Bitmap selectedImage;
                // Try-with-resources closes the stream. Decoding a large image can throw
                // OutOfMemoryError, which the catch below also handles.
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    selectedImage = BitmapFactory.decodeStream(in);
                }
                fatherimage.setImageBitmap(selectedImage);
                // The upload starts only after the bitmap is in the view, because getByteData
                // reads the image back from that view.
                UploadHomeWork("F");
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
                Utils.T_Short(ParentsDetailActivity.this, APPConstants.errorTryLater);
            }
        }
        if (requestCode == TAKE_PICTUREMOTHER && resultCode == RESULT_OK) {
            // The mother's results mirror the father's, but they show the image in motherimg and
            // pass "M" to UploadHomeWork.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            motherimg.setVisibility(View.VISIBLE);
            motherimg.setImageBitmap(photo);
            UploadHomeWork("M");
        } else if (requestCode == PICK_IMAGEMOTHER && resultCode == RESULT_OK) {
            try {
                Uri uri = data.getData();
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                try {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    cursor.getString(columnIndex);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                motherimg.setVisibility(View.VISIBLE);
                Bitmap selectedImage;
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    selectedImage = BitmapFactory.decodeStream(in);
                }
                motherimg.setImageBitmap(selectedImage);
                UploadHomeWork("M");
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
                Utils.T_Short(ParentsDetailActivity.this, APPConstants.errorTryLater);
            }
        }
    }
    /**
     * Posts the picked photo as a multipart request to MAIN_HOST_URL plus UploadFatherMotherimage.
     * Imagetype ("F" or "M") is sent as update_type and decides in onResponse whether the father
     * view is cleared. The image bytes come from getByteData, and a progress dialog covers the
     * request until the success or error listener dismisses it.
     */
    private void UploadHomeWork(final String Imagetype) {
        final Dialog dialog = Utils.initProgressDialog(ParentsDetailActivity.this);
        Log.e("", "Image_Upload::" + Const.MAIN_HOST_URL + Const.UploadFatherMotherimage);
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, Const.MAIN_HOST_URL + Const.UploadFatherMotherimage, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // The body is decoded with the platform default charset and parsed as JSON only to
                // read "status". A missing field or a non-JSON body is logged and ignored, so a
                // success shows the user no message.
                String resultResponse = new String(response.data);

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                // The father view is cleared once its upload has been answered.
                if (Imagetype.equals("F")) {
                    fatherimage.setImageBitmap(null);
                }

                Log.e("", "responce_imageupload" + resultResponse);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    jsonObject.getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Builds a short message to log and show. Timeout and no-connection cases are
                // recognised when there is no response. For 404, 401, 400 and 500, the server's
                // "message" field is combined with a hint. Any other code, or a body that is not
                // JSON, keeps "Unknown error".
                String errorString = "Unknown error";
                NetworkResponse response = error.networkResponse;
                if (response == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        errorString = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorString = "Failed to connect server";
                    }
                } else {
                    String result = new String(response.data);
                    try {
                        JSONObject jsonError = new JSONObject(result);
                        // If either "status" or "message" is missing, the JSONException is caught
                        // and the message stays "Unknown error", whatever the status code.
                        String status = jsonError.getString("status");
                        String message = jsonError.getString("message");

                        Log.e("Error Status", status);
                        Log.e("Error Message", message);

                        if (response.statusCode == 404) {
                            errorString = "Resource not found";
                        } else if (response.statusCode == 401) {
                            errorString = message + " Please login again";
                        } else if (response.statusCode == 400) {
                            errorString = message + " Check your inputs";
                        } else if (response.statusCode == 500) {
                            errorString = message + " Something is getting wrong";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.i("Error", errorString);
                error.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Utils.T_Short(ParentsDetailActivity.this, errorString);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // JWTToken is the value read in onCreate; when no token was stored, this header
                // carries an empty string.
                headers.put("TOKEN", JWTToken);
                return headers;
            }
            @Override
            protected Map<String, String> getParams() {
                // update_image is always "1", and update_type is the parent code passed to
                // UploadHomeWork.
                HashMap<String, String> params = new HashMap<>();
                params.put("update_image", "1");
                params.put("update_type", Imagetype);
                params.put("student_id", Student_id);
                params.put("student_session", Sessionn);
                Log.e("", "params" + params);
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                // The image comes from the view of the parent named in imagePick, not from
                // Imagetype. With Gallary "No" it is compressed to PNG, otherwise to JPEG, but
                // that stream only feeds the logged size. The bytes sent come from
                // AppHelper.getFileDataFromDrawable or getFileDataFromDrawable1, always as part
                // "image_file" with type image/png and a filename prefixed by the current
                // milliseconds.
                Map<String, DataPart> byteData = new HashMap<>();

                if (Gallary.equals("No")) {
                    Log.e("", "Which_is_running_1");
                    try {
                        Bitmap bm;
                        if (imagePick.equals("F")) {
                            // The cast works because onActivityResult set the image with
                            // setImageBitmap. If reading or compressing throws, the exception is
                            // caught and the map is returned empty.
                            bm = ((BitmapDrawable) fatherimage.getDrawable()).getBitmap();

                        } else {
                            bm = ((BitmapDrawable) motherimg.getDrawable()).getBitmap();

                        }

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        int data = stream.toByteArray().length;
                        Log.e("Image_post_size ", "size" + data);
                        Log.e("Image_post ", "task_submit_file" + bm);
                        if (bm != null) {
                            byteData.put("image_file", new DataPart(System.currentTimeMillis() + "Image_event.png", AppHelper.getFileDataFromDrawable(bm), "image/png"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("", "Which_is_running_2");
                    try {
                        Bitmap bm;
                        if (imagePick.equals("F")) {
                            bm = ((BitmapDrawable) fatherimage.getDrawable()).getBitmap();

                        } else {
                            bm = ((BitmapDrawable) motherimg.getDrawable()).getBitmap();

                        }

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        int data = stream.toByteArray().length;
                        Log.e("Image_post_size ", "size" + data);
                        Log.e("Image_post ", "task_submit_file" + bm);
                        if (bm != null) {
                            byteData.put("image_file", new DataPart(System.currentTimeMillis() + "Image_event.png", AppHelper.getFileDataFromDrawable1(bm), "image/png"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return byteData;
            }
        };
        // Each attempt waits up to 20000 ms; the retry count and backoff use Volley's defaults.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is queued on the shared VolleySingleton queue, and the listeners above run
        // when it completes.
        VolleySingleton.getInstance(ParentsDetailActivity.this).addToRequestQueue(multipartRequest);
    }
    private Bitmap resizeBitmap(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int MAX_DIMENSION = 768;

        if (width > height) {
            height = MAX_DIMENSION * height / width;
            width = MAX_DIMENSION;
        } else {
            width = MAX_DIMENSION * width / height;
            height = MAX_DIMENSION;
        }

        return Bitmap.createScaledBitmap(bm, width, height, false);
    }
}
