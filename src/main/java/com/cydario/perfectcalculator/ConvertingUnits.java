/*
 * Holds the arithmetic behind the converter screens: each unit goes to a common unit and back, so
 * any pair converts in two steps. Temperature and Weight spell out each step as its own method,
 * while Factors keeps one multiplier per unit, and Length and Area only supply those multipliers
 * in spinner order.
 */
package com.cydario.perfectcalculator;

/**
 * The conversions of the converter screens, each to and from the screen's common unit.
 */
public class ConvertingUnits {

    public static class Temperature {
        /**
         * Kelvin is the common unit here: 100 Celsius is 373.15 K, and KelvinToFahrenheit turns
         * that into (373.15 - 273.15) * 9 / 5 + 32 = 212.
         */
        public double CelsiusToKelvin(double value) {
            return value + 273.15;
        }

        public double FahrenheitToKelvin(double value) {
            return (value - 32) * 5 / 9 + 273.15;
        }

        public double KelvinToCelsius(double value) {
            return value - 273.15;
        }

        public double KelvinToFahrenheit(double value) {
            return (value - 273.15) * 9 / 5 + 32;
        }
    }

    public static class Weight {
        private static final double POUND = 0.45359237;
        /**
         * An ounce is a sixteenth of POUND, so pounds to ounces through kilograms comes out at 16.
         */
        private static final double OUNCE = 0.028349523125;

        /**
         * Kilograms are the common unit; a milligram is a millionth of one, hence the divisor.
         */
        public double MilliToKilo(double value) {
            return value / 1000000;
        }

        public double CentiToKilo(double value) {
            return value / 100000;
        }

        public double DeciToKilo(double value) {
            return value / 10000;
        }

        public double GramToKilo(double value) {
            return value / 1000;
        }

        public double MetricTonnesToKilo(double value) {
            return value * 1000;
        }

        public double PoundsToKilo(double value) {
            return value * POUND;
        }

        public double OuncesToKilo(double value) {
            return value * OUNCE;
        }

        public double KiloToMilli(double value) {
            return value * 1000000;
        }

        public double KiloToCenti(double value) {
            return value * 100000;
        }

        public double KiloToDeci(double value) {
            return value * 10000;
        }

        public double KiloToGram(double value) {
            return value * 1000;
        }

        public double KiloToMetricTonnes(double value) {
            return value / 1000;
        }

        public double KiloToPounds(double value) {
            return value / POUND;
        }

        public double KiloToOunces(double value) {
            return value / OUNCE;
        }
    }

    /**
     * factors[i] is unit i in the common unit, in the order of the screen's spinner entries.
     */
    public static class Factors {
        private final double[] factors;

        Factors(double... factors) {
            this.factors = factors;
        }

        /**
         * Multiplies by the unit's factor; a unit index outside the array throws
         * ArrayIndexOutOfBoundsException.
         */
        public double ToCommon(int unit, double value) {
            return value * factors[unit];
        }

        /**
         * Inverse of ToCommon: 1609.344 metres at unit 3, the kilometre, gives 1.609344.
         */
        public double FromCommon(int unit, double value) {
            return value / factors[unit];
        }
    }

    /**
     * In metres: millimetre, centimetre, metre, kilometre, inch, foot, yard, mile.
     */
    public static class Length extends Factors {
        public Length() {
            super(0.001, 0.01, 1, 1000, 0.0254, 0.3048, 0.9144, 1609.344);
        }
    }

    /**
     * In square metres: square centimetre, square metre, hectare, square kilometre, square inch,
     * square foot, acre, square mile.
     */
    public static class Area extends Factors {
        public Area() {
            // A square mile over an acre is 2589988.110336 / 4046.8564224 = 640.
            super(0.0001, 1, 10000, 1000000, 0.00064516, 0.09290304, 4046.8564224, 2589988.110336);
        }
    }
}
