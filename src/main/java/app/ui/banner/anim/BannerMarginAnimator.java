/*
 * On each animation frame, copies the animated value into a banner's bottom margin and asks the
 * banner to lay itself out again.
 */
package app.ui.banner.anim;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.velroza.ui.component.banner.Banner;

public class BannerMarginAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final Banner banner;
    public final ViewGroup.MarginLayoutParams layoutParams;

    public BannerMarginAnimator(Banner banner, ViewGroup.MarginLayoutParams layoutParams) {
        this.banner = banner;
        this.layoutParams = layoutParams;
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the animator to produce Integer values, as ValueAnimator.ofInt does;
        // any other value type throws ClassCastException.
        layoutParams.bottomMargin = (int) animation.getAnimatedValue();
        // Changing the layout params alone does not move the view; the layout request applies the
        // new margin.
        banner.requestLayout();
    }
}
