/*
 * Hosts a transparent SurfaceView that is drawn on its own ticker thread. When the surface is
 * created, a TimeTicker calls update with the elapsed seconds; update advances the tween manager
 * and then redraws the children onto a cleared canvas. Changes to the children and drawing both
 * lock the SurfaceHolder. Subclasses supply accessor registration, which runs during construction,
 * and the create and destroy hooks.
 */
package tc.wo.mbseo.fakeios.screen.ios.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import tc.wo.mbseo.fakeios.screen.ios.engine.display.IOSGroupView;
import tc.wo.mbseo.fakeios.screen.ios.engine.display.IOSView;
import tc.wo.mbseo.fakeios.screen.ios.engine.display.ViewInfoData;

public abstract class World extends SurfaceView implements SurfaceHolder.Callback
{
	// CONTENTS
	private IOSGroupView children = new IOSGroupView();
	
	// TWEEN ENGINE.
	private TweenManager tweenManager;
	
	// TIME TICKER.
	private TimeTicker timeTicker;
	
	// CONSTRUCTOR.
	public World(Context context)
	{
		super(context);
		
		// On top of the window and with a transparent format, any area the children do not paint
		// shows what lies beneath.
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSPARENT);
		getHolder().addCallback(this);
		
		// Runs from the constructor, so a subclass's registerAccessor executes before that
		// subclass's own field initializers and constructor body.
		initialize();
	}

	private void initialize()
	{
		tweenManager = new TweenManager();
		// Lets one tween drive up to four values at once.
		Tween.setCombinedAttributesLimit(4);
		registerAccessor();
	}
	
	@Override
	public void surfaceCreated(final SurfaceHolder holder)
	{
		// A new ticker is made for each surface. Its first tick comes about one frame interval
		// after start, because the first loop pass only records the time.
		timeTicker = new TimeTicker()
		{
			
			@Override
			public void onTick(float second)
			{
				update( second );
			}
		};
		timeTicker.start();
		
		onCreatedWorld();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Stops ticking before the subclass hook runs, so no further frames are drawn for this
		// surface.
		timeTicker.stop();
		
		onDestroyedWorld();
	}
	
	///////////////////////////////////////////////////////////////////////
	
	public void update(float second)
	{
		// Tweens advance before drawing so each frame shows the latest values. Tweens started on the
		// UI thread lock the same manager.
		synchronized (getTweenManager())
		{
			getTweenManager().update(second);
		}
		
		viewUpdate();
	}
	
	public void viewUpdate()
	{
		// This is null when the surface is not ready, and then the frame is skipped. The finally
		// block posts the canvas even if drawing throws.
		Canvas canvas = getHolder().lockCanvas();
		if (canvas != null)
		{
			try
			{
				synchronized (getHolder())
				{
					doDraw(canvas);
				}
			} 
			finally
			{
				getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}
	
	///////////////////////////////////////////////////////////////////////
	
	// ADD VIEW.
	public void addChildView(IOSView view)
	{
		// Same lock as the draw on the ticker thread, so the list never changes mid-draw.
		synchronized (getHolder())
		{
			children.addChildView(view);
		}
	}

	// REMOVE VIEW.
	public void removeChildView(IOSView view)
	{
		synchronized (getHolder())
		{
			children.removeChildView(view);
		}
	}
	
	// REMOVE VIEW BY INDEX.
	public void removeChildView(int viewIndex)
	{
		synchronized (getHolder())
		{
			children.removeChildView(viewIndex);
		}
	}
	
	// DO DRAW CHILDREN.
	public void doDraw(Canvas canvas)
	{
		// CLEAR wipes the previous frame to fully transparent pixels; without it, old frames would
		// stay visible under the new one.
		canvas.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		children.draw(canvas, new ViewInfoData());
	}
	
	///////////////////////////////////////////////////////////////////////
	
	// TWEEN ENGINE FUNCTION.
	
	public TweenManager getTweenManager() { return tweenManager; }
	
	///////////////////////////////////////////////////////////////////////
	
	// EVENT LISTENER.
	
	public abstract void onCreatedWorld();
	
	public abstract void onDestroyedWorld();
	
	public abstract void registerAccessor();
}
