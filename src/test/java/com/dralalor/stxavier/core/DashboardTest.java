/*
 * Checks the dashboard reached after login: module tiles, drawer rows, switching students, log-out
 * for students and parents, the rate-app and biometric controls, back-to-exit, the
 * new-notifications popup, and the settings and help-line screens. Each test logs in through
 * Phone.login and drives the home activity directly; a parent login first picks a child through
 * Steps.pickChild. Screens started from home are read with Phone.follow, Phone.tap or Phone.tile.
 * Dialogs are found by their text through Steps.dialogWith and answered with their yes or no
 * buttons.
 */
package com.dralalor.stxavier.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.Switch;

import com.dralalor.stxavier.Activities.DashboardModule.HomeActivity;
import com.dralalor.stxavier.Activities.LoginModule.LoginActivity;
import com.dralalor.stxavier.Activities.LoginModule.SiblingsActivity;
import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.Utils;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tiles and drawer, switch student, log out, rate app, exit, notifications, settings and help line. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Returns the simple class name only, so assertions name a screen by a string.
     */
    private static String name(Activity screen) {
        return screen.getClass().getSimpleName();
    }

    /** Opens a drawer menu entry; returns the screen it starts. */
    private static Activity menu(Activity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The wait ends once a start request is queued, and follow returns the screen it starts.
        Phone.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return Phone.follow(home);
    }

    @Test
    public void tilesGoThroughModuleIdAndDrawerRowsOpenTheirScreens() {
        Activity home = Phone.login("sxsd", "STU1001", "pass123");
        GridView tiles = home.findViewById(R.id.gv_modules);
        // Of the 25 tiles, position 12 is Pick and Drop Timing, the inactive module, as checked
        // after the click.
        assertEquals(25, tiles.getCount());
        assertEquals("AttendanceActivity", name(Phone.tile(home, "Attendance")));
        // Module 23 is Inactive in the school's module list: a popup, no screen
        tiles.performItemClick(null, 12, 12);
        assertEquals("Pick and Drop Timing", tiles.getItemAtPosition(12));
        Steps.dialogWith("Content in Inactive").findViewById(R.id.yesbutton).performClick();
        // Confirming the inactive-module popup must start no screen.
        assertNull(shadowOf(home).getNextStartedActivity());

        assertEquals("ChangePassswordActivity", name(Phone.tap(home, R.id.ll_chnagepass)));
        assertEquals("HelpLineActivity", name(Phone.tap(home, R.id.ll_contactus)));
        assertEquals("EContentMain", name(Phone.tap(home, R.id.ll_video)));
        // For a student login the switch-student row is INVISIBLE. The parent test below taps it.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ll_switchStudent).getVisibility());
    }

    @Test
    public void parentSwitchesToAnotherChild() {
        Activity home = Steps.pickChild(Phone.login("sxsd", "PAR2001", "parent123"), "Diya Verma");
        assertTrue(Phone.shown(home).contains("Diya Verma"));
        Activity siblings = Phone.tap(home, R.id.ll_switchStudent);
        assertEquals(SiblingsActivity.class, siblings.getClass());
        // Switching finishes the current dashboard, and the picker then opens the other child's
        // home.
        assertTrue(home.isFinishing());
        assertTrue(Phone.shown(Steps.pickChild(siblings, "Kabir Verma")).contains("Class-II A/3"));
    }

    @Test
    public void studentLogsOutToLoginAndParentBackToChildPicker() {
        Activity home = Phone.login("sxsd", "STU1001", "pass123");
        home.findViewById(R.id.log_out_id).performClick();
        Steps.dialogWith("log out").findViewById(R.id.yesbutton).performClick();
        // A student's log-out returns to login and clears the student login flag.
        assertEquals(LoginActivity.class, Phone.follow(home).getClass());
        assertFalse(Utils.isStudentLoggedin(home));

        home = Steps.pickChild(Phone.login("sxsd", "PAR2001", "parent123"), "Diya Verma");
        home.findViewById(R.id.log_out_id).performClick();
        Steps.dialogWith("log out").findViewById(R.id.yesbutton).performClick();
        // A parent's log-out leads to the child picker instead. Only the picker's back icon,
        // confirmed a second time, reaches login and clears the parent flag.
        Activity siblings = Phone.follow(home);
        assertEquals(SiblingsActivity.class, siblings.getClass());
        siblings.findViewById(R.id.backicon).performClick();
        Steps.dialogWith("log out").findViewById(R.id.yesbutton).performClick();
        assertEquals(LoginActivity.class, Phone.follow(siblings).getClass());
        assertFalse(Utils.isParentLoggedin(home));
    }

    /** No Play Store here: the review request and the update check fail quietly, the dashboard stays. */
    @Test
    public void rateAppWithoutPlayStoreKeepsDashboard() {
        // The in-app review action is made unbindable, so the review request fails, and the test
        // waits for the Error toast.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        Activity home = Phone.login("sxsd", "STU1001", "pass123");
        home.findViewById(R.id.ll_ratingbb).performClick();
        Phone.waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.isFinishing());
        assertEquals("AttendanceActivity", name(Phone.tile(home, "Attendance")));
    }

    /** Leaving the biometric question unanswered leaves the switch as the setting is. */
    @Test
    public void cancelledBiometricQuestionKeepsTheSwitch() {
        Activity home = Phone.login("sxsd", "STU1001", "pass123");
        Switch biometric = home.findViewById(R.id.fingerprintCheck);
        biometric.performClick();
        // The dialog is cancelled, not answered, and the switch must stay unchecked.
        Steps.dialogWith("Want to Enable Biometric Login").cancel();
        // Idling lets the cancel handling run before the switch is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(biometric.isChecked());
        assertFalse(home.isFinishing());
    }

    @Test
    public void backAsksBeforeExit() {
        HomeActivity home = (HomeActivity) Phone.login("sxsd", "STU1001", "pass123");
        home.onBackPressed();
        Dialog exit = Steps.dialogWith("Do you want to exit the app?");
        // The no button closes the dialog and must leave the dashboard running.
        exit.findViewById(R.id.nobutton).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
    }

    /** The popup shows the student's notifications newer than the last seen; the list keeps them. */
    @Test
    public void newNotificationsPopupAndList() {
        Activity home = Phone.login("sxsd", "STU1001", "pass123");
        Dialog popup = Steps.dialogWith("please collect your library card");
        String shown = Phone.shown(popup.getWindow().getDecorView());
        // The popup contains a newer notice but not an older one, which shows it filters by the
        // last notification seen.
        assertTrue(shown, shown.contains("summer break") && !shown.contains("Parent-teacher meeting"));
        popup.findViewById(R.id.yesbutton).performClick();
        Activity list = menu(home, R.id.nav_notifications);
        assertEquals("NewsEventActivity", name(list));
        assertTrue(Phone.shown(list), Phone.shown(list).contains("Annual sports day is on 15 December."));

        // Opened again, nothing is newer than the last one seen: no popup
        int popups = ShadowDialog.getShownDialogs().size();
        Phone.open(HomeActivity.class);
        // The wait takes over a second of real time, giving the reopened home time to fetch
        // notices and to show a popup if any were newer.
        long replied = System.currentTimeMillis() + 1000;
        Phone.waitFor(() -> System.currentTimeMillis() > replied);
        assertEquals(popups, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void settingsHubAndHelpLineShowStudentAndSupportNumber() {
        Activity home = Phone.login("sxsd", "STU1001", "pass123");
        Activity settings = menu(home, R.id.nav_settings);
        assertEquals("SettingActivity", name(settings));
        // Settings shows the logged-in student's name together with the class, section and roll
        // number.
        assertTrue(Phone.shown(settings), Phone.shown(settings).contains("Aarav Sharma") && Phone.shown(settings).contains("Class-VII A/12"));
        Activity help = Phone.tap(settings, R.id.ll_helpline);
        assertTrue(Phone.shown(help), Phone.shown(help).contains("9876543210"));
        assertEquals("ChangePassswordActivity", name(Phone.tap(settings, R.id.ll_changepass)));
    }
}
