package gurobi;

import java.util.ArrayList;

/**
 * Linear expression: a constant plus a list of (coefficient, variable) terms.
 * Terms are kept in insertion order; duplicates are not merged.
 */
public class GRBLinExpr extends GRBExpr {

  private double            constant = 0.0;
  private ArrayList<Double> coeffs;
  private ArrayList<GRBVar> vars;

  /**
   * An empty expression (constant 0, no terms).
   */
  public GRBLinExpr() {
    coeffs = new ArrayList<Double>();
    vars   = new ArrayList<GRBVar>();
  }

  /**
   * A copy of an expression.
   *
   * @param le Expression to copy.
   */
  public GRBLinExpr(GRBLinExpr le) {
    constant = le.constant;
    coeffs   = new ArrayList<Double>(le.coeffs);
    vars     = new ArrayList<GRBVar>(le.vars);
  }

  /**
   * Add a constant to the expression.
   */
  public void addConstant(double c) {
    constant += c;
  }

  /**
   * Add the term coeff * var to the expression.
   */
  public void addTerm(double coeff, GRBVar var) {
    coeffs.add(coeff);
    vars.add(var);
  }

  /**
   * Add multiplier * le to the expression.
   */
  public void multAdd(double multiplier, GRBLinExpr le) {
    int n = le.size();   // fixed first, so le may be this expression
    for (int i = 0; i < n; i++) {
      coeffs.add(multiplier * le.coeffs.get(i));
      vars.add(le.vars.get(i));
    }
    constant += multiplier * le.constant;
  }

  /**
   * @return The number of terms.
   */
  public int size() {
    return vars.size();
  }

  /**
   * @return The variable of term i.
   */
  public GRBVar getVar(int i) {
    return vars.get(i);
  }

  /**
   * @return The coefficient of term i.
   */
  public double getCoeff(int i) {
    return coeffs.get(i);
  }

  /**
   * @return The constant of the expression.
   */
  public double getConstant() {
    return constant;
  }
}
