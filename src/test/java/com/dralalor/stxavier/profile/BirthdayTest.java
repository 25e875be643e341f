/*
 * Robolectric tests of the Birthdays screen and of the birthday endpoint behind it, run against
 * the school server reached through Phone.SERVER. The UI tests log in, open the tile through
 * birthdays and read the list. One of them edits a student's stored DOB and restores it in a
 * finally block. The server test calls the endpoint directly over HTTP through get, changing only
 * the session, class section and month.
 */
package com.dralalor.stxavier.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

import schoolserver.Records;

/** Classmates' birthdays in the phone's current month, from the Birthdays tile. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayTest {

    /**
     * Logs in, opens the Birthdays tile and fails at once unless the opened screen is
     * BirthdayActivity, so the later lookups by id never run against the wrong screen.
     */
    private static Activity birthdays(String school, String id, String password) {
        Activity screen = Phone.tile(Phone.login(school, id, password), "Birthdays");
        assertEquals("BirthdayActivity", screen.getClass().getSimpleName());
        return screen;
    }

    @Test
    public void classmatesBornThisMonth() {
        Activity screen = birthdays("sxsd", "STU1001", "pass123");
        RecyclerView list = screen.findViewById(R.id.rv_BirthdayList);
        // The counts and texts below are read only after this wait sees the adapter holding at
        // least one item.
        Phone.waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> texts = Phone.texts(list);
        String month = LocalDate.now().getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        assertEquals(texts.toString(), 2, list.getAdapter().getItemCount());
        // Two rows give four texts, so indices 1 and 3 are the birthday texts of the first and
        // second row. Both must end with the current month's full English name, and the first must
        // sort before the second.
        assertTrue(texts.toString(), texts.get(1).endsWith(month) && texts.get(3).endsWith(month)
                && texts.get(1).compareTo(texts.get(3)) < 0);
        assertTrue(Phone.texts(screen.findViewById(R.id.tv_curentmon)).get(0).startsWith("Dear, Aarav Sharma-"));
    }

    @Test
    public void classWithNoBirthdayThisMonthSeesNoneFound() {
        JsonObject meera = Records.find(Phone.SERVER.db.list("core", "students"), "STUDENTID", "3001");
        String born = Records.str(meera, "DOB");
        // Six months on always lands in another month, and day 1 exists in every month; in March,
        // for example, this stores 2010-09-01.
        meera.addProperty("DOB", LocalDate.now().plusMonths(6).withYear(2010).withDayOfMonth(1).toString());
        try {
            Activity screen = birthdays("sxhs", "STU3001", "pass789");
            Phone.waitFor(() -> screen.findViewById(R.id.ll_nofound).getVisibility() == View.VISIBLE);
            assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_BirthdayList)).getAdapter().getItemCount());
        } finally {
            // Puts the original DOB back even when an assertion fails, because the edited record
            // lives in the shared server data.
            meera.addProperty("DOB", born);
        }
    }

    /** The reply follows the month asked for, the class section and the session, sorted by day. */
    @Test
    public void serverAnswersForTheRequestedMonthAndClass() throws Exception {
        String may = get("Session=2024-2025&class_sec_id=71&month_dob=5");
        assertTrue(may, may.contains("\"Birthdays\":[{\"StudentName\":\"Riya Das\",\"Birthday\":\"02 May\"")
                && may.contains("{\"StudentName\":\"Aarav Sharma\",\"Birthday\":\"14 May\"") && !may.contains("Om Prakash"));
        // Section 52 for the same month does include Om Prakash, so his absence from section 71's
        // reply comes from the class filter, not from the month.
        assertTrue(get("Session=2024-2025&class_sec_id=52&month_dob=5").contains("Om Prakash"));
        // Asking for the 2023-2024 session instead yields a JSON body whose status field is the
        // string "404".
        assertEquals("404", JsonParser.parseString(get("Session=2023-2024&class_sec_id=71&month_dob=5"))
                .getAsJsonObject().get("status").getAsString());
    }

    private static String get(String query) throws Exception {
        // Every request goes to the sxsd school's base URL with the fixed view and client
        // parameters; only the query tail changes.
        URL url = new URL(Phone.SERVER.schoolUrl("sxsd") + "ParentAppBirthdayAPI.php?birthday=view&Client_Type=APP&" + query);
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
