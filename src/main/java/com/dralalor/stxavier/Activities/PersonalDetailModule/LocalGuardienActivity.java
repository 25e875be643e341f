/*
 * Shows the logged-in student's header (name, class line, photo) from login JSON kept in shared
 * preferences, then loads the local guardian's details through a view model into a RecyclerView
 * and the guardian photo through Picasso. Tapping the upload area offers camera or gallery. The
 * chosen picture is placed into the guardian image view, and UploadHomeWork sends a multipart POST
 * whose image part is read back from that view. Student_id, JWTToken and Sessionn are set in
 * onCreate and later feed both requests. Gallary is set before each upload and picks the encoding
 * branch in getByteData. Camera permission is requested at creation, and each denial leads to
 * another prompt through a dialog.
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
import android.graphics.drawable.Drawable;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dralalor.stxavier.Activities.MyTeachersModule.model.TeacherDetail;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalGuardienActivity extends AppCompatActivity {
    CircleImageView home_profile_image,garrdianimage;
    TextView sectionid, tv_studentname;
    /**
     * Filled once in onCreate from the stored login data; read later by the guardian request, the
     * upload's Token header and its form fields.
     */
    String Student_id, JWTToken,Sessionn;
    TextView guar_adresss,gua_name,mobileno,guar_type,guardi_relation;
    MyViewModels myViewModels;
    RecyclerView rv_PersonalList;
    /**
     * Shared with the adapter by reference, so appending here and calling notifyDataSetChanged is
     * enough to show new rows.
     */
    ArrayList<TeacherDetail> teacherDetailArrayList = new ArrayList<>();
    PersonalDetailAdapter personalDetailAdapter;
    ImageView backicon;
    LinearLayout gardian_upload;
    /**
     * Set to "No" after a camera capture and "Yes" after a gallery pick. Any other value,
     * including the initial empty string, takes the JPEG branch in getByteData, because only "No"
     * is tested there.
     */
    String Gallary="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_guardien);
        rv_PersonalList = (RecyclerView) findViewById(R.id.personalData_RV);

        // Runs on every creation while the permission is missing; the answer arrives in
        // onRequestPermissionsResult under MY_CAMERA_REQUEST_CODE.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
        }

        home_profile_image = (CircleImageView)findViewById(R.id.home_profile_image);
        garrdianimage = (CircleImageView)findViewById(R.id.garrdianimage);
        backicon = (ImageView)findViewById(R.id.backicon);
        gardian_upload = (LinearLayout)findViewById(R.id.gardian_upload);

        tv_studentname = (TextView) findViewById(R.id.tv_studentname);
        sectionid = (TextView) findViewById(R.id.sectionid);

