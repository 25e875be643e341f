/*
 * A dialog without a title bar that lists notifications in a vertical RecyclerView, with the given
 * Activity as its host. The constructor only stores the activity and the list; views are bound in
 * onCreate when the dialog is first created. The single button closes it.
 */
package com.dralalor.stxavier.Activities.DashboardModule;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralalor.stxavier.Activities.DashboardModule.model.Notification_Model;
import com.dralalor.stxavier.Adapter.Notification_Adapter;
import com.dralalor.stxavier.R;

import java.util.ArrayList;

public class CustomDialogClass extends Dialog implements
        android.view.View.OnClickListener {

    public Activity c;
    public Dialog d;
    public Button yes, no;
    RecyclerView Rv_notificaton;
    ArrayList<Notification_Model> notification_models;

    public CustomDialogClass(Activity a, ArrayList<Notification_Model> list) {
        super(a);
        // c serves as the context for the layout manager and the adapter created in onCreate.
        this.c = a;
        this.notification_models = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notificationpopup);
        yes = (Button) findViewById(R.id.yesbutton);
        Rv_notificaton = (RecyclerView) findViewById(R.id.Rv_notificaton);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(c.getApplicationContext());
        Rv_notificaton.setLayoutManager(mLayoutManager);
        // The adapter gets the list reference passed to the constructor, along with an empty
        // string as its third argument.
        Notification_Adapter notificationAdapter = new Notification_Adapter(c, notification_models,"");
        Rv_notificaton.setAdapter(notificationAdapter);
        yes.setOnClickListener(this);

    }

    /**
     * Only the yes button registers this listener, and the dialog is dismissed whichever branch
     * runs.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.yesbutton) {
            dismiss();
        }
        dismiss();
    }


}
