/*
 * Declares the four share channels that ShareHelper implements. Each takes Android resource ids
 * for its texts, plus an image drawable id or URI where the channel supports one.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

public interface Sharer {
    void shareToFacebook(Activity activity, int subjectResource, int articleResource, int linkResource, int imageResourceId);
    void shareToTwitter(Context context, int subjectResource, int articleResource, Uri imageUri);
    void shareBySms(Context context, int articleResource);
    void shareByEmail(Context context, int subjectResource, int articleResource, int imageResourceId);
}
