package gurobi;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * An object representing the optimization model.
 *
 * <p>
 * An instance of the <b>GRBModel</b> class holds an optimization model that
 * can be solved and queried. It contains the description of the optimization
 * problem (objective and constraints), plus the corresponding
 * (solution-specific) attributes (see {@link gurobi.GRB}).
 *
 */

public class GRBModel {

  /**
   * This has the same magnitude as the 1E25 bound clamp applied in addRange and addRanges.
   */
  private static final double RANGEBD = 1e25;

  /**
   * The user callback. While it is null, optimize and computeIIS run without one, and
   * optimizeBatch is allowed.
   */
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
  /**
   * These are counts as of the last update(), populate() or feasRelax call. The lists can be
   * longer while objects are pending.
   */
  private int          rows = 0;

  // Additional information about the model. Used to size the vars
  // and constrs lists.
  private int       numsos = 0;
  private int       numqconstrs = 0;
  private int       numgenconstrs = 0;
  /**
   * Ranged constraints counted by addRange or addRanges since the last update. update() appends
   * one column object per count and then resets this to 0.
   */
  private int       newranges = 0;
  
  // Did the user call dispose()?
  private int     isfreed = 0;
  /**
   * -1 until UpdateMode is read from the env, and update() resets it to -1.
   */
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
    // Empty lists make the object usable before populate() replaces them.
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
    // A nonzero error or a zero handle both mean failure.
    model = GurobiJni.newmodel(error, this.env, null, 0, null, null, null, null, null);
    if (error[0] != 0 || model == 0)
      throw new GRBException("Failed to create model", error[0]);

    // From here on, env is the handle returned for the model, not the one passed in. Parameters
    // and error messages go through it.
    this.env = GurobiJni.getenv(model);
    // true means the model is known to be empty, so no counts are queried.
    populate(true);
    // The model registers with the env only after every step that can throw, so a failed
    // construction never increments the count.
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
      throw new GRBException(GurobiJni.geterrormsg(this.env), GRB.Error.FILE_READ);

    this.env = GurobiJni.getenv(model);
    // false means counts are read from the loaded model, and one wrapper object is created per
    // element.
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
      throw new GRBException(GurobiJni.geterrormsg(env), GRB.Error.FAILED_TO_CREATE_MODEL);

