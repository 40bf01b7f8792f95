/*
 * Pairs the area layout with Area's square-metre factors; UnitConverter does the rest.
 */
package com.cydario.perfectcalculator;

/**
 * Converts areas between the eight units of the spinners, through square metres.
 */
public class UnitArea extends UnitConverter {
    public UnitArea() {
        super(R.layout.activity_unitarea, new ConvertingUnits.Area());
    }
}
