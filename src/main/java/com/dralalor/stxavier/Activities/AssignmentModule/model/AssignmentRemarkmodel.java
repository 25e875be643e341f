package com.dralalor.stxavier.Activities.AssignmentModule.model;

import java.util.ArrayList;

/**
 * Reply of ViewAssignmentRemarksApi.php. The success check reads "type", not "status".
 */
public class AssignmentRemarkmodel {
    public String type;
    public ArrayList<AssignmentFiletypeModel> filelist;

    public String getType() {
        return type;
    }

    public ArrayList<AssignmentFiletypeModel> getFilelist() {
        return filelist;
    }
}
