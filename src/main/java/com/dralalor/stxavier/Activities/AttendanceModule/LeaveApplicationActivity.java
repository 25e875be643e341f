/*
 * Lets the logged-in student apply for leave: it loads the student's ids and token from shared
 * preferences, collects a from date, a to date, a reason with an optional remark and an optional
 * image, and posts them as one multipart request. onCreate seeds two static date fields with
 * today, and the nested picker fragments later write into those same fields as d/MM/yyyy text. A
 * camera or gallery result goes through onActivityResult into a preview view, and getByteData
 * reads the bitmap back from that view at send time. The submit handler checks the input, converts
 * both dates to yyyy-MM-dd, checks their order, sends the request, and the reply opens a success
 * or failure dialog.
 */
package com.dralalor.stxavier.Activities.AttendanceModule;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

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
import com.dralalor.stxavier.UtilityTools.NetworkUtil;
import com.dralalor.stxavier.UtilityTools.Utils;
import com.dralalor.stxavier.UtilityTools.multipart.AppHelper;
import com.dralalor.stxavier.UtilityTools.multipart.VolleyMultipartRequest;
import com.dralalor.stxavier.UtilityTools.multipart.VolleySingleton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request codes TAKE_PICTURE and PICK_IMAGE route camera and gallery results through
 * onActivityResult, and MY_CAMERA_REQUEST_CODE routes the permission answer through
 * onRequestPermissionsResult.
 */
public class LeaveApplicationActivity extends AppCompatActivity

{

    /**
     * Static so the static picker fragments can reach them without an activity reference; each
     * onCreate repoints them at the newest instance's views, which the fragments then read and
     * write.
     */
    public static TextView _tv_fromdate, _tv_Todate;
    EditText et_fromdate, et_todate, et_remark_id;
    Button submit_button;
    ProgressDialog progressDialog;
    /**
     * The ids, session and token are filled once in onCreate and read later by getParams and
     * getHeaders; From_date, To_date and Remark are read again from the views on every submit.
     */
    String Student_id, SCHOOLID, Current_date, From_date, To_date, SelectedReason, Remark, JWTToken;
    private String SESSION;
    Spinner sp_leavereason;
    int year, month, day;
    private int cameraFlag = 2;
    DateFormat dateFormatter;
    ArrayList<String> StringsReasons = new ArrayList<>();
    ArrayList<String> IDReason = new ArrayList<>();
    ImageView captureImage;
    TextView tv_leavestatus;
    String Fromdate;
    LinearLayout ll_remark;
    ImageView to_date_cal_picer, from_date_calpicker;
    ImageView iv_attechment, gallaryImage, captureImagegallary, backicon;
    TextView picname,sectionid;
    private static final int TAKE_PICTURE = 102;
    TextView tv_studentname;
    CircleImageView home_profile_image;
    /**
     * currentPhotoPath is the temp file the camera is told to write to; onActivityResult decodes
     * that path after TAKE_PICTURE.
     */
    private String currentPhotoPath, mimeType, fileTimeStr = "";
    private static final int PICK_IMAGE = 103;

    private byte[] inputData;

