/*
 * Wraps one image URL string. It parcels that single string and compares and hashes by it,
 * treating two null URLs as equal.
 */
package com.velroza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageUrl implements Parcelable {

    public static final Parcelable.Creator<ImageUrl> CREATOR = new Parcelable.Creator<ImageUrl>() {
        @Override
        public ImageUrl createFromParcel(Parcel source) {
            return new ImageUrl(source);
        }

        @Override
        public ImageUrl[] newArray(int size) {
            return new ImageUrl[size];
        }
    };
    public String url;

    public ImageUrl() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    /**
     * MarketImage calls this first and then reads its own field, so the URL must stay the first
     * value in the parcel.
     */
    public ImageUrl(Parcel in) {
        this.url = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageUrl)) {
            return false;
        }

        ImageUrl imageUrl = (ImageUrl) o;

        return this.url != null ? this.url.equals(imageUrl.url) : imageUrl.url == null;

    }

    @Override
    public int hashCode() {
        return this.url != null ? this.url.hashCode() : 0;
    }
}
