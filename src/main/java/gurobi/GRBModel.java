package gurobi;

import java.util.ArrayList;

public class GRBModel {

  private static final double RANGEBD = 1e25;

  private GRBCallback cb = null;

  // Env associated with the model. Each model registers itself with the
  // env through modelCntIncrease() and deregisters in dispose().
  private GRBEnv    genv = null;

  // Native model object wrapper, disposed together with the model.
  private GRBCObj   Cmodel = null;

  // Pointer to a native Gurobi model structure, and the handle of its env.
  private long    env = 0L;
  private long    model = 0L;

  // For callbacks. 'cbdata' points to internal information, while
  // 'jcbdata' points back to external Java callback object. 'where'
  // tells you where the callback was made from.
  private long    cbdata = 0L;
  private long    jcbdata = 0L;
  private int          where = 0;
  
  // Dimensions (constrs and vars) associated with the model.
  private int          cols = 0;
  private int          rows = 0;

  // Additional information about the model. Used to size the vars
  // and constrs lists.
  private int       numsos = 0;
  private int       numqconstrs = 0;
  private int       numgenconstrs = 0;
  private int       newranges = 0;
  
  // Did the user call dispose()?
  private int     isfreed = 0;
  private int             updatemode = -1;

  // Vars and constraints currently associated with the model.
  // The order of vars is always the same as the order in which the
  // columns were created. The order of constrs is always the same as
  // the order in which the rows were created.
  private ArrayList<GRBVar>            vars;
  private ArrayList<GRBConstr>         constrs;
  private ArrayList<GRBSOS>            sos;
  private ArrayList<GRBQConstr>        qconstrs;
  private ArrayList<GRBGenConstr>      genconstrs;

  // Creates an object without a native model; used by the methods that
  // wrap a derived native model.
  GRBModel() {
    vars = new ArrayList<GRBVar>();
    constrs = new ArrayList<GRBConstr>();
    sos = new ArrayList<GRBSOS>();
    qconstrs = new ArrayList<GRBQConstr>();
    genconstrs = new ArrayList<GRBGenConstr>();
  }

  /**
   * Creates an empty model in the given environment.
   * 
   * @param env The environment of the model.
   * 
   * @throws GRBException if the model cannot be created.
   */
  public GRBModel(GRBEnv env) throws GRBException {
    genv = env;
    this.env = env.get();
    int[] error = new int[1];
    model = GurobiJni.newmodel(error, this.env, null, 0, null, null, null, null, null);
    if (error[0] != 0 || model == 0)
      throw new GRBException("Failed to create model", error[0]);

    this.env = GurobiJni.getenv(model);
    populate(true);
    genv.modelCntIncrease();
  }

  /**
   * Reads a model from a file.
   * 
   * @param env The environment of the model.
   * @param filename The model file to read.
   * 
   * @throws GRBException if the file could not be read.
   */
  public GRBModel(GRBEnv env, String filename) throws GRBException {
    genv = env;
    this.env = env.get();
    model = GurobiJni.readmodel(this.env, filename);
    if (model == 0)
      throw new GRBException(GurobiJni.geterrormsg(this.env), 10012);

    this.env = GurobiJni.getenv(model);
    populate(false);
    genv.modelCntIncrease();
  }

  /**
   * Creates a copy of the given model.
   * 
   * @param model The model to copy.
   * 
   * @throws GRBException if the copy cannot be created.
   */
  public GRBModel(GRBModel model) throws GRBException {
    this.model = GurobiJni.copymodel(model.model);
    if (this.model == 0)
      throw new GRBException(GurobiJni.geterrormsg(env), 20002);

    genv = model.genv;
    env = GurobiJni.getenv(this.model);
    populate(false);
    genv.modelCntIncrease();
  }

  long get() {
    return model;
  }

