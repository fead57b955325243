/*
 * Shows a fake iOS home screen with two swipeable icon pages, a footer dock and a clock label.
 * onCreate links PageLayoutController to flPageLayout and the shared TweenManager. It then waits
 * for the first global layout, so that the containers have real heights before initialize() builds
 * pages sized to the window width and those heights. A TimeTicker runs its tick work on the UI
 * thread, where it advances tweens by delta and refreshes the clock. Every touch is offered to the
 * controller before normal dispatch.
 */
package tc.wo.mbseo.fakeios.screen;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.provider.Telephony;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tc.wo.mbseo.fakeios.R;
import tc.wo.mbseo.fakeios.screen.ios.IOSIconViewContainer;
import tc.wo.mbseo.fakeios.screen.ios.IOSPageViewContainer;
import tc.wo.mbseo.fakeios.screen.ios.PageLayoutController;
import tc.wo.mbseo.fakeios.screen.ios.engine.TimeTicker;
import tc.wo.mbseo.fakeios.screen.ios.engine.tween.TweenFrameViewAccessor;
import tc.wo.mbseo.fakeios.screen.ios.engine.tween.TweenFrameViewContainer;

public class IPhoneFrameLayoutActivity extends AppCompatActivity {
    private FrameLayout flPageLayout;
    private FrameLayout flFooter;

    private PageLayoutController pageLayoutController;
    private TextView tvTime;

