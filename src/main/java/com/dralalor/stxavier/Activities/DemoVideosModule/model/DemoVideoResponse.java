/*
 * Gson target for both demo video replies from DemoRepo. A reply may carry a module list under
 * modules, a video list under videos, or both, along with status and a module id and name. Any
 * field missing from the JSON stays null, so a caller must check the list it needs before using
 * it.
 */
package com.dralalor.stxavier.Activities.DemoVideosModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DemoVideoResponse {
    @SerializedName("status")
    @Expose
    String status;

    /**
     * Non-null only when the reply includes a modules array.
     */
    @SerializedName("modules")
    @Expose
    ArrayList<DemoVideoModel> demoVideoModels;

    /**
     * Kept as text here, while DemoVideoModel keeps its module id as an int.
     */
    @SerializedName("Module_Id")
    @Expose
    String Module_Id;

    @SerializedName("Module_Name")
    @Expose
    String Module_Name;

    @SerializedName("videos")
    @Expose
    ArrayList<DemoSubVideoModel> demoSubVideoModel;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<DemoVideoModel> getDemoVideoModels() {
        return demoVideoModels;
    }

    public void setDemoVideoModels(ArrayList<DemoVideoModel> demoVideoModels) {
        this.demoVideoModels = demoVideoModels;
    }

    public String getModule_Id() {
        return Module_Id;
    }

    public void setModule_Id(String module_Id) {
        Module_Id = module_Id;
    }

    public String getModule_Name() {
        return Module_Name;
    }

    public void setModule_Name(String module_Name) {
        Module_Name = module_Name;
    }

    public ArrayList<DemoSubVideoModel> getDemoSubVideoModel() {
        return demoSubVideoModel;
    }

    public void setDemoSubVideoModel(ArrayList<DemoSubVideoModel> demoSubVideoModel) {
        this.demoSubVideoModel = demoSubVideoModel;
    }
}
