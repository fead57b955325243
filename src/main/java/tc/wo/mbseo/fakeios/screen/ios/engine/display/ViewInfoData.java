/*
 * Mutable x and y offset handed down while drawing, starting at 0.
 */
package tc.wo.mbseo.fakeios.screen.ios.engine.display;

public class ViewInfoData
{
	public float x = 0;
	public float y = 0;
}
