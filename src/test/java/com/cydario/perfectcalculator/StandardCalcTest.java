/*
 * Checks that the launcher intent opens StandardCalc with the toolbar, drawer and keypad views in
 * place, then walks the keypad through precedence, operator replacement, the dot rules and the
 * empty and invalid cases.
 */
package com.cydario.perfectcalculator;

import static com.cydario.perfectcalculator.Keys.press;
import static com.cydario.perfectcalculator.Keys.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StandardCalcTest {

    @Test
    public void launcherIsTheBasicCalculator() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is read from the manifest, so this fails if another activity takes the
        // launcher intent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(StandardCalc.class.getName(), launch.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(StandardCalc.class, launch).setup().get();
        for (int view : new int[]{R.id.toolbar, R.id.drawer_layout, R.id.nav_view, R.id.num0, R.id.equal}) {
            assertNotNull(screen.findViewById(view));
        }
    }

    @Test
    public void keys() {
        StandardCalc calc = Robolectric.setupActivity(StandardCalc.class);
        press(calc, "12", R.id.plus, "3", R.id.multiply, "2", R.id.equal);
        assertEquals("18.0", text(calc, R.id.Text1));
        press(calc, R.id.clear, "2", R.id.plus, R.id.multiply, "3", R.id.equal);
        assertEquals("6.0", text(calc, R.id.Text1));
        // The first dot is ignored on an empty entry; 1..5 then two backspaces leaves 1 with the
        // dot free again, so .2 gives 1.2.
        press(calc, R.id.clear, R.id.dot, "1..5", R.id.backSpace, R.id.backSpace, ".2", R.id.divide);
        assertEquals("1.2 / ", text(calc, R.id.Text1));
        // The dot after the minus is ignored because the entry is empty again.
        press(calc, "4", R.id.minus, ".");
        assertEquals("1.2 / 4 - ", text(calc, R.id.Text1));
        assertEquals("", text(calc, R.id.Text2));
        press(calc, "1", R.id.equal);
        // 1.2 / 4 - 1 = 0.3 - 1 = -0.7.
        assertEquals("-0.7", text(calc, R.id.Text1));
        press(calc, R.id.clear, R.id.equal);
        assertEquals("0.0", text(calc, R.id.Text1));
        // A lone operator gives ' + ', which cannot be parsed.
        press(calc, R.id.plus, R.id.equal);
        assertEquals("Invalid Expression", text(calc, R.id.Text1));
    }
}
