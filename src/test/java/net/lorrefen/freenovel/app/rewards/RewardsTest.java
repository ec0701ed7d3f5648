package net.lorrefen.freenovel.app.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.richnovel.app.R;
import host.ProgramStart;
import java.util.ArrayList;
import java.util.List;
import localapi.LocalApiServer;
import localapi.Store;
import net.lorrefen.freenovel.app.main.MainActivity;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The Rewards tab from the start: the mission page from the server, a check-in, a task claimed. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RewardsTest {
    @BeforeClass
    public static void server() {
        LocalApiServer.start();
    }

    /** Each case starts from the seed: a new guest, no check-ins, no shelf. */
    @Before
    public void freshServer() {
        LocalApiServer.store().reset();
    }

    /** Starts the app as the launcher does, agrees to the terms and opens the Rewards tab. */
    static Activity openRewards() throws Exception {
        ActivityController<Activity> controller = ProgramStart.mainScreen();
        BottomNavigationView tabs = null;
        for (int i = 0; i < 20 && (tabs == null || !tabs.isShown()); i++) {
            ProgramStart.deliverStartedActivities(controller);
            ProgramStart.settle(500);
            tabs = controller.get().findViewById(R.id.main_home_navigation);
        }
        ProgramStart.tap(tabs.findViewById(R.id.main_bottom_nav_rewards));
        ProgramStart.settle(3000);
        return controller.get();
    }

    /** The texts of the views with the id, as a user sees them scrolling the page down; the page is then back at its top. */
    static List<String> texts(Activity activity, int id) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        List<View> page = all(activity.getWindow().getDecorView(), R.id.mission_list, new ArrayList<>());
        for (int step = 0; step < 20; step++) {
            for (View v : all(activity.getWindow().getDecorView(), id, new ArrayList<>())) {
                if (!texts.contains(((TextView) v).getText().toString())) texts.add(((TextView) v).getText().toString());
            }
            if (page.isEmpty() || !page.get(0).canScrollVertically(1)) break;
            page.get(0).scrollBy(0, 400);
            ProgramStart.settle(300);
        }
        for (int step = 0; step < 20 && !page.isEmpty() && page.get(0).canScrollVertically(-1); step++) {
            page.get(0).scrollBy(0, -400);
            ProgramStart.settle(300);
        }
        return texts;
    }

    static List<View> all(View view, int id, List<View> out) {
        if (view.getId() == id && view.isShown()) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), id, out);
        }
        return out;
    }

    /** The one view with the id on the page, scrolled down to as a finger does when it is below the screen. */
    static View one(Activity activity, int id) throws InterruptedException {
        List<View> found = all(activity.getWindow().getDecorView(), id, new ArrayList<>());
        List<View> page = all(activity.getWindow().getDecorView(), R.id.mission_list, new ArrayList<>());
        for (int step = 0; step < 20 && found.isEmpty() && !page.isEmpty() && page.get(0).canScrollVertically(1); step++) {
            page.get(0).scrollBy(0, 400);
            ProgramStart.settle(300);
            found = all(activity.getWindow().getDecorView(), id, new ArrayList<>());
        }
        assertEquals(1, found.size());
        return found.get(0);
    }

    static Store.User user() {
        return LocalApiServer.store().users.get(session.UserSession.store.getUserId());
    }

    @Test
    public void aCheckInAddsItsCoinsAndMarksTheDay() throws Exception {
        Activity main = openRewards();
        List<String> tasks = new ArrayList<>();
        for (Object t : (List<?>) LocalApiServer.store().config.get("tasks")) tasks.add((String) ((java.util.Map<?, ?>) t).get("task_name"));
        List<String> listed = texts(main, R.id.mission_daily_name);
        assertTrue(listed + " lists " + tasks, listed.containsAll(tasks));
        TextView days = (TextView) one(main, R.id.tv_checkin_desc);
        assertTrue(days.getText().toString(), days.getText().toString().contains("0"));
        int before = user().premium;
        ProgramStart.screen(main, "rewards");
        // A reading task the server adds meanwhile: the page reloaded after the check-in lists it under the others.
        java.util.Map<String, Object> added = new java.util.LinkedHashMap<>(java.util.Map.of("id", 69, "task_type", 1, "kind", "finish",
                "task_name", "Rate a book", "desc", "", "reward_value", 10, "max", 1, "unit", "bonus", "progress_unit", ""));
        added.put("action_name", "Rate");
        added.put("deep_link", "richnovel://navigator/home");
        @SuppressWarnings("unchecked") List<Object> serverTasks = (List<Object>) LocalApiServer.store().config.get("tasks");
        serverTasks.add(2, added);
        try {
            ProgramStart.tapInView(one(main, R.id.mission_button_checkin));
            ProgramStart.settle(3000);
        } finally {
            serverTasks.remove(added);
        }
        assertTrue(user().signDates.contains(java.time.LocalDate.now().toString()));
        tasks.add("Rate a book");
        listed = texts(main, R.id.mission_daily_name);
        assertTrue(listed + " lists " + tasks, listed.containsAll(tasks));
        assertEquals(before + 10, user().premium);
        days = (TextView) one(main, R.id.tv_checkin_desc);
        assertTrue(days.getText().toString(), days.getText().toString().contains("1"));
        assertTrue(one(main, R.id.tv_checkin_tomorrow_coins).isShown());
        // The wallet reads the balance each time the page shows: back to the tab, it holds the new coins.
        ProgramStart.tap(main.findViewById(R.id.main_bottom_nav_library));
        ProgramStart.settle(1500);
        ProgramStart.tap(main.findViewById(R.id.main_bottom_nav_rewards));
        ProgramStart.settle(4000);
        assertTrue(texts(main, R.id.tv_coins).toString(), texts(main, R.id.tv_coins).contains(String.valueOf(before + 10)));
    }

    /** The row of the task named so, from its name up to the view that holds its button, scrolled up to the screen. */
    static View task(Activity activity, String name) throws InterruptedException {
        for (int step = 0; step < 20; step++) {
            for (View v : all(activity.getWindow().getDecorView(), R.id.mission_daily_name, new ArrayList<>())) {
                if (!name.equals(((TextView) v).getText().toString())) continue;
                View row = v;
                while (row.findViewById(R.id.mission_daily_button) == null) row = (View) row.getParent();
                return row;
            }
            one(activity, R.id.mission_list).scrollBy(0, 400); // as a finger scrolls the page
            ProgramStart.settle(300);
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void aFinishedTaskIsClaimedAndMarkedDone() throws Exception {
        Activity main = openRewards();
        ProgramStart.tapInView(one(main, R.id.mission_button_checkin)); // checking in finishes the task "Check in today"
        ProgramStart.settle(3000);
        int before = user().premium;
        View row = task(main, "Check in today");
        assertEquals("Claim", ((TextView) row.findViewById(R.id.mission_daily_button_text)).getText().toString());
        ProgramStart.screen(main, "rewards-claim");
        ProgramStart.tapInView(row.findViewById(R.id.mission_daily_button));
        ProgramStart.settle(2000);
        assertEquals(before + 5, user().premium);
        row = task(main, "Check in today");
        assertTrue(row.findViewById(R.id.mission_iv_finish).isShown());
        assertFalse(row.findViewById(R.id.mission_daily_button).isEnabled());
        ProgramStart.screen(main, "rewards-claimed"); // the button reads Claimed (its image's word), grey apart from Claim's green
    }

    /** Nothing in the app starts the activity center yet (the /actcenter link opens the Rewards tab): hosted here as a screen would. */
    @Test
    public void theActivityCenterListsTheServersEvents() throws Exception {
        androidx.fragment.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        host.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new net.lorrefen.freenovel.app.rewards.activitycenter.ActivityCenterFragment()).commitNow();
        ProgramStart.settle(2000);
        List<String> expected = new ArrayList<>();
        for (Object event : (List<?>) LocalApiServer.store().config.get("activities")) expected.add((String) ((java.util.Map<?, ?>) event).get("event_name"));
        assertEquals(expected, texts(host, R.id.item_actcenter_title));
    }

    /** Two pages of events loaded, another screen over the list and back: its view, made again, lists both pages. */
    @Test
    public void theActivityCenterListsEveryLoadedPageAfterItsViewIsMadeAgain() throws Exception {
        @SuppressWarnings("unchecked") List<Object> events = (List<Object>) LocalApiServer.store().config.get("activities");
        List<Object> added = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            added.add(new java.util.LinkedHashMap<>(java.util.Map.of("event_id", 100 + i, "event_name", "Weekly event " + i, "event_desc", "",
                    "url", "https://events.example/week" + i, "started_days_ago", 1, "days", 7)));
        }
        events.addAll(added);
        try {
            androidx.fragment.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
            host.setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            net.lorrefen.freenovel.app.rewards.activitycenter.ActivityCenterFragment center = new net.lorrefen.freenovel.app.rewards.activitycenter.ActivityCenterFragment();
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, center).commitNow();
            ProgramStart.settle(2000);
            ((androidx.recyclerview.widget.RecyclerView) host.findViewById(R.id.actcenter_list)).scrollToPosition(9); // down to the first page's end
            ProgramStart.settle(2000);
            assertEquals(events.size(), center.getMAdapter().getData().size());
            host.getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new androidx.fragment.app.Fragment()).addToBackStack(null).commit();
            ProgramStart.settle(500);
            host.getSupportFragmentManager().popBackStack();
            ProgramStart.settle(1000);
            List<String> expected = new ArrayList<>();
            for (Object event : events) expected.add((String) ((java.util.Map<?, ?>) event).get("event_name"));
            List<String> listed = new ArrayList<>();
            for (Object row : center.getMAdapter().getData()) listed.add(((app.model2.ActAll) row).getEventName());
            assertEquals(expected, listed);
        } finally {
            events.removeAll(added);
        }
    }

    @Test
    public void aCheckInTheServerRefusesShowsItsMessageAndAddsNothing() throws Exception {
        Activity main = openRewards();
        user().signDates.add(java.time.LocalDate.now().toString()); // checked in meanwhile on another device
        int before = user().premium;
        ProgramStart.tapInView(one(main, R.id.mission_button_checkin));
        ProgramStart.settle(2000);
        assertEquals("Already checked in today", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(before, user().premium);
        assertEquals(1, user().signDates.size());
    }
}
