/*
 * Test helper that turns keys into clicks: performClick runs the screen's own onClick just as a
 * tap would, and text reads a TextView's current string.
 */
package com.cydario.perfectcalculator;

import android.app.Activity;
import android.widget.TextView;

/**
 * Presses a screen's keys as a user would: an Integer is a key's id, a String is typed key by key.
 */
final class Keys {
    private static final int[] DIGITS = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4,
            R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9};

    static void press(Activity activity, Object... keys) {
        for (Object key : keys) {
            if (key instanceof Integer) {
                activity.findViewById((Integer) key).performClick();
            } else {
                for (char c : ((String) key).toCharArray()) {
                    // c - '0' indexes DIGITS, so '7' clicks num7; only digits and '.' may appear
                    // in a string.
                    activity.findViewById(c == '.' ? R.id.dot : DIGITS[c - '0']).performClick();
                }
            }
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
