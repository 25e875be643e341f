/*
 * Holds one demo video module as it appears under modules in a demo video response: a numeric id,
 * a name and a file name, each with a getter and setter.
 */
package com.dralalor.stxavier.Activities.DemoVideosModule.model;

public class DemoVideoModel {
    public int Module_Id;
    public String Module_Name, Filename;

    public int getModule_Id() {
        return Module_Id;
    }

    public void setModule_Id(int module_Id) {
        Module_Id = module_Id;
    }

    public String getModule_Name() {
        return Module_Name;
    }

    public void setModule_Name(String module_Name) {
        Module_Name = module_Name;
    }

    public String getFilename() {
        return Filename;
    }

    public void setFilename(String filename) {
        Filename = filename;
    }
}