    /**
     * Shared by the ticker and PageLayoutController; tweens advance only when the ticker calls
     * update.
     */
    private TweenManager tweenManager;
    private TimeTicker timeTicker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iphone_frame_layout);
        flPageLayout = findViewById(R.id.flPageLayout);
        flFooter = findViewById(R.id.flFooter);
        pageLayoutController = new PageLayoutController(flPageLayout);
        tvTime = findViewById(R.id.tvTime);
        initializeTween();
        pageLayoutController.setTweenManager(tweenManager);
        // Views have zero height before layout, so page creation waits until flPageLayout has been
        // measured.
        flPageLayout.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override public void onGlobalLayout() {
                        // The listener is removed first so initialize runs only once; without
                        // this, every later layout pass would build the pages again.
                        removeOnGlobalLayoutListener(flPageLayout, this);
                        initialize();
                    }
                });
    }
    private void initializeTween(){
        // Registers how the tween engine reads and writes TweenFrameViewContainer values; this
        // must happen before any tween targets such a container.
        Tween.registerAccessor(TweenFrameViewContainer.class, new TweenFrameViewAccessor());
        tweenManager = new TweenManager();
        timeTicker = new TimeTicker(500){
            @Override
            public void onTick(final float delta) {
                // Tween updates and the TextView change are posted with runOnUiThread, so they run
                // on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Advances every running tween by delta, the value the ticker passes in.
                        tweenManager.update(delta);
                        updateTime();
                    }
                });
            }
        };
        timeTicker.start();
    }

    @Override
    protected void onDestroy() {
        // The ticker thread would otherwise keep posting to this screen after it is gone.
        timeTicker.stop();
        super.onDestroy();
    }

    /**
     * Formats a 12-hour clock with English AM/PM; for example, 14:05 becomes "02:05 PM".
     */
    private void updateTime(){
        Date d = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        tvTime.setText(sdf.format(d));
    }

    protected void initialize(){
        // The controller is sized to one page: the window width by the measured container height.
        pageLayoutController.setSize(getWindowWidth(), flPageLayout.getHeight());
        IOSPageViewContainer page;

        // page0
        page = new IOSPageViewContainer(this, flPageLayout);
        page.setPageSize(getWindowWidth(), flPageLayout.getHeight());
            // Each icon is built against page.getView() and then registered with addIcon.
            IOSIconViewContainer icon = new IOSIconViewContainer(this, page.getView(), BitmapFactory.decodeResource(getResources(), R.mipmap.messages), "messages");
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent eventIntentMessage;
                    // From API 19 the default SMS app is launched by package. Older versions use
                    // the mms-sms MIME type.
                    // With no default SMS app, as on a tablet, there is nothing to launch and the tap
                    // does nothing.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                        String smsPackage = Telephony.Sms.getDefaultSmsPackage(IPhoneFrameLayoutActivity.this.getApplicationContext());
                        eventIntentMessage = smsPackage == null ? null : getPackageManager().getLaunchIntentForPackage(smsPackage);
                    }else{
                        eventIntentMessage = new Intent(Intent.ACTION_VIEW);
                        eventIntentMessage.setType("vnd.android-dir/mms-sms");
                    }

                    if(eventIntentMessage != null) startActivity(eventIntentMessage);
                }
            });
            page.addIcon(icon);

            icon = new IOSIconViewContainer(this, page.getView(), BitmapFactory.decodeResource(getResources(), R.mipmap.photos), "Photos");
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setType("image/*");
                    startActivity(intent);
                }
            });
            page.addIcon(icon);

            icon = new IOSIconViewContainer(this, page.getView(), BitmapFactory.decodeResource(getResources(), R.mipmap.camera), "Camera", "camera");
            page.addIcon(icon);

            icon = new IOSIconViewContainer(this, page.getView(), BitmapFactory.decodeResource(getResources(), R.mipmap.maps), "Map", "apps.maps");
            page.addIcon(icon);

            icon = new IOSIconViewContainer(this, page.getView(), BitmapFactory.decodeResource(getResources(), R.mipmap.app_store), "App Store", "vending");
            page.addIcon(icon);

            icon = new IOSIconViewContainer(this, page.getView(), BitmapFactory.decodeResource(getResources(), R.mipmap.settings), "Settings");
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Started from the base context, which is not an Activity, so
                    // FLAG_ACTIVITY_NEW_TASK is needed.
                    Intent myintent  = new Intent(Settings.ACTION_SETTINGS);
                    myintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getBaseContext().startActivity(myintent);
                }
            });
            page.addIcon(icon);

        //page1
        IOSPageViewContainer page1 = new IOSPageViewContainer(this, flPageLayout);
        page1.setPageSize(getWindowWidth(), flPageLayout.getHeight());
        // The second page sits one window width to the right, off-screen at first; on a 1080 px
        // wide window its x is 1080.
        page1.setX(getWindowWidth());
            icon = new IOSIconViewContainer(this, page1.getView(), BitmapFactory.decodeResource(getResources(), R.mipmap.mcpe), "MCPE Skin", "tc.wo.mbseo.minecraftskin");
            icon.setMarket(true);
            page1.addIcon(icon);

        // The footer is built after the pages, once layout has run, so flFooter.getHeight() is
        // already measured.
        initFooter();
    }

    private void initFooter(){
        IOSPageViewContainer page = new IOSPageViewContainer(this, flFooter);
        page.setPageSize(getWindowWidth(), flFooter.getHeight());
            IOSIconViewContainer icon = new IOSIconViewContainer(this, page.getView(), BitmapFactory.decodeResource(getResources(), R.mipmap.phone), "Phone");
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    // A "tel:" URI with no number opens the dialer with an empty number.
                    intent.setData(Uri.parse("tel:"));

                    startActivity(intent);
                }
            });
            page.addIcon(icon);

            icon = new IOSIconViewContainer(this, page.getView(), BitmapFactory.decodeResource(getResources(), R.mipmap.mail), "Mail", "com.google.android.gm");
            page.addIcon(icon);

            icon = new IOSIconViewContainer(this, page.getView(), BitmapFactory.decodeResource(getResources(), R.mipmap.safari), "Safari", "com.android.chrome");
            page.addIcon(icon);

            icon = new IOSIconViewContainer(this, page.getView(), BitmapFactory.decodeResource(getResources(), R.mipmap.music), "Music", "music");
            page.addIcon(icon);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The controller sees each touch before the child views, so it can track a swipe that
        // starts on an icon. Its return value is ignored, and normal dispatch still happens.
        pageLayoutController.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Fills a new DisplayMetrics object from the default display on every call.
     */
    private DisplayMetrics getWindowDisplayMetrics(){
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics;
    }

    private int getWindowWidth(){
        return getWindowDisplayMetrics().widthPixels;
    }

    private int getWindowHeight(){
        return getWindowDisplayMetrics().heightPixels;
    }

    /**
     * The removal method was renamed at API 16, so older devices use the deprecated name.
     */
    @SuppressWarnings("deprecation") @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }else{
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }
}
