/*
 * Sends content to Facebook, Twitter, SMS or email. Each channel gets the dialog or intent it
 * needs, built from string, link and drawable resource ids. Facebook tries a photo post first and
 * falls back to a link post, Twitter opens the tweet composer, and SMS and email start activities.
 * Email is the one path that runs through RxJava: prepareEmailIntent writes the drawable to a
 * cache file and emits the finished intent, and the shared LoadingTracker counts the work as
 * pending until that stream ends.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Html;

import androidx.core.content.FileProvider;

import com.velroza.R;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import app.ui.LoadingTracker;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

public class ShareHelper implements Sharer {
    public LoadingTracker loadingTracker;

    public ShareHelper(Context context, LoadingTracker loadingTracker){
        // The Facebook SDK is initialised when the helper is built, before any of the Facebook
        // dialogs below are used.
        FacebookSdk.sdkInitialize(context);
        this.loadingTracker = loadingTracker;
    }

    @Override
    public void shareToFacebook(Activity activity, int subjectResource, int articleResource, int linkResource,  int imageResourceId) {
        // A photo post is chosen only when the device can show one and an image id was given. An
        // id of 0 means no image, so shareToFacebook(a, s, t, l, 0) goes to the link branch, and
        // if neither content type can be shown nothing happens.
        if (ShareDialog.canShow(SharePhotoContent.class) && imageResourceId != 0) {
            Bitmap image = BitmapFactory.decodeResource(activity.getResources(), imageResourceId);
            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(image)
                    .setCaption(activity.getString(articleResource))
                    .setUserGenerated(false)
                    .build();
            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();


            ShareDialog.show(activity, content);
        }else if(ShareDialog.canShow(ShareLinkContent.class)){

            ShareDialog shareDialog = new ShareDialog(activity);
            // The link post uses the subject as its title, the article as its description and the
            // link resource, parsed as a URI, as its URL.
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(activity.getString(subjectResource))
                    .setContentDescription(activity.getString(articleResource))
                    .setContentUrl(Uri.parse(activity.getString(linkResource)))
                    .build();
            shareDialog.show(linkContent);
        }
    }

    @Override
    public void shareToTwitter(Context context, int subjectResource, int articleResource, Uri imageUri){
        try {
            // The subject resource, not the article, is parsed as the tweet's URL, so it must hold
            // a well-formed URL or the resulting MalformedURLException lands in the catch below.
            URL url = new URL(context.getString(subjectResource));
            TweetComposer.Builder builder = new TweetComposer.Builder(context)
                    .url(url)
                    .text(context.getString(articleResource));
            if(imageUri != null){
                builder.image(imageUri);
            }
            builder.show();
        } catch (Exception e) {
            // Any failure, a bad URL included, reaches the caller as an IllegalStateException that
            // does not carry the original cause.
            throw new IllegalStateException("unable to share to twitter.");
        }
    }

    @Override
    public void shareBySms(Context context, int articleResource){
        Intent smsIntent = new Intent(android.content.Intent.ACTION_VIEW);
        // ACTION_VIEW on a bare sms: URI opens a messaging app with no recipient, and the sms_body
        // extra fills in the article text.
        smsIntent.setData(Uri.parse("sms:"));
        smsIntent.putExtra("sms_body", context.getString(articleResource));
        context.startActivity(smsIntent);
    }

    @Override
    public void shareByEmail(Context context, int subjectResource, int articleResource, int imageResourceId){
        // Observable.create defers the work, so prepareEmailIntent runs only when subscribe is
        // called below, on the subscribing thread.
        Observable<Intent> shareIntent =
            Observable.create(emitter->prepareEmailIntent(context, subjectResource, articleResource, imageResourceId, emitter));
        // The tracker is acquired before subscribing and released in doFinally, which runs after
        // completion or error, so the loading count stays balanced.
        loadingTracker.acquire();
        // Each emitted intent is wrapped in a chooser titled from share_chooser_title. Errors go
        // to ShareErrorHandler, which drops them, and the completion and subscription callbacks do
        // nothing.
        shareIntent
                .map(Functions.identity())
                .doFinally(()->loadingTracker.release())
                .subscribe(
                    intent->context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_chooser_title))),
                    new ShareErrorHandler(this),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                );
    }

    /**
     * Builds the email intent, emits it once and completes; Observable.create routes any exception
     * thrown here to the stream's error callback.
     */
    public void prepareEmailIntent(Context context, int subjectResource, int articleResource, int imageResourceId, ObservableEmitter<Intent> observer) {
        String FILE_NAME = "share_image.png";
        Uri imageUri;
        Bitmap photo = BitmapFactory.decodeResource(context.getResources(), imageResourceId);
        File path = context.getCacheDir();
        // The image is written to the cache directory under a fixed name, so each email share
        // overwrites the file from the previous one.
        File file = new File(path, FILE_NAME);
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            photo.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
        } catch (IOException e) {

        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        // The file is exposed through a FileProvider content URI under this authority, which must
        // match a provider declared for the app, or getUriForFile throws.
        imageUri = FileProvider.getUriForFile(context, "com.dispatch.fileprovider", file);

        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(subjectResource));
        // The article string is treated as HTML and converted to styled text, for both the
        // plain-text extra and the HTML extra.
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(context.getString(articleResource)));
        // Read permission lets the receiving mail app open the image URI; setFlags replaces any
        // flags that were set before it.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_HTML_TEXT, Html.fromHtml(context.getString(articleResource)));
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // Exactly one intent is emitted and the stream then completes, which triggers doFinally
        // and releases the tracker.
        observer.onNext(intent);
        observer.onComplete();
    }
}
