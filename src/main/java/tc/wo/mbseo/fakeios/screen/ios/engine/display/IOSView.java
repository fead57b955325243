/*
 * Base of the drawable views. Each holds a position (default 0) and a per-axis scale (default 1),
 * and subclasses supply drawing and size. toViewInfoData turns a view's position into an absolute
 * offset for its children.
 */
package tc.wo.mbseo.fakeios.screen.ios.engine.display;

import android.graphics.Canvas;

public abstract class IOSView
{
	private float x_ = 0;
	public float getY()
	{
		return y_;
	}

	public void setY(float y)
	{
		this.y_ = y;
	}

	private float y_ = 0;
	
	public float getX()
	{
		return x_;
	}
	
	public void setX(float x)
	{
		this.x_ = x;
	}
	
	private float scaleX_ = 1;
	public void setScaleX(float scaleX)
	{
		scaleX_ = scaleX;
	}
	
	private float scaleY_ = 1;
	public void setScaleY(float scaleY)
	{
		scaleY_ = scaleY;
	}
	
	public float getScaleX() { return scaleX_; }
	public float getScaleY() { return scaleY_; }
	
	/////////////////////////////////////////////////////////////////
	
	public abstract void draw(Canvas canvas, ViewInfoData viewInfoData);
	
	public abstract int getWidth();
	
	public abstract int getHeight();
	
	public ViewInfoData toViewInfoData()
	{
		ViewInfoData viewInfoData = new ViewInfoData();
		viewInfoData.x = this.getX();
		viewInfoData.y = this.getY();
		return viewInfoData;
	}
	
	/**
	 * Adds this view's position to the parent's offset: parent (5, 5) and position (10, 20) give
	 * (15, 25). The parent object is left unchanged.
	 */
	public ViewInfoData toViewInfoData(ViewInfoData parentViewInfoData)
	{
		ViewInfoData viewInfoData = toViewInfoData();
		viewInfoData.x += parentViewInfoData.x;
		viewInfoData.y += parentViewInfoData.y;
		return viewInfoData;
	}
}
