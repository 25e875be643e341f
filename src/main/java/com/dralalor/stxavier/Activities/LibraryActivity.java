/*
 * Shows the library menu for the logged-in student. onCreate binds the views and reads the saved
 * login JSON from shared preferences, parsing it with Gson into a LoginModel. It then fills the
 * header with the student's name, class line and profile picture. Tapping the new-book or
 * book-search row records a module number in myModuleId and constructs a ModuleId with this
 * activity, and the back icon closes the screen.
 */
package com.dralalor.stxavier.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.UI.ModuleId;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class LibraryActivity extends AppCompatActivity {

    CircleImageView home_profile_image;
    TextView tv_studentname, picname, sectionid;
    ImageView backicon;
    LinearLayout ll_newBook, ll_booksearch, ll_transactionhistory, ll_BookRequest;
    String SECTIONID, Student_id, SESSION;
    ModuleId moduleId;
    /**
     * Holds the module number of the last tapped row (19 or 20), or 0 before any tap.
     */
    public int myModuleId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);

        home_profile_image = findViewById(R.id.home_profile_image);
        tv_studentname = findViewById(R.id.tv_studentname);
        backicon = findViewById(R.id.backicon);
        ll_transactionhistory = findViewById(R.id.ll_transactionhistory);
        ll_newBook = findViewById(R.id.ll_newBook);
        ll_booksearch = findViewById(R.id.ll_booksearch);
        ll_BookRequest = findViewById(R.id.ll_BookRequest);
        sectionid = findViewById(R.id.sectionid);

        SharedPreferences StudentData = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        Gson gson = new Gson();
        // Expects a login to have saved the StudentDetails JSON under this key, because every
        // value below is read from the parsed model's details.
        String json = StudentData.getString("StudentDetails", "");
        LoginModel loginModel = gson.fromJson(json, LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        SECTIONID = loginModel.getDetails().getSectionid();
        SESSION = loginModel.getDetails().getSession();
        String Student_image = loginModel.getDetails().getImage();
        String Student_name = loginModel.getDetails().getName();
        String Student_class = loginModel.getDetails().getClassname();
        String Student_section = loginModel.getDetails().getSection();
        String Student_rollno = loginModel.getDetails().getRoll_No();
        // Builds the class line from class name, section and roll number, e.g. class 5, section A,
        // roll 12 gives "Class-5 A/12".
        sectionid.setText("Class-" + Student_class + " " + Student_section + "/" + Student_rollno);
        tv_studentname.setText(Student_name);
        // Showing the profile picture is left to Utils.profileCheck, which is given the gender,
        // the image value and the circular view to fill.
        Utils.profileCheck(LibraryActivity.this, loginModel.getDetails().getGender(), Student_image, home_profile_image);



        ll_newBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The number is stored in the field before the ModuleId is built, so myModuleId
                // keeps the last choice after the click.
                myModuleId = 19;
                moduleId = new ModuleId(myModuleId,LibraryActivity.this);

            }
        });

        ll_booksearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the new-book row, but with module number 20.
                myModuleId = 20;
                moduleId = new ModuleId(myModuleId,LibraryActivity.this);

            }
        });

        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this activity, so the previous screen on the back stack shows again.
                finish();
            }
        });
    }
}
