package com.dralalor.stxavier.ModelClass;

/**
 * One fee receipt row; redirection_link is the receipt URL to which FeeReceiptAdapter appends the
 * school id and master_account.
 */
public class FeeReceiptModel {
    public String receipt_no;
    public String payment_date;
    public String redirection_link;
    public String master_account;

    public String getReceipt_no() {
        return receipt_no;
    }

    public String getPayment_date() {
        return payment_date;
    }

    public String getRedirection_link() {
        return redirection_link;
    }

    public String getMaster_account() {
        return master_account;
    }
}
