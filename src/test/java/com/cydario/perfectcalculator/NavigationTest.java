/*
 * Opens every screen in turn and, from each, picks every drawer item, checking that the matching
 * screen is started and the drawer ends closed; a second test calls displayInterstitial on each
 * screen by reflection.
 */
package com.cydario.perfectcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private static final Class<?>[] SCREENS = {StandardCalc.class, ScientificCalc.class, UnitLength.class,
            UnitArea.class, UnitWeight.class, UnitTemperature.class};
    /**
     * Parallel to SCREENS: ITEMS[i] must start SCREENS[i].
     */
    private static final int[] ITEMS = {R.id.basic, R.id.scientific, R.id.length, R.id.area, R.id.weight, R.id.temp};

    @Test
    public void everyDrawerItemOnEveryScreenStartsItsScreenAndClosesTheDrawer() {
        for (Class<?> screenClass : SCREENS) {
            Activity screen = Robolectric.setupActivity(screenClass.asSubclass(Activity.class));
            DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
            NavigationView navigation = screen.findViewById(R.id.nav_view);
            for (int i = 0; i < ITEMS.length; i++) {
                // false opens without animation, so the drawer is open at once.
                drawer.openDrawer(GravityCompat.START, false);
                assertTrue(drawer.isDrawerOpen(GravityCompat.START));
                // performIdentifierAction reaches onNavigationItemSelected through the listener
                // DrawerActivity sets.
                navigation.getMenu().performIdentifierAction(ITEMS[i], 0);
                // Robolectric draws no frames: run the one that ends the drawer's closing slide.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // computeScroll moves the drawer to where its slide has reached, and idle then
                // runs any callbacks that posts.
                drawer.computeScroll();
                shadowOf(Looper.getMainLooper()).idle();
                // getNextStartedActivity removes the intent it returns, so each pass sees only the
                // one its own item started.
                assertEquals(SCREENS[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
                assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            }
        }
    }

    @Test
    public void displayInterstitialReturnsQuietlyOnEveryScreen() throws Exception {
        for (Class<?> screenClass : SCREENS) {
            Activity screen = Robolectric.setupActivity(screenClass.asSubclass(Activity.class));
            // getMethod finds the public method the screens inherit; anything it throws comes out
            // of invoke wrapped and fails the test.
            screenClass.getMethod("displayInterstitial").invoke(screen);
        }
    }
}
