/*
 * Maps one option entry with an ID, a name and a value. Each SerializedName ties a Java field to
 * its JSON key, so a field name may differ in case from its key, as option_name does from
 * Option_Name.
 */
package com.dralalor.stxavier.Activities.FeeModule.model;

import com.google.gson.annotations.SerializedName;

public class FragmentFeeModel {
    @SerializedName("FT_ID")
    String ft_id;

    public String getFt_id() {
        return ft_id;
    }

    public void setFt_id(String ft_id) {
        this.ft_id = ft_id;
    }

    public String getOption_name() {
        return option_name;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }

    public String getOption_Value() {
        return Option_Value;
    }

    public void setOption_Value(String option_Value) {
        Option_Value = option_Value;
    }

    /**
     * Declared after its accessors; Gson binds this field through the annotation, and where it
     * sits in the class makes no difference.
     */
    @SerializedName("Option_Name")
    String option_name;
    @SerializedName("Option_Value")
    String Option_Value;


}
