/*
 * Lets the logged-in student write a suggestion, complaint, feedback or request and send it to the
 * school, then opens WriteRequest to show the history. onCreate fills the header from stored login
 * data, asks for camera permission, and wires the spinner, the submit button and the status
 * button. The spinner turns the chosen label into a lowercase type in Seleceted_Resson. Submit
 * requires non-empty text, fetches the WTSViewModel and calls submitSuggestion, whose observer
 * decides where to go next. onActivityResult handles a file returned under PICK_IMAGE, classifying
 * it by extension, previewing images and reading its whole content into inputData through
 * getBytes.
 */
package com.dralalor.stxavier.Activities.WriteToSchoolModule;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.WriteToSchoolModule.model.SchoolWriteModel;
import com.dralalor.stxavier.Activities.WriteToSchoolModule.mvvm.WTSViewModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class WriteSuggetionActivity extends AppCompatActivity {

    String Student_id, SECTIONID, Session, section, SCHOOLID;
    TextView picname, sectionid, tv_studentname, tv_writetype, filename;
    EditText et_remark_id;
    /**
     * Seleceted_Resson holds the lowercase type string set by the spinner listener, which
     * submitSuggestion receives as the write type.
     */
    String Seleceted_Resson,Remark,WriteType,JWTToken;
    CircleImageView home_profile_image;
    Button btnstatus, submit_button;
    Spinner sp_writetoschool;
    Bitmap photo;
    WTSViewModel wtsViewModel;
    /**
     * Raw bytes of the last picked file, filled by onActivityResult; it keeps its previous value
     * if reading fails.
     */
    private byte[] inputData;
    private String mimeType;
    /**
     * Display name for a picked non-image file, built from the current time in milliseconds plus a
     * suffix.
     */
    private String fileTimeStr = "";
    SchoolWriteModel schoolWriteModel;
    ImageView backicon,uploadiv,suggestionimage;
    /**
     * Request codes used to tell callbacks apart: 100 for the camera permission result, 103 for
     * the picked-file result.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    private static final int PICK_IMAGE = 103;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_suggetion);
        et_remark_id = findViewById(R.id.et_remark_id);
        backicon = findViewById(R.id.backicon);
        uploadiv = findViewById(R.id.uploadiv);
        filename = findViewById(R.id.filename);
        btnstatus = findViewById(R.id.viewstatus);
        suggestionimage=findViewById(R.id.suggestionimage);
        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);
        sp_writetoschool = findViewById(R.id.sp_writetoschool);
        tv_writetype = findViewById(R.id.tv_writetype);
        submit_button = findViewById(R.id.submit_button);
        SharedPreferences LoginDetails = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        String studentDetails = LoginDetails.getString("StudentDetails", "");
        LoginModel LoginModel = new Gson().fromJson(studentDetails, LoginModel.class);
        Student_id = LoginModel.getDetails().getStudentid();
        SECTIONID = LoginModel.getDetails().getSectionid();
        Session = LoginModel.getDetails().getSession();
        section = LoginModel.getDetails().getSection();
        SCHOOLID = LoginModel.getDetails().getSchoolid();
        String Student_image = LoginModel.getDetails().getImage();
        String Student_name = LoginModel.getDetails().getName();
        String Studentclass = LoginModel.getDetails().getClassname();
        String Student_section = LoginModel.getDetails().getSection();
        String roll_No = LoginModel.getDetails().getRoll_No();
        sectionid.setText("Class-" + Studentclass + " " + Student_section + "/" + roll_No);
        tv_studentname.setText(Student_name);
        Utils.profileCheck(WriteSuggetionActivity.this, LoginModel.getDetails().getGender(), Student_image, home_profile_image);

        Utils.Mixpanel("WriteSuggestions Activity", Student_id, WriteSuggetionActivity.this);

             backicon.setOnClickListener(v-> finish());



        // Requested on every start while not granted; the outcome is only reported as a toast in
        // onRequestPermissionsResult.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
        }

        sp_writetoschool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Android reports the initial selection too, so Seleceted_Resson normally holds a
                // value before the first submit; a label outside the four below stays unchanged
                // and is sent as is.
                Seleceted_Resson = sp_writetoschool.getItemAtPosition(position).toString();
                Log.e("", "Reasonelsse" + Seleceted_Resson);
                if (Seleceted_Resson.equals("Suggestion")) {
                    // The label is replaced by the type string sent to the server, e.g.
                    // "Suggestion" becomes "suggetion", and the heading and hint follow the
                    // choice.
                    Seleceted_Resson = "suggetion";
                    tv_writetype.setText("Your Suggestion");
                    et_remark_id.setHint("Write a  Suggestion!");
                }
                else if (Seleceted_Resson.equals("Complain")) {
                    Seleceted_Resson = "complain";
                    tv_writetype.setText("Your Complain");
                    et_remark_id.setHint("Write Complain");
                }
                else if (Seleceted_Resson.equals("Feedback")) {
                    Seleceted_Resson = "feedback";
                    tv_writetype.setText("Your Feedback");
                    et_remark_id.setHint("Write Feedback");
                }
                else if (Seleceted_Resson.equals("Request")) {
                    Seleceted_Resson = "request";
                    tv_writetype.setText("Your Request");
                    et_remark_id.setHint("Write Request");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




        submit_button.setOnClickListener(v -> {
            schoolWriteModel = new SchoolWriteModel();
            Remark = et_remark_id.getText().toString();
            // Only an exactly empty text is rejected; text made only of spaces passes and is sent.
            if (Remark.equals("")) {
                et_remark_id.setError("Please Write Some Suggetion");
                et_remark_id.setFocusable(true);
            } else {
                // The view model is fetched only on a valid submit, right before submitSuggestion,
                // which dereferences it.
                wtsViewModel = ViewModelProviders.of(WriteSuggetionActivity.this).get(WTSViewModel.class);
                submitSuggestion(Seleceted_Resson,Remark);
            }

        });

        // Opens the history without finishing, so Back returns to this form with its text intact.
        btnstatus.setOnClickListener(v-> startActivity(new Intent(WriteSuggetionActivity.this,WriteRequest.class)));


        backicon.setOnClickListener(v->finish());








    }
    private Intent getFileChooserIntent() {
        String[] mimeTypes = {"image/*", "application/pdf"};
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        } else {
            StringBuilder mimeTypesStr = new StringBuilder();
            for (String mimeType : mimeTypes) {
                mimeTypesStr.append(mimeType).append("|");
            }
            intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
        }
        return intent;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and cancelled results are ignored; on RESULT_OK the returned data is
        // expected to carry the content Uri.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            Uri path = null;
            Uri selectedImage = data.getData();
            path = data.getData();
            ContentResolver cR = this.getContentResolver();
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // Turns the MIME type into an extension without a dot, e.g. "application/pdf" gives
            // "pdf" and "image/png" gives "png".
            mimeType = mime.getExtensionFromMimeType(cR.getType(selectedImage));
            Log.e("mimeType", "mimeType" + mimeType);
            // Matched with contains in this order: pdf first, then png, jpg or jpeg as an image;
            // any other extension, e.g. "mp4", falls to the last branch.
            if (mimeType.contains("pdf")) {
                // E.g. a millisecond time of 123 gives "123doc.pdf", shown in the filename view.
                fileTimeStr = System.currentTimeMillis() + "doc.pdf";
                filename.setVisibility(View.VISIBLE);
                filename.setText(fileTimeStr);
            }
            else if(mimeType.contains("png") || mimeType.contains("jpg") || mimeType.contains("jpeg")) {
                Log.e("","IS_Here"+mimeType);
                String filePath = null;
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Reads the MediaStore DATA column for the picked Uri; the preview below is
                // decoded from the Uri stream, not from this path.
                Cursor cursor = getContentResolver().query(path, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                filePath = cursor.getString(columnIndex);
                cursor.close();
                photo = null;
                try {
                    // A missing file or running out of memory leaves photo null, so the preview
                    // below shows an empty image.
                    photo = (BitmapFactory.decodeStream(getContentResolver().openInputStream(path)));
                } catch (FileNotFoundException | OutOfMemoryError e) {
                    e.printStackTrace();
                }
                suggestionimage.setVisibility(View.VISIBLE);
                suggestionimage.setImageBitmap(photo);
            }
            else {
                filename.setVisibility(View.VISIBLE);
                // E.g. extension "mp4" and time 123 give "123video.mp4".
                fileTimeStr = System.currentTimeMillis() + "video." + mimeType;
                filename.setText(fileTimeStr);
            }
            // Every branch ends here, so PDFs, images and other files alike are read fully into
            // memory as inputData.
            try {
                InputStream iStream = getContentResolver().openInputStream(path);
                inputData = getBytes(iStream);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_REQUEST_CODE) {
            // An interrupted request delivers an empty result array
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utils.T_Long(WriteSuggetionActivity.this, APPConstants.cameraPermit);
            } else {
                Utils.T_Long(WriteSuggetionActivity.this, APPConstants.cameraPermitDenied);
            }
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1 and returns them joined in
     * order; an empty stream yields an empty array, and the stream is left open for the caller.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }


    /**
     * The same type string fills both the first and the third arguments of writeToSchool, next to
     * the remark, session, student and school ids.
     */
    private void submitSuggestion(String writeType, String remark) {

        Dialog dialog = Utils.initProgressDialog(WriteSuggetionActivity.this);
        wtsViewModel.writeToSchool(writeType,remark,writeType,Session,Student_id,SCHOOLID).observe(WriteSuggetionActivity.this, responses -> {
            Log.e("Robin","Para::"+writeType+remark+Session+SCHOOLID);
            if (responses != null) {
                // On success the text is cleared, the history screen opens and this form finishes,
                // so Back does not return to it.
                if (responses.getStatus().equals(APPConstants.SuccessResponse)) {
                    dialog.dismiss();
                    et_remark_id.setText("");
                    startActivity(new Intent(WriteSuggetionActivity.this,WriteRequest.class));
                    finish();
                }
                else{
                    // On a failed status the form stays open with its text, so the student can
                    // send again.
                    dialog.dismiss();
                    Utils.T_Short(WriteSuggetionActivity.this, APPConstants.errorTryLater);
                }
            }
            else {
                // A null response also opens the history and finishes this form, then shows the
                // error toast.
                startActivity(new Intent(WriteSuggetionActivity.this,WriteRequest.class));
                finish();
                dialog.dismiss();
                Utils.T_Short(WriteSuggetionActivity.this, APPConstants.errorTryLater);
            }
        });

    }


}
