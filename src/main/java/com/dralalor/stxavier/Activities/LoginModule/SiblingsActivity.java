/*
 * Shows the siblings stored from a parent login as a three-column grid and, when one is tapped,
 * logs that child in and opens the home screen. onCreate first turns the saved school code into a
 * base URL through getMainUrl. It then reads the parent's stored LoginModel and hands its
 * sub-module list to StudentAdapter. The adapter's row click calls back into getStudent, which
 * stores the child's details and token under Student_Login_Data along with the parent flag. Logout
 * clears the login data and returns to LoginActivity; the two network calls run asynchronously and
 * neither waits for the other.
 */
package com.dralalor.stxavier.Activities.LoginModule;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dralalor.stxavier.Activities.DashboardModule.HomeActivity;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginModel;
import com.dralalor.stxavier.Activities.LoginModule.model.LoginSubModule;
import com.dralalor.stxavier.Activities.LoginModule.mvvm.LoginViewModel;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.Retrofit.AllResponses;
import com.dralalor.stxavier.Retrofit.ApiRequest;
import com.dralalor.stxavier.Retrofit.RetrofitRequest;
import com.dralalor.stxavier.UtilityTools.APPConstants;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SiblingsActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    StudentAdapter studentAdapter;
    ArrayList<LoginSubModule> loginSubModuleArrayList = new ArrayList<>();
    LoginViewModel loginViewModel;
    /**
     * Read from Parent_Login_Data, passed to the adapter, and copied in getStudent into the
     * child's stored data so that data carries the same flag.
     */
    String isParent;
    ImageView logout;
    private ApiRequest apiRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_siblings);

        recyclerView = findViewById(R.id.Rv_studentData);
        logout = findViewById(R.id.backicon);

        SharedPreferences sharedPreferences = getSharedPreferences("Base_Url_code", MODE_PRIVATE);
        String LoginUrlcode = sharedPreferences.getString("Url_code", "");

        // With no saved code the URL lookup is skipped and only a toast is shown, but the sibling
        // list below is still loaded from preferences.
        if (LoginUrlcode.equals("")) {
            Toast.makeText(SiblingsActivity.this, "Please enter school code to login..", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("", "LoginSchoolcode"+LoginUrlcode);
            getMainUrl(LoginUrlcode);
        }

        sharedPreferences = getSharedPreferences("Parent_Login_Data", MODE_PRIVATE);
        // Expects StudentDetails JSON to have been written to Parent_Login_Data before this screen
        // opens; its sub-module list is the set of siblings shown, one grid cell each.
        LoginModel loginModel = new Gson().fromJson(sharedPreferences.getString("StudentDetails", ""), LoginModel.class);

        loginSubModuleArrayList = loginModel.getLoginSubModule();

        isParent = sharedPreferences.getString("IsParent", "");

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        studentAdapter = new StudentAdapter(this,loginSubModuleArrayList,isParent);
        recyclerView.setAdapter(studentAdapter);

        logout.setOnClickListener(view1 -> {
            Dialog dialog;
            Button yesButton, noButton;
            dialog = new Dialog(SiblingsActivity.this, R.style.dialogstyle);
            dialog.setContentView(R.layout.logoutpopup);
            yesButton = dialog.findViewById(R.id.yesbutton);
            noButton = dialog.findViewById(R.id.nobutton);
            dialog.show();
            // Student_Login_Data is cleared on top of whatever Utils.deleyeLoginToSharedPref
            // removes, and finish() drops this screen from the back stack so Back from
            // LoginActivity does not return here.
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.deleyeLoginToSharedPref(SiblingsActivity.this);
                    SharedPreferences.Editor editor = getSharedPreferences("Student_Login_Data", MODE_PRIVATE).edit();
                    editor.clear();
                    editor.apply();
                    startActivity(new Intent(SiblingsActivity.this, LoginActivity.class));
                    finish();
                    dialog.dismiss();
                }
            });
            noButton.setOnClickListener(view -> dialog.dismiss());
        });

    }


    /**
     * Called from StudentAdapter with the tapped sibling's STUDENTID. Only a non-null body whose
     * status equals APPConstants.SuccessResponse switches to the child. A null body, which
     * Retrofit gives for an error HTTP code, or any other status leaves the user on this screen
     * with a toast.
     */
    public void getStudent(String studentid){
        apiRequest = RetrofitRequest.getRetrofitInstance().create(ApiRequest.class);
        Call<LoginModel>storemodelCall=apiRequest.getStudentLogin(studentid, "1.2", "546", "APP");
        storemodelCall.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                Log.e("","myResponse"+response);
                LoginModel loginResponse = response.body();
                if (loginResponse != null) {
                    if (loginResponse.getStatus().equals(APPConstants.SuccessResponse)) {
                        SharedPreferences.Editor editor = getSharedPreferences("Student_Login_Data", MODE_PRIVATE).edit();
                        editor.putString("StudentDetails", new Gson().toJson(loginResponse));
                        Utils.putStudentKeys(editor, loginResponse.getDetails());
                        // The child's token, sent by the screens that follow
                        editor.putString("JWTToken", loginResponse.getAccess_token());
                        editor.putString("IsParent", isParent);
                        // commit writes synchronously, so the child's data is saved before
                        // HomeActivity starts and this activity finishes.
                        editor.commit();
                        startActivity(new Intent(SiblingsActivity.this, HomeActivity.class));
                        finish();

                    } else {
                        Toast.makeText(SiblingsActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SiblingsActivity.this, "Some thing Went Wrong!!", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                Toast.makeText(SiblingsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });


    }


    /**
     * Looks up the school's base URL for the saved code. On success it puts the URL into two
     * static fields that other code reads and saves the code and URL back to Base_Url_code. The
     * call is asynchronous, so a sibling tapped before the reply arrives proceeds with whatever
     * those fields held at that moment. A non-success status is ignored without a message.
     */
    private void getMainUrl(String urlCode) {
        apiRequest = RetrofitRequest.getRetroInstance().create(ApiRequest.class);
        Call<AllResponses> storemodelCall=apiRequest.getSchoolUrl(urlCode);
        storemodelCall.enqueue(new Callback<AllResponses>() {
            @Override
            public void onResponse(Call<AllResponses> call, Response<AllResponses> response) {
                AllResponses allResponses = response.body();
                if (allResponses != null) {
                    if (allResponses.getStatus().equals(APPConstants.SuccessResponse)) {

                        String url = allResponses.getURL();
                        Const.MAIN_HOST_URL = url;
                        RetrofitRequest.MAIN_HOST_URL = url;

                        SharedPreferences sharedPreferences = getSharedPreferences("Base_Url_code", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("Url_code", urlCode);
                        editor.putString("Url_school", url);
                        editor.apply();
                    }
                } else {
                    Toast.makeText(SiblingsActivity.this, "Some thing Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AllResponses> call, Throwable t) {

            }
        });

    }
}
