package com.velroza.model.domain;

import com.velroza.R;

import com.google.gson.annotations.SerializedName;

/**
 * Gender options, each mapped to a JSON name and to a string resource used for its display label.
 */
public enum Gender {
    @SerializedName("Male")
    MALE(R.string.profile_gender_male),
    @SerializedName("Female")
    FEMALE(R.string.profile_gender_female),
    @SerializedName("Other")
    OTHER(R.string.profile_gender_other);

    /**
     * Resource id of the display label, also read through getDisplayResId.
     */
    public int displayResId;

    Gender(int displayResId) {
        this.displayResId = displayResId;
    }

    public int getDisplayResId() {
        return displayResId;
    }
}
