package tc.wo.mbseo.fakeios.screen.ios.engine.display;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class IOSBitmapView extends IOSView
{
	private Bitmap bitmap_;
	
	public IOSBitmapView(Bitmap bitmap)
	{
		bitmap_ = bitmap;
	}
	
	public Bitmap getBitmap()
	{
		return bitmap_;
	}
	
	@Override
	public void draw(Canvas canvas, ViewInfoData parentViewInfoData)
	{
		Matrix matrix = new Matrix();
		// The scale is applied before the translation, so only the bitmap is scaled: x 10 with scale
		// 2 draws at 10.
		matrix.postTranslate(getX() + parentViewInfoData.x, getY() + parentViewInfoData.y);
		matrix.preScale(getScaleX(), getScaleY());
		canvas.drawBitmap(bitmap_, matrix, new Paint());
	}
	
	@Override
	public int getWidth()
	{
		// Unscaled bitmap size; the group multiplies it by the scale.
		return bitmap_.getWidth();
	}

	@Override
	public int getHeight()
	{
		return bitmap_.getHeight();
	}
}
