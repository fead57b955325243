/*
 * Drives horizontal paging of a frame of pages from raw touch events, and snaps to a page on
 * release. Touch down stops any running page tween and records the start points. Once the travel
 * passes the tap threshold, moves drag the frame with the finger and record the sharpest step as a
 * flick. Release picks a page from that flick or, without one, from the nearest page position,
 * then tweens there. setTweenManager and setSize must be called before touches arrive, because the
 * code uses the manager and a nonzero page width without checks.
 */
package tc.wo.mbseo.fakeios.screen.ios;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Circ;

import tc.wo.mbseo.fakeios.screen.ios.engine.tween.TweenFrameViewAccessor;
import tc.wo.mbseo.fakeios.screen.ios.engine.tween.TweenFrameViewContainer;

public class PageLayoutController {

    public static final float FLICK = 60.f;

    private FrameLayout pageLayout_;
    private TweenFrameViewContainer flPageLayoutContainer;

    private float flickMoveX = 0.f;
    private int pageIndex = 0;
    /**
     * Number of pages; page indexes are clamped to 0 through pageMax - 1.
     */
    private int pageMax = 2;
    private float move = 10.f;


    private float touchMoveDistance = 0.f;

    private float touchPrevX = 0.f;

    private float startPageLayoutX = 0.f;

    private float touchDownX = 0.0f;

    private int pageWidth_ = 0;
    private int pageHeight_ = 0;
    private TweenManager tweenManager_;

    public PageLayoutController(FrameLayout pageLayout) {
        pageLayout_ = pageLayout;
        flPageLayoutContainer = new TweenFrameViewContainer(pageLayout_);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Animationがきいているところで、Touchされたら、すぐに停止する
                tweenManager_.killTarget(flPageLayoutContainer);

                // Flick用に保持、現在のX距離
                flickMoveX = 0;

                // Touch移動総合値
                touchMoveDistance = 0;

                // 現在の位置を保持しておく
                startPageLayoutX = flPageLayoutContainer.getX();

                // タッチして移動する基準値を設定
                touchDownX = ev.getX();

                break;
            case MotionEvent.ACTION_UP:
                // Flickから表示するPAGEのINDEXを算出
                int i = checkFlick(flickMoveX);

                // With no flick, the frame offset is rounded to the nearest page: with 1080 px
                // pages, x = -700 gives -0.65, which rounds to -1, so page 1.
                int page = 0;

                // Flickが見つからない場合
                if (i == 0) {
                    // TouchによるSCROLL
                    page = Math.round(pageLayout_.getX() / pageWidth_) * -1;

                } else {
                    // Flickとして真横のページを表示
                    page = pageIndex + i;
                }

                setPageIndex(page);

                        break;
                    case MotionEvent.ACTION_MOVE:
                            // Touch移動総合値
                            float distanceMove = (ev.getX() - touchPrevX);

                            float pageMove = ev.getX() - touchDownX;

                            float distance = Math.abs(distanceMove);
                            touchMoveDistance = (touchMoveDistance + distance);

                            // 一定の値を超えた場合（ClickではなくMOVE）
                            if (!IOSIconViewContainer.isClick(touchMoveDistance)) {

                                // Touch移動が一定の値超えた場合、FlickのVector値として使う。
                                if (Math.abs(flickMoveX) < distance) {
                                    // Keeps the largest single step with its sign, so a fast final
                                    // swipe wins over the slower motion before it.
                                    flickMoveX = distanceMove;
                                }

                                // On the first or last page, scrolling past the edge
                                // moves the pages only half the distance.

                                if (
                                                ((pageIndex == 0) && (0 < pageMove)) ||
                                                ((pageIndex == (pageMax - 1)) && (pageMove < 0))
                                        ) {
                                    // For example, on page 0 with the frame starting at 0,
                                    // dragging 100 px right moves it only to 50.
                                    pageMove = (startPageLayoutX + (pageMove / 2));
                                } else {
                                    pageMove = (startPageLayoutX + pageMove);
                                }

                    flPageLayoutContainer.setX(pageMove);
                            }

                                break;

                                    }

                    // Updated after every action, so each move step is measured from the previous
                    // event, and the first from touch down.
                    touchPrevX = ev.getX();

                            return true;
    }

    // Flickによる判定
    private int checkFlick(float move) {
        int index = 0;

        // A step under -60 px, a left swipe, selects the next page, and one over +60 px the
        // previous page; anything between is no flick. So -75 gives 1 and 80 gives -1.
        if (FLICK + move < 0) {
            index = 1;
        } else if ((FLICK - move < 0)) {
            index = -1;
        }

        return index;
    }

    public void setPageIndex(int index) {
        this.pageIndex = index;
        // With two pages, -1 becomes 0 and 2 becomes 1, so flicking past either end just re-snaps
        // to the edge page.
        this.pageIndex = checkPageIndexOverflow(pageIndex);

        pageAnimation();
    }

    private void pageAnimation() {
        // Moves the frame left by one page width per index, for example to x = -1080 for page 1
        // with 1080 px pages, easing out over 0.3 s.
        Tween.to(flPageLayoutContainer, TweenFrameViewAccessor.POSITION_XY, 0.3f).target(pageIndex * pageWidth_ * -1, 0.0f).ease(Circ.OUT)
                .start(tweenManager_);
    }

    /**
     * 一番端の画面をOverflowする値かチェック、Overflowする場合に端の値に直す
     */
    private int checkPageIndexOverflow(int pageIndex) {
        int index = pageIndex;
        if (index < 0) {
            index = 0;
        } else if (index >= pageMax) {
            index = pageMax - 1;
        }

        return index;
    }

    public void setTweenManager(TweenManager tweenManager) {
        this.tweenManager_ = tweenManager;
    }

    public void setSize(int width, int height) {
        pageWidth_ = width;
        pageHeight_ = height;
    }

}
