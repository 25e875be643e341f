/*
 * Serves as the library menu. It reads the stored student login to fill the header, then hands a
 * numeric module id and this activity to ModuleId when the new-book or book-search tile is tapped.
 * What each id opens is decided inside ModuleId.
 */
package com.dralalor.stxavier.Activities.LibraryModule;

import android.content.SharedPreferences;
import android.os.Bundle;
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

    ImageView backicon;
    CircleImageView home_profile_image;
    TextView picname;
    LinearLayout ll_transactionhistory, ll_newBook, ll_booksearch, ll_BookRequest;
    /**
     * Set to 19 for the new-book tile and 20 for the book-search tile just before ModuleId is
     * built.
     */
    int myModuleId;
    TextView tv_studentname, sectionid;
    String SECTIONID, SESSION, Student_id;
    ModuleId moduleId;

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
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        String json = sharedPreferences.getString("StudentDetails", "");
        // This expects the login screen to have stored the student JSON under StudentDetails. Only
        // header fields are used here.
        LoginModel loginModel = gson.fromJson(json, LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        SECTIONID = loginModel.getDetails().getSectionid();
        SESSION = loginModel.getDetails().getSession();
        String IMAGENAME = loginModel.getDetails().getImage();
        String STUDENTNAME = loginModel.getDetails().getName();
        String SECTION = loginModel.getDetails().getClassname();

        String STUDENTSECTION = loginModel.getDetails().getSection();

        String STUDENT_ROLLNo = loginModel.getDetails().getRoll_No();

        // For example, class "5", section "A" and roll "12" give "Class-5 A/12".
        String section_id = "Class-" + SECTION + " " + STUDENTSECTION + "/" + STUDENT_ROLLNo;
        sectionid.setText(section_id);
        tv_studentname.setText(STUDENTNAME);
        Utils.profileCheck(this, loginModel.getDetails().getGender(), IMAGENAME, home_profile_image);
        ll_newBook.setOnClickListener(view -> {
            // The tile's id is assigned and then passed along with this activity as context.
            myModuleId=19;
            moduleId = new ModuleId(myModuleId, LibraryActivity.this);

        });
        ll_booksearch.setOnClickListener(view -> {
            myModuleId=20;
            moduleId = new ModuleId(myModuleId, LibraryActivity.this);

        });
        backicon.setOnClickListener(view -> LibraryActivity.this.finish());

    }


}
