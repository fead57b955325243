/*
 * Robolectric tests for the iPhone-style home screen built from FrameLayouts. Helpers find pages,
 * the dock and icons by label, read each view's left margin as its position, send drags to the
 * activity or taps to one icon, and sleep to let the snap tween finish. The tests cover the layout
 * and the clock, page swipes and flicks, the intent each icon starts, and the 30 px limit for a
 * tap.
 */
package tc.wo.mbseo.fakeios.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTelephony;

import tc.wo.mbseo.fakeios.R;

@RunWith(RobolectricTestRunner.class)
public class IPhoneFrameLayoutActivityTest {

    private ActivityController<IPhoneFrameLayoutActivity> controller;
    private IPhoneFrameLayoutActivity activity;
    private FrameLayout strip;
    /**
     * The screen width in pixels, which is also how far apart the pages sit and how far the strip
     * moves per page.
     */
    private int width;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(IPhoneFrameLayoutActivity.class).setup();
        activity = controller.get();
        // Lets posted layout work run before the strip and its pages are read.
        idle();
        strip = activity.findViewById(R.id.flPageLayout);
        width = activity.getResources().getDisplayMetrics().widthPixels;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds an icon by its label text, and fails the test with AssertionError when no child
     * matches.
     */
    private static ViewGroup icon(ViewGroup page, String name) {
        for (int i = 0; i < page.getChildCount(); i++) {
            ViewGroup icon = (ViewGroup) page.getChildAt(i);
            if (name.equals(((TextView) icon.findViewById(R.id.tvIconName)).getText().toString())) {
                return icon;
            }
        }
        throw new AssertionError("no icon " + name);
    }

    private ViewGroup page(int index) {
        return (ViewGroup) strip.getChildAt(index);
    }

    private ViewGroup dock() {
        // The dock is the first child of the footer.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.flFooter)).getChildAt(0);
    }

