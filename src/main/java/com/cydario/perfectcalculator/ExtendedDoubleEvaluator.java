/*
 * Registers five extra one-argument functions with the evaluator's default parameters and answers
 * them itself in evaluate, handing every other function back to DoubleEvaluator.
 */
package com.cydario.perfectcalculator;

import com.fathzer.soft.javaluator.DoubleEvaluator;
import com.fathzer.soft.javaluator.Function;
import com.fathzer.soft.javaluator.Parameters;

import java.util.Iterator;

/**
 * DoubleEvaluator plus the functions that the scientific keys write and it lacks: square and cube
 * roots, and asind, acosd and atand, the inverse trigonometric functions giving degrees.
 */
public class ExtendedDoubleEvaluator extends DoubleEvaluator {
    /**
     * evaluate matches these by identity, so the same instances must be both registered in
     * parameters() and compared there.
     */
    private static final Function SQRT = new Function("sqrt", 1);
    private static final Function CBRT = new Function("cbrt", 1);
    private static final Function ASIND = new Function("asind", 1);
    private static final Function ACOSD = new Function("acosd", 1);
    private static final Function ATAND = new Function("atand", 1);

    public ExtendedDoubleEvaluator() {
        // super() must get the parameters before the object exists, hence the static builder.
        super(parameters());
    }

    private static Parameters parameters() {
        Parameters params = DoubleEvaluator.getDefaultParameters();
        params.add(SQRT);
        params.add(CBRT);
        params.add(ASIND);
        params.add(ACOSD);
        params.add(ATAND);
        return params;
    }

    @Override
    protected Double evaluate(Function function, Iterator<Double> arguments, Object evaluationContext) {
        if (function == SQRT) {
            return Math.sqrt(arguments.next());
        } else if (function == CBRT) {
            return Math.cbrt(arguments.next());
        } else if (function == ASIND) {
            // asin and acos give NaN outside -1 to 1; asind(0.5) is asin 0.5236 radians, shown as
            // 30.000000000000004.
            return Math.toDegrees(Math.asin(arguments.next()));
        } else if (function == ACOSD) {
            return Math.toDegrees(Math.acos(arguments.next()));
        } else if (function == ATAND) {
            return Math.toDegrees(Math.atan(arguments.next()));
        }
        // Anything else, such as sin or log, goes to DoubleEvaluator.
        return super.evaluate(function, arguments, evaluationContext);
    }
}
