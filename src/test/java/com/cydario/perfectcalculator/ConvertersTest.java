/*
 * Drives the converter screens through their keys under Robolectric: for each one it checks that
 * both spinners list the unit names in the order the conversions assume, then converts sample
 * values by spinner position and compares item2 with the expected number.
 */
package com.cydario.perfectcalculator;

import static com.cydario.perfectcalculator.Keys.press;
import static com.cydario.perfectcalculator.Keys.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {

    /** Clears the screen, types the entry, picks the two units by position, presses = and returns item2. */
    private static double convert(Activity screen, String entry, int from, int to) {
        // Clearing first keeps the earlier entry from joining the new one.
        press(screen, R.id.clear, entry);
        ((Spinner) screen.findViewById(R.id.spinner1)).setSelection(from);
        ((Spinner) screen.findViewById(R.id.spinner2)).setSelection(to);
        press(screen, R.id.equal);
        return Double.parseDouble(text(screen, R.id.item2));
    }

    private static void assertUnits(Activity screen, int units) {
        String[] expected = screen.getResources().getStringArray(units);
        // Both spinners are checked, since convert picks a position on each.
        for (int spinner : new int[]{R.id.spinner1, R.id.spinner2}) {
            Spinner s = screen.findViewById(spinner);
            String[] shown = new String[s.getCount()];
            for (int i = 0; i < shown.length; i++) {
                shown[i] = s.getItemAtPosition(i).toString();
            }
            assertArrayEquals(expected, shown);
        }
    }

    @Test
    public void temperature() {
        UnitTemperature screen = Robolectric.setupActivity(UnitTemperature.class);
        assertArrayEquals(new String[]{"Celsius", "Fahrenheit", "Kelvin"},
                screen.getResources().getStringArray(R.array.temp_units));
        assertUnits(screen, R.array.temp_units);
        // 100 C is 373.15 K, and (373.15 - 273.15) * 9 / 5 + 32 = 212.
        assertEquals(212.0, convert(screen, "100", 0, 1), 0);
        assertEquals(273.15, convert(screen, "0", 0, 2), 0);
        // 233.15 K is -40 in both scales; the subtraction is not exact in binary, hence the
        // tolerance.
        assertEquals(-40.0, convert(screen, "233.15", 2, 1), 1e-9);
    }

    @Test
    public void keypadRules() {
        UnitTemperature screen = Robolectric.setupActivity(UnitTemperature.class);
        // 1, dot, blocked dot, 5, blocked dot give 1.5; two backspaces leave 1 and free the dot,
        // so .2. adds only .2.
        press(screen, "1..5.", R.id.backSpace, R.id.backSpace, ".2.");
        assertEquals("1.2", text(screen, R.id.item1));
        // the same unit on both sides returns the entry as it is
        assertEquals(1.2, convert(screen, "1.2", 2, 2), 0);
        // With T1 empty, equal cannot parse and item2 stays as clear left it.
        press(screen, R.id.clear, R.id.equal);
        assertEquals("", text(screen, R.id.item2));
        // After backspace empties T1, the second equal fails and the earlier 5.0 remains.
        press(screen, "5", R.id.equal, R.id.backSpace, R.id.equal);
        assertEquals("5.0", text(screen, R.id.item2));
    }

    @Test
    public void weight() {
        UnitWeight screen = Robolectric.setupActivity(UnitWeight.class);
        assertArrayEquals(new String[]{"milligram", "centigram", "decigram", "gram", "kilogram",
                "metric tonne", "pound", "ounce"}, screen.getResources().getStringArray(R.array.weight_units));
        assertUnits(screen, R.array.weight_units);
        // 1 kg is 1 / 0.45359237 = 2.20462... pounds; pound to ounce is 16 because an ounce is a
        // sixteenth of a pound.
        assertEquals(2.20462, convert(screen, "1", 4, 6), 1e-5);
        assertEquals(1.5, convert(screen, "1500", 3, 4), 0);
        assertEquals(16.0, convert(screen, "1", 6, 7), 1e-9);
        assertEquals(1000.0, convert(screen, "1", 5, 4), 1e-9);
        assertEquals(1.0, convert(screen, "1000", 0, 3), 1e-9);
    }

    @Test
    public void length() {
        UnitLength screen = Robolectric.setupActivity(UnitLength.class);
        assertUnits(screen, R.array.length_units);
        assertEquals(1.609344, convert(screen, "1", 7, 3), 1e-9);
        // 0.3048 / 0.0254 = 12 inches to the foot.
        assertEquals(12.0, convert(screen, "1", 5, 4), 1e-9);
        assertEquals(2.5, convert(screen, "2.5", 2, 2), 0);
    }

    @Test
    public void area() {
        UnitArea screen = Robolectric.setupActivity(UnitArea.class);
        assertUnits(screen, R.array.area_units);
        assertEquals(10000.0, convert(screen, "1", 2, 1), 1e-9);
        // 2589988.110336 / 4046.8564224 = 640 acres to the square mile.
        assertEquals(640.0, convert(screen, "1", 7, 6), 1e-9);
    }
}
