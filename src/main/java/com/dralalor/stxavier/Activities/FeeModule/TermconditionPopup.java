/*
 * Dialog that displays a list of terms and conditions in a vertical RecyclerView through
 * TermConditionsAdapter. Its layout supplies the close icon, the yes button and the list. Both the
 * close icon and the yes button only dismiss the dialog; neither stores the user's response.
 */
package com.dralalor.stxavier.Activities.FeeModule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.R;

import java.util.List;

public class TermconditionPopup extends Dialog implements android.view.View.OnClickListener {

    Context c;
    ImageView closed;
    List<String> Termconditions;
    RecyclerView Rv_termconditions;
    CheckBox termcondi_cb;
    Button yesbutton;
    String isOffline = "0";

    public TermconditionPopup(Activity c, List<String> Termconditions) {
        super(c);
        this.c = c;
        this.Termconditions = Termconditions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.termconditionpopup);


        closed = (ImageView) findViewById(R.id.close);
        yesbutton = findViewById(R.id.yesbutton);
        Rv_termconditions=(RecyclerView) findViewById(R.id.Rv_termconditions);
        // A RecyclerView lays out no rows without a layout manager, so this must be set before
        // items can appear.
        Rv_termconditions.setLayoutManager( new LinearLayoutManager(c));
        TermConditionsAdapter termConditionsAdapter = new TermConditionsAdapter(c, Termconditions);
        Rv_termconditions.setAdapter(termConditionsAdapter);

        closed.setOnClickListener(this);
        yesbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logs the isOffline value, which stays at its initial "0" in this class, then
                // closes the dialog.
                Log.e("", "is clicked" + isOffline);
                TermconditionPopup.this.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Registered only on the close icon, so every call here ends with the dialog dismissed.
        if (v.getId() == R.id.close) {
            dismiss();
        }
        dismiss();
    }

}
