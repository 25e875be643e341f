/*
 * Plain holder for one lesson. Setters fill the id, name, topic count and date range, and the
 * topics go in as a list that getLessonPlanTopicLists returns as the same reference.
 */
package com.dralalor.stxavier.Activities.LessonPlanModule.Models;

import java.util.ArrayList;

/**
 * One lesson of the lesson plan with its topics, filled by LessonPlanStatusActivity.
 */
public class LessonPlanDetailMain {
    public String lesson_id;
    public String lesson_name;
    /**
     * Kept as text and set separately, so nothing keeps it equal to the size of
     * lessonPlanTopicLists.
     */
    public String topic_count;
    public String from_date;
    public String to_date;
    /**
     * Null until setLessonPlanTopicLists is called.
     */
    public ArrayList<LessonPlanTopicList> lessonPlanTopicLists;

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public void setTopic_count(String topic_count) {
        this.topic_count = topic_count;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public ArrayList<LessonPlanTopicList> getLessonPlanTopicLists() {
        return lessonPlanTopicLists;
    }

    public void setLessonPlanTopicLists(ArrayList<LessonPlanTopicList> lessonPlanTopicLists) {
        this.lessonPlanTopicLists = lessonPlanTopicLists;
    }
}
