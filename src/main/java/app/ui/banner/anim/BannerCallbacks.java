/*
 * Groups three single-method callbacks: dismissal, receiving a BannerCallbacks result, and a
 * parameterless action.
 */
package app.ui.banner.anim;

public interface BannerCallbacks {

    interface DismissListener {
        void onDismiss();
    }

    interface ResultCallback {
        void accept(BannerCallbacks result);
    }

    interface Action {
        void execute();
    }
}
