package gurobi;

/**
 * Used to perform computations during an optimization.
 * <p>
 * Application-specific callback code is implemented by sub-classing
 * this class and implementing callback(). Information about where the
 * callback is called from can be obtained using {@link GRBCallback#where}
 * and various get, set, and use routines.
 *
 * The setXXX routines store values; any solution values still pending when
 * callback() returns are passed to Gurobi through useSolution().
 * The useXXX functions push information back to Gurobi.
  */
public abstract class GRBCallback {

  /**
   * Native model handle, used only by abort() and stopOneMultiObj(); setandcall replaces it on
   * every invocation.
   */
  private long model;
  /**
   * Column count for this invocation; every index from getcolno() is checked against it before any
   * array is read or written.
   */
  private int cols;
  /**
   * Handle for the current invocation; all info queries, solution submissions, cuts and lazy
   * constraints go through it.
   */
  private long cbdata;
  /**
   * Solution vector fetched lazily on the first getSolution call, shared by all three overloads
   * and dropped after each invocation.
   */
  private double x[];
  /**
   * Pending values from setSolution, one per column; entries never set stay GRB.UNDEFINED. Null
   * means nothing is pending.
   */
  private double newx[];
  /**
   * Node relaxation vector fetched lazily by getNodeRel and dropped after each invocation.
   */
  private double relx[];

  /* The callback method */
  protected abstract void callback();

  /* Used internally to make the callback to code.
     Programmers who are extending GRBCallback should
     never need to call this method directly. */
  void setandcall(long XCmodel, int XCcols, long XCcbdata, int where)
      throws GRBException
  {
    // Fields are overwritten before callback() runs, so every getter and setter in that call sees
    // this invocation's handles and where.
    this.model = XCmodel;
    this.cols = XCcols;
    this.cbdata = XCcbdata;
    this.where = where;
    this.callback();
    // Reached only when callback() returns normally; values set but not submitted by it are sent
    // here.
    if (newx != null)
      useSolution();
    // Cached vectors belong to one invocation; clearing them makes the next one fetch fresh data.
    // newx needs no clearing because useSolution already nulls it.
    x = null;
    relx = null;
    return;
  }
  
  protected void finalize()
  {
    return;
  }
  
  /**
   * An integer that indicates where in the optimization process the callback
   * function was called from. */
  protected int where;


/* Request callback information */


  /**
   * Retrieve double-valued callback information.
   *
   * @param what the quantity of interest
   * @return the requested information about the progress of the Gurobi solution process.
   *
   * An exception is thrown if the native library reports an error, for example
   * when the current where is not appropriate for the requested quantity.
   */
  protected double getDoubleInfo(int what) throws GRBException
  {
    // A one-element array serves as the out-parameter of the native call.
    double[] val = new double[1];
    int error = GurobiJni.cbgetdblinfo(cbdata, where, what, val);

    if (error != 0) throw new GRBException(error);
    
    return val[0];
  }

  /**
   * Retrieve integer-valued callback information.
   *
   * @param what the quantity of interest
   * @return the requested information about the progress of the Gurobi solution process.
   *
   * An exception is thrown if the native library reports an error, for example
   * when the current where is not appropriate for the requested quantity.
  */
  protected int getIntInfo(int what) throws GRBException
  {
    int[] val = new int[1];
    int error = GurobiJni.cbgetintinfo(cbdata, where, what, val);

    if (error !=0) throw new GRBException(error);
    
    return val[0];
  }
  
  /**
   * Retrieve string-valued callback information.
   *
   * @param what the quantity of interest
   * @return the requested information about the progress of the Gurobi solution process.
   */
  protected String getStringInfo(int what) throws GRBException
  {
    assert(where == 6 && what == 6001);  // only implemented for where 6 and what 6001
    return GurobiJni.cbgetstrinfo(cbdata, where, what);
  }

