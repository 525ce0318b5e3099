package gurobi;

import java.util.ArrayList;

public class GRBModel {

	private GRBCObj Cmodel = null; // corresponding C API model object

	private long env = 0; // corresponding env in C API
	private long model = 0; // corresponding model in C API

	private int cols = 0; // numvars
	private int rows = 0; // numconstrs

	private ArrayList<GRBVar> vars; // list of all the variables
	private ArrayList<GRBConstr> constrs; // list of all the constraints
	private ArrayList<GRBSOS> sos; // list of all the SOSs
	private ArrayList<GRBGenConstr> genconstrs; // list of all the general constraints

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
			throw new GRBException("Model not loaded", 20003);
		}
		int resind = resvar.getcolno();
		if (resind < 0) {
			throw new GRBException("Not in the model", 20001);
		}
		if (vars == null) {
			throw new GRBException("Invalid arguments", 10003);
		}
		int i, j, len = vars.length;
		int[] ind = new int[len];
		for (i = 0; i < len; i++) {
			j = vars[i].getcolno();
			if (j < 0)
				throw new GRBException("Variable not in the model", 20001);
			ind[i] = j;
		}
		int error = GurobiJni.addgenconstrmax(this.model, name, resind, len, ind, constant);
		if (error != 0) {
			throw new GRBException(GurobiJni.geterrormsg(this.env), error);
		}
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
			throw new GRBException("Model not loaded", 20003);
		}
		int resind = resvar.getcolno();
		if (resind < 0) {
			throw new GRBException("Not in the model", 20001);
		}
		if (vars == null) {
			throw new GRBException("Invalid arguments", 10003);
		}
		int i, j, len = vars.length;
		int[] ind = new int[len];
		for (i = 0; i < len; i++) {
			j = vars[i].getcolno();
			if (j < 0)
				throw new GRBException("Variable not in the model", 20001);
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
			throw new GRBException("Model not loaded", 20003);
		}
		int resind = resvar.getcolno();
		if (resind < 0) {
			throw new GRBException("Not in the model", 20001);
		}
		int argind = argvar.getcolno();
		if (argind < 0) {
			throw new GRBException("Not in the model", 20001);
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
			throw new GRBException("Model not loaded", 20003);
		}
		int resind = resvar.getcolno();
		if (resind < 0) {
			throw new GRBException("Not in the model", 20001);
		}
		if (vars == null) {
			throw new GRBException("Invalid arguments", 10003);
		}
		int i, j, len = vars.length;
		int[] ind = new int[len];
		for (i = 0; i < len; i++) {
			j = vars[i].getcolno();
			if (j < 0)
				throw new GRBException("Variable not in the model", 20001);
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
			throw new GRBException("Model not loaded", 20003);
		}
		int resind = resvar.getcolno();
		if (resind < 0) {
			throw new GRBException("Not in the model", 20001);
		}
		if (vars == null) {
			throw new GRBException("Invalid arguments", 10003);
		}
		int i, j, len = vars.length;
		int[] ind = new int[len];
		for (i = 0; i < len; i++) {
			j = vars[i].getcolno();
			if (j < 0)
				throw new GRBException("Variable not in the model", 20001);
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
			throw new GRBException("Model not loaded", 20003);
		}
		int resind = resvar.getcolno();
		if (resind < 0) {
			throw new GRBException("Not in the model", 20001);
		}
		if (vars == null) {
			throw new GRBException("Invalid arguments", 10003);
		}
		int i, j, len = vars.length;
		int[] ind = new int[len];
		for (i = 0; i < len; i++) {
			j = vars[i].getcolno();
			if (j < 0)
				throw new GRBException("Variable not in the model", 20001);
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
			throw new GRBException("Model not loaded", 20003);
		}
		int binind = binvar.getcolno();
		if (binind < 0) {
			throw new GRBException("Not in the model", 20001);
		}
		int i, len = expr.size(), j;
		int[] ind = new int[len];
		double[] val = new double[len];
		for (i = 0; i < len; i++) {
			GRBVar v = expr.getVar(i);
			j = v.getcolno();
			if (j < 0)
				throw new GRBException("Variable not in the model", 20001);
			ind[i] = j;
			val[i] = expr.getCoeff(i);
		}
		int[] tmp = new int[1];
		tmp[0] = len;
		int error = GurobiJni.clean2(tmp, ind, val);
		if (error != 0)
			throw new GRBException("Out of memory", error);
		len = tmp[0];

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
			throw new GRBException("Model not loaded", 20003);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", 20001);
		}
		if (xpts == null || xpts.length < 2 || ypts == null || ypts.length < 2) {
			throw new GRBException("Invalid arguments", 10003);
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
			throw new GRBException("Model not loaded", 20003);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", 20001);
		}
		if (p == null || p.length <= 0) {
			throw new GRBException("Empty polynomial function constraint", 10003);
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
			throw new GRBException("Model not loaded", 20003);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", 20001);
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
			throw new GRBException("Model not loaded", 20003);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", 20001);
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
			throw new GRBException("Model not loaded", 20003);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", 20001);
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
			throw new GRBException("Model not loaded", 20003);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", 20001);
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
			throw new GRBException("Model not loaded", 20003);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", 20001);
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
			throw new GRBException("Model not loaded", 20003);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", 20001);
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
			throw new GRBException("Model not loaded", 20003);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", 20001);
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
			throw new GRBException("Model not loaded", 20003);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", 20001);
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
			throw new GRBException("Model not loaded", 20003);
		}
		int xind = xvar.getcolno();
		int yind = yvar.getcolno();
		if (xind < 0 || yind < 0) {
			throw new GRBException("xvar or yvar not in the model", 20001);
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
		if (j >= 0)
			j = -3 - j;
		else if (j == -1)
			throw new GRBException("Not in the model for removing", 20001);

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
		if (i >= 0)
			i = -3 - i;
		else if (i == -1)
			throw new GRBException("Not in the model for removing", 20001);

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
			throw new GRBException("Model not loaded", 20003);
		}
		if (constr == null || constr.getrowno() < 0 || var == null || var.getcolno() < 0) {
			throw new GRBException("Not in the model", 20001);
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
			throw new GRBException("Model not loaded", 20003);
		}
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

		for (k = 0, l = 0; k < nz; k++) {
			i = constrs[k].getrowno();
			j = vars[k].getcolno();
			if (i < 0 || j < 0)
				throw new GRBException("Not in the model", 20001);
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
			throw new GRBException("Model not loaded", 20003);
		}
		int i = constr.getrowno();
		int j = var.getcolno();
		if (i < 0 || i >= this.rows || j < 0 || j >= this.cols) {
			throw new GRBException("Not in the model", 20001);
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
			throw new GRBException("Not in the model", 20001);
		int[] nz = new int[1];
		nz[0] = 0;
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
			throw new GRBException("Not in the model", 20001);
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
		if (weights == null || vars == null || vars.length < 2)
			return null;
		int i, j, l, num = vars.length;
		if (weights.length < vars.length) {
			throw new GRBException("Invalid arguments", 10003);
		}
		int error = 0;
		int[] beg = new int[2];
		int[] types = new int[1];

		int[] ind = new int[num];
		for (i = 0, l = 0; i < num; i++) {
			j = vars[i].getcolno();
			if (j < 0)
				throw new GRBException("Variable not in the model", 20001);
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
}
