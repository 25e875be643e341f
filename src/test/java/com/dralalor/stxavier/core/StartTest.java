/*
 * Tests how the app starts. The splash routes by the saved login; the school-code screen searches,
 * validates and confirms a code; the login screen can switch schools; and the app recovers after
 * its process is gone. The Retrofit host lives in static fields shared by all tests, so the @After
 * method sets it back to the sxsd URL and clears the stored Retrofit. processDies blanks the host
 * to act like a fresh process. Each test reaches its screens through Phone and Steps and reads
 * results from started intents, toasts and field errors.
 */
package com.dralalor.stxavier.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dralalor.stxavier.Activities.DashboardModule.HomeActivity;
import com.dralalor.stxavier.Activities.LoginModule.LoginActivity;
import com.dralalor.stxavier.Activities.LoginModule.SiblingsActivity;
import com.dralalor.stxavier.Activities.VarifyUrlActivity;
import com.dralalor.stxavier.MainActivity;
import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.Retrofit.RetrofitRequest;
import com.dralalor.stxavier.UtilityTools.Const;
import com.dralalor.stxavier.UtilityTools.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Splash, school search, school code, change school, and the school host on a cold start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The URL the test server gives for code sxsd, used both as the expected host and to restore
     * it.
     */
    private static final String SXSD = Phone.SERVER.schoolUrl("sxsd");

    /** The hosts are static, as in the app's process: leave them on sxsd for the tests that follow. */
    @After
    public void backToSxsd() {
        Const.MAIN_HOST_URL = RetrofitRequest.MAIN_HOST_URL = SXSD;
        // Clears the stored Retrofit together with the host, so no client built for another school
        // is left over.
        RetrofitRequest.setRetrofit(null);
    }

    private String routeAfterSplash() {
        MainActivity splash = Phone.open(MainActivity.class);
        // The splash's first text is checked before its delay runs out.
        assertEquals("St. Xavier", Phone.texts(splash.getWindow().getDecorView()).get(0));
        // Runs the main looper three seconds ahead, so the splash's posted start of the next
        // screen runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void splashRoutesBySavedLogin() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(LoginActivity.class.getName(), routeAfterSplash());
        Utils.addStudentLoginToSharedPref(app, true);
        assertEquals(HomeActivity.class.getName(), routeAfterSplash());
        // The student login is cleared before the parent one is saved, so each route is checked on
        // its own saved login.
        Utils.deleyeLoginToSharedPref(app);
        Utils.addParentLoginToSharedPref(app, true);
        assertEquals(SiblingsActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void typedPartListsMatchingCodesAndPickFillsField() {
        VarifyUrlActivity code = Phone.open(VarifyUrlActivity.class);
        EditText field = code.findViewById(R.id.Et_URl);
        ListView list = code.findViewById(R.id.lv1);
        field.setText("SX");
        // Typing SX makes the screen look codes up; the wait ends when the list holds exactly two
        // matches, sxsd first.
        Phone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("sxsd", list.getAdapter().getItem(0));
        // Picking position 1 copies sxhs into the field and detaches the list's adapter.
        list.performItemClick(null, 1, 1);
        assertEquals("sxhs", field.getText().toString());
        assertNull(list.getAdapter());
    }

    @Test
    public void schoolCodeOpensLoginWithSupportNumber() {
        VarifyUrlActivity code = Phone.open(VarifyUrlActivity.class);
        EditText field = code.findViewById(R.id.Et_URl);
        code.findViewById(R.id.varify).performClick();
        // An empty code is refused in the field itself.
        assertEquals("Please enter the School ID", String.valueOf(field.getError()));
        field.setText("nope");
        code.findViewById(R.id.varify).performClick();
        // An unknown code is refused with a toast, and the screen stays open for another try.
        Phone.waitFor(() -> "Invalid School Code".equals(ShadowToast.getTextOfLatestToast()));
        Activity login = Steps.school(code, "sxsd");
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(Phone.shown(login), Phone.shown(login).contains("9876543210"));
        // Confirming sxsd sets the static host to that school's URL.
        assertEquals(SXSD, RetrofitRequest.MAIN_HOST_URL);
    }

    @Test
    public void changeSchoolFromLoginScreen() {
        Activity login = Steps.school("sxsd");
        Activity code = Phone.tap(login, R.id.verifyCode);
        assertEquals(VarifyUrlActivity.class, code.getClass());
        // Changing school clears the saved code, so reading it gives the empty default.
        assertEquals("", code.getSharedPreferences("Base_Url_code", Context.MODE_PRIVATE).getString("Url_code", ""));
        Activity home = Steps.logIn(Steps.school(code, "sxhs"), "STU3001", "pass789");
        assertTrue(Phone.shown(home), Phone.shown(home).contains("Meera Nair"));
        // After sxhs is chosen the host moves to that school, and that school's student can log
        // in.
        assertEquals(Phone.SERVER.schoolUrl("sxhs"), RetrofitRequest.MAIN_HOST_URL);
    }

    /** After the process is gone the static hosts are empty: the saved code brings the host and support number back. */
    @Test
    public void coldStartRestoresSchoolHostFromSavedCode() {
        Activity home = Steps.logIn(Steps.school("sxsd"), "STU1001", "pass123");
        // Blanks the static hosts but leaves the saved preferences, as when the process is killed.
        processDies();
        Activity again = Steps.launch();
        assertEquals(HomeActivity.class, again.getClass());
        // The host comes back from the saved code asynchronously, hence the wait.
        Phone.waitFor(() -> SXSD.equals(RetrofitRequest.MAIN_HOST_URL));

        // commit writes at once; with the student login gone, the next cold start routes to login
        // instead of the dashboard.
        home.getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE).edit().clear().commit();
        processDies();
        Activity login = Steps.launch();
        assertEquals(LoginActivity.class, login.getClass());
        Phone.waitFor(() -> Phone.shown(login).contains("9876543210"));
        login.findViewById(R.id.tv_supprtno).performClick();
        // Tapping the support number starts an intent whose data is a tel: URI.
        assertEquals("tel:9876543210", shadowOf(login).getNextStartedActivity().getDataString());
        // A login on the restored host still reaches the dashboard.
        assertEquals(HomeActivity.class, Steps.logIn(login, "STU1004", "pass456").getClass());
    }

    private static void processDies() {
        // Sets the same statics as backToSxsd, but to empty, as in a new process.
        Const.MAIN_HOST_URL = RetrofitRequest.MAIN_HOST_URL = "";
        RetrofitRequest.setRetrofit(null);
    }
}
