/*
 * Stand-in for the share SDK's photo post (see com.facebook.FacebookSdk for why the served SDK is
 * stood in): it cannot be shown here, so it keeps none of its photos.
 */
package com.facebook.share.model;

public final class SharePhotoContent extends ShareContent {
    private SharePhotoContent() {
    }

    public static final class Builder {
        /**
         * Drops the photo, where the SDK's content keeps its photos.
         */
        public Builder addPhoto(SharePhoto photo) {
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent();
        }
    }
}
