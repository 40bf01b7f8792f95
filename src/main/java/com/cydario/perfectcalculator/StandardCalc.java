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
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Basic calculator screen and the app's launcher. As on the scientific screen, t2 holds the operand
 * being typed and t1 the expression built so far; equal shows the result in t1 and keeps no
 * history.
 */
public class StandardCalc extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private TextView t1, t2;
    /**
     * count is 1 once the current operand has a '.', which blocks another.
     */
    private int count = 0;

    private InterstitialAd interstitial;
    String Ad="ca-app-pub-0000000000000000/0000000000";

    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(Ad);

        t1 = (TextView) findViewById(R.id.Text1);
        t2 = (TextView) findViewById(R.id.Text2);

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

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plus:
                operationClicked(" + ");
                break;
            case R.id.minus:
                operationClicked(" - ");
                break;
            case R.id.multiply:
                operationClicked(" * ");
                break;
            case R.id.divide:
                operationClicked(" / ");
                break;
            case R.id.dot:
                if (count == 0 && t2.length() != 0) {
                    t2.append(".");
                    count++;
                }
                break;
            case R.id.backSpace:
                if (t2.length() != 0) {
                    String text = t2.getText().toString();
                    if (text.endsWith(".")) {
                        count = 0;
                    }
                    t2.setText(text.substring(0, text.length() - 1));
                }
                break;
            case R.id.clear:
                t1.setText("");
                t2.setText("");
                count = 0;
                break;
            case R.id.equal:
                String expression = t1.getText().toString() + t2.getText();
                try {
                    t1.setText("" + (new ExtendedDoubleEvaluator()).evaluate(expression.isEmpty() ? "0.0" : expression));
                } catch (Exception e) {
                    t1.setText("Invalid Expression");
                }
                t2.setText("");
                count = 0;
                break;
            default:    // the digit keys
                t2.append(((Button) v).getText());
                break;
        }
    }

    /**
     * Commits t2 to t1, followed by the operator, and starts a fresh operand.
     */
    private void operationClicked(String operation) {
        t1.append(t2.getText() + operation);
        t2.setText("");
        count = 0;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.basic) {
            startActivity(new Intent(this, StandardCalc.class));
        } else if (id == R.id.scientific) {
            startActivity(new Intent(this, ScientificCalc.class));
        } else if (id == R.id.length) {
            startActivity(new Intent(this, UnitLength.class));
        } else if (id == R.id.area) {
            startActivity(new Intent(this, UnitArea.class));
        } else if (id == R.id.weight) {
            startActivity(new Intent(this, UnitWeight.class));
        } else if (id == R.id.temp) {
            startActivity(new Intent(this, UnitTemperature.class));
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
