/*
 * Robolectric tests that the My Teachers screen lists the class's teachers for one student and
 * shows the none-found view for a student whose class has none.
 */
package com.dralalor.stxavier.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The teachers of the student's class from the My Teachers tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MyTeachersTest {

    @Test
    public void teachersOfTheClass() {
        Activity screen = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "My Teachers");
        RecyclerView list = screen.findViewById(R.id.rv_myteachers);
        // getChildCount counts only rows that have been laid out, so all three rows must fit on
        // the 411x891 dp screen set by @Config.
        Phone.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        // Each teacher gives three texts in order: name, role and subject in brackets.
        assertEquals(List.of("Mrs. Anjali Verma", "Class Teacher", "( Mathematics )", "Mr. Thomas George", "Subject Teacher",
                "( English )", "Ms. Farah Siddiqui", "Subject Teacher", "( Science )"), Phone.texts(list));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_nofound).getVisibility());
    }

    @Test
    public void classWithoutTeachersSeesNoneFound() {
        Activity screen = Phone.tile(Phone.login("sxhs", "STU3001", "pass789"), "My Teachers");
        Phone.waitFor(() -> screen.findViewById(R.id.ll_nofound).getVisibility() == View.VISIBLE);
        // With no teachers the adapter is never set, so it stays null rather than empty.
        assertEquals(null, ((RecyclerView) screen.findViewById(R.id.rv_myteachers)).getAdapter());
    }
}
