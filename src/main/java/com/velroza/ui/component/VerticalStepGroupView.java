/*
 * A vertical column of StepIndicatorView children, built from a list of LabeledFlag steps, with a
 * vertical connector line drawn between their circles. setSteps creates one child per step and
 * keeps it in stepViews in the same order; for an EN_ROUTE request it adds provider rows to the
 * third step. dispatchDraw draws after the children. It paints completed segments with
 * completedPaint and the rest with uncompletedPaint. animateStep animates animatedOffset down to
 * zero and redraws on every frame, so the completed line visibly grows into the step being
 * reached. setSteps must have run before animateStep, which indexes into stepViews.
 */
package com.velroza.ui.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.R;
import com.velroza.model.domain.Provider;
import com.velroza.model.domain.ProviderPosition;
import com.velroza.model.domain.care.CareRequest;
import com.velroza.model.domain.care.CareRequestStatus;

import util.validation.PhoneNumberHelper;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import app.view.ids.StepStyles;
import app.cardstack.CircleCropTransformation;
import app.cardstack.LabeledFlag;
import app.cardstack.StepIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class VerticalStepGroupView extends LinearLayout {

    public int completedColor;
    public int uncompletedColor;
    public Paint completedPaint;
    public Paint uncompletedPaint;

    public List<LabeledFlag> steps;

    public List<StepIndicatorView> stepViews;
    public int animatedOffset;
    public int lineX;

    /**
     * Attribute index 0 gives the completed colour and index 1 the uncompleted one; each defaults
     * to 0 when unset.
     */
    public VerticalStepGroupView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Toolbox to get attr values
        TypedArray attributes = context.obtainStyledAttributes(attrs, StepStyles.VerticalStepGroupView, 0, 0);

        // Configure self
        setOrientation(VERTICAL);
        // Children are not clipped to their bounds, so anything they draw past their edges stays
        // visible.
        setClipChildren(false);

        // Init fields
        completedColor = attributes.getColor(0, 0);
        uncompletedColor = attributes.getColor(1, 0);

        completedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        completedPaint.setStrokeWidth(PhoneNumberHelper.dpToPx(context, 3));
        completedPaint.setColor(completedColor);

        uncompletedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        uncompletedPaint.setStrokeWidth(PhoneNumberHelper.dpToPx(context, 3));
        uncompletedPaint.setColor(uncompletedColor);

        stepViews = new ArrayList<>();

        // Recycled only after both colours have been read; the TypedArray must not be used after
        // this.
        attributes.recycle();
    }

    /**
     * stepNumber must be from 1 to stepViews.size() - 1; 0 is ignored. The offset starts at the
     * gap between the bottom of the previous step and the top of the current one. For example, a
     * previous step at y 100 with height 60 gives 160, and a current step at y 220 makes the
     * offset run from 60 down to 0 over 200ms.
     */
    public void animateStep(int stepNumber, boolean isCompleted){
        if(stepViews != null && stepNumber > 0) {
            StepIndicatorView previousStep = stepViews.get(stepNumber - 1);
            StepIndicatorView currentStep = stepViews.get(stepNumber);

            int end = (int) (previousStep.getY() + previousStep.getMeasuredHeight());
            int start = (int) currentStep.getY();
            ValueAnimator animator = ValueAnimator.ofInt(start - end, 0);
            animator.setDuration(200);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animatedOffset = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
            invalidate();
            animator.start();
            StepIndicatorView stepIndicatorView = stepViews.get(stepNumber);
            // The step's layoutListener is attached only when its completion flag actually
            // changes.
            if(stepIndicatorView.isCompleted != isCompleted) {
                stepIndicatorView.isCompleted = isCompleted;
                animator.addListener(stepIndicatorView.layoutListener);
            }
        }
    }

    /**
     * Rebuilds only when a different list instance is passed; passing the same list again, even
     * after changing it, keeps the existing views.
     */
    public void setSteps(CareRequest request, List<LabeledFlag> steps, RequestManager glide) {
        if(this.steps != steps) {
            // A new list replaces the step views of the last one.
            removeAllViews();
            stepViews.clear();
            this.steps = steps;
            int stepCount = 0;
            for (LabeledFlag step : steps) {
                StepIndicatorView stepIndicatorView = new StepIndicatorView(getContext());
                stepIndicatorView.setCompletedColor(completedColor);
                stepIndicatorView.setUncompletedColor(uncompletedColor);
                stepIndicatorView.setLabel(step.label);
                stepIndicatorView.setIsCompleted(step.enabled);

                // Marks each not-enabled step whose predecessor is enabled; flags [true, true,
                // false, false] mark only index 2.
                if(stepCount > 0 && !step.enabled && steps.get(stepCount - 1).enabled)
                    stepIndicatorView.setIsNextStepToComplete(true);

                // Only the third step (index 2) of an EN_ROUTE request gets provider rows, framed
                // by two spacers of labelGap height that share one LayoutParams.
                if(stepCount == 2 && request.requestStatus == CareRequestStatus.EN_ROUTE) {
                    stepIndicatorView.providers = request.providers;
                    final Context context = stepIndicatorView.getContext();
                    final View topSpace = new View(context);
                    final View bottomSpace = new View(context);
                    LayoutParams spacerLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    spacerLp.height = StepIndicatorView.labelGap;
                    topSpace.setLayoutParams(spacerLp);
                    bottomSpace.setLayoutParams(spacerLp);
                    stepIndicatorView.addView(topSpace);
                    for(Provider provider : stepIndicatorView.providers) {
                        // Inflated unattached and added explicitly, so each row lands after the
                        // top spacer and in provider order.
                        View provider_row = LayoutInflater.from(context).inflate(R.layout.view_provider_row, stepIndicatorView, false);
                        ImageView image = provider_row.findViewById(R.id.view_provider_row_image);
                        TextView title = provider_row.findViewById(R.id.view_provider_row_tv_title);
                        TextView name = provider_row.findViewById(R.id.view_provider_row_tv_name);
                        final String imageUrl = provider.providerImageThumbUrl;
                        // Without a thumbnail URL the default profile drawable is loaded instead;
                        // both paths are circle-cropped.
                        if (imageUrl != null) {
                            RequestBuilder imageRequest = glide.asDrawable();
                            imageRequest.load(imageUrl);
                            ((RequestBuilder) imageRequest.transform(new CircleCropTransformation(context))).into(image);
                        } else {
                            ((RequestBuilder) glide.load(R.drawable.ic_menu_profile)
                                    .transform(new CircleCropTransformation(context)))
                                    .into(image);
                        }
                        title.setText(ProviderPosition.getTitle(provider.providerProfilePosition));
                        name.setText(provider.getFullName());
                        stepIndicatorView.addView(provider_row);
                    }
                    stepIndicatorView.addView(bottomSpace);
                    // Called once every row and both spacers are in place, then the step is
                    // redrawn.
                    stepIndicatorView.computeLabelLayout();
                    stepIndicatorView.invalidate();
                }

                LayoutParams stepLp = new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each step gets a 20dp top margin, which is the gap the connector line spans.
                stepLp.topMargin = PhoneNumberHelper.dpToPx(getContext(), 20);
                stepIndicatorView.setLayoutParams(stepLp);
                addView(stepIndicatorView);
                stepViews.add(stepIndicatorView);
                stepCount++;
            }
            setWillNotDraw(false);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the connector lines sit on top of them.
        super.dispatchDraw(canvas);

        int cutoff = 0;

        for(StepIndicatorView view : stepViews){
            if(view.isCompleted){
                // lineX is taken from the first completed step found and then kept; with no
                // completed step it stays 0.
                if(lineX == 0){
                    lineX = view.getCircleCenterX();
                }
                cutoff++;
            }
        }

        // cutoff is one more than the number of completed steps. For example, with 4 steps of
        // which 2 are completed it is 3: segments 0→1 and 1→2 are drawn completed and segment 2→3
        // uncompleted.
        cutoff++;

        final int spaceBetween = PhoneNumberHelper.dpToPx(getContext(), 5);

        for(int i = 0; i < cutoff - 1 && i + 1 < stepViews.size(); i ++){
            StepIndicatorView thisView = stepViews.get(i);
            StepIndicatorView nextView = stepViews.get(i + 1);
            int startY = (int) (thisView.getY() + thisView.getCircleHeight()) + spaceBetween / 2;
            // Completed segments stop twice the gap above the next circle, while uncompleted ones
            // stop one gap above.
            int endY = nextView.getCircleY() - spaceBetween * 2;
            // Only the last completed segment (i + 1 == cutoff - 1) is shortened by
            // animatedOffset; the rest of it is drawn uncompleted, so the line fills downward as
            // the offset falls to 0.
            int animationY = i + 1 < cutoff - 1 ? 0 : animatedOffset;
            canvas.drawLine(lineX, startY, lineX, endY - animationY, completedPaint);
            if(animationY > 0) {
                canvas.drawLine(lineX, endY - animationY, lineX, endY, uncompletedPaint);
            }
        }
        for(int i = cutoff - 1; i < stepViews.size() - 1; i ++){
            StepIndicatorView thisView = stepViews.get(i);
            StepIndicatorView nextView = stepViews.get(i + 1);
            int startY = (int) (thisView.getY() + thisView.getCircleHeight()) + spaceBetween / 2;
            int endY = nextView.getCircleY() - spaceBetween;
            canvas.drawLine(lineX, startY, lineX, endY, uncompletedPaint);
        }
    }
}
