package gurobi;

import java.util.ArrayList;

/**
 * Model class for Gurobi.
 */

public class GRBModel {

  /* Callback. */

  private GRBCallback cb = null;

  /* Pointer to C data-structure. */

  private GRBCObj Cmodel = null;

  /* Pointer to GRB environment. */

  private long env = 0L;

  /* Pointer to GRB model. */

  private long model = 0L;

  /* Java callback data. */

  private long jcbdata = 0L;

  /* Number of columns. */

  private int cols = 0;

  /* Number of rows. */

  private int rows = 0;

  /* Number of SOS. */

  private int numsos = 0;

  /* Number of quadratic constraints. */

  private int numqconstrs = 0;

  /* Number of general constraints. */

  private int numgenconstrs = 0;

  /* Number of new variables added since last update. */

  private int newranges = 0;

  /* Is the model already freed? */

  private int isfreed = 0;

  /* Cached update mode (-1 if not yet known). */

  private int updatemode = -1;

  /* List with all variables. */

  private ArrayList<GRBVar> vars;

  /* List with all constraints. */

  private ArrayList<GRBConstr> constrs;

  /* List with all SOS. */

  private ArrayList<GRBSOS> sos;

  /* List with all quadratic constraints. */

  private ArrayList<GRBQConstr> qconstrs;

  /* List with all general constraints. */

  private ArrayList<GRBGenConstr> genconstrs;


  /**************************************************************/
  /* Access to model attributes and columns in problem instance */
  /**************************************************************/

  /**
   * Get current objective of model.
   */

  public GRBLinExpr getObjective(int index) throws GRBException {
    int[] objnumber = new int[1];
    int[] jind      = new int[1];
    int[] jqnz      = new int[1];
    int[] jcols     = new int[1];
    double[] jobjcon  = new double[1];

    /*
     * Retrieve ObjNumber of current environment. Object is needed for GetDbl*
     * functions which in contrast to GetDblAttr refer to current ObjNumber
     */
    int error = GurobiJni.getintparam(env, "ObjNumber", objnumber);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    /* Set ObjNumber of current environment */
    error = GurobiJni.setintparam(env, "ObjNumber", index);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    /* Retrieve number of columns (NumVars) of current model */
    error = GurobiJni.getintattrlist(model, "NumVars", 0, -1, jind, jcols);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    int cols = jcols[0];
    /* Retrieve objective constant (ObjNCon) of current model */
    error = GurobiJni.getdblattrlist(model, "ObjNCon", 0, -1, jind, jobjcon);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    double objcon = jobjcon[0];
    /* Get LinCoeffs of objective i */
    double[] obj = new double[cols];
    if (cols > 0) {
      error = GurobiJni.getdblattrlist(model, "ObjN", 0, cols, null, obj);
    }
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    /* Reset ObjNumber in current environment */
    error = GurobiJni.setintparam(env, "ObjNumber", objnumber[0]);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }

    GRBLinExpr le = new GRBLinExpr();
    le.addConstant(objcon);

    for (int i = 0; i < cols; ++i) {
      if (obj[i] != 0.0) {
        le.addTerm(obj[i], (GRBVar) (vars.get(i)));
      }
    }

    if (index == 0)
    {
      /*
       * Quadratic terms are only checked for the primary objective.
       */
      error = GurobiJni.getintattrlist(model, "NumQNZs", 0,  -1, jind, jqnz);
      if (error != 0) {
        throw new GRBException(GurobiJni.geterrormsg(env), error);
      }
      int qnz = jqnz[0];
      if (qnz > 0) {
        throw new GRBException("Objective is quadratic", 10005);
      }
    }