    genv = model.genv;
    env = GurobiJni.getenv(this.model);
    populate(false);
    genv.modelCntIncrease();
  }

  long get() {
    return model;
  }

  void populate(boolean emptyModel) throws GRBException {
    // Cmodel is created once and shared by every wrapper object. Later populate calls reuse it.
    if (Cmodel == null)
      Cmodel = new GRBCObj(model, 1);

    if (emptyModel) {
      numgenconstrs = 0;
      numqconstrs = 0;
      numsos = 0;
      rows = 0;
      cols = 0;
    } else {
      // Counts are prefetched and then read one by one. The lists are rebuilt from scratch, with
      // element i at index i, replacing any earlier wrappers.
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
    // isfreed makes the release happen once, so a later dispose() or the finalizer does nothing.
    // This keeps the env's model count from being decremented twice.
    if (isfreed == 0) {
      isfreed = 1;
      Cmodel.dispose();
      genv.modelCntDecrease();
    }
  }

  /**
   * Performs the same release as dispose(), guarded by the same flag.
   */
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
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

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
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    // Each helper returns 0 or 1 for no or yes, or another value as an error code. The model is
    // updated only when the file is exactly one of the two kinds, so pending changes reach the
    // written model or attributes.
    int rtcode1 = GurobiJni.ismodelfile(filename);
    int rtcode2 = GurobiJni.isattrfile(filename);
    
    // A file cannot be both kinds. This is checked only with assertions enabled.
    assert (!(rtcode1 == 1 && rtcode2 == 1));
    if ((rtcode1 == 1 && rtcode2 == 0) || (rtcode1 == 0 && rtcode2 == 1)) {
      update();
    } else if (rtcode1 == 0 || rtcode1 == 1) {
      if (rtcode2 == 0 || rtcode2 == 1) {
        // neither a model file nor an attribute file: write without update
      } else {
        // Any value other than 0 or 1 is an error code and is rethrown with the env's message.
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
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    String[] errormsg = new String[1];
    int error = GurobiJni.sync(model, jcbdata, errormsg);
    // jcbdata is kept while an asynchronous optimization is still running. It is cleared on
    // success and on any other error.
    if (error != GRB.Error.OPTIMIZATION_IN_PROGRESS)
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
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    long[] relaxed = new long[1];
    int error = GurobiJni.relaxmodel(model, relaxed);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (relaxed[0] == 0)
      throw new GRBException(GurobiJni.geterrormsg(env), GRB.Error.FAILED_TO_CREATE_MODEL);

    // Derived models share this model's GRBEnv object for counting but take the env handle of
    // their own native model. Their lists are built from the native counts. No update() is called
    // first, unlike presolve() and dualize().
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
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    long[] fixed = new long[1];
    int error = GurobiJni.fixedmodel(model, fixed);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (fixed[0] == 0)
      throw new GRBException(GurobiJni.geterrormsg(env), GRB.Error.FAILED_TO_CREATE_MODEL);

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
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    // Pending changes are flushed before presolving.
    update();
    long[] presolved = new long[1];
    int error = GurobiJni.presolvemodel(model, presolved);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (presolved[0] == 0)
      throw new GRBException("Unable to create presolved model", GRB.Error.FAILED_TO_CREATE_MODEL);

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
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    // Pending changes are flushed before the dual is built.
    update();

    long[] dual = new long[1];
    int error = GurobiJni.dualmodel(model, dual);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (dual[0] == 0)
      throw new GRBException("Unable to create dual model", GRB.Error.FAILED_TO_CREATE_MODEL);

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
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    long[] feas = new long[1];
    int error = GurobiJni.feasibility(model, feas);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (feas[0] == 0)
      throw new GRBException(GurobiJni.geterrormsg(env), GRB.Error.FAILED_TO_CREATE_MODEL);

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
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    long[] linearized = new long[1];
    int error = GurobiJni.linearize(model, linearized);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (linearized[0] == 0)
      throw new GRBException(GurobiJni.geterrormsg(env), GRB.Error.FAILED_TO_CREATE_MODEL);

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
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    long[] singlescenario = new long[1];
    int error = GurobiJni.singlescenariomodel(model, singlescenario);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (singlescenario[0] == 0)
      throw new GRBException(GurobiJni.geterrormsg(env), GRB.Error.FAILED_TO_CREATE_MODEL);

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
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    // Pending changes are flushed first, so the cols and rows used to size the penalty arrays are
    // current.
    update();

    if (relaxobjtype < 0 || relaxobjtype > 2)
      throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);
    // -1 means every var bound may be relaxed with a unit penalty, and 0 means none may be.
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

    // With nothing to relax, the call returns 0.0 without touching the model.
    if (vlen == 0 && clen == 0)
      return 0.0;
    return feasRelaxP(relaxobjtype, minrelax, vlen, clen, null, null, null,
        null, null);
  }

  /**
   * Relaxes only the listed vars and constrs, each with its own penalty, and unlisted entries get
   * 1E100 in feasRelaxP. relaxobjtype must be 0 to 2.
   */
  public double feasRelax(int relaxobjtype, boolean minrelax,
      GRBVar[] vars, double[] lbpen, double[] ubpen,
      GRBConstr[] constrs, double[] rhspen)
      throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    update();

    if (relaxobjtype < 0 || relaxobjtype > 2)
      throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);
    // Only the first min(cols, vars.length) vars are used. A null array means nothing of that kind
    // is relaxed.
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

    // plb and pub span every column, and entries outside the listed vars keep their initial value.
    // With a negative vlen every entry starts at penalty 1.0. With a positive vlen every entry
    // starts at 1E100, and only listed vars get their own penalty.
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
      // With vlen < 0 this loop does not run, so xvars and the penalty arrays may be null in that
      // case.
      for (k = 0; k < vlen; k++) {
        j = xvars[k].getcolno();
        if (j < 0 || j >= cols)
          throw new GRBException("Variable not in model", GRB.Error.NOT_IN_MODEL);

        // A penalty array shorter than the var list leaves the remaining listed vars at the
        // initial 1E100.
        if (k < lbpen.length)
          plb[j] = lbpen[k];
        if (k < ubpen.length)
          pub[j] = ubpen[k];
      }
    }
    // Rows follow the same rules as columns: 1.0 everywhere for a negative clen, and 1E100 except
    // for listed constrs for a positive clen.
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
          throw new GRBException("Constraint not in model", GRB.Error.NOT_IN_MODEL);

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
    // The relaxation appends elements, so existing objects keep their indices. With 10 cached cols
    // and NumVars now 15, vars 10 to 14 are created. The new counts come from the native model,
    // not from the list sizes.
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
    // Bounded by cols, not vars.size(), so pending vars cannot be reached by index until update().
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
    // Only the first cols entries are returned, so pending vars are left out.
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

    // -1 is preset, so a name the native side does not find returns null.
    if (index[0] < 0)
      return null;

    // The native index is looked up in the cached list, which agrees with it after update().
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

    // Counts come straight from the native model, but column i is mapped through the cached list.
    // The two agree after update().
    int error = GurobiJni.getintattrlist(model, "NumVars", 0, -1, jind, jcols);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    int cols = jcols[0];

    error = GurobiJni.getdblattrlist(model, "ObjCon", 0, -1, jind, jobjcon);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    double objcon = jobjcon[0];

    double[] obj = new double[cols];
    // With no columns the Obj query is skipped, and error still holds 0 from the ObjCon call.
    if (cols > 0)
      error = GurobiJni.getdblattrlist(model, "Obj", 0, cols, null, obj);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    GRBLinExpr le = new GRBLinExpr();
    le.addConstant(objcon);
    // Zero coefficients are left out of the expression.
    for (int i = 0; i < cols; i++)
      if (obj[i] != 0)
        le.addTerm(obj[i], vars.get(i));

    error = GurobiJni.getintattrlist(model, "NumQNZs", 0, -1, jind, jqnz);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    int qnz = jqnz[0];

    // Any quadratic nonzero turns the result into a GRBQuadExpr built on top of the linear part.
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




  /**************************************************************/
  /* Access to model attributes and columns in problem instance */
  /**************************************************************/

  /**
   * Get current objective of model.
   */

  public GRBLinExpr getObjective(int index) throws GRBException {
    // Temporarily selects objective index through the env's ObjNumber parameter and reads ObjNCon
    // and ObjN. It then restores the previously saved ObjNumber before building the expression.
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
        le.addTerm(obj[i], vars.get(i));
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
        throw new GRBException("Objective is quadratic", GRB.Error.DATA_NOT_AVAILABLE);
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

    // A pending or removed var, or one beyond the cached column count, is rejected.
    if (col >= 0 && col < cols) {
      int[] pts = new int[1];
      pts[0] = 0;

      // The first call with null arrays only returns the point count in pts[0].
      error = GurobiJni.getpwlobj(model, col, pts, null, null);
      if (error != 0) {
        throw new GRBException(GurobiJni.geterrormsg(env), error);
      }
      // If either array is null, only the count is returned and nothing is written.
      if (x == null || y == null) {
        return pts[0];
      }
      if (x.length < pts[0] || y.length < pts[0]) {
        throw new GRBException("Array too short", GRB.Error.INVALID_ARGUMENT);
      }

      error = GurobiJni.getpwlobj(model, col, pts, x, y);
      if (error != 0) {
        throw new GRBException(GurobiJni.geterrormsg(env), error);
      }

      return pts[0];
    } else {
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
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

    // Quadratic objective terms are cleared first, and new ones are added only when expr is a
    // GRBQuadExpr. A linear expr therefore leaves a purely linear objective.
    GurobiJni.delq(this.model);

    int tcols = 0; 
    // In update mode 1 pending vars already have indices, so the coefficient vector covers them
    // too. Otherwise it covers only the columns present at the last update.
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
    
    // Every coefficient is written, so columns absent from expr get 0.
    double[] obj = new double[tcols];
    int i,j;
    for (i = 0; i < tcols; i++) {
      obj[i] = 0.0;
    }

    for (i = 0; i < le.size(); i++) {
      j = le.getVar(i).getcolno();
      if (j < 0) {
        throw new GRBException("Variable not in model", GRB.Error.NOT_IN_MODEL);
      }
      // Repeated vars add up, so 2x + 3x sets the coefficient of x to 5.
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

    
    // A sense of 0 leaves ModelSense unchanged, and the one-argument overload passes 0.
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
          throw new GRBException("Variable not in model", GRB.Error.NOT_IN_MODEL);
        }
        qval[i] = qe.getCoeff(i);
      }
      
      error = GurobiJni.addqpterms(model, qnz, qrow, qcol, qval);
      if (error != 0) {
        throw new GRBException(GurobiJni.geterrormsg(env), error);
      }
    }
  }

  /**
   * Set a linear objective for a specific objective.
   */
    
  public void setObjectiveN(GRBLinExpr expr, int index, int priority,
                            double weight, double abstol, double reltol, String name) throws GRBException
  {
    // The terms go to the native call as given, with no merging of repeated vars.
    int len = expr.size();
    int[] ind = new int[len];
    double[] val = new double[len];
    double objcon = expr.getConstant();
    
    for (int i = 0; i < len; ++i) {
      ind[i] = expr.getVar(i).getcolno();
      val[i] = expr.getCoeff(i);
      if (ind[i] < 0) {
        throw new GRBException("Variable not in model", GRB.Error.NOT_IN_MODEL);
      }
    }

    int error = GurobiJni.setobjectiven(model, index, priority,  weight, abstol, reltol, name,
                                        objcon,  len, ind, val);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    
  }

  /**
   * Set piecewise-linear objective for variable.
   */

  public void setPWLObj(GRBVar var, double[] x, double[] y)
    throws GRBException {
    int error = 0;

    int col = var.getcolno();
    if (col < 0) {
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
    }
    if (x == null || y == null) {
      throw new GRBException("Null arrays", GRB.Error.NULL_ARGUMENT);
    }
    // The shorter of the two arrays sets the point count, and at least one point is required.
    int points = x.length;
    if (y.length < points) {
      points = y.length;
    }
    if (points <= 0) {
      throw new GRBException("Empty arrays", GRB.Error.INVALID_ARGUMENT);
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
    
    // The native callback state is kept only when a callback is set. sync() passes it back and
    // clears it once the run is over.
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

    // This is checked after update(), so pending changes are flushed even when the call then fails
    // because of the callback.
    if(cb != null)
      throw new GRBException("Batch Optimize does not support callbacks", GRB.Error.INVALID_ARGUMENT);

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
    // After dispose() or finalization this does nothing.
    if (isfreed == 0) {
      GurobiJni.terminate(this.model);
    }
  }


  /************************************/
  /* Flush all deferred model updates */
  /************************************/

  public void update() throws GRBException {
    // A model without a native handle has nothing to flush, so the call returns quietly instead of
    // throwing.
    if( model == 0 )
      return;

    int i, j, error;

    /* 1 - Delete variables */

    int delcols = 0;
    int delvars = 0;

    // Deletions run per object kind in a fixed sequence: vars, constrs, SOS, qconstrs, genconstrs.
    // Each block reads and rebuilds only its own list.
    for (i = 0; i < vars.size(); i++)
    {
      GRBVar v = vars.get(i);
      j = v.getcolno();
      // Index encoding shared by all model objects: n >= 0 is the position as of the last update,
      // -1 means added but not yet applied by update(), and -2 or below means marked for removal.
      // Every entry at -2 or below leaves the cached list. Only entries at -3 or below carry an
      // index that is sent to the native delete.
      if (j <= -2) {
	delvars++;
      }
      // Only these entries still hold a native index, which is recovered as -3 - j. A -2 entry has
      // no index to send, so it is counted for list removal only.
      if (j < -2) {
	delcols++;
      }
    }

    if (delvars > 0) {
      ArrayList<GRBVar> tmpvars = new ArrayList<GRBVar>();

      // The array gets at least one slot, so it is never zero-length, even when every marked entry
      // is -2 and nothing is sent.
      int csize = Math.max(1, delcols);
      int[] cdelind = new int[csize];
      delcols = 0;

      for (i = 0; i < vars.size(); i++)
      {
	GRBVar v = vars.get(i);
	j = v.getcolno();
	if (j < -2) {
	  // This reverses the marking done in remove(GRBVar). Index 4 was stored as -7, and -3 - (-7)
	  // gives 4 back.
	  cdelind[delcols++] = -3 - j;
	}
	// Live (>= 0) and pending (-1) entries survive in their original order, and marked entries are
	// dropped. The surviving order is what step 6 turns into new indices.
	if (j >= -1) {
	  tmpvars.add(v);
	}
      }

      if (delcols > 0) {
	// The indices sent here are still pre-update positions. The native delete must therefore run
	// before step 6 renumbers the survivors.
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
      GRBConstr c = constrs.get(i);
      j = c.getrowno();
      // This pass uses the same encoding as the variable pass. Values <= -2 leave the list, and
      // values <= -3 are deleted natively at -3 - j.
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
	GRBConstr c = constrs.get(i);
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
      // This pass uses the same encoding as the variable pass, applied to SOS indices.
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
      // This pass uses the same encoding as the variable pass, applied to quadratic constraint
      // indices.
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
      // This pass uses the same encoding as the variable pass, applied to general constraint
      // indices.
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
      // Each range counted by addRange or addRanges since the last update gets one more column
      // object. These are appended before renumbering, so the cached column count can match
      // NumVars, which the closing assert compares against.
      vars.add(new GRBVar(this.Cmodel, -1));
    }

    // Renumber every var to its list position. With five vars and the one at position 1 removed,
    // the former 2, 3 and 4 become 1, 2 and 3. Pending -1 entries receive their final index here.
    this.cols = vars.size();
    for (i = 0; i < this.cols; i++) {
      GRBVar v = vars.get(i);
      v.setcolno(i);
    }

    // Rows, SOS, quadratic and general constraints are renumbered the same way. The cached counts
    // are refreshed only here, in populate() and in feasRelaxP.
    this.rows = constrs.size();
    for (i = 0; i < this.rows; i++) {
      GRBConstr c = constrs.get(i);
      c.setrowno(i);
    }

    this.numsos = sos.size();
    for (i = 0; i < this.numsos; i++) {
      GRBSOS s = sos.get(i);
      s.setindex(i);
    }

    this.numqconstrs = qconstrs.size();
    for (i = 0; i < this.numqconstrs; i++) {
      GRBQConstr qc = qconstrs.get(i);
      qc.setindex(i);
    }

    this.numgenconstrs = genconstrs.size();
    for (i = 0; i < this.numgenconstrs; i++) {
      GRBGenConstr genc = genconstrs.get(i);
      genc.setindex(i);
    }

    /* Update model */

    error = GurobiJni.updatemodel(this.model);
    // The native update runs after the Java indices are settled. If it fails, the lists are
    // already renumbered, but newranges and updatemode keep their old values.
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }

    /* Clear state */

    this.newranges = 0;
    // Counted ranges now have their columns in the list. The update mode is read again from the
    // env on the next getupdmode call, so a changed UpdateMode takes effect after an update.
    this.updatemode = -1;

    // This check runs only with assertions enabled. It ties the cached cols to the native NumVars
    // after every update.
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
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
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
    // In update mode 1 the new column can be addressed at once, at the end of the list. Otherwise
    // it stays at -1 until update() gives it a position. Until then, methods that need getcolno()
    // >= 0 reject it.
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
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
    }
    // Without constraints this is the same as the plain overload.
    if (constrs == null || constrs.length == 0) {
      return addVar(lb, ub, obj, type, name);
    }
    // coeffs may be null, meaning 1.0 for every constraint. If given, it must be at least as long
    // as constrs.
    if ((coeffs != null) && (coeffs.length < constrs.length)) {
      throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);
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
      // Every constraint must have an index, so pending (-1) or removed ones are rejected.
      int j = constrs[i].getrowno();
      if (j < 0) {
        throw new GRBException("Constraint isn't in the model", GRB.Error.NOT_IN_MODEL);
      }
      double t;
      if (coeffs == null) {
        t = 1.0;
      } else {
        t = coeffs[i];
      }
      // Coefficients with magnitude up to 1e-13 are dropped. l can therefore end below len, and
      // only the first l entries are sent.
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
    // A null column is the same as the plain overload.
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
    // A count of zero or less returns null. Otherwise every new var gets the given type and
    // default bounds.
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


  public GRBVar[] addVars(double[] lb, double[] ub, double[] obj,
                          char[] type, String[] names,
                          int start, int len) throws GRBException {
    if (len <= 0) {
      return null;
    }
    // Every non-null array must reach start + len, and null arrays get defaults below.
    int last = start + len;
    if (start < 0 ||
        (names != null && names.length < last) ||
        (lb != null    && lb.length < last) ||
        (ub != null    && ub.length < last) ||
        (obj != null   && obj.length < last) ||
        (type != null  && type.length < last)
        ) {
      throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);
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
        // Without ub, binary vars get 1 and all others GRB.INFINITY. lb and obj default to 0 and
        // type to CONTINUOUS.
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

    // The defaulted copies all have length len, so the callee adds exactly len vars.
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
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
    if (obj == null && lb == null && ub == null &&
        obj == null && type == null && cols == null)
      throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);

    // Compute number of variables to add

    num = Integer.MAX_VALUE;
    // num is the shortest non-null array among lb, ub, obj, type and cols. names does not take
    // part in this.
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

    // An empty array among the given ones adds nothing and returns null.
    if (num == 0)
      return null;

    // Allocate column start and index arrays
    nz = 0;
    beg = new int[num];

    // Without columns every var starts empty: beg is all 0 and ind and val are null.
    if (cols == null) {
      for (int ii = 0; ii < num; ii++) {
        beg[ii] = 0;
      }
      ind = null;
      val = null;
    } else {
      // The first pass checks every constraint and totals the terms to size ind and val. The
      // second pass fills them and drops coefficients of magnitude up to 1e-13, so the final nz
      // can be below the first total.
      for (int ii = 0; ii < num; ii++) {
        int len = cols[ii].size();
        nz += len;
        for (int i = 0; i < len; i++) {
          GRBConstr c = cols[ii].getConstr(i);
          int j = c.getrowno();
          if (j < 0) {
            throw new GRBException("Constraint isn't in the model",
                                   GRB.Error.NOT_IN_MODEL);
          }
        }
      }

      ind = new int[nz];
      val = new double[nz];

      nz = 0;

      for (int ii = 0; ii < num; ii++) {
        // beg[ii] is the offset where column ii starts. Columns of 2 and 3 terms with none dropped
        // give beg {0, 2} and nz 5.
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
    // Every two-sided form reduces to (lhs - rhs) sense 0. For example, x + 2 <= y + 5 becomes x -
    // y - 3 <= 0, and the private addConstr then moves -3 across to give x - y <= 3.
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
    // With a constant on the right, the value goes straight in as rhs and the expression keeps a
    // zero constant.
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
    // A constant on the left is rewritten by negating both sides while keeping the sense char. For
    // example, 5 <= y is sent as -y <= -5, which holds exactly when y >= 5.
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
    // Only the negated rhs terms form the expression, and the constant lhs arrives as -lhs. So 5
    // >= x + 1 becomes -x - 1 >= -5 and is sent as -x >= -4, which holds exactly when x <= 4.
    ex.multAdd(-1.0, rhsExpr);;
    return addConstr(ex, sense, -1E100, -lhs, name);
  }

  private GRBConstr addConstr(GRBLinExpr expr, char sense,
                              double lhs, double rhs,
                              String name)
    throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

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
      // All vars are checked before anything is sent. A pending or removed var therefore leaves
      // the model unchanged.
      GRBVar v = expr.getVar(i);
      int k = v.getcolno();
      if (k < 0) {
          throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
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
    // clean2 may reduce the term count. Only the first tmp[0] entries of ind and val are passed
    // on.
    error = GurobiJni.clean2(tmp, ind, val);
    if (error != 0) {
      throw new GRBException("Out of memory", error);
    }
    nz = tmp[0];

    // Populate beg, senses, bounds and names

    beg[0] = 0;

    senses[0] = sense;
    // The expression constant moves to the right-hand side, so x + y + 3 <= 10 is sent as x + y <=
    // 7.
    rhses[0] = rhs - expr.getConstant();

    lhses[0] = lhs;
    // -1E100 marks a one-sided constraint: lhses becomes null and no lower side is sent. Any
    // larger lhs, including the -1E25 from addRange, is shifted by the expression constant in the
    // same way as the rhs.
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
    // A range is counted when both bounds are infinite or both are finite, judged on the values
    // before clamping. For example, [2, 5] counts and (-1E30, 5] does not. update() later appends
    // one column object per counted range.
    if ((lower <= -1E25) == (upper >= 1E25))
      newranges++;
    double xlower = lower;
    double xupper = upper;
    // Bounds beyond 1E25 in magnitude are clamped to plus or minus 1E25 before they are passed on.
    if (xlower < -1E25) {
      xlower = -1E25;
    }
    if (xupper > 1E25) {
      xupper = 1E25;
    }
    // The lower bound goes in as lhs and the upper bound as rhs of a LESS_EQUAL row. Because -1E25
    // is above the -1E100 marker, the lhs is always kept for a range.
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
    // A count of zero or less returns null. Otherwise every new row is empty, LESS_EQUAL and has
    // rhs 0.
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
    // At least one array must be given. lhss is accepted only together with rhss, because its
    // values are shifted by the difference between rhss and xrhs.
    if (exprs == null && senses == null && rhss == null && names == null)
      throw new GRBException("Invalid arguments",
                             GRB.Error.INVALID_ARGUMENT);

    if (lhss != null && rhss == null)
      throw new GRBException("Invalid arguments",
                             GRB.Error.INVALID_ARGUMENT);

    if (model == 0)
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    // Compute number of constraints to add

    int num = Integer.MAX_VALUE;
    // num is the length of the shortest non-null array. Longer arrays are read only up to num, and
    // with every array null num would stay Integer.MAX_VALUE, which the check above prevents.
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

    // Without senses every row is LESS_EQUAL, and without rhss every rhs is 0.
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
      // The first pass validates every var and sizes the buffers. nz is the total term count and m
      // the longest single expression, which bounds the scratch arrays tind and tval.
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
              throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
          }
        }
      }

      ind = new int[nz];
      val = new double[nz];

      int[] tind = new int[m];
      double[] tval = new double[m];

      nz = 0;

      for (int j = 0; j < num; j++) {
        // Constants move to the right-hand side per row, as in the single-constraint routine.
        xrhs[j] -= exprs[j].getConstant();
        // beg[j] is the offset where row j starts in ind and val. Rows of 2 and 3 terms, where the
        // first loses one term in clean2, give beg {0, 1} and a final nz of 4.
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

        // An empty expression adds no terms. Its beg entry equals the next row's start, so the row
        // has no coefficients.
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
        // xrhs already has the expression constant subtracted, so this gives lhs minus the same
        // constant. Example: lhs 2, rhs 5 and constant 1 give xrhs 4 and xlhs 2 + 4 - 5 = 1.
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
    // Index rule as in addVar: rows get their positions immediately in update mode 1 and -1
    // otherwise.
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
    // Bounds are checked before the empty-argument and len <= 0 tests, so a negative start is
    // rejected even when len is 0.
    if (start < 0 ||
        (lhsExprs != null && lhsExprs.length < last) ||
        (names != null    && names.length < last) ||
        (senses != null   && senses.length < last) ||
        (rhss != null     && rhss.length < last)
        )
      throw new GRBException("Invalid arguments",
                             GRB.Error.INVALID_ARGUMENT);

    if (lhsExprs == null && senses == null && rhss == null && names == null)
      throw new GRBException("Invalid arguments",
                             GRB.Error.INVALID_ARGUMENT);

    // A non-positive len adds nothing and returns null instead of an empty array.
    if (len <= 0) {
      return null;
    }

    // Every non-null array is at least start + len long. So when start is 0 and one array is
    // exactly len, the callee's shortest-array rule also yields len, and the arrays can be passed
    // without copying.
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
      // Null or out-of-range bounds are clamped to plus or minus 1E25. Counting follows addRange's
      // rule, applied here after clamping, which gives the same result.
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

    // The sense array is null, so every range becomes a LESS_EQUAL row with xlower as lhs and
    // xupper as rhs.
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
    // Every quadratic form reduces to (lhs - rhs) sense 0. The shared routine then moves the
    // constant across.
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
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    // The combined expression is compared with 0, so its constant is sent as the rhs, negated. For
    // example, x*x + 1 <= 5 arrives as x*x - 4 and is sent with rhs 4, that is x*x <= 4.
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
        throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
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
        throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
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
    // Quadratic constraints always start at -1, whatever the update mode. Only update() gives them
    // an index.
    qconstrs.add(qc);
    return qc;
  }


	/**
	 * Add a new max general constraint to the model.
	 * 
	 * @param resvar   The left-hand side variable in this max constraint.
	 * @param vars     Operand array of the max constraint.
	 * @param constant Constant operand of the max constraint.
	 * @param name     Name of the new max constraint.
	 */
	public GRBGenConstr addGenConstrMax(GRBVar resvar, GRBVar[] vars, double constant, String name)
			throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		// Every operand must already have an index. Vars added while the update mode is not 1 must
		// wait for update() before they can appear in a general constraint.
		int resind = resvar.getcolno();
		if (resind < 0) {
			throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
		}
		if (vars == null) {
			throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);
		}
		int i, j, len = vars.length;
		int[] ind = new int[len];
		for (i = 0; i < len; i++) {
			j = vars[i].getcolno();
			if (j < 0)
				throw new GRBException("Variable not in the model", GRB.Error.NOT_IN_MODEL);
			ind[i] = j;
		}
		int error = GurobiJni.addgenconstrmax(this.model, name, resind, len, ind, constant);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
		// General constraints always start at -1, whatever the update mode, and update() assigns
		// the index. The same holds for every addGenConstr method.
		GRBGenConstr genc = new GRBGenConstr(this.Cmodel, -1);
		this.genconstrs.add(genc);
		return genc;
	}

	/**
	 * Add a new min general constraint to the model.
	 * 
	 * @param resvar   The left-hand side variable in this min constraint.
	 * @param vars     Operand array of the min constraint.
	 * @param constant Constant operand of the min constraint.
	 * @param name     Name of the new min constraint.
	 */
	public GRBGenConstr addGenConstrMin(GRBVar resvar, GRBVar[] vars, double constant, String name)
			throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		int resind = resvar.getcolno();
		if (resind < 0) {
			throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
		}
		if (vars == null) {
			throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);
		}
		int i, j, len = vars.length;
		int[] ind = new int[len];
		for (i = 0; i < len; i++) {
			j = vars[i].getcolno();
			if (j < 0)
				throw new GRBException("Variable not in the model", GRB.Error.NOT_IN_MODEL);
			ind[i] = j;
		}
		int error = GurobiJni.addgenconstrmin(this.model, name, resind, len, ind, constant);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
		GRBGenConstr genc = new GRBGenConstr(this.Cmodel, -1);
		this.genconstrs.add(genc);
		return genc;
	}

	/**
	 * Add a new absolute value general constraint to the model.
	 * 
	 * @param resvar The left-hand side variable in this absolute value constraint.
	 * @param argvar The argument variable of the absolute value constraint.
	 * @param name   Name of the new absolute value constraint.
	 */
	public GRBGenConstr addGenConstrAbs(GRBVar resvar, GRBVar argvar, String name) throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		int resind = resvar.getcolno();
		if (resind < 0) {
			throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
		}
		int argind = argvar.getcolno();
		if (argind < 0) {
			throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
		}
		int error = GurobiJni.addgenconstrabs(this.model, name, resind, argind);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
		GRBGenConstr genc = new GRBGenConstr(this.Cmodel, -1);
		this.genconstrs.add(genc);
		return genc;
	}

	/**
	 * Add a new and general constraint to the model.
	 * 
	 * @param resvar The left-hand side variable in this and constraint.
	 * @param vars   Operand array of the and constraint.
	 * @param name   Name of the new and constraint.
	 */
	public GRBGenConstr addGenConstrAnd(GRBVar resvar, GRBVar[] vars, String name) throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		int resind = resvar.getcolno();
		if (resind < 0) {
			throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
		}
		if (vars == null) {
			throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);
		}
		int i, j, len = vars.length;
		int[] ind = new int[len];
		for (i = 0; i < len; i++) {
			j = vars[i].getcolno();
			if (j < 0)
				throw new GRBException("Variable not in the model", GRB.Error.NOT_IN_MODEL);
			ind[i] = j;
		}
		int error = GurobiJni.addgenconstrand(this.model, name, resind, len, ind);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
		GRBGenConstr genc = new GRBGenConstr(this.Cmodel, -1);
		this.genconstrs.add(genc);
		return genc;
	}

	/**
	 * Add a new or general constraint to the model.
	 * 
	 * @param resvar The left-hand side variable in this or constraint.
	 * @param vars   Operand array of the or constraint.
	 * @param name   Name of the new or constraint.
	 */
	public GRBGenConstr addGenConstrOr(GRBVar resvar, GRBVar[] vars, String name) throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		int resind = resvar.getcolno();
		if (resind < 0) {
			throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
		}
		if (vars == null) {
			throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);
		}
		int i, j, len = vars.length;
		int[] ind = new int[len];
		for (i = 0; i < len; i++) {
			j = vars[i].getcolno();
			if (j < 0)
				throw new GRBException("Variable not in the model", GRB.Error.NOT_IN_MODEL);
			ind[i] = j;
		}
		int error = GurobiJni.addgenconstror(this.model, name, resind, len, ind);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
		GRBGenConstr genc = new GRBGenConstr(this.Cmodel, -1);
		this.genconstrs.add(genc);
		return genc;
	}

	/**
	 * Add a new norm general constraint to the model.
	 * 
	 * @param resvar   The left-hand side variable in this norm constraint.
	 * @param vars     Operand array of the norm constraint.
	 * @param which    Type of the norm.
	 * @param name     Name of the new norm constraint.
	 */
	public GRBGenConstr addGenConstrNorm(GRBVar resvar, GRBVar[] vars, double which, String name) throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		int resind = resvar.getcolno();
		if (resind < 0) {
			throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
		}
		if (vars == null) {
			throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);
		}
		int i, j, len = vars.length;
		int[] ind = new int[len];
		for (i = 0; i < len; i++) {
			j = vars[i].getcolno();
			if (j < 0)
				throw new GRBException("Variable not in the model", GRB.Error.NOT_IN_MODEL);
			ind[i] = j;
		}
		int error = GurobiJni.addgenconstrnorm(this.model, name, resind, len, ind, which);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
		GRBGenConstr genc = new GRBGenConstr(this.Cmodel, -1);
		this.genconstrs.add(genc);
		return genc;
	}

	/**
	 * Add a new indicator constraint to the model.
	 * 
	 * @param binvar   Binary indicator variable for this constraint.
	 * @param binval   Indicator activation value for this constraint.
	 * @param expr     Linear expression for this constraint.
	 * @param sense    Relation for this constraint.
	 * @param rhs      Right-hand side value for this constraint.
	 * @param name     Name of the new indicator constraint.
	 */
	public GRBGenConstr addGenConstrIndicator(GRBVar binvar, int binval, GRBLinExpr expr,
			char sense, double rhs, String name) throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		int binind = binvar.getcolno();
		if (binind < 0) {
			throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
		}
		int i, len = expr.size(), j;
		int[] ind = new int[len];
		double[] val = new double[len];
		for (i = 0; i < len; i++) {
			GRBVar v = expr.getVar(i);
			j = v.getcolno();
			if (j < 0)
				throw new GRBException("Variable not in the model", GRB.Error.NOT_IN_MODEL);
			ind[i] = j;
			val[i] = expr.getCoeff(i);
		}
		int[] tmp = new int[1];
		tmp[0] = len;
		int error = GurobiJni.clean2(tmp, ind, val);
		if (error != 0)
			throw new GRBException("Out of memory", error);
		len = tmp[0];

		// The expression constant moves to the rhs, so x + 2 <= 5 under the indicator is sent as x
		// <= 3.
		rhs -= expr.getConstant();
		error = GurobiJni.addgenconstrindicator(this.model, name, binind, binval, len, ind, val,
				sense, rhs);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
		GRBGenConstr genc = new GRBGenConstr(this.Cmodel, -1);
		this.genconstrs.add(genc);
		return genc;
	}

	/**
	 * Add a new piecewise-linear general constraint to the model.
	 * 
	 * @param xvar The x-axis variable in this PWL constraint.
	 * @param yvar The y-axis variable in this PWL constraint.
	 * @param xpts Array of x-axis values defining the PWL function.
	 * @param ypts Array of y-axis values defining the PWL function.
	 * @param name Name of the new PWL constraint.
	 */
	public GRBGenConstr addGenConstrPWL(GRBVar xvar, GRBVar yvar, double[] xpts, double[] ypts,
			String name) throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", GRB.Error.NOT_IN_MODEL);
		}
		// A piecewise-linear function needs at least two points in each array, and the shorter
		// array sets npts.
		if (xpts == null || xpts.length < 2 || ypts == null || ypts.length < 2) {
			throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);
		}
		int npts = xpts.length;
		if (ypts.length < npts)
			npts = ypts.length;
		int error = GurobiJni.addgenconstrpwl(this.model, name, xind, yind, npts, xpts, ypts);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
		GRBGenConstr genc = new GRBGenConstr(this.Cmodel, -1);
		this.genconstrs.add(genc);
		return genc;
	}

	/**
	 * Add a new polynomial function general constraint to the model.
	 * 
	 * @param xvar    The x-axis variable in this polynomial constraint.
	 * @param yvar    The y-axis variable in this polynomial constraint.
	 * @param p       Array of coefficient values of the polynomial.
	 * @param options Algorithm options.
	 * @param name    Name of the new polynomial constraint.
	 */
	public GRBGenConstr addGenConstrPoly(GRBVar xvar, GRBVar yvar, double[] p, String name,
			String options) throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", GRB.Error.NOT_IN_MODEL);
		}
		// A null or empty coefficient array is rejected before anything reaches the model.
		if (p == null || p.length <= 0) {
			throw new GRBException("Empty polynomial function constraint", GRB.Error.INVALID_ARGUMENT);
		}
		int plen = p.length;

		int error = GurobiJni.addgenconstrpoly(this.model, name, xind, yind, plen, p, options);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
		GRBGenConstr genc = new GRBGenConstr(this.Cmodel, -1);
		this.genconstrs.add(genc);
		return genc;
	}

	/**
	 * Add a new exponential general constraint to the model.
	 * 
	 * @param xvar    The x-axis variable in this exponential constraint.
	 * @param yvar    The y-axis variable in this exponential constraint.
	 * @param name    Name of the new exponential constraint.
	 * @param options Algorithm options.
	 */
	public GRBGenConstr addGenConstrExp(GRBVar xvar, GRBVar yvar, String name, String options)
			throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", GRB.Error.NOT_IN_MODEL);
		}
		int error = GurobiJni.addgenconstrexp(this.model, name, xind, yind, options);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
		GRBGenConstr genc = new GRBGenConstr(this.Cmodel, -1);
		this.genconstrs.add(genc);
		return genc;
	}

	/**
	 * Add a new base a exponential general constraint to the model.
	 * 
	 * @param xvar    The x-axis variable in this exponential constraint.
	 * @param yvar    The y-axis variable in this exponential constraint.
	 * @param a       The base a
	 * @param name    Name of the new exponential constraint.
	 * @param options Algorithm options.
	 */
	public GRBGenConstr addGenConstrExpA(GRBVar xvar, GRBVar yvar, double a, String name, String options)
			throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", GRB.Error.NOT_IN_MODEL);
		}
		int error = GurobiJni.addgenconstrexpa(this.model, name, xind, yind, a, options);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
		GRBGenConstr genc = new GRBGenConstr(this.Cmodel, -1);
		this.genconstrs.add(genc);
		return genc;
	}

	/**
	 * Add a new logarithm general constraint to the model.
	 * 
	 * @param xvar    The x-axis variable in this log constraint.
	 * @param yvar    The y-axis variable in this log constraint.
	 * @param name    Name of the new log constraint.
	 * @param options Algorithm options.
	 */
	public GRBGenConstr addGenConstrLog(GRBVar xvar, GRBVar yvar, String name, String options)
			throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", GRB.Error.NOT_IN_MODEL);
		}
		int error = GurobiJni.addgenconstrlog(this.model, name, xind, yind, options);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
		GRBGenConstr genc = new GRBGenConstr(this.Cmodel, -1);
		this.genconstrs.add(genc);
		return genc;
	}

	/**
	 * Add a new base a logarithm general constraint to the model.
	 * 
	 * @param xvar    The x-axis variable in this log constraint.
	 * @param yvar    The y-axis variable in this log constraint.
	 * @param a       The base a
	 * @param name    Name of the new log constraint.
	 * @param options Algorithm options.
	 */
	public GRBGenConstr addGenConstrLogA(GRBVar xvar, GRBVar yvar, double a, String name, String options)
			throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", GRB.Error.NOT_IN_MODEL);
		}
		int error = GurobiJni.addgenconstrloga(this.model, name, xind, yind, a, options);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
		GRBGenConstr genc = new GRBGenConstr(this.Cmodel, -1);
		this.genconstrs.add(genc);
		return genc;
	}

	/**
	 * Add a new power general constraint to the model.
	 * 
	 * @param xvar    The x-axis variable in this x^a constraint.
	 * @param yvar    The y-axis variable in this x^a constraint.
	 * @param a       The power a
	 * @param name    Name of the new power constraint.
	 * @param options Algorithm options.
	 */
	public GRBGenConstr addGenConstrPow(GRBVar xvar, GRBVar yvar, double a, String name, String options)
			throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", GRB.Error.NOT_IN_MODEL);
		}
		int error = GurobiJni.addgenconstrpow(this.model, name, xind, yind, a, options);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
		GRBGenConstr genc = new GRBGenConstr(this.Cmodel, -1);
		this.genconstrs.add(genc);
		return genc;
	}

	/**
	 * Add a new sine general constraint to the model.
	 * 
	 * @param xvar    The x-axis variable in this sine constraint.
	 * @param yvar    The y-axis variable in this sine constraint.
	 * @param name    Name of the new sine constraint.
	 * @param options Algorithm options.
	 */
	public GRBGenConstr addGenConstrSin(GRBVar xvar, GRBVar yvar, String name, String options)
			throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", GRB.Error.NOT_IN_MODEL);
		}
		int error = GurobiJni.addgenconstrsin(this.model, name, xind, yind, options);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
		GRBGenConstr genc = new GRBGenConstr(this.Cmodel, -1);
		this.genconstrs.add(genc);
		return genc;
	}

	/**
	 * Add a new cosine general constraint to the model.
	 * 
	 * @param xvar    The x-axis variable in this cosine constraint.
	 * @param yvar    The y-axis variable in this cosine constraint.
	 * @param name    Name of the new cosine constraint.
	 * @param options Algorithm options.
	 */
	public GRBGenConstr addGenConstrCos(GRBVar xvar, GRBVar yvar, String name, String options)
			throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", GRB.Error.NOT_IN_MODEL);
		}
		int error = GurobiJni.addgenconstrcos(this.model, name, xind, yind, options);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
		GRBGenConstr genc = new GRBGenConstr(this.Cmodel, -1);
		this.genconstrs.add(genc);
		return genc;
	}

	/**
	 * Add a new tangent general constraint to the model.
	 * 
	 * @param xvar    The x-axis variable in this tangent constraint.
	 * @param yvar    The y-axis variable in this tangent constraint.
	 * @param name    Name of the new tangent constraint.
	 * @param options Algorithm options.
	 */
	public GRBGenConstr addGenConstrTan(GRBVar xvar, GRBVar yvar, String name, String options)
			throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", GRB.Error.NOT_IN_MODEL);
		}
		int error = GurobiJni.addgenconstrtan(this.model, name, xind, yind, options);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
		GRBGenConstr genc = new GRBGenConstr(this.Cmodel, -1);
		this.genconstrs.add(genc);
		return genc;
	}

	/**
	 * Add a new logistic general constraint to the model.
	 * 
	 * @param xvar    The x-axis variable in this logistic constraint.
	 * @param yvar    The y-axis variable in this logistic constraint.
	 * @param name    Name of the new logistic constraint.
	 * @param options Algorithm options.
	 */
	public GRBGenConstr addGenConstrLogistic(GRBVar xvar, GRBVar yvar, String name, String options)
			throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", GRB.Error.NOT_IN_MODEL);
		}
		int error = GurobiJni.addgenconstrlogistic(this.model, name, xind, yind, options);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
		GRBGenConstr genc = new GRBGenConstr(this.Cmodel, -1);
		this.genconstrs.add(genc);
		return genc;
	}

	/**
	 * Remove a decision variable from the model.
	 * 
	 * @param var Variable to be removed from the model.
	 */
	public void remove(GRBVar var) throws GRBException {
		int j;

		/* Lazy update - mark index as negative for later removal */
		j = var.getcolno();
		// This marks the var for removal instead of deleting it: index n becomes -3 - n, so 0
		// becomes -3, and update() performs the removal. A -1 var was never applied to the model
		// and is rejected. A value already at -2 or below is stored back unchanged, so a second
		// remove has no further effect.
		if (j >= 0)
			j = -3 - j;
		else if (j == -1)
			throw new GRBException("Not in the model for removing", GRB.Error.NOT_IN_MODEL);

		var.setcolno(j);
	}

	/**
	 * Remove a constraint from the model.
	 * 
	 * @param constr Constraint to be removed from the model.
	 */
	public void remove(GRBConstr constr) throws GRBException {
		int i;

		/* Lazy update - mark index as negative for later removal */
		i = constr.getrowno();
		// Uses the same marking as remove(GRBVar). Row n becomes -3 - n, -1 is rejected, and an
		// already marked row keeps its value.
		if (i >= 0)
			i = -3 - i;
		else if (i == -1)
			throw new GRBException("Not in the model for removing", GRB.Error.NOT_IN_MODEL);

		constr.setrowno(i);
	}

	/**
	 * Change one coefficient of a constraint.
	 * 
	 * @param constr Reference to the GRBConstr object to be changed.
	 * @param var    Reference to the GRBVar object that indicates the entry to be
	 *               changed.
	 * @param newval New coefficient value.
	 */
	public void chgCoeff(GRBConstr constr, GRBVar var, double newval) throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		if (constr == null || constr.getrowno() < 0 || var == null || var.getcolno() < 0) {
			throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
		}
		int error = 0;
		int[] cind = new int[1];
		int[] vind = new int[1];
		double[] val = new double[1];
		cind[0] = constr.getrowno();
		vind[0] = var.getcolno();
		val[0] = newval;

		error = GurobiJni.chgcoeffs(this.model, 1, cind, vind, val);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
	}

	/**
	 * Change a set of coefficients of the constraint matrix.
	 * 
	 * @param constrs Array of GRBConstr objects that denote the entries to be
	 *                modified.
	 * @param vars    Array of GRBVar objects that denote the entries to be
	 *                modified.
	 * @param newvals Array containing the new values for the coefficients.
	 */
	public void chgCoeffs(GRBConstr[] constrs, GRBVar[] vars, double[] newvals) throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		// Null arrays return silently, and nz is the shortest of the three lengths.
		if (vars == null || constrs == null || newvals == null)
			return ;
		int k, i, j, l;
		int error = 0;
		int nz = vars.length;
		if (nz > constrs.length)
			nz = constrs.length;
		if (nz > newvals.length)
			nz = newvals.length;
		if (nz <= 0)
			return;

		int[] cind = new int[nz];
		int[] vind = new int[nz];

		// Every pair is checked before the native call, so nothing changes if any element is not
		// in the model.
		for (k = 0, l = 0; k < nz; k++) {
			i = constrs[k].getrowno();
			j = vars[k].getcolno();
			if (i < 0 || j < 0)
				throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
			cind[l] = i;
			vind[l] = j;
			l++;
		}

		error = GurobiJni.chgcoeffs(this.model, nz, cind, vind, newvals);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
	}

	/**
	 * Query one coefficient of a constraint.
	 * 
	 * @param constr Reference to the GRBConstr object to be queried.
	 * @param var    Reference to the GRBVar object that indicates the entry to be
	 *               queried.
	 * @return The corresponding coefficient value.
	 */
	public double getCoeff(GRBConstr constr, GRBVar var) throws GRBException {
		if (this.model == 0) {
			throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
		}
		int i = constr.getrowno();
		int j = var.getcolno();
		// Bounds come from the cached counts, so objects added since the last update are rejected.
		if (i < 0 || i >= this.rows || j < 0 || j >= this.cols) {
			throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
		}
		double[] val = new double[1];

		int error = GurobiJni.getcoeff(this.model, i, j, val);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
		return val[0];
	}

	/**
	 * Query the constraints that a variable participates in.
	 * 
	 * @param var Reference to the GRBVar object to be queried.
	 * @return The corresponding GRBColumn object.
	 */
	public GRBColumn getCol(GRBVar var) throws GRBException {
		int error = 0;
		int col = var.getcolno();
		if (col < 0 || col >= this.cols)
			throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
		int[] nz = new int[1];
		nz[0] = 0;
		// The first call with null arrays only fills nz[0], which then sizes ind and val for the
		// second call.
		error = GurobiJni.getvars(this.model, nz, null, null, null, col, 1);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}

		int[] beg = new int[2];
		int[] nonz = new int[1];
		int[] ind = new int[nz[0]];
		double[] val = new double[nz[0]];

		error = GurobiJni.getvars(this.model, nz, beg, ind, val, col, 1);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}

		GRBColumn co = new GRBColumn();
		for (int i = 0; i < nz[0]; i++) {
			int j = ind[i];
			// Row indices map to cached constraint objects by position.
			co.addTerm(val[i], this.constrs.get(j));
		}
		return co;
	}

	/**
	 * Query the left-hand side expression of a constraint.
	 * 
	 * @param constr Reference to the GRBConstr object to be queried.
	 * @return The corresponding GRBLinExpr object.
	 */
	public GRBLinExpr getRow(GRBConstr constr) throws GRBException {
		int error = 0;
		int row = constr.getrowno();
		if (row < 0 || row >= this.rows)
			throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
		int[] nz = new int[1];
		nz[0] = 0;
		error = GurobiJni.getconstrs(this.model, nz, null, null, null, row, 1);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}

		int[] beg = new int[2];
		int[] nonz = new int[1];
		int[] ind = new int[nz[0]];
		double[] val = new double[nz[0]];

		error = GurobiJni.getconstrs(this.model, nz, beg, ind, val, row, 1);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}

		GRBLinExpr le = new GRBLinExpr();
		for (int i = 0; i < nz[0]; i++) {
			int j = ind[i];
			le.addTerm(val[i], this.vars.get(j));
		}
		return le;
	}

	/**
	 * Add a new SOS constraint to the model.
	 * 
	 * @param vars    Array of GRBVars that compose the SOS.
	 * @param weights Weights for the elements of the new SOS.
	 * @param type    Type for the new SOS.
	 */
	public GRBSOS addSOS(GRBVar[] vars, double[] weights, int type) throws GRBException {
		// Fewer than two vars, or a null array, adds nothing and returns null instead of throwing.
		if (weights == null || vars == null || vars.length < 2)
			return null;
		int i, j, l, num = vars.length;
		// weights must be at least as long as vars.
		if (weights.length < vars.length) {
			throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);
		}
		int error = 0;
		int[] beg = new int[2];
		int[] types = new int[1];

		int[] ind = new int[num];
		for (i = 0, l = 0; i < num; i++) {
			j = vars[i].getcolno();
			if (j < 0)
				throw new GRBException("Variable not in the model", GRB.Error.NOT_IN_MODEL);
			ind[l++] = j;
		}

		beg[0] = 0;
		types[0] = type;
		error = GurobiJni.addsos(this.model, 1, num, types, beg, ind, weights);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}

		GRBSOS s = new GRBSOS(this.Cmodel, -1);
		this.sos.add(s);
		return s;
	}

  
  /**
   * Get the members of an SOS constraint.
   *
   * @param sos SOS constraint object of interest.
   * @param vars Array into which variable operands are written.
   *     This array should be long enough to hold all variable operands from
   *     the SOS constraint. Pass null to only query the count.
   * @param weights Array into which weights are written.  This should
   *     be at least as long as the variable list.
   * @param type Type of SOS constraint
   * @return Number of variables in the SOS constraint, or 0 if the SOS
   *     constraint is not in the model.
   * @see #addSOS
   */
  public int getSOS(GRBSOS sos, GRBVar[] vars, double[] weights, int[] type)
    throws GRBException
  {

    int sosi = sos.getindex();
    // An SOS without a current index, whether pending or removed, reports 0 members.
    if (sosi < 0) return 0;

    int error = 0;
    int[] num = new int[1];
    num[0] = 0;

    error = GurobiJni.getsos(model, num, null, null, null, null, sosi, 1);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    // With vars null only the count is returned, and type and weights are not touched.
    if (vars == null)
      return num[0];
    else
    {
      // When vars is given, weights must be given too, and both must hold num entries.
      if (vars.length < num[0] || weights.length < num[0])
	throw new GRBException("Array too short", GRB.Error.INVALID_ARGUMENT);
      
      int[] beg = new int[2];
      int[] ind = new int[num[0]];
      error = GurobiJni.getsos(model, num, type, beg, ind, weights, sosi, 1);
      if (error != 0)
	throw new GRBException(GurobiJni.geterrormsg(env), error);
      
      for (int i = 0; i < num[0]; i++) {
	GRBVar v = this.vars.get(ind[i]);
	vars[i] = v;
      }
      return num[0];
    }
  }
  
  /**
   * Retrieve a MAX general constraint.
   *
   * @param genc General constraint of interest.
   * @param resvar Resultant variable of the MAX constraint.
   * @param vars Array of variables over which the max is computed.
   * @param len Length of the var array.
   * @param constant addend of the constraint.
   *
   * @see #addGenConstrMax
   */
  public void getGenConstrMax(GRBGenConstr genc, GRBVar[] resvar,
			      GRBVar[] vars, int[] len, double[] constant)
   throws GRBException
  {
    int genci = genc.getindex();
    if (genci < 0)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);

    int[] nvars = new int[1];
    int[] resind = new int[1];
    // The first call returns the resvar index, the operand count and the constant. The operand
    // indices need a second call once the count is known. The min, and, or and norm getters follow
    // the same pattern.
    int error = GurobiJni.getgenconstrmax(model, genci, resind, nvars, null, constant);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (resvar != null)
      resvar[0] = this.vars.get(resind[0]);

    if (vars != null) {
      if (vars.length < nvars[0])
	throw new GRBException("Array too short", GRB.Error.INVALID_ARGUMENT);
      
      int[] ind = new int[nvars[0]];
      error = GurobiJni.getgenconstrmax(model, genci, null, null, ind, null);
      if (error != 0)
	throw new GRBException(GurobiJni.geterrormsg(env), error);
      
      for (int i = 0; i < nvars[0]; i++) {
	vars[i] = this.vars.get(ind[i]);
      }
    }

    if (len != null)
      len[0] = nvars[0];
  }
                                                                  
  /**
   * Retrieve a MIN general constraint.
   *
   * @param genc General constraint of interest.
   * @param resvar Resultant variable of the MIN constraint.
   * @param vars Array of variables over which the min is computed.
   * @param len Length of the var array.
   * @param constant addend of the constraint.
   *
   * @see #addGenConstrMin
   */
  public void getGenConstrMin(GRBGenConstr genc, GRBVar[] resvar,
			      GRBVar[] vars, int[] len, double[] constant)
   throws GRBException
  {
    int genci = genc.getindex();
    if (genci < 0)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);

    int[] nvars = new int[1];
    int[] resind = new int[1];
    int error = GurobiJni.getgenconstrmin(model, genci, resind, nvars, null, constant);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (resvar != null)
      resvar[0] = this.vars.get(resind[0]);

    if (vars != null) {
      if (vars.length < nvars[0])
	throw new GRBException("Array too short", GRB.Error.INVALID_ARGUMENT);
      
      int[] ind = new int[nvars[0]];
      error = GurobiJni.getgenconstrmin(model, genci, null, null, ind, null);
      if (error != 0)
	throw new GRBException(GurobiJni.geterrormsg(env), error);
      
      for (int i = 0; i < nvars[0]; i++) {
	vars[i] = this.vars.get(ind[i]);
      }
    }

    if (len != null)
      len[0] = nvars[0];
  }
                                                        
  /**
   * Retrieve an ABS general constraint.
   *
   * @param genc General constraint of interest.
   * @param resvar Resultant variable of the ABS constraint.
   * @param argvar Argument variable of the ABS constraint.
   *
   * @see #addGenConstrAbs
   */
  public void getGenConstrAbs(GRBGenConstr genc, GRBVar[] resvar,
                              GRBVar[] argvar) throws GRBException {
    int genci = genc.getindex();
    if (genci < 0)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);

    int error = 0;
    int[] resind = new int[1];
    int[] argind = new int[1];
    error = GurobiJni.getgenconstrabs(model, genci, resind, argind);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    
    if (resvar != null)
      resvar[0] = vars.get(resind[0]);
    
    if (argvar != null)
      argvar[0] = vars.get(argind[0]);
  }

  /**
   * Retrieve an AND general constraint.
   *
   * @param genc General constraint of interest.
   * @param resvar Resultant variable of the AND constraint.
   * @param vars Array of variables over which the AND is computed.
   * @param len Length of the var array.
   *
   * @see #addGenConstrAnd
   */
  public void getGenConstrAnd(GRBGenConstr genc, GRBVar resvar[],
                              GRBVar vars[], int len[]) throws GRBException {
    int genci = genc.getindex();
    if (genci < 0)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);

    int[] nvars = new int[1];
    int[] resind = new int[1];
    int error = GurobiJni.getgenconstrand(model, genci, resind, nvars, null);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (resvar != null) {
      resvar[0] = this.vars.get(resind[0]);
    }

    if (vars != null) {
      if (vars.length < nvars[0])
	throw new GRBException("Array too short", GRB.Error.INVALID_ARGUMENT);
      
      int[] ind = new int[nvars[0]];
      error = GurobiJni.getgenconstrand(model, genci, null, null, ind);
      if (error != 0)
	throw new GRBException(GurobiJni.geterrormsg(env), error);
      
      for (int i = 0; i < nvars[0]; i++) {
	vars[i] = this.vars.get(ind[i]);
      }
    }

    if (len != null) {
      len[0] = nvars[0];
    }
  }

  /**
   * Retrieve an OR general constraint.
   *
   * @param genc General constraint of interest.
   * @param resvar Resultant variable of the OR constraint.
   * @param vars Array of variables over which the OR is computed.
   * @param len Length of the var array.
   *
   * @see #addGenConstrOr
   */
  public void getGenConstrOr(GRBGenConstr genc, GRBVar resvar[],
                              GRBVar vars[], int len[]) throws GRBException {
    int genci = genc.getindex();
    if (genci < 0)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);

    int[] nvars = new int[1];
    int[] resind = new int[1];
    int error = GurobiJni.getgenconstror(model, genci, resind, nvars, null);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (resvar != null) {
      resvar[0] = this.vars.get(resind[0]);
    }

    if (vars != null) {
      if (vars.length < nvars[0])
	throw new GRBException("Array too short", GRB.Error.INVALID_ARGUMENT);
      
      int[] ind = new int[nvars[0]];
      error = GurobiJni.getgenconstror(model, genci, null, null, ind);
      if (error != 0)
	throw new GRBException(GurobiJni.geterrormsg(env), error);
      
      for (int i = 0; i < nvars[0]; i++) {
	vars[i] = this.vars.get(ind[i]);
      }
    }

    if (len != null) {
      len[0] = nvars[0];
    }
  }

  /**
   * Retrieve a NORM general constraint.
   *
   * @param genc General constraint of interest.
   * @param resvar Result of the NORM constraint.
   * @param vars Array of variables over which the norm is computed.
   * @param len Length of the var array
   * @param which type of norm
   *
   * @see #addGenConstrNorm
   */
  public void getGenConstrNorm(GRBGenConstr genc, GRBVar[] resvar,
			      GRBVar[] vars, int[] len, double[] which)
   throws GRBException
  {
    int genci = genc.getindex();
    if (genci < 0)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);

    int[] nvars = new int[1];
    int[] resind = new int[1];
    int error = GurobiJni.getgenconstrnorm(model, genci, resind, nvars, null, which);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (resvar != null)
      resvar[0] = this.vars.get(resind[0]);

    if (vars != null) {
      if (vars.length < nvars[0])
	throw new GRBException("Array too short", GRB.Error.INVALID_ARGUMENT);
      
      int[] ind = new int[nvars[0]];
      error = GurobiJni.getgenconstrnorm(model, genci, null, null, ind, null);
      if (error != 0)
	throw new GRBException(GurobiJni.geterrormsg(env), error);
      
      for (int i = 0; i < nvars[0]; i++) {
	vars[i] = this.vars.get(ind[i]);
      }
    }

    if (len != null)
      len[0] = nvars[0];
  }
                                                                  

  /**
   * Retrieve an indicator general constraint.
   *
   * @param genc General constraint of interest.
   * @param binvar Binary indicator variable.
   * @param binval Value of the indicator variable.
   * @param expr Linear expression of the constraint.
   * @param sense Sense of the linear inequality enforced by the
   * indicator constraint.
   * @param rhs Right-hand side of the linear inequality enforced by
   * the indicator constraint.
   *
   * @see #addGenConstrIndicator
   */
  public void getGenConstrIndicator(GRBGenConstr genc, GRBVar[] binvar,
				    int[] binval, GRBLinExpr[] expr,
				    char[] sense, double[] rhs)
   throws GRBException
  {
    int genci = genc.getindex();
    if (genci < 0)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);

    int[] nvars = new int[1];
    int[] binind = new int[1];
    // The first call fills binval, sense and rhs directly. The expression needs the term count
    // first, then a second call for its indices and values.
    int error = GurobiJni.getgenconstrindicator(model, genci, binind, binval,
					  nvars, null, null, sense, rhs);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (binvar != null)
      binvar[0] = vars.get(binind[0]);

    if (expr != null) {
      int[] ind = new int[nvars[0]];
      double[] val = new double[nvars[0]];

      error = GurobiJni.getgenconstrindicator(model, genci, null, null,
                                        null, ind, val, null, null);
      if (error != 0)
        throw new GRBException(GurobiJni.geterrormsg(env), error);
      
      expr[0] = new GRBLinExpr();
      for (int i = 0; i < nvars[0]; i++) {
	expr[0].addTerm(val[i], vars.get(ind[i]));
      }
    }
  }

  /**
   * Retrieve the piecewise-linear general constraint data.
   *
   * @param genc General constraint of interest.
   * @param xvar x-axis variable.
   * @param yvar y=f(x) variable.
   * @param npts Number of entries in the x/y point array.
   * @param xpts Array of x points for the function point pairs that define the
   *     piecewise-linear function.
   * @param ypts Array of f(x) points for the function point pairs that define
   *     the piecewise-linear function.
   *
   * @see #addGenConstrPWL
   */
  public void getGenConstrPWL(GRBGenConstr genc, GRBVar[] xvar,
			      GRBVar[] yvar, int[] npts, double[] xpts,
			      double[] ypts) throws GRBException {
    int genci = genc.getindex();
    if (genci < 0)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);

    int[] xind = new int[1];
    int[] yind = new int[1];
    int[] len = new int[1];
    // xpts and ypts are filled by the same call that reports the length. The length check only
    // runs afterwards.
    int error = GurobiJni.getgenconstrpwl(model, genci, xind, yind, len, xpts, ypts);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if ((xpts != null && ypts != null) && (xpts.length < len[0] || 
					   ypts.length < len[0]))
      throw new GRBException("Array too short", GRB.Error.INVALID_ARGUMENT);
      
    if (npts != null)
      npts[0] = len[0];

    if (xvar != null) 
      xvar[0] = vars.get(xind[0]);

    if (yvar != null)
      yvar[0] = vars.get(yind[0]);
  }
                                                       
  /**
   * Retrieve the polynomial general constraint data.
   *
   * @param genc General constraint of interest.
   * @param xvar x-axis variable.
   * @param yvar y=f(x) variable.
   * @param plen Number of coefficients of the polynomial.
   * @param p Array into which the coefficients are written.
   *
   * @see #addGenConstrPoly
   */
  public void getGenConstrPoly(GRBGenConstr genc, GRBVar[] xvar,
			      GRBVar[] yvar, int[] plen, double[] p) 
   throws GRBException {
    int genci = genc.getindex();
    if (genci < 0)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);

    int[] xind = new int[1];
    int[] yind = new int[1];
    int[] len = new int[1];
    // p is filled by the same call that reports its length. The length check only runs afterwards.
    int error = GurobiJni.getgenconstrpoly(model, genci, xind, yind, len, p);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (p != null && (p.length < len[0]))
      throw new GRBException("Array too short", GRB.Error.INVALID_ARGUMENT);
      
    if (plen != null)
      plen[0] = len[0];

    if (xvar != null) 
      xvar[0] = vars.get(xind[0]);

    if (yvar != null)
      yvar[0] = vars.get(yind[0]);
  }
                                
  /**
   * Retrieve the exp general constraint data.
   *
   * @param genc General constraint of interest.
   * @param xvar x-axis variable.
   * @param yvar y=exp(x) variable.
   *
   * @see #addGenConstrExp
   */
  public void getGenConstrExp(GRBGenConstr genc, GRBVar[] xvar, GRBVar[] yvar)
    throws GRBException {
    int genci = genc.getindex();
    if (genci < 0)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
    
    int[] xind = new int[1];
    int[] yind = new int[1];
    int error = GurobiJni.getgenconstrexp(model, genci, xind, yind);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    
    if (xvar != null)
      xvar[0] = vars.get(xind[0]);
    
    if (yvar != null) 
      yvar[0] = vars.get(yind[0]);
  }

  /**
   * Retrieve the exp general constraint data, along with its
   * associated parameter.
   *
   * @param genc General constraint of interest.
   * @param xvar x-axis variable.
   * @param yvar y variable.
   * @param a Array into which the parameter is written.
   *
   * @see #addGenConstrExpA
   */
  public void getGenConstrExpA(GRBGenConstr genc, GRBVar[] xvar,
                               GRBVar[] yvar, double[] a) throws GRBException {
    int genci = genc.getindex();
    if (genci < 0)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
    
    int[] xind = new int[1];
    int[] yind = new int[1];
    int error = GurobiJni.getgenconstrexpa(model, genci, xind, yind, a);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    
    if (xvar != null)
      xvar[0] = vars.get(xind[0]);
    
    if (yvar != null) 
      yvar[0] = vars.get(yind[0]);
  }

  /**
   * Retrieve the log general constraint data.
   *
   * @param genc General constraint of interest.
   * @param xvar x-axis variable.
   * @param yvar y=log(x) variable.
   *
   * @see #addGenConstrLog
   */
  public void getGenConstrLog(GRBGenConstr genc, GRBVar[] xvar,
                              GRBVar[] yvar) throws GRBException {
    int genci = genc.getindex();
    if (genci < 0)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
    
    int[] xind = new int[1];
    int[] yind = new int[1];
    int error = GurobiJni.getgenconstrlog(model, genci, xind, yind);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    
    if (xvar != null)
      xvar[0] = vars.get(xind[0]);
    
    if (yvar != null) 
      yvar[0] = vars.get(yind[0]);
  }

  /**
   * Retrieve the log general constraint data, along with its associated
   * parameter.
   *
   * @param genc General constraint of interest.
   * @param xvar x-axis variable.
   * @param yvar y variable.
   * @param a Array into which the parameter is written.
   *
   * @see #addGenConstrLogA
   */
  public void getGenConstrLogA(GRBGenConstr genc, GRBVar[] xvar,
                               GRBVar[] yvar, double[] a) throws GRBException {
    int genci = genc.getindex();
    if (genci < 0)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
    
    int[] xind = new int[1];
    int[] yind = new int[1];
    int error = GurobiJni.getgenconstrloga(model, genci, xind, yind, a);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    
    if (xvar != null)
      xvar[0] = vars.get(xind[0]);
    
    if (yvar != null) 
      yvar[0] = vars.get(yind[0]);
  }

  /**
   * Retrieve the power general constraint data, along with its
   * associated parameter.
   *
   * @param genc General constraint of interest.
   * @param xvar x-axis variable.
   * @param yvar y=x^a variable.
   * @param a power of the variable.
   *
   * @see #addGenConstrPow
   */
  public void getGenConstrPow(GRBGenConstr genc, GRBVar[] xvar,
                              GRBVar[] yvar, double[] a) throws GRBException {
    int genci = genc.getindex();
    if (genci < 0)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
    
    int[] xind = new int[1];
    int[] yind = new int[1];
    int error = GurobiJni.getgenconstrpow(model, genci, xind, yind, a);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    
    if (xvar != null)
      xvar[0] = vars.get(xind[0]);
    
    if (yvar != null) 
      yvar[0] = vars.get(yind[0]);
  }

  /**
   * Retrieve the sine general constraint data.
   *
   * @param genc General constraint of interest.
   * @param xvar x-axis variable.
   * @param yvar y=sin(x) variable.
   *
   * @see #addGenConstrSin
   */
  public void getGenConstrSin(GRBGenConstr genc, GRBVar[] xvar, GRBVar[] yvar) 
    throws GRBException {
    int genci = genc.getindex();
    if (genci < 0)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
    
    int[] xind = new int[1];
    int[] yind = new int[1];
    int error = GurobiJni.getgenconstrsin(model, genci, xind, yind);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    
    if (xvar != null)
      xvar[0] = vars.get(xind[0]);
    
    if (yvar != null) 
      yvar[0] = vars.get(yind[0]);
  }

  /**
   * Retrieve the cosine general constraint data.
   *
   * @param genc General constraint of interest.
   * @param xvar x-axis variable.
   * @param yvar y=cos(x) variable.
   *
   * @see #addGenConstrCos
   */
  public void getGenConstrCos(GRBGenConstr genc, GRBVar[] xvar, GRBVar[] yvar) 
    throws GRBException {
    int genci = genc.getindex();
    if (genci < 0)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
    
    int[] xind = new int[1];
    int[] yind = new int[1];
    int error = GurobiJni.getgenconstrcos(model, genci, xind, yind);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    
    if (xvar != null)
      xvar[0] = vars.get(xind[0]);
    
    if (yvar != null) 
      yvar[0] = vars.get(yind[0]);
  }

  /**
   * Retrieve the tan general constraint data.
   *
   * @param genc General constraint of interest.
   * @param xvar x-axis variable.
   * @param yvar y=tan(x) variable.
   *
   * @see #addGenConstrTan
   */
  public void getGenConstrTan(GRBGenConstr genc, GRBVar[] xvar, GRBVar[] yvar) 
    throws GRBException {
    int genci = genc.getindex();
    if (genci < 0)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
    
    int[] xind = new int[1];
    int[] yind = new int[1];
    int error = GurobiJni.getgenconstrtan(model, genci, xind, yind);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    
    if (xvar != null)
      xvar[0] = vars.get(xind[0]);
    
    if (yvar != null) 
      yvar[0] = vars.get(yind[0]);
  }

  /**
   * Retrieve the logistic general constraint data.
   *
   * @param genc General constraint of interest.
   * @param xvar x-axis variable.
   * @param yvar y=1/(1+exp(-x)) variable.
   *
   * @see #addGenConstrLogistic
   */
  public void getGenConstrLogistic(GRBGenConstr genc, GRBVar[] xvar,
                                   GRBVar[] yvar) throws GRBException {
    int genci = genc.getindex();
    if (genci < 0)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
    
    int[] xind = new int[1];
    int[] yind = new int[1];
    int error = GurobiJni.getgenconstrlogistic(model, genci, xind, yind);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    
    if (xvar != null)
      xvar[0] = vars.get(xind[0]);
    
    if (yvar != null) 
      yvar[0] = vars.get(yind[0]);
  }
                                                                                                                                                                               
  /**
   * Retrieve a row of the quadratic constraint matrix.
   *
   * @param qc Quadratic constraint of interest.
   * @return The quadratic constraint in the form of a quadratic expression.
   *
   * @see #addQConstr
   */
  public GRBQuadExpr getQCRow(GRBQConstr qc) throws GRBException
  {
    int error = 0;
    int qconstr = qc.getindex();
    if (qconstr < 0)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);

    int[] lnz = new int[1];
    int[] qnz = new int[1];
    qnz[0] = 0;
    lnz[0] = 0;

    // The first call only fills the linear and quadratic counts, which size the arrays for the
    // second call.
    error = GurobiJni.getqconstr(model, qconstr, lnz, null, null, qnz, null, null, null);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    
    int[] lind = new int[lnz[0]];
    double[] lval = new double[lnz[0]];
    int[] qrow = new int[qnz[0]];
    int[] qcol = new int[qnz[0]];
    double[] qval = new double[qnz[0]];

    error = GurobiJni.getqconstr(model, qconstr, lnz, lind, lval, qnz, qrow, qcol, qval);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    GRBQuadExpr qe = new GRBQuadExpr();

    for (int i = 0; i < lnz[0]; i++) {
      qe.addTerm(lval[i], vars.get(lind[i]));
    }

    for (int i = 0; i < qnz[0]; i++) {
      qe.addTerm(qval[i], vars.get(qrow[i]), vars.get(qcol[i]));
    }

    return qe;
  }
                                                                                                                                                                                                                                                                                                                                

  /**
   * Mark an SOS constraint for removal from the model. Its index
   * n becomes '<code>-3 - n</code>'; an SOS constraint that is not
   * in the model raises an exception.
   *
   * @param sos The SOS constraint to remove.
   * @see GRBSOS
   */
  public void remove(GRBSOS sos)    throws GRBException
  {
    int sosi = sos.getindex();
    // A value that is already negative and not -1 passes through unchanged, so removing an SOS
    // twice marks it only once.
    if (sosi >= 0)
      {
	sosi = -3-sosi;
      } else if (sosi == -1) {
	throw new GRBException("Not in the model for removing", GRB.Error.NOT_IN_MODEL);
      }
    
    sos.setindex(sosi);
  }
  
  /**
   * Mark a quadratic constraint for removal from the model. Its index
   * n becomes '<code>-3 - n</code>'; a constraint that is not in the
   * model raises an exception.
   *
   * @param qconstr The quadratic constraint to remove.
   * @see GRBQConstr
   */
  public void remove(GRBQConstr qconstr) throws GRBException
  {
    int qconstri = qconstr.getindex();
    if (qconstri >= 0)
      {
	qconstri = -3-qconstri;
      } else if (qconstri == -1) {
	throw new GRBException("Not in the model for removing", GRB.Error.NOT_IN_MODEL);
      }
    
    qconstr.setindex(qconstri);
  }
                                                                                                                                                                                              
  /**
   * Mark a general constraint for removal from the model. Its index
   * n becomes '<code>-3 - n</code>'; a constraint that is not in the
   * model raises an exception.
   *
   * @param genconstr The general constraint to remove.
   * @see GRBGenConstr
   */
  public void remove(GRBGenConstr genconstr) throws GRBException
  {
    int genconstri = genconstr.getindex();
    if (genconstri >= 0)
      {
	genconstri = -3-genconstri;
      } else if (genconstri == -1) {
	throw new GRBException("Not in the model for removing", GRB.Error.NOT_IN_MODEL);
      }
    
    genconstr.setindex(genconstri);
  }

  /**
   * Get the Gurobi environment associated with the model.
   *
   * @return Environment associated with the model.
   */

  public GRBEnv getEnv() throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    // Each call wraps the model's env handle in a new GRBEnv object.
    return new GRBEnv(env);
  }

  /**
   * Creates and returns a concurrent environment for a given model.
   *
   * @param num Index of the concurrent environment to be returned.
   *
   * @return The concurrent environment.
   */

  public GRBEnv getConcurrentEnv(int num) throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    long cenv = GurobiJni.getconcurrentenv(model, num);
    // A zero handle is reported as INVALID_ARGUMENT.
    if (cenv == 0)
      throw new GRBException("Failed to create concurrent env", GRB.Error.INVALID_ARGUMENT);

    return new GRBEnv(cenv);
  }

  /**
   * Discard the concurrent environments created with <code>getConcurrentEnv</code>.
   */

  public void discardConcurrentEnvs() throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    GurobiJni.discardconcurrentenvs(model);
  }

  /**
   * Retrieve the solution information of the model in JSON format.
   * See <a href="http://json.org"></a> for more information on JSON.
   *
   * @return JSON string with the solution information.
   */

  public String getJSONSolution() throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
    
    String[] value = new String[1];

    int error = GurobiJni.getJSONSolution(model, value);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    
    return value[0];
  }

  /**
   * Creates and returns a multi-objective environment for a given model.
   *
   * @param index Index of the multi-objective environment to be returned.
   *
   * @return The multi-objective environment.
   */

  public GRBEnv getMultiobjEnv(int index) throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    long cenv = GurobiJni.getmultiobjenv(model, index);
    if (cenv == 0)
      throw new GRBException("Failed to create multiobj env", GRB.Error.INVALID_ARGUMENT);

    return new GRBEnv(cenv);
  }

  /**
   * Discard the multi-objective environments created with <code>getMultiobjEnv</code>.
   */

  public void discardMultiobjEnvs() throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    GurobiJni.discardmultiobjenvs(model);
  }

  /**
   * Fix the value of a tuning parameter.
   *
   * @param param Parameter of interest.
   */

  public void fixTuneParam(GRB.IntParam param) throws GRBException {
    fixTuneParam(param.toString());
  }

  /**
   * Same as {@link #fixTuneParam(GRB.IntParam) fixTuneParam(GRB.IntParam param)}
   */
  
  public void fixTuneParam(GRB.DoubleParam param) throws GRBException {
    fixTuneParam(param.toString());
  }

  /**
   * Same as {@link #fixTuneParam(GRB.IntParam) fixTuneParam(GRB.IntParam param)}
   */

  public void fixTuneParam(GRB.StringParam param) throws GRBException {
    fixTuneParam(param.toString());
  }

  /**
   * Same as {@link #fixTuneParam(GRB.IntParam) fixTuneParam(GRB.IntParam param)},
   * with the parameter given by name.
   */

  public void fixTuneParam(String param) throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    // Goes through the model's env handle, not the env passed to the constructor.
    int error = GurobiJni.fixtuneparam(env, param);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
  }
  
