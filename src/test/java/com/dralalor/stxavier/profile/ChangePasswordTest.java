/*
 * Robolectric tests of changing the password from the home screen's drawer entry, checked both on
 * screen and in the server's login records. fromDrawer and submit drive the UI. The first test
 * shows that a successful change logs the student out and takes effect at the next login. The
 * second walks through the rejections in order. Both tests can alter the STU1004 login, so
 * restorePassword resets it after each one.
 */
package com.dralalor.stxavier.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.dralalor.stxavier.Activities.ChangePasswordModule.ChangePassswordActivity;
import com.dralalor.stxavier.Activities.DashboardModule.HomeActivity;
import com.dralalor.stxavier.Activities.LoginModule.LoginActivity;
import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.Records;

/** Change the password from the drawer; the next login needs the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /**
     * Runs after every test, even a failed one, so a changed password never carries over into
     * other tests that log in as STU1004 with pass456.
     */
    @After
    public void restorePassword() {
        Records.find(Phone.SERVER.db.list("core", "logins"), "LOGINID", "STU1004").addProperty("password", "pass456");
    }

    private static Activity fromDrawer() {
        Activity home = Phone.login("sxsd", "STU1004", "pass456");
        home.findViewById(R.id.ll_chnagepass).performClick();
        // The drawer click only starts an activity; follow is what yields the opened screen, which
        // must be ChangePassswordActivity.
        Activity change = Phone.follow(home);
        assertEquals(ChangePassswordActivity.class, change.getClass());
        return change;
    }

    private static void submit(Activity change, String current, String fresh, String confirm) {
        ((EditText) change.findViewById(R.id.currentpassword)).setText(current);
        ((EditText) change.findViewById(R.id.newpassword)).setText(fresh);
        ((EditText) change.findViewById(R.id.confirmpass)).setText(confirm);
        change.findViewById(R.id.submit_button).performClick();
    }

    @Test
    public void changedPasswordIsNeededAtNextLogin() {
        Activity change = fromDrawer();
        submit(change, "pass456", "newPass9", "newPass9");
        // The test waits for a dialog that holds the yes button, not just any dialog, before
        // clicking it.
        Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // Logging out must clear the saved StudentDetails entry; null here means the key is gone.
        assertNull(change.getSharedPreferences("Student_Login_Data", Context.MODE_PRIVATE).getString("StudentDetails", null));
        assertEquals(HomeActivity.class, Phone.login("sxsd", "STU1004", "newPass9").getClass());
    }

    @Test
    public void emptyFieldsMismatchAndWrongCurrentPasswordKeepTheScreen() {
        Activity change = fromDrawer();
        EditText current = change.findViewById(R.id.currentpassword), fresh = change.findViewById(R.id.newpassword),
                confirm = change.findViewById(R.id.confirmpass);
        // Each later submit fills one more field, so each assertion checks the error set on the
        // first empty field, in the order current, new, confirm.
        submit(change, "", "", "");
        assertEquals("current password is required", String.valueOf(current.getError()));
        submit(change, "pass456", "", "");
        assertEquals("new password is required", String.valueOf(fresh.getError()));
        submit(change, "pass456", "newPass9", "");
        assertEquals("Confirm password is required", String.valueOf(confirm.getError()));
        submit(change, "pass456", "newPass9", "newPass8");
        // When the new and confirm passwords differ, the screen reports it with a toast rather
        // than a field error.
        assertEquals("password not matched", ShadowToast.getTextOfLatestToast());
        submit(change, "wrong", "newPass9", "newPass9");
        // The wrong current password is reported only after a delay, so the test waits for the
        // toast rather than asserting at once.
        Phone.waitFor(() -> "Current password does not match".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog has no yes button, so no success dialog opened, and no activity was
        // started either.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton));
        assertNull(shadowOf(change).getNextStartedActivity());
        // The server still holds the old password after all five rejected attempts.
        assertEquals("pass456", Records.str(Records.find(Phone.SERVER.db.list("core", "logins"), "LOGINID", "STU1004"), "password"));
    }
}