    return le;
  }

  /**
   * Get current piecewise-linear objective for variable.
   */

  public int getPWLObj(GRBVar var, double[] x, double[] y) throws GRBException {
    int error = 0;
    int col = var.getcolno();

    if (col >= 0 && col < cols) {
      int[] pts = new int[1];
      pts[0] = 0;

      error = GurobiJni.getpwlobj(model, col, pts, null, null);
      if (error != 0) {
        throw new GRBException(GurobiJni.geterrormsg(env), error);
      }
      if (x == null || y == null) {
        return pts[0];
      }
      if (x.length < pts[0] || y.length < pts[0]) {
        throw new GRBException("Array too short", 10003);
      }

      error = GurobiJni.getpwlobj(model, col, pts, x, y);
      if (error != 0) {
        throw new GRBException(GurobiJni.geterrormsg(env), error);
      }

      return pts[0];
    } else {
      throw new GRBException("Not in the model", 20001);
    }
  }


  /****************************/
  /* Change objective vector. */
  /****************************/

  /**
   * Set objective function for model.
   */

  public void setObjective(GRBExpr expr) throws GRBException {
    setObjective(expr, 0);
  }

  /**
   * Set objective function for model. The <code>sense</code> argument is an
   * optional new sense for the model.
   */

  public void setObjective(GRBExpr expr, int sense) throws GRBException {
    int[] jind      = new int[1];
    int[] jqnz      = new int[1];
    double[] jobjcon  = new double[1];
    int error = 0;

    GurobiJni.delq(this.model);

    int tcols = 0; 
    if (getupdmode() == 1) {
      tcols = vars.size();
    } else {
      tcols = this.cols;
    }

    GRBLinExpr le;
    if (expr instanceof GRBQuadExpr) {
      le = ((GRBQuadExpr) expr).getLinExpr();
    } else {
      le = (GRBLinExpr) expr;
    }
    
    double[] obj = new double[tcols];
    int i,j;
    for (i = 0; i < tcols; i++) {
      obj[i] = 0.0;
    }

    for (i = 0; i < le.size(); i++) {
      j = le.getVar(i).getcolno();
      if (j < 0) {
        throw new GRBException("Variable not in model", 20001);
      }
      obj[j] += le.getCoeff(i);
    }

    if (tcols > 0) {
      error = GurobiJni.setdblattrlist(model, "Obj", 0, tcols, null, obj);
    }
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    
    jobjcon[0] = le.getConstant();
    error = GurobiJni.setdblattrlist(model, "ObjCon", 0, -1, jind, jobjcon);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }

    
    if (sense != 0) {
      jind[0] = sense;
      error = GurobiJni.setintattrlist(model, "ModelSense", 0,  -1, jind, jind);
      if (error != 0) {
        throw new GRBException(GurobiJni.geterrormsg(env), error);
      }
    }

    if (expr instanceof GRBQuadExpr) {
      GRBQuadExpr qe = (GRBQuadExpr) expr;

      int qnz = qe.size();
      int[] qrow = new int[qnz];
      int[] qcol = new int[qnz];
      double[] qval = new double[qnz];

      for (i = 0; i < qnz; i++) {
        qrow[i] = qe.getVar1(i).getcolno();
        qcol[i] = qe.getVar2(i).getcolno();
        if (qrow[i] < 0 || qcol[i] < 0) {
          throw new GRBException("Variable not in model", 20001);
        }
        qval[i] = qe.getCoeff(i);
      }
      
      GurobiJni.addqpterms(model, qnz, qrow, qcol, qval);
    }
  }

  /**
   * Set a linear objective for a specific objective.
   */
    
  public void setObjectiveN(GRBLinExpr expr, int index, int priority,
                            double weight, double abstol, double reltol, String name) throws GRBException
  {
    int len = expr.size();
    int[] ind = new int[len];
    double[] val = new double[len];
    double objcon = expr.getConstant();
    
    for (int i = 0; i < len; ++i) {
      ind[i] = expr.getVar(i).getcolno();
      val[i] = expr.getCoeff(i);
      if (ind[i] < 0) {
        throw new GRBException("Variable not in model", 20001);
      }
    }

    GurobiJni.setobjectiven(model, index, priority,  weight, abstol, reltol, name,
                            objcon,  len, ind, val);
    
  }

  /**
   * Set piecewise-linear objective for variable.
   */

  public void setPWLObj(GRBVar var, double[] x, double[] y)
    throws GRBException {
    int error = 0;

    int col = var.getcolno();
    if (col < 0) {
      throw new GRBException("Not in the model", 20001);
    }
    if (x == null || y == null) {
      throw new GRBException("Null arrays", 10002);
    }
    int points = x.length;
    if (y.length < points) {
      points = y.length;
    }
    if (points <= 0) {
      throw new GRBException("Empty arrays", 10003);
    }

    error = GurobiJni.setpwlobj(model, col, points, x, y);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
  }


  /**************************/
  /* Optimization interface */
  /**************************/

  /**
   * Optimize model.
   */

  public void optimize() throws GRBException {
    // Flush all pending model updates
    update();

    // Indicate whether we're going to use a callback or not
    int hascb = 0;
    if (cb != null)
      hascb = 1;

    // Actually do the optimization
    String[] errormsg = new String[1];
    int error = jnioptimize(this.model, hascb, 0, null, errormsg);
    
    if(error != 0)
      throw new GRBException(errormsg[0], error);
  }

  /**
   * Optimize model asynchronously.
   */

  public void optimizeasync() throws GRBException {
    // Flush all pending model updates
    update();

    // Indicate whether we're going to use a callback or not.
    // Allocate jcbdata, the object used to keep track of callback-relevant
    //   state
    int hascb = 0;
    long[] tcbdata = new long[1];
    if (cb != null)
      hascb = 1;

    // Actually do the asynchronous optimization
    String[] errormsg = new String[1];
    int error = jnioptimize(this.model, hascb, 1, tcbdata, errormsg);
    
    if(error != 0)
      throw new GRBException(errormsg[0], error);
    
    if (hascb != 0)
      this.jcbdata = tcbdata[0];
    else
      this.jcbdata = 0;
  }

  /**
   * Optimize model as a batch.
   */

  public String optimizeBatch() throws GRBException {
    // Flush all pending model updates
    update();

    if(cb != null)
      throw new GRBException("Batch Optimize does not support callbacks", 10003);

    // Actually do the optimization
    String[] value = new String[1];
    int error = jnioptimizebatch(this.model, value);

    if(error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    return value[0];
  }

  /**
   * Compute an IIS for infeasible model.
   */

  public void computeIIS() throws GRBException {
    // Flush all pending model updates
    update();

    // Indicate whether we're going to use a callback or not.
    int hascb = 0;
    if (cb != null)
      hascb = 1;

    // Actually do the IIS computation
    String[] errormsg = new String[1];
    int error = jnicomputeIIS(this.model, hascb, errormsg);
    
    if(error != 0)
      throw new GRBException(errormsg[0], error);
  }

  /**
   * Tune the performance of the Gurobi solver.
   */

  public void tune() throws GRBException {
    // Flush all pending model updates
    update();

    int error = GurobiJni.tunemodel(this.model);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
  }

  /**
   * Load tuning results into a model.
   */

  public void getTuneResult(int i) throws GRBException {
    // Load the tuning result into the model
    int error = GurobiJni.gettuneresult(this.model, i);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
  }

  /**
   * Discard model optimization results.
   */

  public void reset() throws GRBException {
    int error = GurobiJni.reset(this.model, 0);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
  }

  public void reset(int clearall) throws GRBException {
    int error = GurobiJni.reset(this.model, clearall);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
  }

  /**
   * Validate model.
   */

  public void check() throws GRBException {
    int error = GurobiJni.checkmodel(this.model);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
  }

  /**
   * Signal optimization to terminate.
   */

  public void terminate() {
    if (isfreed == 0) {
      GurobiJni.terminate(this.model);
    }
  }


  /************************************/
  /* Flush all deferred model updates */
  /************************************/

  public void update() throws GRBException {
    if( model == 0 )
      return;

    int i, j, error;

    /* 1 - Delete variables */

    int delcols = 0;
    int delvars = 0;

    for (i = 0; i < vars.size(); i++)
    {
      GRBVar v = (GRBVar)(vars.get(i));
      j = v.getcolno();
      if (j <= -2) {
	delvars++;
      }
      if (j < -2) {
	delcols++;
      }
    }

    if (delvars > 0) {
      ArrayList<GRBVar> tmpvars = new ArrayList<GRBVar>();

      int csize = Math.max(1, delcols);
      int[] cdelind = new int[csize];
      delcols = 0;

      for (i = 0; i < vars.size(); i++)
      {
	GRBVar v = (GRBVar)(vars.get(i));
	j = v.getcolno();
	if (j < -2) {
	  cdelind[delcols++] = -3 - j;
	}
	if (j >= -1) {
	  tmpvars.add(v);
	}
      }

      if (delcols > 0) {
	error = GurobiJni.delvars(this.model, delcols, cdelind);
	if (error != 0) {
	  throw new GRBException(GurobiJni.geterrormsg(env), error);
	}
      }

      vars.clear();
      vars = tmpvars;
    }

    /* 2 - Delete constraints */

    int delrows = 0;
    int delcons = 0;

    for (i = 0; i < constrs.size(); i++)
    {
      GRBConstr c = (GRBConstr)(constrs.get(i));
      j = c.getrowno();
      if (j <= -2) {
	delcons++;
      }
      if (j < -2) {
	delrows++;
      }
    }

    if (delcons > 0) {
      ArrayList<GRBConstr> tmpconstrs = new ArrayList<GRBConstr>();

      int rsize = Math.max(1, delrows);
      int[] rdelind = new int[rsize];
      delrows = 0;

      for (i = 0; i < constrs.size(); i++)
      {
	GRBConstr c = (GRBConstr)(constrs.get(i));
	j = c.getrowno();
	if (j < -2) {
	  rdelind[delrows++] = -3 - j;
	}
	if (j >= -1) {
	  tmpconstrs.add(c);
	}
      }

      if (delrows > 0) {
	error = GurobiJni.delconstrs(this.model, delrows, rdelind);
	if (error != 0) {
	  throw new GRBException(GurobiJni.geterrormsg(env), error);
	}
      }

      constrs.clear();
      constrs = tmpconstrs;
    }

    /* 3 - Delete SOS */

    delrows = 0;
    int delsos = 0;

    for (i = 0; i < sos.size(); i++)
    {
      GRBSOS c = sos.get(i);
      j = c.getindex();
      if (j <= -2) {
	delsos++;
      }
      if (j < -2) {
	delrows++;
      }
    }

    if (delsos > 0) {
      ArrayList<GRBSOS> tmpsos = new ArrayList<GRBSOS>();

      int rsize = Math.max(1, delrows);
      int[] rdelind = new int[rsize];
      delrows = 0;

      for (i = 0; i < sos.size(); i++)
      {
	GRBSOS c = sos.get(i);
	j = c.getindex();
	if (j < -2) {
	  rdelind[delrows++] = -3 - j;
	}
	if (j >= -1) {
	  tmpsos.add(c);
	}
      }

      if (delrows > 0) {
	error = GurobiJni.delsos(this.model, delrows, rdelind);
	if (error != 0) {
	  throw new GRBException(GurobiJni.geterrormsg(env), error);
	}
      }

      sos.clear();
      sos = tmpsos;
    }

    /* 4 - Delete quadratic constraints */

    delrows = 0;
    int delqconstrs = 0;

    for (i = 0; i < qconstrs.size(); i++)
    {
      GRBQConstr qc = qconstrs.get(i);
      j = qc.getindex();
      if (j <= -2) {
	delqconstrs++;
      }
      if (j < -2) {
	delrows++;
      }
    }

    if (delqconstrs > 0) {
      ArrayList<GRBQConstr> tmpqconstrs = new ArrayList<GRBQConstr>();

      int rsize = Math.max(1, delrows);
      int[] rdelind = new int[rsize];
      delrows = 0;

      for (i = 0; i < qconstrs.size(); i++)
      {
	GRBQConstr qc = qconstrs.get(i);
	j = qc.getindex();
	if (j < -2) {
	  rdelind[delrows++] = -3 - j;
	}
	if (j >= -1) {
	  tmpqconstrs.add(qc);
	}
      }

      if (delrows > 0) {
	error = GurobiJni.delqconstrs(this.model, delrows, rdelind);
	if (error != 0) {
	  throw new GRBException(GurobiJni.geterrormsg(env), error);
	}
      }

      qconstrs.clear();
      qconstrs = tmpqconstrs;
    }

    /* 5 - Delete general constraints */

    delrows = 0;
    int delgenconstrs = 0;

    for (i = 0; i < genconstrs.size(); i++)
    {
      GRBGenConstr genc = genconstrs.get(i);
      j = genc.getindex();
      if (j <= -2) {
	delgenconstrs++;
      }
      if (j < -2) {
	delrows++;
      }
    }

    if (delgenconstrs > 0) {
      ArrayList<GRBGenConstr> tmpgenconstrs = new ArrayList<GRBGenConstr>();

      int rsize = Math.max(1, delrows);
      int[] rdelind = new int[rsize];
      delrows = 0;

      for (i = 0; i < genconstrs.size(); i++)
      {
	GRBGenConstr genc = genconstrs.get(i);
	j = genc.getindex();
	if (j < -2) {
	  rdelind[delrows++] = -3 - j;
	}
	if (j >= -1) {
	  tmpgenconstrs.add(genc);
	}
      }

      
      if (delrows > 0) {
	error = GurobiJni.delgenconstrs(this.model, delrows, rdelind);
	if (error != 0) {
	  throw new GRBException(GurobiJni.geterrormsg(env), error);
	}
      }

      genconstrs.clear();
      genconstrs = tmpgenconstrs;
    }

    /* 6 - Update variable indices */

    for (i = 0; i < this.newranges; i++) {
      vars.add(new GRBVar(this.Cmodel, -1));
    }

    this.cols = vars.size();
    for (i = 0; i < this.cols; i++) {
      GRBVar v = (GRBVar)(vars.get(i));
      v.setcolno(i);
    }

    this.rows = constrs.size();
    for (i = 0; i < this.rows; i++) {
      GRBConstr c = (GRBConstr)(constrs.get(i));
      c.setrowno(i);
    }

    this.numsos = sos.size();
    for (i = 0; i < this.numsos; i++) {
      GRBSOS s = (GRBSOS)(sos.get(i));
      s.setindex(i);
    }

    this.numqconstrs = qconstrs.size();
    for (i = 0; i < this.numqconstrs; i++) {
      GRBQConstr qc = (GRBQConstr)(qconstrs.get(i));
      qc.setindex(i);
    }

    this.numgenconstrs = genconstrs.size();
    for (i = 0; i < this.numgenconstrs; i++) {
      GRBGenConstr genc = (GRBGenConstr)(genconstrs.get(i));
      genc.setindex(i);
    }

    /* Update model */

    error = GurobiJni.updatemodel(this.model);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }

    /* Clear state */

    this.newranges = 0;
    this.updatemode = -1;

    assert( this.cols == get(GRB.IntAttr.NumVars) );
  }


  /**************************************************/
  /* Operations to add new variables to the problem */
  /**************************************************/

  /**
   * Add new variable to model.
   */

  public GRBVar addVar(double lb, double ub, double obj, char type, String name)
    throws GRBException {
    if (this.model == 0) {
      throw new GRBException("Model not loaded", 20003);
    }

    int[] beg        = new int[1];
    int[] ind        = null;
    double[] val     = null;
    double[] lbs     = new double[1];
    double[] ubs     = new double[1];
    double[] objs    = new double[1];
    char[] types   = new char[1];
    String[] names = new String[1];

    beg[0] = 0;
    lbs[0] = lb;
    ubs[0] = ub;
    objs[0] = obj;
    types[0] = type;
    names[0] = name;

    int error = GurobiJni.addvars(this.model, 1, 0,
                                  beg, ind, val, objs, lbs, ubs, types, names);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }

    int col = -1;
    if (getupdmode() == 1) {
      col = vars.size();
    }

    GRBVar var = new GRBVar(this.Cmodel, col);
    vars.add(var);
    return var;
  }

  /**
   * Add new variable to model.
   */

  public GRBVar addVar(double lb, double ub, double obj, char type,
                       GRBConstr[] constrs, double[] coeffs, String name)
    throws GRBException {
    if (this.model == 0) {
      throw new GRBException("Model not loaded", 20003);
    }
    if (constrs == null || constrs.length == 0) {
      return addVar(lb, ub, obj, type, name);
    }
    if ((coeffs != null) && (coeffs.length < constrs.length)) {
      throw new GRBException("Invalid arguments", 10003);
    }

    int len = constrs.length;

    int[] beg        = new int[1];
    int[] ind        = new int[len];
    double[] val     = new double[len];
    double[] lbs     = new double[1];
    double[] ubs     = new double[1];
    double[] objs    = new double[1];
    char[] types   = new char[1];
    String[] names = new String[1];

    beg[0] = 0;
    lbs[0] = lb;
    ubs[0] = ub;
    objs[0] = obj;
    types[0] = type;
    names[0] = name;

    int l = 0;
    for (int i = 0; i < len; i++) {
      int j = constrs[i].getrowno();
      if (j < 0) {
        throw new GRBException("Constraint isn't in the model", 20001);
      }
      double t;
      if (coeffs == null) {
        t = 1.0;
      } else {
        t = coeffs[i];
      }
      if (Math.abs(t) > 1e-13) {
        val[l] = t;
        ind[l] = j;
        l++;
      }
    }

    int error = GurobiJni.addvars(this.model, 1, l,
                                  beg, ind, val, objs, lbs, ubs, types, names);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }

    int col = -1;
    if (getupdmode() == 1) {
      col = vars.size();
    }

    GRBVar var = new GRBVar(this.Cmodel, col);
    vars.add(var);
    return var;
  }

  public GRBVar addVar(double lb, double ub, double obj, char type,
                GRBColumn col, String name) throws GRBException {
    if (col == null) {
      return addVar(lb, ub, obj, type, name);
    } else {
      int len = col.size();
      GRBConstr[] xconstrs = new GRBConstr[len];
      double[] xcoeffs = new double[len];

      for (int i = 0; i < len; i++) {
        xconstrs[i] = col.getConstr(i);
        xcoeffs[i] = col.getCoeff(i);
      }

      return addVar(lb, ub, obj, type, xconstrs, xcoeffs, name);
    }
  }

  /**
   * Add multiple new variables to model.
   */

  public GRBVar[] addVars(int count, char type)
    throws GRBException {
    if (count <= 0) {
      return null;
    }

    char[] vtype = new char[count];
    for (int i = 0; i < count; i++) {
      vtype[i] = type;
    }

    return addVars(null, null, null, vtype, null, null);
  }

  /**
   * Add multiple new variables to model.
   */

  public GRBVar[] addVars(double[] lb, double[] ub, double[] obj,
                       char[] type, String[] names) throws GRBException {
    return addVars(lb, ub, obj, type, names, null);
  }

}