/**
  * Retrieve the value of an integer parameter.
  */

  public int get(GRB.IntParam param) throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    int[] value = new int[1];
    // Parameters are read through the env handle, and attributes through the model handle.
    int error = GurobiJni.getintparam(env, param.toString(), value);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    return value[0];
  }



  // Environment parameters

  public double get(GRB.DoubleParam param) throws GRBException {
    if ( model == 0 )
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
    double[] value = new double[1];
    int status;
    status = GurobiJni.getdblparam(env, param.toString(), value);
    if ( status != 0 ) {
      throw new GRBException(GurobiJni.geterrormsg(env), status);
    }
    return value[0];
  }

  public String get(GRB.StringParam param) throws GRBException {
    if ( model == 0 )
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
    String[] value = new String[1];
    int status;
    status = GurobiJni.getstrparam(env, param.toString(), value);
    if ( status != 0 ) {
      throw new GRBException(GurobiJni.geterrormsg(env), status);
    }
    return value[0];
  }

  // Set parameters

  public void set(GRB.IntParam param, int newval) throws GRBException {

    if ( model == 0 )
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    int status;

    status = GurobiJni.setintparam(env, param.toString(), newval);
    if ( status != 0 ) {
      throw new GRBException(GurobiJni.geterrormsg(env), status);
    }
  }

  public void set(GRB.DoubleParam param, double newval)
    throws GRBException {

    if ( model == 0 )
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    int status;

    status = GurobiJni.setdblparam(env, param.toString(), newval);
    if ( status != 0 ) {
      throw new GRBException(GurobiJni.geterrormsg(env), status);
    }
  }

  public void set(GRB.StringParam param, String newval)
    throws GRBException {

    if ( model == 0 )
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    int status;

    status = GurobiJni.setstrparam(env, param.toString(), newval);
    if ( status != 0 ) {
      throw new GRBException(GurobiJni.geterrormsg(env), status);
    }
  }

  public void set(String param, String newval) throws GRBException {

    if ( model == 0 )
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    int status;

    status = GurobiJni.setparam(env, param, newval);
    if ( status != 0 ) {
      throw new GRBException(GurobiJni.geterrormsg(env), status);
    }
  }

  // Get attributes

  public int get(GRB.IntAttr attr) throws GRBException {
    if ( model == 0 )
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
    int[] ind = new int[1];
    int[] val = new int[1];
    // Scalar attributes are read with start 0 and length -1, and the value comes back in val[0].
    int status = GurobiJni.getintattrlist(model, attr.toString(), 0, -1,
                                          ind, val);
    if ( status != 0 )
      throw new GRBException(GurobiJni.geterrormsg(env), status);
    return val[0];
  }

  public double get(GRB.DoubleAttr attr) throws GRBException {
    if ( model == 0 )
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
    int[] ind = new int[1];
    double[] val = new double[1];
    int status = GurobiJni.getdblattrlist(model, attr.toString(), 0, -1,
                                          ind, val);
    if ( status != 0 )
      throw new GRBException(GurobiJni.geterrormsg(env), status);
    return val[0];
  }

  public String get(GRB.StringAttr attr) throws GRBException {
    if ( model == 0 )
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);
    int[] ind = new int[1];
    String[] val = new String[1];
    int status = GurobiJni.getstrattrlist(model, attr.toString(), 0, -1,
                                          ind, val);
    if ( status != 0 )
      throw new GRBException(GurobiJni.geterrormsg(env), status);
    return val[0];
  }

  // Set attributes

  public void set(GRB.IntAttr attr, int newval) throws GRBException {
    if ( model == 0 )
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    int[] ind = new int[1];
    int[] val = new int[1];

    val[0] = newval;

    int status = GurobiJni.setintattrlist(model, attr.toString(), 0, -1,
                                          ind, val);
    if ( status != 0 )
      throw new GRBException(GurobiJni.geterrormsg(env), status);
  }

  public void set(GRB.DoubleAttr attr, double newval)
    throws GRBException {
    if ( model == 0 )
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    int[] ind = new int[1];
    double[] val = new double[1];

    val[0] = newval;

    int status = GurobiJni.setdblattrlist(model, attr.toString(), 0, -1,
                                          ind, val);
    if ( status != 0 )
      throw new GRBException(GurobiJni.geterrormsg(env), status);
  }

  public void set(GRB.StringAttr attr, String newval)
    throws GRBException {
    if ( model == 0 )
      throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    int[] ind = new int[1];
    String[] val = new String[1];

    val[0] = newval;

    int status = GurobiJni.setstrattrlist(model, attr.toString(), 0, -1,
                                          ind, val);
    if ( status != 0 )
      throw new GRBException(GurobiJni.geterrormsg(env), status);
  }


  // Get element values of a variable array attribute

  public int[] get(GRB.IntAttr attr, GRBVar[] vars)
    throws GRBException {
    // The result has one entry per var. A pending or removed var throws before any value is read.
    int[] values = new int[vars.length];
    getattr(attr.toString(), vars, values, 1, 0, 0);
    return values;
  }

  public char[] get(GRB.CharAttr attr, GRBVar[] vars)
    throws GRBException {
    char[] values = new char[vars.length];
    getattr(attr.toString(), vars, values, 1, 0, 1);
    return values;
  }

  public double[] get(GRB.DoubleAttr attr, GRBVar[] vars)
    throws GRBException {
    double[] values = new double[vars.length];
    getattr(attr.toString(), vars, values, 1, 0, 2);
    return values;
  }

  public String[] get(GRB.StringAttr attr, GRBVar[] vars)
    throws GRBException {
    String[] values = new String[vars.length];
    getattr(attr.toString(), vars, values, 1, 0, 3);
    return values;
  }


  // Get subelement values of a variable array attribute

  public int[] get(GRB.IntAttr attr, GRBVar[] vars,
                   int start, int len)
    throws GRBException {
    // start and len select a slice. subArray checks that start >= 0 and start + len <=
    // vars.length.
    GRBVar[] vars1 = subArray(vars, start, len);
    int[] values = new int[len];
    getattr(attr.toString(), vars1, values, 1, 0, 0);
    return values;
  }

  public char[] get(GRB.CharAttr attr, GRBVar[] vars,
                    int start, int len)
    throws GRBException {
    GRBVar[] vars1 = subArray(vars, start, len);
    char[] values = new char[len];
    getattr(attr.toString(), vars1, values, 1, 0, 1);
    return values;
  }

  public double[] get(GRB.DoubleAttr attr, GRBVar[] vars,
                      int start, int len)
    throws GRBException {
    GRBVar[] vars1 = subArray(vars, start, len);
    double[] values = new double[len];
    getattr(attr.toString(), vars1, values, 1, 0, 2);
    return values;
  }

  public String[] get(GRB.StringAttr attr, GRBVar[] vars,
                      int start, int len)
    throws GRBException {
    GRBVar[] vars1 = subArray(vars, start, len);
    String[] values = new String[len];
    getattr(attr.toString(), vars1, values, 1, 0, 3);
    return values;
  }


  // Get element values of a 2-dimensional variable array attribute

  public int[][] get(GRB.IntAttr attr, GRBVar[][] vars)
    throws GRBException {
    // checkdim2 returns 1 for a null or empty array, which gives null here, and 2 for rows of
    // unequal length, which throws.
    int result = checkdim2(vars);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = vars.length;
    int len1 = vars[0].length;
    int[][] values = new int[len][len1];
    getattr(attr.toString(), vars, values, 2, 0, 0);
    return values;
  }

  public char[][] get(GRB.CharAttr attr, GRBVar[][] vars)
    throws GRBException {
    int result = checkdim2(vars);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = vars.length;
    int len1 = vars[0].length;
    char[][] values = new char[len][len1];
    getattr(attr.toString(), vars, values, 2, 0, 1);
    return values;
  }

  public double[][] get(GRB.DoubleAttr attr, GRBVar[][] vars)
    throws GRBException {
    int result = checkdim2(vars);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = vars.length;
    int len1 = vars[0].length;
    double[][] values = new double[len][len1];
    getattr(attr.toString(), vars, values, 2, 0, 2);
    return values;
  }

  public String[][] get(GRB.StringAttr attr, GRBVar[][] vars)
    throws GRBException {
    int result = checkdim2(vars);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = vars.length;
    int len1 = vars[0].length;
    String[][] values = new String[len][len1];
    getattr(attr.toString(), vars, values, 2, 0, 3);
    return values;
  }


  // Get element values of a 3-dimensional variable array attribute

  public int[][][] get(GRB.IntAttr attr, GRBVar[][][] vars)
    throws GRBException {
    // checkdim3 returns 1 for any shape problem, including unequal inner lengths. A ragged 3-D
    // array therefore gives null here instead of an exception.
    int result = checkdim3(vars);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = vars.length;
    int len1 = vars[0].length;
    int len2 = vars[0][0].length;
    int[][][] values = new int[len][len1][len2];
    getattr(attr.toString(), vars, values, 3, 0, 0);
    return values;
  }

  public char[][][] get(GRB.CharAttr attr, GRBVar[][][] vars)
    throws GRBException {
    int result = checkdim3(vars);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = vars.length;
    int len1 = vars[0].length;
    int len2 = vars[0][0].length;
    char[][][] values = new char[len][len1][len2];
    getattr(attr.toString(), vars, values, 3, 0, 1);
    return values;
  }

  public double[][][] get(GRB.DoubleAttr attr, GRBVar[][][] vars)
    throws GRBException {
    int result = checkdim3(vars);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = vars.length;
    int len1 = vars[0].length;
    int len2 = vars[0][0].length;
    double[][][] values = new double[len][len1][len2];
    getattr(attr.toString(), vars, values, 3, 0, 2);
    return values;
  }

  public String[][][] get(GRB.StringAttr attr, GRBVar[][][] vars)
    throws GRBException {
    int result = checkdim3(vars);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = vars.length;
    int len1 = vars[0].length;
    int len2 = vars[0][0].length;
    String[][][] values = new String[len][len1][len2];
    getattr(attr.toString(), vars, values, 3, 0, 3);
    return values;
  }


  // Get element values of a constraint array attribute

  public int[] get(GRB.IntAttr attr, GRBConstr[] constrs)
    throws GRBException {
    int[] values = new int[constrs.length];
    getattr(attr.toString(), constrs, values, 1, 1, 0);
    return values;
  }

  public char[] get(GRB.CharAttr attr, GRBConstr[] constrs)
    throws GRBException {
    char[] values = new char[constrs.length];
    getattr(attr.toString(), constrs, values, 1, 1, 1);
    return values;
  }

  public double[] get(GRB.DoubleAttr attr, GRBConstr[] constrs)
    throws GRBException {
    double[] values = new double[constrs.length];
    getattr(attr.toString(), constrs, values, 1, 1, 2);
    return values;
  }

  public String[] get(GRB.StringAttr attr, GRBConstr[] constrs)
    throws GRBException {
    String[] values = new String[constrs.length];
    getattr(attr.toString(), constrs, values, 1, 1, 3);
    return values;
  }


  // Get subelement values of a constraint array attribute

  public int[] get(GRB.IntAttr attr, GRBConstr[] constrs,
                   int start, int len)
    throws GRBException {
    GRBConstr[] constrs1 = subArray(constrs, start, len);
    int[] values = new int[len];
    getattr(attr.toString(), constrs1, values, 1, 1, 0);
    return values;
  }

  public char[] get(GRB.CharAttr attr, GRBConstr[] constrs,
                    int start, int len)
    throws GRBException {
    GRBConstr[] constrs1 = subArray(constrs, start, len);
    char[] values = new char[len];
    getattr(attr.toString(), constrs1, values, 1, 1, 1);
    return values;
  }

  public double[] get(GRB.DoubleAttr attr, GRBConstr[] constrs,
                      int start, int len)
    throws GRBException {
    GRBConstr[] constrs1 = subArray(constrs, start, len);
    double[] values = new double[len];
    getattr(attr.toString(), constrs1, values, 1, 1, 2);
    return values;
  }

  public String[] get(GRB.StringAttr attr, GRBConstr[] constrs,
                      int start, int len)
    throws GRBException {
    GRBConstr[] constrs1 = subArray(constrs, start, len);
    String[] values = new String[len];
    getattr(attr.toString(), constrs1, values, 1, 1, 3);
    return values;
  }


  // Get element values of a 2-dimensional constraint array attribute

  public int[][] get(GRB.IntAttr attr, GRBConstr[][] constrs)
    throws GRBException {
    int result = checkdim2(constrs);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = constrs.length;
    int len1 = constrs[0].length;
    int[][] values = new int[len][len1];
    getattr(attr.toString(), constrs, values, 2, 1, 0);
    return values;
  }

  public char[][] get(GRB.CharAttr attr, GRBConstr[][] constrs)
    throws GRBException {
    int result = checkdim2(constrs);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = constrs.length;
    int len1 = constrs[0].length;
    char[][] values = new char[len][len1];
    getattr(attr.toString(), constrs, values, 2, 1, 1);
    return values;
  }

  public double[][] get(GRB.DoubleAttr attr, GRBConstr[][] constrs)
    throws GRBException {
    int result = checkdim2(constrs);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = constrs.length;
    int len1 = constrs[0].length;
    double[][] values = new double[len][len1];
    getattr(attr.toString(), constrs, values, 2, 1, 2);
    return values;
  }

  public String[][] get(GRB.StringAttr attr, GRBConstr[][] constrs)
    throws GRBException {
    int result = checkdim2(constrs);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = constrs.length;
    int len1 = constrs[0].length;
    String[][] values = new String[len][len1];
    getattr(attr.toString(), constrs, values, 2, 1, 3);
    return values;
  }


  // Get element values of a 3-dimensional constraint array attribute

  public int[][][] get(GRB.IntAttr attr, GRBConstr[][][] constrs)
    throws GRBException {
    int result = checkdim3(constrs);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = constrs.length;
    int len1 = constrs[0].length;
    int len2 = constrs[0][0].length;
    int[][][] values = new int[len][len1][len2];
    getattr(attr.toString(), constrs, values, 3, 1, 0);
    return values;
  }

  public char[][][] get(GRB.CharAttr attr, GRBConstr[][][] constrs)
    throws GRBException {
    int result = checkdim3(constrs);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = constrs.length;
    int len1 = constrs[0].length;
    int len2 = constrs[0][0].length;
    char[][][] values = new char[len][len1][len2];
    getattr(attr.toString(), constrs, values, 3, 1, 1);
    return values;
  }

  public double[][][] get(GRB.DoubleAttr attr, GRBConstr[][][] constrs)
    throws GRBException {
    int result = checkdim3(constrs);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = constrs.length;
    int len1 = constrs[0].length;
    int len2 = constrs[0][0].length;
    double[][][] values = new double[len][len1][len2];
    getattr(attr.toString(), constrs, values, 3, 1, 2);
    return values;
  }

  public String[][][] get(GRB.StringAttr attr, GRBConstr[][][] constrs)
    throws GRBException {
    int result = checkdim3(constrs);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = constrs.length;
    int len1 = constrs[0].length;
    int len2 = constrs[0][0].length;
    String[][][] values = new String[len][len1][len2];
    getattr(attr.toString(), constrs, values, 3, 1, 3);
    return values;
  }


  // Get element values of a qconstraint array attribute

  public int[] get(GRB.IntAttr attr, GRBQConstr[] qconstrs)
    throws GRBException {
    int[] values = new int[qconstrs.length];
    getattr(attr.toString(), qconstrs, values, 1, 3, 0);
    return values;
  }

  public char[] get(GRB.CharAttr attr, GRBQConstr[] qconstrs)
    throws GRBException {
    char[] values = new char[qconstrs.length];
    getattr(attr.toString(), qconstrs, values, 1, 3, 1);
    return values;
  }

  public double[] get(GRB.DoubleAttr attr, GRBQConstr[] qconstrs)
    throws GRBException {
    double[] values = new double[qconstrs.length];
    getattr(attr.toString(), qconstrs, values, 1, 3, 2);
    return values;
  }

  public String[] get(GRB.StringAttr attr, GRBQConstr[] qconstrs)
    throws GRBException {
    String[] values = new String[qconstrs.length];
    getattr(attr.toString(), qconstrs, values, 1, 3, 3);
    return values;
  }


  // Get subelement values of a qconstraint array attribute

  public int[] get(GRB.IntAttr attr, GRBQConstr[] qconstrs,
                   int start, int len)
    throws GRBException {
    GRBQConstr[] qconstrs1 = subArray(qconstrs, start, len);
    int[] values = new int[len];
    getattr(attr.toString(), qconstrs1, values, 1, 3, 0);
    return values;
  }

  public char[] get(GRB.CharAttr attr, GRBQConstr[] qconstrs,
                    int start, int len)
    throws GRBException {
    GRBQConstr[] qconstrs1 = subArray(qconstrs, start, len);
    char[] values = new char[len];
    getattr(attr.toString(), qconstrs1, values, 1, 3, 1);
    return values;
  }

  public double[] get(GRB.DoubleAttr attr, GRBQConstr[] qconstrs,
                      int start, int len)
    throws GRBException {
    GRBQConstr[] qconstrs1 = subArray(qconstrs, start, len);
    double[] values = new double[len];
    getattr(attr.toString(), qconstrs1, values, 1, 3, 2);
    return values;
  }

  public String[] get(GRB.StringAttr attr, GRBQConstr[] qconstrs,
                      int start, int len)
    throws GRBException {
    GRBQConstr[] qconstrs1 = subArray(qconstrs, start, len);
    String[] values = new String[len];
    getattr(attr.toString(), qconstrs1, values, 1, 3, 3);
    return values;
  }


  // Get element values of a 2-dimensional qconstraint array attribute

  public int[][] get(GRB.IntAttr attr, GRBQConstr[][] qconstrs)
    throws GRBException {
    int result = checkdim2(qconstrs);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = qconstrs.length;
    int len1 = qconstrs[0].length;
    int[][] values = new int[len][len1];
    getattr(attr.toString(), qconstrs, values, 2, 3, 0);
    return values;
  }

  public char[][] get(GRB.CharAttr attr, GRBQConstr[][] qconstrs)
    throws GRBException {
    int result = checkdim2(qconstrs);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = qconstrs.length;
    int len1 = qconstrs[0].length;
    char[][] values = new char[len][len1];
    getattr(attr.toString(), qconstrs, values, 2, 3, 1);
    return values;
  }

  public double[][] get(GRB.DoubleAttr attr, GRBQConstr[][] qconstrs)
    throws GRBException {
    int result = checkdim2(qconstrs);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = qconstrs.length;
    int len1 = qconstrs[0].length;
    double[][] values = new double[len][len1];
    getattr(attr.toString(), qconstrs, values, 2, 3, 2);
    return values;
  }

  public String[][] get(GRB.StringAttr attr, GRBQConstr[][] qconstrs)
    throws GRBException {
    int result = checkdim2(qconstrs);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    int len = qconstrs.length;
    int len1 = qconstrs[0].length;
    String[][] values = new String[len][len1];

    getattr(attr.toString(), qconstrs, values, 2, 3, 3);
    return values;
  }

