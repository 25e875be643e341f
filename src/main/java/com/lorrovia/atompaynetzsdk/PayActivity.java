/*
 * Runs a payment gateway flow inside a WebView. onCreate gathers the transaction parameters from
 * the launching Intent's extras or from a saved-state Bundle, builds a signed query string,
 * encrypts it and loads the gateway page with the ciphertext. A WebViewClient then hands upi:
 * links to other apps and reports load errors in a shared dialog. When a page whose URL holds the
 * return path finishes loading, it pulls an encrypted payload out of the page with JavaScript,
 * decrypts it, splits it into key/value pairs and returns them to the caller through setResult
 * before finishing. The back button asks for confirmation before finishing with no result.
 */
package com.lorrovia.atompaynetzsdk;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * All state lives in string fields that onCreate fills in and that the anonymous WebViewClient and
 * JavaScript callback read later, so those fields must be set before the first page loads.
 */
public class PayActivity extends AppCompatActivity {

    /**
     * The "" defaults are replaced by the extras values. Bundle.getString gives null for a missing
     * key, so a missing extra reaches the query string as the text null.
     */
    private String merchantId, txnscamt = "", password = "", txncurr = "", txnid = "", prodid = "",
            clientcode = "", custacc = "", channelid = "", amt = "", date = "";
    private String signature_request = "", signature_response = "", discriminator = "";
    /**
     * Boxed so it can be read back with getSerializable. It chooses the Const.ATOM_URL based hosts
     * over the fixed test hosts, both for the return URL and for the gateway URL.
     */
    private Boolean is_Live = false;
    /**
     * Sent as udf1 to udf4 and udf9. optionalUdf9 is replaced by "none" when it is null or empty.
     */
    private String customerName = "", customerEmailID = "", customerMobileNo = "", billingAddress = "", optionalUdf9 = "";
    /**
     * Each of these that is non-null selects a different variant of the query string. mprod is
     * only read from saved state.
     */
    private String bankid = "", mdd = "", mprod = "";
    /**
     * The request key and salt encrypt the outgoing query and the response pair decrypts the
     * payload read from the return page. ttype is sent as a parameter and also fed to the
     * signature.
     */
    private String enc_request = "", salt_request = "", salt_response = "", enc_response = "", ttype = "";
    /**
     * Shown at the start of onCreate and dismissed on the first finished page load, so later loads
     * find it already hidden.
     */
    private ProgressDialog progressBar;
    private static final String TAG = "Main";

