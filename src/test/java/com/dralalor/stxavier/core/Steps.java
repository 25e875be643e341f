package com.dralalor.stxavier.core;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.MainActivity;
import com.dralalor.stxavier.Phone;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.Activities.VarifyUrlActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A user's steps on the start, login and dashboard screens, shared by this area's tests. */
final class Steps {

    private Steps() {
    }

    /** Waits until a shown dialog holds the text; returns it. */
    static Dialog dialogWith(String text) {
        Dialog[] found = new Dialog[1];
        Phone.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && Phone.texts(d.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text))) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The app from its launcher: the splash, then the screen it routes to. */
    static Activity launch() {
        MainActivity splash = Phone.open(MainActivity.class);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return Phone.follow(splash);
    }

    /** Confirms the school code on the code screen; returns the login screen. */
    static Activity school(Activity codeScreen, String code) {
        ((EditText) codeScreen.findViewById(R.id.Et_URl)).setText(code);
        return Phone.tap(codeScreen, R.id.varify);
    }

    static Activity school(String code) {
        return school(Phone.open(VarifyUrlActivity.class), code);
    }

    /** Logs in on the login screen; returns the screen it opens. */
    static Activity logIn(Activity login, String id, String password) {
        ((EditText) login.findViewById(R.id.et_user_id)).setText(id);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        return Phone.tap(login, R.id.loginbtn);
    }

    /** Taps the child's cell on the parent's child picker; returns that child's dashboard. */
    static Activity pickChild(Activity siblings, String name) {
        RecyclerView grid = siblings.findViewById(R.id.Rv_studentData);
        Phone.waitFor(() -> grid.getChildCount() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Phone.texts(grid.getChildAt(i)).contains(name)) {
                return Phone.tap(siblings, grid.getChildAt(i));
            }
        }
        throw new AssertionError("no child " + name);
    }
}
