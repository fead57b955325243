package tc.wo.mbseo.fakeios.screen.ios.display;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import tc.wo.mbseo.fakeios.screen.ios.engine.display.IOSBitmapView;
import tc.wo.mbseo.fakeios.screen.ios.engine.display.IOSGroupView;
import tc.wo.mbseo.fakeios.screen.ios.engine.display.IOSTextView;
import tc.wo.mbseo.fakeios.screen.ios.engine.display.ViewInfoData;

/**
 * An icon is a bitmap with its name centred beneath it, both held in one group view that callers
 * draw or render to a bitmap.
 */
public class IOSIcon
{
	// SPACE BETWEEN IMAGE AND TEXT.
	private float space_ = 0;
	
	// GROUP_VIEW CONSIST VIEW CLASSES.
	private IOSGroupView groupView = new IOSGroupView();
	
	// ICON IMAGE VIEW.
	private IOSBitmapView iconImageView;
	
	// ICON NAME VIEW.
	private IOSTextView iconNameView;
	
	
	public IOSIcon(Bitmap iconImage, String iconName)
	{
		iconImageView = new IOSBitmapView(iconImage);
		iconNameView = new IOSTextView(iconName);
		
		initialize();
	}
	
	private void initialize()
	{
		// ADD IMAGE AND NAME TO GROUP.
		groupView.addChildView(iconImageView);
		groupView.addChildView(iconNameView);
		
		update();
	}
	
	//////////////////////////////////////////////////////////////
	
	// UPDATE VIEW.
	public void update()
	{
		// SET ICON NAME POSITION.
		iconNameView.setX(iconImageView.getWidth()/2);
		// The name's y is its text baseline, placed space_ pixels below the image bottom.
		iconNameView.setY(iconImageView.getHeight() + space_);
	}
	
	// SET SPACE BETWEEN IMAGE AND TEXT. (IF THE VALUE SET TO PLUS, ICON NAME WILL MOVE TO UNDER.)
	public void setSpace(float space)
	{
		space_ = space;
		update();
	}
	
	// CHANGE ICON NAME TEXT SIZE. 
	public void setTextSize(float textSize)
	{
		iconNameView.setTextSize(textSize);
	}
	
	// RETURN VIEW.
	public IOSGroupView getView()
	{
		return groupView;
	}
	
	////////////////////////////////////////////////////////////////
	
	// CREATE BITMAP OF ICON.
	public Bitmap createBitmap()
	{
		// Recomputes the group size from the children's current positions and scales before sizing
		// the bitmap.
		getView().checkSize();
		
		// ARGB_8888 keeps alpha so untouched pixels stay transparent. A zero width or height makes
		// Bitmap.createBitmap throw.
		Bitmap icon = Bitmap.createBitmap(getView().getWidth(), getView().getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(icon);
		// A fresh ViewInfoData draws the group at offset 0,0 of the bitmap.
		getView().draw(canvas, new ViewInfoData());
		
		return icon;
	}
}
