package tc.wo.mbseo.fakeios.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowSurfaceView;

import tc.wo.mbseo.fakeios.R;
import tc.wo.mbseo.fakeios.screen.ios.IOSWorld;

/**
 * Robolectric test for IOSWorld, the surface view that draws the home grid. touch feeds it motion
 * events, and assertGrid draws one frame and checks where each of the 16 icon labels lands. The
 * test fires the surface callbacks by hand, drags the grid and releases it, and then checks that
 * drags do nothing once the surface is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class IPhoneActivityTest {

    private static void touch(IOSWorld world, int action, float x) {
        // Down time and event time are 0; y is fixed at 100, since only horizontal travel is
        // checked.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, 100, 0);
        world.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Draws the world and checks that the 4x4 grid of icon names stands shifted by offset. */
    private static void assertGrid(IOSWorld world, int icon, int space, float offset) {
        // Drawing onto a bitmap canvas lets ShadowCanvas record each drawText call with its
        // coordinates.
        Canvas canvas = new Canvas(Bitmap.createBitmap(world.getWidth(), world.getHeight(), Bitmap.Config.ARGB_8888));
        world.doDraw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals(16, drawn.getTextHistoryCount());
        // The gap is integer-divided: with a width of 480 and a 96 px icon, (480 - 384) / 5 = 19.
        int gapX = (world.getWidth() - 4 * icon) / 5;
        int gapY = (world.getHeight() - 4 * icon) / 5;
        for (int i = 0; i < 16; i++) {
            // Labels are drawn column by column, so i / 4 gives the column and i % 4 the row.
            int x = i / 4;
            int y = i % 4;
            assertEquals("App store", drawn.getDrawnTextEvent(i).text);
            // Each label is centred on its icon: with gapX 19 and icon 96, column 1 gives 19 * 2 +
            // 96 + 48 = 182, plus the drag offset.
            assertEquals(gapX * (x + 1) + icon * x + icon / 2 + offset, drawn.getDrawnTextEvent(i).x, 0);
            // The label's y sits below the icon: the row top, plus the icon height, plus the
            // image-to-text space.
            assertEquals(gapY * (y + 1) + icon * y + icon + space, drawn.getDrawnTextEvent(i).y, 0);
        }
    }

    @Test
    public void surfaceWorldDrawsAGridThatFollowsADrag() throws Exception {
        IPhoneActivity activity = Robolectric.buildActivity(IPhoneActivity.class).setup().get();
        // Runs work that was posted during setup, so the dock and world exist before the lookups.
        shadowOf(Looper.getMainLooper()).idle();
        // The app_store bitmap's width is used as the icon size throughout the test.
        int icon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_store).getWidth();
        int space = (int) activity.getResources().getDimension(R.dimen.icon_image_text_space);

        ViewGroup bottom = activity.findViewById(R.id.llBottom);
        assertEquals(4, bottom.getChildCount());
        for (int i = 0; i < 4; i++) {
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) bottom.getChildAt(i)).getDrawable()).getBitmap();
            assertEquals(icon, bitmap.getWidth());
            // Each dock image is as tall as the icon plus the text space, so it makes room for the
            // label beneath.
            assertEquals(icon + space, bitmap.getHeight());
        }

        IOSWorld world = (IOSWorld) ((ViewGroup) activity.findViewById(R.id.flIconContainer)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(world).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // Robolectric never creates the surface, so the callbacks are called by hand to start
            // the world.
            callback.surfaceCreated(holder);
        }
        assertGrid(world, icon, space, 0);

        touch(world, MotionEvent.ACTION_DOWN, 100);
        // A 60 px drag to the right should shift the whole grid by exactly 60 px.
        touch(world, MotionEvent.ACTION_MOVE, 160);
        // The pause gives the world time to handle the move before the frame is drawn.
        Thread.sleep(200);
        assertGrid(world, icon, space, 60);
        touch(world, MotionEvent.ACTION_UP, 160);
        // After the release, 800 ms is allowed for the grid to return to offset 0.
        Thread.sleep(800);
        assertGrid(world, icon, space, 0);

        // Once the surface is gone the ticker stops, and a drag no longer moves the grid.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
        // Gives the ticker time to stop before the next drag is sent.
        Thread.sleep(50);
        touch(world, MotionEvent.ACTION_DOWN, 100);
        touch(world, MotionEvent.ACTION_MOVE, 160);
        Thread.sleep(200);
        assertGrid(world, icon, space, 0);
    }
}
