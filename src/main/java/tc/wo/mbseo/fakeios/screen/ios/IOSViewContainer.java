/*
 * Wraps one Android view that a subclass builds, and positions it through FrameLayout margins. The
 * constructor calls createView before any subclass field initializers run, so createView can rely
 * only on its arguments and the fields it sets itself. setX, setY and their getters cast the
 * layout params to FrameLayout.LayoutParams. That cast holds once the view has been added to a
 * FrameLayout.
 */
package tc.wo.mbseo.fakeios.screen.ios;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class IOSViewContainer {

    private View view_;
    private Context context_;

    /**
     * コンストラクタ。
     *
     * @param context
     * @param layout
     */
    public IOSViewContainer(Context context, ViewGroup layout) {
        context_ = context;

        view_ = createView(context, layout);
    }

    abstract protected View createView(Context context, ViewGroup layout);

    public View getView() {
        return view_;
    }

    public void setX(int value) {
        FrameLayout.LayoutParams layoutParams = getLayoutParams();
        layoutParams.leftMargin = value;

        setLayoutParams(layoutParams);
    }

    public void setY(int value) {
        FrameLayout.LayoutParams layoutParams = getLayoutParams();
        layoutParams.topMargin = value;

        setLayoutParams(layoutParams);
    }

    public int getX() {
        FrameLayout.LayoutParams layoutParams = getLayoutParams();
        return layoutParams.leftMargin;
    }

    public int getY() {
        FrameLayout.LayoutParams layoutParams = getLayoutParams();
        return layoutParams.topMargin;
    }

    public int getWidth() {
        return view_.getWidth();
    }

    public void measure() {
        // A spec of 0 is UNSPECIFIED with size 0, so the view is measured at its own wanted size.
        view_.measure(0, 0);
    }

    public int getMeasuredWidth() {
        return view_.getMeasuredWidth();
    }

    public int getMeasuredHeight() {
        return view_.getMeasuredHeight();
    }

    public int getHeight() {
        // Returns the laid-out height, which stays 0 until a layout pass; the measure call updates
        // only the measured size.
        view_.measure(0, 0);

        return view_.getHeight();
    }

    public FrameLayout.LayoutParams getLayoutParams() {
        return (FrameLayout.LayoutParams)view_.getLayoutParams();
    }

    public void setLayoutParams(FrameLayout.LayoutParams layoutParams) {
        view_.setLayoutParams(layoutParams);
    }

    public Context getContext() {
        return context_;
    }

}
