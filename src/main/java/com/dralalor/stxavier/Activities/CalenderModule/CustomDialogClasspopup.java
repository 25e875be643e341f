/*
 * Popup dialog that shows one calendar entry, with the entry's name as a title line and its
 * details rendered from HTML. It is built with both strings and dismisses itself when its close
 * image is tapped.
 */
package com.dralalor.stxavier.Activities.CalenderModule;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.dralalor.stxavier.R;

/*****************************CustomDialogClasspopup********************************************/
public class CustomDialogClasspopup extends Dialog
        implements
        View.OnClickListener {
    public Button yes, no;
    public Dialog d;
    ImageView closed;
    TextView topic, calenderdetail;
    String txt, msg;
    public Context c;

    /**
     * The strings are only stored here and are placed into the views in onCreate.
     */
    public CustomDialogClasspopup(Context activity, String title, String message) {
        super(activity);
        this.c = activity;
        this.txt=title;
        this.msg=message;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.detailpopup);
        yes = (Button) findViewById(R.id.yesbutton);
        topic = (TextView) findViewById(R.id.texttopic);
        closed = (ImageView) findViewById(R.id.close);
        topic.setText(txt);
        calenderdetail= findViewById(R.id.calenderdetail);
        // The details are read as HTML in legacy mode, so tags in the server text are rendered
        // instead of shown as text.
        calenderdetail.setText(HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_LEGACY));
        closed.setOnClickListener(this);

    }

    /**
     * Only the close image is registered, and any click that reaches here dismisses the dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()== R.id.close)
        {
            dismiss();
        }
        dismiss();
    }
}
