/*
 * Mutable body holder: the new status, plus a comment that may stay null.
 */
package com.velroza.service.wrappers;

import com.velroza.model.domain.care.CareRequestStatus;

/**
 * Request body of a care request status change, with an optional comment.
 */
public class UpdateStatus {
    public CareRequestStatus requestStatus;
    public String comment;
}
