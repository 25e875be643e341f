/*
 * Holds one demo video entry, a sub-module name and its video link, read from the videos list of a
 * demo video response.
 */
package com.dralalor.stxavier.Activities.DemoVideosModule.model;

public class DemoSubVideoModel {
    public String Sub_Module_Name, Youtube_Link;

    public String getSub_Module_Name() {
        return Sub_Module_Name;
    }

    public void setSub_Module_Name(String sub_Module_Name) {
        Sub_Module_Name = sub_Module_Name;
    }

    public String getYoutube_Link() {
        return Youtube_Link;
    }

    public void setYoutube_Link(String youtube_Link) {
        Youtube_Link = youtube_Link;
    }
}
