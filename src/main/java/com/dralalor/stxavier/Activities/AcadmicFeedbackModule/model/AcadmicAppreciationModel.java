package com.dralalor.stxavier.Activities.AcadmicFeedbackModule.model;

/**
 * One entry of the "feedback" list in AllResponses; Gson fills it from the key "Content".
 */
public class AcadmicAppreciationModel {
    public String Content;

    public String getContent() {
        return Content;
    }
}
