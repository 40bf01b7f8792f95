/*
 * Gives each screen subclass the shared chrome: the subclass passes its layout id, onCreate
 * inflates it, ties the drawer toggle to the toolbar and routes drawer item picks to
 * onNavigationItemSelected, which starts the chosen screen as a new activity. The interstitial is
 * created in onCreate, so displayInterstitial needs onCreate to have run first.
 */
package com.cydario.perfectcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The toolbar, drawer and ad of the basic calculator and the factor converters, as the scientific,
 * weight and temperature screens each have them. The layout must hold toolbar, drawer_layout and
 * nav_view.
 */
public abstract class DrawerActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener {
    private final int layout;
    String Ad = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private InterstitialAd interstitial;

    DrawerActivity(int layout) {
        this.layout = layout;
    }

    public void displayInterstitial() {
        // Returns without showing anything while no ad has loaded; before onCreate, interstitial
        // is still null.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which look only in it.
        setContentView(layout);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(Ad);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each item starts a fresh activity, the current screen included; an id not listed here
        // starts nothing but still closes the drawer.
        if (id == R.id.basic)
            startActivity(new Intent(this, StandardCalc.class));
        else if (id == R.id.scientific)
            startActivity(new Intent(this, ScientificCalc.class));
        else if (id == R.id.length)
            startActivity(new Intent(this, UnitLength.class));
        else if (id == R.id.area)
            startActivity(new Intent(this, UnitArea.class));
        else if (id == R.id.weight)
            startActivity(new Intent(this, UnitWeight.class));
        else if (id == R.id.temp)
            startActivity(new Intent(this, UnitTemperature.class));
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // True marks the item as handled.
        return true;
    }
}