  void populate(boolean emptyModel) throws GRBException {
    if (Cmodel == null)
      Cmodel = new GRBCObj(model, 1);

    if (emptyModel) {
      numgenconstrs = 0;
      numqconstrs = 0;
      numsos = 0;
      rows = 0;
      cols = 0;
    } else {
      prefetchAttr(GRB.IntAttr.NumVars);
      prefetchAttr(GRB.IntAttr.NumConstrs);
      prefetchAttr(GRB.IntAttr.NumSOS);
      prefetchAttr(GRB.IntAttr.NumQConstrs);
      prefetchAttr(GRB.IntAttr.NumGenConstrs);
      
      cols = get(GRB.IntAttr.NumVars);     
      rows = get(GRB.IntAttr.NumConstrs);
      numsos = get(GRB.IntAttr.NumSOS);
      numqconstrs = get(GRB.IntAttr.NumQConstrs);
      numgenconstrs = get(GRB.IntAttr.NumGenConstrs);
    }
    vars = new ArrayList<GRBVar>(cols);
    constrs = new ArrayList<GRBConstr>(rows);
    sos = new ArrayList<GRBSOS>(numsos);
    qconstrs = new ArrayList<GRBQConstr>(numqconstrs);
    genconstrs = new ArrayList<GRBGenConstr>(numgenconstrs);

    for (int i = 0; i < cols; i++)
      vars.add(new GRBVar(Cmodel, i));
    for (int i = 0; i < rows; i++)
      constrs.add(new GRBConstr(Cmodel, i));
    for (int i = 0; i < numsos; i++)
      sos.add(new GRBSOS(Cmodel, i));
    for (int i = 0; i < numqconstrs; i++)
      qconstrs.add(new GRBQConstr(Cmodel, i));
    for (int i = 0; i < numgenconstrs; i++)
      genconstrs.add(new GRBGenConstr(Cmodel, i));
  }

  /**
   * Release all resources associated with a model. 
   */
  public void dispose() {
    if (isfreed == 0) {
      isfreed = 1;
      Cmodel.dispose();
      genv.modelCntDecrease();
    }
  }

  @Override protected void finalize() {
    if (isfreed == 0) {
      isfreed = 1;
      Cmodel.dispose();
      genv.modelCntDecrease();
    }
  }

  /**
   * Reads data from a file into the model.
   * 
   * @param filename The file to read.
   * @throws GRBException if the model is not loaded or the file cannot be read.
   */
  public void read(String filename) throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", 20003);

