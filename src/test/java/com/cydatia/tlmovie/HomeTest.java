/*
 * Drives HomeActivity under Robolectric against a stub server that is started fresh for each test.
 * It checks that the pager holds five fragment pages in a fixed order under matching tab labels,
 * and that tapping a tab turns the pager and saves the page index. It also checks that the Demand
 * tab's menu opens a filter popup, that choosing Lao in settings relabels both the tabs and the
 * filter titles, and that the second of two Back presses finishes the activity. The tap helper
 * idles the main looper after each click, so every later tap in the test depends on it.
 */
package com.cydatia.tlmovie;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydatia.tlmovie.activity.HomeActivity;
import com.cydatia.tlmovie.fragment.CarouselFragment;
import com.cydatia.tlmovie.fragment.DemandFragment;
import com.cydatia.tlmovie.fragment.LiveFragment;
import com.cydatia.tlmovie.fragment.RecommendFragment;
import com.cydatia.tlmovie.fragment.SettingFragment;
import com.cydatia.tlmovie.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import tlmovie.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's five tabs, the saved page, Back twice, and a language change relabelling it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private StubServer server;
    /**
     * Captured when the test instance is built, before any step runs, so tearDown can put back
     * whatever default held before the language switch.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        // AppDriver.DATA names the data file the stub serves; each test gets its own server,
        // stopped in tearDown.
        server = AppDriver.startServer(AppDriver.DATA);
    }

    @After
    public void tearDown() {
        server.stop();
        Locale.setDefault(locale);
    }

    @Test
    public void tabsPageIndexLanguageRelabelAndBackTwice() throws Exception {
        AppDriver.login();
        // setup() runs create, start and resume, so views and pager fragments exist before the
        // lookups below.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ViewPager pager = home.findViewById(R.id.view_pager);
        // The tab strip is the first child of the toolbar_tab view group, and texts casts every
        // child of the strip to TextView, so one child is one tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.toolbar_tab)).getChildAt(0);
        // Order matters: adapter position i must produce an instance of pages[i], e.g. position 2
        // is DemandFragment.
        Class<?>[] pages = {RecommendFragment.class, LiveFragment.class, DemandFragment.class, CarouselFragment.class, SettingFragment.class};
        assertEquals(5, pager.getAdapter().getCount());
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        // Kept to compare with the labels read after the language switch.
        List<String> before = texts(strip);
        assertEquals(Arrays.asList(home.getString(R.string.tab_recommend), home.getString(R.string.tab_live),
                home.getString(R.string.tab_demand), home.getString(R.string.tab_carousel), home.getString(R.string.tab_setting)), before);

        // Tapping a tab turns the pager and saves the page.
        tap(strip.getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
        // The tapped index is read back from SpUtils, so the tap both turns the pager and saves 2.
        assertEquals(2, SpUtils.getPageIndex(home));
        // On the Demand tab the menu button opens the filter panel.
        tap(home.findViewById(R.id.ifv_menu));
        // The popup just opened by the menu button is the application's latest popup window.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        List<String> filterBefore = filterTitles(panel);
        assertEquals(home.getString(R.string.comprehensive_rank), filterBefore.get(0));
        tap(panel.getContentView().findViewById(R.id.ifv_back));
        assertFalse(panel.isShowing());

        // Settings: pick Lao and save; tabs and filter panel come back in Lao.
        tap(strip.getChildAt(4));
        assertEquals(4, SpUtils.getPageIndex(home));
        // Fragments are found by class in the fragment manager, because the pager adapter creates
        // its own instances.
        View settings = fragment(home, SettingFragment.class).getView();
        tap(settings.findViewById(R.id.tv_choose_language));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_language_lo));
        tap(settings.findViewById(R.id.btn_save_setting));
        List<String> after = texts(strip);
        // home.getString resolves against the activity's current resources, so the first label
        // matching it while the list as a whole differs from before shows the strip was relabelled
        // from the new language.
        assertEquals(home.getString(R.string.tab_recommend), after.get(0));
        assertNotEquals(before, after);
        tap(strip.getChildAt(2));
        tap(home.findViewById(R.id.ifv_menu));
        List<String> filterAfter = filterTitles(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(Arrays.asList(home.getString(R.string.comprehensive_rank), home.getString(R.string.area),
                home.getString(R.string.year), home.getString(R.string.type)), filterAfter);
        assertNotEquals(filterBefore, filterAfter);
        // Closed so the popup does not stay open while Back is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // Back once warns, Back again within two seconds quits.
        ShadowToast.reset();
        home.onBackPressed();
        // The exact text of the exit warning toast shown on the first Back press.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // Runs the rest of the lifecycle so the activity is torn down before tearDown stops the
        // server.
        controller.pause().stop().destroy();
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    static void tap(View v) {
        // performClick returns false when the view has no click listener, so a tap that hits
        // nothing fails here instead of later.
        assertTrue(v.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first attached fragment that is an instance of c; throws AssertionError naming
     * the class when none is attached.
     */
    private static Fragment fragment(HomeActivity home, Class<?> c) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(c);
    }

    private static List<String> filterTitles(PopupWindow panel) throws Exception {
        RecyclerView rv = panel.getContentView().findViewById(R.id.rv_filter);
        AppDriver.waitFor(() -> false, 100);
        // A fixed 1080 by 4000 layout gives every row a view holder;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, which
        // would break the loop below.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static List<String> texts(ViewGroup strip) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Every child of the strip must be a TextView, or this cast throws.
            l.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return l;
    }
}
