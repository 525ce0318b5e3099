package gurobi;

import java.util.ArrayList;

public class GRBModel {

  private long env = 0;
  private long model = 0;

  private ArrayList<GRBVar>     vars;
  private ArrayList<GRBConstr>  constrs;
  private ArrayList<GRBQConstr> qconstrs;


  // Environment parameters

  public double get(GRB.DoubleParam param) throws GRBException {
    if ( model == 0 )
      throw new GRBException("Model not loaded", 20003);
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
      throw new GRBException("Model not loaded", 20003);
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
      throw new GRBException("Model not loaded", 20003);

    int status;

    status = GurobiJni.setintparam(env, param.toString(), newval);
    if ( status != 0 ) {
      throw new GRBException(GurobiJni.geterrormsg(env), status);
    }
  }

  public void set(GRB.DoubleParam param, double newval)
    throws GRBException {

    if ( model == 0 )
      throw new GRBException("Model not loaded", 20003);

    int status;

    status = GurobiJni.setdblparam(env, param.toString(), newval);
    if ( status != 0 ) {
      throw new GRBException(GurobiJni.geterrormsg(env), status);
    }
  }

  public void set(GRB.StringParam param, String newval)
    throws GRBException {

    if ( model == 0 )
      throw new GRBException("Model not loaded", 20003);

    int status;

    status = GurobiJni.setstrparam(env, param.toString(), newval);
    if ( status != 0 ) {
      throw new GRBException(GurobiJni.geterrormsg(env), status);
    }
  }

  public void set(String param, String newval) throws GRBException {

    if ( model == 0 )
      throw new GRBException("Model not loaded", 20003);

    int status;

    status = GurobiJni.setparam(env, param, newval);
    if ( status != 0 ) {
      throw new GRBException(GurobiJni.geterrormsg(env), status);
    }
  }

  // Get attributes

  public int get(GRB.IntAttr attr) throws GRBException {
    if ( model == 0 )
      throw new GRBException("Model not loaded", 20003);
    int[] ind = new int[1];
    int[] val = new int[1];
    int status = GurobiJni.getintattrlist(model, attr.toString(), 0, -1,
                                          ind, val);
    if ( status != 0 )
      throw new GRBException(GurobiJni.geterrormsg(env), status);
    return val[0];
  }

  public double get(GRB.DoubleAttr attr) throws GRBException {
    if ( model == 0 )
      throw new GRBException("Model not loaded", 20003);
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
      throw new GRBException("Model not loaded", 20003);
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
      throw new GRBException("Model not loaded", 20003);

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
      throw new GRBException("Model not loaded", 20003);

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
      throw new GRBException("Model not loaded", 20003);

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
    int result = checkdim2(vars);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", 10003);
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
      throw new GRBException("Wrong array dimensions", 10003);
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
      throw new GRBException("Wrong array dimensions", 10003);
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
      throw new GRBException("Wrong array dimensions", 10003);
    int len = vars.length;
    int len1 = vars[0].length;
    String[][] values = new String[len][len1];
    getattr(attr.toString(), vars, values, 2, 0, 3);
    return values;
  }


  // Get element values of a 3-dimensional variable array attribute

  public int[][][] get(GRB.IntAttr attr, GRBVar[][][] vars)
    throws GRBException {
    int result = checkdim3(vars);
    if (result == 1) return null;
    if (result == 2)
      throw new GRBException("Wrong array dimensions", 10003);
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
      throw new GRBException("Wrong array dimensions", 10003);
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
      throw new GRBException("Wrong array dimensions", 10003);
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
      throw new GRBException("Wrong array dimensions", 10003);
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
      throw new GRBException("Wrong array dimensions", 10003);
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
      throw new GRBException("Wrong array dimensions", 10003);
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
      throw new GRBException("Wrong array dimensions", 10003);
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
      throw new GRBException("Wrong array dimensions", 10003);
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
      throw new GRBException("Wrong array dimensions", 10003);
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
      throw new GRBException("Wrong array dimensions", 10003);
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
      throw new GRBException("Wrong array dimensions", 10003);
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
      throw new GRBException("Wrong array dimensions", 10003);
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
      throw new GRBException("Wrong array dimensions", 10003);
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
      throw new GRBException("Wrong array dimensions", 10003);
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
      throw new GRBException("Wrong array dimensions", 10003);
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
      throw new GRBException("Wrong array dimensions", 10003);
    int len = qconstrs.length;
    int len1 = qconstrs[0].length;
    String[][] values = new String[len][len1];

    getattr(attr.toString(), qconstrs, values, 2, 3, 3);
    return values;
  }
}
