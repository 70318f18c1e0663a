/*
 * Stand-in for the tweet composer library, which is not served: its Builder, with the members the
 * app calls, builds the share intent for a post (the text followed by the link, and the image when
 * one is given) and starts it. With no app to take the intent, startActivity throws.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

public class TweetComposer {

    public static class Builder {
        private final Context context;
        private String text;
        private URL url;
        private Uri imageUri;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Builder image(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        /** The post's text: the text, then the link, separated by a space. */
        String postText() {
            StringBuilder post = new StringBuilder();
            if (text != null) {
                post.append(text);
            }
            if (url != null) {
                if (post.length() > 0) {
                    post.append(' ');
                }
                post.append(url.toString());
            }
            return post.toString();
        }

        /**
         * Builds a plain ACTION_SEND intent that any app may take, unlike the library, which aims
         * the intent at its own app and falls back to a web share page.
         */
        public Intent createIntent() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, postText());
            if (imageUri != null) {
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            } else {
                intent.setType("text/plain");
            }
            return intent;
        }

        public void show() {
            Intent intent = createIntent();
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
