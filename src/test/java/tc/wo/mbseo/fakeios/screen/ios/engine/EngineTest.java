/*
 * Robolectric tests for the drawing engine. They check how a group grows to fit its scaled and
 * moved children once checkSize runs, how nested groups add their positions to the draw offset
 * without changing the caller's data, and how TimeTicker reports the elapsed time and keeps
 * ticking on one thread when restarted.
 */
package tc.wo.mbseo.fakeios.screen.ios.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import tc.wo.mbseo.fakeios.screen.ios.engine.display.IOSBitmapView;
import tc.wo.mbseo.fakeios.screen.ios.engine.display.IOSGroupView;
import tc.wo.mbseo.fakeios.screen.ios.engine.display.IOSTextView;
import tc.wo.mbseo.fakeios.screen.ios.engine.display.ViewInfoData;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    @Test
    public void groupSizeReachesTheFarthestScaledChildOnceChecked() {
        IOSGroupView group = new IOSGroupView();
        IOSBitmapView image = new IOSBitmapView(Bitmap.createBitmap(50, 20, Bitmap.Config.ARGB_8888));
        IOSTextView name = new IOSTextView("name");
        name.setY(70);
        group.addChildView(image);
        group.addChildView(name);
        assertEquals(50, group.getWidth());
        // The width 50 comes from the bitmap; the height 70 comes from the text's y, because the
        // bitmap's own height of 20 is smaller.
        assertEquals(70, group.getHeight());

        image.setX(10);
        image.setScaleX(2);
        image.setScaleY(3);
        // Moving or scaling a child does not resize the group until checkSize is called.
        assertEquals(50, group.getWidth());
        group.checkSize();
        // 10 + 50 * 2 = 110. The height stays 70, because the scaled bitmap is only 20 * 3 = 60
        // tall.
        assertEquals(110, group.getWidth());
        assertEquals(70, group.getHeight());
        image.setY(20);
        group.checkSize();
        // With y at 20, the bitmap reaches 20 + 60 = 80, past the text at 70.
        assertEquals(80, group.getHeight());

        // The scaled bitmap is drawn within those bounds: from its own position to x 110, y 80.
        final Matrix[] drawn = new Matrix[1];
        image.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                // The matrix is copied so the captured value cannot change after the call.
                drawn[0] = new Matrix(matrix);
            }
        }, new ViewInfoData());
        float[] corners = {0, 0, 50, 20};
        drawn[0].mapPoints(corners);
        // Mapping the bitmap's corners (0, 0) and (50, 20) shows a scale of 2 by 3 and a
        // translation to (10, 20).
        assertArrayEquals(new float[] {10, 20, 110, 80}, corners, 0);
    }

    @Test
    public void nestedGroupsAddTheirPositionsToTheDrawOffset() {
        IOSGroupView outer = new IOSGroupView();
        IOSGroupView inner = new IOSGroupView();
        IOSTextView text = new IOSTextView("x");
        outer.setX(100);
        outer.setY(200);
        inner.setX(10);
        inner.setY(5);
        text.setX(1);
        text.setY(2);
        inner.addChildView(text);
        outer.addChildView(inner);

        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        ViewInfoData parent = new ViewInfoData();
        parent.x = 1000;
        outer.draw(canvas, parent);
        // The x offsets add up: 1000 + 100 + 10 + 1 = 1111; y is 0 + 200 + 5 + 2 = 207.
        assertEquals(1111, shadowOf(canvas).getDrawnTextEvent(0).x, 0);
        assertEquals(207, shadowOf(canvas).getDrawnTextEvent(0).y, 0);
        // Drawing must leave the caller's ViewInfoData unchanged.
        assertEquals(1000, parent.x, 0);
    }

    @Test
    public void firstTickGetsTheIntervalSinceTheTickerStarted() throws Exception {
        final BlockingQueue<Float> ticks = new ArrayBlockingQueue<Float>(1000);
        TimeTicker ticker = new TimeTicker(50) {
            @Override
            public void onTick(float second) {
                ticks.offer(second);
            }
        };
        ticker.start();
        Float first = ticks.poll(5, TimeUnit.SECONDS);
        ticker.stop();
        // The first tick must carry a positive time since start, at least 0.015 s, rather than
        // zero.
        assertTrue(String.valueOf(first), first >= 0.015f && first < 1f);
    }

    @Test
    public void aRestartedTickerTicksOnOneThread() throws Exception {
        final Set<Thread> threads = Collections.synchronizedSet(new HashSet<Thread>());
        TimeTicker ticker = new TimeTicker(1000) {
            @Override
            public void onTick(float second) {
                threads.add(Thread.currentThread());
            }
        };
        ticker.start();
        Thread.sleep(50);
        // Calling start a second time while the ticker runs must not leave two threads ticking.
        ticker.start();
        Thread.sleep(50);
        // Only ticks after the restart settles are counted, and the assertion needs at least one
        // of them, all from a single thread.
        threads.clear();
        Thread.sleep(100);
        ticker.stop();
        assertEquals(1, threads.size());
    }
}
