/*
 * Holder for one topic of a lesson. Setters fill every field, but only the topic name and status
 * have getters.
 */
package com.dralalor.stxavier.Activities.LessonPlanModule.Models;

/**
 * One topic of a lesson. status stays null when the topic has no status details.
 */
public class LessonPlanTopicList {
    public String lesson_name;
    public String topic_id;
    public String topic_name;
    /**
     * Stored as text, so sorting on it as a string would put 10 before 2.
     */
    public String sequence_number;
    public String status;

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public void setSequence_number(String sequence_number) {
        this.sequence_number = sequence_number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
