/*
 * Lists care request states; each constant's SerializedName sets the lowercase JSON value Gson
 * uses, e.g. on_route for EN_ROUTE.
 */
package com.velroza.model.domain.care;

import com.google.gson.annotations.SerializedName;

public enum CareRequestStatus {
    @SerializedName("requested") REQUESTED,
    @SerializedName("accepted") ACCEPTED,
    @SerializedName("on_route") EN_ROUTE,
    @SerializedName("on_scene") ARRIVED,
    @SerializedName("complete") COMPLETE,
    @SerializedName("archived") ARCHIVED,
    @SerializedName("scheduled") SCHEDULED
}
