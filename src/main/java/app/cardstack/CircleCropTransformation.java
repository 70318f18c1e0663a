package app.cardstack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import f.e.a.c_2;
import f.e.a.m.j_2;
import f.e.a.m.l.a0.d_2;
import f.e.a.m.l.v;

import java.security.MessageDigest;

/**
 * Crops a bitmap to its centered square and draws it as an anti-aliased circle.
 */
public class CircleCropTransformation implements j_2<Bitmap> {

	public d_2 bitmapPool;

	public CircleCropTransformation(Context context) {
		this.bitmapPool = c_2.b(context).b_3;
	}

	@Override
	public void b(MessageDigest digest) {

	}

	@Override
	public v<Bitmap> a(Context context, v<Bitmap> resource, int outWidth, int outHeight) 
	{
		Bitmap source = resource.get();
		// Side is the shorter edge; e.g. 400x300 gives size 300, x=50, y=0.
		int size = Math.min(source.getWidth(), source.getHeight());

		int x = (source.getWidth() - size) / 2;
		int y = (source.getHeight() - size) / 2;

		Bitmap squared = bitmapPool.a(size, size, Bitmap.Config.ARGB_8888);
		// A null result from bitmapPool falls back to a newly allocated bitmap.
		if (squared == null) {
			squared = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(squared);

		Paint paint = new Paint();
		BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP,BitmapShader.TileMode.CLAMP);
		if (x != 0 || y != 0) {
			// source isn't square, move viewport to center
			Matrix matrix = new Matrix();
			// Shifts the shader so the centered square lands at the canvas origin.
			matrix.setTranslate(-x, -y);
			shader.setLocalMatrix(matrix);
		}
		paint.setShader(shader);
		paint.setAntiAlias(true);

		float r = size / 2f;
		canvas.drawCircle(r, r, r, paint);
		return f.e.a.m.n.b.d_2.e(squared, bitmapPool);
	}
}