    /**
     * JavaScript must be on both for the gateway pages and for the evaluateJavascript call that
     * reads the response payload.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay);
        WebView myWebView = (WebView) findViewById(R.id.webview_id);
        myWebView.getSettings().setJavaScriptEnabled(true);
        // One dialog instance is shared by the upi failure path and onReceivedError. Each use
        // resets its title, message and button before showing it.
        final AlertDialog alertDialog = new AlertDialog.Builder(PayActivity.this).create();
        myWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        progressBar = ProgressDialog.show(PayActivity.this, "Please Wait", "Loading...");


        // Saved state is used only when it carries merchantId; otherwise the Intent extras are
        // read. With no extras at all, merchantId becomes null and every other field keeps its
        // default.
        if (savedInstanceState == null || !savedInstanceState.containsKey("merchantId")) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                merchantId = null;
            } else {
                merchantId = extras.getString("merchantId");
                txnscamt = extras.getString("txnscamt");
                password = extras.getString("password");
                prodid = extras.getString("prodid");
                txncurr = extras.getString("txncurr");
                clientcode = extras.getString("clientcode");
                custacc = extras.getString("custacc");
                channelid = extras.getString("channelid");
                amt = extras.getString("amt");
                txnid = extras.getString("txnid");
                date = extras.getString("date");
                signature_request = extras.getString("signature_request");
                signature_response = extras.getString("signature_response");
                discriminator = extras.getString("discriminator");
                is_Live = extras.getBoolean("isLive");
                customerName = extras.getString("customerName");
                customerEmailID = extras.getString("customerEmailID");
                customerMobileNo = extras.getString("customerMobileNo");
                billingAddress = extras.getString("billingAddress");
                optionalUdf9 = extras.getString("optionalUdf9");
                bankid = extras.getString("bankid");
                mdd = extras.getString("mdd");
                enc_request = extras.getString("enc_request");
                salt_response = extras.getString("salt_response");
                salt_request = extras.getString("salt_request");
                enc_response = extras.getString("enc_response");
                ttype = extras.getString("ttype");

            }
        } else {
            // Values are read with getSerializable and cast, so they must have been stored as
            // String, and as Boolean for isLive, under these same keys. A missing key yields null.
            merchantId= (String) savedInstanceState.getSerializable("merchantId");
            txnscamt= (String) savedInstanceState.getSerializable("txnscamt");
            password= (String) savedInstanceState.getSerializable("password");
            prodid= (String) savedInstanceState.getSerializable("prodid");
            txncurr= (String) savedInstanceState.getSerializable("txncurr");
            clientcode= (String) savedInstanceState.getSerializable("clientcode");
            custacc= (String) savedInstanceState.getSerializable("custacc");
            channelid= (String) savedInstanceState.getSerializable("channelid");
            ttype= (String) savedInstanceState.getSerializable("ttype");
            amt= (String) savedInstanceState.getSerializable("amt");
            txnid= (String) savedInstanceState.getSerializable("txnid");
            date= (String) savedInstanceState.getSerializable("date");
            signature_request= (String) savedInstanceState.getSerializable("signature_request");
            signature_response= (String) savedInstanceState.getSerializable("signature_response");
            discriminator= (String) savedInstanceState.getSerializable("discriminator");
            is_Live= (Boolean) savedInstanceState.getSerializable("isLive");
            customerName= (String) savedInstanceState.getSerializable("customerName");
            customerEmailID= (String) savedInstanceState.getSerializable("customerEmailID");
            customerMobileNo= (String) savedInstanceState.getSerializable("customerMobileNo");
            billingAddress= (String) savedInstanceState.getSerializable("billingAddress");
            optionalUdf9= (String) savedInstanceState.getSerializable("optionalUdf9");
            bankid= (String) savedInstanceState.getSerializable("bankid");
            mdd= (String) savedInstanceState.getSerializable("mdd");
            mprod= (String) savedInstanceState.getSerializable("mprod");
            enc_request= (String) savedInstanceState.getSerializable("enc_request");
            salt_response= (String) savedInstanceState.getSerializable("salt_response");
            salt_request= (String) savedInstanceState.getSerializable("salt_request");
            enc_response= (String) savedInstanceState.getSerializable("enc_response");
        }


        System.out.println("Last modified on 25th June 2022");

        // The signature is computed from these values in this order and sent as the signature
        // parameter, so changing any of them after this line would leave the signature out of step
        // with the query.
        String alldata = SignatureGenerate.getEncodedValueWithSha2(signature_request, merchantId, password, ttype, prodid, txnid, amt, txncurr);
        System.out.println("String TELECOME " + alldata);

        // Both stay null if building or encrypting the query throws.
        String encParam = null, URL = null;
        AtomAES aes = new AtomAES();

        try {

            // Sent as udf9, so a blank value is replaced by the literal none.
            if (optionalUdf9 == null || optionalUdf9.isEmpty()) {
                optionalUdf9 = "none";
            }

            String retrunUrl;

            // The return URL is sent as ru. onPageFinished recognises the gateway's final page by
            // the path mobilesdk/param, which both the live and test forms share.
            if (is_Live == true) {
                retrunUrl = com.dralalor.stxavier.UtilityTools.Const.ATOM_URL + "mobilesdk/param";
            } else {
                retrunUrl = "https://pgtest.atomtech.in/mobilesdk/param";
            }



            // Values are joined raw with & and = and are not URL-encoded, so no value may itself
            // contain & or = without producing extra parameters.
            String jsonData = "login=" + merchantId + "&" + "pass=" + password + "&" + "ttype=" + ttype + "&" + "prodid=" + prodid + "&" +
                    "amt=" + amt + "&" + "txncurr=" + txncurr + "&" + "txnscamt=" + txnscamt + "&" + "clientcode=" +
                    clientcode + "&" + "txnid=" + txnid + "&" + "date=" + date + "&" + "custacc=" + custacc + "&" + "udf1=" + customerName +
                    "&" + "udf9=" + optionalUdf9 + "&" + "ru=" + retrunUrl + "&" + "udf3=" + customerMobileNo + "&" + "udf2=" + customerEmailID + "&" + "udf4=" + billingAddress +
                    "&" + "signature=" + alldata;

            // optional mdd parameter
            if (mdd != null) {
                // Each later non-null check rebuilds the whole string, so only the last matching
                // variant survives.
                jsonData = "login=" + merchantId + "&" + "pass=" + password + "&" + "ttype=" + ttype + "&" + "prodid=" + prodid + "&" +
                        "amt=" + amt + "&" + "txncurr=" + txncurr + "&" + "txnscamt=" + txnscamt + "&" + "clientcode=" +
                        clientcode + "&" + "txnid=" + txnid + "&" + "date=" + date + "&" + "custacc=" + custacc + "&" + "udf1=" + customerName +
                        "&" + "udf9=" + optionalUdf9 + "&" + "mdd=" + mdd + "&" + "ru=" + retrunUrl + "&" + "udf3=" + customerMobileNo + "&" + "udf2=" + customerEmailID + "&" + "udf4=" + billingAddress +
                        "&" + "signature=" + alldata;
            }

            // optional bank id, replaces the mdd variant
            if (bankid != null) {
                jsonData = "login=" + merchantId + "&" + "pass=" + password + "&" + "ttype=" + ttype + "&" + "prodid=" + prodid + "&" +
                        "amt=" + amt + "&" + "txncurr=" + txncurr + "&" + "txnscamt=" + txnscamt + "&" + "clientcode=" +
                        clientcode + "&" + "txnid=" + txnid + "&" + "date=" + date + "&" + "custacc=" + custacc + "&" + "udf1=" + customerName +
                        "&" + "bankid=" + bankid + "&" + "udf9=" + optionalUdf9 + "&" + "ru=" + retrunUrl + "&" + "udf3=" + customerMobileNo + "&" + "udf2=" + customerEmailID + "&" + "udf4=" + billingAddress +
                        "&" + "signature=" + alldata;
            }

            // Checked last, so a non-null mprod overrides both the mdd and bankid variants. mprod
            // is placed just before signature.
            if (mprod != null) {
                jsonData = "login=" + merchantId + "&" + "pass=" + password + "&" + "ttype=" + ttype + "&" + "prodid=" + prodid + "&" +
                        "amt=" + amt + "&" + "txncurr=" + txncurr + "&" + "txnscamt=" + txnscamt + "&" + "clientcode=" +
                        clientcode + "&" + "txnid=" + txnid + "&" + "date=" + date + "&" + "custacc=" + custacc + "&" + "udf1=" + customerName +
                        "&" + "udf9=" + optionalUdf9 + "&" + "ru=" + retrunUrl + "&" + "udf3=" + customerMobileNo + "&" + "udf2=" + customerEmailID + "&" + "udf4=" + billingAddress +
                        "&" + "mprod=" + mprod + "&" + "signature=" + alldata;
            }


            // The trimmed query is encrypted with the request key and salt. Any exception is
            // printed and leaves encParam null.
            encParam = aes.encrypt(jsonData.trim(), enc_request, salt_request);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without ciphertext no client is installed and no page loads, so the progress dialog
        // stays up.
        if (encParam != null) {

            if (is_Live == true) {
                URL = com.dralalor.stxavier.UtilityTools.Const.ATOM_URL + "paynetz/epi/fts";
            } else {
                URL = "https://paynetzuat.atomtech.in/paynetz/epi/fts";
            }

            // The ciphertext travels as encdata next to the plain merchant id.
            String url = URL + "?login=" + merchantId + "&encdata=" + encParam;
            System.out.println("URL Enc = " + url);

            WebChromeClient wvcc = new WebChromeClient();
            myWebView.setWebChromeClient(wvcc);
            myWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // upi: links go to whatever app handles the URI. startActivity throws when no
                    // app does, which lands in the catch and shows the shared dialog. Returning
                    // true in both cases stops the WebView from loading the link itself.
                    if (url.startsWith("upi:")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return true;

                        } catch (Exception e) {
                            alertDialog.setTitle("Error");
                            alertDialog.setMessage("Check if you have UPI apps installed or not !");
                            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            alertDialog.show();

                            return true;

                        }
                    } else {
                        Log.i(TAG, "Processing webview url click...");
                        // Every other link is loaded in this same WebView and true is returned, so
                        // navigation never leaves it.
                        view.loadUrl(url);

                        return true;
                    }

                }

                // Runs for every finished page, including the intermediate gateway pages, so the
                // URL check below decides when to read the response.
                public void onPageFinished(WebView view, String url) {
                    Log.i(TAG, "Finished loading URL: " + url);


                    // The guard makes the dismissal happen once, on the first finished load.
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }

                    // Matches the return URL sent as ru, in either live or test mode.
                    if (url.contains("mobilesdk/param")) {

                        System.out.println("Response Page");

                        // The script takes the first h5 element's HTML and splits it on '|',
                        // taking the second piece. It then splits that on '=' and returns the
                        // piece after the first '='. For example, the text "status|encData=ABC"
                        // yields ABC.
                        myWebView.evaluateJavascript(
                                "(function() { " +
                                        "let htmlH5 = document.getElementsByTagName('h5')[0].innerHTML; " +
                                        "let encDataSplit = htmlH5.split('|'); " +
                                        "let encData = encDataSplit[1]; " +
                                        "let encData_split = encData.split('='); " +
                                        "return encData_split[1] " +
                                        "})();",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {

                                        Log.d("HTML", s);
                                        System.out.println("saary " + s);

                                        AtomAES aes2 = new AtomAES();

                                        String strDecData = null;
                                        try {
                                            // evaluateJavascript hands back the value
                                            // JSON-encoded, so a string arrives wrapped in double
                                            // quotes. Replacing the quotes with spaces and
                                            // trimming leaves the bare ciphertext, so "ABC" in
                                            // quotes becomes ABC.
                                            strDecData = aes2.decrypt(s.replace('"', ' ').trim(), enc_response, salt_response);
                                            System.out.println("DECRYPTEd " + strDecData);

                                            // The decrypted text is parsed as &-separated
                                            // key=value pairs. Each pair is kept as its split
                                            // array, so finalData holds every field in order, and
                                            // a value containing '=' is cut into more than two
                                            // elements. The value of f_code is remembered for the
                                            // result code.
                                            String[] myList = strDecData.split("&");
                                            int counter;
                                            String f_code = "";
                                            int code = 0;
                                            ArrayList<String[]> finalData = new ArrayList<String[]>();
                                            for (counter = 0; counter < myList.length; counter++) {
                                                System.out.println(" myList[counter] " + myList[counter]);
                                                String[] m_data = myList[counter].split("=");
                                                if (m_data[0].equals("f_code")) {
                                                    System.out.println(" hey I found you here " + m_data[0] + " = " + m_data[1]);
                                                    f_code = m_data[1];
                                                }
                                                finalData.add(m_data);
                                            }

                                            // The result Intent carries only data; the caller
                                            // receives it through onActivityResult together with
                                            // the code set below.
                                            Intent i = new Intent();

                                            // ArrayList and String arrays are both Serializable,
                                            // so the list travels as a Serializable extra that the
                                            // caller reads back under "response".
                                            i.putExtra("response", finalData);
                                            System.out.println("fcode test " + f_code);

                                            // f_code "Ok" maps to 1 and "C" maps to 2. Anything
                                            // else, including a missing f_code, stays 0, the same
                                            // value as Activity.RESULT_CANCELED.
                                            if (f_code.equals("Ok")) {
                                                code = 1;
                                            } else if (f_code.equals("C")) {
                                                code = 2;
                                            }

                                            System.out.println("code test " + code);
                                            // setResult must come before finish so the caller
                                            // receives this code and data.
                                            setResult(code, i);
                                            finish();

                                        } catch (Exception e) {
                                            // A decrypt or parse failure is only printed. The
                                            // activity stays open on the return page and no result
                                            // is set.
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                }

                // Load errors appear both as a short toast and in the shared dialog. The dialog's
                // OK button only closes it.
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                    Log.e(TAG, "Error: " + description);
                    Toast.makeText(PayActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
                    alertDialog.setTitle("Error");
                    alertDialog.setMessage(description);
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                }
            });

            myWebView.loadUrl(url);
        }

    }


    @Override
    public void onBackPressed() {
        // Ok finishes without calling setResult, so the caller sees the default
        // Activity.RESULT_CANCELED and no data. The Cancel button passes a null listener, so it
        // only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Cancel Transaction")
                .setMessage("Do you want to cancel the transaction?")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }

                })
                .setNegativeButton("Cancel", null)
                .show();

    }


}
