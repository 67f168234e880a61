/*
 * Checks start-up: the launcher SetLocationActivity stores the region, opens MainActivity and
 * starts FlashIntentService jobs, which fetch settings into UserSession. Each job is run here
 * synchronously by copying the launcher's started service intent with a service_type, and then the
 * stored keys are checked. MainActivity's bottom navigation and view pager have to stay on the
 * same tab, the personal tab needs a login, and a main_type extra picks the tab. The update check
 * shows its dialog only for a newer published version.
 */
package com.valrevel.win.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.valrevel.win.flash.service.FlashIntentService;
import com.valrevel.win.flash.ui.activity.LoginActivity;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.activity.SetLocationActivity;
import com.valrevel.win.flash.widget.bottomtab.AHBottomNavigation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.UserSession;

/**
 * Start-up: the launcher's region set-up and background fetches, the home screen's bottom tabs and
 * its update check.
 */
public class StartTest extends AppTest {

    private static Intent mainIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // main_type names the fragment that the main screen opens on.
        intent.putExtra("main_type", "HomeFragment");
        return intent;
    }

    /** Runs the background service with one job, as SetLocationActivity's start of it does. */
    private static void runService(Intent started, int type) {
        // Copying the started intent keeps the extras the launcher gave it and adds only the job
        // type.
        Intent intent = new Intent(started).putExtra("service_type", type);
        // handleIntent runs the job on the test thread, so the jobs run one after another in the
        // order given.
        Robolectric.buildIntentService(FlashIntentService.class, intent).create().handleIntent();
    }

    private static View tab(AHBottomNavigation bar, int index) {
        // The bar's first child holds the tab views in order.
        return ((ViewGroup) bar.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void launcherStoresRegionFetchesSettingsAndOpensHome() throws Exception {
        SetLocationActivity launcher = Robolectric.buildActivity(SetLocationActivity.class).setup().get();
        assertEquals("Malaysia", UserSession.getString("userareakey20171020"));
        Intent main = nextStarted(launcher);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("HomeFragment", main.getStringExtra("main_type"));
        assertTrue(launcher.isFinishing());
        // The launcher starts seven services, the first of them FlashIntentService.
        assertEquals(7, shadowOf(launcher).getAllStartedServices().size());
        Intent started = shadowOf(launcher).getNextStartedService();
        assertEquals(FlashIntentService.class.getName(), started.getComponent().getClassName());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(3.139);
        here.setLongitude(101.687);
        here.setTime(System.currentTimeMillis());
        // Permission and location are set before the jobs run, so the job that reads the location
        // stores these coordinates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);
        // The jobs save their results later, so the checks wait until every key is filled in.
        for (int type : new int[] {2, 4, 7, 6, 5, 11}) {
            runService(started, type);
        }
        waitUntil(() -> !UserSession.getString("main_navigation").isEmpty() && !UserSession.getString("bids_rule").isEmpty()
                && !UserSession.getString("start_page").isEmpty() && !UserSession.getString("districts").isEmpty()
                && !UserSession.getString("city").isEmpty());
        assertEquals(server.state().cfg("bids_rule"), UserSession.getString("bids_rule"));
        assertEquals(server.baseUrl() + "/start/480x800.png", UserSession.getString("start_page"));
        assertTrue(UserSession.getString("districts").contains("North Town"));
        assertEquals("127.0.0.1", UserSession.getString("ip"));
        assertEquals("Central", UserSession.getString("province"));
        assertEquals("North Town", UserSession.getString("city"));
        // The coordinates are stored as strings exactly as given.
        assertEquals("3.139", UserSession.getString("latitude"));
        assertEquals("101.687", UserSession.getString("longitude"));

        MainActivity home = open(MainActivity.class, main);
        AHBottomNavigation bar = (AHBottomNavigation) home.findViewById(R.id.mBottomTabView);
        // After main_navigation is fetched the home screen has four tabs, where the tab test,
        // which fetches nothing, has five.
        assertEquals(4, bar.getItemsCount());
        assertEquals(4, ((ViewPager) home.findViewById(R.id.mMainViewPager)).getAdapter().getCount());
        assertEquals("Category", bar.getItem(1).getTitle());
        assertEquals(0, bar.getCurrentItem());

        end("101", null);
        // Job type 10 ends by setting check_latest.
        runService(started, 10);
        waitUntil(() -> UserSession.getBoolean("check_latest"));
    }

    @Test
    public void tabsSwitchAndThePersonalTabAsksForLogin() throws Exception {
        ActivityController<MainActivity> controller = launch(MainActivity.class, mainIntent());
        MainActivity home = controller.get();
        AHBottomNavigation bar = (AHBottomNavigation) home.findViewById(R.id.mBottomTabView);
        ViewPager pager = (ViewPager) home.findViewById(R.id.mMainViewPager);
        assertEquals(5, bar.getItemsCount());
        shadowOf(home).clearNextStartedActivities();

        tab(bar, 1).performClick();
        assertEquals(1, bar.getCurrentItem());
        assertEquals(1, pager.getCurrentItem());

        // Without a login the personal tab opens the login screen, and both bar and pager stay on
        // tab 1.
        tab(bar, 4).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertEquals(1, bar.getCurrentItem());
        assertEquals(1, pager.getCurrentItem());

        login();
        // Once logged in, the same tap selects tab 4 and starts nothing.
        tab(bar, 4).performClick();
        assertEquals(4, bar.getCurrentItem());
        assertEquals(4, pager.getCurrentItem());
        assertNull(shadowOf(home).getNextStartedActivity());

        // A new intent with RechargeFragment switches both bar and pager to tab 3.
        controller.newIntent(new Intent(mainIntent()).putExtra("main_type", "RechargeFragment"));
        assertEquals(3, bar.getCurrentItem());
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void updateDialogShowsOnlyForANewerVersion() throws Exception {
        server.state().publishVersion(1, "1.0.0", "Same build", false);
        final MainActivity same = open(MainActivity.class, mainIntent());
        // downloadUrl being set shows that the version check finished, and no dialog appeared for
        // version 1.
        waitUntil(() -> field(same, "downloadUrl") != null);
        assertNull(latestDialog());

        server.state().publishVersion(2, "1.1.0", "Faster bids", true);
        MainActivity home = open(MainActivity.class, mainIntent());
        // Version 2 is newer, so the check ends with the update dialog.
        waitUntil(() -> latestDialog() != null);
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1.1.0", text(dialog.getWindow().getDecorView(), R.id.mVersionName));
        assertEquals("Faster bids", text(dialog.getWindow().getDecorView(), R.id.mDescribe));
        // Published with true, the update cannot be put off: the later button is hidden and the
        // dialog cannot be cancelled.
        assertEquals(View.GONE, dialog.findViewById(R.id.mUpdateNextTime).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());

        shadowOf(home).clearNextStartedActivities();
        // Updating closes the dialog and opens the store page for the app's package.
        dialog.findViewById(R.id.mUpdateRightNow).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=com.valrevel.win.flash",
                shadowOf(home).getNextStartedActivity().getDataString());
    }
}
