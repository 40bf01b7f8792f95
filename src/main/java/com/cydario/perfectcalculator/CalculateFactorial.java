/*
 * Builds n! by long multiplication in a digit array, low digit first, and keeps the digit count in
 * res for getRes to read afterwards.
 */
package com.cydario.perfectcalculator;

/**
 * Computes n! digit by digit, least significant digit at index 0, in an array of fixed size. A
 * result with more digits than the array holds throws ArrayIndexOutOfBoundsException.
 */
public class CalculateFactorial {
    private static final int MAX_DIGITS = 500;
    private int res;

    public int[] factorial(int n) {
        int[] digits = new int[MAX_DIGITS];
        digits[0] = 1;
        res = 1;
        for (int x = 2; x <= n; x++) {
            int carry = 0;
            for (int i = 0; i < res; i++) {
                int product = digits[i] * x + carry;
                digits[i] = product % 10;
                carry = product / 10;
            }
            // Leftover carry becomes new top digits: 24 times 5 gives digits 0 and 2 with carry 1,
            // stored as a third digit, so 120 ends with res 3.
            while (carry != 0) {
                digits[res] = carry % 10;
                carry = carry / 10;
                res++;
            }
        }
        return digits;
    }

    /**
     * The number of digits that the last factorial() result holds.
     */
    public int getRes() {
        return res;
    }
}
