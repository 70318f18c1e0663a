/*
 * Glide bitmap transformation that crops the centered square of the source and paints it as an
 * anti-aliased circle. The circle is drawn on a pooled or new ARGB_8888 bitmap, and the result is
 * wrapped for the same pool. The output size is the source's shorter side; outWidth and outHeight
 * are not used.
 */
package app.cardstack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class CircleCropTransformation implements Transformation<Bitmap> {

	public BitmapPool bitmapPool;

	public CircleCropTransformation(Context context) {
		this.bitmapPool = Glide.get(context).getBitmapPool();
	}

	@Override
	public void updateDiskCacheKey(MessageDigest digest) {

	}

	@Override
	public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) 
	{
		Bitmap source = resource.get();
		int size = Math.min(source.getWidth(), source.getHeight());

		// Offsets of the centered square; a 300x200 source gives size 200, x 50 and y 0.
		int x = (source.getWidth() - size) / 2;
		int y = (source.getHeight() - size) / 2;

		Bitmap squared = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
		if (squared == null) {
			squared = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(squared);

		Paint paint = new Paint();
		BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP,BitmapShader.TileMode.CLAMP);
		if (x != 0 || y != 0) {
			// source isn't square, move viewport to center
			Matrix matrix = new Matrix();
			// Shifts the shader left and up so the centered square lines up with the canvas
			// origin.
			matrix.setTranslate(-x, -y);
			shader.setLocalMatrix(matrix);
		}
		paint.setShader(shader);
		paint.setAntiAlias(true);

		float r = size / 2f;
		// The circle fills the square exactly, so the corners outside it are not painted.
		canvas.drawCircle(r, r, r, paint);
		return BitmapResource.obtain(squared, bitmapPool);
	}
}
