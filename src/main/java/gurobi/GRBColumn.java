package gurobi;

import java.util.ArrayList;

/**
 * Column: a list of (coefficient, constraint) pairs, the entries of a
 * variable in the constraint matrix, kept in insertion order.
 */
public class GRBColumn {

  private ArrayList<Double>    coeffs;
  private ArrayList<GRBConstr> constrs;

  /**
   * An empty column.
   */
  public GRBColumn() {
    coeffs  = new ArrayList<Double>();
    constrs = new ArrayList<GRBConstr>();
  }

  /**
   * Add the entry coeff in constraint constr.
   */
  public void addTerm(double coeff, GRBConstr constr) {
    coeffs.add(coeff);
    constrs.add(constr);
  }

  /**
   * @return The number of entries.
   */
  public int size() {
    return constrs.size();
  }

  /**
   * @return The constraint of entry i.
   */
  public GRBConstr getConstr(int i) {
    return constrs.get(i);
  }

  /**
   * @return The coefficient of entry i.
   */
  public double getCoeff(int i) {
    return coeffs.get(i);
  }
}
