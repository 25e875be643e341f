/*
 * Shows a fee receipt PDF downloaded from the address passed in the "feereceiptlink" extra.
 * onCreate starts the download through RemotePDFViewPager with this activity as listener;
 * onSuccess builds a PDFPagerAdapter for the file, attaches it and adds the pager to pdf_layout,
 * while onFailure dismisses the progress dialog and shows the error. The download icon hands the
 * same address to PDFTools, and the back icon restarts the receipt list as a fresh task.
 */
package com.dralalor.stxavier.Adapter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dralalor.stxavier.Activities.FeeModule.OnlinePaymentReceipt;
import com.dralalor.stxavier.R;
import com.dralalor.stxavier.UtilityTools.PDFTools;
import com.dralalor.stxavier.UtilityTools.Utils;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class WebViewActivity extends AppCompatActivity implements DownloadFile.Listener {
    WebView webView;
    ImageView backicon, pdfimage_download;
    Dialog dialog;
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter pdfPagerAdapter;
    LinearLayout pdf_layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        backicon = findViewById(R.id.backicon);
        pdfimage_download = findViewById(R.id.pdfimage_download);
        backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WebViewActivity.this, OnlinePaymentReceipt.class);
                // These flags clear the existing task, so OnlinePaymentReceipt starts as the only
                // activity rather than returning on top of this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        final String link = getIntent().getStringExtra("feereceiptlink");
        Log.e("", "redirectlink" + link);

        // Created before the download starts because both the success and failure callbacks
        // dismiss it.
        dialog = Utils.initProgressDialog(this);
        pdf_layout = findViewById(R.id.pdf_layout);
        // Starts downloading the PDF; results arrive through the DownloadFile.Listener callbacks
        remotePDFViewPager = new RemotePDFViewPager(this, link, this);

        pdfimage_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra may be absent, in which case the download icon does nothing.
                if (link != null) {
                    Log.e("ReportPdf", "ReportPdf" + link);
                    PDFTools.showPDFUrl(WebViewActivity.this, link);

                }
            }
        });

    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter is built from the file name extracted from the URL rather than from
        // destinationPath.
        pdfPagerAdapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(pdfPagerAdapter);
        updateLayout();

    }

    @Override
    public void onProgressUpdate(int progress, int total) {
    }

    @Override
    public void onFailure(Exception e) {
        dialog.dismiss();
        // Concatenating with an empty string turns the exception's toString into the toast text.
        Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only after a successful download, so it is closed only in that case.
        if (pdfPagerAdapter != null) {
            pdfPagerAdapter.close();
        }
    }

    private void updateLayout() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The pager joins the layout only here, after its adapter is set, and fills the layout in
        // both directions.
        pdf_layout.addView(remotePDFViewPager, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
    }

    private class Callback extends WebViewClient {

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return (false);
        }
    }

}
