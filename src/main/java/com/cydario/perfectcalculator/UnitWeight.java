/*
 * Runs a weight conversion screen that uses the same input handling as the temperature screen.
 * Buttons build a decimal string in T1, count1 keeps it to a single point, and equal hands the
 * parsed number and both spinner positions to evaluate, which writes its result into T2. evaluate
 * goes through a ConvertingUnits.Weight, turning the source value into kilograms and then the
 * kilograms into the target unit. With this pivot, eight units need only sixteen converter methods
 * rather than one per pair. onCreate binds every view and the converter before any button can be
 * handled.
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
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

public class UnitWeight extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener {
    /**
     * Tracks whether T1 already contains a decimal point, as 0 or 1. The dot, clear and backspace
     * branches read or reset it.
     */
    private int count1 = 0;
    private TextView T1, T2;
    private ConvertingUnits.Weight converter;
    private Spinner s1, s2;
    String Ad= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private InterstitialAd interstitial;
    /**
     * Shows the ad only once it has loaded, so an early call has no effect.
     */
    public void displayInterstitial()
    {
        if (interstitial.isLoaded())
        {
            interstitial.show();
        }
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unitweight);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(Ad);
        T1 = findViewById(R.id.item1);
        T2 = findViewById(R.id.item2);
        s1 = findViewById(R.id.spinner1);
        s2 = findViewById(R.id.spinner2);
        converter = new ConvertingUnits.Weight();

        //Navigation initialization
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens to the drawer so its toolbar icon changes as the drawer opens and
        // closes. syncState sets the icon for the drawer's state at creation.
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }
    
    /**
     * Routes each button by the id of the clicked view. Digits are concatenated as text, so
     * pressing 0 then 5 gives "05", which still parses as 5.0.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.num0:
                T1.setText(T1.getText() + "0");
                break;
            case R.id.num1:
                T1.setText(T1.getText() + "1");
                break;
            case R.id.num2:
                T1.setText(T1.getText() + "2");
                break;
            case R.id.num3:
                T1.setText(T1.getText() + "3");
                break;
            case R.id.num4:
                T1.setText(T1.getText() + "4");
                break;
            case R.id.num5:
                T1.setText(T1.getText() + "5");
                break;
            case R.id.num6:
                T1.setText(T1.getText() + "6");
                break;
            case R.id.num7:
                T1.setText(T1.getText() + "7");
                break;
            case R.id.num8:
                T1.setText(T1.getText() + "8");
                break;
            case R.id.num9:
                T1.setText(T1.getText() + "9");
                break;
            case R.id.clear:
            	T1.setText("");
                T2.setText("");
                count1=0;
                break;
            case R.id.dot:
                // A second dot is ignored: after "2.5", pressing dot leaves the text as "2.5".
                if(count1 == 0){
                    T1.setText(T1.getText()+ ".");
                    ++count1;
                }
                break;
            case R.id.backSpace:
                // The branch does nothing on an empty field. Removing a trailing "." clears
                // count1, but removing a digit after the point does not, since the point is still
                // there.
                if(T1.length() != 0 ){
                    String str = T1.getText().toString();
                    if(str.endsWith(".")){
                        count1=0;
                    }
                    str = str.substring(0,str.length()-1);
                    T1.setText(str);
                }
                break;
            case R.id.equal:
                // parseDouble fails on "" or ".", and the caught exception leaves the previous T2
                // text in place.
                try {
                    double ans = evaluate(s1.getSelectedItemPosition(), s2.getSelectedItemPosition(), Double.parseDouble(T1.getText().toString()));
                    T2.setText("" + ans);
                } catch (NumberFormatException e) {
                    // empty or incomplete input: nothing to convert
                }
                break;
        }
    }
    /**
     * Converts into kilograms by source position (0 to 7, with 4 as the identity), then out of
     * kilograms by target position with the same numbering. Grams to milli, for example, calls
     * GramToKilo and then KiloToMilli. Equal positions return the input at once. A source position
     * outside 0 to 7 gives 0.0, and a target position outside that range returns the kilogram
     * value.
     */
    public double evaluate(int s1, int s2, double value){
        if (s1 == s2)
            return value ;
        double value1, result;
        switch (s1)
        {
            case 0:
                value1 = converter.MilliToKilo(value);
                break;
            case 1:
                value1 = converter.CentiToKilo(value);
                break;
            case 2:
                value1 = converter.DeciToKilo(value);
                break;
            case 3:
                value1 = converter.GramToKilo(value);
                break;
            case 4:
                value1 = value;
                break;
            case 5:
                value1 = converter.MetricTonnesToKilo(value);
                break;
            case 6:
                value1 = converter.PoundsToKilo(value);
                break;
            case 7:
                value1 = converter.OuncesToKilo(value);
                break;
            default:
                value1 = 0.0;
        }
        switch (s2)
        {
            case 0:
                result = converter.KiloToMilli(value1);
                break;
            case 1:
                result = converter.KiloToCenti(value1);
                break;
            case 2:
                result = converter.KiloToDeci(value1);
                break;
            case 3:
                result = converter.KiloToGram(value1);
                break;
            case 4:
                result = value1;
                break;
            case 5:
                result = converter.KiloToMetricTonnes(value1);
                break;
            case 6:
                result = converter.KiloToPounds(value1);
                break;
            case 7:
                result = converter.KiloToOunces(value1);
                break;
            default:
                result = value1;
                break;
        }
        return result;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every recognised item starts a new activity, the weight item included, and an
        // unrecognised one starts nothing. The drawer closes in both cases, and returning true
        // reports the selection as handled.
        if (id == R.id.basic)
            startActivity(new Intent(this, StandardCalc.class));
        else if (id == R.id.scientific)
            startActivity(new Intent(this, ScientificCalc.class));
        else if(id == R.id.length)
            startActivity(new Intent(this, UnitLength.class));
        else if(id == R.id.area)
            startActivity(new Intent(this, UnitArea.class));
        else if(id == R.id.weight)
            startActivity(new Intent(this, UnitWeight.class));
        else if(id == R.id.temp)
            startActivity(new Intent(this, UnitTemperature.class));
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }
}
