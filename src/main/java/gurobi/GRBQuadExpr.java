package gurobi;

import java.util.ArrayList;

/**
 * Quadratic expression: a linear expression plus a list of
 * (coefficient, variable1, variable2) terms, kept in insertion order.
 */
public class GRBQuadExpr extends GRBExpr {

  private GRBLinExpr        linexpr;
  private ArrayList<Double> coeffs;
  private ArrayList<GRBVar> vars1;
  private ArrayList<GRBVar> vars2;

  /**
   * An empty expression.
   */
  public GRBQuadExpr() {
    linexpr = new GRBLinExpr();
    coeffs  = new ArrayList<Double>();
    vars1   = new ArrayList<GRBVar>();
    vars2   = new ArrayList<GRBVar>();
  }

  /**
   * A quadratic expression whose linear part is a copy of le.
   */
  public GRBQuadExpr(GRBLinExpr le) {
    linexpr = new GRBLinExpr(le);
    coeffs  = new ArrayList<Double>();
    vars1   = new ArrayList<GRBVar>();
    vars2   = new ArrayList<GRBVar>();
  }

  /**
   * A copy of a quadratic expression.
   */
  public GRBQuadExpr(GRBQuadExpr qe) {
    linexpr = new GRBLinExpr(qe.linexpr);
    coeffs  = new ArrayList<Double>(qe.coeffs);
    vars1   = new ArrayList<GRBVar>(qe.vars1);
    vars2   = new ArrayList<GRBVar>(qe.vars2);
  }

  /**
   * Add a constant to the expression.
   */
  public void addConstant(double c) {
    linexpr.addConstant(c);
  }

  /**
   * Add the linear term coeff * var.
   */
  public void addTerm(double coeff, GRBVar var) {
    linexpr.addTerm(coeff, var);
  }

  /**
   * Add the quadratic term coeff * var1 * var2.
   */
  public void addTerm(double coeff, GRBVar var1, GRBVar var2) {
    coeffs.add(coeff);
    vars1.add(var1);
    vars2.add(var2);
  }

  /**
   * Add multiplier * le to the expression.
   */
  public void multAdd(double multiplier, GRBLinExpr le) {
    linexpr.multAdd(multiplier, le);
  }

  /**
   * Add multiplier * qe to the expression.
   */
  public void multAdd(double multiplier, GRBQuadExpr qe) {
    int n = qe.size();   // fixed first, so qe may be this expression
    for (int i = 0; i < n; i++) {
      coeffs.add(multiplier * qe.coeffs.get(i));
      vars1.add(qe.vars1.get(i));
      vars2.add(qe.vars2.get(i));
    }
    linexpr.multAdd(multiplier, qe.linexpr);
  }

  /**
   * @return The number of quadratic terms.
   */
  public int size() {
    return coeffs.size();
  }

  /**
   * @return The first variable of quadratic term i.
   */
  public GRBVar getVar1(int i) {
    return vars1.get(i);
  }

  /**
   * @return The second variable of quadratic term i.
   */
  public GRBVar getVar2(int i) {
    return vars2.get(i);
  }

  /**
   * @return The coefficient of quadratic term i.
   */
  public double getCoeff(int i) {
    return coeffs.get(i);
  }

  /**
   * @return A copy of the linear part (including the constant).
   */
  public GRBLinExpr getLinExpr() {
    return new GRBLinExpr(linexpr);
  }
}
