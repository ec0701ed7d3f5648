// Stand-in for the device: the app's host here is Robolectric. This starts the local API server, lets
// Robolectric create the Application from the manifest and launch the launcher activity, and then does what
// a user does on a first run (close the splash's ad, agree to the privacy terms). It writes a PNG of each screen
// it reaches under target/screens and prints the texts shown. Run: see the README.
package host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import localapi.LocalApiServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramStart {
    @BeforeClass
    public static void server() {
        LocalApiServer.start();
    }

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.richnovel.app", "net.lorrefen.freenovel.app.main.MainActivity");
        ActivityController<Activity> controller = launch(launch);
        Activity activity = controller.get();
        screen(activity, "1-first-screen");
        pastSplash(activity);
        View agree = activity.findViewById(com.richnovel.app.R.id.privacy_agree);
        if (agree != null && agree.isShown()) {
            screen(activity, "2-privacy");
            tap(agree);
            settle(3000);
            deliverStartedActivities(controller);
        }
        settle(2500);
        screen(activity, "3-main");
    }

    /** The splash as a user meets it: its ad is closed by its close mark, or, with no ad, it counts down 2 s. */
    public static void pastSplash(Activity activity) throws Exception {
        View close = activity.findViewById(com.richnovel.app.R.id.ad_close);
        settleUntil(() -> close == null || close.isShown()
                || ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("SplashFragment") == null, 10000);
        if (close != null && close.isShown()) tap(close);
        settle(500);
    }

    /** Launches an activity the way the launcher does and lets the start settle. */
    public static ActivityController<Activity> launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        settle(3000);
        return controller;
    }

    /** A first run up to the main screen: launch, close the splash's ad, agree to the privacy terms. */
    public static ActivityController<Activity> mainScreen() throws Exception {
        ActivityController<Activity> controller = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.richnovel.app", "net.lorrefen.freenovel.app.main.MainActivity"));
        pastSplash(controller.get());
        View agree = controller.get().findViewById(com.richnovel.app.R.id.privacy_agree);
        if (agree != null && agree.isShown()) tap(agree); // asked on the first run only
        settle(3000);
        deliverStartedActivities(controller);
        settle(2500);
        return controller;
    }

    /** An intent the app starts for its own (singleTask) activity arrives there as a new intent, as on a device. */
    public static void deliverStartedActivities(ActivityController<Activity> controller) throws Exception {
        Intent next;
        while ((next = Shadows.shadowOf(controller.get().getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null || controller.get().getClass().getName().equals(next.getComponent().getClassName())
                    || controller.get().getPackageName().equals(next.getPackage())) {
                controller.newIntent(next);
                settle(1000);
            }
        }
    }

    /** Runs the main looper, with time passing, while background threads (network, database) answer. */
    public static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(40); // real time for the server and database threads, also on a slow, loaded machine
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settles until the condition holds, as long as a slow machine's background threads take, up to a limit. */
    public static void settleUntil(java.util.function.BooleanSupplier condition, long maxMillis) throws InterruptedException {
        for (long t = 0; t < maxMillis && !condition.getAsBoolean(); t += 500) settle(500);
    }

    /**
     * Taps the view as a user does: a touch down and up at its centre, sent to the window that shows it, so
     * the tap reaches whatever is drawn at that place. Fails when the view is not shown or has no size, or when
     * its centre lies outside the part of it that shows (a row below a list's visible part, behind a bar).
     */
    public static void tap(View view) throws InterruptedException {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not on screen: " + view);
        }
        float[] centre = centre(view);
        if (!centreShows(view)) {
            throw new AssertionError("its centre (" + (int) centre[0] + "," + (int) centre[1] + ") lies outside the part of it that shows;"
                    + " scroll it into view first: " + view);
        }
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0);
        MotionEvent up = MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, centre[0], centre[1], 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        settle(300);
    }

    /**
     * Taps a row of a list or page as a user does: one that does not show where the finger goes (below or above
     * the part of its list that shows) is first scrolled into view by dragging the parent that scrolls it.
     */
    public static void tapInView(View row) throws InterruptedException {
        for (int i = 0; i < 10 && !centreShows(row); i++) {
            float y = centre(row)[1];
            android.graphics.Rect shown = new android.graphics.Rect();
            View scroller = (View) row.getParent();
            int way = 0;
            while (scroller != null && way == 0) {
                scroller.getGlobalVisibleRect(shown);
                way = y > shown.bottom ? 1 : y < shown.top ? -1 : 0; // below or above the part this parent shows
                if (way == 0 || !scroller.canScrollVertically(way)) {
                    way = 0;
                    scroller = scroller.getParent() instanceof View ? (View) scroller.getParent() : null;
                }
            }
            if (scroller == null) break;
            drag(scroller.getRootView(), shown.centerX(), shown.centerY(), -way * Math.min(Math.abs(y - shown.centerY()), shown.height() / 3f));
        }
        tap(row);
    }

    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    private static boolean centreShows(View view) {
        float[] centre = centre(view);
        android.graphics.Rect shown = new android.graphics.Rect();
        return view.getGlobalVisibleRect(shown) && shown.contains((int) centre[0], (int) centre[1]);
    }

    /** A finger drags from x,y by dy, slowly, and rests before it lifts, so the page moves without a fling. */
    private static void drag(View root, float x, float y, float dy) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle(300);
    }

    /** Writes the activity's window as target/screens/NAME.png and prints the texts shown on it. */
    public static List<String> screen(Activity activity, String name) throws Exception {
        return screen(activity.getWindow().getDecorView(), name, activity.getClass().getSimpleName());
    }

    /** Writes the window that root heads (an activity's or a dialog's) as target/screens/NAME.png and prints its texts. */
    public static List<String> screen(View root, String name, String what) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = texts(root, new ArrayList<>());
        System.out.println("== " + name + " (" + what + "): " + String.join(" | ", texts));
        return texts;
    }

    /** The texts shown under view, added to out. */
    public static List<String> texts(View view, List<String> out) {
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
