package gurobi;

import java.util.ArrayList;

/**
 * The Gurobi model object including variables, constraints, and solution
 * statistics. Contains methods for solving the model and retrieving solution
 * information.
 */
public class GRBModel
{
 
  private long        env       = 0L;
  private long        model     = 0L;
  private ArrayList<GRBVar>    vars;
  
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
    if (sosi < 0) return 0;

    int error = 0;
    int[] num = new int[1];
    num[0] = 0;

    error = GurobiJni.getsos(model, num, null, null, null, null, sosi, 1);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (vars == null)
      return num[0];
    else
    {
      if (vars.length < num[0] || weights.length < num[0])
	throw new GRBException("Array too short", 10003);
      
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
      throw new GRBException("Not in the model", 20001);

    int[] nvars = new int[1];
    int[] resind = new int[1];
    int error = GurobiJni.getgenconstrmax(model, genci, resind, nvars, null, constant);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (resvar != null)
      resvar[0] = this.vars.get(resind[0]);

    if (vars != null) {
      if (vars.length < nvars[0])
	throw new GRBException("Array too short", 10003);
      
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
      throw new GRBException("Not in the model", 20001);

    int[] nvars = new int[1];
    int[] resind = new int[1];
    int error = GurobiJni.getgenconstrmin(model, genci, resind, nvars, null, constant);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (resvar != null)
      resvar[0] = this.vars.get(resind[0]);

    if (vars != null) {
      if (vars.length < nvars[0])
	throw new GRBException("Array too short", 10003);
      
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
      throw new GRBException("Not in the model", 20001);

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
      throw new GRBException("Not in the model", 20001);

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
	throw new GRBException("Array too short", 10003);
      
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
      throw new GRBException("Not in the model", 20001);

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
	throw new GRBException("Array too short", 10003);
      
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
      throw new GRBException("Not in the model", 20001);

    int[] nvars = new int[1];
    int[] resind = new int[1];
    int error = GurobiJni.getgenconstrnorm(model, genci, resind, nvars, null, which);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (resvar != null)
      resvar[0] = this.vars.get(resind[0]);

    if (vars != null) {
      if (vars.length < nvars[0])
	throw new GRBException("Array too short", 10003);
      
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
      throw new GRBException("Not in the model", 20001);

    int[] nvars = new int[1];
    int[] binind = new int[1];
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
      throw new GRBException("Not in the model", 20001);

    int[] xind = new int[1];
    int[] yind = new int[1];
    int[] len = new int[1];
    int error = GurobiJni.getgenconstrpwl(model, genci, xind, yind, len, xpts, ypts);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if ((xpts != null && ypts != null) && (xpts.length < len[0] || 
					   ypts.length < len[0]))
      throw new GRBException("Array too short", 10003);
      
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
      throw new GRBException("Not in the model", 20001);

    int[] xind = new int[1];
    int[] yind = new int[1];
    int[] len = new int[1];
    int error = GurobiJni.getgenconstrpoly(model, genci, xind, yind, len, p);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    if (p != null && (p.length < len[0]))
      throw new GRBException("Array too short", 10003);
      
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
      throw new GRBException("Not in the model", 20001);
    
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
      throw new GRBException("Not in the model", 20001);
    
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
      throw new GRBException("Not in the model", 20001);
    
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
      throw new GRBException("Not in the model", 20001);
    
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
      throw new GRBException("Not in the model", 20001);
    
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
      throw new GRBException("Not in the model", 20001);
    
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
      throw new GRBException("Not in the model", 20001);
    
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
      throw new GRBException("Not in the model", 20001);
    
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
      throw new GRBException("Not in the model", 20001);
    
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
      throw new GRBException("Not in the model", 20001);

    int[] lnz = new int[1];
    int[] qnz = new int[1];
    qnz[0] = 0;
    lnz[0] = 0;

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
    if (sosi >= 0)
      {
	sosi = -3-sosi;
      } else if (sosi == -1) {
	throw new GRBException("Not in the model for removing", 20001);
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
	throw new GRBException("Not in the model for removing", 20001);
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
	throw new GRBException("Not in the model for removing", 20001);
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
      throw new GRBException("Model not loaded", 20003);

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
      throw new GRBException("Model not loaded", 20003);

    long cenv = GurobiJni.getconcurrentenv(model, num);
    if (cenv == 0)
      throw new GRBException("Failed to create concurrent env", 10003);

    return new GRBEnv(cenv);
  }

  /**
   * Discard the concurrent environments created with <code>getConcurrentEnv</code>.
   */

  public void discardConcurrentEnvs() throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", 20003);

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
      throw new GRBException("Model not loaded", 20003);
    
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
      throw new GRBException("Model not loaded", 20003);

    long cenv = GurobiJni.getmultiobjenv(model, index);
    if (cenv == 0)
      throw new GRBException("Failed to create multiobj env", 10003);

    return new GRBEnv(cenv);
  }

  /**
   * Discard the multi-objective environments created with <code>getMultiobjEnv</code>.
   */

  public void discardMultiobjEnvs() throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", 20003);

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
      throw new GRBException("Model not loaded", 20003);

    int error = GurobiJni.fixtuneparam(env, param);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);
  }
  
/**
  * Retrieve the value of an integer parameter.
  */

  public int get(GRB.IntParam param) throws GRBException {
    if (model == 0)
      throw new GRBException("Model not loaded", 20003);

    int[] value = new int[1];
    int error = GurobiJni.getintparam(env, param.toString(), value);
    if (error != 0)
      throw new GRBException(GurobiJni.geterrormsg(env), error);

    return value[0];
  }

}
