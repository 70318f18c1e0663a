package com.velroza.model.domain;

import f.i.c.b0.b;

public enum ProviderPosition {
    @b("virtual doctor")
    VIRTUAL_DOCTOR,
    @b("advanced practice provider")
    ADVANCED_PRACTICE_PROVIDER,
    @b("emt")
    EMT;


    /**
     * ADVANCED_PRACTICE_PROVIDER and null both fall through to "Provider".
     */
    public static String getTitle(ProviderPosition position) {
        if (position == VIRTUAL_DOCTOR) {
            return "On-Call Doctor";
        } else if (position == EMT) {
            return "VelroZa Med Tech";
        }
        return "Provider";
    }
}