    private static void assertIcons(ViewGroup page, String... names) {
        assertEquals(names.length, page.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) page.getChildAt(i).findViewById(R.id.tvIconName)).getText().toString());
        }
    }

    /**
     * Positions on this screen are left margins of FrameLayout.LayoutParams, so a moved page or
     * strip shows up here.
     */
    private static int margin(View view) {
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin;
    }

    @Test
    public void homeScreenShowsTwoPagesTheDockAndTheClock() throws Exception {
        assertEquals(2, strip.getChildCount());
        assertIcons(page(0), "messages", "Photos", "Camera", "Map", "App Store", "Settings");
        assertIcons(page(1), "MCPE Skin");
        assertIcons(dock(), "Phone", "Mail", "Safari", "Music");
        assertEquals(0, margin(page(0)));
        // Page 1 starts one screen width to the right of page 0.
        assertEquals(width, margin(page(1)));

        // Four columns with equal gaps, rows 60 px apart beneath each other.
        View first = page(0).getChildAt(0);
        int w = first.getMeasuredWidth();
        int h = first.getMeasuredHeight();
        // Worked example: a width of 480 and 96 px icons give gap (480 - 384) / 5 = 19, so icon 5
        // (column 1, row 1) has left margin 19 * 2 + 96 = 134 and top margin 60 * 2 + h.
        int gap = (width - 4 * w) / 5;
        for (int i = 0; i < 6; i++) {
            View icon = page(0).getChildAt(i);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
            assertEquals(gap * (i % 4 + 1) + w * (i % 4), params.leftMargin);
            assertEquals(60 * (i / 4 + 1) + h * (i / 4), params.topMargin);
        }

        ImageView image = icon(page(0), "Settings").findViewById(R.id.ivIconImage);
        // Checks that the Settings icon's bitmap was decoded from R.mipmap.settings.
        assertEquals(R.mipmap.settings, shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId());

        TextView clock = activity.findViewById(R.id.tvTime);
        // The clock is set from a ticker, so this polls for up to 2 s, idling the main looper,
        // until text appears.
        for (long end = System.currentTimeMillis() + 2000; clock.getText().length() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            idle();
        }
        // The clock text must be a 12-hour time, for example 09:05 PM.
        assertTrue(clock.getText().toString(), clock.getText().toString().matches("\\d\\d:\\d\\d (AM|PM)"));

        // Once the screen is destroyed its ticker stops, and the clock is no longer set.
        controller.pause().stop().destroy();
        Thread.sleep(20);
        idle();
        // Clears the text so that any later tick writing the time would show up in the assertion.
        clock.setText("");
        Thread.sleep(50);
        idle();
        assertEquals("", clock.getText().toString());
    }

    // --- page swipe ---

    private void touch(int action, float x) {
        // Events go to the activity at y 200; idle afterwards runs the work they post.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 200, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    /** Drags from the first x through the others, releases, and waits for the snap tween. */
    private void swipe(float... xs) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, xs[0]);
        for (int i = 1; i < xs.length; i++) {
            touch(MotionEvent.ACTION_MOVE, xs[i]);
        }
        release(xs[xs.length - 1]);
    }

    /** Lifts the finger and waits for the snap tween. */
    private void release(float x) throws InterruptedException {
        touch(MotionEvent.ACTION_UP, x);
        // 600 ms is allowed for the snap tween before the margins are read.
        Thread.sleep(600);
        idle();
    }

    /**
     * Returns from, then steps toward to: steps(300, 100, 20) gives n = 10 and the 11 values 300,
     * 280, ..., 100. Because n is truncated, a span that step does not divide stops short of to.
     */
    private static float[] steps(float from, float to, float step) {
        int n = (int) Math.abs((to - from) / step);
        float[] xs = new float[n + 1];
        for (int i = 0; i <= n; i++) {
            xs[i] = from + Math.signum(to - from) * step * i;
        }
        return xs;
    }

    @Test
    public void pagesFollowDragsAndFlicks() throws Exception {
        // A slow drag of more than half a page to the left shows page 1.
        swipe(steps(300, 100, 20));
        assertEquals(-width, margin(strip));

        // A flick to the right goes back to page 0.
        swipe(100, 180);
        assertEquals(0, margin(strip));

        // Past the first page the strip moves half the finger's distance, then snaps back.
        touch(MotionEvent.ACTION_DOWN, 50);
        for (float x : steps(70, 150, 20)) {
            touch(MotionEvent.ACTION_MOVE, x);
        }
        // The strip moves only half of those 100 px, reaching 50, because there is no page left of
        // page 0.
        assertEquals(50, margin(strip));
        release(150);
        assertEquals(0, margin(strip));
    }

    @Test
    public void flicksStayWithinThePagesAndNeedMoreThanSixtyPixels() throws Exception {
        // A flick to the right on page 0 has no page to go to, so the strip stays at 0.
        swipe(200, 270);
        assertEquals(0, margin(strip));

        // A 70 px flick to the left reaches page 1; the second one finds no page 2 and stays
        // there.
        swipe(270, 200);
        assertEquals(-width, margin(strip));
        swipe(270, 200);
        assertEquals(-width, margin(strip));

        // Two moves of 60 px travel less than half a page and are no flick.
        swipe(100, 160, 220);
        assertEquals(-width, margin(strip));
    }

    // --- icon taps ---

    private static Intent nextStarted() {
        // Removes and returns the next recorded started activity, or null when none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void touchIcon(View icon, float... xs) {
        for (int i = 0; i < xs.length; i++) {
            // The first x is a down, the last is an up and any in between are moves; with two
            // values it is just down then up.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The coordinates are in the icon's own frame, and y stays at 10.
            MotionEvent event = MotionEvent.obtain(0, 0, action, xs[i], 10, 0);
            icon.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Registers an activity with a MAIN/LAUNCHER filter, so the package manager can resolve a
     * launch intent for the package.
     */
    private static void installLaunchable(String packageName) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packageManager.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, filter);
    }

    @Test
    public void tappingAnIconStartsItsApp() {
        touchIcon(icon(dock(), "Phone"), 10, 10);
        Intent intent = nextStarted();
        // The Phone icon opens the dialer with an empty tel: number.
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:", intent.getDataString());

        touchIcon(icon(page(0), "Photos"), 10, 10);
        intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("image/*", intent.getType());

        touchIcon(icon(page(0), "Settings"), 10, 10);
        assertEquals(Settings.ACTION_SETTINGS, nextStarted().getAction());

        // With no default SMS app the messages icon does nothing.
        touchIcon(icon(page(0), "messages"), 10, 10);
        assertNull(nextStarted());

        installLaunchable("com.example.sms");
        // Once the fake package is launchable and set as the default SMS app, the messages icon
        // starts it.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        touchIcon(icon(page(0), "messages"), 10, 10);
        assertEquals("com.example.sms", nextStarted().getPackage());

        installLaunchable("com.example.camera");
        // Once an app for this package is launchable, the Camera icon starts that package.
        touchIcon(icon(page(0), "Camera"), 10, 10);
        assertEquals("com.example.camera", nextStarted().getPackage());

        touchIcon(icon(page(1), "MCPE Skin"), 10, 10);
        intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The MCPE Skin icon opens the store page of its own package id.
        assertEquals("market://details?id=tc.wo.mbseo.minecraftskin", intent.getDataString());

        // Without an installed app, an icon with no store page does nothing.
        touchIcon(icon(dock(), "Music"), 10, 10);
        assertNull(nextStarted());
    }

    @Test
    public void onlyATouchTravellingThirtyPixelsOrLessIsATap() {
        View phone = icon(dock(), "Phone");
        // 10 to 40 is 30 px of travel, and the up at the same spot adds nothing, so this still
        // counts as a tap.
        touchIcon(phone, 10, 40, 40);
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());

        // 31 px of travel is no tap, so no activity starts.
        touchIcon(phone, 10, 41, 41);
        assertNull(nextStarted());

        // Back and forth adds up: 20 px right and 15 px left is 35 px.
        touchIcon(phone, 10, 30, 15, 15);
        assertNull(nextStarted());
    }
}