// get sharedpreference............
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        // The login JSON is parsed with Gson into LoginModel, and its details object is
        // dereferenced directly for every header field and request id below.
        String dobstr = sharedPreferences.getString("StudentDetails", "");

        Gson gson = new Gson();
        LoginModel loginModel = gson.fromJson(dobstr, LoginModel.class);

        Student_id = loginModel.getDetails().getStudentid();
        JWTToken = sharedPreferences.getString("JWTToken", "");
        String image = loginModel.getDetails().getImage();
        String name_student = loginModel.getDetails().getName();
        String class_name = loginModel.getDetails().getClassname();
        String section = loginModel.getDetails().getSection();
        Sessionn = loginModel.getDetails().getSession();
        String rool = loginModel.getDetails().getRoll_No();
        // For example, class "5", section "A" and roll "12" give "Class-5 A/12".
        String sec = "Class-" + class_name + " " + section + "/" + rool;
        sectionid.setText(sec);
        tv_studentname.setText(name_student);
        // Receives the gender, the image value and the target view; what it shows is decided
        // inside that helper.
        com.dralalor.stxavier.UtilityTools.Utils.profileCheck(LocalGuardienActivity.this,loginModel.getDetails().getGender(), image, home_profile_image);

        Utils.Mixpanel("LocalGuardian Activity",Student_id,LocalGuardienActivity.this);

        // The list, adapter and view model are set up only when online. Offline, only a toast
        // appears: the adapter stays unset and the guardian request is never made.
        if (NetworkUtil.isNetworkAvailable(LocalGuardienActivity.this)) {
            rv_PersonalList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_PersonalList.setHasFixedSize(true);
            personalDetailAdapter = new PersonalDetailAdapter(LocalGuardienActivity.this, teacherDetailArrayList);
            rv_PersonalList.setAdapter(personalDetailAdapter);
            myViewModels = ViewModelProviders.of(this).get(MyViewModels.class);
            getLocalGuardiean();
        } else {
            com.dralalor.stxavier.UtilityTools.Utils.T_Short(LocalGuardienActivity.this, APPConstants.internetMsg);
        }

        // The dialog's two choices each start an activity for a result, with TAKE_PICTURE or
        // PICK_IMAGE, and dismiss the dialog. The picture is handled in onActivityResult.
        gardian_upload.setOnClickListener(v -> {
            final Dialog dialog1 = new Dialog(LocalGuardienActivity.this, R.style.dialogstyle);
            dialog1.setContentView(R.layout.camerapopup);
            LinearLayout llCamera = (LinearLayout) dialog1.findViewById(R.id.llCameraId);
            LinearLayout llGallery = (LinearLayout) dialog1.findViewById(R.id.llGalleryId);

            llCamera.setOnClickListener(v1 -> {
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(camera, TAKE_PICTURE);
                dialog1.dismiss();
            });
            llGallery.setOnClickListener(v12 -> {
                Intent pickPhoto = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickPhoto,  PICK_IMAGE);
                dialog1.dismiss();
            });
            dialog1.show();
        });
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void getLocalGuardiean() {
        // The observer is bound to this activity's lifecycle. Each delivered success response
        // appends its guardian rows to the list rather than replacing them.
        myViewModels.getGuardianDetail(Student_id,JWTToken).observe(this, new Observer<PDResponse>() {
            @Override
            public void onChanged(PDResponse response) {
                if(response !=null){
                    // A null response shows the try-later toast. A non-success status hides the
                    // list and shows the generic message.
                    if (response.getStatus().equals(APPConstants.SuccessResponse)) {
                        // String.valueOf turns a null image value into the text "null", which
                        // Picasso then fails to load, so the father drawable is shown. Both cache
                        // policies are off, so the URL is fetched again rather than served from
                        // cache.
                        String Guardian= String.valueOf(response.getGuardian_Image());
                        Log.e("","guardian"+Guardian);
                        Picasso.with (LocalGuardienActivity.this).load (Guardian).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).error(R.drawable. father).into(garrdianimage);

                        ArrayList<TeacherDetail> teacherDetails = response.getGuardianDetails();
                        teacherDetailArrayList.addAll(teacherDetails);
                        personalDetailAdapter.notifyDataSetChanged();
                        rv_PersonalList.setVisibility(View.VISIBLE);
                    } else {
                        rv_PersonalList.setVisibility(View.GONE);
                        Utils.T_Short(LocalGuardienActivity.this, APPConstants.ToastMessage);
                    }
                }else {
                    Utils.T_Short(LocalGuardienActivity.this, APPConstants.errorTryLater);
                }

            }
        });
    }
    /////////////////////////////////camera runtime permission handling................
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, so the length is checked.
        // Only index 0 is read because a single permission is requested.
        if(requestCode == MY_CAMERA_REQUEST_CODE && grantResults.length > 0){

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                com.dralalor.stxavier.UtilityTools.Utils.T_Long(LocalGuardienActivity.this, APPConstants.cameraPermit);
            } else {
                com.dralalor.stxavier.UtilityTools.Utils.T_Long(LocalGuardienActivity.this, APPConstants.cameraPermitDenied);
                // A denial opens the explanation dialog, whose OK button requests again, so the
                // user is prompted until they grant it or leave the dialog.
                cameraPermission();
            }
        }
    }
    public void cameraPermission() {
        // On API 23 and later, the explanation dialog appears only while the permission is
        // missing; if it is granted, nothing is shown. Below 23, permissions come with
        // installation, so the camera/gallery picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                final Dialog customMsgDialog = new Dialog(LocalGuardienActivity.this, R.style.dialogstyle);
                customMsgDialog.setContentView(R.layout.marksuploadsuccess);
                customMsgDialog.setCanceledOnTouchOutside(false);
                Button Okbutton = customMsgDialog.findViewById(R.id.yesbutton);
                TextView title = customMsgDialog.findViewById(R.id.message);
                title.setText("Permission is Required Please Allow");

                customMsgDialog.show();

                Okbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customMsgDialog.dismiss();
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
                    }
                });
            }
        } else {
            // show the camera/gallery picker...................
            final Dialog dialog1 = new Dialog(LocalGuardienActivity.this, R.style.dialogstyle);
            dialog1.setContentView(R.layout.camerapopup);
            LinearLayout llCamera = (LinearLayout) dialog1.findViewById(R.id.llCameraId);
            LinearLayout llGallery = (LinearLayout) dialog1.findViewById(R.id.llGalleryId);

            llCamera.setOnClickListener(v1 -> {
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(camera, TAKE_PICTURE);
                dialog1.dismiss();
            });
            llGallery.setOnClickListener(v12 -> {
                Intent pickPhoto = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickPhoto,  PICK_IMAGE);
                dialog1.dismiss();
            });
            dialog1.show();
        }
    }
    /**
     * Request codes that tell the two picture sources apart when results return.
     */
    private static final int TAKE_PICTURE = 102;
    private static final int PICK_IMAGE = 103;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            // Without EXTRA_OUTPUT, the capture intent returns only a small thumbnail bitmap in
            // the "data" extra. That thumbnail is what gets displayed and uploaded.
            final Bitmap photo = (Bitmap) data.getExtras().get("data");
            garrdianimage.setVisibility(View.VISIBLE);
            // getByteData reads both Gallary and the image view's drawable, so both are set before
            // the upload is started.
            Gallary="No";
            garrdianimage.setImageBitmap(photo);
            // "G" is sent as update_type in the form fields.
            UploadHomeWork("G");

        } else if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            try {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // The finally block closes the cursor even when moveToFirst or getString throws. A
                // null cursor ends in the outer catch and the error toast.
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                try {
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                Gallary = "Yes";

                garrdianimage.setVisibility(View.VISIBLE);
                // The picked content is decoded at full size. OutOfMemoryError is caught together
                // with Exception, so an oversized image shows the error toast instead of ending
                // the app.
                InputStream inputStream = getContentResolver().openInputStream(selectedImage);
                Bitmap bitmapImage = BitmapFactory.decodeStream(inputStream);
                if (inputStream != null) {
                    inputStream.close();
                }
                garrdianimage.setImageBitmap(bitmapImage);
                UploadHomeWork("G");
            } catch (Exception | OutOfMemoryError e) {
                Utils.T_Short(LocalGuardienActivity.this, APPConstants.errorTryLater);
            }

        }

    }
    private void UploadHomeWork(String Imagetype) {
        // Dismissed in both the success and the error listener, so it closes however the request
        // ends.
        final Dialog loading = Utils.initProgressDialog(LocalGuardienActivity.this);
        Log.e("","Image_Upload"+ Const.MAIN_HOST_URL  + Const.UploadFatherMotherimage);
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, Const.MAIN_HOST_URL  + Const.UploadFatherMotherimage,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // Only the "status" field is read from the reply. A body that is not JSON
                        // is printed as a stack trace, with the progress dialog already closed.
                        String resultResponse = new String(response.data);
                        loading.dismiss();

                        {
                            Log.e("","responce_imageupload"+resultResponse);
                            try {
                                JSONObject jsonObject = new JSONObject(resultResponse);
                                String message = jsonObject.getString("status");
                                if (message.equals(APPConstants.SuccessResponse)) {
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMessage = "Unknown error";
                // With no HTTP response, the error's exact class decides the text. Subclasses of
                // the timeout or no-connection errors, and any other class, keep "Unknown error".
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        errorMessage = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorMessage = "Failed to connect server";
                    }
                } else {
                    // If the error body is not JSON or lacks "status" or "message", the
                    // JSONException skips the status mapping, so even a 404 keeps "Unknown error".
                    String result = new String(error.networkResponse.data);
                    try {
                        JSONObject response = new JSONObject(result);
                        String status = response.getString("status");
                        String message = response.getString("message");

                        Log.e("Error Status", status);
                        Log.e("Error Message", message);

                        // Only 404, 401, 400 and 500 are mapped; any other status keeps "Unknown
                        // error". The result is logged and shown to the user.
                        if (error.networkResponse.statusCode == 404) {
                            errorMessage = "Resource not found";
                        } else if (error.networkResponse.statusCode == 401) {
                            errorMessage = message+" Please login again";
                        } else if (error.networkResponse.statusCode == 400) {
                            errorMessage = message+" Check your inputs";
                        } else if (error.networkResponse.statusCode == 500) {
                            errorMessage = message+" Something is getting wrong";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.i("Error", errorMessage);
                error.printStackTrace();
                loading.dismiss();
                Utils.T_Short(LocalGuardienActivity.this, errorMessage);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> pp = new HashMap<String, String>();
                pp.put("Token", JWTToken);
                return pp;
            }

            @Override
            protected Map<String, String> getParams() {

                // With the current callers, the fields are update_image "1", update_type "G", and
                // the student id and session from the login data.
                Map<String, String> params = new HashMap<>();
                params.put("update_image", "1");
                params.put("update_type", Imagetype);
                params.put("student_id",Student_id);
                params.put("student_session",Sessionn);

                Log.e("","params"+params);
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The camera branch compresses to PNG, where the quality of 70 has no effect, and
                // the other branch to JPEG at 70. These bytes only feed the size log; the attached
                // data comes from the AppHelper helpers. Both parts are named with the current
                // milliseconds plus "Image_event.png" and typed image/png.
                if(Gallary.equals("No")) {
                    Log.e("","Which_is_running_1");

                    try {
                        Drawable drawables = garrdianimage.getDrawable();
                        // If the view holds a drawable that is not a BitmapDrawable, the cast
                        // throws, the catch prints it, and the map is returned without
                        // "image_file".
                        Bitmap profileImageBitmap = ((BitmapDrawable) drawables).getBitmap();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        profileImageBitmap.compress(Bitmap.CompressFormat.PNG, 70, byteArrayOutputStream);
                        byte[] task_Add_File = byteArrayOutputStream.toByteArray();
                        long imagesize =task_Add_File.length;
                        Log.e("Image_post_size ","size"+imagesize);
                        Log.e("Image_post ","task_submit_file"+profileImageBitmap);
                        if (profileImageBitmap != null) {

                            params.put("image_file", new DataPart(System.currentTimeMillis()+"Image_event.png", AppHelper.getFileDataFromDrawable(profileImageBitmap), "image/png"));

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Log.e("","Which_is_running_2");

                    try {
                        Drawable drawables = garrdianimage.getDrawable();
                        Bitmap profileImageBitmap = ((BitmapDrawable) drawables).getBitmap();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        profileImageBitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                        byte[] task_Add_File = byteArrayOutputStream.toByteArray();
                        long imagesize =task_Add_File.length;
                        Log.e("Image_post_size ","size"+imagesize);
                        Log.e("Image_post ","task_submit_file"+profileImageBitmap);
                        if (profileImageBitmap != null) {

                            params.put("image_file", new DataPart(System.currentTimeMillis()+"Image_event.png", AppHelper.getFileDataFromDrawable1(profileImageBitmap), "image/png"));

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return params;
            }

        };
        // The first attempt waits 20000 ms; retries and backoff keep Volley's defaults.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy( 20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on the app-wide Volley queue, so the callbacks arrive after this method has
        // returned.
        VolleySingleton.getInstance(LocalGuardienActivity.this).addToRequestQueue(multipartRequest);
    }
}
