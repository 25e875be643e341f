/*
 * Searches the school library by publisher, book name or author. onCreate loads the stored student
 * data and token, fills the header, and maps the spinner's label to the keyword the request uses.
 * Each search tap builds a fresh list and adapter, gets the view model, and calls getSearchBooks.
 * That method appends the server's matches to the list or shows the not-found panel.
 */
package com.dralalor.stxavier.Activities.LibraryModule;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.LibraryModule.model.SerachBooks;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.mvvm.MyViewModels;
import com.dralalor.stxavier.Adapter.BookSearchResultAdapter;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class BookSearchActivity extends AppCompatActivity {

    ImageView backicon;
    CircleImageView home_profile_image;
    EditText name_book;
    RecyclerView rv_searchby;
    Button search_button;
    Spinner sp_searchby;
    LinearLayout ll_nofound;
    ArrayList<SerachBooks> bookDetailsArrayList;
    BookSearchResultAdapter bookSearchResultAdapter;
    /**
     * Selected_Search_type holds the spinner label, and Search_type holds the keyword that is
     * sent. Only the three known labels set Search_type. Any other label keeps the previous
     * keyword, and the field stays null until one of the three is selected.
     */
    String Search_type,Selected_Search_type;
    String Student_id;
    TextView tv_studentname, sectionid;
    String JWTToken, SCHOOLID;

    MyViewModels noticeViewModel;

    /**
     * The list created here is replaced on every search tap.
     */
    public BookSearchActivity() {
        this.bookDetailsArrayList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_search);
        home_profile_image = findViewById(R.id.home_profile_image);
        backicon = findViewById(R.id.backicon);
        tv_studentname = findViewById(R.id.tv_studentname);
        sectionid = findViewById(R.id.sectionid);

        sp_searchby = findViewById(R.id.sp_searchby);
        search_button = findViewById(R.id.search_button);
        name_book = findViewById(R.id.name_book);

        name_book = findViewById(R.id.name_book);
        rv_searchby = findViewById(R.id.rv_searchby);
        ll_nofound = findViewById(R.id.ll_nofound);
        rv_searchby.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = getSharedPreferences("Student_Login_Data", MODE_PRIVATE);
        String json = sharedPreferences.getString("StudentDetails", "");
        // This expects the login screen to have stored the student JSON under StudentDetails. The
        // school id and token read here are sent with every search.
        LoginModel loginModel = gson.fromJson(json, LoginModel.class);
        Student_id = loginModel.getDetails().getStudentid();
        SCHOOLID = loginModel.getDetails().getSchoolid();
        JWTToken = sharedPreferences.getString("JWTToken", "");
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
        Utils.Mixpanel("Booksearch Activity", Student_id, BookSearchActivity.this);
        backicon.setOnClickListener(view -> BookSearchActivity.this.finish());

        sp_searchby.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int spinner_position_value, long id) {

                // This compares the displayed label text, so renaming a spinner entry would stop
                // it from mapping to a keyword.
                Selected_Search_type = sp_searchby.getItemAtPosition(spinner_position_value).toString();
                Log.e("", "Reasonelsse" + Selected_Search_type);

                if (Selected_Search_type.equals("Publisher")) {
                    Search_type = "publisher";
                } else if (Selected_Search_type.equals("Book Name")) {
                    Search_type = "book";
                } else if (Selected_Search_type.equals("Author Name")) {
                    Search_type = "author";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        search_button.setOnClickListener(view -> {
            // A new list and adapter per search keep results from piling up across searches,
            // because getSearchBooks only appends.
            bookDetailsArrayList = new ArrayList<>();
            String book_name = name_book.getText().toString();
            rv_searchby.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            rv_searchby.setHasFixedSize(true);
            bookSearchResultAdapter = new BookSearchResultAdapter(BookSearchActivity.this, bookDetailsArrayList);
            rv_searchby.setAdapter(bookSearchResultAdapter);
            // ViewModelProviders returns the same MyViewModels for this activity on repeated taps.
            noticeViewModel = ViewModelProviders.of(BookSearchActivity.this).get(MyViewModels.class);
            // The typed text is sent as entered, including when it is empty.
            getSearchBooks(Search_type,book_name);

        });

    }

    /**
     * s is the search keyword and s1 is the query text. A null resource raises a toast. A success
     * status appends the matches. Any other status detaches the adapter and shows the not-found
     * panel, and the next tap attaches a new adapter.
     */
    private void getSearchBooks(String s,String s1) {
        ll_nofound.setVisibility(View.GONE);
        noticeViewModel.getSearchedBookResponseLiveData(s,s1, SCHOOLID, JWTToken).observe(BookSearchActivity.this, bookSearchMainResponseResource -> {
            if (bookSearchMainResponseResource != null) {
                if (bookSearchMainResponseResource.getStatus().equals(APPConstants.SuccessResponse)) {
                    ArrayList<SerachBooks> bookSearchDetails = bookSearchMainResponseResource.getSearchBookDetails();
                    // This adds to the list that the current adapter wraps, so
                    // notifyDataSetChanged is enough to show the matches.
                    bookDetailsArrayList.addAll(bookSearchDetails);
                    bookSearchResultAdapter.notifyDataSetChanged();
                    ll_nofound.setVisibility(View.GONE);

                } else {
                    rv_searchby.setAdapter(null);
                    ll_nofound.setVisibility(View.VISIBLE);

                }
            } else {
                Utils.T_Short(BookSearchActivity.this, APPConstants.errorTryLater);
            }
        });
    }

}
