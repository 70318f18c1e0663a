/*
 * Acts as the error callback of the email share stream in ShareHelper, and it discards each error
 * it receives.
 */
package app.share;

import io.reactivex.functions.Consumer;

public final class ShareErrorHandler implements Consumer {
    public final ShareHelper sharer;

    @Override
    public final void accept(Object obj) {
        // errors while sharing are ignored
    }

    public ShareErrorHandler(ShareHelper shareHelper) {
        this.sharer = shareHelper;
    }
}
