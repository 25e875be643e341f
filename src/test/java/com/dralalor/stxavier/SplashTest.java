package com.dralalor.stxavier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dralalor.stxavier.Activities.DashboardModule.HomeActivity;
import com.dralalor.stxavier.Activities.LoginModule.LoginActivity;
import com.dralalor.stxavier.Activities.LoginModule.SiblingsActivity;
import com.dralalor.stxavier.UtilityTools.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** S1: the splash shows the app's name, then routes by the saved login. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private String routeAfterSplash() {
        MainActivity splash = Phone.open(MainActivity.class);
        assertEquals("St. Xavier", Phone.texts(splash.getWindow().getDecorView()).get(0));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutLoginOpensLogin() {
        assertEquals(LoginActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void studentGoesToDashboardAndParentToChildPicker() {
        Utils.addStudentLoginToSharedPref(RuntimeEnvironment.getApplication(), true);
        assertEquals(HomeActivity.class.getName(), routeAfterSplash());
        Utils.deleyeLoginToSharedPref(RuntimeEnvironment.getApplication());
        Utils.addParentLoginToSharedPref(RuntimeEnvironment.getApplication(), true);
        assertEquals(SiblingsActivity.class.getName(), routeAfterSplash());
    }
}
