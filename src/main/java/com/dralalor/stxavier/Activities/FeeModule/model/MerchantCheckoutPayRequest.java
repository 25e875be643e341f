/*
 * Gathers the fields of a merchant checkout pay request: merchant and transaction ids, amount,
 * callback URL, currency, customer name and mobile number, timestamp, invoking app, platform, and
 * transaction mode and sub-mode. Each of the twelve values is a public String with a getter and
 * setter, so amounts and times travel as text formatted by whoever fills the object. There are no
 * annotations, so Gson serialization would use these exact names, mixing capitalized keys such as
 * MerchantId with lower-case ones such as customerMobileNo.
 */
package com.dralalor.stxavier.Activities.FeeModule.model;

public class MerchantCheckoutPayRequest {

    public String MerchantId;
    public String MerchantTxnId;
    /**
     * Kept as text; nothing here checks that it is numeric, so an empty or malformed amount passes
     * through unchanged.
     */
    public String MerchantTxnAmount;
    public String CallbackUrl;

    public String Currency;
    public String customerMobileNo;
    public String CustomerName;
    /**
     * No format is enforced here; the caller decides how the timestamp is laid out.
     */
    public String Timestamp;
    public String invokedApp;

    public String getInvokedApp() {
        return invokedApp;
    }

    public void setInvokedApp(String invokedApp) {
        this.invokedApp = invokedApp;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Declared after its accessors and written in lower case, unlike most fields; name-based JSON
     * mapping uses the key platform as written.
     */
    public String platform;

    public String TxnMode;

    public String TxnSubMode;

    public String getMerchantId() {
        return MerchantId;
    }

    public String getMerchantTxnId() {
        return MerchantTxnId;
    }

    public String getMerchantTxnAmount() {
        return MerchantTxnAmount;
    }

    public String getCallbackUrl() {
        return CallbackUrl;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public String getCustomerMobileNo() {
        return customerMobileNo;
    }

    public void setCustomerMobileNo(String customerMobileNo) {
        this.customerMobileNo = customerMobileNo;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getTxnMode() {
        return TxnMode;
    }

    public void setTxnMode(String txnMode) {
        this.TxnMode = txnMode;
    }

    public String getTxnSubMode() {
        return TxnSubMode;
    }

    public void setTxnSubMode(String txnSubMode) {
        this.TxnSubMode = txnSubMode;
    }

    public void setMerchantId(String merchantId) {
        MerchantId = merchantId;
    }

    public void setMerchantTxnAmount(String merchantTxnAmount) {
        MerchantTxnAmount = merchantTxnAmount;
    }

    public void setMerchantTxnId(String merchantTxnId) {
        MerchantTxnId = merchantTxnId;
    }

    public void setCallbackUrl(String callbackUrl) {
        CallbackUrl = callbackUrl;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public void setTimestamp(String timestamp) {
        Timestamp = timestamp;
    }
}
