/*
 * A single-method interface, so a lambda such as RiseSetCalculator's altitude can serve as the
 * searched function.
 */
package astronomy.calculation;

/**
 * A function whose root the secant search in JulianDateUtil.findRoot looks for.
 */
public interface RootFunction {
    double evaluate(double x, double target, int start);
}
