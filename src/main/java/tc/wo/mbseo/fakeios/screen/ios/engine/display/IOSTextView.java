/*
 * Draws one string in white, centred horizontally on its x with y as the baseline, using a paint
 * whose size setTextSize changes.
 */
package tc.wo.mbseo.fakeios.screen.ios.engine.display;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class IOSTextView extends IOSView
{
	// TEXT SIZE.
	private float textSize_ = 30.0f;
	
	// TEXT.
	private String text = "";
	
	// TEXT PAINT.
	private Paint paint;
	
	public IOSTextView(String text)
	{
		this.text = text;
		
		paint = defaultPaint();
	}
	
	public Paint defaultPaint()
	{
		Paint paint_ = new Paint();
		paint_.setColor(Color.WHITE);
		paint_.setTextSize(60);
		paint_.setTextAlign(Paint.Align.CENTER);
		
		return paint_;
	}
	
	// Text Size 변경.
	public void setTextSize(float textSize)
	{
		textSize_ = textSize;
		paint.setTextSize(textSize);
	}
	
	// onDraw.
	@Override
	public void draw(Canvas canvas, ViewInfoData viewInfoData)
	{
		canvas.drawText(text, getX() + viewInfoData.x, getY() + viewInfoData.y, paint);
	}
	
	/**
	 * Reports 0 for both sizes, so a containing group measures this view only by its x and y.
	 */
	@Override
	public int getWidth()
	{
		// TEXT 가로 Size를 구해야 함.
		return 0;
	}
	
	@Override
	public int getHeight()
	{
		// TEXT 세로 Size를 구해야 함.
		return 0;
	}
}
