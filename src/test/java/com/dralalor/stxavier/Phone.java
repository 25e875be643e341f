package com.dralalor.stxavier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dralalor.stxavier.Activities.VarifyUrlActivity;
import com.dralalor.stxavier.Retrofit.RetrofitRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/**
 * Plays the phone's part for the tests and the start command: runs the stand-in school server,
 * points the app's host settings at it, opens activities the way the app starts them and waits
 * on the main looper until the server's replies have come.
 */
public final class Phone {

    public static final SchoolServer SERVER = startServer();

    private Phone() {
    }

    private static SchoolServer startServer() {
        // As on a phone's VM: Retrofit then hands its callbacks to the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            SchoolServer server = SchoolServer.start(0);
            String school = server.schoolUrl("sxsd");
            System.setProperty("stxavier.directory", server.directoryUrl());
            for (String host : new String[]{"campusportal", "schoolportal", "teachers", "terms", "atom", "axis", "university"}) {
                System.setProperty("stxavier." + host, school);
            }
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Opens the activity that {@code from} started last, as the system would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        try {
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the view and opens the screen it starts once the replies it waits on have come;
     * what the screen started before the tap (a permission request, a camera) is passed over.
     */
    public static Activity tap(Activity screen, int viewId) {
        return tap(screen, screen.findViewById(viewId));
    }

    public static Activity tap(Activity screen, View view) {
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // drops the earlier intents
        }
        view.performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return follow(screen);
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Picks the school by its code and logs in through the real screens; returns the dashboard.
     * Starts as a new app process would, without what an earlier test left in static fields.
     */
    public static Activity login(String schoolCode, String userId, String password) {
        freshProcess();
        VarifyUrlActivity code = open(VarifyUrlActivity.class);
        ((EditText) code.findViewById(R.id.Et_URl)).setText(schoolCode);
        code.findViewById(R.id.varify).performClick();
        waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        Activity login = follow(code);
        ((EditText) login.findViewById(R.id.et_user_id)).setText(userId);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.loginbtn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
    }

    /**
     * Drops the cached school client (it keeps the host it was built with) and FileProvider's
     * cached roots (they keep the last test's data folder).
     */
    private static void freshProcess() {
        RetrofitRequest.setRetrofit(null);
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the dashboard tile with this label and opens the screen that ModuleId starts. */
    public static Activity tile(Activity home, String label) {
        GridView tiles = home.findViewById(R.id.gv_modules);
        for (int i = 0; i < tiles.getCount(); i++) {
            if (label.equals(tiles.getItemAtPosition(i))) {
                tiles.performItemClick(null, i, i);
                waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
                return follow(home);
            }
        }
        throw new AssertionError("no tile " + label);
    }

    /** Taps a date field of a filter dialog, sets the day in the picker it opens (month from 0) and returns the picker. */
    public static DatePicker pickDate(View field, int year, int month, int day) {
        Dialog before = ShadowDialog.getLatestDialog();
        field.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !picker.isShowing());
        return picker.getDatePicker();
    }

    /** The texts of the visible TextViews under the root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** The visible texts under the root, joined with "|". */
    public static String shown(View root) {
        return String.join("|", texts(root));
    }

    public static String shown(Activity screen) {
        return shown(screen.getWindow().getDecorView());
    }

    /** Waits until the screen shows the text, then returns all it shows. */
    public static String shows(Activity screen, String text) {
        waitFor(() -> shown(screen).contains(text));
        return shown(screen);
    }

    /** Writes what the screen shows, a PNG and its visible texts, to the folder. */
    public static void capture(Activity screen, File folder, String name) throws IOException {
        folder.mkdirs();
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(folder, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter txt = new PrintWriter(new File(folder, name + ".txt"), "UTF-8")) {
            texts(root).forEach(txt::println);
        }
    }
}
