package com.velroza.model.domain;

import com.velroza.R;

import f.i.c.b0.b;

public enum Gender {
    @b("Male")
    MALE(R.string.profile_gender_male),
    @b("Female")
    FEMALE(R.string.profile_gender_female),
    @b("Other")
    OTHER(R.string.profile_gender_other);

    /**
     * The string resource shown to users for this gender.
     */
    public int displayResId;

    Gender(int displayResId) {
        this.displayResId = displayResId;
    }

    public int getDisplayResId() {
        return displayResId;
    }
}
