/*
 * Drives ScientificCalc through its keys under Robolectric and checks Text1 and Text2, the labels
 * the shift key cycles through, the angle mode, the rows written to DataBase under SCIENTIFIC and
 * the history screen they feed.
 */
package com.cydario.perfectcalculator;

import static com.cydario.perfectcalculator.Keys.press;
import static com.cydario.perfectcalculator.Keys.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ScientificCalcTest {
    private ScientificCalc calc;

    @Before
    public void open() {
        calc = Robolectric.setupActivity(ScientificCalc.class);
    }

    private void assertShows(String text1, String text2) {
        assertEquals(text1, text(calc, R.id.Text1));
        assertEquals(text2, text(calc, R.id.Text2));
    }

    /** Presses the keys from a cleared screen, then =, and returns Text1. */
    private String result(Object... keys) {
        press(calc, R.id.clear);
        press(calc, keys);
        press(calc, R.id.equal);
        return text(calc, R.id.Text1);
    }

    @Test
    public void numbersDotSignBackspaceAndClear() {
        // A dot into an empty entry is ignored, and only the first dot of 12..3. is kept.
        press(calc, R.id.dot, "12..3.");
        assertShows("", "12.3");
        press(calc, R.id.backSpace, R.id.backSpace, R.id.dot, "5");
        assertShows("", "12.5");
        press(calc, R.id.plus, "7", R.id.posneg);
        assertShows("12.5 + ", " - 7");
        press(calc, R.id.clear, "12", R.id.backSpace);
        assertShows("", "1");
        // a bracketed group goes whole, and so does a remainder that ends in a function name
        press(calc, R.id.toggle, R.id.xpowy, R.id.backSpace);
        assertShows("", "10");
        // Two more shift presses bring back the first labels, so this is the square root key.
        press(calc, R.id.toggle, R.id.toggle, R.id.sqrt, R.id.backSpace);
        assertShows("", "");
        press(calc, "9", R.id.clear);
        assertShows("", "");
    }

    @Test
    public void arithmeticIsShownAndStoredInHistory() {
        // Multiplication binds tighter, so 12 + 3 * 2 is 18.0; dividing by zero gives Infinity,
        // not an error, and both land in history as expression = result.
        assertEquals("18.0", result("12", R.id.plus, "3", R.id.multiply, "2"));
        assertEquals("Infinity", result("7", R.id.divide, "0"));
        assertEquals(Arrays.asList("12 + 3 * 2 = 18.0", "7 / 0 = Infinity"),
                new DataBase(calc).getEntries("SCIENTIFIC"));
    }

    @Test
    public void operatorWithAnEmptyEntryReplacesTheLastOperatorOrFollowsTheResult() {
        // The multiply replaces the plus, giving 2 * 3; after an equal, plus continues from 2.5,
        // giving 3.5.
        assertEquals("6.0", result("2", R.id.plus, R.id.multiply, "3"));
        press(calc, R.id.clear, "5", R.id.divide, "2", R.id.equal, R.id.plus, "1", R.id.equal);
        assertEquals("3.5", text(calc, R.id.Text1));
    }

    @Test
    public void bracketsCloseTheOperand() {
        assertEquals("20.0", result(R.id.openBracket, "2", R.id.plus, "3", R.id.closeBracket, R.id.multiply, "4"));
        assertEquals("20.0", result("4", R.id.multiply, R.id.openBracket, "2", R.id.plus, "3", R.id.closeBracket));
    }

    @Test
    public void functionKeysWrapTheOperand() {
        assertEquals("9.0", result("3", R.id.square));
        // xpowy takes the next operand as the exponent: 2 to the 10th is 1024.
        assertEquals("1024.0", result("2", R.id.xpowy, "10"));
        assertEquals("2.0", result("100", R.id.log));
        assertEquals("3.0", result("9", R.id.sqrt));
        press(calc, "2", R.id.pi);
        assertEquals("2pi", text(calc, R.id.Text2));
    }

    @Test
    public void shiftKeyCyclesTheKeysAndTheirFunctions() {
        press(calc, R.id.toggle);
        assertLabels(R.string.cube, R.string.tenpow, R.string.naturalLog, R.string.sininv, R.string.cosinv,
                R.string.taninv, R.string.cuberoot, R.string.Mod);
        // Under shift, xpowy is ten to the x and sqrt is the cube root: 10^3 = 1000 and cbrt 27 =
        // 3.
        assertEquals("1000.0", result("3", R.id.xpowy));
        assertEquals("3.0", result("27", R.id.sqrt));
        press(calc, R.id.toggle);
        assertLabels(R.string.square, R.string.epown, R.string.log, R.string.hyperbolicSine,
                R.string.hyperbolicCosine, R.string.hyperbolicTan, R.string.inverse, R.string.factorial);
        // Second press: e to the x gives e for 1, the sqrt key takes the reciprocal, 1/4 = 0.25,
        // and sin is the hyperbolic sine.
        assertEquals("2.718281828459045", result("1", R.id.xpowy));
        assertEquals("0.25", result("4", R.id.sqrt));
        assertEquals("1.1752011936438014", result("1", R.id.sin));
        press(calc, R.id.toggle);
        assertLabels(R.string.square, R.string.xpown, R.string.log, R.string.sin, R.string.cos,
                R.string.tan, R.string.sqrt, R.string.factorial);
    }

    private void assertLabels(int... strings) {
        int[] keys = {R.id.square, R.id.xpowy, R.id.log, R.id.sin, R.id.cos, R.id.tan, R.id.sqrt, R.id.factorial};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(calc.getString(strings[i]), text(calc, keys[i]));
        }
    }

    @Test
    public void angleModeKey() {
        assertEquals(calc.getString(R.string.mode1), text(calc, R.id.mode));
        // mode1 is degrees: sin 30 comes out at 0.49999999999999994, while cos 90 and tan 90 are
        // expected exactly as 0.0 and a lowercase infinity.
        assertEquals("0.49999999999999994", result("30", R.id.sin));
        assertEquals("0.0", result("90", R.id.cos));
        assertEquals("infinity", result("90", R.id.tan));
        // A function key pressed on an unfinished power puts Invalid!! in the entry line.
        press(calc, R.id.clear, "2", R.id.xpowy, R.id.sin);
        assertShows("", "Invalid!!");
        press(calc, R.id.toggle);
        // Shift's inverse sine answers in degrees: asin 0.5 is 30.000000000000004.
        assertEquals("30.000000000000004", result("0.5", R.id.sin));
        // mode switches the angle unit; the two shift presses return to the plain keys, so sin 30
        // is taken in radians.
        press(calc, R.id.mode, R.id.toggle, R.id.toggle);
        assertEquals(calc.getString(R.string.mode2), text(calc, R.id.mode));
        assertEquals("-0.9880316240928618", result("30", R.id.sin));
        press(calc, R.id.toggle);
        assertEquals("0.5235987755982989", result("0.5", R.id.sin));
    }

    @Test
    public void factorialAndMod() {
        press(calc, "5", R.id.factorial);
        assertShows("", "120");
        press(calc, R.id.clear, "25", R.id.factorial);
        // 25! has 26 digits, so it shows as a mantissa with E25; 300! has 615 digits and is
        // refused.
        assertShows("", "1.5511210043330985984E25");
        press(calc, R.id.clear, "300", R.id.factorial);
        assertShows("", "Result too big!");
        press(calc, R.id.clear, "5", R.id.closeBracket, R.id.factorial);
        assertShows("", "Invalid!!");
        press(calc, R.id.toggle);
        // Under shift the factorial key is Mod: 17 mod 5 is 2, and 3 + 17 mod 5 is 5, so Mod binds
        // tighter than plus.
        assertEquals("2.0", result("17", R.id.factorial, "5"));
        assertEquals("5.0", result("3", R.id.plus, "17", R.id.factorial, "5"));
    }

    @Test
    public void invalidAndEmptyEntries() {
        // Unbalanced brackets either way fail to parse; an empty entry evaluates as 0.0.
        assertEquals("Invalid Expression", result("2", R.id.plus, "3", R.id.closeBracket));
        assertEquals("Invalid Expression", result(R.id.openBracket, "2", R.id.plus, "3"));
        assertEquals("0.0", result());
        assertEquals(Collections.emptyList(), new DataBase(calc).getEntries("SCIENTIFIC"));
    }

    @Test
    public void historyKeyListsTheStoredEntries() {
        result("12", R.id.plus, "3", R.id.multiply, "2");
        press(calc, R.id.history);
        // The history key starts Memory_scientific with calcName set to SCIENTIFIC; building that
        // screen from the same intent lists the one stored row.
        Intent intent = shadowOf(calc).getNextStartedActivity();
        assertEquals(Memory_scientific.class.getName(), intent.getComponent().getClassName());
        assertEquals("SCIENTIFIC", intent.getStringExtra("calcName"));
        ListView list = (ListView) Robolectric.buildActivity(Memory_scientific.class, intent).setup().get()
                .findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("12 + 3 * 2 = 18.0", list.getAdapter().getItem(0));
    }
}
