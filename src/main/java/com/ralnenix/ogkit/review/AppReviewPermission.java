package com.ralnenix.ogkit.review;

/**
 * Represents the user permission to show an app review.
 **/
public interface AppReviewPermission {}
