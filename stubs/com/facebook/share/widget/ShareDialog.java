/*
 * Stand-in for the share SDK's share dialog (see com.facebook.FacebookSdk for why the served SDK is
 * stood in). Without the network's own app on the device, only a link post can be shown, as the
 * served SDK's web fallback does; here the link post goes out as a plain send intent (title as
 * subject, description and link as text). A photo post needs that app, so it cannot be shown.
 * With no app to take the intent, startActivity throws.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return ShareLinkContent.class.isAssignableFrom(contentType);
    }

    public static void show(Activity activity, ShareContent content) {
        new ShareDialog(activity).show(content);
    }

    public void show(ShareContent content) {
        if (!(content instanceof ShareLinkContent)) {
            throw new IllegalStateException("this content cannot be shared without the app");
        }
        ShareLinkContent link = (ShareLinkContent) content;
        StringBuilder text = new StringBuilder();
        if (link.getContentDescription() != null) {
            text.append(link.getContentDescription());
        }
        if (link.getContentUrl() != null) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(link.getContentUrl().toString());
        }
        // Goes out as a plain send intent, where the SDK opens the network's share dialog or its
        // web fallback.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, link.getContentTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(intent);
    }
}