    int error = GurobiJni.read(model, filename);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
  }

  /**
   * Writes the model or its data to a file. Pending changes are applied
   * first when the file is a model file or an attribute file.
   * 
   * @param filename The file to write.
   * 
   * @throws GRBException if the model is not loaded or the file cannot be written.
   */
  public void write(String filename) throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", 20003);

    int rtcode1 = GurobiJni.ismodelfile(filename);
    int rtcode2 = GurobiJni.isattrfile(filename);
    
    assert (!(rtcode1 == 1 && rtcode2 == 1));
    if ((rtcode1 == 1 && rtcode2 == 0) || (rtcode1 == 0 && rtcode2 == 1)) {
      update();
    } else if (rtcode1 == 0 || rtcode1 == 1) {
      if (rtcode2 == 0 || rtcode2 == 1) {
        // neither a model file nor an attribute file: write without update
      } else {
        throw new GRBException(GurobiJni.geterrormsg(env), rtcode2);
      }
    } else {
      throw new GRBException(GurobiJni.geterrormsg(env), rtcode1);      
    }
    
    int error = GurobiJni.write(model, filename);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
  }

  /**
   * Synchronizes with the native model.
   * 
   * @throws GRBException if sync fails
   */
  public void sync() throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", 20003);

    String[] errormsg = new String[1];
    int error = GurobiJni.sync(model, jcbdata, errormsg);
    if (error != 10017)
      jcbdata = 0;
    if (error != 0)
      throw new GRBException(errormsg[0], error);
  }

  /**
   * Creates the relaxation of the model.
   * 
   * @throws GRBException if failed to create relaxed model.
   * 
   * @return the relaxed model.
   */
  public GRBModel relax() throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", 20003);

    long[] relaxed = new long[1];
    int error = GurobiJni.relaxmodel(model, relaxed);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (relaxed[0] == 0)
      throw new GRBException(GurobiJni.geterrormsg(env), 20002);

    GRBModel newmodel = new GRBModel();
    newmodel.genv = genv;
    newmodel.env = GurobiJni.getenv(relaxed[0]);
    newmodel.model = relaxed[0];
    newmodel.populate(false);
    newmodel.genv.modelCntIncrease();
    return newmodel;
  }

  /**
   * Creates the fixed model of the model.
   * 
   * @throws GRBException if failed to create fixed model.
   * 
   * @return the fixed model.
   */
  public GRBModel fixedModel() throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", 20003);

    long[] fixed = new long[1];
    int error = GurobiJni.fixedmodel(model, fixed);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (fixed[0] == 0)
      throw new GRBException(GurobiJni.geterrormsg(env), 20002);

    GRBModel newmodel = new GRBModel();
    newmodel.genv = genv;
    newmodel.env = GurobiJni.getenv(fixed[0]);
    newmodel.model = fixed[0];
    newmodel.populate(false);
    newmodel.genv.modelCntIncrease();
    return newmodel;
  }

  /**
   * Applies pending changes and creates the presolved model.
   *
   * @throws GRBException if failed to create a presolved model.
   *
   * @return the presolved model.
   */
  public GRBModel presolve() throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", 20003);

    update();
    long[] presolved = new long[1];
    int error = GurobiJni.presolvemodel(model, presolved);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (presolved[0] == 0)
      throw new GRBException("Unable to create presolved model", 20002);

    GRBModel newmodel = new GRBModel();
    newmodel.genv = genv;
    newmodel.env = GurobiJni.getenv(presolved[0]);
    newmodel.model = presolved[0];
    newmodel.populate(false);
    newmodel.genv.modelCntIncrease();
    return newmodel;
  }

  /**
   * Applies pending changes and creates the dual model.
   * 
   * @throws GRBException if failed to create the dual model.
   *
   * @return the dual model.
   */
  public GRBModel dualize()
      throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", 20003);

    update();

    long[] dual = new long[1];
    int error = GurobiJni.dualmodel(model, dual);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (dual[0] == 0)
      throw new GRBException("Unable to create dual model", 20002);

    GRBModel newmodel = new GRBModel();
    newmodel.genv = genv;
    newmodel.env = GurobiJni.getenv(dual[0]);
    newmodel.model = dual[0];
    newmodel.populate(false);
    newmodel.genv.modelCntIncrease();
    return newmodel;
  }

  /**
   * Creates the feasibility model of the model.
   *
   * @throws GRBException if failed to create a feasibility model.
   *
   * @return the feasibility model.
   */
  public GRBModel feasibility() throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", 20003);

    long[] feas = new long[1];
    int error = GurobiJni.feasibility(model, feas);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (feas[0] == 0)
      throw new GRBException(GurobiJni.geterrormsg(env), 20002);

    GRBModel newmodel = new GRBModel();
    newmodel.genv = genv;
    newmodel.env = GurobiJni.getenv(feas[0]);
    newmodel.model = feas[0];
    newmodel.populate(false);
    newmodel.genv.modelCntIncrease();
    return newmodel;
  }

  /**
   * Creates the linearized model of the model.
   *
   * @throws GRBException if failed to create the linearized model.
   *
   * @return the linearized model.
   */
  public GRBModel linearize() throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", 20003);

    long[] linearized = new long[1];
    int error = GurobiJni.linearize(model, linearized);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (linearized[0] == 0)
      throw new GRBException(GurobiJni.geterrormsg(env), 20002);

    GRBModel newmodel = new GRBModel();
    newmodel.genv = genv;
    newmodel.env = GurobiJni.getenv(linearized[0]);
    newmodel.model = linearized[0];
    newmodel.populate(false);
    newmodel.genv.modelCntIncrease();
    return newmodel;
  }

  /**
   * Creates a single scenario model from the model.
   *
   * @throws GRBException if failed to create the single scenario model.
   *
   * @return the single scenario model.
   */
  public GRBModel singleScenarioModel() throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", 20003);

    long[] singlescenario = new long[1];
    int error = GurobiJni.singlescenariomodel(model, singlescenario);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (singlescenario[0] == 0)
      throw new GRBException(GurobiJni.geterrormsg(env), 20002);

    GRBModel newmodel = new GRBModel();
    newmodel.genv = genv;
    newmodel.env = GurobiJni.getenv(singlescenario[0]);
    newmodel.model = singlescenario[0];
    newmodel.populate(false);
    newmodel.genv.modelCntIncrease();
    return newmodel;
  }

  /**
   * Modifies the model into its feasibility relaxation, relaxing all
   * variable bounds and/or all constraints with unit penalties.
   *
   * @param relaxobjtype The relaxation objective type, from 0 to 2.
   * @param minrelax Whether the minimal relaxation is computed.
   * @param vrelax Whether variable bounds may be relaxed.
   * @param crelax Whether constraints may be relaxed.
   * 
   * @return The objective value of the relaxation, or 0 if nothing is relaxed.
   * 
   * @throws GRBException on failure
   */
  public double feasRelax(int relaxobjtype, boolean minrelax, boolean vrelax, boolean crelax)
      throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", 20003);

    update();

    if (relaxobjtype < 0 || relaxobjtype > 2)
      throw new GRBException("Invalid arguments", 10003);
    int vlen;
    if (vrelax) {
      vlen = -1;
    } else {
      vlen = 0;
    }
    int clen;
    if (crelax) {
      clen = -1;
    } else {
      clen = 0;
    }

    if (vlen == 0 && clen == 0)
      return 0.0;
    return feasRelaxP(relaxobjtype, minrelax, vlen, clen, null, null, null,
        null, null);
  }

  public double feasRelax(int relaxobjtype, boolean minrelax,
      GRBVar[] vars, double[] lbpen, double[] ubpen,
      GRBConstr[] constrs, double[] rhspen)
      throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", 20003);

    update();

    if (relaxobjtype < 0 || relaxobjtype > 2)
      throw new GRBException("Invalid arguments", 10003);
    int vlen = cols;
    int clen = rows;

    if (vars != null) {
      if (vars.length < vlen)
        vlen = vars.length;
    } else {
      vlen = 0;
    }
    if (constrs != null) {
      if (constrs.length < clen)
        clen = constrs.length;
    } else {
      clen = 0;
    }

    return feasRelaxP(relaxobjtype, minrelax, vlen, clen, vars, lbpen,
        ubpen, constrs, rhspen);
  }

  // A negative length relaxes everything with unit penalties; a positive
  // length relaxes only the listed vars or constrs.
  private double feasRelaxP(int relaxobjtype, 
                            boolean xminrelax, 
                            int vlen, 
                            int clen,
                            GRBVar[] xvars,
                            double[] lbpen,
                            double[] ubpen,
                            GRBConstr[] xconstrs,
                            double[] rhspen)
      throws GRBException {
    double[] plb = null;
    double[] pub = null;
    double[] prhs = null;

    int minrelax;
    if (xminrelax) {
      minrelax = 1;
    } else {
      minrelax = 0;
    }

    if (vlen != 0) {
      plb = new double[cols];
      pub = new double[cols];

      int j,k;
      if (vlen > 0) {
        for (j = 0; j < cols; j++) {
          plb[j] = 1E100;
          pub[j] = 1E100;
        }
      } else {
        for (j = 0; j < cols; j++) {
          plb[j] = 1.0;
          pub[j] = 1.0;
        }
      }
      for (k = 0; k < vlen; k++) {
        j = xvars[k].getcolno();
        if (j < 0 || j >= cols)
          throw new GRBException("Variable not in model", 20001);

        if (k < lbpen.length)
          plb[j] = lbpen[k];
        if (k < ubpen.length)
          pub[j] = ubpen[k];
      }
    }
    if (clen != 0) {
      prhs = new double[rows];
      int i,k;
      if (clen > 0) {
        for (i = 0; i < rows; i++)
          prhs[i] = 1E100;
      } else {
        for (i = 0; i < rows; i++)
          prhs[i] = 1.0;
      }
      for (k = 0; k < clen; k++) {
        i = xconstrs[k].getrowno();
        if (i < 0 || i >= rows)
          throw new GRBException("Constraint not in model", 20001);

        if (k < rhspen.length)
          prhs[i] = rhspen[k];
      }
    }

    double[] feasobj = new double[1];
    int error = GurobiJni.feasrelax(model, 
                                    relaxobjtype,
                                    minrelax,
                                    plb, pub,
                                    prhs,
                                    feasobj);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    // Extend the cached lists with what the relaxation added.

    prefetchAttr(GRB.IntAttr.NumVars);
    prefetchAttr(GRB.IntAttr.NumConstrs);
    prefetchAttr(GRB.IntAttr.NumQConstrs);
    prefetchAttr(GRB.IntAttr.NumGenConstrs);
    
    int xcols = get(GRB.IntAttr.NumVars);
    int xrows = get(GRB.IntAttr.NumConstrs);
    int xnumqconstrs = get(GRB.IntAttr.NumQConstrs);
    int xnumgenconstrs = get(GRB.IntAttr.NumGenConstrs);

    int i;
    for (i = cols; i < xcols; i++)
      vars.add(new GRBVar(Cmodel, i));
    for (i = rows; i < xrows; i++)
      constrs.add(new GRBConstr(Cmodel, i));
    for (i = numqconstrs; i < xnumqconstrs; i++)
      qconstrs.add(new GRBQConstr(Cmodel, i));
    for (i = numgenconstrs; i < xnumgenconstrs; i++)
      genconstrs.add(new GRBGenConstr(Cmodel, i));
 
    cols = xcols;
    rows = xrows;
    numqconstrs = xnumqconstrs;
    numgenconstrs = xnumgenconstrs;
    
    return feasobj[0];
  }
  
  /**
   * Retrieves a variable by its index.
   * 
   * @param i The index of the requested variable.
   * 
   * @return The {@link GRBVar GRBVar} object, or null if the index is out of range.
   */
  public GRBVar getVar(int i) {
    if (i < 0 || i >= cols) {
      return null;
    } else {
      return vars.get(i);
    }
  }

  /**
   * Retrieves all variables of the model.
   * 
   * @return An array of {@link GRBVar GRBVar} objects.
   */
  public GRBVar[] getVars() {
    GRBVar[] xvars = new GRBVar[cols];
    for (int i = 0; i < cols; i++)
      xvars[i] = vars.get(i);
    return xvars;
  }

  /**
   * Retrieves a variable by its name.
   * 
   * @param name The variable's name.
   * 
   * @throws GRBException if the lookup fails.
   * 
   * @return The {@link GRBVar GRBVar} object, or null if no variable has that name.
   */
  public GRBVar getVarByName(String name) throws GRBException {
    int[] index = new int[1];
    index[0] = -1;
    int error = GurobiJni.getvarbyname(model, name, index);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (index[0] < 0)
      return null;

    return vars.get(index[0]);
  }

  /**
   * Retrieves a linear constraint by its index.
   * 
   * @param i The index of the requested constraint.
   * 
   * @return The {@link GRBConstr GRBConstr} object, or null if the index is out of range.
   */
  public GRBConstr getConstr(int i) {
    if (i < 0 || i >= rows) {
      return null;
    } else {
      return constrs.get(i);
    }
  }

  /**
   * Retrieves all linear constraints of the model.
   * 
   * @return An array of {@link GRBConstr GRBConstr} objects.
   */
  public GRBConstr[] getConstrs() {
    GRBConstr[] xconstrs = new GRBConstr[rows];
    for (int i = 0; i < rows; i++)
      xconstrs[i] = constrs.get(i);
    return xconstrs;
  }

  /**
   * Retrieves a linear constraint by its name.
   * 
   * @param name The constraint's name.
   * 
   * @throws GRBException if the lookup fails.
   * 
   * @return The {@link GRBConstr GRBConstr} object, or null if no constraint has that name.
   */
  public GRBConstr getConstrByName(String name) throws GRBException {
    int[] index = new int[1];
    index[0] = -1;
    int error = GurobiJni.getconstrbyname(model, name, index);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (index[0] < 0)
      return null;

    return constrs.get(index[0]);
  }

  /**
   * Retrieves all SOS constraints of the model.
   * 
   * @return An array of {@link GRBSOS GRBSOS} objects.
   */
  public GRBSOS[] getSOSs() {
    GRBSOS[] xsoss = new GRBSOS[numsos];
    for (int i = 0; i < numsos; i++)
      xsoss[i] = sos.get(i);
    return xsoss;
  }

  /**
   * Retrieves all quadratic constraints of the model.
   * 
   * @return An array of {@link GRBQConstr GRBQConstr} objects.
   */
  public GRBQConstr[] getQConstrs() {
    GRBQConstr[] xqconstrs = new GRBQConstr[numqconstrs];
    for (int i = 0; i < numqconstrs; i++)
      xqconstrs[i] = qconstrs.get(i);
    return xqconstrs;
  }

  /**
   * Retrieves all general constraints of the model.
   * 
   * @return An array of {@link GRBGenConstr GRBGenConstr} objects.
   */
  public GRBGenConstr[] getGenConstrs() {
    GRBGenConstr[] xgenconstrs = new GRBGenConstr[numgenconstrs];
    for (int i = 0; i < numgenconstrs; i++)
      xgenconstrs[i] = genconstrs.get(i);
    return xgenconstrs;
  }

  /**
   * Retrieve the model objective function.
   * 
   * @return A {@link GRBLinExpr GRBLinExpr} if the objective is linear, or a
   * {@link GRBQuadExpr GRBQuadExpr} if the objective is quadratic.
   *              
   * @throws GRBException if getting the objective fails.        
   */
  public GRBExpr getObjective() throws GRBException {
    int[] jind = new int[1];
    int[] jqnz = new int[1];
    int[] jcols = new int[1];
    double[] jobjcon = new double[1];

    int error = GurobiJni.getintattrlist(model, "NumVars", 0, -1, jind, jcols);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    int cols = jcols[0];

    error = GurobiJni.getdblattrlist(model, "ObjCon", 0, -1, jind, jobjcon);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    double objcon = jobjcon[0];

    double[] obj = new double[cols];
    if (cols > 0)
      error = GurobiJni.getdblattrlist(model, "Obj", 0, cols, null, obj);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    GRBLinExpr le = new GRBLinExpr();
    le.addConstant(objcon);
    for (int i = 0; i < cols; i++)
      if (obj[i] != 0)
        le.addTerm(obj[i], vars.get(i));

    error = GurobiJni.getintattrlist(model, "NumQNZs", 0, -1, jind, jqnz);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    int qnz = jqnz[0];

    if (qnz > 0) {
      GRBQuadExpr qe = new GRBQuadExpr(le);
      int[] qrow = new int[qnz];
      int[] qcol = new int[qnz];
      double[] qval = new double[qnz];

      error = GurobiJni.getq(model, jqnz, qrow, qcol, qval);
      if (error != 0)
        throw new GRBException(GurobiJni.geterrormsg(env), error);
      for (int i = 0; i < qnz; i++)
        qe.addTerm(qval[i], vars.get(qrow[i]), vars.get(qcol[i]));
      return qe;
    }
    return le;
  }

}
