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

  private GRBCallback cb = null;
  private long env = 0;
  private long model = 0;
  private long cbdata = 0;
  private int where = 0;
  private int cols = 0;
  private int rows = 0;

  private ArrayList<GRBQConstr> qconstrs;
  private ArrayList<GRBGenConstr> genconstrs;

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
      throw new GRBException("Invalid arguments", 10003);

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
      throw new GRBException("Invalid arguments", 10003);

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
    if (r == 2) throw new GRBException("Wrong array dimensions", 10003);
    r = checkdim2(newvalues);
    if (r != 0 || !samedim2(qconstrs, newvalues))
      throw new GRBException("Wrong array dimensions", 10003);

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
    if (r == 2) throw new GRBException("Wrong array dimensions", 10003);
    r = checkdim2(newvalues);
    if (r != 0 || !samedim2(qconstrs, newvalues))
      throw new GRBException("Wrong array dimensions", 10003);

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
    if (r == 2) throw new GRBException("Wrong array dimensions", 10003);
    r = checkdim2(newvalues);
    if (r == 0 && samedim2(qconstrs, newvalues))
      setattr(attr.toString(), qconstrs, newvalues, 2, 3, 3);
    else
      throw new GRBException("Wrong array dimensions", 10003);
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
    if (r == 2) throw new GRBException("Wrong array dimensions", 10003);
    r = checkdim2(newvalues);
    if (r == 0 && samedim3(qconstrs, newvalues))
      setattr(attr.toString(), qconstrs, newvalues, 3, 3, 1);
    else
      throw new GRBException("Wrong array dimensions", 10003);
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
    if (r == 2) throw new GRBException("Wrong array dimensions", 10003);
    r = checkdim2(newvalues);
    if (r == 0 && samedim3(qconstrs, newvalues))
      setattr(attr.toString(), qconstrs, newvalues, 3, 3, 2);
    else
      throw new GRBException("Wrong array dimensions", 10003);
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
    if (r == 2) throw new GRBException("Wrong array dimensions", 10003);
    r = checkdim2(newvalues);
    if (r == 0 && samedim3(qconstrs, newvalues))
      setattr(attr.toString(), qconstrs, newvalues, 3, 3, 3);
    else
      throw new GRBException("Wrong array dimensions", 10003);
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
      throw new GRBException("Invalid arguments", 10003);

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
      throw new GRBException("Invalid arguments", 10003);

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
    if (r == 2) throw new GRBException("Wrong array dimensions", 10003);
    r = checkdim2(newvalues);
    if (r != 0 || !samedim2(genconstrs, newvalues))
      throw new GRBException("Wrong array dimensions", 10003);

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
    if (r == 2) throw new GRBException("Wrong array dimensions", 10003);
    r = checkdim2(newvalues);
    if (r != 0 || !samedim3(genconstrs, newvalues))
      throw new GRBException("Wrong array dimensions", 10003);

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
    cb.setandcall(model, cols, cbdata, where);
  }

  private native int jniunsetcallback(long mod);

  private native int jnioptimizebatch(long mod, String[] models);

  private native int jnioptimize(long mod, int where, int cols, long[] cbdata, String[] callback);

  private native int jnicomputeIIS(long mod, int where, String[] callback);

  /**
   * Set the callback object. Specify null for no callback.
   */

  public void setCallback(GRBCallback cb) throws GRBException {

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
    getEnv().setLogCallback(logCallback);
  }

  // Vector and matrix attribute getters
  private void getattr(String name, Object source, Object target,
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

    if(model == 0) throw new GRBException("Model not loaded", 20003);

    if (constant == 0) {
      int[] intattr1 = new int[len];
      error = GurobiJni.getintattrlist(model, name,-1,len, ind, intattr1);
      if (error != 0) {
        throw new GRBException(GurobiJni.geterrormsg(env), error);
      }
      setints(target, nlen1, intattr1);
    } else if (constant == 1) {
      char[] intattr1 = new char[len];
      error = GurobiJni.getcharattrlist(model, name,-1,len, ind, intattr1);
      if (error != 0) {
        throw new GRBException(GurobiJni.geterrormsg(env), error);
      }
      setchars(target, nlen1, intattr1);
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
    if(model == 0) throw new GRBException("Model not loaded", 20003);

    if (bind == null || bval == null || xind == null || xval == null)
      throw new GRBException("Null arrays", 10002);
    if (blen <= 0 || blen > rows || bind.length < blen ||
        bval.length < blen || xind.length < rows ||
        xval.length < rows)
      throw new GRBException("Array too short or wrong length", 10003);

    int[] buf1 = new int[1];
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
    if(model == 0) throw new GRBException("Model not loaded", 20003);

    if (col < 0 || col >= (cols + rows))
      throw new GRBException("Column not in the model", 20001);
    if (xind == null || xval == null)
      throw new GRBException("Null arrays", 10002);
    if (xind.length < rows || xval.length < rows)
      throw new GRBException("Array too short", 10003);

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
    if(model == 0) throw new GRBException("Model not loaded", 20003);

    if (col < 0 || col >= rows)
      throw new GRBException("Column not in the model", 20001);
    if (xind == null || xval == null)
      throw new GRBException("Null arrays", 10002);
    if (xind.length < rows || xval.length < rows)
      throw new GRBException("Array too short", 10003);

    int[] bind = new int[1];
    double[] bval = new double[1];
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
    if(model == 0) throw new GRBException("Model not loaded", 20003);

    if (bind == null || bval == null || xind == null || xval == null)
      throw new GRBException("Null arrays", 10002);
    if (blen <= 0 || blen > rows || bind.length < blen ||
        bval.length < blen || xind.length < rows ||
        xval.length < rows)
      throw new GRBException("Array too short or wrong length", 10003);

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
    if(model == 0) throw new GRBException("Model not loaded", 20003);

    if (col < 0 || col >= rows)
      throw new GRBException("Column not in the model", 20001);
    if (xind == null || xval == null)
      throw new GRBException("Null arrays", 10002);
    if (xind.length < rows || xval.length < rows)
      throw new GRBException("Array too short", 10003);

    int[] bind = new int[1];
    double[] bval = new double[1];
    bind[0] = col;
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
    if(model == 0) throw new GRBException("Model not loaded", 20003);

    if (i < 0 || i >= rows)
      throw new GRBException("Column not in the model", 20001);
    if (xind == null || xval == null)
      throw new GRBException("Null arrays", 10002);
    if (xind.length < rows+cols || xval.length < rows+cols)
      throw new GRBException("Array too short", 10003);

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
    if(model == 0) throw new GRBException("Model not loaded", 20003);

    if (ind == null)
      throw new GRBException("Null arrays", 10002);
    if (ind.length < rows)
      throw new GRBException("Array too short", 10003);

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

    if(model == 0) throw new GRBException("Model not loaded", 20003);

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
    if(model == 0) throw new GRBException("Model not loaded", 20003);

    int error = GurobiJni.prefetchattr(model, name);
    if (error != 0) {
      throw new GRBException(GurobiJni.geterrormsg(env), error);
    }
  }

  private int[] setvarsind(Object target, int dim)
    throws GRBException
  {
    if (dim < 1 || dim > 3) {
      throw new GRBException("Incorrect dimensions", 10003);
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
          if (col < 0)
            throw new GRBException("Not in the model", 20001);
          ind[len++] = col;
        }
        break;
      case 2:
        GRBVar[][] varrt = (GRBVar[][]) target;
        size = varrt.length * varrt[0].length;
        ind = new int[size];
        for (int i1 = 0; i1 < varrt.length; i1++) {
          for (int i2 = 0; i2 < varrt[i1].length; i2++) {
            col = varrt[i1][i2].getcolno();
            if (col < 0)
              throw new GRBException("Not in the model", 20001);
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
                throw new GRBException("Not in the model", 20001);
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
      throw new GRBException("Incorrect dimensions", 10003);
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
            throw new GRBException("Not in the model", 20001);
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
              throw new GRBException("Not in the model", 20001);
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
                throw new GRBException("Not in the model", 20001);
              ind[len++] = col;
            }
          }
        }
        break;
    }
    return ind;
  }

}
