/*
 * Plain data holder for one dashboard module entry from the server response: its numeric id, name
 * and status string, which ModuleId matches against a requested id and compares with "Active" or
 * "Inactive".
 */
package com.dralalor.stxavier.Activities.UI;

public class DashBoardModuleList {

    public int Moduleid;
    public String module_name;
    public String active_status;

    public int getModuleid() {
        return Moduleid;
    }

    public void setModuleid(int moduleid) {
        Moduleid = moduleid;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getActive_status() {
        return active_status;
    }

    public void setActive_status(String active_status) {
        this.active_status = active_status;
    }
}