    private static final int MY_CAMERA_REQUEST_CODE = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_application);
        _tv_fromdate = findViewById(R.id.fromdatetv);
        _tv_Todate = findViewById(R.id.todatetv);
        tv_leavestatus = (TextView) findViewById(R.id.tv_leavestatus);
        ll_remark = (LinearLayout) findViewById(R.id.ll_remarks);
        captureImage = findViewById(R.id.captureImage);
        et_remark_id = (EditText) findViewById(R.id.et_remark_id);
        submit_button = (Button) findViewById(R.id.submit_button);
        sp_leavereason = (Spinner) findViewById(R.id.sp_leavereason);
        iv_attechment = (ImageView) findViewById(R.id.iv_attechment);
        picname = (TextView) findViewById(R.id.picname);

        backicon = (ImageView) findViewById(R.id.backicon);

        captureImagegallary = (ImageView) findViewById(R.id.captureImagegallary);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
        // The screen depends on the StudentDetails JSON kept in this preferences file; its details
        // object supplies the ids, session and header text used below.
        SharedPreferences shared = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        String studentDetails = shared.getString("StudentDetails", "");
        LoginModel loginModel = gson.fromJson(studentDetails, LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        SESSION = loginModel.getDetails().getSession();
        SCHOOLID = loginModel.getDetails().getSchoolid();
        // An absent token yields an empty string, which getHeaders still sends as the TOKEN
        // header.
        JWTToken = shared.getString("JWTToken", "");
        String imgurl = loginModel.getDetails().getImage();
        String name = loginModel.getDetails().getName();
        String classname = loginModel.getDetails().getClassname();
        String section = loginModel.getDetails().getSection();
        String Roll_no = loginModel.getDetails().getRoll_No();

        // For class "5", section "A" and roll "12" the header reads "Class-5 A/12".
        sectionid.setText("Class-" + classname + " " + section + "/" + Roll_no);
        tv_studentname.setText(name);
        String Gender=loginModel.getDetails().getGender();
        Utils.profileCheck(LeaveApplicationActivity.this,Gender,imgurl,home_profile_image);

        // The camera permission is asked for on entry; onRequestPermissionsResult handles the
        // answer and, on denial, starts the explanation dialog in cameraPermission.
        if (checkSelfPermission(android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]
                    {android.Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
        }

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Date currenttime = new Date();
        Current_date = new SimpleDateFormat("yyyy-MM-dd").format(currenttime);
        Log.e("", "curentdate:-" + Current_date);
        // Both date fields start at today in dd/MM/yyyy, the layout the fragments split on "/" and
        // the submit handler parses.
        String strDate = new SimpleDateFormat("dd/MM/yyyy").format(currenttime);
        _tv_fromdate.setText(strDate);

        _tv_fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTruitonDatePickerDialog(v);
            }
        });


        _tv_Todate.setText(strDate);
        iv_attechment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser dialog offers camera or gallery; each branch dismisses it only after
                // launching its intent.
                final Dialog dialog = new Dialog(LeaveApplicationActivity.this, R.style.dialogstyle);
                dialog.setContentView(R.layout.camerapopup);
                LinearLayout camera = dialog.findViewById(R.id.llCameraId);
                LinearLayout llGalleryId = dialog.findViewById(R.id.llGalleryId);
                camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The photo goes to a temp file in app-specific storage so the camera
                        // writes the full image there instead of returning a thumbnail; if
                        // createTempFile throws, nothing is launched and the dialog stays open.
                        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        File image = null;
                        try {
                            image = File.createTempFile("photo", ".jpg", storageDir);
                            currentPhotoPath = image.getAbsolutePath();
                            // The file is shared with the camera app through FileProvider under
                            // this authority, and the resulting content URI is passed as
                            // EXTRA_OUTPUT.
                            Uri photoUri = FileProvider.getUriForFile(LeaveApplicationActivity.this, "com.dralalor.stxavier.fileprovider", image);
                            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                            startActivityForResult(takePicture, TAKE_PICTURE);
                            dialog.dismiss();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
                llGalleryId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, PICK_IMAGE);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        sp_leavereason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The visible spinner label is kept as the reason and is sent unchanged as
                // leave_reason.
                SelectedReason = sp_leavereason.getItemAtPosition(position).toString();
                Log.e("", "Selected_language" + SelectedReason);

                if (SelectedReason.equals("Select Leave Reason")) {
                    SelectedReason = "Select Leave Reason";
                    ll_remark.setVisibility(View.GONE);
                    Remark = "";
                } else if (SelectedReason.equals("Sick")) {
                    SelectedReason = "Sick";
                    Remark = "";
                    ll_remark.setVisibility(View.GONE);
                } else if (SelectedReason.equals("Family-Function")) {
                    SelectedReason = "Family-Function";
                    ll_remark.setVisibility(View.GONE);
                    Remark = "";
                } else if (SelectedReason.equals("Vacation")) {
                    SelectedReason = "Vacation";
                    Remark = "";
                    ll_remark.setVisibility(View.GONE);
                } else if (SelectedReason.equals("Bereaved")) {
                    SelectedReason = "Bereaved";
                    Remark = "";
                    ll_remark.setVisibility(View.GONE);
                } else if (SelectedReason.equals("Others")) {
                    SelectedReason = "Others";
                    ll_remark.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }


        });

        tv_leavestatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        _tv_Todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToDatePickerDialog(v);
            }
        });
        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("", "is_in_");
                // The remark is taken from the text field on every submit, whether or not its row
                // is visible.
                From_date = _tv_fromdate.getText().toString();
                To_date = _tv_Todate.getText().toString();
                Remark = et_remark_id.getText().toString();
                isDateAfter(From_date, To_date);
                // Checks run in order: empty from date, empty to date, placeholder reason, then
                // network; the first failure shows its message and stops.
                if (From_date.equals("")) {
                    _tv_fromdate.setError("fill From date");
                    _tv_fromdate.setFocusable(true);
                } else if (To_date.equals("")) {
                    _tv_fromdate.setFocusable(true);
                    _tv_Todate.setError("fill To date");

                }  else if (SelectedReason.equals("Select Leave Reason")) {
                    Utils.T_Short(LeaveApplicationActivity.this, APPConstants.leaveReasonToast);
                } else {
                    if (NetworkUtil.isNetworkAvailable(LeaveApplicationActivity.this)) {
                        Log.e("", "is_true");
                        Log.e("", "From_date" + From_date);
                        Log.e("", "Todate" + To_date);
                        Date date2 = null;

                        // dd/MM/yyyy still parses the single-digit day the fragments can write, so
                        // "5/03/yyyy" is accepted.
                        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

                        try {
                            date2 = formatter.parse(From_date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // The server and isDateAfter both take yyyy-MM-dd, so each date is
                        // reformatted before the order check.
                        String formatedfromdate = new SimpleDateFormat("yyyy-MM-dd").format(date2);
                        System.out.println(formatedfromdate);
                        Log.e("", "From_Date" + formatedfromdate);
                        Date todate = null;

                        DateFormat formatter_todate = new SimpleDateFormat("dd/MM/yyyy");

                        try {
                            todate = formatter_todate.parse(To_date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        String new_todate = new SimpleDateFormat("yyyy-MM-dd").format(todate);
                        System.out.println(new_todate);
                        Log.e("", "To_date" + new_todate);
                        Log.e("", "New_To_Date" + new_todate);
                        Log.e("", "new_from_date" + formatedfromdate);
                        // With these arguments isDateAfter reports whether the from date falls
                        // after the to date, so a From later than To stops here with an error on
                        // the To field and nothing is sent; equal dates pass.
                        if (isDateAfter(new_todate, formatedfromdate)) {
                            _tv_Todate.setError("To date must not be before From date");
                            Utils.T_Short(LeaveApplicationActivity.this, "To date must not be before From date");
                            return;
                        }
                        SubmitLeaveApplication(formatedfromdate, new_todate, SelectedReason);

                    } else {
                        Utils.T_Short(LeaveApplicationActivity.this, APPConstants.internetMsg);
                    }
                }
            }
        });
    }

    /**
     * Builds and queues one multipart POST. Text fields come from getParams, the optional image
     * from getByteData and the token from getHeaders. The two listeners dismiss the progress
     * dialog before showing the outcome.
     */
    private void SubmitLeaveApplication(String from_date, String to_date, String selectedReason) {
        final Dialog dialog = Utils.initProgressDialog(LeaveApplicationActivity.this);

        Log.e("", "submitleave::" + Const.MAIN_HOST_URL + Const.submitleave);
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, Const.MAIN_HOST_URL + Const.submitleave, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // The body bytes are decoded with the platform default charset before being parsed
                // as JSON.
                String resultResponse = new String(response.data);
                Utils.E("Leave_Upload" + resultResponse);
                dialog.dismiss();
                try {
                    JSONObject result = new JSONObject(resultResponse);
                    String status = result.getString("status");
                    String message = result.getString("message");

                    // Only an exact match with APPConstants.SuccessResponse counts as success. Any
                    // other status shows the failure dialog, and a body without "status" or
                    // "message" logs a JSONException and shows a message.
                    if (status.equals(APPConstants.SuccessResponse)) {
                        // This dialog shadows the progress dialog's name; the progress dialog has
                        // already been dismissed above.
                        final Dialog dialog = new Dialog(LeaveApplicationActivity.this, R.style.dialogstyle);
                        dialog.setContentView(R.layout.leavesucess);
                        Button yesbutton = (Button) dialog.findViewById(R.id.yesbutton);
                        dialog.show();
                        yesbutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // Success moves to the leave status screen and closes this form.
                                startActivity(new Intent(LeaveApplicationActivity.this, LeaveStatusActivity.class));
                                finish();
                            }
                        });


                    } else {
                        final Dialog dialog = new Dialog(LeaveApplicationActivity.this, R.style.dialogstyle);
                        dialog.setContentView(R.layout.leavefailds);
                        Button yesbutton = (Button) dialog.findViewById(R.id.yesbutton);
                        dialog.show();
                        yesbutton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // This starts a new instance of this activity in place of the
                                // current one, which is finished.
                                startActivity(new Intent(LeaveApplicationActivity.this, LeaveApplicationActivity.class));
                                finish();
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.T_Short(LeaveApplicationActivity.this, "Could not read the server response");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                dialog.dismiss();
                String errorMessage = "Unknown error";
                // Only failures with no HTTP response are classified. A timeout shows a toast;
                // every other error shows its message in a toast.
                if (networkResponse == null) {
                    // Classes are compared exactly, so a subclass of either error type falls
                    // through to "Unknown error".
                    if (error.getClass().equals(TimeoutError.class)) {
                        errorMessage = "Request timeout";
                        Utils.T_Short(LeaveApplicationActivity.this, "Request timeout");
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorMessage = "Failed to connect server";
                    }
                }
                Log.i("Error", errorMessage);
                // A timeout already showed its own toast, so only other errors get the combined
                // message; an HTTP error reply such as a 500 carries a response and shows "Leave
                // not submitted: Unknown error".
                if (!errorMessage.equals("Request timeout")) {
                    Utils.T_Short(LeaveApplicationActivity.this, "Leave not submitted: " + errorMessage);
                }
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The token from preferences travels in a header named TOKEN, not in the form
                // fields.
                headers.put("TOKEN", JWTToken);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // All values are strings; the dates are the yyyy-MM-dd forms passed in, and the
                // reason is the spinner label.
                params.put("student_id", Student_id);
                params.put("application_date", from_date);
                params.put("application_to_date", to_date);
                params.put("leave_reason", selectedReason);
                params.put("school_id", SCHOOLID);
                params.put("session", SESSION);
                params.put("Client_Type", "APP");
                params.put("remarks", Remark);
                Log.e("", "leave_submit_param" + params);
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();

                try {
                    // The image is read back from the preview view at send time. With no drawable
                    // or a drawable that isn't a BitmapDrawable, the exception is caught and the
                    // request goes out with text fields only.
                    BitmapDrawable drawable = (BitmapDrawable) captureImagegallary.getDrawable();
                    Bitmap bmp11 = drawable.getBitmap();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    Log.e("Image_post ", "Image_post" + bmp11);

                    if (bmp11 != null) {
                        // The part is named leave_submit_file with a millisecond-stamped file name
                        // and type image/png.
                        params.put("leave_submit_file", new DataPart(System.currentTimeMillis() + "Image_event.png", AppHelper.getFileDataFromDrawable1(bmp11), "image/png"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return params;
            }
        };
        // A 20000 ms first timeout with one retry and multiplier 1.0; Volley adds timeout times
        // multiplier on a retry, so the second attempt waits 40000 ms.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        VolleySingleton.getInstance(LeaveApplicationActivity.this).addToRequestQueue(volleyMultipartRequest);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_CAMERA_REQUEST_CODE: {

                // An empty grantResults array, which occurs when the request is interrupted,
                // counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Utils.T_Long(LeaveApplicationActivity.this, APPConstants.cameraPermit);
                } else {
                    Utils.T_Long(LeaveApplicationActivity.this, APPConstants.cameraPermitDenied);
                    // Each denial opens the explanation dialog, whose button asks again, so the
                    // prompt repeats until the permission is granted or the screen is left.
                    cameraPermission();
                }
                return;
            }

        }
    }

    /**
     * From API 23 onward it shows a one-button dialog that asks for the camera permission again,
     * and only while the permission is still missing. On older versions it shows the camera or
     * gallery chooser instead.
     */
    public void cameraPermission() {
        if (Build.VERSION.SDK_INT >= 23) {

            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                final Dialog dialog = new Dialog(LeaveApplicationActivity.this, R.style.dialogstyle);
                dialog.setContentView(R.layout.marksuploadsuccess);
                dialog.setCanceledOnTouchOutside(false);
                Button button_yes = (Button) dialog.findViewById(R.id.yesbutton);
                TextView txt_message = (TextView) dialog.findViewById(R.id.message);
                txt_message.setText("Permission is Required Please Allow");
                dialog.show();
                button_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        requestPermissions(new String[]
                                {Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
                    }
                });

            }
        } else {
            // Below API 23 runtime permission requests do not exist, so the chooser is shown
            // directly; this camera intent carries no EXTRA_OUTPUT.
            final Dialog dialog = new Dialog(LeaveApplicationActivity.this, R.style.dialogstyle);
            dialog.setContentView(R.layout.camerapopup);
            LinearLayout camera = dialog.findViewById(R.id.llCameraId);
            LinearLayout llGalleryId = dialog.findViewById(R.id.llGalleryId);
            camera.setOnClickListener(view -> {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, TAKE_PICTURE);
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

    /**
     * Both pickers use the same fragment tag; each call adds a new fragment.
     */
    private void showToDatePickerDialog(View v) {

        ToDatePickerFragment newFragment = new ToDatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    private void showTruitonDatePickerDialog(View v) {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }


    /**
     * Parses both strings and returns true only when endDate is strictly later than startDate; any
     * parse failure returns false, so unparseable input never counts as later.
     */
    public static boolean isDateAfter(String startDate, String endDate) {
        try {
            // Pattern M also reads two-digit months, so yyyy-MM-dd input parses under this format.
            String myFormatString = "yyyy-M-dd";
            SimpleDateFormat df = new SimpleDateFormat(myFormatString);
            Date startingDate = df.parse(endDate);
            Date endingDate = df.parse(startDate);

            if (startingDate.after(endingDate)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled camera or gallery pick leaves the current preview unchanged.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            Bitmap imageBitmap = null;

            // Decodes the full-size file that the camera wrote to the path prepared in the
            // chooser.
            imageBitmap = BitmapFactory.decodeFile(currentPhotoPath);
            captureImagegallary.setVisibility(View.VISIBLE);
            captureImagegallary.setImageBitmap(imageBitmap);
            cameraFlag = 1;
        } else if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            try {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // A null cursor makes both moveToFirst and close throw, and the outer catch turns
                // that into the load-failure message.
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                try {
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }
                cameraFlag = 1;
                captureImagegallary.setVisibility(View.VISIBLE);
                // The preview bitmap is read straight from the picked content URI. Any exception
                // in this branch shows a message and leaves the preview as it was.
                Bitmap d1;
                try (InputStream in = getContentResolver().openInputStream(selectedImage)) {
                    d1 = BitmapFactory.decodeStream(in);
                }
                // The decoded bitmap replaces any earlier preview, and getByteData uploads
                // whatever this view then holds.
                captureImagegallary.setImageBitmap(d1);
                if (d1 == null) {
                    Utils.T_Short(LeaveApplicationActivity.this, "Could not load the selected image");
                }

            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
                Utils.T_Short(LeaveApplicationActivity.this, "Could not load the selected image");
            }
        }
    }


    /**
     * Picks the to date. It reads the current from-date text, so it needs _tv_fromdate to hold
     * d/MM/yyyy text, which onCreate and DatePickerFragment both write.
     */
    public static class ToDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Start at the chosen from date; earlier dates are not selectable
            String s = _tv_fromdate.getText().toString().trim();
            // For "5/03/yyyy" the split gives day 5 and month 3, and the month becomes index 2
            // because Calendar and DatePicker count months from 0.
            String[] datearray = s.split("/");
            final int year = Integer.parseInt(datearray[2]);
            final int month = Integer.parseInt(datearray[1]) - 1;
            final int day = Integer.parseInt(datearray[0]);
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            // The minimum is set to the from date, so the earliest selectable To date is the From
            // date itself; the picker opens there, not at the current To value.
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

            return datePickerDialog;
        }


        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            String display;
            // The picker's month index is zero-based; index 2 becomes 3 and is padded to "03",
            // while the day stays unpadded, so day 5 shows as "5/03/yyyy".
            month = month + 1;
            String monthString = String.valueOf(month);
            if (monthString.length() == 1) {
                monthString = "0" + monthString;
            }
            display = dayOfMonth + "/" + monthString + "/" + year;
            _tv_Todate.setText(display);
        }
    }

    /**
     * Picks the from date, opening at today and blocking earlier days.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {


        @Override
        public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker

            Date dec_currenttime = new Date();
            String dec_Current_date = new SimpleDateFormat("yyyy-MM-dd").format(dec_currenttime);
            Log.e("", "curentdate_dec:-" + dec_Current_date);
            String strDate = new SimpleDateFormat("dd/MM/yyyy").format(dec_currenttime);

            // Today is formatted and split back into numbers so the picker and its minimum both
            // start at the current day.
            String[] datearray = strDate.split("/");
            final int year = Integer.parseInt(datearray[2]);
            final int month = Integer.parseInt(datearray[1]) - 1;
            final int day = Integer.parseInt(datearray[0]);
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Do something with the date chosen by the user
            String  display;
            month = month + 1;
            String monthString = String.valueOf(month);
            if (monthString.length() == 1) {
                monthString = "0" + monthString;
            }
            display = day + "/" + monthString + "/" + year;
            // Changing the from date does not touch the to date; a From later than To is caught by
            // the order check on submit.
            _tv_fromdate.setText(display);
        }
    }
}
