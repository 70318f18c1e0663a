package com.velroza.service;

import com.velroza.model.domain.SurveyShownBody;
import com.velroza.service.wrappers.SurveyResponse;

import h.c.d_2;

import n.j0.a;
import n.j0.e_2;
import n.j0.l_2;
import n.j0.q;
import n.j0.r;

public interface SurveyService {
    /**
     * Same endpoint as the overload below. That overload also sends gender and age with the care
     * request id.
     */
    @e_2("/api/surveys")
    d_2<SurveyResponse> getSurveyUrl(@r("care_request_id") long careRequestId);

    @e_2("/api/surveys")
    d_2<SurveyResponse> getSurveyUrl(@r("care_request_id") long id, @r("gender") String gender, @r("age") int currentAge);

    /**
     * Shares the path of the care request resource itself. The body carries only what
     * SurveyShownBody holds.
     */
    @l_2("/api/care_requests/{care_request_id}")
    d_2<Void> setSurveyShownForCareRequest(@q("care_request_id") long id, @a SurveyShownBody surveyShownBody);
}
