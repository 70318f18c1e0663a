/*
 * Moves a view along a quadratic Bezier curve from a start point to an end point. The control
 * point sits at the start's x and the end's y, so the path leaves the start moving along y and
 * bends toward the end along x. initialize resolves the stored coordinates into points, and
 * applyTransformation evaluates the curve on every frame, so initialize must run first.
 */
package app.cardstack;

import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class BezierAnimation extends Animation {
	public int startXType = ABSOLUTE;
	public int endXType = ABSOLUTE;
	public float startXValue = 0.0f;
	public float endXValue = 0.0f;
	public int startYType = ABSOLUTE;
	public int endYType = ABSOLUTE;
	public float startYValue = 0.0f;
	public float endYValue = 0.0f;
	public float startX;
	public float endX;
	public float startY;
	public float endY;
	public PointF startPoint;
	public PointF endPoint;
	public PointF controlPoint;


	public BezierAnimation(float startXValue, float endXValue, float startYValue, float endYValue) {
		this.startXValue = startXValue;
		this.endXValue = endXValue;
		this.startYValue = startYValue;
		this.endYValue = endYValue;
		startXType = ABSOLUTE;
		endXType = ABSOLUTE;
		startYType = ABSOLUTE;
		endYType = ABSOLUTE;
	}


	@Override
	public void applyTransformation(float interpolatedTime, Transformation t) {
		float newX = bezierPoint(interpolatedTime, startPoint.x, controlPoint.x, endPoint.x);
		float newY = bezierPoint(interpolatedTime, startPoint.y, controlPoint.y, endPoint.y);
		// store the result
		t.getMatrix().setTranslate(newX, newY);

	}
	/**
	 * Evaluates the quadratic Bezier at t and rounds to whole pixels; for example, start 0,
	 * control 0 and end 100 at t 0.5 give 0.25*0 + 0.5*0 + 0.25*100 = 25.
	 */
	public final long bezierPoint(float t, float start, float control, float end) {
		return Math.round((Math.pow((1.0f - t), 2) * start) + ((1.0f - t) * 2.0f * t * control) + (Math.pow(t, 2) * end));
	}
	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// With ABSOLUTE types, resolveSize returns the value unchanged, so the view and parent
		// sizes do not change these coordinates.
		startX = resolveSize(startXType, startXValue, width, parentWidth);
		endX = resolveSize(endXType, endXValue, width, parentWidth);
		startY = resolveSize(startYType, startYValue, height, parentHeight);
		endY = resolveSize(endYType, endYValue, height, parentHeight);
		// starting point
		startPoint = new PointF(startX, startY);
		// end point for the movement
		endPoint = new PointF(endX, endY);
		// the control point is startX, endY
		controlPoint = new PointF(startX, endY);

	}
}
