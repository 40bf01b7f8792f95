/*
 * Keeps the typed entry in T1 and, on equal, reads both spinner positions and passes them with the
 * parsed entry to evaluate, which goes through the common unit of the Factors it was built with.
 * Subclasses only choose the layout and the factors; the spinner order must match the factor
 * order.
 */
package com.cydario.perfectcalculator;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * A converter screen shaped like UnitWeight, for units that differ from the common unit by a
 * factor: digits build up in T1, and = converts from spinner1's unit to spinner2's into T2.
 */
public abstract class UnitConverter extends DrawerActivity {
    /**
     * Holds 1 once T1 has a decimal point and 0 otherwise, which keeps the input to a single dot.
     */
    private int count1 = 0;
    private TextView T1, T2;
    private Spinner s1, s2;
    private final ConvertingUnits.Factors converter;

    UnitConverter(int layout, ConvertingUnits.Factors converter) {
        super(layout);
        this.converter = converter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        T1 = findViewById(R.id.item1);
        T2 = findViewById(R.id.item2);
        s1 = findViewById(R.id.spinner1);
        s2 = findViewById(R.id.spinner2);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear:
                T1.setText("");
                T2.setText("");
                count1 = 0;
                break;
            case R.id.dot:
                // Unlike the basic calculator, a dot is allowed in an empty entry; '.5' parses,
                // while '.' alone fails at equal.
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
                    // T2 shows Double's own text, so 5 becomes '5.0'; a failed parse leaves T2 as
                    // it was.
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
        // Same units return the entry untouched, avoiding the rounding that a multiply and divide
        // by one factor can bring.
        if (s1 == s2)
            return value;
        // Mile to kilometre: 1 * 1609.344 metres, then / 1000 gives 1.609344.
        return converter.FromCommon(s2, converter.ToCommon(s1, value));
    }
}