/***************************************************************************/

  /**
   * Get a multi-dimensional array of integer attribute values for a
   * multi-dimensional quadratic constraint array.
   * @param attr The attribute to query.
   * @param qconstrs The array of objects whose attribute values should
   *        be queried.
   * @exception GRBException Dimension mismatch.
   */

  public int[][][] get(GRB.IntAttr attr, GRBQConstr qconstrs[][][])
      throws GRBException {
    int dim = checkdim3(qconstrs);
    if( dim == 1 ) return (int[][][])null;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    int n1 = qconstrs.length;
    int n2 = qconstrs[0].length;
    int n3 = qconstrs[0][0].length;
    int v[][][] = new int[n1][n2][n3];
    getattr(attr.toString(),qconstrs,v,3,3,0);
    return v;
  }

/***************************************************************************/

  /**
   * Get a multi-dimensional array of character attribute values for a
   * multi-dimensional quadratic constraint array.
   * @param attr The attribute to query.
   * @param qconstrs The array of objects whose attribute values should
   *        be queried.
   * @exception GRBException Dimension mismatch.
   */

  public char[][][] get(GRB.CharAttr attr, GRBQConstr qconstrs[][][])
      throws GRBException {
    int dim = checkdim3(qconstrs);
    if( dim == 1 ) return (char[][][])null;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    int n1 = qconstrs.length;
    int n2 = qconstrs[0].length;
    int n3 = qconstrs[0][0].length;
    char v[][][] = new char[n1][n2][n3];
    getattr(attr.toString(),qconstrs,v,3,3,1);
    return v;
  }

