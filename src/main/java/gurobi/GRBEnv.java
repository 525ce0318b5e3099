package gurobi;

import java.util.function.Consumer;

/**
 * Container for Gurobi environments.
 * <p>
 * Environments serve as containers for models. They also contain parameter
 * settings that indicate how optimization of models contained in the
 * environment should be performed.
 */
public class GRBEnv {
  private long env = 0L;
  private volatile int modcnt = 0;
  private boolean needfree = true;

  /**
   * Not intended to be invoked by the user.
   */

  protected void finalize() throws GRBException {
    if (needfree && modelCntZero()) {
      needfree = false;
      GurobiJni.freeenv(this.env);
    }
  }

  /**
   * Create an environment without a log file name.
   *
   * @exception GRBException Thrown if an error occurs within the Gurobi native code.
   */
  public GRBEnv() throws GRBException
  {
    this((String) null);
  }

  /**
   * Create an environment using the given log file name.
   *
   * @param logFileName String containing argument.
   *
   * @exception GRBException Thrown if an error occurs within the Gurobi native code.
   */
  public GRBEnv(String logFileName) throws GRBException
  {
    long[] jenv = new long[1];
    int error = GurobiJni.loadenv(jenv, logFileName, 10,
                                     0, 0, -1);
    env = jenv[0];
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);      
    }
  }

  /**
   * Create an environment. If empty is true, the environment is created
   * but not started; call {@link #start()} after configuring it.
   */
  public GRBEnv(boolean empty) throws GRBException
  {
    long[] jenv = new long[1];
    int error;
    
    if (empty)
      error = GurobiJni.createenv(jenv, 10, 0, 0);
    else
      error = GurobiJni.loadenv(jenv, "", 10, 0, 0, -1);
        
    env = jenv[0];
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);      
    }
  }

  /**
   * Create an environment through the native isqp routine with the
   * given arguments (passing 0 and an empty string for the remaining ones).
   *
   * @exception GRBException Thrown if an error occurs within the Gurobi native code.
   */
  public GRBEnv(String host, String userName, String password) throws GRBException
  {
    long[] jenv = new long[1];
    int error = GurobiJni.isqp(jenv, host, userName, password, 0, "");
    env = jenv[0];
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);      
    }
  }

  /**
   * Create an environment through the native isqp routine with the
   * given arguments.
   *
   * @exception GRBException Thrown if an error occurs within the Gurobi native code.
   */
  public GRBEnv(String host, String userName, String password, int port, String apikey) throws GRBException
  {
    long[] jenv = new long[1];
    int error = GurobiJni.isqp(jenv, host, userName, password, port, apikey);
    env = jenv[0];
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);      
    }
  }

  GRBEnv(long cenv)
  {
    env = cenv;
    needfree = false;
  }

  /**
   * Start a Gurobi environment, for example one created with
   * the GRBEnv(boolean) constructor and configured with the
   * {@link #set(String, String) set()} methods.
   */
  public void start() throws GRBException
  {
    int error = GurobiJni.startenv(this.env);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);      
    }
  }
  
  /**
   * Release the license held by this environment.
   *
   */
  public void release() 
  {
    GurobiJni.releaselicense(this.env);
  }


  /**
   * Free the environment, provided it is owned by this object and no
   * models are using it anymore.
   *
   */
  public void dispose() throws GRBException
  {
      if (needfree && modelCntZero()) {
        needfree = false;
        GurobiJni.freeenv(this.env);
      }
  }

  /**
   * Internal version of get environment.
   * Package users should not need this.
   */
  long get() {
    return this.env;
  }

  /**
   * Query the token lifespan for the current WLS license.
   *
   * @return the token lifespan reported by the native library.
   */
  public int getWLSTokenLifespan() throws GRBException {
    int[] value = new int[1];
    int error = GurobiJni.getwlstokenlifespan(this.env, value);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    
    return value[0];
  }

  private Consumer<String> logCB = null;
  private String logmsg = null; 

  // Called by the callback to push back the log message
  private void jniPrintLog() { if (logCB != null) { logCB.accept(logmsg); } }

  // Used to call, or not, the jniPrintLog
  private native int jniSetLogCB(long env, int enable);
  
  /**
   * Pass a print-log callback to the environment.
   * 
   * @param logCallback the log message callback, or null to disable it
   * <br>
   * <pre>
   * {@code 
   *   env.setLogCallback((msg)->{ System.out.print(msg); System.out.flush(); });
   * }                       
   * </pre>
   */
  public void setLogCallback(Consumer<String> logCallback) {
    this.logCB = logCallback;
    if (logCallback == null)
      this.jniSetLogCB(this.env, 0);
    else
      this.jniSetLogCB(this.env, 1);
  }
  
  /**
   * Insert a message into the log.
   *
   * @param message String containing message to insert.
   *
   */

  public void message(String message) throws GRBException {
    int error = GurobiJni.message(this.env, message);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(this.env), error);
    }
    return;
  }

  /**
   * Query the value of an integer parameter.
   *
   * @param param the parameter to be queried.
   * @return Int containing parameter value.
   */
  public int get(GRB.IntParam param) throws GRBException {
    int[] value = new int[1];
    int error = GurobiJni.getintparam(this.env, param.toString(), value);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    
    return value[0];
  }

  /**
   * Query the value of a double parameter.
   *
   * @param param the parameter to be queried.
   * @return Double containing parameter value.
   */
  public double get(GRB.DoubleParam param) throws GRBException {
    double[] value = new double[1];
    int error = GurobiJni.getdblparam(this.env, param.toString(), value);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    
    return value[0];
  }

  /**
   * Query the value of a string parameter.
   *
   * @param param the parameter to be queried.
   * @return String containing parameter value.
   */
  public String get(GRB.StringParam param) throws GRBException {
    String[] value = new String[1];
    int error = GurobiJni.getstrparam(this.env, param.toString(), value);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    
    return value[0];
  }

  /**
   * Fix a tuning parameter.
   *
   * @param param the parameter to fix.
   *
   * @exception GRBException Thrown if an error is encountered at the
   *     level of the Gurobi Optimizer.
   */
  public void fixTuneParam(GRB.IntParam param) throws GRBException {
    fixTuneParam(param.toString()); 
  }

  /**
   * Fix a tuning parameter.
   *
   * @param  param the parameter to fix.
   *
   * @exception GRBException Thrown if an error is encountered at the
   *      level of the Gurobi Optimizer.
   */
  public void fixTuneParam(GRB.DoubleParam param) throws GRBException {
    fixTuneParam(param.toString()); 
  }

  /**
   * Fix a tuning parameter.
   *
   * @param param the parameter to fix.
   *
   * @exception GRBException Thrown if an error is encountered at the
   *      level of the Gurobi Optimizer.
   */
  public void fixTuneParam(GRB.StringParam param) throws GRBException {
    fixTuneParam(param.toString()); 
  }

  /**
   * Fix a tuning parameter, given by name.
   *
   * @param param the parameter to fix.
   *
   * @exception GRBException Thrown if an error is encountered at the
   *    level of the Gurobi Optimizer.
   */
  public void fixTuneParam(String param) throws GRBException {
    int error = GurobiJni.fixtuneparam(this.env, param);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    
    return;
  }


  /**
   * Set an integer parameter value.
   *
   * @param param the parameter to modify
   * @param newval the desired parameter value
   *
   */
  public void set(GRB.IntParam param, int newval) throws GRBException {
    int error = GurobiJni.setintparam(this.env, param.toString(), newval);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    
    return;
  }

  /**
   * Set a double parameter value.
   *
   * @param param the parameter to modify
   * @param newval the desired parameter value
   *
   */
  public void set(GRB.DoubleParam param, double newval) throws GRBException {
    int error = GurobiJni.setdblparam(this.env, param.toString(), newval);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    
    return;
  }

  /**
   * Set a string parameter value.
   *
   * @param param the parameter to modify
   * @param newval the desired parameter value
   *
   */
  public void set(GRB.StringParam param, String newval) throws GRBException {
    int error = GurobiJni.setstrparam(this.env, param.toString(), newval);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    
    return;
  }

  /**
   * Set a parameter value, given the parameter name and the value as strings.
   *
   * @param param the parameter to modify
   * @param newVal the desired parameter value
   *
   * @exception GRBException Thrown if an error is encountered at the
   *    level of the Gurobi Optimizer.
   */
  public void set(String param, String newVal) throws GRBException {
    int error = GurobiJni.setparam(this.env, param, newVal);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    
    return;
  }


  /**
   * Query information about a Gurobi parameter.
   *
   * @param param the parameter to be queried. 
   * @param info array that receives the parameter information.
   *
   */
  public void getParamInfo(GRB.IntParam param, int[] info) throws GRBException {
    int error = GurobiJni.getintparaminfo(this.env, param.toString(), info);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    
    return;
  }

  /**
   * Query information about a Gurobi parameter.
   *
   * @param param the parameter to be queried. 
   * @param info array that receives the parameter information.
   *
   */
  public void getParamInfo(GRB.DoubleParam param, double[] info) throws GRBException {
    int error = GurobiJni.getdblparaminfo(this.env, param.toString(), info);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    
    return;
  }

  /**
   * Query information about a Gurobi parameter.
   *
   * @param param the parameter to be queried. 
   * @param info array that receives the parameter information.
   *
   */
  public void getParamInfo(GRB.StringParam param, String[] info) throws GRBException {
    int error = GurobiJni.getstrparaminfo(this.env, param.toString(), info);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    
    return;
  }

  /**
   * Reset all parameter values to their defaults.
   *
   */
  public void resetParams() throws GRBException {
    int error = GurobiJni.resetparams(this.env);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    
    return;
  }


  /**
   * Write parameters to a file.
   *
   * @param paramFile the parameter file to write
   *
   * @exception GRBException Thrown if an error is encountered at the
   *    level of the Gurobi Optimizer.
   */
  public void writeParams(String paramFile) throws GRBException {
    int error = GurobiJni.writeparams(this.env, paramFile);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    
    return;
  }

  /**
   * Read parameter settings from a file.
   *
   * @param paramFile the parameter file to read
   *
   * @exception GRBException Thrown if an error is encountered at the
   *     level of the Gurobi Optimizer.
   */
  public void readParams(String paramFile) throws GRBException {
    int error = GurobiJni.readparams(this.env, paramFile);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
    
    return;
  }

  /**
   * Query the message associated with the most recent error.
   *
   */
  public String getErrorMsg() {
    return GurobiJni.geterrormsg(this.env);
  }
  
/* Internal routines for managing model count */

  protected void modelCntIncrease() {
    synchronized( this ) {
      ++this.modcnt;
    }
  }
  protected void modelCntDecrease() {
    synchronized( this ) {
      --this.modcnt;
    }
  }
  protected boolean modelCntZero() {
    synchronized( this ) {
      if( this.modcnt != 0 ) {
        return false;
      }
    }
    return true;
  }

}
