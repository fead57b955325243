/*
 * Shows one app icon as an image with a label, and launches an installed app when the icon is
 * tapped. The superclass constructor calls createView, which inflates the icon layout, attaches it
 * to the given parent and finds the image and text views. The constructor then fills those views
 * in and installs a touch listener. That listener counts a gesture as a tap only when the
 * horizontal travel is short, and passes taps on to the click listener.
 */
package tc.wo.mbseo.fakeios.screen.ios;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tc.wo.mbseo.fakeios.R;

public class IOSIconViewContainer extends IOSViewContainer {

    /**
     * Largest total horizontal travel that still counts as a tap; PageLayoutController uses the
     * same test through isClick to tell taps from page drags.
     */
    public static final float CLICK_DISTANCE = 30.f;

    /**
     * Set inside createView while the superclass constructor runs, so this field and tvIconName
     * must keep no initializer; one would reset them to null afterwards.
     */
    private ImageView ivIconImage;

    private TextView tvIconName;

    private String packageName = "";

    private boolean bMarket = false;

    private float touchPrevX = 0.f;

    private float touchMoveDistance = 0.f;

    private View.OnClickListener onClickListener_ = null;

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // initialize.
                    touchMoveDistance = 0.0f;

                    break;
                case MotionEvent.ACTION_UP:
                    if (isClick(touchMoveDistance)) {
                        // onClickListener_ is never null here, because the constructor calls
                        // setOnClickListener(null), which installs the default listener.
                        onClickListener_.onClick(v);
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only X is summed, as absolute steps, so back-and-forth motion adds up: moves
                    // of +20 then -15 give 35, which is over 30 and so is no longer a tap.
                    touchMoveDistance = (touchMoveDistance + Math.abs(event.getX() - touchPrevX));

                    break;
            }

            touchPrevX = event.getX();

            // Consuming every event keeps the view's own click handling out, so taps reach
            // onClickListener_ only through the ACTION_UP check.
            return true;
        }
    };

    public IOSIconViewContainer(
            Context context,
            ViewGroup layout,
            Bitmap iconImage,
            String iconName,
            String packageName
    ) {
        super(context, layout);

        this.packageName = packageName;

        ivIconImage.setImageBitmap(iconImage);
        tvIconName.setText(iconName);

        // touch
        getView().setOnTouchListener(onTouchListener);
        setOnClickListener(null);
    }

    public IOSIconViewContainer(
            Context context,
            ViewGroup layout,
            Bitmap iconImage,
            String iconName
    ) {
        this(context, layout, iconImage, iconName, "");
    }

    /**
     * A travel of exactly 30 still counts as a click; 30.5 does not.
     */
    static boolean isClick(float distanceX) {
        if (CLICK_DISTANCE < distanceX) {
            return false;
        }

        return true;
    }

    @Override
    protected View createView(Context context, ViewGroup layout) {
        View view = LayoutInflater.from(context).inflate(R.layout.compoment_icon_layout, layout, false);

        layout.addView(view);

        ivIconImage = view.findViewById(R.id.ivIconImage);
        tvIconName = view.findViewById(R.id.tvIconName);

        return view;
    }

    /**
     * パッケージを起動できない場合に、Marketで開くかどうかを設定する
     * @param value
     */
    public void setMarket(boolean value) {
        bMarket = value;
    }

    /**
     * Passing null installs the default launcher behavior instead of disabling clicks.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        onClickListener_ = onClickListener;

        if (onClickListener_ == null) {
            onClickListener_ = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An empty packageName, as the four-argument constructor sets, makes a tap do
                    // nothing.
                    if ("".equals(packageName)) return;

                    PackageManager pm = getContext().getPackageManager();

                    List<ApplicationInfo> list = pm.getInstalledApplications(PackageManager.GET_META_DATA);

                    int length = list.size();

                    // Stops at the first entry whose package name contains packageName as a
                    // substring and has a launch intent, so a short name can match a longer
                    // package.
                    for (int i=length -1;-1 < i;i--) {
                        ApplicationInfo info = list.get(i);

                        if (
                                (info != null) &&
                                (info.packageName != null) &&
                                (0 <= info.packageName.indexOf(packageName)) &&
                                (pm.getLaunchIntentForPackage(info.packageName) != null)
                                ) {
                            getContext().startActivity(pm.getLaunchIntentForPackage(info.packageName));
                            return;
                        }

                    }

                    // 起動ができない場合。
                    // マーケットで開く
                    if (bMarket) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + packageName));

                        getContext().startActivity(intent);
                    }

                }
            };
        }
    }

}
