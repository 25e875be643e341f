/*
 * Describes one payment gateway entry: two integer ids, the gateway and API names, a logo string,
 * a method name, an API file name and an API code value. Every field is public with a matching
 * getter and setter. None is annotated, so Gson-based parsing needs JSON keys that match these
 * field names exactly.
 */
package com.dralalor.stxavier.Activities.FeeModule.model;

public class GatewayModelList {

    public String Method_Name;

    public String getMethod_Name() {
        return Method_Name;
    }

    public void setMethod_Name(String method_Name) {
        Method_Name = method_Name;
    }

    public String getApi_File_Name() {
        return Api_File_Name;
    }

    public void setApi_File_Name(String api_File_Name) {
        Api_File_Name = api_File_Name;
    }

    /**
     * Declared below its accessors; this does not affect the getters or name-based JSON mapping.
     */
    public String Api_File_Name;
    /**
     * GW_ID and GAPI_ID are ints, so an absent key gives 0, the same as a 0 that was sent.
     */
    public int GW_ID;
    public String Gateway_Name;
    public int GAPI_ID;
    public String Logo;
    public String API_Name;
    public String API_Code_value;

    public int getGW_ID() {
        return GW_ID;
    }

    public void setGW_ID(int GW_ID) {
        this.GW_ID = GW_ID;
    }

    public String getGateway_Name() {
        return Gateway_Name;
    }

    public void setGateway_Name(String gateway_Name) {
        Gateway_Name = gateway_Name;
    }

    public int getGAPI_ID() {
        return GAPI_ID;
    }

    public void setGAPI_ID(int GAPI_ID) {
        this.GAPI_ID = GAPI_ID;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getAPI_Name() {
        return API_Name;
    }

    public void setAPI_Name(String API_Name) {
        this.API_Name = API_Name;
    }

    public String getAPI_Code_value() {
        return API_Code_value;
    }

    public void setAPI_Code_value(String API_Code_value) {
        this.API_Code_value = API_Code_value;
    }
}
