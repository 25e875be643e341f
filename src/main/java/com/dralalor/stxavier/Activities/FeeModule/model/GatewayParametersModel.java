/*
 * Carries one gateway parameter: its name, value, type and code as strings, plus an integer id and
 * a sequence number. All six fields are public and have plain getters and setters.
 */
package com.dralalor.stxavier.Activities.FeeModule.model;

public class GatewayParametersModel {
    /**
     * Several fields share one declaration; each is still its own JSON key, matched by its exact
     * name.
     */
    public String Parameter_Name, Parameter_Value, Parameter_Type, Parameter_Code;
    /**
     * Sequence_No is stored as received; nothing in this class orders parameters by it, so any
     * sorting falls to the caller.
     */
    public int GAPIP_ID, Sequence_No;

    public String getParameter_Name() {
        return Parameter_Name;
    }

    public void setParameter_Name(String parameter_Name) {
        Parameter_Name = parameter_Name;
    }

    public String getParameter_Value() {
        return Parameter_Value;
    }

    public void setParameter_Value(String parameter_Value) {
        Parameter_Value = parameter_Value;
    }

    public String getParameter_Type() {
        return Parameter_Type;
    }

    public void setParameter_Type(String parameter_Type) {
        Parameter_Type = parameter_Type;
    }

    public String getParameter_Code() {
        return Parameter_Code;
    }

    public void setParameter_Code(String parameter_Code) {
        Parameter_Code = parameter_Code;
    }

    public int getGAPIP_ID() {
        return GAPIP_ID;
    }

    public void setGAPIP_ID(int GAPIP_ID) {
        this.GAPIP_ID = GAPIP_ID;
    }

    public int getSequence_No() {
        return Sequence_No;
    }

    public void setSequence_No(int sequence_No) {
        Sequence_No = sequence_No;
    }
}