  /**
   * Retrieve new integer feasible solution.
   * 
   * @param v the variable of interest
   * @return the value of the solution that is being considered for acceptance.
   *
   * This method can only be queried in 
   * {@link GRB#CB_MIPSOL GRB.CB_MIPSOL} or
   * {@link GRB#CB_MULTIOBJ GRB.CB_MULTIOBJ} callbacks.
   *
   * An exception is thrown if <a href="#where">where</a> is not 
   * appropriate for the requested getter.  
   *
   * @see #setSolution(GRBVar, double)
   * @see #useSolution()
   */
  protected double getSolution(GRBVar v) throws GRBException
  {
    // Checked before the cache is filled, so a call from another where never stores an unrelated
    // quantity in x.
    if (where != GRB.CB_MIPSOL && where != GRB.CB_MULTIOBJ)
      throw new GRBException("where != GRB.CB_MIPSOL", GRB.ERROR_CALLBACK);

    // The first call in an invocation fetches all cols values at once; later calls, from any
    // overload, read this copy.
    if (x == null) {
      x = new double[cols];
      int error;
      
      // The quantity to fetch depends on where: CB_MIPSOL_SOL or CB_MULTIOBJ_SOL.
      if (where == GRB.CB_MIPSOL)
        error = GurobiJni.cbgetdblinfo(cbdata, where, GRB.CB_MIPSOL_SOL, x);
      else
        error = GurobiJni.cbgetdblinfo(cbdata, where, GRB.CB_MULTIOBJ_SOL, x);
        
      if (error != 0) 
        throw new GRBException("Error in callback", error); 
    }

    int col = v.getcolno();
  
    // A negative index, or one at or above cols, means the variable is not among this model's
    // columns.
    if (col < 0 || col >= cols)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);

