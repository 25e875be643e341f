/*
 * Success screen shown after a payment. It reads a receipt URL from the launching intent's "Url"
 * extra, and its receipt button opens WebViewActivity with that URL under the "feereceiptlink"
 * key. Both the back icon and the system back key start FeesActivity with the existing task
 * cleared, so FeesActivity becomes the task's root.
 */
package com.dralalor.stxavier.Activities.FeeModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dralalor.stxavier.Adapter.WebViewActivity;
import com.dralalor.stxavier.R;

public class Transaction_Successfull_Activity extends AppCompatActivity {
    Button receiptbutton;
    TextView transaction_id;
    String  master_account;
    ImageView backicon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction__successfull_);
        transaction_id = findViewById(R.id.transaction_id);
        backicon = findViewById(R.id.backicon);
        receiptbutton = findViewById(R.id.receiptbutton);
        // Final so the click listener can capture it; it is null if the extra was not supplied and
        // is passed on unchanged.
        final String Url = getIntent().getStringExtra("Url");


        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Transaction_Successfull_Activity.this, FeesActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the current task before FeesActivity
                // starts; finish then ends this screen explicitly.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });


        receiptbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Transaction_Successfull_Activity.this, WebViewActivity.class);
                // The key must match what WebViewActivity reads for the receipt link.
                intent.putExtra("feereceiptlink", Url);
                startActivity(intent);
            }
        });


    }


    @Override
    public void onBackPressed() {

        // The default back handling finishes this activity first, then FeesActivity is started
        // with the same flags the back icon uses.
        super.onBackPressed();
        Intent intent = new Intent(Transaction_Successfull_Activity.this, FeesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


}
