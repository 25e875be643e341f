package com.dralalor.stxavier.Activities.FeeModule.model;

import java.io.Serializable;

/**
 * One atom gateway parameter (name and value). FinalPaymentPage receives the list as the
 * Serializable extra "Atomparams".
 */
public class AtomparamsModel implements Serializable {
    public String key;
    public String value;

    public AtomparamsModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
