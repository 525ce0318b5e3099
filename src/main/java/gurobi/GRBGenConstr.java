package gurobi;

/**
 * A general constraint: a handle on one general constraint of a model.
 */
public class GRBGenConstr {

  private GRBCObj Cmodel = null;
  private long    model;

  /* Index: >= 0 in the model, -1 added but not yet updated,
     -2 and below removed (see GRBModel.remove / update) */
  private int     num;

  GRBGenConstr(GRBCObj cModel, int genc) {
    Cmodel = cModel;
    model  = Cmodel.get();
    num    = genc;
  }

  // Set the general constraint index
  void setindex(int genc) {
    num = genc;
  }

  // Get the general constraint index
  int getindex() {
    return num;
  }
}