    return x[col];
  }

  /**
   * Retrieve new integer feasible solution.
   * 
   * @param xvars the variables of interest
   * @return an array of values of the solution that is being considered for acceptance,
   *         or null if xvars is null or empty.
   *
   * This method can only be queried in 
   * {@link GRB#CB_MIPSOL GRB.CB_MIPSOL} or
   * {@link GRB#CB_MULTIOBJ GRB.CB_MULTIOBJ} callbacks.
   *
   * An exception is thrown if <a href="#where">where</a> is not 
   * appropriate for the requested getter.  
   *
   * @see #setSolution(GRBVar[], double[])
   * @see #useSolution()
   */
  protected double[] getSolution(GRBVar[] xvars) throws GRBException
  {
    if (where != GRB.CB_MIPSOL && where != GRB.CB_MULTIOBJ)
      throw new GRBException("where != GRB.CB_MIPSOL", GRB.ERROR_CALLBACK);

    // Null or empty input returns null without fetching anything.
    if (xvars == null || xvars.length == 0)
      return null;

    if (x == null) {
      x = new double[cols];
      int error;
      
      if (where == GRB.CB_MIPSOL)
        error = GurobiJni.cbgetdblinfo(cbdata, where, GRB.CB_MIPSOL_SOL, x);
      else
        error = GurobiJni.cbgetdblinfo(cbdata, where, GRB.CB_MULTIOBJ_SOL, x);
        
      if (error != 0) 
        throw new GRBException("Error in callback", error); 
    }

    // Results are positional: sol[i] belongs to xvars[i], and a variable listed twice yields its
    // value twice.
    double[] sol = new double[xvars.length];
    
    for (int i = 0; i < xvars.length; i++) {
      int col = xvars[i].getcolno();
  
      if (col < 0 || col >= cols)
        throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);

      sol[i] = x[col];
    }
    
    return sol;
  }

  /**
   * Retrieve new integer feasible solution.
   * 
   * @param xvars the variables of interest
   * @return a two dimensional array of values of the solution that is being considered
   *         for acceptance, or null if xvars is null or empty.
   *
   * This method can only be queried in 
   * {@link GRB#CB_MIPSOL GRB.CB_MIPSOL} or
   * {@link GRB#CB_MULTIOBJ GRB.CB_MULTIOBJ} callbacks.
   *
   * An exception is thrown if <a href="#where">where</a> is not 
   * appropriate for the requested getter.  
   *
   * @see #useSolution()
   */
  protected double[][] getSolution(GRBVar[][] xvars) throws GRBException
  {
    if (where != GRB.CB_MIPSOL && where != GRB.CB_MULTIOBJ)
      throw new GRBException("where != GRB.CB_MIPSOL", GRB.ERROR_CALLBACK);

    if (xvars == null || xvars.length == 0)
      return null;

    if (x == null) {
      x = new double[cols];
      int error;
      
      if (where == GRB.CB_MIPSOL)
        error = GurobiJni.cbgetdblinfo(cbdata, where, GRB.CB_MIPSOL_SOL, x);
      else
        error = GurobiJni.cbgetdblinfo(cbdata, where, GRB.CB_MULTIOBJ_SOL, x);
        
      if (error != 0) 
        throw new GRBException("Error in callback", error); 
    }

    // Row width comes from xvars[0]; every row must hold at least that many variables, and extra
    // entries are ignored. A 3 x 4 input reads 12 values.
    double[][] sol = new double[xvars.length][xvars[0].length];
    
    for (int i = 0; i < xvars.length; i++) {
      for (int j = 0; j < xvars[0].length; j++) {
        int col = xvars[i][j].getcolno();
    
        if (col < 0 || col >= cols)
          throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);

        sol[i][j] = x[col];
      }
    }
    
    return sol;
  }

  /**
   * Retrieve node relaxation solution value.
   * 
   * @param v the variable of interest
   * @return the value of the current node relaxation solution for the variable. 
   *
   * This method can only be queried in {@link GRB#CB_MIPNODE GRB.CB_MIPNODE} callbacks.
   *
   * An exception is thrown if <a href="#where">where</a> is not 
   * appropriate for the requested getter.  
   */
  protected double getNodeRel(GRBVar v) throws GRBException
  {
    if (where != GRB.CB_MIPNODE)
      throw new GRBException("where != GRB.CB_MIPNODE", GRB.ERROR_CALLBACK);

    // Fetched once per invocation; the other getNodeRel overloads reuse it.
    if (relx == null) {
      relx = new double[cols];
      int error = GurobiJni.cbgetdblinfo(cbdata, where, GRB.CB_MIPNODE_REL, relx);
    
      if (error != 0) 
        throw new GRBException("Error in callback", error); 
    }
    
    int col = v.getcolno();
  
    if (col < 0 || col >= cols)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);

    return relx[col];
  }

  /**
   * Retrieve node relaxation solution vector.
   * 
   * @param xvars the variables of interest
   * @return an array of values for the current node relaxation solution for a given set
   *         of variables, or null if xvars is null or empty.
   *
   * This method can only be queried in {@link GRB#CB_MIPNODE GRB.CB_MIPNODE} callbacks.
   *
   * An exception is thrown if <a href="#where">where</a> is not 
   * appropriate for the requested getter.  
   */
  protected double[] getNodeRel(GRBVar[] xvars) throws GRBException
  {
    if (where != GRB.CB_MIPNODE)
      throw new GRBException("where != GRB.CB_MIPNODE", GRB.ERROR_CALLBACK);

    if (xvars == null || xvars.length == 0)
      return null;

    if (relx == null) {
      relx = new double[cols];
      int error = GurobiJni.cbgetdblinfo(cbdata, where, GRB.CB_MIPNODE_REL, relx);
    
      if (error != 0) 
        throw new GRBException("Error in callback", error); 
    }
    
    double[] sol = new double[xvars.length];
    
    for (int i = 0; i < xvars.length; i++) {
      int col = xvars[i].getcolno();
  
      if (col < 0 || col >= cols)
        throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);

      sol[i] = relx[col];
    }
    
    return sol;
  }

  /**
   * Retrieve node relaxation solution vector.
   * 
   * @param xvars the variables of interest
   * @return a two dimensional array of values for the current node relaxation solution
   *         for a given set of variables, or null if xvars is null or empty.
   *
   * This method can only be queried in {@link GRB#CB_MIPNODE GRB.CB_MIPNODE} callbacks.
   *
   * An exception is thrown if <a href="#where">where</a> is not 
   * appropriate for the requested getter.  
   */
  protected double[][] getNodeRel(GRBVar[][] xvars) throws GRBException
  {
    if (where != GRB.CB_MIPNODE)
      throw new GRBException("where != GRB.CB_MIPNODE", GRB.ERROR_CALLBACK);

    if (xvars == null || xvars.length == 0)
      return null;

    if (relx == null) {
      relx = new double[cols];
      int error = GurobiJni.cbgetdblinfo(cbdata, where, GRB.CB_MIPNODE_REL, relx);
    
      if (error != 0) 
        throw new GRBException("Error in callback", error); 
    }
    
    // As with getSolution, row width is taken from xvars[0], so every row must be at least that
    // long.
    double[][] sol = new double[xvars.length][xvars[0].length];
    
    for (int i = 0; i < xvars.length; i++) {
      for (int j = 0; j < xvars[0].length; j++) {
        int col = xvars[i][j].getcolno();
    
        if (col < 0 || col >= cols)
          throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);

        sol[i][j] = relx[col];
      }
    }
    
    return sol;
  }

