/*
 * Lets the tween engine animate an IOSView: getValues copies its x and y into the engine's array
 * and reports two values, and setValues writes the tweened pair back through setX and setY.
 */
package tc.wo.mbseo.fakeios.screen.ios.engine.tween;

import aurelienribon.tweenengine.TweenAccessor;

import tc.wo.mbseo.fakeios.screen.ios.engine.display.IOSView;

/**
 * Lets the tween engine move an IOSView. Tween type 2 is its position (x, y).
 */
public class TweenIOSViewAccessor implements TweenAccessor<IOSView>
{
	public static final int POSITION_XY = 2;

	@Override
	public int getValues(IOSView target, int tweenType, float[] returnValues)
	{
		switch (tweenType)
		{
			case POSITION_XY:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				return 2;
			default:
				// Any other tween type reports zero values, and setValues leaves the target
				// unchanged.
				return 0;
		}
	}

	@Override
	public void setValues(IOSView target, int tweenType, float[] newValues)
	{
		switch (tweenType)
		{
			case POSITION_XY:
				target.setX(newValues[0]);
				target.setY(newValues[1]);
				break;
		}
	}
}
