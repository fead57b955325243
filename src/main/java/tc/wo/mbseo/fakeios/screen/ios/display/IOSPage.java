/*
 * Holds an empty group view as the page's display; addIcon changes nothing and always returns
 * true.
 */
package tc.wo.mbseo.fakeios.screen.ios.display;

import tc.wo.mbseo.fakeios.screen.ios.engine.display.IOSGroupView;
import tc.wo.mbseo.fakeios.screen.ios.engine.display.IOSView;

public class IOSPage
{
	private IOSGroupView groupView = new IOSGroupView();
	
	// ADD ICON.
	public boolean addIcon()
	{
		return true;
	}
	
	// GET VIEW.
	public IOSView getView()
	{
		return groupView;
	}
}
