package com.dralalor.stxavier.Activities.OnlineClassModule.model;

/**
 * Reply type of ApiRequest.getUpcomingClass, which nothing calls. Nothing reads its members.
 */
public class OnlineClassResponse {
}
