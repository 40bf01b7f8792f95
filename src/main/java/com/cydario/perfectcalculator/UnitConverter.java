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
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

/**
 * A converter screen shaped like UnitWeight, for units that differ from the common unit by a
 * factor: digits build up in T1, and = converts from spinner1's unit to spinner2's into T2.
 */
public abstract class UnitConverter extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener {
    /**
     * Holds 1 once T1 has a decimal point and 0 otherwise, which keeps the input to a single dot.
     */
    private int count1 = 0;
    private TextView T1, T2;
    private Spinner s1, s2;
    private final int layout;
    private final ConvertingUnits.Factors ca;
    String Ad= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private InterstitialAd interstitial;

    UnitConverter(int layout, ConvertingUnits.Factors ca) {
        this.layout = layout;
        this.ca = ca;
    }

    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(Ad);
        T1 = (TextView) findViewById(R.id.item1);
        T2 = (TextView) findViewById(R.id.item2);
        s1 = (Spinner) findViewById(R.id.spinner1);
        s2 = (Spinner) findViewById(R.id.spinner2);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear:
                T1.setText("");
                T2.setText("");
                count1 = 0;
                break;
            case R.id.dot:
                if (count1 == 0) {
                    T1.append(".");
                    ++count1;
                }
                break;
            case R.id.backSpace:
                if (T1.length() != 0) {
                    String str = T1.getText().toString();
                    if (str.endsWith(".")) {
                        count1 = 0;
                    }
                    T1.setText(str.substring(0, str.length() - 1));
                }
                break;
            case R.id.equal:
                try {
                    T2.setText("" + evaluate(s1.getSelectedItemPosition(), s2.getSelectedItemPosition(), Double.parseDouble(T1.getText().toString())));
                } catch (NumberFormatException e) {
                    // empty or incomplete input: nothing to convert
                }
                break;
            default:    // the digit keys
                T1.append(((Button) view).getText());
                break;
        }
    }

    public double evaluate(int s1, int s2, double value) {
        if (s1 == s2)
            return value;
        return ca.FromCommon(s2, ca.ToCommon(s1, value));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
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
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