/***************************************************************************/

  /**
   * Get a multi-dimensional array of double attribute values for a
   * multi-dimensional quadratic constraint array.
   * @param attr The attribute to query.
   * @param qconstrs The array of objects whose attribute values should
   *        be queried.
   * @exception GRBException Dimension mismatch.
   */

  public double[][][] get(GRB.DoubleAttr attr, GRBQConstr qconstrs[][][])
      throws GRBException {
    int dim = checkdim3(qconstrs);
    if( dim == 1 ) return (double[][][])null;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    int n1 = qconstrs.length;
    int n2 = qconstrs[0].length;
    int n3 = qconstrs[0][0].length;
    double v[][][] = new double[n1][n2][n3];
    getattr(attr.toString(),qconstrs,v,3,3,2);
    return v;
  }

/***************************************************************************/

  /**
   * Get a multi-dimensional array of string attribute values for a
   * multi-dimensional quadratic constraint array.
   * @param attr The attribute to query.
   * @param qconstrs The array of objects whose attribute values should
   *        be queried.
   * @exception GRBException Dimension mismatch.
   */

  public String[][][] get(GRB.StringAttr attr, GRBQConstr qconstrs[][][])
      throws GRBException {
    int dim = checkdim3(qconstrs);
    if( dim == 1 ) return (String[][][])null;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    int n1 = qconstrs.length;
    int n2 = qconstrs[0].length;
    int n3 = qconstrs[0][0].length;
    String v[][][] = new String[n1][n2][n3];
    getattr(attr.toString(),qconstrs,v,3,3,3);
    return v;
  }

/***************************************************************************/

  /**
   * Get an array of integer attribute values.
   * @param attr The attribute to query.
   * @param genconstrs The array of objects whose attribute values should
   *        be queried.
   */

  public int[] get(GRB.IntAttr attr, GRBGenConstr genconstrs[])
      throws GRBException {
    int v[] = new int[genconstrs.length];
    getattr(attr.toString(),genconstrs,v,1,4,0);
    return v;
  }

/***************************************************************************/

  /**
   * Get an array of string attribute values.
   * @param attr The attribute to query.
   * @param genconstrs The array of objects whose attribute values should
   *        be queried.
   */

  public String[] get(GRB.StringAttr attr, GRBGenConstr genconstrs[])
      throws GRBException {
    String v[] = new String[genconstrs.length];
    getattr(attr.toString(),genconstrs,v,1,4,3);
    return v;
  }

/***************************************************************************/

  /**
   * Get an array of integer attribute values.
   * @param attr The attribute to query.
   * @param genconstrs The array of objects whose attribute values should
   *        be queried.
   * @param start The first element to reference in the input array.
   * @param len The number of elements to reference in the input array.
   */

  public int[] get(GRB.IntAttr attr, GRBGenConstr genconstrs[], int start, int len)
      throws GRBException {
    GRBGenConstr tmp[];
    tmp = subArray(genconstrs,start,len);
    int v[] = new int[len];
    getattr(attr.toString(),tmp,v,1,4,0);
    return v;
  }

/***************************************************************************/

  /**
   * Get an array of string attribute values.
   * @param attr The attribute to query.
   * @param genconstrs The array of objects whose attribute values should
   *        be queried.
   * @param start The first element to reference in the input array.
   * @param len The number of elements to reference in the input array.
   */

  public String[] get(GRB.StringAttr attr, GRBGenConstr genconstrs[], int start, int len)
      throws GRBException {
    GRBGenConstr tmp[];
    tmp = subArray(genconstrs,start,len);
    String v[] = new String[len];
    getattr(attr.toString(),tmp,v,1,4,3);
    return v;
  }

/***************************************************************************/

  /**
   * Get a multi-dimensional array of integer attribute values for a
   * multi-dimensional general constraint array.
   * @param attr The attribute to query.
   * @param genconstrs The array of objects whose attribute values should
   *        be queried.
   * @exception GRBException Dimension mismatch.
   */

  public int[][] get(GRB.IntAttr attr, GRBGenConstr genconstrs[][])
      throws GRBException {
    int dim = checkdim2(genconstrs);
    if( dim == 1 ) return (int[][])null;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    int n1 = genconstrs.length;
    int n2 = genconstrs[0].length;
    int v[][] = new int[n1][n2];
    getattr(attr.toString(),genconstrs,v,2,4,0);
    return v;
  }

/***************************************************************************/

  /**
   * Get a multi-dimensional array of string attribute values for a
   * multi-dimensional general constraint array.
   * @param attr The attribute to query.
   * @param genconstrs The array of objects whose attribute values should
   *        be queried.
   * @exception GRBException Dimension mismatch.
   */

  public String[][] get(GRB.StringAttr attr, GRBGenConstr genconstrs[][])
      throws GRBException {
    int dim = checkdim2(genconstrs);
    if( dim == 1 ) return (String[][])null;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    int n1 = genconstrs.length;
    int n2 = genconstrs[0].length;
    String v[][] = new String[n1][n2];
    getattr(attr.toString(),genconstrs,v,2,4,3);
    return v;
  }

/***************************************************************************/

  /**
   * Get a multi-dimensional array of integer attribute values for a
   * multi-dimensional general constraint array.
   * @param attr The attribute to query.
   * @param genconstrs The array of objects whose attribute values should
   *        be queried.
   * @exception GRBException Dimension mismatch.
   */

  public int[][][] get(GRB.IntAttr attr, GRBGenConstr genconstrs[][][])
      throws GRBException {
    int dim = checkdim3(genconstrs);
    if( dim == 1 ) return (int[][][])null;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    int n1 = genconstrs.length;
    int n2 = genconstrs[0].length;
    int n3 = genconstrs[0][0].length;
    int v[][][] = new int[n1][n2][n3];
    getattr(attr.toString(),genconstrs,v,3,4,0);
    return v;
  }

/***************************************************************************/

  /**
   * Get a multi-dimensional array of string attribute values for a
   * multi-dimensional general constraint array.
   * @param attr The attribute to query.
   * @param genconstrs The array of objects whose attribute values should
   *        be queried.
   * @exception GRBException Dimension mismatch.
   */

  public String[][][] get(GRB.StringAttr attr, GRBGenConstr genconstrs[][][])
      throws GRBException {
    int dim = checkdim3(genconstrs);
    if( dim == 1 ) return (String[][][])null;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    int n1 = genconstrs.length;
    int n2 = genconstrs[0].length;
    int n3 = genconstrs[0][0].length;
    String v[][][] = new String[n1][n2][n3];
    getattr(attr.toString(),genconstrs,v,3,4,3);
    return v;
  }

/***************************************************************************/

   /**
   * Set the integer attribute value for the corresponding elements of a
   * variable array.
   * The values array must be at least as long as the variable array.
   * @param attr The attribute to modify.
   * @param vars The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.IntAttr attr, GRBVar vars[], int values[])
      throws GRBException {
    // values must be at least as long as vars, and extra values are ignored.
    if ( vars == null || values== null || vars.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),vars,values,1,0,0);
  }

/***************************************************************************/

  /**
   * Set the character attribute value for the corresponding elements of a
   * variable array.
   * The values array must be at least as long as the variable array.
   * @param attr The attribute to modify.
   * @param vars The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.CharAttr attr, GRBVar vars[], char values[])
      throws GRBException {
    if ( vars == null || values== null || vars.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),vars,values,1,0,1);
  }

/***************************************************************************/

  /**
   * Set the double attribute value for the corresponding elements of a
   * variable array.
   * The values array must be at least as long as the variable array.
   * @param attr The attribute to modify.
   * @param vars The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.DoubleAttr attr, GRBVar vars[], double values[])
      throws GRBException {
    if ( vars == null || values== null || vars.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),vars,values,1,0,2);
  }

/***************************************************************************/

  /**
   * Set the string attribute value for the corresponding elements of a
   * variable array.
   * The values array must be at least as long as the variable array.
   * @param attr The attribute to modify.
   * @param vars The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.StringAttr attr, GRBVar vars[], String values[])
      throws GRBException {
    if ( vars == null || values== null || vars.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),vars,values,1,0,3);
  }

/***************************************************************************/

  /**
   * Set the integer attribute value for the corresponding elements of a
   * variable array.
   * @param attr The attribute to modify.
   * @param vars The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @param start The first element to reference in the input array.
   * @param len The number of elements to reference in the input array.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.IntAttr attr, GRBVar vars[], int values[], int start,
      int len) throws GRBException {

    // Both arrays are sliced with the same start and len, so values[start + i] goes to vars[start
    // + i].
    if ( vars == null || values== null || vars.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);

    setattr(attr.toString(),subArray(vars,start,len),subArray(values,start,len),
    	    1,0,0);
  }

/***************************************************************************/

  /**
   * Set the character attribute value for the corresponding elements of a
   * variable array.
   * @param attr The attribute to modify.
   * @param vars The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @param start The first element to reference in the input array.
   * @param len The number of elements to reference in the input array.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.CharAttr attr, GRBVar vars[], char values[], int start,
      int len) throws GRBException {

    if ( vars == null || values== null || vars.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);

    setattr(attr.toString(),subArray(vars,start,len),subArray(values,start,len),
    	    1,0,1);
  }

/***************************************************************************/

  /**
   * Set the double attribute value for the corresponding elements of a
   * variable array.
   * @param attr The attribute to modify.
   * @param vars The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @param start The first element to reference in the input array.
   * @param len The number of elements to reference in the input array.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.DoubleAttr attr, GRBVar vars[], double values[], int start,
      int len) throws GRBException {

    if ( vars == null || values== null || vars.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);

    setattr(attr.toString(),subArray(vars,start,len),subArray(values,start,len),
    	    1,0,2);
  }

/***************************************************************************/

  /**
   * Set the string attribute value for the corresponding elements of a
   * variable array.
   * @param attr The attribute to modify.
   * @param vars The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @param start The first element to reference in the input array.
   * @param len The number of elements to reference in the input array.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.StringAttr attr, GRBVar vars[], String values[], int start,
      int len) throws GRBException {

    if ( vars == null || values== null || vars.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);

    setattr(attr.toString(),subArray(vars,start,len),subArray(values,start,len),
    	    1,0,3);
  }

/***************************************************************************/

  /**
   * Set integer attribute value for the corresponding elements of a
   * multi-dimensional variable array.
   * The input array must have all dimensions equal to the corresponding
   * dimension of the variable array.
   * @param attr The attribute to modify.
   * @param vars The array of objects whose attribute values should
   *        be modified.
   * @param newvals Array of values used to modify the objects.
   * @exception GRBException Dimension mismatch.
   */

  public void set(GRB.IntAttr attr, GRBVar vars[][], int newvals[][])
      throws GRBException {
    // A null or empty vars array returns without doing anything. Otherwise newvals must be
    // rectangular and match vars in both dimensions.
    int dim = checkdim2(vars);
    if( dim == 1 ) return;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    dim = checkdim2(newvals);
    // A shape mismatch is folded into dim, so one check reports both failures.
    if ( !samedim2(vars,newvals) ) { dim = 1; }
    if ( dim != 0 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),vars,newvals,2,0,0);
  }

