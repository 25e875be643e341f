/*
 * Drives the login screens as a user would, through Phone and the Steps helpers, and checks which
 * screen opens next and what text it shows. Each test starts from the school-code screen or from
 * Phone.login, types credentials, taps, and follows the activity that was started. The records in
 * Phone.SERVER.db are read, or, in one test, changed and then restored in a finally block. The
 * biometric test installs PhoneKeyStore before the dashboard switch is used. It then keeps a
 * strict order: enable, log in with the password, log out, log in by fingerprint, disable.
 */
package com.dralalor.stxavier.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.widget.EditText;
import android.widget.Switch;

import com.dralalor.stxavier.Activities.DashboardModule.HomeActivity;
import com.dralalor.stxavier.Activities.LoginModule.LoginActivity;
import com.dralalor.stxavier.Activities.LoginModule.SiblingsActivity;
import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.FingerprintKeyStoreUtil;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import schoolserver.Records;

/** Student login and its failures, parent login through the child picker, biometric login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void studentLogsInToDashboard() {
        // For a student account the screen Phone.login returns is expected to be the dashboard.
        Activity home = Phone.login("sxsd", "STU1001", "pass123");
        assertEquals(HomeActivity.class, home.getClass());
        String shown = Phone.shown(home);
        // Passing shown as the message makes a failure print the whole screen text.
        assertTrue(shown, shown.contains("Aarav Sharma") && shown.contains("Class-VII A/12"));
    }

    @Test
    public void emptyFieldsAndWrongPasswordStayOnLogin() {
        Activity login = Steps.school("sxsd");
        EditText id = login.findViewById(R.id.et_user_id), password = login.findViewById(R.id.et_password);
        login.findViewById(R.id.loginbtn).performClick();
        // With both fields empty, only the user id error is checked; the password error is checked
        // at the next click, once the id is filled.
        assertEquals("User id required to fill", String.valueOf(id.getError()));
        id.setText("STU1001");
        login.findViewById(R.id.loginbtn).performClick();
        assertEquals("password required to fill", String.valueOf(password.getError()));
        password.setText("wrong");
        login.findViewById(R.id.loginbtn).performClick();
        Steps.dialogWith("Credientials Mismatch or No Record Found");
        // A wrong password brings the mismatch dialog and starts no activity, so the user stays on
        // the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** A student whose app must be verified gets in by picking their own phone number. */
    @Test
    public void verifiedStudentLogsInWithTheirOwnNumber() {
        // verifyapp is set to 1 for this test only; the finally block puts 0 back even when an
        // assertion fails.
        JsonObject ishaan = Records.find(Phone.SERVER.db.list("core", "students"), "STUDENTID", "1004");
        ishaan.addProperty("verifyapp", 1);
        try {
            Activity login = Steps.school("sxsd");
            ((EditText) login.findViewById(R.id.et_user_id)).setText("STU1004");
            ((EditText) login.findViewById(R.id.et_password)).setText("pass456");
            // Empties the queue of pending for-result starts, so the one found after the click is
            // the start the login itself makes.
            while (shadowOf(login).getNextStartedActivityForResult() != null) {
                // drops the start of this screen
            }
            login.findViewById(R.id.loginbtn).performClick();
            // The login reply comes asynchronously, so this waits for a for-result start; peek
            // leaves it queued for the get on the next line.
            Phone.waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
            Intent picker = shadowOf(login).getNextStartedActivityForResult().intent;
            // Answers the phone-number picker as if the user chose 9800000004, passed as a
            // Credential in the result extras.
            shadowOf(login).receiveResult(picker, Activity.RESULT_OK,
                    new Intent().putExtra(Credential.EXTRA_KEY, new Credential.Builder("9800000004").build()));
            Activity home = Phone.follow(login);
            assertEquals(HomeActivity.class, home.getClass());
            assertTrue(Phone.shown(home).contains("Ishaan Gupta"));
        } finally {
            ishaan.addProperty("verifyapp", 0);
        }
    }

    @Test
    public void parentPicksChildAndGetsChildsDashboardWithToken() {
        // A parent account opens the child picker instead of a dashboard.
        Activity siblings = Phone.login("sxsd", "PAR2001", "parent123");
        assertEquals(SiblingsActivity.class, siblings.getClass());
        assertTrue(Phone.shown(siblings).contains("Diya Verma"));
        Activity home = Steps.pickChild(siblings, "Kabir Verma");
        String shown = Phone.shown(home);
        assertTrue(shown, shown.contains("Kabir Verma") && shown.contains("Class-II A/3"));
        SharedPreferences data = home.getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE);
        // The token saved after picking a child must belong to that child: tokenOwner maps the
        // saved token back to student 1003, and the saved STUDENTID must agree with it.
        assertEquals("1003", Phone.SERVER.db.tokenOwner(data.getString("JWTToken", "")));
        assertEquals("1003", data.getString("STUDENTID", ""));
    }

    /** Enable on the dashboard, log in once with the password, then the next login is by fingerprint; disable. */
    @Test
    public void biometricLoginEnabledAndDisabledOnDashboard() {
        // Installs the in-memory AndroidKeyStore provider before the switch is touched, so the
        // keystore calls made on enabling have a provider to reach.
        PhoneKeyStore.install();
        Activity home = Phone.login("sxsd", "STU1001", "pass123");
        Switch biometric = home.findViewById(R.id.fingerprintCheck);
        biometric.performClick();
        Steps.dialogWith("Want to Enable Biometric Login").findViewById(R.id.yesbutton).performClick();
        // Confirming the enable dialog finishes the dashboard, so the test relaunches the app to
        // reach the login screen again.
        assertTrue(home.isFinishing());

        Activity login = Steps.launch();
        assertEquals(LoginActivity.class, login.getClass());
        home = Steps.logIn(login, "STU1001", "pass123");
        // After one password login the switch must still be checked on the new dashboard.
        assertTrue(((Switch) home.findViewById(R.id.fingerprintCheck)).isChecked());   // still enabled
        home.findViewById(R.id.log_out_id).performClick();
        Steps.dialogWith("log out").findViewById(R.id.yesbutton).performClick();
        // Logging out starts the login screen, which is where the fingerprint offer is expected.
        login = Phone.follow(home);

        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)))
                .setCanAuthenticate(true);
        // canAuthenticate was set to true just above so the prompt can run; accepting the offer
        // starts it, and the next line completes the current session successfully.
        Steps.dialogWith("fingerprint").findViewById(R.id.yesbutton).performClick();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // The lambda needs an effectively final variable, and login is reassigned elsewhere in the
        // method.
        Activity waiting = login;
        Phone.waitFor(() -> shadowOf(waiting).peekNextStartedActivity() != null);
        home = Phone.follow(login);
        assertTrue(Phone.shown(home).contains("Aarav Sharma"));

        biometric = home.findViewById(R.id.fingerprintCheck);
        assertTrue(biometric.isChecked());
        biometric.performClick();
        Steps.dialogWith("Want to Disable Biometric Login").findViewById(R.id.yesbutton).performClick();
        // Disabling removes the saved UserID, so a fresh launch no longer goes straight to the
        // dashboard.
        assertNull(FingerprintKeyStoreUtil.getSharedPref(home, "UserID"));
        assertFalse(Steps.launch() instanceof HomeActivity);
    }
}
