/*
 * Maps a care request status to the progress step it shows. SCHEDULED and ACCEPTED share step 2,
 * EN_ROUTE is 3, ARRIVED is 4, and every other status is 1.
 */
package com.velroza.model;

import com.velroza.model.domain.care.CareRequestStatus;

public final class ModelExtensionsKt {
    public static final int stepCount(CareRequestStatus $this$stepCount) {
        switch ($this$stepCount) {
            case SCHEDULED:

            case ACCEPTED:

                return 2;
            case EN_ROUTE:

                return 3;
            case ARRIVED:

                return 4;
            default:
                return 1;
        }
    }
}
