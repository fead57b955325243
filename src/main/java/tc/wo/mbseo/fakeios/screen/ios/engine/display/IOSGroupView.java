/*
 * Keeps an ordered list of child views and draws them in insertion order, each offset by the
 * group's position plus its parent's offset. It caches a bounding size, which add and remove
 * recompute.
 */
package tc.wo.mbseo.fakeios.screen.ios.engine.display;

import android.graphics.Canvas;

import java.util.ArrayList;

public class IOSGroupView extends IOSView
{
	private ArrayList<IOSView> viewList = new ArrayList<IOSView>();
	private int width = 0;
	private int height = 0;
	
	public void addChildView(IOSView view)
	{
		viewList.add(view);
		checkSize();
	}	
	
	public void removeChildView(IOSView view)
	{
		viewList.remove(view);
		checkSize();
	}
	
	public void removeChildView(int viewIndex)
	{
		viewList.remove(viewIndex);
		checkSize();
	}
	
	public IOSView getChildView(int viewIndex)
	{
		return viewList.get(viewIndex);
	}
	
	@Override
	public void draw(Canvas canvas, ViewInfoData viewInfoData)
	{
		for(IOSView view : viewList)
		{
			view.draw(canvas, toViewInfoData( viewInfoData ) );
		}
	}
	
	public void checkSize()
	{
		width = 0;
		height = 0;
		
		for (IOSView view : viewList)
		{
			// This is the far edge of a child in group space: x 10, width 50 and scale 2 give 110.
			// The value is truncated to int, and sizes start at 0, so an empty group is 0 by 0 and
			// a child moved later needs another checkSize.
			int width = (int)(view.getX() + view.getWidth() * view.getScaleX());
			int height = (int)(view.getY() + view.getHeight() * view.getScaleY());
			if(width > this.width)
			{
				this.width = width;
			}
			if(height > this.height)
			{
				this.height = height;
			}
		}
	}
	
	@Override
	public int getWidth()
	{
		return width;
	}
	
	@Override
	public int getHeight()
	{
		return height;
	}
}
