package gurobi;

import java.util.ArrayList;

public class GRBModel {
  private GRBCObj    Cmodel;
  private long       env;
  private long       model;
  private int        cols;
  private int        newranges;
  private ArrayList<GRBVar> vars;
  private ArrayList<GRBConstr> constrs;
  private ArrayList<GRBQConstr> qconstrs;

  public GRBVar[] addVars(double[] lb, double[] ub, double[] obj,
                          char[] type, String[] names,
                          int start, int len) throws GRBException {
    if (len <= 0) {
      return null;
    }
    int last = start + len;
    if (start < 0 ||
        (names != null && names.length < last) ||
        (lb != null    && lb.length < last) ||
        (ub != null    && ub.length < last) ||
        (obj != null   && obj.length < last) ||
        (type != null  && type.length < last)
        ) {
      throw new GRBException("Invalid arguments", 10003);
    }

    String[] xname = null;
    double[] xlb = new double[len];
    double[] xub = new double[len];
    double[] xobj = new double[len];
    char[] xtype = new char[len];

    int k=0;

    if (names != null) {
      xname = new String[len];
      for (int i = start; i < last; i++) {
        xname[k++] = names[i];
      }
    }

    k=0;

    for (int i = start; i < last; i++) {
      if (type == null) {
        xtype[k] = GRB.CONTINUOUS;
      } else {
        xtype[k] = type[i];
      }
      if (lb == null) {
        xlb[k] = 0;
      } else {
        xlb[k] = lb[i];
      }
      if (ub == null) {
        if (xtype[k] == GRB.BINARY) {
          xub[k] = 1;
        } else {
          xub[k] = GRB.INFINITY;
        }
      } else {
        xub[k] = ub[i];
      }
      if (obj == null) {
        xobj[k] = 0;
      } else {
        xobj[k] = obj[i];
      }
      k++;
    }

    return addVars(xlb, xub, xobj, xtype, xname, null);
  }

  public GRBVar[] addVars(double[] lb, double[] ub, double[] obj,
                          char[] type, String[] names,
                          GRBColumn[] cols) throws GRBException {
    int        num;
    int        nz;
    int        ind[];
    int        beg[];
    double     val[];

    if (model == 0)
      throw new GRBException("Model not loaded", 20003);
    if (obj == null && lb == null && ub == null &&
        obj == null && type == null && cols == null)
      throw new GRBException("Invalid arguments", 10003);

    // Compute number of variables to add

    num = Integer.MAX_VALUE;
    if (lb != null && lb.length < num)
      num = lb.length;
    if (ub != null && ub.length < num)
      num = ub.length;
    if (obj != null && obj.length < num)
      num = obj.length;
    if (type != null && type.length < num)
      num = type.length;
    if (cols != null && cols.length < num)
      num = cols.length;

    if (num == 0)
      return null;

    // Allocate column start and index arrays
    nz = 0;
    beg = new int[num];

    if (cols == null) {
      for (int ii = 0; ii < num; ii++) {
        beg[ii] = 0;
      }
      ind = null;
      val = null;
    } else {
      for (int ii = 0; ii < num; ii++) {
        int len = cols[ii].size();
        nz += len;
        for (int i = 0; i < len; i++) {
          GRBConstr c = cols[ii].getConstr(i);
          int j = c.getrowno();
          if (j < 0) {
            throw new GRBException("Constraint isn't in the model",
                                   20001);
          }
        }
      }

      ind = new int[nz];
      val = new double[nz];

      nz = 0;

      for (int ii = 0; ii < num; ii++) {
        beg[ii] = nz;

        int len = cols[ii].size();

        for (int i = 0; i < len; i++) {
          GRBConstr c = cols[ii].getConstr(i);
          int j = c.getrowno();
          double coe = cols[ii].getCoeff(i);

          if (Math.abs(coe) > 1e-13) {
            val[nz] = coe;
            ind[nz] = j;
            nz++;
          }
        }
      }
    }

    int error = GurobiJni.addvars(model, num, nz, beg, ind, val, obj,
                                  lb, ub, type, names);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }

