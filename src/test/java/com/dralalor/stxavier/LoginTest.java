package com.dralalor.stxavier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dralalor.stxavier.Activities.DashboardModule.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S3, S4: a school code, then a student's login, opens the dashboard with the student's name and class. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void studentLogsInToDashboard() {
        Activity home = Phone.login("sxsd", "STU1001", "pass123");
        assertEquals(HomeActivity.class, home.getClass());
        Phone.waitFor(() -> true);
        String shown = String.join("|", Phone.texts(home.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("Aarav Sharma"));
        Activity teachers = Phone.tile(home, "My Teachers");
        assertEquals("AllTeachersDetail", teachers.getClass().getSimpleName());
    }
}
