package gurobi;

/**
 * Common base of linear and quadratic expressions (GRBLinExpr, GRBQuadExpr).
 */
public abstract class GRBExpr {

  GRBExpr() {}
}
