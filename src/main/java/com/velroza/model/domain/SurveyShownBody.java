/*
 * Holds one Date, promptedSurveyAt, and has an empty no-argument constructor.
 */
package com.velroza.model.domain;

import java.util.Date;

public class SurveyShownBody {

    public Date promptedSurveyAt;

    public SurveyShownBody(){
    }
}
