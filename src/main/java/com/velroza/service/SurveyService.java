/*
 * Declares Retrofit calls that fetch a survey link and mark a care request's survey as shown.
 */
package com.velroza.service;

import com.velroza.model.domain.SurveyShownBody;
import com.velroza.service.wrappers.SurveyResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SurveyService {
    @GET("/api/surveys")
    Observable<SurveyResponse> getSurveyUrl(@Query("care_request_id") long careRequestId);

    /**
     * Adds gender and age as query parameters next to the care request id; Retrofit leaves out a
     * null gender.
     */
    @GET("/api/surveys")
    Observable<SurveyResponse> getSurveyUrl(@Query("care_request_id") long id, @Query("gender") String gender, @Query("age") int currentAge);

    /**
     * Sends a PATCH to the care request itself, carrying the survey flag in the body.
     */
    @PATCH("/api/care_requests/{care_request_id}")
    Observable<Void> setSurveyShownForCareRequest(@Path("care_request_id") long id, @Body SurveyShownBody surveyShownBody);
}