/***************************************************************************/

  /**
   * Set character attribute value for the corresponding elements of a
   * multi-dimensional variable array.
   * The input array must have all dimensions equal to the corresponding
   * dimension of the variable array.
   * @param attr The attribute to modify.
   * @param vars The array of objects whose attribute values should
   *        be modified.
   * @param newvals Array of values used to modify the objects.
   * @exception GRBException Dimension mismatch.
   */

  public void set(GRB.CharAttr attr, GRBVar vars[][], char newvals[][])
      throws GRBException {
    int dim = checkdim2(vars);
    if( dim == 1 ) return;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    dim = checkdim2(newvals);
    if ( !samedim2(vars,newvals) ) { dim = 1; }
    if ( dim != 0 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),vars,newvals,2,0,1);
  }

/***************************************************************************/

  /**
   * Set double attribute value for the corresponding elements of a
   * multi-dimensional variable array.
   * The input array must have all dimensions equal to the corresponding
   * dimension of the variable array.
   * @param attr The attribute to modify.
   * @param vars The array of objects whose attribute values should
   *        be modified.
   * @param newvals Array of values used to modify the objects.
   * @exception GRBException Dimension mismatch.
   */

  public void set(GRB.DoubleAttr attr, GRBVar vars[][], double newvals[][])
      throws GRBException {
    int dim = checkdim2(vars);
    if( dim == 1 ) return;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    dim = checkdim2(newvals);
    if ( !samedim2(vars,newvals) ) { dim = 1; }
    if ( dim != 0 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),vars,newvals,2,0,2);
  }

/***************************************************************************/

  /**
   * Set string attribute value for the corresponding elements of a
   * multi-dimensional variable array.
   * The input array must have all dimensions equal to the corresponding
   * dimension of the variable array.
   * @param attr The attribute to modify.
   * @param vars The array of objects whose attribute values should
   *        be modified.
   * @param newvals Array of values used to modify the objects.
   * @exception GRBException Dimension mismatch.
   */

  public void set(GRB.StringAttr attr, GRBVar vars[][], String newvals[][])
      throws GRBException {
    int dim = checkdim2(vars);
    if( dim == 1 ) return;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    dim = checkdim2(newvals);
    if ( !samedim2(vars,newvals) ) { dim = 1; }
    if ( dim != 0 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),vars,newvals,2,0,3);
  }

/***************************************************************************/

  /**
   * Set integer attribute value for the corresponding elements of a
   * multi-dimensional variable array.
   * The input array must have all dimensions equal to the corresponding
   * dimension of the variable array.
   * @param attr The attribute to modify.
   * @param vars The array of objects whose attribute values should
   *        be modified.
   * @param newvals Array of values used to modify the objects.
   * @exception GRBException Dimension mismatch.
   */

  public void set(GRB.IntAttr attr, GRBVar vars[][][], int newvals[][][])
      throws GRBException {
    // A ragged vars array is also reported by checkdim3 as 1 and returns silently.
    int dim = checkdim3(vars);
    if( dim == 1 ) return;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    dim = checkdim3(newvals);
    if ( !samedim3(vars,newvals) ) { dim = 1; }
    if ( dim != 0 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),vars,newvals,3,0,0);
  }

/***************************************************************************/

  /**
   * Set character attribute value for the corresponding elements of a
   * multi-dimensional variable array.
   * The input array must have all dimensions equal to the corresponding
   * dimension of the variable array.
   * @param attr The attribute to modify.
   * @param vars The array of objects whose attribute values should
   *        be modified.
   * @param newvals Array of values used to modify the objects.
   * @exception GRBException Dimension mismatch.
   */

  public void set(GRB.CharAttr attr, GRBVar vars[][][], char newvals[][][])
      throws GRBException {
    int dim = checkdim3(vars);
    if( dim == 1 ) return;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    dim = checkdim3(newvals);
    if ( !samedim3(vars,newvals) ) { dim = 1; }
    if ( dim != 0 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),vars,newvals,3,0,1);
  }

/***************************************************************************/

  /**
   * Set double attribute value for the corresponding elements of a
   * multi-dimensional variable array.
   * The input array must have all dimensions equal to the corresponding
   * dimension of the variable array.
   * @param attr The attribute to modify.
   * @param vars The array of objects whose attribute values should
   *        be modified.
   * @param newvals Array of values used to modify the objects.
   * @exception GRBException Dimension mismatch.
   */

  public void set(GRB.DoubleAttr attr, GRBVar vars[][][], double newvals[][][])
      throws GRBException {
    int dim = checkdim3(vars);
    if( dim == 1 ) return;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    dim = checkdim3(newvals);
    if ( !samedim3(vars,newvals) ) { dim = 1; }
    if ( dim != 0 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),vars,newvals,3,0,2);
  }

/***************************************************************************/

  /**
   * Set string attribute value for the corresponding elements of a
   * multi-dimensional variable array.
   * The input array must have all dimensions equal to the corresponding
   * dimension of the variable array.
   * @param attr The attribute to modify.
   * @param vars The array of objects whose attribute values should
   *        be modified.
   * @param newvals Array of values used to modify the objects.
   * @exception GRBException Dimension mismatch.
   */

  public void set(GRB.StringAttr attr, GRBVar vars[][][], String newvals[][][])
      throws GRBException {
    int dim = checkdim3(vars);
    if( dim == 1 ) return;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    dim = checkdim3(newvals);
    if ( !samedim3(vars,newvals) ) { dim = 1; }
    if ( dim != 0 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),vars,newvals,3,0,3);
  }

/***************************************************************************/

   /**
   * Set the integer attribute value for the corresponding elements of a
   * constraint array.
   * The values array must be at least as long as the constraint array.
   * @param attr The attribute to modify.
   * @param constrs The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.IntAttr attr, GRBConstr constrs[], int values[])
      throws GRBException {
    if ( constrs == null || values== null || constrs.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);

    setattr(attr.toString(),constrs,values,1,1,0);
  }

/***************************************************************************/

  /**
   * Set the character attribute value for the corresponding elements of a
   * constraint array.
   * The values array must be at least as long as the constraint array.
   * @param attr The attribute to modify.
   * @param constrs The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.CharAttr attr, GRBConstr constrs[], char values[])
      throws GRBException {
    if ( constrs == null || values== null || constrs.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);

    setattr(attr.toString(),constrs,values,1,1,1);
  }

/***************************************************************************/

  /**
   * Set the double attribute value for the corresponding elements of a
   * constraint array.
   * The values array must be at least as long as the constraint array.
   * @param attr The attribute to modify.
   * @param constrs The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.DoubleAttr attr, GRBConstr constrs[], double values[])
      throws GRBException {
    if ( constrs == null || values== null || constrs.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);

    setattr(attr.toString(),constrs,values,1,1,2);
  }

/***************************************************************************/

  /**
   * Set the string attribute value for the corresponding elements of a
   * constraint array.
   * The values array must be at least as long as the constraint array.
   * @param attr The attribute to modify.
   * @param constrs The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.StringAttr attr, GRBConstr constrs[], String values[])
      throws GRBException {
    if ( constrs == null || values== null || constrs.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);

    setattr(attr.toString(),constrs,values,1,1,3);
  }

/***************************************************************************/

  /**
   * Set the integer attribute value for the corresponding elements of a
   * constraint array.
   * @param attr The attribute to modify.
   * @param constrs The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @param start The first element to reference in the input array.
   * @param len The number of elements to reference in the input array.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.IntAttr attr, GRBConstr constrs[], int values[], int start,
      int len) throws GRBException {

    if ( constrs == null || values== null || constrs.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);

    setattr(attr.toString(),subArray(constrs,start,len),subArray(values,start,len),
    	    1,1,0);
  }

/***************************************************************************/

  /**
   * Set the character attribute value for the corresponding elements of a
   * constraint array.
   * @param attr The attribute to modify.
   * @param constrs The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @param start The first element to reference in the input array.
   * @param len The number of elements to reference in the input array.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.CharAttr attr, GRBConstr constrs[], char values[], int start,
      int len) throws GRBException {

    if ( constrs == null || values== null || constrs.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);

    setattr(attr.toString(),subArray(constrs,start,len),subArray(values,start,len),
    	    1,1,1);
  }

/***************************************************************************/

  /**
   * Set the double attribute value for the corresponding elements of a
   * constraint array.
   * @param attr The attribute to modify.
   * @param constrs The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @param start The first element to reference in the input array.
   * @param len The number of elements to reference in the input array.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.DoubleAttr attr, GRBConstr constrs[], double values[], int start,
      int len) throws GRBException {

    if ( constrs == null || values== null || constrs.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);

    setattr(attr.toString(),subArray(constrs,start,len),subArray(values,start,len),
    	    1,1,2);
  }

/***************************************************************************/

  /**
   * Set the string attribute value for the corresponding elements of a
   * constraint array.
   * @param attr The attribute to modify.
   * @param constrs The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @param start The first element to reference in the input array.
   * @param len The number of elements to reference in the input array.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.StringAttr attr, GRBConstr constrs[], String values[], int start,
      int len) throws GRBException {

    if ( constrs == null || values== null || constrs.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);

    setattr(attr.toString(),subArray(constrs,start,len),subArray(values,start,len),
    	    1,1,3);
  }

/***************************************************************************/

  /**
   * Set integer attribute value for the corresponding elements of a
   * multi-dimensional constraint array.
   * The input array must have all dimensions equal to the corresponding
   * dimension of the constraint array.
   * @param attr The attribute to modify.
   * @param constrs The array of objects whose attribute values should
   *        be modified.
   * @param newvals Array of values used to modify the objects.
   * @exception GRBException Dimension mismatch.
   */

  public void set(GRB.IntAttr attr, GRBConstr constrs[][], int newvals[][])
      throws GRBException {
    int dim = checkdim2(constrs);
    if( dim == 1 ) return;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    dim = checkdim2(newvals);
    if ( dim != 0 || !samedim2(constrs,newvals) )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),constrs,newvals,2,1,0);
  }

/***************************************************************************/

  /**
   * Set character attribute value for the corresponding elements of a
   * multi-dimensional constraint array.
   * The input array must have all dimensions equal to the corresponding
   * dimension of the constraint array.
   * @param attr The attribute to modify.
   * @param constrs The array of objects whose attribute values should
   *        be modified.
   * @param newvals Array of values used to modify the objects.
   * @exception GRBException Dimension mismatch.
   */

  public void set(GRB.CharAttr attr, GRBConstr constrs[][], char newvals[][])
      throws GRBException {
    int dim = checkdim2(constrs);
    if( dim == 1 ) return;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    dim = checkdim2(newvals);
    if ( dim != 0 || !samedim2(constrs,newvals) )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),constrs,newvals,2,1,1);
  }

/***************************************************************************/

  /**
   * Set double attribute value for the corresponding elements of a
   * multi-dimensional constraint array.
   * The input array must have all dimensions equal to the corresponding
   * dimension of the constraint array.
   * @param attr The attribute to modify.
   * @param constrs The array of objects whose attribute values should
   *        be modified.
   * @param newvals Array of values used to modify the objects.
   * @exception GRBException Dimension mismatch.
   */

  public void set(GRB.DoubleAttr attr, GRBConstr constrs[][], double newvals[][])
      throws GRBException {
    int dim = checkdim2(constrs);
    if( dim == 1 ) return;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    dim = checkdim2(newvals);
    if ( dim != 0 || !samedim2(constrs,newvals) )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),constrs,newvals,2,1,2);
  }

/***************************************************************************/

  /**
   * Set string attribute value for the corresponding elements of a
   * multi-dimensional constraint array.
   * The input array must have all dimensions equal to the corresponding
   * dimension of the constraint array.
   * @param attr The attribute to modify.
   * @param constrs The array of objects whose attribute values should
   *        be modified.
   * @param newvals Array of values used to modify the objects.
   * @exception GRBException Dimension mismatch.
   */

  public void set(GRB.StringAttr attr, GRBConstr constrs[][], String newvals[][])
      throws GRBException {
    int dim = checkdim2(constrs);
    if( dim == 1 ) return;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    dim = checkdim2(newvals);
    if ( dim != 0 || !samedim2(constrs,newvals) )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),constrs,newvals,2,1,3);
  }

/***************************************************************************/

  /**
   * Set integer attribute value for the corresponding elements of a
   * multi-dimensional constraint array.
   * The input array must have all dimensions equal to the corresponding
   * dimension of the constraint array.
   * @param attr The attribute to modify.
   * @param constrs The array of objects whose attribute values should
   *        be modified.
   * @param newvals Array of values used to modify the objects.
   * @exception GRBException Dimension mismatch.
   */

  public void set(GRB.IntAttr attr, GRBConstr constrs[][][], int newvals[][][])
      throws GRBException {
    int dim = checkdim3(constrs);
    if( dim == 1 ) return;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    // checkdim2 on a 3-D array binds to the Object[][] overload and checks only the first two
    // levels. samedim3 then compares the three lengths of the first row and plane.
    dim = checkdim2(newvals);
    if ( dim != 0 || !samedim3(constrs,newvals) )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),constrs,newvals,3,1,0);
  }

/***************************************************************************/

  /**
   * Set character attribute value for the corresponding elements of a
   * multi-dimensional constraint array.
   * The input array must have all dimensions equal to the corresponding
   * dimension of the constraint array.
   * @param attr The attribute to modify.
   * @param constrs The array of objects whose attribute values should
   *        be modified.
   * @param newvals Array of values used to modify the objects.
   * @exception GRBException Dimension mismatch.
   */

  public void set(GRB.CharAttr attr, GRBConstr constrs[][][], char newvals[][][])
      throws GRBException {
    int dim = checkdim3(constrs);
    if( dim == 1 ) return;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    dim = checkdim2(newvals);
    if ( dim != 0 || !samedim3(constrs,newvals) )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),constrs,newvals,3,1,1);
  }

/***************************************************************************/

  /**
   * Set double attribute value for the corresponding elements of a
   * multi-dimensional constraint array.
   * The input array must have all dimensions equal to the corresponding
   * dimension of the constraint array.
   * @param attr The attribute to modify.
   * @param constrs The array of objects whose attribute values should
   *        be modified.
   * @param newvals Array of values used to modify the objects.
   * @exception GRBException Dimension mismatch.
   */

  public void set(GRB.DoubleAttr attr, GRBConstr constrs[][][], double newvals[][][])
      throws GRBException {
    int dim = checkdim3(constrs);
    if( dim == 1 ) return;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    dim = checkdim2(newvals);
    if ( dim != 0 || !samedim3(constrs,newvals) )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),constrs,newvals,3,1,2);
  }

/***************************************************************************/

  /**
   * Set string attribute value for the corresponding elements of a
   * multi-dimensional constraint array.
   * The input array must have all dimensions equal to the corresponding
   * dimension of the constraint array.
   * @param attr The attribute to modify.
   * @param constrs The array of objects whose attribute values should
   *        be modified.
   * @param newvals Array of values used to modify the objects.
   * @exception GRBException Dimension mismatch.
   */

  public void set(GRB.StringAttr attr, GRBConstr constrs[][][], String newvals[][][])
      throws GRBException {
    int dim = checkdim3(constrs);
    if( dim == 1 ) return;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    dim = checkdim2(newvals);
    if ( dim != 0 || !samedim3(constrs,newvals) )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    setattr(attr.toString(),constrs,newvals,3,1,3);
  }

