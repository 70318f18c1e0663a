/*
 * Profile image model holding a URL and three sized ImageUrl variants, parceled in a fixed order.
 * Equality and hashing look only at the thumb variant, so two avatars with equal thumb URLs are
 * equal even when their other fields differ.
 */
package com.velroza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class Avatar implements Parcelable {

    public static final Parcelable.Creator<Avatar> CREATOR = new Parcelable.Creator<Avatar>() {
        @Override
        public Avatar createFromParcel(Parcel source) {
            return new Avatar(source);
        }

        @Override
        public Avatar[] newArray(int size) {
            return new Avatar[size];
        }
    };
    public String url;
    public ImageUrl medium;
    public ImageUrl small;
    public ImageUrl thumb;

    public Avatar() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        // Nested images are written with their class name so readParcelable can rebuild them; a
        // null variant reads back as null.
        dest.writeParcelable(this.medium, 0);
        dest.writeParcelable(this.small, 0);
        dest.writeParcelable(this.thumb, 0);
    }

    public Avatar(Parcel in) {
        this.url = in.readString();
        this.medium = in.readParcelable(ImageUrl.class.getClassLoader());
        this.small = in.readParcelable(ImageUrl.class.getClassLoader());
        this.thumb = in.readParcelable(ImageUrl.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Avatar)) {
            return false;
        }

        Avatar avatar = (Avatar) o;

        // Two null thumbs count as equal.
        return this.thumb != null ? this.thumb.equals(
                avatar.thumb) : avatar.thumb == null;

    }

    @Override
    public int hashCode() {
        return this.thumb != null ? this.thumb.hashCode() : 0;
    }
}
