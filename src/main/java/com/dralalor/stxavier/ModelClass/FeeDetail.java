package com.dralalor.stxavier.ModelClass;

/**
 * One fee head of an instalment: name, amount and concession (whole rupees).
 */
public class FeeDetail {
    public String feename;
    public int amount;
    public int concession;

    public String getFeename() {
        return feename;
    }

    public int getAmount() {
        return amount;
    }

    public int getConcession() {
        return concession;
    }
}