    // Create new column objects; in update mode 1 they get their column indices right away
    GRBVar[] newvars = new GRBVar[num];
    if (getupdmode() == 1)
    {
      int thiscol = vars.size();
      for (int i = 0; i < num; i++) {
        newvars[i] = new GRBVar(Cmodel, thiscol);
        thiscol++;
        vars.add(newvars[i]);
      }
    } else {
      for (int i = 0; i < num; i++) {
        newvars[i] = new GRBVar(Cmodel, -1);
        vars.add(newvars[i]);
      }
    }
    return newvars;
  }





  /**
   * Add a new constraint to a model.
   *
   * This routine adds a single constraint to a model.  The new constraint
   * is specified using a linear expression on the left-hand side,
   * a sense (=, <=, or >=), and a linear expression on the right-hand side.
   * The new constraint is included in the model, but the model changes
   * do not take effect until the model is updated.
   *
   * @param lhsExpr left-hand side expression for new constraint
   * @param sense sense for new constraint
   * @param rhsExpr right-hand side expression for new constraint
   * @param name name for new constraint
   */

  public GRBConstr addConstr(GRBLinExpr lhsExpr, char sense,
                             GRBLinExpr rhsExpr, String name)
    throws GRBException {
    GRBLinExpr ex = new GRBLinExpr(lhsExpr);
    ex.multAdd(-1.0, rhsExpr);
    return addConstr(ex, sense, -1E100, 0, name);
  }

  /**
   * Add a new constraint to a model.
   *
   * This routine adds a single constraint to a model.  The new constraint
   * is specified using a linear expression on the left-hand side,
   * a sense (=, <=, or >=), and a variable on the right-hand side.
   * The new constraint is included in the model, but the model changes
   * do not take effect until the model is updated.
   *
   * @param lhsExpr left-hand side expression for new constraint
   * @param sense sense for new constraint
   * @param rhsVar right-hand side variable for new constraint
   * @param name name for new constraint
   */

  public GRBConstr addConstr(GRBLinExpr lhsExpr, char sense,
                             GRBVar rhsVar, String name)
    throws GRBException {
    GRBLinExpr ex = new GRBLinExpr(lhsExpr);
    ex.addTerm(-1.0, rhsVar);
    return addConstr(ex, sense, -1E100, 0, name);
  }

  /**
   * Add a new constraint to a model.
   *
   * This routine adds a single constraint to a model.  The new constraint
   * is specified using a variable on the left-hand side,
   * a sense (=, <=, or >=), and a linear expression on the right-hand side.
   * The new constraint is included in the model, but the model changes
   * do not take effect until the model is updated.
   *
   * @param lhsVar left-hand side variable for new constraint
   * @param sense sense for new constraint
   * @param rhsExpr right-hand side expression for new constraint
   * @param name name for new constraint
   */

  public GRBConstr addConstr(GRBVar lhsVar, char sense,
                             GRBLinExpr rhsExpr, String name)
    throws GRBException {
    GRBLinExpr ex = new GRBLinExpr();
    ex.addTerm(1.0, lhsVar);
    ex.multAdd(-1.0, rhsExpr);
    return addConstr(ex, sense, -1E100, 0, name);
  }

  /**
   * Add a new constraint to a model.
   *
   * This routine adds a single constraint to a model.  The new constraint
   * is specified using a variable on the left-hand side,
   * a sense (=, <=, or >=), and a variable on the right-hand side.
   * The new constraint is included in the model, but the model changes
   * do not take effect until the model is updated.
   *
   * @param lhsVar left-hand side variable for new constraint
   * @param sense sense for new constraint
   * @param rhsVar right-hand side variable for new constraint
   * @param name name for new constraint
   */

  public GRBConstr addConstr(GRBVar lhsVar, char sense,
                             GRBVar rhsVar, String name)
    throws GRBException {
    GRBLinExpr ex = new GRBLinExpr();
    ex.addTerm(1.0, lhsVar);
    ex.addTerm(-1.0, rhsVar);
    return addConstr(ex, sense, -1E100, 0, name);
  }

  /**
   * Add a new constraint to a model.
   *
   * This routine adds a single constraint to a model.  The new constraint
   * is specified using a variable on the left-hand side,
   * a sense (=, <=, or >=), and a constant on the right-hand side.
   * The new constraint is included in the model, but the model changes
   * do not take effect until the model is updated.
   *
   * @param lhsVar left-hand side variable for new constraint
   * @param sense sense for new constraint
   * @param rhs constant for right-hand side for new constraint
   * @param name name for new constraint
   */

  public GRBConstr addConstr(GRBVar lhsVar, char sense,
                             double rhs, String name)
    throws GRBException {
    GRBLinExpr ex = new GRBLinExpr();
    ex.addTerm(1.0, lhsVar);
    return addConstr(ex, sense, -1E100, rhs, name);
  }

  /**
   * Add a new constraint to a model.
   *
   * This routine adds a single constraint to a model.  The new constraint
   * is specified using a constant on the left-hand side,
   * a sense (=, <=, or >=), and a variable on the right-hand side.
   * The new constraint is included in the model, but the model changes
   * do not take effect until the model is updated.
   *
   * @param lhs constant for left-hand side for new constraint
   * @param sense sense for new constraint
   * @param rhsVar right-hand side variable for new constraint
   * @param name name for new constraint
   */

  public GRBConstr addConstr(double lhs, char sense,
                             GRBVar rhsVar, String name)
    throws GRBException {
    GRBLinExpr ex = new GRBLinExpr();
    ex.addTerm(-1.0, rhsVar);
    return addConstr(ex, sense, -1E100, -lhs, name);
  }

  /**
   * Add a new constraint to a model.
   *
   * This routine adds a single constraint to a model.  The new constraint
   * is specified using a linear expression on the left-hand side,
   * a sense (=, <=, or >=), and a constant on the right-hand side.
   * The new constraint is included in the model, but the model changes
   * do not take effect until the model is updated.
   *
   * @param lhsExpr left-hand side expression for new constraint
   * @param sense sense for new constraint
   * @param rhs constant for right-hand side for new constraint
   * @param name name for new constraint
   */

  public GRBConstr addConstr(GRBLinExpr lhsExpr, char sense, double rhs,
                             String name)
    throws GRBException {
    return addConstr(lhsExpr, sense, -1E100, rhs, name);
  }

  /**
   * Add a new constraint to a model.
   *
   * This routine adds a single constraint to a model.  The new constraint
   * is specified using a constant on the left-hand side,
   * a sense (=, <=, or >=), and a linear expression on the right-hand side.
   * The new constraint is included in the model, but the model changes
   * do not take effect until the model is updated.
   *
   * @param lhs constant for left-hand side for new constraint
   * @param sense sense for new constraint
   * @param rhsExpr right-hand side expression for new constraint
   * @param name name for new constraint
   */

  public GRBConstr addConstr(double lhs, char sense, GRBLinExpr rhsExpr,
                             String name)
    throws GRBException {
    GRBLinExpr ex = new GRBLinExpr();
    ex.multAdd(-1.0, rhsExpr);;
    return addConstr(ex, sense, -1E100, -lhs, name);
  }

  private GRBConstr addConstr(GRBLinExpr expr, char sense,
                              double lhs, double rhs,
                              String name)
    throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", 20003);

    int upd = 0;
    int nz = expr.size();
    int error, i;

    int[] beg = new int[1];
    int[] ind = new int[nz];
    double[] val = new double[nz];
    char[] senses = new char[1];
    double[] rhses = new double[1];
    double[] lhses = new double[1];
    String[] names = new String[1];

    // Check that variables exist (are in the model)

    for (i = 0; i < nz; i++) {
      GRBVar v = expr.getVar(i);
      int k = v.getcolno();
      if (k < 0) {
          throw new GRBException("Not in the model", 20001);
      }
    }

    nz = 0;

    for(i=0; i<expr.size(); i++) {
      GRBVar v = expr.getVar(i);
      int k = v.getcolno();
      if (k < 0) {
        throw new GRBException("Internal Error20003");
      }
      ind[nz] = k;
      val[nz] = expr.getCoeff(i);
      nz++;
    }

    // Clean up indices/zeros

    int[] tmp = new int[1];
    tmp[0] = nz;
    error = GurobiJni.clean2(tmp, ind, val);
    if (error != 0) {
      throw new GRBException("Out of memory", error);
    }
    nz = tmp[0];

    // Populate beg, senses, bounds and names

    beg[0] = 0;

    senses[0] = sense;
    rhses[0] = rhs - expr.getConstant();

    lhses[0] = lhs;
    if (lhs > -1E100) {
      lhses[0] -= expr.getConstant();
    } else {
      lhses = null;
    }

    names[0] = name;

    // Submit the new constraint to the model
    error = GurobiJni.addconstrs(model, 1, nz, beg, ind, val, senses,
                                 lhses, rhses, names);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }

    int row = -1;
    if (getupdmode() == 1) {
      row = constrs.size();
    }

    GRBConstr  c = new GRBConstr(Cmodel, row);
    constrs.add(c);
    return c;
  }

  /**
   * Add a new ranged constraint to a model.
   *
   * This routine adds a single ranged constraint to a model.
   * A ranged constraints has both a lower bound and an upper bound.
   * The new constraint is specified using a linear expression and
   * lower and upper bounds.  The new constraint is included in
   * the model, but the model changes do not take effect until the
   * model is updated.
   *
   * @param expr linear expression for new ranged constraint
   * @param lower lower bound for new ranged constraint
   * @param upper upper bound for new ranged constraint
   * @param name name for new ranged constraint
   */

  public GRBConstr addRange(GRBLinExpr expr,
                            double lower, double upper,
                            String name)
    throws GRBException {
    if ((lower <= -1E25) == (upper >= 1E25))
      newranges++;
    double xlower = lower;
    double xupper = upper;
    if (xlower < -1E25) {
      xlower = -1E25;
    }
    if (xupper > 1E25) {
      xupper = 1E25;
    }
    return addConstr(expr, GRB.LESS_EQUAL, xlower, xupper, name);
  }


  /**
   * Add many new constraints to a model.
   *
   * This routine adds count empty constraints to a model, each with
   * a <= sense and a zero right-hand side.  The new constraints are
   * included in the model, but the model changes do not take effect
   * until the model is updated.
   *
   * @param count number of constraints to add
   */

  public GRBConstr[] addConstrs(int count) throws GRBException {
    if (count <= 0) return null;

    double[] rhs = new double[count];
    for (int i = 0; i < count; i++) {
      rhs[i] = 0;
    }

    return addConstrs(null, null, rhs, null);
  }


  /**
   * Add many new constraints to a model.
   *
   * This routine adds a set of constraints to a model.  The constraint 
   * attributes are stored in one dimensional arrays; the shortest
   * given array sets the number of constraints.
   * The attributes include a sense (=, <=, or >=) and a constant on
   * the right-hand side.  The new constraints are included in the model,
   * but the model changes do not take effect until the model is updated.
   *
   * @param lhsExprs left-hand side expressions for new constraints
   * @param senses senses for new constraints
   * @param rhss right-hand sides for new constraints
   * @param names names for new constraints
   */

  public GRBConstr[] addConstrs(GRBLinExpr[] lhsExprs, char[] senses,
                                double[] rhss, String[] names)
    throws GRBException {
    return addConstrs(lhsExprs, senses, null, rhss, names);
  }

  private GRBConstr[] addConstrs(GRBLinExpr[] exprs, char[] senses,
                                 double[] lhss, double[] rhss,
                                 String[] names)
    throws GRBException {
    if (exprs == null && senses == null && rhss == null && names == null)
      throw new GRBException("Invalid arguments",
                             10003);

    if (lhss != null && rhss == null)
      throw new GRBException("Invalid arguments",
                             10003);

    if (model == 0)
      throw new GRBException("Model not loaded", 20003);

    // Compute number of constraints to add

    int num = Integer.MAX_VALUE;
    if (exprs != null && exprs.length < num)
      num = exprs.length;
    if (senses != null && senses.length < num)
      num = senses.length;
    if (rhss != null && rhss.length < num)
      num = rhss.length;
    if (lhss != null && lhss.length < num)
      num = lhss.length;
    if (names != null && names.length < num)
      num = names.length;

    int upd = 0;
    int m = 0;
    int nz = 0;
    int error;

    int[] beg = new int[num];
    int[] ind = null;
    double[] val = null;
    char[] xsense;
    double[] xrhs;
    double[] xlhs = null;
    String[] xnames = null;

    if (senses != null) {
      xsense = senses;
    } else {
      xsense = new char[num];

      for (int i = 0; i < num; i++) {
        xsense[i] = GRB.LESS_EQUAL;
      }
    }

    xrhs = new double[num];

    if (rhss != null) {
      for (int i = 0; i < num; i++) {
        xrhs[i] = rhss[i];
      }
    } else {
      for (int i = 0; i < num; i++) {
        xrhs[i] = 0;
      }
    }

    if (names != null) {
      xnames = names;
    }

    // Create row start and index arrays

    if (exprs != null) {
      for (int j = 0; j < num; j++) {
        int l = exprs[j].size();
        if (l > m) {
          m = l;
        }
        nz += l;

        // Check that variables exist (are in the model)
        int i;
        for (i = 0; i < l; i++) {
          GRBVar v = exprs[j].getVar(i);
          int k = v.getcolno();
          if (k < 0) {
              throw new GRBException("Not in the model", 20001);
          }
        }
      }

      ind = new int[nz];
      val = new double[nz];

      int[] tind = new int[m];
      double[] tval = new double[m];

      nz = 0;

      for (int j = 0; j < num; j++) {
        xrhs[j] -= exprs[j].getConstant();
        beg[j] = nz;

        int l = 0;

        for(int i=0; i<exprs[j].size(); i++) {
          GRBVar v = exprs[j].getVar(i);
          int k = v.getcolno();
          if (k < 0) {
            throw new GRBException("Internal Error20003");
          }
          tind[l] = k;
          tval[l] = exprs[j].getCoeff(i);
          l++;
        }

        if (l != 0) {
          // Clean up indices/zeros
          int[] tmp = new int[1];
          tmp[0] = l;
          error = GurobiJni.clean2(tmp, tind, tval);
          if (error != 0) {
            throw new GRBException("Out of memory", error);
          }
          l = tmp[0];

          for (int i = 0; i < l; i++) {
            ind[nz] = tind[i];
            val[nz] = tval[i];
            nz++;
          }
        }
      }
    }

    if (lhss != null) {
      xlhs = new double[num];
      for (int i = 0; i < num; i++) {
        xlhs[i] = lhss[i] + xrhs[i] - rhss[i];
      }
    }


    // Submit the new constraints
    error = GurobiJni.addconstrs(model, num, nz, beg, ind, val, xsense, 
                                 xlhs, xrhs, xnames);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }

    // Create new constraint objects
    GRBConstr[] newconstrs = new GRBConstr[num];
    if (getupdmode() == 1) {
      int row = constrs.size();
      for (int i = 0; i < num; i++) {
        newconstrs[i] = new GRBConstr(Cmodel, row);
        row++;
        constrs.add(newconstrs[i]);
      }
    } else {
      for (int i = 0; i < num; i++) {
        newconstrs[i] = new GRBConstr(Cmodel, -1);
        constrs.add(newconstrs[i]);
      }
    }
    return newconstrs;
  }

  /**
   * Add many new constraints to a model.
   *
   * This routine adds a set of constraints to a model.  The constraint 
   * attributes are stored in one dimensional arrays of length at least
   * (start + len).  The len elements of the attribute arrays start at
   * the start offset.  The attributes include a sense (=, <=, or >=)
   * and a constant on the right-hand side.  The new constraints are
   * included in the model, but the model changes do not take effect
   * until the model is updated.
   *
   * @param lhsExprs left-hand side expressions for new constraints
   * @param senses senses for new constraints
   * @param rhss right-hand sides for new constraints
   * @param names names for new constraints
   * @param start initial position of constraint in parameter arrays
   * @param len number of constraints to add
   */

  public GRBConstr[] addConstrs(GRBLinExpr[] lhsExprs, char[] senses,
                                double[] rhss, String[] names,
                                int start, int len) throws GRBException {
    int last = start + len;
    if (start < 0 ||
        (lhsExprs != null && lhsExprs.length < last) ||
        (names != null    && names.length < last) ||
        (senses != null   && senses.length < last) ||
        (rhss != null     && rhss.length < last)
        )
      throw new GRBException("Invalid arguments",
                             10003);

    if (lhsExprs == null && senses == null && rhss == null && names == null)
      throw new GRBException("Invalid arguments",
                             10003);

    if (len <= 0) {
      return null;
    }

    if (start == 0 && 
        ((lhsExprs != null && lhsExprs.length == len) ||
         (names != null && names.length == len) ||
         (senses != null && senses.length == len) ||
         (rhss != null && rhss.length == len))) {
      return addConstrs(lhsExprs, senses, rhss, names);
    }

    String[] xnames = null;
    GRBLinExpr[] xexpr = null;
    char[] xsense = null;
    double[] xrhs = null;

    if (names   != null) xnames = new String[len];
    if (lhsExprs != null) xexpr = new GRBLinExpr[len];
    if (senses  != null) xsense = new char[len];
    if (rhss    != null) xrhs   = new double[len];

    int k=0;

    for (int i = start; i < last; i++) {
      if (lhsExprs != null) xexpr[k] = lhsExprs[i];
      if (senses != null)  xsense[k] = senses[i];
      if (rhss != null)    xrhs[k] = rhss[i];
      if (names != null)   xnames[k] = names[i];
      k++;
    }

    return addConstrs(xexpr, xsense, null, xrhs, xnames);
  }

  /**
   * Add many new ranged constraints to a model.
   *
   * This routine adds a set of ranged constraints to a model.
   * A ranged constraint has both a lower and an upper bound on the
   * linear expression.  The new ranged constraints
   * are included in the model, but the model changes do not take
   * effect until the model is updated.
   *
   * @param exprs linear expressions for new range constraints
   * @param lower lower bounds for new range constraints
   * @param upper upper bounds for new range constraints
   * @param names names for new range constraints
   */

  public GRBConstr[] addRanges(GRBLinExpr[] exprs,
                               double[] lower, double[] upper,
                               String[] names) throws GRBException {
    int num = Integer.MAX_VALUE;

    if (exprs != null && exprs.length < num)
      num = exprs.length;
    if (lower != null && lower.length < num)
      num = lower.length;
    if (upper != null && upper.length < num)
      num = upper.length;
    if (names != null && names.length < num)
      num = names.length;

    double xlower[] = new double[num];
    double xupper[] = new double[num];

    for (int i = 0; i < num; i++) {
      if (lower == null || lower[i] < -1E25) {
        xlower[i] = -1E25;
      } else {
        xlower[i] = lower[i];
      }

      if (upper == null || upper[i] > 1E25) {
        xupper[i] = 1E25;
      } else {
        xupper[i] = upper[i];
      }

      if ((xlower[i] <= -1E25) == (xupper[i] >= 1E25))
        newranges++;
    }

    return addConstrs(exprs, null, xlower, xupper, names);
  }



  /**
   * Add a quadratic constraint to a model.
   *
   * This routine adds a single quadratic constraint to a model.
   * The new constraint is specified using quadratic expressions
   * on both the left-hand and right-hand sides.
   * The new constraint is included in the model, but the model changes
   * do not take effect until the model is updated.  Note that the
   * expressions may include linear terms, in which case we will go ahead
   * and populate the linear part of the constraint as well.
   *
   * @param lhsExpr left-hand side expression for new quadratic constraint
   * @param sense sense for new quadratic constraint
   * @param rhsExpr right-hand side expression for new quadratic constraint
   * @param name name for new quadratic constraint
   */
  public GRBQConstr addQConstr(GRBQuadExpr lhsExpr, char sense,
                               GRBQuadExpr rhsExpr, String name)
    throws GRBException {
    GRBQuadExpr ex = new GRBQuadExpr(lhsExpr);
    ex.multAdd(-1.0, rhsExpr);
    return addQConstr(ex, sense, name);
  }

  /**
   * Add a quadratic constraint to a model.
   *
   * This routine adds a single quadratic constraint to a model.
   * The new constraint is specified using a quadratic expression
   * on the left-hand side and a linear expression on the right-hand side.
   * The new constraint is included in the model, but the model changes
   * do not take effect until the model is updated.  Note that the
   * expressions may include linear terms, in which case we will go ahead
   * and populate the linear part of the constraint as well.
   *
   * @param lhsExpr left-hand side expression for new quadratic constraint
   * @param sense sense for new quadratic constraint
   * @param rhsExpr right-hand side expression for new quadratic constraint
   * @param name name for new quadratic constraint
   */
  public GRBQConstr addQConstr(GRBQuadExpr lhsExpr, char sense,
                               GRBLinExpr rhsExpr, String name)
    throws GRBException {
    GRBQuadExpr ex = new GRBQuadExpr(lhsExpr);
    ex.multAdd( -1.0, rhsExpr);
    return addQConstr(ex, sense, name);
  }


  /**
   * Add a quadratic constraint to a model.
   *
   * This routine adds a single quadratic constraint to a model.
   * The new constraint is specified using a linear expression
   * on the left-hand side and a quadratic expression on the right-hand side.
   * The new constraint is included in the model, but the model changes
   * do not take effect until the model is updated.  Note that the
   * expressions may include linear terms, in which case we will go ahead
   * and populate the linear part of the constraint as well.
   *
   * @param lhsExpr left-hand side expression for new quadratic constraint
   * @param sense sense for new quadratic constraint
   * @param rhsExpr right-hand side expression for new quadratic constraint
   * @param name name for new quadratic constraint
   */
  public GRBQConstr addQConstr(GRBLinExpr lhsExpr, char sense,
                               GRBQuadExpr rhsExpr, String name)
    throws GRBException {
    GRBQuadExpr ex = new GRBQuadExpr(lhsExpr);
    ex.multAdd( -1.0, rhsExpr);
    return addQConstr(ex, sense, name);
  }

  /**
   * Add a quadratic constraint to a model.
   *
   * This routine adds a single quadratic constraint to a model.
   * The new constraint is specified using a quadratic expression
   * on the left-hand side and a variable on the right-hand side.
   * The new constraint is included in the model, but the model changes
   * do not take effect until the model is updated.  Note that the
   * expression may include linear terms, in which case we will go ahead
   * and populate the linear part of the constraint as well.
   *
   * @param lhsExpr left-hand side expression for new quadratic constraint
   * @param sense sense for new quadratic constraint
   * @param rhsVar right-hand side variable for new quadratic constraint
   * @param name name for new quadratic constraint
   */
  public GRBQConstr addQConstr(GRBQuadExpr lhsExpr, char sense,
                               GRBVar rhsVar, String name)
    throws GRBException {
    GRBQuadExpr ex = new GRBQuadExpr(lhsExpr);
    ex.addTerm( -1.0, rhsVar);
    return addQConstr(ex, sense, name);
  }

  /**
   * Add a quadratic constraint to a model.
   *
   * This routine adds a single quadratic constraint to a model.
   * The new constraint is specified using a variable
   * on the left-hand side and a quadratic expression on the right-hand side.
   * The new constraint is included in the model, but the model changes
   * do not take effect until the model is updated.  Note that the
   * expression may include linear terms, in which case we will go ahead
   * and populate the linear part of the constraint as well.
   *
   * @param lhsVar left-hand side variable for new quadratic constraint
   * @param sense sense for new quadratic constraint
   * @param rhsExpr right-hand side expression for new quadratic constraint
   * @param name name for new quadratic constraint
   */
  public GRBQConstr addQConstr(GRBVar lhsVar, char sense,
                               GRBQuadExpr rhsExpr, String name)
    throws GRBException {
    GRBQuadExpr ex = new GRBQuadExpr();
    ex.addTerm( 1.0, lhsVar);
    ex.multAdd(-1.0, rhsExpr);
    return addQConstr(ex, sense, name);
  }

  /**
   * Add a quadratic constraint to a model.
   *
   * This routine adds a single quadratic constraint to a model.
   * The new constraint is specified using a quadratic expression
   * on the left-hand side and a constant on the right-hand side.
   * The new constraint is included in the model, but the model changes
   * do not take effect until the model is updated.  Note that the
   * expression may include linear terms, in which case we will go ahead
   * and populate the linear part of the constraint as well.
   *
   * @param lhsExpr left-hand side expression for new quadratic constraint
   * @param sense sense for new quadratic constraint
   * @param rhs constant for right-hand side for new quadratic constraint
   * @param name name for new quadratic constraint
   */
  public GRBQConstr addQConstr(GRBQuadExpr lhsExpr, char sense,
                               double rhs, String name)
    throws GRBException {
    GRBQuadExpr ex = new GRBQuadExpr(lhsExpr);
    ex.addConstant( -rhs);
    return addQConstr(ex, sense, name);
  }

  /**
   * Add a quadratic constraint to a model.
   *
   * This routine adds a single quadratic constraint to a model.
   * The new constraint is specified using a constant
   * on the left-hand side and a quadratic expression on the right-hand side.
   * The new constraint is included in the model, but the model changes
   * do not take effect until the model is updated.  Note that the
   * expression may include linear terms, in which case we will go ahead
   * and populate the linear part of the constraint as well.
   *
   * @param lhs constant for left-hand side for new quadratic constraint
   * @param sense sense for new quadratic constraint
   * @param rhsExpr right-hand side expression for new quadratic constraint
   * @param name name for new quadratic constraint
   */
  public GRBQConstr addQConstr(double lhs, char sense,
                               GRBQuadExpr rhsExpr, String name)
    throws GRBException {
    GRBQuadExpr ex = new GRBQuadExpr();
    ex.addConstant( lhs);
    ex.multAdd( -1.0, rhsExpr);
    return addQConstr(ex, sense, name);
  }

  // Shared routine that hands a quadratic constraint to the native library
  private GRBQConstr addQConstr(GRBQuadExpr lhsExpr,
                                char sense, String name)
    throws GRBException {
    int error;

    if (model == 0)
      throw new GRBException("Model not loaded", 20003);

    GRBLinExpr linexpr = lhsExpr.getLinExpr();

    /* Create array to hold linear parts of expression */
    int lnz = linexpr.size();
    int lind[] = new int[lnz];
    double lval[] = new double[lnz];

    /* Create array to hold quadratic parts of expression */
    int qnz = lhsExpr.size();
    int qrow[] = new int[qnz];
    int qcol[] = new int[qnz];
    double qval[] = new double[qnz];

    char[] senses = new char[1];
    double[] rhses = new double[1];
    double[] lhses = new double[1];
    String[] names = new String[1];

    for (int i = 0; i < lnz; i++) {
      GRBVar v = linexpr.getVar(i);
      if (v.getcolno() < 0) {
        throw new GRBException("Not in the model", 20001);
      }
      lind[i] = v.getcolno();
      lval[i] = linexpr.getCoeff(i);
    }

    // Clean up indices/zeros
    int[] tmp = new int[1];
    tmp[0] = lnz;
    error = GurobiJni.clean2(tmp, lind, lval);
    if (error != 0) {
      throw new GRBException("Out of memory", error);
    }
    lnz = tmp[0];

    for (int i = 0; i < qnz; i++) {
      GRBVar v1 = lhsExpr.getVar1(i);
      GRBVar v2 = lhsExpr.getVar2(i);
      if (v1.getcolno() < 0 || v2.getcolno() < 0) {
        throw new GRBException("Not in the model", 20001);
      }
      /* Store each pair with the smaller index as the row */
      if (v1.getcolno() < v2.getcolno()) {
        qrow[i] = v1.getcolno();
        qcol[i] = v2.getcolno();
      } else {
        qcol[i] = v1.getcolno();
        qrow[i] = v2.getcolno();
      }
      qval[i] = lhsExpr.getCoeff(i);
    }

    // Clean up indices/zeros
    tmp[0] = qnz;
    error = GurobiJni.clean3(tmp, qrow, qcol, qval);
    if (error != 0) {
      throw new GRBException("Out of memory", error);
    }
    qnz = tmp[0];

    /* Add the quadratic constraint to the model */
    error = GurobiJni.addqconstr(model, lnz, lind, lval, qnz,
                                 qrow, qcol, qval, sense, 
                                 -linexpr.getConstant(), name);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }

    // Create new quadratic constraint object
    GRBQConstr qc = new GRBQConstr(Cmodel, -1);
    qconstrs.add(qc);
    return qc;
  }
}
