package gurobi;

import java.util.ArrayList;

public class GRBModel {
  private ArrayList<GRBVar>  vars;
  private ArrayList<GRBConstr>  constrs;
  private ArrayList<GRBQConstr> qconstrs;
  private ArrayList<GRBGenConstr> genconstrs;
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
    int dim = checkdim2(vars);
    if( dim == 1 ) return;
    if ( dim == 2 )
      throw new GRBException("Wrong array dimensions", GRB.ERROR_INVALID_ARGUMENT);
    dim = checkdim2(newvals);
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


}
