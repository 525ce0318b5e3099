package gurobi;

/**
 * A linear constraint: a handle on one row of a model.
 */
public class GRBConstr {

  private GRBCObj Cmodel = null;
  private long    model;

  /* Row index: >= 0 in the model, -1 added but not yet updated,
     -2 and below removed (see GRBModel.remove / update) */
  private int     rowno;

  GRBConstr(GRBCObj cModel, int row) {
    Cmodel = cModel;
    model  = Cmodel.get();
    rowno  = row;
  }

  // Set the row index
  void setrowno(int row) {
    rowno = row;
  }

  // Get the row index
  int getrowno() {
    return rowno;
  }
}
