package gurobi;

/**
 * A decision variable: a handle on one column of a model.
 */
public class GRBVar {

  private GRBCObj Cmodel = null;
  private long    model;

  /* Column index: >= 0 in the model, -1 added but not yet updated,
     -2 and below removed (see GRBModel.remove / update) */
  private int     colno;

  GRBVar(GRBCObj cModel, int col) {
    Cmodel = cModel;
    model  = Cmodel.get();
    colno  = col;
  }

  // Set the column index
  void setcolno(int col) {
    colno = col;
  }

  // Get the column index
  int getcolno() {
    return colno;
  }

  /**
   * Query the value of a double-valued variable attribute.
   *
   * @param attr Double-valued attribute to be queried.
   * @return The value of the attribute.
   */
  public double get(GRB.DoubleAttr attr) throws GRBException {
    if (colno < 0 || model == 0) {
      throw new GRBException(GRB.Error.NOT_IN_MODEL);
    }

    int error = GRB.checkattrsize(model, attr.toString(), 1);
    if (error != 0) {
      throw new GRBException("Not Var attribute", error);
    }

    int ind[] = new int[1];
    double val[] = new double[1];
    error = GurobiJni.getdblattrlist(model, attr.toString(), colno, 0, ind, val);
    if (error != 0) {
      throw new GRBException("Error at GRBVar.get", error);
    }

    return val[0];
  }
}
