package com.dralalor.stxavier.Activities.OnlineTestmodule;

/**
 * A question still unanswered, as listed by ThanksActivity; same members as Questions_Model.
 */
public class SkippedQuestionModel extends Questions_Model {
}
