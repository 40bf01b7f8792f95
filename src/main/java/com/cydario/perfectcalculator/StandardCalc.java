/*
 * Builds an infix string from key presses and hands it to ExtendedDoubleEvaluator on equal. Digits
 * and the dot go to t2; an operator moves t2 and itself into t1 through operationClicked; count
 * keeps one dot per operand and is reset wherever t2 is emptied.
 */
package com.cydario.perfectcalculator;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Basic calculator screen and the app's launcher. As on the scientific screen, t2 holds the operand
 * being typed and t1 the expression built so far; equal shows the result in t1 and keeps no
 * history.
 */
public class StandardCalc extends DrawerActivity {

    private TextView t1, t2;
    /**
     * count is 1 once the current operand has a '.', which blocks another.
     */
    private int count = 0;

    public StandardCalc() {
        super(R.layout.activity_standard);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        t1 = findViewById(R.id.Text1);
        t2 = findViewById(R.id.Text2);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plus:
                operationClicked(" + ");
                break;
            case R.id.minus:
                operationClicked(" - ");
                break;
            case R.id.multiply:
                operationClicked(" * ");
                break;
            case R.id.divide:
                operationClicked(" / ");
                break;
            case R.id.dot:
                // A dot needs at least one digit before it, so an operand never starts with '.'.
                if (count == 0 && t2.length() != 0) {
                    t2.append(".");
                    count++;
                }
                break;
            case R.id.backSpace:
                if (t2.length() != 0) {
                    String text = t2.getText().toString();
                    // Removing the dot itself lets a later dot through again.
                    if (text.endsWith(".")) {
                        count = 0;
                    }
                    t2.setText(text.substring(0, text.length() - 1));
                }
                break;
            case R.id.clear:
                t1.setText("");
                t2.setText("");
                count = 0;
                break;
            case R.id.equal:
                String expression = t1.getText().toString() + t2.getText();
                try {
                    // Operator precedence comes from the evaluator: 12 + 3 * 2 gives 18.0. An
                    // empty line evaluates as 0.0, and a trailing operator or other unparsable
                    // text shows Invalid Expression.
                    t1.setText("" + (new ExtendedDoubleEvaluator()).evaluate(expression.isEmpty() ? "0.0" : expression));
                } catch (Exception e) {
                    t1.setText("Invalid Expression");
                }
                t2.setText("");
                count = 0;
                break;
            default:    // the digit keys
                t2.append(((Button) v).getText());
                break;
        }
    }

    /**
     * Commits t2 to t1, followed by the operator, and starts a fresh operand. With t2 empty the
     * operator replaces the one that t1 ends with.
     */
    private void operationClicked(String operation) {
        // Every operator string is three characters, so cutting three drops the last one: '2 + '
        // with an empty t2 and * becomes '2 * '. An empty t1 doesn't end with a space and is left
        // alone.
        if (t2.length() == 0 && t1.getText().toString().endsWith(" ")) {
            t1.setText(t1.getText().subSequence(0, t1.length() - 3));
        }
        t1.append(t2.getText() + operation);
        t2.setText("");
        count = 0;
    }
}
