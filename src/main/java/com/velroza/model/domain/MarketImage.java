/*
 * An ImageUrl with an extra scaled variant. Parceling writes the parent's URL first and the scaled
 * image after it, and the Parcel constructor reads them in that same order through super(in).
 */
package com.velroza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketImage extends ImageUrl {

    public static final Parcelable.Creator<MarketImage> CREATOR = new Parcelable
            .Creator<MarketImage>() {
        @Override
        public MarketImage createFromParcel(Parcel source) {
            return new MarketImage(source);
        }

        @Override
        public MarketImage[] newArray(int size) {
            return new MarketImage[size];
        }
    };
    public ImageUrl scaled;

    public MarketImage() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.scaled, flags);
    }

    public MarketImage(Parcel in) {
        super(in);
        this.scaled = in.readParcelable(ImageUrl.class.getClassLoader());
    }

    /**
     * Returns 0, as the parent does, since only strings and nested images are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
