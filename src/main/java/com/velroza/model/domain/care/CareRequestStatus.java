package com.velroza.model.domain.care;

import f.i.c.b0.b;

/**
 * EN_ROUTE and ARRIVED carry strings unlike their names ("on_route", "on_scene"). Renaming a
 * constant leaves its annotated string as is.
 */
public enum CareRequestStatus {
    @b("requested") REQUESTED,
    @b("accepted") ACCEPTED,
    @b("on_route") EN_ROUTE,
    @b("on_scene") ARRIVED,
    @b("complete") COMPLETE,
    @b("archived") ARCHIVED,
    @b("scheduled") SCHEDULED
}