/* Generate user input */

  /**
   * Provide a new value you would like to consider taking for
   * a specific variable in a new integer solution.
   * 
   * @param v the variable of interest
   * @param val the value to set the solution for the variable of interest
   *
   * This method can only be used in {@link GRB#CB_MIPNODE GRB.CB_MIPNODE}, 
   * {@link GRB#CB_MIP GRB.CB_MIP}, or {@link GRB#CB_MIPSOL GRB.CB_MIPSOL} callbacks.
   *
   * An exception is thrown if <a href="#where">where</a> is not 
   * appropriate for the requested setter.  
   *
   * @see #useSolution()
   */
  protected void setSolution(GRBVar v, double val) throws GRBException
  {
    // The allowed wheres differ from getSolution's: CB_MIP is accepted, CB_MULTIOBJ is not.
    if (where != GRB.CB_MIP && where != GRB.CB_MIPNODE && where != GRB.CB_MIPSOL)
      throw new GRBException("where != GRB.CB_MIP && where != GRB.CB_MIPNODE && where != GRB.CB_MIPSOL", GRB.ERROR_CALLBACK);

    // We use 1e101 to mean 'no value'

    if (newx == null) {
      // Created only by the first set in an invocation; later sets fill the same vector until
      // useSolution submits it.
      newx = new double[cols];
      for (int j = 0; j < cols; j++)
        newx[j] = GRB.UNDEFINED;
    }

    int col = v.getcolno();
  
    if (col < 0 || col >= cols)
      throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);

    // A later set on the same variable overwrites the earlier value.
    newx[col] = val;
    return;
  }

  /**
   * Provide new values you would like to consider taking for
   * specific variables in a new integer solution.
   * 
   * @param xvars the variables of interest
   * @param sol the values to set the solution for the variables of interest
   *
   * This method can only be used in {@link GRB#CB_MIPNODE GRB.CB_MIPNODE}, 
   * {@link GRB#CB_MIP GRB.CB_MIP}, or {@link GRB#CB_MIPSOL GRB.CB_MIPSOL} callbacks.
   *
   * Only the first min(xvars.length, sol.length) entries are used.
   *
   * An exception is thrown if <a href="#where">where</a> is not 
   * appropriate for the requested setter.  
   *
   * @see #useSolution()
   */
  protected void setSolution(GRBVar[] xvars, double[] sol) throws GRBException
  {
    if (where != GRB.CB_MIP && where != GRB.CB_MIPNODE && where != GRB.CB_MIPSOL)
      throw new GRBException("where != GRB.CB_MIP && where != GRB.CB_MIPNODE && where != GRB.CB_MIPSOL", GRB.ERROR_CALLBACK);

    // sol is read only after this check, so it must be non-null whenever xvars is non-empty.
    if (xvars == null || xvars.length == 0)
      return;

    int len =  xvars.length;
    // Extra entries in the longer array are ignored: 5 variables with 3 values set only the first
    // 3.
    if (sol.length < len)
      len = sol.length;

    // We use 1e101 to mean 'no value'

    if (newx == null) {
      newx = new double[cols];
      for (int j = 0; j < cols; j++)
        newx[j] = GRB.UNDEFINED;
    }

    for (int i = 0; i < len; i++) {
      int col = xvars[i].getcolno();
  
      // An out-of-model variable throws after earlier entries have already been stored in newx;
      // they stay pending.
      if (col < 0 || col >= cols)
        throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);

      newx[col] = sol[i];
    }
    
    return;
  }

  /**
   * Pass the solution values stored via
   * {@link GRBCallback#setSolution(GRBVar, double) setSolution()} to Gurobi
   * and clear them.
   * 
   * This method can only be used in {@link GRB#CB_MIPNODE GRB.CB_MIPNODE}, 
   * {@link GRB#CB_MIP GRB.CB_MIP}, or {@link GRB#CB_MIPSOL GRB.CB_MIPSOL} callbacks.
   *
   * @return the objective value reported by Gurobi for the submitted solution,
   *         or GRB.INFINITY if no values were stored.
   *
   * An exception is thrown if <a href="#where">where</a> is not 
   * appropriate for the requested setter.  
   *
   * @see #setSolution(GRBVar, double)
   */
  protected double useSolution() throws GRBException
  {
    if (where != GRB.CB_MIP && where != GRB.CB_MIPNODE && where != GRB.CB_MIPSOL)
      throw new GRBException("where != GRB.CB_MIP && where != GRB.CB_MIPNODE && where != GRB.CB_MIPSOL", GRB.ERROR_CALLBACK);

    // GRB.INFINITY is returned unchanged when nothing is pending.
    double[] obj = new double[1];
    obj[0] = GRB.INFINITY;
    
    if (newx != null) {
      // newx is cleared before the native call, so pending values are discarded even if submission
      // fails, and the next setSolution starts from an all-undefined vector.
      double[] tmpx = newx;
      newx = null;
      int error = GurobiJni.cbsolution(cbdata, tmpx, obj);
      if (error != 0)
        throw new GRBException("Error in Callback", error);
    }
    
    return obj[0];
  }

  /**
   * Add new violated linear constraint into cut pool.
   * 
   * @param lhs linear expression that describes the left-hand side of the new cutting plane
   * @param sense relation between left- and right-hand sides
   * @param rhs the right-hand side of the new cutting plane
   * This method can only be used in a 
   * {@link GRB#CB_MIPNODE GRB.CB_MIPNODE} or a
   * {@link GRB#CB_MIPSOL GRB.CB_MIPSOL} callback.
   * 
   */
  protected void addCut(GRBLinExpr lhs, char sense, double rhs) throws GRBException
  {
    addCutOrLazy(lhs, sense, rhs, 1);
  }
  
  /**
   * Add new violated linear constraint as a lazy constraint.
   * 
   * @param lhs linear expression that describes the left-hand side of the new lazy constraint
   * @param sense relation between left- and right-hand sides
   * @param rhs the right-hand side of the new lazy constraint
   * This method can only be used in a 
   * {@link GRB#CB_MIPNODE GRB.CB_MIPNODE} or a
   * {@link GRB#CB_MIPSOL GRB.CB_MIPSOL} callback.
   */
  protected void addLazy(GRBLinExpr lhs, char sense, double rhs) throws GRBException
  {
    addCutOrLazy(lhs, sense, rhs, 0);
  }
  
  private void addCutOrLazy(GRBLinExpr lhs, char sense, double rhs, int isCut) throws GRBException
  {
    if (where != GRB.CB_MIPNODE && where != GRB.CB_MIPSOL)
      throw new GRBException("where != GRB.CB_MIPNODE && where != GRB.CB_MIPSOL", GRB.ERROR_CALLBACK);

    int nz = lhs.size();
    // The expression's constant moves to the right side: 2x + 3 <= 10 is sent as 2x <= 7.
    double xrhs = rhs - lhs.getConstant();
    int k, i;

    int[] ind = new int[nz];
    double[] val = new double[nz];

    // Every variable is validated before the arrays are filled, so nothing is sent if any one is
    // outside the model.
    for (i = 0; i < nz; i++) {
      GRBVar v = lhs.getVar(i);
      k = v.getcolno();
      if (k < 0 || k >= cols)
        throw new GRBException("Not in the model", GRB.Error.NOT_IN_MODEL);
    }
    
    nz = 0;
    for(i=0; i < lhs.size() ; i++) {

      GRBVar v = lhs.getVar(i);
      k = v.getcolno();
      ind[nz] = k;
      val[nz] = lhs.getCoeff(i);

      nz++;
    }
    
    // clean2 receives the count in a one-element array and returns it the same way; only the first
    // nz entries it leaves are passed on.
    int[] tmp = new int[1];
    tmp[0] = nz;
    GurobiJni.clean2(tmp, ind, val);
    nz = tmp[0];
    
    // isCut is 1 for addCut and 0 for addLazy; the error message names whichever caller was used.
    int error = GurobiJni.cbcutorlazy(cbdata, nz, xrhs, ind, val,sense,isCut);

    if (error != 0){
      if (isCut == 1) throw new GRBException("In addCut", error);
      else throw new GRBException("In addLazy", error);
    }
    
    return;
  }
  
  /**
   * Ask Gurobi to terminate the optimization of the model that is
   * controlling the callback.
   *
   */

  protected void abort() 
  {
    // Returns at once with no error check; code after abort() in callback() still runs.
    GurobiJni.terminate(this.model);
  }

  /**
   * The proceed method can only be used within callbacks.
   * It tells Gurobi to proceed with its optimization process as managed
   * by that callback.
   *
   */

  public void proceed() throws GRBException 
  {
    // Any native failure is reported as ERROR_CALLBACK rather than with the native error code.
    int error = GurobiJni.proceed(this.cbdata);
    if (error != 0)
      throw new GRBException("Error calling proceed", GRB.ERROR_CALLBACK);
    return;
  }

  /**
   * The stopOneMultiObj method can only be used within callbacks.
   * It tells Gurobi to stop the optimization of a single objective of a
   * multiple-objective optimization process.
   *
   * @param objnum the objective to stop.
   */
  protected void stopOneMultiObj(int objnum) throws GRBException
  {
    // Needs both the model handle and the current invocation's handle.
    int error = GurobiJni.stoponemultiobj(this.model, this.cbdata, objnum);
    if (error != 0)
      throw new GRBException("Error calling stopOneMultiObj", GRB.ERROR_CALLBACK);
    return;
  }
}
