/*
 * Robolectric test for the recovery menu's six rows. assertSelected reads each row's background
 * and text colours to find the highlighted row, and press sends a key-down event. The test checks
 * that the volume keys move the highlight with wrap-around and that other keys are not consumed.
 */
package tc.wo.mbseo.fakeios.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tc.wo.mbseo.fakeios.R;

@RunWith(RobolectricTestRunner.class)
public class AndroidRecoveryActivityTest {

    /**
     * Row ids in menu order; an index into this array is the selection number.
     */
    private static final int[] ROWS = {R.id.tvSelectNum0, R.id.tvSelectNum1, R.id.tvSelectNum2,
            R.id.tvSelectNum3, R.id.tvSelectNum4, R.id.tvSelectNum5};

    private static void assertSelected(AndroidRecoveryActivity activity, int selected) {
        int point = activity.getResources().getColor(R.color.androidRecoveryPoint);
        for (int i = 0; i < ROWS.length; i++) {
            TextView row = activity.findViewById(ROWS[i]);
            // The cast assumes each row's background is a ColorDrawable; any other drawable throws
            // ClassCastException.
            int background = ((ColorDrawable) row.getBackground()).getColor();
            // The selected row gets the point colour as its background and white text; every other
            // row keeps a transparent background with text in the point colour.
            assertEquals("row " + i, i == selected ? point : Color.TRANSPARENT, background);
            assertEquals("row " + i, i == selected ? Color.WHITE : point, row.getCurrentTextColor());
        }
    }

    private static boolean press(AndroidRecoveryActivity activity, int keyCode) {
        // The result tells whether the activity consumed the key.
        return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void volumeKeysMoveTheSelectionAndWrap() {
        AndroidRecoveryActivity activity = Robolectric.buildActivity(AndroidRecoveryActivity.class).setup().get();
        assertSelected(activity, 0);

        assertTrue(press(activity, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertSelected(activity, 1);
        assertTrue(press(activity, KeyEvent.KEYCODE_VOLUME_UP));
        // From row 1, the first up press reaches row 0 and the second wraps to the last row, 5.
        assertTrue(press(activity, KeyEvent.KEYCODE_VOLUME_UP));
        assertSelected(activity, 5);
        // Down from the last row wraps back to row 0.
        assertTrue(press(activity, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertSelected(activity, 0);

        assertFalse(press(activity, KeyEvent.KEYCODE_A));
        assertSelected(activity, 0);
    }
}
