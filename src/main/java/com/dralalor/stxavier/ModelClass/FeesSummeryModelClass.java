/*
 * Mutable state of one due instalment row: its name, id, month and net amount. It also keeps the
 * positions and selection flags that the payment screen sets as the user ticks rows. Net_Amount is
 * an int, so amounts are whole numbers.
 */
package com.dralalor.stxavier.ModelClass;

/**
 * One due instalment row of the fee payment screen. checked is "cheaked" or "uncheaked".
 */
public class FeesSummeryModelClass {
    public String Installment_name;
    public String Installment_Id;
    public String Installment_Month;
    public int Net_Amount;
    /**
     * Both positions are stored as given; nothing here checks them against any list size.
     */
    public int cb_position;
    public int fee_item_position;
    /**
     * These are two separate flags: setSelected changes only this boolean, and Selected_cb changes
     * only the checked string.
     */
    public boolean selected;
    public String checked;

    public String getInstallment_name() {
        return Installment_name;
    }

    public void setInstallment_name(String installment_name) {
        Installment_name = installment_name;
    }

    public String getInstallment_Id() {
        return Installment_Id;
    }

    public void setInstallment_Id(String installment_Id) {
        Installment_Id = installment_Id;
    }

    /**
     * The month has a setter but no getter, so it is read through the public field.
     */
    public void setInstallment_Month(String installment_Month) {
        Installment_Month = installment_Month;
    }

    public int getNet_Amount() {
        return Net_Amount;
    }

    public void setNet_Amount(int net_Amount) {
        Net_Amount = net_Amount;
    }

    public int getCb_position() {
        return cb_position;
    }

    public void setCb_position(int cb_position) {
        this.cb_position = cb_position;
    }

    public void setFee_item_position(int fee_item_position) {
        this.fee_item_position = fee_item_position;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Called on the tapped row with its own instalment id; records that row's check box state.
     */
    public void Selected_cb(Integer installment_Id, String checked) {
        this.checked = checked;
    }
}
