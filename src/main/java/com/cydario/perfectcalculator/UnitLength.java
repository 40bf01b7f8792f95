/*
 * Pairs the length layout with Length's metre factors; UnitConverter does the rest.
 */
package com.cydario.perfectcalculator;

/**
 * Converts lengths between the eight units of the spinners, through metres.
 */
public class UnitLength extends UnitConverter {
    public UnitLength() {
        super(R.layout.activity_unitlength, new ConvertingUnits.Length());
    }
}