/***************************************************************************/

   /**
   * Set the character attribute value for the corresponding elements of a
   * quadratic constraint array.
   * The values array must be at least as long as the quadratic constraint
   * array.
   * @param attr The attribute to modify.
   * @param qconstrs The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.CharAttr attr, GRBQConstr qconstrs[], char values[])
      throws GRBException {
    if ( qconstrs == null || values== null || qconstrs.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);

    setattr(attr.toString(),qconstrs,values,1,3,1);
  }

/***************************************************************************/

  /**
   * Set the double attribute value for the corresponding elements of a
   * quadratic constraint array.
   * The values array must be at least as long as the quadratic constraint
   * array.
   * @param attr The attribute to modify.
   * @param qconstrs The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.DoubleAttr attr, GRBQConstr qconstrs[], double values[])
      throws GRBException {
    if ( qconstrs == null || values== null || qconstrs.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);

    setattr(attr.toString(),qconstrs,values,1,3,2);
  }

/***************************************************************************/

  /**
   * Set the string attribute value for the corresponding elements of a
   * quadratic constraint array.
   * The values array must be at least as long as the quadratic constraint
   * array.
   * @param attr The attribute to modify.
   * @param qconstrs The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.StringAttr attr, GRBQConstr qconstrs[], String values[])
      throws GRBException {
    if ( qconstrs == null || values== null || qconstrs.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);

    setattr(attr.toString(),qconstrs,values,1,3,3);
  }

/***************************************************************************/

  /**
   * Set the character attribute value for the corresponding elements of a
   * quadratic constraint array.
   * @param attr The attribute to modify.
   * @param qconstrs The array of objects whose attribute values should
   *        be modified.
   * @param values Array of values used to modify the objects.
   * @param start The first element to reference in the input array.
   * @param len The number of elements to reference in the input array.
   * @exception GRBException Invalid arguments.
   */

  public void set(GRB.CharAttr attr, GRBQConstr qconstrs[], char values[], int start,
      int len) throws GRBException {

    if ( qconstrs == null || values== null || qconstrs.length > values.length )
      throw new GRBException("Invalid arguments", GRB.ERROR_INVALID_ARGUMENT);

    setattr(attr.toString(),subArray(qconstrs,start,len),subArray(values,start,len),
    	    1,3,1);
  }


  /**
   * Modify attributes of a quadratic constraint.  The attribute must
   * have type <b>double</b>. The set of attributes that are currently
   * supported is documented elsewhere (see the {@link GRB.DoubleAttr} class
   * for more information).
   * @param attr Attribute to be modified.
   * @param qconstrs Array of quadratic constraints for which the specified
   *   attribute should be modified.
   * @param newvalues Array of new values, which must be at least the size of
   *   the qconstrs array. The attribute value for element i of the qconstrs
   *   array will be set to element i of the newvalues array.
   * @param start Position in qconstrs of first element to be modified.
   * @param len Number of elements to be modified.
   * @see GRBQConstr
   */
  public void set(GRB.DoubleAttr attr, GRBQConstr[] qconstrs,
                  double[] newvalues, int start, int len)
      throws GRBException
  {
    if (qconstrs == null || newvalues == null ||
        qconstrs.length > newvalues.length)
      throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);

    setattr(attr.toString(), subArray(qconstrs, start, len), subArray(newvalues, start, len), 1, 3, 2);
  }

  /**
   * Modify attributes of a quadratic constraint.  The attribute must
   * have type <b>String</b>. The set of attributes that are currently
   * supported is documented in {@link GRB.StringAttr}.
   * @param attr Attribute to be modified. 
   * @param qconstrs Array of quadratic constraints for which the specified
   * attribute is to be modified.
   * @param newvalues Array of new values, which must be at least the size of
   * the qconstrs array. The attribute value for element i of the qconstrs
   * array will be set to element i of the newvalues array.
   * @param start Position in qconstrs of first element to be modified.
   * @param len Number of elements to be modified.
   * @see GRBQConstr
   */
  public void set(GRB.StringAttr attr, GRBQConstr[] qconstrs,
                  String[] newvalues, int start, int len)
      throws GRBException
  {
    if (qconstrs == null || newvalues == null ||
        qconstrs.length > newvalues.length)
      throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);

    setattr(attr.toString(), subArray(qconstrs, start, len), subArray(newvalues, start, len), 1, 3, 3);
  }

  /**
   * Modify attributes of a quadratic constraint.  The attribute must
   * have type <b>char</b>. The set of attributes that are currently supported
   * is documented in {@link GRB.CharAttr}.
   * @param attr Attribute to be modified.
   * @param qconstrs Two-dimensional array of quadratic constraints for which
   *   the specified attribute is to be modifed.
   * @param newvalues Two-dimensional array of new values, which must be the
   *   same size as the qconstrs array. The attribute value for element [i][j]
   *   of the qconstrs array will be set to element [i][j] of the newvalues
   *   array.
   * @see GRBQConstr
   */

  public void set(GRB.CharAttr attr, GRBQConstr[][] qconstrs,
                  char[][] newvalues)
      throws GRBException
  {
    int r = checkdim2(qconstrs);
    if (r == 1) return;
    if (r == 2) throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    r = checkdim2(newvalues);
    if (r != 0 || !samedim2(qconstrs, newvalues))
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);

    setattr(attr.toString(), qconstrs, newvalues, 2, 3, 1);
  }

  /**
   * Modify attributes of a quadratic constraint.  The attribute must
   * have type <b>double</b>. The set of attributes that are currently
   * supported is documented elsewhere (see the {@link GRB.DoubleAttr} class
   * for more information).
   * @param attr Attribute to be modified.
   * @param qconstrs Two-dimensional array of quadratic constraints for which
   *   the specified attribute should be modified.
   * @param newvalues Two-dimensional array of new values, which must be the
   *   same size as the qconstrs array. The attribute value for element [i][j]
   *   of the qconstrs array will be set to element [i][j] of the newvalues
   *   array.
   * @see GRBQConstr
   */

  public void set(GRB.DoubleAttr attr, GRBQConstr[][] qconstrs, double[][] newvalues)
      throws GRBException
  {
    int r = checkdim2(qconstrs);
    if (r == 1) return;
    if (r == 2) throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    r = checkdim2(newvalues);
    if (r != 0 || !samedim2(qconstrs, newvalues))
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);

    setattr(attr.toString(), qconstrs, newvalues, 2, 3, 2);
  }

  /**
   * Modify attributes of a quadratic constraint.  The attribute must
   * have type <b>String</b>. The set of attributes that are currently
   * supported is documented in {@link GRB.StringAttr}.
   * @param attr Attribute to be modified. 
   * @param qconstrs Two-dimensional array of quadratic constraints for which
   * the specified attribute is to be modifed.
   * @param newvalues Two-dimensional array of new values, which must be the
   * same size as the qconstrs array. The attribute value for element [i][j] of
   * the qconstrs array will be set to element [i][j] of the newvalues array.
   * @see GRBQConstr
   */

  public void set(GRB.StringAttr attr, GRBQConstr[][] qconstrs,
                  String[][] newvalues)
      throws GRBException
  {
    int r = checkdim2(qconstrs);
    if (r == 1) return;
    if (r == 2) throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    r = checkdim2(newvalues);
    if (r == 0 && samedim2(qconstrs, newvalues))
      setattr(attr.toString(), qconstrs, newvalues, 2, 3, 3);
    else
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
  }

  /**
   * Modify attributes of a quadratic constraint.  The attribute must
   * have type <b>char</b>. The set of attributes that are currently supported
   * is documented in {@link GRB.CharAttr}.
   * @param attr Attribute to be modified.
   * @param qconstrs Three-dimensional array of quadratic constraints for which
   *   the specified attribute is to be modifed.
   * @param newvalues Three-dimensional array of new values, which must be the
   *   same size as the qconstrs array. The attribute value for element [i][j][k]
   *   of the qconstrs array will be set to element [i][j][k] of the newvalues
   *   array.
   * @see GRBQConstr
   */

  public void set(GRB.CharAttr attr, GRBQConstr[][][] qconstrs,
                  char[][][] newvalues)
      throws GRBException
  {
    int r = checkdim3(qconstrs);
    if (r == 1) return;
    if (r == 2) throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    // As in the other 3-D setters, newvalues is checked only on its first two levels before
    // samedim3 compares the three lengths.
    r = checkdim2(newvalues);
    if (r == 0 && samedim3(qconstrs, newvalues))
      setattr(attr.toString(), qconstrs, newvalues, 3, 3, 1);
    else
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
  }

  /**
   * Modify attributes of a quadratic constraint.  The attribute must
   * have type <b>double</b>. The set of attributes that are currently
   * supported is documented elsewhere (see the {@link GRB.DoubleAttr} class
   * for more information).
   * @param attr Attribute to be modified.
   * @param qconstrs Three-dimensional array of quadratic constraints for which
   *   the specified attribute should be modified.
   * @param newvalues Three-dimensional array of new values, which must be the
   *   same size as the qconstrs array. The attribute value for element [i][j][k]
   *   of the qconstrs array will be set to element [i][j][k] of the newvalues
   *   array.
   * @see GRBQConstr
   */

  public void set(GRB.DoubleAttr attr, GRBQConstr[][][] qconstrs,
                  double[][][] newvalues)
      throws GRBException
  {
    int r = checkdim3(qconstrs);
    if (r == 1) return;
    if (r == 2) throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    r = checkdim2(newvalues);
    if (r == 0 && samedim3(qconstrs, newvalues))
      setattr(attr.toString(), qconstrs, newvalues, 3, 3, 2);
    else
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
  }

  /**
   * Modify attributes of a quadratic constraint.  The attribute must
   * have type <b>String</b>. The set of attributes that are currently
   * supported is documented in {@link GRB.StringAttr}.
   * @param attr Attribute to be modified. 
   * @param qconstrs Three-dimensional array of quadratic constraints for which
   * the specified attribute is to be modifed.
   * @param newvalues Three-dimensional array of new values, which must be the
   * same size as the qconstrs array. The attribute value for element [i][j][k] of
   * the qconstrs array will be set to element [i][j][k] of the newvalues array.
   * @see GRBQConstr
   */

  public void set(GRB.StringAttr attr, GRBQConstr[][][] qconstrs,
                  String[][][] newvalues)
      throws GRBException
  {
    int r = checkdim3(qconstrs);
    if (r == 1) return;
    if (r == 2) throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    r = checkdim2(newvalues);
    if (r == 0 && samedim3(qconstrs, newvalues))
      setattr(attr.toString(), qconstrs, newvalues, 3, 3, 3);
    else
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
  }

  /**
   * Modify attributes of a general constraint.  The attribute must
   * have type <b>String</b>. The set of attributes that are currently
   * supported is documented in {@link GRB.StringAttr}.
   * @param attr Attribute to be modified.
   * @param genconstrs Array of general constraints for which the specified
   *   attribute is to be modifed.
   * @param newvalues Array of new values, which must be at least the size of
   *   the genconstrs array. The attribute value for element i of the
   *   genconstrs array will be set to element i of the newvalues array.
   * @see GRBGenConstr
   */

  public void set(GRB.StringAttr attr, GRBGenConstr[] genconstrs,
                  String[] newvalues)
      throws GRBException
  {
    if (genconstrs == null || newvalues == null ||
         genconstrs.length > newvalues.length)
      throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);

    setattr(attr.toString(), genconstrs,
            newvalues, 1, 4,
            3);
  }

  /**
   * Modify attributes of a general constraint.  The attribute must
   * have type <b>String</b>. The set of attributes that are currently
   * supported is documented in {@link GRB.StringAttr}.
   * @param attr Attribute to be modified.
   * @param genconstrs Array of general constraints for which the specified
   *   attribute is to be modifed.
   * @param newvalues Array of new values, which must be at least the size of
   *   the genconstrs array. The attribute value for element i of the
   *   genconstrs array will be set to element i of the newvalues array.
   * @param start Position in genconstrs of first element to be modified.
   * @param len Number of elements to be modified.
   * @see GRBGenConstr
   */

  public void set(GRB.StringAttr attr, GRBGenConstr[] genconstrs,
                  String[] newvalues, int start, int len)
      throws GRBException
  {
    if (genconstrs == null || newvalues == null ||
        genconstrs.length > newvalues.length)
      throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);

    setattr(attr.toString(), subArray(genconstrs, start, len),
            subArray(newvalues, start, len), 1, 4,
            3);
  }

  /**
   * Modify attributes of a general constraint.  The attribute must
   * have type <b>String</b>. The set of attributes that are currently
   * supported is documented in {@link GRB.StringAttr}.
   * @param attr Attribute to be modified.
   * @param genconstrs Two-dimensional array of general constraints for which
   *   the specified attribute is to be modifed.
   * @param newvalues Two-dimensional array of new values, which must be the
   *   same size as the genconstrs array. The attribute value for element [i][j]
   *   of the genconstrs array will be set to element [i][j] of the newvalues
   *   array.
   * @see GRBGenConstr
   */

  public void set(GRB.StringAttr attr, GRBGenConstr[][] genconstrs,
                  String[][] newvalues)
      throws GRBException
  {
    int r = checkdim2(genconstrs);
    if (r == 1) return;
    if (r == 2) throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    r = checkdim2(newvalues);
    if (r != 0 || !samedim2(genconstrs, newvalues))
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);

    setattr(attr.toString(), genconstrs, newvalues, 2, 4, 3);
  }

  /**
   * Modify attributes of a general constraint.  The attribute must
   * have type <b>String</b>. The set of attributes that are currently
   * supported is documented in {@link GRB.StringAttr}.
   * @param attr Attribute to be modified.
   * @param genconstrs Three-dimensional array of general constraints for which
   *   the specified attribute is to be modifed.
   * @param newvalues Three-dimensional array of new values, which must be the
   *   same size as the genconstrs array. The attribute value for element [i][j][k]
   *   of the genconstrs array will be set to element [i][j][k] of the
   *   newvalues array.
   * @see GRBGenConstr
   */

  public void set(GRB.StringAttr attr, GRBGenConstr[][][] genconstrs,
                  String[][][] newvalues)
      throws GRBException
  {
    int r = checkdim3(genconstrs);
    if (r == 1) return;
    if (r == 2) throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);
    r = checkdim2(newvalues);
    if (r != 0 || !samedim3(genconstrs, newvalues))
      throw new GRBException("Wrong array dimensions", GRB.Error.INVALID_ARGUMENT);

    setattr(attr.toString(), genconstrs, newvalues, 3, 4, 3);
  }

  /**
   * Prefetch an attribute for all elements of the corresponding type, so that
   * its values can be queried efficiently later.
   * @param attr Attribute to prefetch.
   */
  public void prefetchAttr(GRB.IntAttr attr) throws GRBException {
    prefetchattr(attr.toString());
  }

  /**
   * Prefetch an attribute for all elements of the corresponding type, so that
   * its values can be queried efficiently later.
   * @param attr Attribute to prefetch.
   */
  public void prefetchAttr(GRB.CharAttr attr) throws GRBException {
    prefetchattr(attr.toString());
  }

  /**
   * Prefetch an attribute for all elements of the corresponding type, so that
   * its values can be queried efficiently later.
   * @param attr Attribute to prefetch.
   */
  public void prefetchAttr(GRB.DoubleAttr attr) throws GRBException {
    prefetchattr(attr.toString());
  }

  /**
   * Prefetch an attribute for all elements of the corresponding type, so that
   * its values can be queried efficiently later.
   * @param attr Attribute to prefetch.
   */
  public void prefetchAttr(GRB.StringAttr attr) throws GRBException {
    prefetchattr(attr.toString());
  }

  // Invoked from native code to run the user callback
  private void fromjni() throws GRBException {
    // Passes the cached column count, so vars added since the last update are not included.
    cb.setandcall(model, cols, cbdata, where);
  }

  private int jniunsetcallback(long mod) {
    return GurobiJni.unsetcallback(mod);
  }

  private int jnioptimizebatch(long mod, String[] models) {
    return GurobiJni.optimizebatch(mod, models);
  }

  /**
   * Callers pass the callback flag in the second argument and the async flag in the third. The
   * cbdata array receives the callback state only for asynchronous runs.
   */
  private int jnioptimize(long mod, int where, int cols, long[] cbdata, String[] callback) {
    return GurobiJni.optimize(mod, where, cols, cbdata, callback);
  }

  private int jnicomputeIIS(long mod, int where, String[] callback) {
    return GurobiJni.computeIIS(mod, where, callback);
  }

  /**
   * Set the callback object. Specify null for no callback.
   */

  public void setCallback(GRBCallback cb) throws GRBException {

    // A callback that is already installed is unset natively before the new one is stored. Passing
    // null afterwards leaves no callback installed.
    if (this.cb != null) {
      int err = jniunsetcallback(model);
      if (err != 0)
        throw new GRBException(GurobiJni.geterrormsg(env), err);
    }

    this.cb = cb;
  }

  /**
   * Sets the callback for log messages.
   */
  public void setLogCallback(Consumer<String> logCallback)
      throws GRBException
  {
    // Installed on a new GRBEnv wrapper around the model's env handle, not on the env given to the
    // constructor.
    getEnv().setLogCallback(logCallback);
  }

  // Vector and matrix attribute getters
  private void getattr(String name, Object source, Object target,
                       int nlen1, int type, int constant)
    throws GRBException
  {
    int[] ind = null;
    int error = 0;
    // type selects the object kind (0 vars, 1 constrs, 3 qconstrs, 4 genconstrs), and constant
    // selects the value type (0 int, 1 char, 2 double, 3 String). The second argument of
    // checkattrsize differs per kind and must stay paired with it.
    if (type == 0) {
      error = GRB.checkattrsize(model, name, 1);
      if (error != 0)
        throw new GRBException("Not right attribute", error);
      ind = setvarsind(source, nlen1);
    } else if (type == 1) {
      error = GRB.checkattrsize(model, name, 2);
      if (error != 0)
        throw new GRBException("Not right attribute", error);
      ind = setconstrsind(source, nlen1);
    } else if (type == 3) {
      error = GRB.checkattrsize(model, name, 4);
      if (error != 0)
        throw new GRBException("Not right attribute", error);
      ind = setqconstrsind(source, nlen1);
    } else if (type == 4) {
      error = GRB.checkattrsize(model, name, 5);
      if (error != 0)
        throw new GRBException("Not right attribute", error);
      ind = setgenconstrsind(source, nlen1);
    } else {
      // Type 2 has no branch here. The assert fires only with assertions enabled, and otherwise
      // nothing is read.
      assert(false);
      return;
    }

    int len = ind.length;
    // An empty selection returns before the model check, leaving target untouched.
    if (ind.length == 0) return;

    if(model == 0) throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    if (constant == 0) {
      int[] intattr1 = new int[len];
      error = GurobiJni.getintattrlist(model, name,-1,len, ind, intattr1);
      if (error != 0) {
        throw new GRBException(GurobiJni.geterrormsg(env), error);
      }
      setints(target, nlen1, intattr1);
    } else if (constant == 1) {
      char[] cattr1 = new char[len];
      error = GurobiJni.getcharattrlist(model, name,-1,len, ind, cattr1);
      if (error != 0) {
        throw new GRBException(GurobiJni.geterrormsg(env), error);
      }
      setchars(target, nlen1, cattr1);
    } else if (constant == 2) {
      double[] dattr1 = new double[len];
      error = GurobiJni.getdblattrlist(model, name,-1,len, ind, dattr1);
      if (error != 0) {
        throw new GRBException(GurobiJni.geterrormsg(env), error);
      }
      setdbls(target, nlen1, dattr1);
    } else {
      String[] sattr1 = new String[len];
      error = GurobiJni.getstrattrlist(model, name,-1,len, ind, sattr1);
      if (error != 0) {
        throw new GRBException(GurobiJni.geterrormsg(env), error);
      }
      setstrs(target, nlen1, sattr1);
    }
  }

  /**
   * A low-level routine that solves a linear system with the current basis
   * matrix.
   */

  public int FSolve(int blen, int[] bind, double[] bval, int[] xind,
                    double[] xval)
    throws GRBException {
    if(model == 0) throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    if (bind == null || bval == null || xind == null || xval == null)
      throw new GRBException("Null arrays", GRB.Error.NULL_ARGUMENT);
    // blen must be 1 to rows, and every array must be long enough. xind and xval need rows
    // entries.
    if (blen <= 0 || blen > rows || bind.length < blen ||
        bval.length < blen || xind.length < rows ||
        xval.length < rows)
      throw new GRBException("Array too short or wrong length", GRB.Error.INVALID_ARGUMENT);

    int[] buf1 = new int[1];
    // buf1[0] passes the capacity in and holds the number of result entries on return.
    buf1[0] = rows;
    int error = GurobiJni.fsolve(model, blen, bind, bval, buf1, xind, xval);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    return buf1[0];
  }

  /**
   * Compute a column of the basis inverse matrix.
   */

  public int BinvColj(int col, int[] xind, double[] xval)
    throws GRBException {
    if(model == 0) throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    // Valid column numbers run from 0 to cols + rows - 1.
    if (col < 0 || col >= (cols + rows))
      throw new GRBException("Column not in the model", GRB.Error.NOT_IN_MODEL);
    if (xind == null || xval == null)
      throw new GRBException("Null arrays", GRB.Error.NULL_ARGUMENT);
    if (xind.length < rows || xval.length < rows)
      throw new GRBException("Array too short", GRB.Error.INVALID_ARGUMENT);

    int[] buf1 = new int[1];
    buf1[0] = rows;
    int error = GurobiJni.binvcolj(model, col, buf1, xind, xval);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    return buf1[0];
  }

  /**
   * Compute a column of the basis inverse matrix.
   */

  public int Binvj(int col, int[] xind, double[] xval)
    throws GRBException {
    if(model == 0) throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    if (col < 0 || col >= rows)
      throw new GRBException("Column not in the model", GRB.Error.NOT_IN_MODEL);
    if (xind == null || xval == null)
      throw new GRBException("Null arrays", GRB.Error.NULL_ARGUMENT);
    if (xind.length < rows || xval.length < rows)
      throw new GRBException("Array too short", GRB.Error.INVALID_ARGUMENT);

    int[] bind = new int[1];
    double[] bval = new double[1];
    // Solves against the unit vector e_col, which has a single nonzero 1.0 at position col.
    bind[0] = col;
    bval[0] = 1.0;

    int[] xindb = new int[1];
    xindb[0] = rows;
    int error = GurobiJni.fsolve(model, 1, bind, bval, xindb, xind, xval);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    return xindb[0];
  }

  /**
   * A low-level routine that solves a linear system with the transpose of the
   * current basis matrix.
   */

  public int BSolve(int blen, int[] bind, double[] bval, int[] xind,
                    double[] xval)
    throws GRBException {
    if(model == 0) throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    if (bind == null || bval == null || xind == null || xval == null)
      throw new GRBException("Null arrays", GRB.Error.NULL_ARGUMENT);
    if (blen <= 0 || blen > rows || bind.length < blen ||
        bval.length < blen || xind.length < rows ||
        xval.length < rows)
      throw new GRBException("Array too short or wrong length", GRB.Error.INVALID_ARGUMENT);

    int[] buf1 = new int[1];
    buf1[0] = rows;
    int error = GurobiJni.bsolve(model, blen, bind, bval, buf1, xind, xval);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    return buf1[0];
  }

  /**
   * Compute a row of the basis inverse matrix.
   */

  public int Binvi(int col, int[] xind, double[] xval)
    throws GRBException {
    if(model == 0) throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    if (col < 0 || col >= rows)
      throw new GRBException("Column not in the model", GRB.Error.NOT_IN_MODEL);
    if (xind == null || xval == null)
      throw new GRBException("Null arrays", GRB.Error.NULL_ARGUMENT);
    if (xind.length < rows || xval.length < rows)
      throw new GRBException("Array too short", GRB.Error.INVALID_ARGUMENT);

    int[] bind = new int[1];
    double[] bval = new double[1];
    bind[0] = col;
    // Solves the transposed system against the unit vector with 1.0 at position col.
    bval[0] = 1.0;

    int[] xindb = new int[1];
    xindb[0] = rows;
    int error = GurobiJni.bsolve(model, 1, bind, bval, xindb, xind, xval);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    return xindb[0];
  }

  /**
   * Compute a row of the basis inverse matrix times the constraint matrix.
   */

  public int BinvRowi(int i, int[] xind, double[] xval) throws GRBException
  {
    if(model == 0) throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    if (i < 0 || i >= rows)
      throw new GRBException("Column not in the model", GRB.Error.NOT_IN_MODEL);
    if (xind == null || xval == null)
      throw new GRBException("Null arrays", GRB.Error.NULL_ARGUMENT);
    // The result covers all columns and rows, so both arrays need rows + cols entries.
    if (xind.length < rows+cols || xval.length < rows+cols)
      throw new GRBException("Array too short", GRB.Error.INVALID_ARGUMENT);

    int[] xindb = new int[1];
    xindb[0] = rows+cols;
    int error = GurobiJni.binvrowi(model, i, xindb, xind, xval);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    return xindb[0];
  }

  /**
   * A low-level routine that retrieves the basis header information.
   */

  public void BasisHead(int[] ind) throws GRBException {
    if(model == 0) throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    if (ind == null)
      throw new GRBException("Null arrays", GRB.Error.NULL_ARGUMENT);
    if (ind.length < rows)
      throw new GRBException("Array too short", GRB.Error.INVALID_ARGUMENT);

    // ind[0] carries the expected length, rows, into the native call.
    ind[0] = rows;
    int error = GurobiJni.basishead(model, ind);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
  }

  // Vector and matrix attribute setters
  private void setattr(String name, Object source, Object target,
                       int nlen1, int type, int constant)
    throws GRBException
  {
    int[] ind = null;
    int error = 0;
    if (type == 0) {
      error = GRB.checkattrsize(model, name, 1);
      if (error != 0)
        throw new GRBException("Not right attribute", error);
      ind = setvarsind(source, nlen1);
    } else if (type == 1) {
      error = GRB.checkattrsize(model, name, 2);
      if (error != 0)
        throw new GRBException("Not right attribute", error);
      ind = setconstrsind(source, nlen1);
    } else if (type == 3) {
      error = GRB.checkattrsize(model, name, 4);
      if (error != 0)
        throw new GRBException("Not right attribute", error);
      ind = setqconstrsind(source, nlen1);
    } else if (type == 4) {
      error = GRB.checkattrsize(model, name, 5);
      if (error != 0)
        throw new GRBException("Not right attribute", error);
      ind = setgenconstrsind(source, nlen1);
    } else {
      assert(false);
      return;
    }

    int len = ind.length;
    if (ind.length == 0) return;

    if(model == 0) throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    // Values are flattened in the same row-major order setvarsind uses for the indices, so element
    // [i][j] pairs with the index of vars[i][j].
    if (constant == 0) {
      int[] newvalues = new int[len];
      getints(target, nlen1, newvalues);
      error = GurobiJni.setintattrlist(model, name,-1,len, ind, newvalues);
    } else if (constant == 1) {
      char[] newvalues = new char[len];
      getchars(target, nlen1, newvalues);
      error = GurobiJni.setcharattrlist(model, name,-1,len, ind, newvalues);
    } else if (constant == 2) {
      double[] newvalues = new double[len];
      getdbls(target, nlen1, newvalues);
      error = GurobiJni.setdblattrlist(model, name,-1,len, ind, newvalues);
    } else {
      String[] newvalues = new String[len];
      getstrs(target, nlen1, newvalues);
      error = GurobiJni.setstrattrlist(model, name,-1,len, ind, newvalues);
    }
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }

  }

  private void prefetchattr(String name)
    throws GRBException
  {
    if(model == 0) throw new GRBException("Model not loaded", GRB.Error.INTERNAL);

    int error = GurobiJni.prefetchattr(model, name);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
  }

  private int[] setvarsind(Object target, int dim)
    throws GRBException
  {
    if (dim < 1 || dim > 3) {
      throw new GRBException("Incorrect dimensions", GRB.Error.INVALID_ARGUMENT);
    }

    // Calculate dimension of new array
    int[] ind = null;
    int len = 0;
    int col = -1;

    switch(dim) {
      case 1:
        GRBVar[] varr = (GRBVar[]) target;
        int size = varr.length;
        ind = new int[size];
        for (int i1 = 0; i1 < varr.length; i1++) {
          col = varr[i1].getcolno();
          // Any pending or removed var aborts the whole call before a value is read or written.
          if (col < 0)
            throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
          ind[len++] = col;
        }
        break;
      case 2:
        GRBVar[][] varrt = (GRBVar[][]) target;
        // The size comes from the first row and plane, which relies on the caller having checked
        // that the array is rectangular.
        size = varrt.length * varrt[0].length;
        ind = new int[size];
        for (int i1 = 0; i1 < varrt.length; i1++) {
          for (int i2 = 0; i2 < varrt[i1].length; i2++) {
            col = varrt[i1][i2].getcolno();
            if (col < 0)
              throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
            ind[len++] = col;
          }
        }
        break;
      case 3:
        GRBVar[][][] varrt3 = (GRBVar[][][]) target;
        size = varrt3.length * varrt3[0].length * varrt3[0][0].length;
        ind = new int[size];
        for (int i1 = 0; i1 < varrt3.length; i1++) {
          for (int i2 = 0; i2 < varrt3[i1].length; i2++) {
            for (int i3 = 0; i3 < varrt3[i1][i2].length; i3++) {
              col = varrt3[i1][i2][i3].getcolno();
              if (col < 0)
                throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
              ind[len++] = col;
            }
          }
        }
        break;
    }
    return ind;
  }

  private int[] setconstrsind(Object target, int dim)
    throws GRBException
  {
    if (dim < 1 || dim > 3) {
      throw new GRBException("Incorrect dimensions", GRB.Error.INVALID_ARGUMENT);
    }

    // Calculate dimension of new array
    int[] ind = null;
    int len = 0;
    int col = -1;

    switch(dim) {
      case 1:
        GRBConstr[] varr = (GRBConstr[]) target;
        int size = varr.length;
        ind = new int[size];
        for (int i1 = 0; i1 < varr.length; i1++) {
          col = varr[i1].getrowno();
          if (col < 0)
            throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
          ind[len++] = col;
        }
        break;
      case 2:
        GRBConstr[][] varrt = (GRBConstr[][]) target;
        size = varrt.length * varrt[0].length;
        ind = new int[size];
        for (int i1 = 0; i1 < varrt.length; i1++) {
          for (int i2 = 0; i2 < varrt[i1].length; i2++) {
            col = varrt[i1][i2].getrowno();
            if (col < 0)
              throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
            ind[len++] = col;
          }
        }
        break;
      case 3:
        GRBConstr[][][] varrt3 = (GRBConstr[][][]) target;
        size = varrt3.length * varrt3[0].length * varrt3[0][0].length;
        ind = new int[size];
        for (int i1 = 0; i1 < varrt3.length; i1++) {
          for (int i2 = 0; i2 < varrt3[i1].length; i2++) {
            for (int i3 = 0; i3 < varrt3[i1][i2].length; i3++) {
              col = varrt3[i1][i2][i3].getrowno();
              if (col < 0)
                throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
              ind[len++] = col;
            }
          }
        }
        break;
    }
    return ind;
  }


    private int[] setqconstrsind(Object obj, int dim)
      throws GRBException {
    if (dim < 1 || dim > 3) {
      throw new GRBException("Incorrect dimensions", 
                             GRB.Error.INVALID_ARGUMENT);
    }

    int i, j, k, index;
    int len = 0;
    int[] ind = null;

    switch (dim) {
    case 1:
      {
        GRBQConstr[] objs = (GRBQConstr[]) obj;
        int size = objs.length;
        ind = new int[size];
        for (i = 0; i < objs.length; i++) {
          index = objs[i].getindex();
          if (index < 0) 
            throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
          ind[len++] = index;
        }
        break;
      }
    case 2:
      {
        GRBQConstr[][] objs = (GRBQConstr[][]) obj;
        int size = objs.length * objs[0].length;
        ind = new int[size];
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++) {
            index = objs[i][j].getindex();
            if (index < 0) 
              throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
            ind[len++] = index;
          }
        break;
      }
    case 3:
      {
        GRBQConstr[][][] objs = (GRBQConstr[][][]) obj;
        int size = objs.length * objs[0].length * objs[0][0].length;
        ind = new int[size];
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++)
            for (k = 0; k < objs[i][j].length; k++) {
              index = objs[i][j][k].getindex();
              if (index < 0) 
                throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
              ind[len++] = index;
            }
        break;
      }
    }

    return ind;
  }

    private int[] setgenconstrsind(Object obj, int dim)
      throws GRBException {
    if (dim < 1 || dim > 3) {
      throw new GRBException("Incorrect dimensions", 
                             GRB.Error.INVALID_ARGUMENT);
    }

    int i, j, k, index;
    int len = 0;
    int[] ind = null;

    switch (dim) {
    case 1:
      {
        GRBGenConstr[] objs = (GRBGenConstr[]) obj;
        int size = objs.length;
        ind = new int[size];
        for (i = 0; i < objs.length; i++) {
          index = objs[i].getindex();
          if (index < 0) 
            throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
          ind[len++] = index;
        }
        break;
      }
    case 2:
      {
        GRBGenConstr[][] objs = (GRBGenConstr[][]) obj;
        int size = objs.length * objs[0].length;
        ind = new int[size];
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++) {
            index = objs[i][j].getindex();
            if (index < 0) 
              throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
            ind[len++] = index;
          }
        break;
      }
    case 3:
      {
        GRBGenConstr[][][] objs = (GRBGenConstr[][][]) obj;
        int size = objs.length * objs[0].length * objs[0][0].length;
        ind = new int[size];
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++)
            for (k = 0; k < objs[i][j].length; k++) {
              index = objs[i][j][k].getindex();
              if (index < 0) 
                throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
              ind[len++] = index;
            }
        break;
      }
    }

    return ind;
  }

  /**
   * Internal method to set and convert an int array.
   *
   * @param obj   The destination array.
   * @param dim   The dimension of obj.
   * @param attr  The attribute values.
   */

  private void setints(Object obj, int dim, int[] attr)
  {
    int i, j, k;
    int len = 0;

    // Fills target in row-major order, consuming attr in the order the index builders produced.
    // The other set helpers do the same for their types.
    switch (dim) {
    case 1:
      {
        int[] objs = (int[]) obj;
        for (i = 0; i < objs.length; i++)
          objs[i] = attr[len++];
        break;
      }
    case 2:
      {
        int[][] objs = (int[][]) obj;
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++)
            objs[i][j] = attr[len++];
        break;
      }
    case 3:
      {
        int[][][] objs = (int[][][]) obj;
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++)
            for (k = 0; k < objs[i][j].length; k++)
              objs[i][j][k] = attr[len++];
        break;
      }
    }
  }
  /**
   * Internal method to get and convert an int array.
   *
   * @param obj   The source array.
   * @param dim   The dimension of obj.
   * @param attr  The destination attribute values.
   */

  private void getints(Object obj, int dim, int[] attr)
  {
    int i, j, k;
    int len = 0;

    // Reads the source in row-major order to match the index order. The other get helpers do the
    // same for their types.
    switch (dim) {
    case 1:
      {
        int[] objs = (int[]) obj;
        for (i = 0; i < objs.length; i++)
          attr[len++] = objs[i];
        break;
      }
    case 2:
      {
        int[][] objs = (int[][]) obj;
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++)
            attr[len++] = objs[i][j];
        break;
      }
    case 3:
      {
        int[][][] objs = (int[][][]) obj;
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++)
            for (k = 0; k < objs[i][j].length; k++)
              attr[len++] = objs[i][j][k];
        break;
      }
    }
  }

  /**
   * Internal method to set and convert a char array.
   *
   * @param obj   The destination array.
   * @param dim   The dimension of obj.
   * @param attr  The attribute values.
   */

  private void setchars(Object obj, int dim, char[] attr)
  {
    int i, j, k;
    int len = 0;

    switch (dim) {
    case 1:
      {
        char[] objs = (char[]) obj;
        for (i = 0; i < objs.length; i++)
          objs[i] = attr[len++];
        break;
      }
    case 2:
      {
        char[][] objs = (char[][]) obj;
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++)
            objs[i][j] = attr[len++];
        break;
      }
    case 3:
      {
        char[][][] objs = (char[][][]) obj;
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++)
            for (k = 0; k < objs[i][j].length; k++)
              objs[i][j][k] = attr[len++];
        break;
      }
    }
  }
  /**
   * Internal method to get and convert a char array.
   *
   * @param obj   The source array.
   * @param dim   The dimension of obj.
   * @param attr  The destination attribute values.
   */

  private void getchars(Object obj, int dim, char[] attr)
  {
    int i, j, k;
    int len = 0;

    switch (dim) {
    case 1:
      {
        char[] objs = (char[]) obj;
        for (i = 0; i < objs.length; i++)
          attr[len++] = objs[i];
        break;
      }
    case 2:
      {
        char[][] objs = (char[][]) obj;
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++)
            attr[len++] = objs[i][j];
        break;
      }
    case 3:
      {
        char[][][] objs = (char[][][]) obj;
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++)
            for (k = 0; k < objs[i][j].length; k++)
              attr[len++] = objs[i][j][k];
        break;
      }
    }
  }

  /**
   * Internal method to set and convert a double array.
   *
   * @param obj   The destination array.
   * @param dim   The dimension of obj.
   * @param attr  The attribute values.
   */

  private void setdbls(Object obj, int dim, double[] attr)
  {
    int i, j, k;
    int len = 0;

    switch (dim) {
    case 1:
      {
        double[] objs = (double[]) obj;
        for (i = 0; i < objs.length; i++)
          objs[i] = attr[len++];
        break;
      }
    case 2:
      {
        double[][] objs = (double[][]) obj;
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++)
            objs[i][j] = attr[len++];
        break;
      }
    case 3:
      {
        double[][][] objs = (double[][][]) obj;
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++)
            for (k = 0; k < objs[i][j].length; k++)
              objs[i][j][k] = attr[len++];
        break;
      }
    }
  }
  /**
   * Internal method to get and convert a double array.
   *
   * @param obj   The source array.
   * @param dim   The dimension of obj.
   * @param attr  The destination attribute values.
   */

  private void getdbls(Object obj, int dim, double[] attr)
  {
    int i, j, k;
    int len = 0;

    switch (dim) {
    case 1:
      {
        double[] objs = (double[]) obj;
        for (i = 0; i < objs.length; i++)
          attr[len++] = objs[i];
        break;
      }
    case 2:
      {
        double[][] objs = (double[][]) obj;
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++)
            attr[len++] = objs[i][j];
        break;
      }
    case 3:
      {
        double[][][] objs = (double[][][]) obj;
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++)
            for (k = 0; k < objs[i][j].length; k++)
              attr[len++] = objs[i][j][k];
        break;
      }
    }
  }

  /**
   * Internal method to set and convert a String array.
   *
   * @param obj   The destination array.
   * @param dim   The dimension of obj.
   * @param attr  The attribute values.
   */

  private void setstrs(Object obj, int dim, String[] attr)
  {
    int i, j, k;
    int len = 0;

    switch (dim) {
    case 1:
      {
        String[] objs = (String[]) obj;
        for (i = 0; i < objs.length; i++)
          objs[i] = attr[len++];
        break;
      }
    case 2:
      {
        String[][] objs = (String[][]) obj;
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++)
            objs[i][j] = attr[len++];
        break;
      }
    case 3:
      {
        String[][][] objs = (String[][][]) obj;
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++)
            for (k = 0; k < objs[i][j].length; k++)
              objs[i][j][k] = attr[len++];
        break;
      }
    }
  }
  /**
   * Internal method to get and convert a String array.
   *
   * @param obj   The source array.
   * @param dim   The dimension of obj.
   * @param attr  The destination attribute values.
   */

  private void getstrs(Object obj, int dim, String[] attr)
  {
    int i, j, k;
    int len = 0;

    switch (dim) {
    case 1:
      {
        String[] objs = (String[]) obj;
        for (i = 0; i < objs.length; i++)
          attr[len++] = objs[i];
        break;
      }
    case 2:
      {
        String[][] objs = (String[][]) obj;
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++)
            attr[len++] = objs[i][j];
        break;
      }
    case 3:
      {
        String[][][] objs = (String[][][]) obj;
        for (i = 0; i < objs.length; i++)
          for (j = 0; j < objs[i].length; j++)
            for (k = 0; k < objs[i][j].length; k++)
              attr[len++] = objs[i][j][k];
        break;
      }
    }
  }

  /**
   * Returns 0 for a rectangular array and 1 for a null array, no rows, or an empty first row.
   * Returns 2 when a later row differs in length from the first.
   */
  private int checkdim2(Object[][] obj)
  {
    if (obj == null || obj.length == 0 || obj[0].length == 0) {
      return 1;
    }

    int len = obj[0].length;
    for (int i = 1; i < obj.length; i++)
      if (obj[i].length != len) return 2;

    return 0;
  }

  /**
   * Returns only 0 or 1. Unequal row or plane lengths also give 1, the same code as an empty
   * array.
   */
  private int checkdim3(Object[][][] obj)
  {
    if (obj == null || obj.length == 0 || obj[0].length == 0 ||
        obj[0][0].length == 0) {
      return 1;
    }

    int len1 = obj[0].length;
    int len2 = obj[0][0].length;
    for (int i = 0; i < obj.length; i++) {
      if (obj[i].length != len1) return 1;
      for (int j = 0; j < len1; j++)
        if (obj[i][j].length != len2) return 1;
    }

    return 0;
  }

  private int checkdim2(int[][] obj)
  {
    if (obj == null || obj.length == 0 || obj[0].length == 0) {
      return 1;
    }

    int len = obj[0].length;
    for (int i = 1; i < obj.length; i++)
      if (obj[i].length != len) return 2;

    return 0;
  }

  private int checkdim3(int[][][] obj)
  {
    if (obj == null || obj.length == 0 || obj[0].length == 0 ||
        obj[0][0].length == 0) {
      return 1;
    }

    int len1 = obj[0].length;
    int len2 = obj[0][0].length;
    for (int i = 0; i < obj.length; i++) {
      if (obj[i].length != len1) return 1;
      for (int j = 0; j < len1; j++)
        if (obj[i][j].length != len2) return 1;
    }

    return 0;
  }

  private int checkdim2(char[][] obj)
  {
    if (obj == null || obj.length == 0 || obj[0].length == 0) {
      return 1;
    }

    int len = obj[0].length;
    for (int i = 1; i < obj.length; i++)
      if (obj[i].length != len) return 2;

    return 0;
  }

  private int checkdim3(char[][][] obj)
  {
    if (obj == null || obj.length == 0 || obj[0].length == 0 ||
        obj[0][0].length == 0) {
      return 1;
    }

    int len1 = obj[0].length;
    int len2 = obj[0][0].length;
    for (int i = 0; i < obj.length; i++) {
      if (obj[i].length != len1) return 1;
      for (int j = 0; j < len1; j++)
        if (obj[i][j].length != len2) return 1;
    }

    return 0;
  }
  private int checkdim2(double[][] obj)
  {
    if (obj == null || obj.length == 0 || obj[0].length == 0) {
      return 1;
    }

    int len = obj[0].length;
    for (int i = 1; i < obj.length; i++)
      if (obj[i].length != len) return 2;

    return 0;
  }

  private int checkdim3(double[][][] obj)
  {
    if (obj == null || obj.length == 0 || obj[0].length == 0 ||
        obj[0][0].length == 0) {
      return 1;
    }

    int len1 = obj[0].length;
    int len2 = obj[0][0].length;
    for (int i = 0; i < obj.length; i++) {
      if (obj[i].length != len1) return 1;
      for (int j = 0; j < len1; j++)
        if (obj[i][j].length != len2) return 1;
    }

    return 0;
  }

  /**
   * Compares only the outer length and the first row. Callers run checkdim first, so the remaining
   * rows already match.
   */
  private boolean samedim2(Object[][] a1, Object[][] a2)
  {
    if (a1.length == a2.length &&
        a1[0].length == a2[0].length) {
      return true;
    }

    return false;
  }

  private boolean samedim3(Object[][][] a1, Object[][][] a2)
  {
    if (a1.length == a2.length &&
        a1[0].length == a2[0].length &&
        a1[0][0].length == a2[0][0].length) {
      return true;
    }

    return false;
  }

  private boolean samedim2(Object[][] a1, int[][] a2)
  {
    if (a1.length == a2.length &&
        a1[0].length == a2[0].length) {
      return true;
    }

    return false;
  }

  private boolean samedim3(Object[][][] a1, int[][][] a2)
  {
    if (a1.length == a2.length &&
        a1[0].length == a2[0].length &&
        a1[0][0].length == a2[0][0].length) {
      return true;
    }

    return false;
  }
  private boolean samedim2(Object[][] a1, char[][] a2)
  {
    if (a1.length == a2.length &&
        a1[0].length == a2[0].length) {
      return true;
    }

    return false;
  }

  private boolean samedim3(Object[][][] a1, char[][][] a2)
  {
    if (a1.length == a2.length &&
        a1[0].length == a2[0].length &&
        a1[0][0].length == a2[0][0].length) {
      return true;
    }

    return false;
  }

  private boolean samedim2(Object[][] a1, double[][] a2)
  {
    if (a1.length == a2.length &&
        a1[0].length == a2[0].length) {
      return true;
    }

    return false;
  }

  private boolean samedim3(Object[][][] a1, double[][][] a2)
  {
    if (a1.length == a2.length &&
        a1[0].length == a2[0].length &&
        a1[0][0].length == a2[0][0].length) {
      return true;
    }

    return false;
  }

  /**
   * s + l must not exceed the length. The result is a new array holding the same object
   * references.
   */
  private GRBVar[] subArray(GRBVar[] vars, int s, int l)
    throws GRBException {
    if (s < 0 || s+l > vars.length) {
      throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);
    }

    GRBVar copy[] = new GRBVar[l];
    for (int i = 0; i < l; i++)
      copy[i] = vars[i+s];

    return copy;
  }

  private GRBConstr[] subArray(GRBConstr[] constrs, int s, int l)
    throws GRBException {
    if (s < 0 || s+l > constrs.length) {
      throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);
    }

    GRBConstr copy[] = new GRBConstr[l];
    for (int i = 0; i < l; i++)
      copy[i] = constrs[i+s];

    return copy;
  }

  private GRBQConstr[] subArray(GRBQConstr[] qconstrs, int s, int l)
    throws GRBException {
    if (s < 0 || s+l > qconstrs.length) {
      throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);
    }

    GRBQConstr copy[] = new GRBQConstr[l];
    for (int i = 0; i < l; i++)
      copy[i] = qconstrs[i+s];

    return copy;
  }

  private GRBGenConstr[] subArray(GRBGenConstr[] genconstrs, int s, int l)
    throws GRBException {
    if (s < 0 || s+l > genconstrs.length) {
      throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);
    }

    GRBGenConstr copy[] = new GRBGenConstr[l];
    for (int i = 0; i < l; i++)
      copy[i] = genconstrs[i+s];

    return copy;
  }

  private String[] subArray(String[] strs, int s, int l)
    throws GRBException {
    if (s < 0 || s+l > strs.length) {
      throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);
    }

    String copy[] = new String[l];
    for (int i = 0; i < l; i++)
      copy[i] = strs[i+s];

    return copy;
  }

  private int[] subArray(int[] vals, int s, int l)
    throws GRBException {
    if (s < 0 || s+l > vals.length) {
      throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);
    }

    int copy[] = new int[l];
    for (int i = 0; i < l; i++)
      copy[i] = vals[i+s];

    return copy;
  }

  private char[] subArray(char[] vals, int s, int l)
    throws GRBException {
    if (s < 0 || s+l > vals.length) {
      throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);
    }

    char copy[] = new char[l];
    for (int i = 0; i < l; i++)
      copy[i] = vals[i+s];

    return copy;
  }

  private double[] subArray(double[] vals, int s, int l)
    throws GRBException {
    if (s < 0 || s+l > vals.length) {
      throw new GRBException("Invalid arguments", GRB.Error.INVALID_ARGUMENT);
    }

    double copy[] = new double[l];
    for (int i = 0; i < l; i++)
      copy[i] = vals[i+s];

    return copy;
  }

  private int getupdmode() throws GRBException { 
    // UpdateMode is read from the env once and then cached, and update() resets the cache to -1.
    // Each uncached read goes through getEnv(), which wraps a new GRBEnv around the handle.
    if (updatemode == -1) {
      updatemode = getEnv().get(GRB.IntParam.UpdateMode);
    }
    
    return updatemode;
  }
}
