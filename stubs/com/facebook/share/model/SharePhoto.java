/*
 * Stand-in for the share SDK's photo (see com.facebook.FacebookSdk for why the served SDK is stood
 * in): a photo post cannot be shown here, so the photo keeps nothing.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;

/**
 * The builder ignores every argument, unlike the SDK's photo, which keeps them.
 */
public final class SharePhoto {
    private SharePhoto() {
    }

    public static final class Builder {
        public Builder setBitmap(Bitmap bitmap) {
            return this;
        }

        public Builder setCaption(String caption) {
            return this;
        }

        public Builder setUserGenerated(boolean userGenerated) {
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto();
        }
    }
}
