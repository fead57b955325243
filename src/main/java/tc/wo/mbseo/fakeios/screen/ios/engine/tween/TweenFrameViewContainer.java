/*
 * Exposes an Android View's position and scale as plain getters and setters. Position is stored as
 * the left and top margins of FrameLayout layout parameters, and scale is stored on the view
 * itself.
 */
package tc.wo.mbseo.fakeios.screen.ios.engine.tween;

import android.view.View;
import android.widget.FrameLayout;

public class TweenFrameViewContainer 
{
	// General attributes
	private View view_;

	// Initialization
	public TweenFrameViewContainer(View view) {
		this.view_ = view;
	}
	
	// TweenSet
	public int getY()
	{
		// The cast throws unless the view's layout parameters are FrameLayout ones.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view_.getLayoutParams();
		return params.topMargin;
	}

	public void setY(float y_)
	{
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view_.getLayoutParams();
		// The cast to int truncates toward zero, so 12.7 becomes 12. Setting the parameters back
		// makes the view lay out again with the new margin.
		params.topMargin = (int)y_;
		view_.setLayoutParams(params);
	}
	
	public int getX()
	{
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view_.getLayoutParams();
		return params.leftMargin;
	}
	
	public void setX(float x_)
	{
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view_.getLayoutParams();
		params.leftMargin = (int)x_;
		view_.setLayoutParams(params);
	}
	
	public void setScaleX(float scaleX_)
	{
		view_.setScaleX(scaleX_);
	}
	
	public void setScaleY(float scaleY_)
	{
		view_.setScaleY(scaleY_);
	}
	
	public float getScaleX() { return view_.getScaleX(); }
	
	public float getScaleY() { return view_.getScaleY(); }
	
	
	// Get View
	public View getView() { return view_; }
	
	/**
	 * Zero until the view has been laid out.
	 */
	public int getWidth()
	{
		return view_.getWidth();
	}
	
	public int getHeight()
	{
		return view_.getHeight();
	}
	
	// Update View
	public void invalidate()
	{
		view_.invalidate();
	}
}
