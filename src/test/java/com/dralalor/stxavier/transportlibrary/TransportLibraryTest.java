/*
 * Robolectric tests that log in as a student, open the Transport or Library tile and check what
 * its screens show against fixed server data. Each test logs in afresh and reaches a screen by
 * tapping tiles and buttons through the Phone helpers. Results arrive after the screen opens, so
 * each check first waits on the main looper for a field, a dialog or a text to appear. The
 * tall-screen qualifier keeps every list row laid out, so row texts can be read without scrolling.
 */
package com.dralalor.stxavier.transportlibrary;

import static com.dralalor.stxavier.Phone.shows;
import static com.dralalor.stxavier.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Pick-up/drop times, bus and driver, issued books, book search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")                                                   // a tall phone: every row on screen
public class TransportLibraryTest {

    /**
     * Returns the text of the TextView with that id; it stays empty until the screen's request
     * fills it.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void pickUpAndDropTimes() {
        Activity transport = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Transport");
        Activity times = tap(transport, R.id.ll_pick_drop);
        // Pick-up time is read once it is non-empty; four fields are then joined with "|" so a
        // failure shows all of them at once.
        Phone.waitFor(() -> !text(times, R.id.tv_pickat).isEmpty());
        assertEquals("07:10|14:20|JH01 AB 4521|JH01 CD 7788", text(times, R.id.tv_pickat) + "|" + text(times, R.id.pickvehicle)
                + "|" + text(times, R.id.pickedby) + "|" + text(times, R.id.dropvehicale));
    }

    @Test
    public void busAndDriver() {
        Activity transport = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Transport");
        // Waits for the drop vehicle's number, then checks the pick-up and drop blocks, each as
        // one run of labels and values in screen order.
        String shown = shows(tap(transport, R.id.ll_busdetail), "JH01 CD 7788");
        assertTrue(shown, shown.contains("Pick-up|Vehicle|JH01 AB 4521|Vehicle type|Bus|Driver number|9431000011"));
        assertTrue(shown, shown.contains("Drop|Vehicle|JH01 CD 7788|Vehicle type|Mini Bus|Driver number|9431000022"));
    }

    /** A student without transport sees no vehicle, not the screens' built-in sample values. */
    @Test
    public void noTransportShowsNothing() {
        // STU1004 is a second student; the expected empty fields show that this student has no
        // transport record.
        Activity transport = Phone.tile(Phone.login("sxsd", "STU1004", "pass456"), "Transport");
        Activity times = tap(transport, R.id.ll_pick_drop);
        // The loading dialog being shown and then dismissed marks the end of the request; only
        // after that are the fields known to stay empty.
        Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(times, R.id.tv_pickat) + text(times, R.id.pickedby));
        Activity bus = tap(transport, R.id.ll_busdetail);
        Phone.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Joining two fields and comparing with "" passes only when both are empty.
        assertEquals("", text(bus, R.id.pickvehicle) + text(bus, R.id.dropdriverno));
    }

    @Test
    public void issuedBooksAndDateFilter() {
        Activity library = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Library");
        Activity books = tap(library, R.id.ll_newBook);
        String shown = shows(books, "Concise Physics for Class VII");
        assertTrue(shown, shown.contains("Malgudi Days|R. K. Narayan|Issue Date: |05-08-2024|Return Date: |19-08-2024|Wings of Fire"));
        assertTrue(shown, shown.contains("Wings of Fire|A. P. J. Abdul Kalam|Issue Date: |04-11-2024|Return Date: |18-11-2024|Fine: |20|"));
        // split gives one more part than there are separators, so 2 parts means exactly one "Fine:
        // ", the one for Wings of Fire.
        assertEquals(1, shown.split("Fine: ").length - 1);                       // a fine of "0" is not shown
        Dialog filter = openFilter(books);                                       // applied as it opens: today only
        // With the dates as the dialog opened them, no book matches, so the no-result view turns
        // visible.
        filter.findViewById(R.id.yesbutton).performClick();
        Phone.waitFor(() -> books.findViewById(R.id.ll_nofound).getVisibility() == View.VISIBLE);
        filter = openFilter(books);
        // The range must hold Wings of Fire's dates in November 2024 and leave out Malgudi Days in
        // August, so month 10 is November, counted from 0.
        Phone.pickDate(filter.findViewById(R.id.fromdatetv), 2024, 10, 1);
        Phone.pickDate(filter.findViewById(R.id.todatetv), 2024, 10, 30);
        filter.findViewById(R.id.yesbutton).performClick();
        shown = shows(books, "Wings of Fire");
        assertTrue(shown, shown.contains("Concise Physics for Class VII"));
        assertFalse(shown, shown.contains("Malgudi Days"));
        assertEquals(View.GONE, books.findViewById(R.id.ll_nofound).getVisibility());
    }

    private static Dialog openFilter(Activity books) {
        books.findViewById(R.id.issuedbookfilter).performClick();
        // Taken as the filter dialog only if the click shows it at once, with no later dialog.
        return ShadowDialog.getLatestDialog();
    }


    @Test
    public void bookSearchByTheChosenField() {
        Activity library = Phone.tile(Phone.login("sxsd", "STU1001", "pass123"), "Library");
        Activity search = tap(library, R.id.ll_booksearch);
        Spinner by = search.findViewById(R.id.sp_searchby);
        EditText key = search.findViewById(R.id.name_book);
        by.setSelection(2);                                                      // Author Name
        // The condition is true at once; the call only lets queued main-thread work, such as the
        // spinner's pick, run before typing.
        Phone.waitFor(() -> true);
        // Lower-case "narayan" still finds "R. K. Narayan" and "PENGUIN" finds Penguin books, so
        // matching ignores case.
        key.setText("narayan");
        search.findViewById(R.id.search_button).performClick();
        String shown = shows(search, "Swami and Friends");
        assertTrue(shown, shown.contains("Malgudi Days|R. K. Narayan|Year: |1943|Publisher: |Indian Thought Publications"));
        assertFalse(shown, shown.contains("Kalam"));
        by.setSelection(0);                                                      // Publisher
        Phone.waitFor(() -> true);
        key.setText("PENGUIN");
        search.findViewById(R.id.search_button).performClick();
        shown = shows(search, "The Jungle Book");
        assertTrue(shown, shown.contains("Ignited Minds"));
        assertFalse(shown, shown.contains("Narayan"));
        key.setText("");                                                         // searched with no text
        search.findViewById(R.id.search_button).performClick();
        Phone.waitFor(() -> search.findViewById(R.id.ll_nofound).getVisibility() == View.VISIBLE);
        // A null adapter shows the earlier results were removed, not just hidden behind the
        // no-result view.
        assertEquals(null, ((RecyclerView) search.findViewById(R.id.rv_searchby)).getAdapter());
    }
}
