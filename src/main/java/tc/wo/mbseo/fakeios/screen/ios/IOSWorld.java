/*
 * Fills the world with a four-by-four grid of identical icon views inside one group, and lets the
 * user drag that group sideways. onCreatedWorld builds the grid from the world's current size and
 * installs a touch listener. Each move retargets a very short tween to the finger offset.
 * Releasing tweens the group back to the origin. Every tween runs on the world's tween manager.
 */
package tc.wo.mbseo.fakeios.screen.ios;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Circ;

import tc.wo.mbseo.fakeios.R;
import tc.wo.mbseo.fakeios.screen.ios.display.IOSIcon;
import tc.wo.mbseo.fakeios.screen.ios.engine.World;
import tc.wo.mbseo.fakeios.screen.ios.engine.display.IOSBitmapView;
import tc.wo.mbseo.fakeios.screen.ios.engine.display.IOSGroupView;
import tc.wo.mbseo.fakeios.screen.ios.engine.display.IOSView;
import tc.wo.mbseo.fakeios.screen.ios.engine.tween.TweenIOSViewAccessor;

public class IOSWorld extends World {

    public final int VIEW_SORT_WIDTH = 4;
    public final int VIEW_SORT_HEIGHT = 4;

    private IOSBitmapView view_;
    private IOSGroupView groupView;

    private float touchDownX = 0.0f;

    public IOSWorld(Context context) {
        super(context);
    }

    @Override
    public void registerAccessor() {
        // Lets Tween drive POSITION_XY on IOSView targets through TweenIOSViewAccessor.
        Tween.registerAccessor(IOSView.class, new TweenIOSViewAccessor());
    }

    @Override
    public void onCreatedWorld() {
        groupView = new IOSGroupView();

        // x is the outer loop, so icons are added column by column, from top to bottom.
        for (int x=0;x < VIEW_SORT_WIDTH;x++) {
            for (int y=0;y < VIEW_SORT_HEIGHT;y++) {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.app_store);

                IOSIcon icon = new IOSIcon(bmp, "App store");
                icon.setSpace(getContext().getResources().getDimension(R.dimen.icon_image_text_space));
                icon.setTextSize(getContext().getResources().getDimension(R.dimen.icon_name_text_size));
                IOSView view = icon.getView();

                int w = this.getWidth();
                int h = this.getHeight();

                int bw = bmp.getWidth();
                int bh = bmp.getHeight();

                // Icons get equal gaps on each axis: a 1080 px wide world with 192 px bitmaps
                // gives (1080 - 768) / 5 = 62, so column 2 starts at 62 * 3 + 384 = 570.
                int xm = ((w - (bw * VIEW_SORT_WIDTH)) / (VIEW_SORT_WIDTH + 1));
                int ym = ((h - (bh * VIEW_SORT_HEIGHT)) / (VIEW_SORT_HEIGHT + 1));

                int px = ((xm * (x + 1)) + (bw * x));
                int py = ((ym * (y + 1)) + (bh * y));

                view.setX(px);
                view.setY(py);

                groupView.addChildView(view);
            }
        }

        addChildView(groupView);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Drag offsets are measured from this point, so the group moves by the
                        // finger's travel, not to its absolute position.
                        touchDownX = motionEvent.getX();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Kills the running tween first so the group follows the finger instead of
                        // two tweens fighting.
                        // The ticker thread updates the same manager, under the same lock.
                        synchronized (getTweenManager()) {
                            getTweenManager().killTarget(groupView);
                            // Only X follows the finger and Y is pinned to 0; the 0.01 s duration
                            // makes the move nearly immediate.
                            Tween.to(groupView, TweenIOSViewAccessor.POSITION_XY, 0.01f).target(motionEvent.getX() - touchDownX, 0.0f).start(getTweenManager());
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        synchronized (getTweenManager()) {
                            // On release the group always springs back to 0, 0 over half a second,
                            // so no drag offset is kept.
                            Tween.to(groupView, TweenIOSViewAccessor.POSITION_XY, 0.5f).ease(Circ.OUT).target(0.0f, 0.0f).start(getTweenManager());
                        }

                        break;
                }

                return true;
            }
        });

    }

    @Override
    public void onDestroyedWorld() {

    }

}
