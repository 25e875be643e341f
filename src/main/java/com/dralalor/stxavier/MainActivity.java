/*
 * Splash screen that runs full-screen, waits three seconds, then routes by saved login state. A
 * logged-in student goes to HomeActivity, a logged-in parent to SiblingsActivity, and anyone else
 * to LoginActivity. The student check runs first, so it wins if both are set. The splash finishes
 * itself after starting the next screen, so Back does not return to it.
 */
package com.dralalor.stxavier;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dralalor.stxavier.Activities.DashboardModule.HomeActivity;
import com.dralalor.stxavier.Activities.LoginModule.LoginActivity;
import com.dralalor.stxavier.Activities.LoginModule.SiblingsActivity;
import com.dralalor.stxavier.UtilityTools.Utils;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);


        // A Handler built with no Looper binds to this thread's looper, here the main thread, so
        // the routing runs on the UI thread after 3000 ms.
        new Handler().postDelayed(() -> {
            //Check Status
            if (Utils.isStudentLoggedin(MainActivity.this)) {
                startActivity(new Intent(MainActivity.this, HomeActivity.class));
                finish();
            }
            // Parent Login
            else if (Utils.isParentLoggedin(MainActivity.this)) {
                startActivity(new Intent(MainActivity.this, SiblingsActivity.class));
                finish();
            } else {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
            finish();
        },3000);


    }//On create close

}//Public class close
