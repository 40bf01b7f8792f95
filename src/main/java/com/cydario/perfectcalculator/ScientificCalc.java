/*
 * Runs a scientific calculator screen where button presses build an expression as text and an
 * evaluator computes it. The lower display t2 holds the entry being typed, and function buttons
 * wrap it in text such as sin(...) or (x)^2. Operators move the entry and the operator into the
 * upper display t1. On equals, t1 and t2 are joined, evaluated by ExtendedDoubleEvaluator, shown
 * in t1 and saved to the DataBase history under "SCIENTIFIC". Two view tags carry state between
 * presses: the mode button's tag selects degrees or radians, and the toggle button's tag selects
 * one of three function sets; onClick reads both at the start of each call.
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
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

public class ScientificCalc extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * t1 holds the committed part of the expression, or the last result or error text; t2 holds
     * the entry being typed.
     */
    private TextView t1, t2;
    private Button mode, toggle, square, xpowy, log, sin, cos, tan, sqrt, fact;
    private DataBase dbHelper;
    /**
     * Counts decimal points in the current entry, so the dot button allows at most one; operators,
     * clear, and deleting a dot reset it to 0.
     */
    private int count = 0;
    /**
     * Expression last sent to the evaluator. It is kept between presses, so pressing equals with
     * an empty entry evaluates it again; clear and a failed evaluation empty it.
     */
    private String expression = "";
    private String text = "";
    private Double result = 0.0;
    /**
     * 1, 2 or 3, copied from the toggle button's tag on each press; 1 is the primary functions, 2
     * the cube/inverse set and 3 the hyperbolic set.
     */
    private int toggleMode = 1;
    /**
     * 1 means degrees and 2 radians, copied from the mode button's tag on each press.
     */
    private int angleMode = 1;

    private InterstitialAd interstitial;
    String Ad="ca-app-pub-0000000000000000/0000000000";

    /**
     * Shows the interstitial only if it has finished loading; otherwise the call does nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scientific);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(Ad);

        t1 = findViewById(R.id.Text1);
        t2 = findViewById(R.id.Text2);

        mode = findViewById(R.id.mode);
        toggle = findViewById(R.id.toggle);
        square = findViewById(R.id.square);
        xpowy = findViewById(R.id.xpowy);
        log = findViewById(R.id.log);
        sin = findViewById(R.id.sin);
        cos = findViewById(R.id.cos);
        tan = findViewById(R.id.tan);
        sqrt = findViewById(R.id.sqrt);
        fact = findViewById(R.id.factorial);

        // History store that the equals case writes to under the same "SCIENTIFIC" name the
        // history screen receives.
        dbHelper = new DataBase(ScientificCalc.this);

        t2.setText("");
        // Both tags must be set here before the first press, because onClick unboxes them with an
        // Integer cast and a missing tag would fail there.
        mode.setTag(1);     //setting initial mode as Deg
        toggle.setTag(1);   //setting initial toggle state: primary functions

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // This local ActionBarDrawerToggle shadows the toggle Button field, so from here to the
        // end of onCreate the name toggle means the drawer toggle.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Dispatches each button by view id, building the expression as text in t1 and t2. Nothing is
     * evaluated except in the degree-mode trig cases, the factorial case and equals.
     */
    public void onClick(View v) {

        toggleMode = (Integer) toggle.getTag();   //toggle: to determine when key is used alone or as arc key
        angleMode = (Integer) mode.getTag();      //angleMode: Degree to Radian conversion required or not

        double radAngle;
        int res;

        switch (v.getId()) {
            /* NUMERIC BUTTONS */

            case R.id.num1:
                t2.setText(t2.getText() + "1");
                break;
            case R.id.num2:
                t2.setText(t2.getText() + "2");
                break;
            case R.id.num3:
                t2.setText(t2.getText() + "3");
                break;
            case R.id.num4:
                t2.setText(t2.getText() + "4");
                break;
            case R.id.num5:
                t2.setText(t2.getText() + "5");
                break;
            case R.id.num6:
                t2.setText(t2.getText() + "6");
                break;
            case R.id.num7:
                t2.setText(t2.getText() + "7");
                break;
            case R.id.num8:
                t2.setText(t2.getText() + "8");
                break;
            case R.id.num9:
                t2.setText(t2.getText() + "9");
                break;
            case R.id.num0:
                t2.setText(t2.getText() + "0");
                break;

                /* ACTIONS */
            case R.id.mode:
                // The new tag takes effect on the next press, because angleMode was already read
                // above for this call.
                if (angleMode == 1) {
                    mode.setTag(2);      //set Rad Mode
                    mode.setText(R.string.mode2);
                } else {
                    mode.setTag(1);     //set Deg Mode
                    mode.setText(R.string.mode1);
                }
                break;

            case R.id.openBracket:
                t1.setText(t1.getText() + "(");
                break;


            case R.id.closeBracket:
                // A closing bracket joins the entry when there is one, so "(2 + " then 3 then ")"
                // becomes "(2 + 3)" once committed; with an empty entry it closes a bracket in t1.
                if (t2.length() != 0)
                    t2.setText(t2.getText() + ")");
                else
                    t1.setText(t1.getText() + ")");
                break;

            case R.id.clear:
                t1.setText("");
                t2.setText("");
                // Resetting expression means the next equals with nothing typed evaluates "0.0"
                // and writes no history row.
                count = 0;
                expression = "";
                break;


            case R.id.history: {
                Intent i=new Intent(ScientificCalc.this, Memory_scientific.class);
                // "SCIENTIFIC" matches the name used for history rows in the equals case, so the
                // history screen can select this calculator's entries.
                i.putExtra("calcName", "SCIENTIFIC");
                startActivity(i);
                break;
            }

            case R.id.posneg:           //to change the sign of a number--> +/- or toggle
                if (t2.length() != 0) {
                    String sign = t2.getText().toString();
                    char[] ch = sign.toCharArray();
                    // A leading space can only come from the " - " added below, so the first 3
                    // characters are dropped: "12" becomes " - 12", then "12" again.
                    if (ch[0] == ' ') {       // the " - " that the else branch puts in front
                        sign = sign.substring(3, sign.length());
                        t2.setText(sign);
                    } else {
                        sign = " - " + sign;
                        t2.setText(sign);
                    }
                }
                break;

            case R.id.backSpace:
                text = t2.getText().toString();
                if ((text.length() > 0)) {
                    if (text.endsWith(".")) {
                        // Deleting a decimal point lets the dot button add one again.
                        count = 0;
                    }
                    String s = text.substring(0, text.length() - 1);              //delete one character at a time

                    if (text.endsWith(")")) {
                        // remove the whole bracketed group up to its matching '('
                        char charArray[] = text.toCharArray();
                        // Walks left from the character before the final ')' and counts bracket
                        // depth until its matching '(' is found. For "sin(0.5)" the '(' at index 3
                        // sets mark to 3, leaving "sin", which the function-name check below then
                        // clears. If no match is found, mark stays at length-2 and the last two
                        // characters are removed.
                        int i, mark = charArray.length - 2;
                        int depth = 1;
                        for (i = charArray.length - 2; i >= 0; i--) {
                            if (charArray[i] == ')')
                                depth++;
                            else if (charArray[i] == '(')
                                depth--;
                            else if (charArray[i] == '.')
                                count = 0;

                            if (depth == 0) {
                                mark = i;
                                break;
                            }
                        }
                        s = text.substring(0, mark);
                    }

                    // A leftover bare function name or a lone minus sign is cleared entirely, so
                    // deleting "log(5)" leaves an empty entry rather than "log".
                    if (s.equals("-") || s.endsWith("sqrt") || s.endsWith("log") || s.endsWith("ln") ||
                            s.endsWith("sin") || s.endsWith("asin") || s.endsWith("asind") || s.endsWith("sinh") ||
                            s.endsWith("cos") || s.endsWith("acos") || s.endsWith("acosd") || s.endsWith("cosh") ||
                            s.endsWith("tan") || s.endsWith("atan") || s.endsWith("atand") || s.endsWith("tanh"))
                        s = "";
                    else if (s.endsWith("cbrt"))
                    {
                        s="";
                    }
                    else if (s.endsWith("^") || s.endsWith("/")) {
                        // Removes an operator left dangling by group removal, e.g. "10^(3)"
                        // becomes "10^" and then "10", and "1/(4)" becomes "1/" and then "1".
                        s = s.substring(0, s.length() - 1);
                    } else if (s.endsWith("pi") || s.endsWith("e^")) {
                        s = s.substring(0, s.length() - 2);
                    }
                    t2.setText(s);
                }
                break;

                /*SIMPLE OPERATORS*/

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
                // Requires digits already in the entry, so a leading dot is refused, and count
                // limits the entry to one dot.
                if (count == 0 && (t2.length() != 0)) {
                    t2.setText(t2.getText() + ".");
                    count++;
                }
                break;

                /*MORE OPERATORS*/

            case R.id.square:
                if (t2.length() != 0) {
                    text = t2.getText().toString();
                    // The toggle's third state shows the square label again, so only state 2
                    // produces a cube.
                    if (toggleMode == 2) {
                        t2.setText("(" + text + ")^3");
                    } else {
                        t2.setText("(" + text + ")^2");
                    }
                }
                break;

            case R.id.sqrt:
                if (t2.length() != 0) {
                    text = t2.getText().toString();
                    // Reads the tag again; it holds the same value read at the start of onClick.
                    toggleMode = (Integer) toggle.getTag();
                    if (toggleMode == 1) {
                        t2.setText("sqrt(" + text + ")");
                    } else if (toggleMode == 2) {
                        t2.setText("cbrt(" + text + ")");
                    } else {
                        // The third toggle state gives the reciprocal, e.g. "4" becomes "1/(4)".
                        t2.setText("1/(" + text + ")");
                    }
                }
                break;

            case R.id.pi:
                // Appended with no check, so "2" followed by pi gives "2pi".
                t2.setText(t2.getText()+"pi");
                break;

            case R.id.xpowy:        //x^y, or 10^y if toggle is 2, or e^y if toggle is 3
                if (t2.length() != 0) {
                    text = t2.getText().toString();
                    if (toggleMode == 1) {
                        // Leaves the exponent open, so digits typed next follow the caret: "(2)^"
                        // then 3 gives "(2)^3".
                        t2.setText("(" + text + ")^");
                    } else if (toggleMode == 2) {
                        t2.setText("10^(" + text + ")");
                    } else {
                        t2.setText("e^(" + text + ")");
                    }
                }
                break;

            case R.id.log:          //log, or ln if toggle is 2
                if (t2.length() != 0) {
                    text = t2.getText().toString();
                    if (toggleMode == 2) {
                        t2.setText("ln(" + text + ")");
                    } else {
                        t2.setText("log(" + text + ")");
                    }
                }
                break;

            case R.id.sin:          //sin, or arcsin if toggle is 2, or sinh if toggle is 3
                if (t2.length() != 0) {
                    text = t2.getText().toString();
                    if (angleMode == 1)     //degree mode
                    {
                        try {
                            // In degree mode the entry is evaluated first and the numeric angle in
                            // radians is written into the text: "30" becomes sin(...) of about
                            // 0.5236. The evaluation also runs for the inverse and hyperbolic
                            // states, which then ignore its value, so an unparsable entry shows
                            // "Invalid!!" in every state.
                            radAngle = (new ExtendedDoubleEvaluator()).evaluate(text);                //1. solve
                        } catch (Exception e) {
                            t2.setText("Invalid!!");
                            // Leaves the switch, so no function text is written over the error.
                            break;
                        }
                        radAngle = Math.toRadians(radAngle);                                               //2. deg to rad
                        if (toggleMode == 1) {
                            t2.setText("sin(" + radAngle + ")");
                        } else if (toggleMode == 2)
                        {
                            // In degree mode the inverse functions keep the raw entry and use the
                            // names ending in d, while hyperbolic functions use the entry
                            // unchanged in both angle modes.
                            t2.setText("asind(" + text + ")");
                        } else {
                            t2.setText("sinh(" + text + ")");
                        }
                    } else                 //radian mode
                    {
                        if (toggleMode == 1) {
                            t2.setText("sin(" + text + ")");
                        } else if (toggleMode == 2) {
                            t2.setText("asin(" + text + ")");
                        } else {
                            t2.setText("sinh(" + text + ")");
                        }
                    }
                }
                break;

            case R.id.cos:          //cos, or arccos if toggle is 2, or cosh if toggle is 3
                if (t2.length() != 0) {
                    text = t2.getText().toString();
                    if (angleMode == 1)     //degree mode
                    {
                        try {
                            // Same steps as the sine case: evaluate, convert degrees to radians,
                            // then wrap in the chosen function name.
                            radAngle = (new ExtendedDoubleEvaluator()).evaluate(text);
                        } catch (Exception e) {
                            t2.setText("Invalid!!");
                            break;
                        }
                        radAngle = Math.toRadians(radAngle);
                        if (toggleMode == 1) {
                            t2.setText("cos(" + radAngle + ")");
                        } else if (toggleMode == 2) {
                            t2.setText("acosd(" + text + ")");
                        } else {
                            t2.setText("cosh(" + text + ")");
                        }
                    } else          //radian mode
                    {
                        if (toggleMode == 1) {
                            t2.setText("cos(" + text + ")");
                        } else if (toggleMode == 2) {
                            t2.setText("acos(" + text + ")");
                        } else {
                            t2.setText("cosh(" + text + ")");
                        }
                    }
                }
                break;

            case R.id.tan:          //tan, or arctan if toggle is 2, or tanh if toggle is 3
                if (t2.length() != 0) {
                    text = t2.getText().toString();
                    if (angleMode == 1)     //degree mode
                    {
                        try {
                            // Same steps as the sine case, with tan, atand and tanh.
                            radAngle = (new ExtendedDoubleEvaluator()).evaluate(text);
                        } catch (Exception e) {
                            t2.setText("Invalid!!");
                            break;
                        }
                        radAngle = Math.toRadians(radAngle);
                        if (toggleMode == 1) {
                            t2.setText("tan(" + radAngle + ")");
                        } else if (toggleMode == 2) {
                            t2.setText("atand(" + text + ")");
                        } else {
                            t2.setText("tanh(" + text + ")");
                        }
                    } else          //radian mode
                    {
                        if (toggleMode == 1) {
                            t2.setText("tan(" + text + ")");
                        } else if (toggleMode == 2) {
                            t2.setText("atan(" + text + ")");
                        } else {
                            t2.setText("tanh(" + text + ")");
                        }
                    }
                }
                break;


            case R.id.factorial:
                if (t2.length() != 0) {
                    text = t2.getText().toString();
                    if (toggleMode == 2) {
                        // Mod appends "(x)%" to t1 and empties t2, so the next entry becomes the
                        // right-hand operand: "(17)%" then 5.
                        t1.setText(t1.getText() + "(" + text + ")%");       //modulus  eg: x%5
                        t2.setText("");
                    } else {
                        try {
                            CalculateFactorial cal = new CalculateFactorial();
                            // intValue truncates toward zero, so an entry of 5.7 computes 5!.
                            int number = (new ExtendedDoubleEvaluator()).evaluate(text).intValue();
                            // digits is read from index res-1 down to 0, so the highest index holds
                            // the leading digit and res is the digit count.
                            int digits[] = cal.factorial(number);
                            res = cal.getRes();
                            int i = 0;
                            text = "";
                            // Results longer than 20 digits show the first 20 with a point after
                            // the first digit and an exponent of digit count minus one: 25! has 26
                            // digits and shows as 1.5511210043330985984E25.
                            if (res > 20) {
                                // show the 20 most significant digits in scientific notation
                                i = res - 1;
                                int top = res - 20;
                                while (i >= top) {
                                    // The point is added just before the second digit, after the
                                    // leading digit at index res-1.
                                    if (i == res - 2)
                                        text = text + ".";
                                    text = text + digits[i];
                                    i--;
                                }
                                text = text + "E" + (res - 1);
                            } else {
                                // Short results print in full, leading digit first: 5! gives
                                // "120".
                                i = res - 1;
                                while (i >= 0) {
                                    text = text + digits[i];
                                    i--;
                                }
                            }
                            t2.setText(text);
                        } catch (Exception e) {
                            // The exception is classified by its text, so only an index error is
                            // shown as too big and any other failure as invalid.
                            if (e.toString().contains("ArrayIndexOutOfBoundsException"))  //Array Index out of bound Exception
                                t2.setText("Result too big!");
                            else
                                t2.setText("Invalid!!");
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case R.id.toggle:
                // Cycles the tag 1 to 2 to 3 to 1 and relabels the function buttons to match.
                if (toggleMode == 1) {
                    toggle.setTag(2);
                    square.setText(R.string.cube);
                    xpowy.setText(R.string.tenpow);
                    log.setText(R.string.naturalLog);
                    sin.setText(R.string.sininv);
                    cos.setText(R.string.cosinv);
                    tan.setText(R.string.taninv);
                    sqrt.setText(R.string.cuberoot);
                    fact.setText(R.string.Mod);
                } else if (toggleMode == 2) {
                    toggle.setTag(3);
                    square.setText(R.string.square);
                    xpowy.setText(R.string.epown);
                    log.setText(R.string.log);
                    sin.setText(R.string.hyperbolicSine);
                    cos.setText(R.string.hyperbolicCosine);
                    tan.setText(R.string.hyperbolicTan);
                    sqrt.setText(R.string.inverse);
                    fact.setText(R.string.factorial);
                } else if (toggleMode == 3) {
                    // Only five labels are reset here, because state 3 already shows the square,
                    // log and factorial labels that state 1 uses.
                    toggle.setTag(1);
                    sin.setText(R.string.sin);
                    cos.setText(R.string.cos);
                    tan.setText(R.string.tan);
                    sqrt.setText(R.string.sqrt);
                    xpowy.setText(R.string.xpown);
                }
                break;

            case R.id.equal:
                if (t2.length() != 0) {
                    text = t2.getText().toString();
                    // Joins committed text and entry, e.g. "(17)%" and "5" give "(17)%5". With an
                    // empty entry, expression keeps its previous value and is evaluated again.
                    expression = t1.getText().toString() + text;
                }
                t1.setText("");

                if (expression.length() == 0)
                    expression = "0.0";
                try {
                    result = (new ExtendedDoubleEvaluator()).evaluate(expression);
                    /* Floating-point results of cos(90 deg) and tan(90 deg) are replaced with exact output. */
                    if (String.valueOf(result).equals("6.123233995736766E-17")) {
                        result = 0.0;
                        t1.setText("" + result);
                        t2.setText("");
                    } else if (String.valueOf(result).equals("1.633123935319537E16")) {
                        t1.setText("infinity");
                        t2.setText("");
                    } else {
                        t1.setText("" + result);
                        t2.setText("");
                    }
                    // "0.0" is the placeholder for an empty expression, so it is never recorded.
                    if (!expression.equals("0.0"))
                        dbHelper.insert("SCIENTIFIC", expression + " = " + result);
                } catch (Exception e) {
                    t1.setText("Invalid Expression");
                    t2.setText("");
                    // Emptying expression means a following equals with nothing typed evaluates
                    // "0.0" instead of the failed text.
                    expression = "";
                    e.printStackTrace();
                }
                break;

            default:
                break;

        }
    }

    /**
     * Commits t2 to t1, followed by the operator. With t2 empty it replaces the operator that t1
     * ends with, or follows a result in t1. With both empty it does nothing.
     */
    private void operationClicked(String operation) {
        String text;
        if (t2.length() != 0) {
            text = t2.getText().toString();
            text = t1.getText() + text + operation;
            t1.setText(text);
            t2.setText("");
            // A new entry starts after each operator, so the dot button is allowed again.
            count = 0;
        } else {
            text = t1.getText().toString();
            if (text.length() > 0) {
                // Swaps the pending operator, e.g. t1 "5 + " with * pressed becomes "5 * "; after
                // a result such as "8.0", the operator is appended to give "8.0 + ".
                if (text.endsWith(" "))     // operators are " + ", " - ", " * " and " / "
                    text = text.substring(0, text.length() - 3);
                text = text + operation;
                t1.setText(text);
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.basic) {
            startActivity(new Intent(this, StandardCalc.class));
        } else if (id == R.id.scientific) {
            // Choosing this screen starts another instance of it on top of the current one.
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
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer is closed whether or not the id matched, and returning true marks the chosen
        // item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
