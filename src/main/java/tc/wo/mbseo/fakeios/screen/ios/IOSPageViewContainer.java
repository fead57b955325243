/*
 * Holds one page of icons in a FrameLayout and lays them out on a grid of four columns. Each
 * addIcon call stores the icon and rebuilds the whole page. The rebuild removes all views, re-adds
 * each icon view, and places it using margins. The first icon's measured size is used for every
 * cell. The page width is read back from the layout params that setPageSize sets.
 */
package tc.wo.mbseo.fakeios.screen.ios;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class IOSPageViewContainer extends IOSViewContainer {

    private int viewSortWidthCount = 4;
    private int viewSortHeightCount = 4;

    private ArrayList<IOSIconViewContainer> children = new ArrayList<IOSIconViewContainer>();

    public IOSPageViewContainer(Context context, ViewGroup layout) {
        super(context, layout);
    }

    @Override
    protected View createView(Context context, ViewGroup layout) {
        View view = new FrameLayout(context);

        layout.addView(view);

        return view;
    }

    public void addIcon(IOSIconViewContainer container) {
        children.add(container);

        invalidate();
    }

    public void invalidate() {
        if (getView() != null) {

            getView().removeAllViews();

            int size = children.size();

            if (0 < size) {
                int pageWidth = getPageWidth();

                int width = 0;
                int height = 60;

                {
                    IOSIconViewContainer container = children.get(0);
                    container.measure();

                    width = container.getMeasuredWidth();
                    height = container.getMeasuredHeight();
                }

                // 列のマージン
                int marginW = ((pageWidth - (viewSortWidthCount * width)) / (viewSortWidthCount + 1));

                // Columns get equal gaps: a 1080 px page with 200 px icons gives marginW = (1080 -
                // 800) / 5 = 56, and icon 5 then lands in column 1, row 1, at x = 56 * 2 + 200 =
                // 312.
                for (int i = 0;i < size;i++) {
                    IOSIconViewContainer container = children.get(i);

                    // Containerを追加
                    getView().addView(container.getView());

                    int columnCount = (i % viewSortWidthCount);
                    int rowCount = (i / viewSortHeightCount);

                    container.setX(
                            (marginW * (columnCount + 1)) +
                                    (width * columnCount)
                    );

                    // Rows use a fixed 60 px gap rather than one derived from the page height, so
                    // row 1 starts at 60 * 2 + height.
                    container.setY(
                            (60 * (rowCount + 1)) +
                                    (height * rowCount)
                    );
                }
            }

            getView().invalidate();
        }
    }

    public void setPageSize(int width, int height) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);

        setLayoutParams(layoutParams);
    }

    public int getPageWidth() {
        return getLayoutParams().width;
    }

    public int getPageHeight() {
        return getLayoutParams().height;
    }

    @Override
    public FrameLayout getView() {
        return (FrameLayout)super.getView();
    }
}
