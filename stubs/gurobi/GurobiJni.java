/*
 * Stand-in for Gurobi's licensed native library (the JNI layer behind the
 * gurobi classes), which cannot be had here.
 *
 * - Environments and models live in plain Java, addressed by long handles.
 *   Parameters are only kept (get/set); none of them steers the solve, and no
 *   log is written.
 * - A model holds columns (lb, ub, obj, vtype, name), rows (coefficients,
 *   sense, rhs, name), ModelSense and ObjCon. New columns, rows and
 *   coefficient changes stay pending until updatemodel (as Gurobi's lazy
 *   update); any change discards the solution.
 * - optimize solves the linear (mixed-)integer model exactly with OR-Tools'
 *   MPSolver on its SCIP backend and keeps X, ObjVal and Status.
 * - There is no licence and no licence key: local environments simply work,
 *   compute-server / cloud / WLS licensing is refused.
 * - Everything else (quadratic terms, SOS and general constraints, ranges,
 *   callbacks, tuning, IIS, basis routines, files, batches, multi-scenario and
 *   derived models, ...) returns Gurobi's error code (mostly NOT_SUPPORTED)
 *   with a message for geterrormsg; nothing is faked.
 */
package gurobi;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import com.google.ortools.Loader;
import com.google.ortools.linearsolver.MPConstraint;
import com.google.ortools.linearsolver.MPSolver;
import com.google.ortools.linearsolver.MPVariable;

final class GurobiJni {

  private GurobiJni() {}

  // ---------------------------------------------------------------- state

  private static final class Env {
    final Map<String, Object> par;
    Env(Map<String, Object> p) { par = new HashMap<>(p); }
  }

  private static final class Col { double lb, ub, obj; char type; String name; }

  private static final class Row {
    final Map<Integer, Double> a = new LinkedHashMap<>();
    char sense; double rhs; String name;
  }

  private record Chg(int row, int col, double val) {}

  private static final class Model {
    final long env;
    final List<Col> cols = new ArrayList<>();
    final List<Row> rows = new ArrayList<>();
    final List<Chg> chg = new ArrayList<>();         // pending coefficient changes
    int nc, nr;                                      // updated columns / rows
    int sense = GRB.MINIMIZE; double objcon;
    int status = GRB.LOADED; double objval; double[] x;
    Map<String, Integer> vidx, cidx;                 // name -> index, rebuilt when null
    Model(long env) { this.env = env; }
    void dirty() { x = null; status = GRB.LOADED; }
  }

  private static final Map<Long, Object> H = new ConcurrentHashMap<>();
  private static final AtomicLong NEXT = new AtomicLong(1);
  private static final ThreadLocal<String> MSG = ThreadLocal.withInitial(() -> "");

  private static final Map<String, Object> DEFAULTS =
      Map.of("UpdateMode", 1, "OutputFlag", 1, "Threads", 0);

  // attribute -> {datatype (0 char, 1 int, 2 double, 3 string), kind (0 model, 1 var, 2 constr), settable}
  private static final Map<String, int[]> ATTRS = Map.ofEntries(
      Map.entry("NumVars", new int[] {1, 0, 0}), Map.entry("NumConstrs", new int[] {1, 0, 0}),
      Map.entry("NumSOS", new int[] {1, 0, 0}), Map.entry("NumQConstrs", new int[] {1, 0, 0}),
      Map.entry("NumGenConstrs", new int[] {1, 0, 0}), Map.entry("NumQNZs", new int[] {1, 0, 0}),
      Map.entry("ModelSense", new int[] {1, 0, 1}), Map.entry("Status", new int[] {1, 0, 0}),
      Map.entry("ObjCon", new int[] {2, 0, 1}), Map.entry("ObjVal", new int[] {2, 0, 0}),
      Map.entry("X", new int[] {2, 1, 0}), Map.entry("Obj", new int[] {2, 1, 1}),
      Map.entry("LB", new int[] {2, 1, 1}), Map.entry("UB", new int[] {2, 1, 1}),
      Map.entry("VType", new int[] {0, 1, 1}), Map.entry("VarName", new int[] {3, 1, 1}),
      Map.entry("RHS", new int[] {2, 2, 1}), Map.entry("Sense", new int[] {0, 2, 1}),
      Map.entry("ConstrName", new int[] {3, 2, 1}));

  private static final Enum<?>[][] PARAMS = {GRB.IntParam.values(), GRB.DoubleParam.values(), GRB.StringParam.values()};
  private static final Enum<?>[][] ATTRENUMS = {GRB.IntAttr.values(), GRB.CharAttr.values(), GRB.DoubleAttr.values(), GRB.StringAttr.values()};

  // ---------------------------------------------------------------- helpers

  private static int fail(int code, String msg) { MSG.set(msg); return code; }

  private static int refuse(String what) {
    return fail(GRB.Error.NOT_SUPPORTED, what + " is not supported by the Gurobi stand-in (no native Gurobi library)");
  }

  private static int bad(long h) {
    return h == 0 ? fail(GRB.Error.NULL_ARGUMENT, "Null model or environment")
                  : fail(GRB.Error.INVALID_ARGUMENT, "Unknown or freed model or environment handle " + h);
  }

  private static long put(Object o) { long h = NEXT.getAndIncrement(); H.put(h, o); return h; }
  private static Env env(long h) { return H.get(h) instanceof Env e ? e : null; }
  private static Model model(long h) { return H.get(h) instanceof Model m ? m : null; }

  // canonical (enum) spelling of a case-insensitive Gurobi name, or null
  private static Enum<?> find(String name, Enum<?>[][] kinds) {
    for (Enum<?>[] k : kinds) for (Enum<?> e : k) if (e.name().equalsIgnoreCase(name)) return e;
    return null;
  }

  private static boolean badSense(char s) { return s != '<' && s != '>' && s != '='; }

  private static int checkType(char t) {
    if (t == 'S' || t == 'N') return refuse("Semi-continuous / semi-integer variables");
    return t == 'C' || t == 'B' || t == 'I' ? 0 : fail(GRB.Error.INVALID_ARGUMENT, "Invalid variable type '" + t + "'");
  }

  private static String colName(Model m, int j) { String n = m.cols.get(j).name; return n != null ? n : "C" + j; }
  private static String rowName(Model m, int i) { String n = m.rows.get(i).name; return n != null ? n : "R" + i; }

  // ---------------------------------------------------------------- errors, environments, licence

  static String geterrormsg(long env) { return MSG.get(); }

  static int loadenv(long[] jenv, String logfilename, int apitype, int major, int minor, int tech) {
    Env e = new Env(Map.of());
    if (logfilename != null && !logfilename.isEmpty()) e.par.put("LogFile", logfilename); // kept, not written
    jenv[0] = put(e);
    return 0;
  }

  static int createenv(long[] jenv, int apitype, int major, int minor) {
    jenv[0] = put(new Env(Map.of()));
    return 0;
  }

  static int startenv(long env) { return env(env) != null ? 0 : bad(env); }

  static int isqp(long[] jenv, String host, String user, String password, int port, String apikey) {
    jenv[0] = 0;
    return fail(GRB.Error.NETWORK, "The Gurobi stand-in has no Compute Server / Instant Cloud connection and no licence");
  }

  static int getwlstokenlifespan(long env, int[] value) {
    return fail(GRB.Error.NO_LICENSE, "The Gurobi stand-in has no WLS licence");
  }

  static void releaselicense(long env) {}

  static int freeenv(long env) { H.remove(env); return 0; }

  static int message(long env, String message) {
    Env e = env(env);
    if (e == null) return bad(env);
    if (!Integer.valueOf(0).equals(e.par.getOrDefault("OutputFlag", 1))) System.out.println(message);
    return 0;
  }

  // ---------------------------------------------------------------- parameters

  private static int getpar(long env, String name, Enum<?>[] kind, Object[] out) {
    Env e = env(env);
    if (e == null) return bad(env);
    Enum<?> p = find(name, PARAMS);
    if (p == null) return fail(GRB.Error.UNKNOWN_PARAMETER, "Unknown parameter '" + name + "'");
    if (p.getDeclaringClass() != kind[0].getDeclaringClass())
      return fail(GRB.Error.UNKNOWN_PARAMETER, "Parameter '" + p + "' has another type");
    Object v = e.par.containsKey(p.name()) ? e.par.get(p.name()) : DEFAULTS.get(p.name());
    if (v == null) return refuse("Querying parameter '" + p + "' before it is set (default unknown)");
    out[0] = v;
    return 0;
  }

  private static int setpar(long env, String name, Enum<?>[] kind, Object value) {
    Env e = env(env);
    if (e == null) return bad(env);
    Enum<?> p = find(name, PARAMS);
    if (p == null) return fail(GRB.Error.UNKNOWN_PARAMETER, "Unknown parameter '" + name + "'");
    if (kind != null && p.getDeclaringClass() != kind[0].getDeclaringClass())
      return fail(GRB.Error.UNKNOWN_PARAMETER, "Parameter '" + p + "' has another type");
    if (value instanceof String s && p instanceof GRB.IntParam) {
      try { value = Integer.parseInt(s.trim()); } catch (NumberFormatException x) { value = null; }
    } else if (value instanceof String s && p instanceof GRB.DoubleParam) {
      try { value = Double.parseDouble(s.trim()); } catch (NumberFormatException x) { value = null; }
    }
    if (value == null) return fail(GRB.Error.INVALID_ARGUMENT, "Invalid value for parameter '" + p + "'");
    e.par.put(p.name(), value);
    return 0;
  }

  static int getintparam(long env, String name, int[] value) {
    Object[] o = new Object[1];
    int err = getpar(env, name, GRB.IntParam.values(), o);
    if (err == 0) value[0] = (Integer) o[0];
    return err;
  }

  static int getdblparam(long env, String name, double[] value) {
    Object[] o = new Object[1];
    int err = getpar(env, name, GRB.DoubleParam.values(), o);
    if (err == 0) value[0] = (Double) o[0];
    return err;
  }

  static int getstrparam(long env, String name, String[] value) {
    Object[] o = new Object[1];
    int err = getpar(env, name, GRB.StringParam.values(), o);
    if (err == 0) value[0] = (String) o[0];
    return err;
  }

  static int setintparam(long env, String name, int value) { return setpar(env, name, GRB.IntParam.values(), value); }
  static int setdblparam(long env, String name, double value) { return setpar(env, name, GRB.DoubleParam.values(), value); }
  static int setstrparam(long env, String name, String value) { return setpar(env, name, GRB.StringParam.values(), value); }
  static int setparam(long env, String name, String value) { return setpar(env, name, null, value); }

  static int resetparams(long env) {
    Env e = env(env);
    if (e == null) return bad(env);
    e.par.clear();
    return 0;
  }

  static int getintparaminfo(long env, String name, int[] info) { return refuse("Parameter info (ranges, defaults)"); }
  static int getdblparaminfo(long env, String name, double[] info) { return refuse("Parameter info (ranges, defaults)"); }
  static int getstrparaminfo(long env, String name, String[] info) { return refuse("Parameter info (ranges, defaults)"); }
  static int readparams(long env, String filename) { return refuse("Reading parameter files"); }
  static int writeparams(long env, String filename) { return refuse("Writing parameter files"); }
  static int fixtuneparam(long env, String name) { return refuse("Tuning"); }

  // ---------------------------------------------------------------- models

  static long newmodel(int[] error, long env, String name, int numvars, double[] obj, double[] lb,
                       double[] ub, char[] vtype, String[] varnames) {
    Env e = env(env);
    if (e == null) { error[0] = bad(env); return 0; }
    long h = put(new Model(put(new Env(e.par))));
    error[0] = numvars > 0 ? addvars(h, numvars, 0, null, null, null, obj, lb, ub, vtype, varnames) : 0;
    if (error[0] != 0) { freemodel(h); return 0; }
    return updatemodel(h) == 0 ? h : 0;
  }

  static long getenv(long model) { Model m = model(model); return m != null ? m.env : 0; }

  static int freemodel(long model) {
    Model m = model(model);
    if (m != null) { H.remove(model); H.remove(m.env); }
    return 0;
  }

  static int updatemodel(long model) {
    Model m = model(model);
    if (m == null) return bad(model);
    for (Chg c : m.chg) {
      if (c.val() == 0) m.rows.get(c.row()).a.remove(c.col());
      else m.rows.get(c.row()).a.put(c.col(), c.val());
    }
    m.chg.clear();
    m.nc = m.cols.size();
    m.nr = m.rows.size();
    m.vidx = null;
    m.cidx = null;
    return 0;
  }

  static int addvars(long model, int num, int nz, int[] beg, int[] ind, double[] val, double[] obj,
                     double[] lb, double[] ub, char[] vtype, String[] names) {
    Model m = model(model);
    if (m == null) return bad(model);
    for (int k = 0; k < num; k++) {
      int err = checkType(vtype == null ? 'C' : vtype[k]);
      if (err != 0) return err;
    }
    for (int p = 0; p < nz; p++)
      if (ind[p] < 0 || ind[p] >= m.rows.size())
        return fail(GRB.Error.INDEX_OUT_OF_RANGE, "Constraint index " + ind[p] + " out of range");
    for (int k = 0; k < num; k++) {
      Col c = new Col();
      c.obj = obj == null ? 0 : obj[k];
      c.lb = lb == null ? 0 : lb[k];
      c.ub = ub == null ? GRB.INFINITY : ub[k];
      c.type = vtype == null ? 'C' : vtype[k];
      c.name = names == null ? null : names[k];
      int j = m.cols.size();
      m.cols.add(c);
      for (int p = nz > 0 ? beg[k] : 0; p < (k + 1 < num && nz > 0 ? beg[k + 1] : nz); p++)
        m.rows.get(ind[p]).a.merge(j, val[p], Double::sum);
    }
    m.dirty();
    return 0;
  }

  static int addconstrs(long model, int num, int nz, int[] beg, int[] ind, double[] val, char[] sense,
                        double[] lhs, double[] rhs, String[] names) {
    Model m = model(model);
    if (m == null) return bad(model);
    if (lhs != null) return refuse("Range constraints");
    if (num > 0 && (sense == null || rhs == null)) return fail(GRB.Error.NULL_ARGUMENT, "Null sense or rhs array");
    for (int k = 0; k < num; k++)
      if (badSense(sense[k])) return fail(GRB.Error.INVALID_ARGUMENT, "Invalid constraint sense '" + sense[k] + "'");
    for (int p = 0; p < nz; p++)
      if (ind[p] < 0 || ind[p] >= m.cols.size())
        return fail(GRB.Error.INDEX_OUT_OF_RANGE, "Variable index " + ind[p] + " out of range");
    for (int k = 0; k < num; k++) {
      Row r = new Row();
      r.sense = sense[k];
      r.rhs = rhs[k];
      r.name = names == null ? null : names[k];
      for (int p = beg[k]; p < (k + 1 < num ? beg[k + 1] : nz); p++) r.a.merge(ind[p], val[p], Double::sum);
      m.rows.add(r);
    }
    m.dirty();
    return 0;
  }

  static int chgcoeffs(long model, int cnt, int[] cind, int[] vind, double[] val) {
    Model m = model(model);
    if (m == null) return bad(model);
    for (int k = 0; k < cnt; k++)
      if (cind[k] < 0 || cind[k] >= m.rows.size() || vind[k] < 0 || vind[k] >= m.cols.size())
        return fail(GRB.Error.INDEX_OUT_OF_RANGE, "Coefficient index out of range");
    for (int k = 0; k < cnt; k++) m.chg.add(new Chg(cind[k], vind[k], val[k]));
    m.dirty();
    return 0;
  }

  static int getvarbyname(long model, String name, int[] index) {
    Model m = model(model);
    if (m == null) return bad(model);
    if (m.vidx == null) {
      m.vidx = new HashMap<>();
      for (int j = m.nc - 1; j >= 0; j--) m.vidx.put(colName(m, j), j);
    }
    index[0] = m.vidx.getOrDefault(name, -1);
    return 0;
  }

  static int getconstrbyname(long model, String name, int[] index) {
    Model m = model(model);
    if (m == null) return bad(model);
    if (m.cidx == null) {
      m.cidx = new HashMap<>();
      for (int i = m.nr - 1; i >= 0; i--) m.cidx.put(rowName(m, i), i);
    }
    index[0] = m.cidx.getOrDefault(name, -1);
    return 0;
  }

  // merge duplicate indices and drop zeros; tmp[0] holds the length before and after
  static int clean2(int[] tmp, int[] ind, double[] val) {
    Map<Integer, Double> s = new LinkedHashMap<>();
    for (int k = 0; k < tmp[0]; k++) s.merge(ind[k], val[k], Double::sum);
    int n = 0;
    for (Map.Entry<Integer, Double> e : s.entrySet())
      if (e.getValue() != 0) { ind[n] = e.getKey(); val[n++] = e.getValue(); }
    tmp[0] = n;
    return 0;
  }

  static int clean3(int[] tmp, int[] qrow, int[] qcol, double[] qval) {
    Map<Long, Double> s = new LinkedHashMap<>();
    for (int k = 0; k < tmp[0]; k++) s.merge(((long) qrow[k] << 32) | (qcol[k] & 0xffffffffL), qval[k], Double::sum);
    int n = 0;
    for (Map.Entry<Long, Double> e : s.entrySet())
      if (e.getValue() != 0) { qrow[n] = (int) (e.getKey() >> 32); qcol[n] = (int) (long) e.getKey(); qval[n++] = e.getValue(); }
    tmp[0] = n;
    return 0;
  }

  static int delq(long model) { return model(model) == null ? bad(model) : 0; } // no quadratic terms are ever stored

  static int reset(long model, int clearall) {
    Model m = model(model);
    if (m == null) return bad(model);
    m.dirty();
    return 0;
  }

  // ---------------------------------------------------------------- attributes

  static int getattrinfo(long model, String name, int[] info) {
    Enum<?> a = find(name, ATTRENUMS);
    if (a == null) return fail(GRB.Error.UNKNOWN_ATTRIBUTE, "Unknown attribute '" + name + "'");
    int[] i = ATTRS.get(a.name());
    if (i == null) return refuse("Attribute '" + a + "'");
    System.arraycopy(i, 0, info, 0, 3);
    return 0;
  }

  static int prefetchattr(long model, String name) { return model(model) != null ? 0 : bad(model); }

  // len < 0: model attribute; len == 0: element 'first'; else ind[0..len) or, with ind null, first..first+len
  private static int attr(long model, String name, int dtype, int first, int len, int[] ind, Object values, boolean set) {
    Model m = model(model);
    if (m == null) return bad(model);
    int[] info = new int[3];
    int err = getattrinfo(model, name, info);
    if (err != 0) return err;
    String a = find(name, ATTRENUMS).name();
    if (info[0] != dtype) return fail(GRB.Error.INVALID_ARGUMENT, "Attribute '" + a + "' has another type");
    if (set && info[2] == 0) return fail(GRB.Error.INVALID_ARGUMENT, "Attribute '" + a + "' cannot be set");
    if ((info[1] == 0) != (len < 0)) return fail(GRB.Error.INVALID_ARGUMENT, "Wrong kind of attribute '" + a + "'");
    if (!set && (a.equals("X") || a.equals("ObjVal")) && m.x == null)
      return fail(GRB.Error.DATA_NOT_AVAILABLE, "Unable to retrieve attribute '" + a + "'");
    int size = info[1] == 1 ? m.cols.size() : m.rows.size();
    for (int k = 0; k < Math.max(len, 1); k++) {
      int i = len <= 0 ? first : ind != null ? ind[k] : first + k;
      if (info[1] != 0 && (i < 0 || i >= size))
        return fail(GRB.Error.INDEX_OUT_OF_RANGE, "Index " + i + " out of range for attribute '" + a + "'");
      if (set) {
        err = put(m, a, i, Array.get(values, k));
        if (err != 0) return err;
      } else {
        Array.set(values, k, get(m, a, i));
      }
    }
    if (set) m.dirty();
    return 0;
  }

  private static Object get(Model m, String a, int i) {
    return switch (a) {
      case "NumVars" -> m.nc;
      case "NumConstrs" -> m.nr;
      case "NumSOS", "NumQConstrs", "NumGenConstrs", "NumQNZs" -> 0;
      case "ModelSense" -> m.sense;
      case "Status" -> m.status;
      case "ObjCon" -> m.objcon;
      case "ObjVal" -> m.objval;
      case "X" -> m.x[i];
      case "Obj" -> m.cols.get(i).obj;
      case "LB" -> m.cols.get(i).lb;
      case "UB" -> m.cols.get(i).ub;
      case "VType" -> m.cols.get(i).type;
      case "VarName" -> colName(m, i);
      case "RHS" -> m.rows.get(i).rhs;
      case "Sense" -> m.rows.get(i).sense;
      default -> rowName(m, i); // ConstrName
    };
  }

  private static int put(Model m, String a, int i, Object v) {
    switch (a) {
      case "ModelSense" -> {
        if ((Integer) v != GRB.MINIMIZE && (Integer) v != GRB.MAXIMIZE)
          return fail(GRB.Error.INVALID_ARGUMENT, "ModelSense must be 1 or -1");
        m.sense = (Integer) v;
      }
      case "ObjCon" -> m.objcon = (Double) v;
      case "Obj" -> m.cols.get(i).obj = (Double) v;
      case "LB" -> m.cols.get(i).lb = (Double) v;
      case "UB" -> m.cols.get(i).ub = (Double) v;
      case "VType" -> {
        int err = checkType((Character) v);
        if (err != 0) return err;
        m.cols.get(i).type = (Character) v;
      }
      case "VarName" -> { m.cols.get(i).name = (String) v; m.vidx = null; }
      case "RHS" -> m.rows.get(i).rhs = (Double) v;
      case "Sense" -> {
        if (badSense((Character) v)) return fail(GRB.Error.INVALID_ARGUMENT, "Invalid constraint sense '" + v + "'");
        m.rows.get(i).sense = (Character) v;
      }
      default -> { m.rows.get(i).name = (String) v; m.cidx = null; } // ConstrName
    }
    return 0;
  }

  static int getintattrlist(long model, String name, int first, int len, int[] ind, int[] values) { return attr(model, name, 1, first, len, ind, values, false); }
  static int getcharattrlist(long model, String name, int first, int len, int[] ind, char[] values) { return attr(model, name, 0, first, len, ind, values, false); }
  static int getdblattrlist(long model, String name, int first, int len, int[] ind, double[] values) { return attr(model, name, 2, first, len, ind, values, false); }
  static int getstrattrlist(long model, String name, int first, int len, int[] ind, String[] values) { return attr(model, name, 3, first, len, ind, values, false); }
  static int setintattrlist(long model, String name, int first, int len, int[] ind, int[] values) { return attr(model, name, 1, first, len, ind, values, true); }
  static int setcharattrlist(long model, String name, int first, int len, int[] ind, char[] values) { return attr(model, name, 0, first, len, ind, values, true); }
  static int setdblattrlist(long model, String name, int first, int len, int[] ind, double[] values) { return attr(model, name, 2, first, len, ind, values, true); }
  static int setstrattrlist(long model, String name, int first, int len, int[] ind, String[] values) { return attr(model, name, 3, first, len, ind, values, true); }

  // ---------------------------------------------------------------- optimization

  // hascb: a callback is set; async: optimizeasync; errmsg[0] receives the message of a failure
  static int optimize(long model, int hascb, int async, long[] cbdata, String[] errmsg) {
    Model m = model(model);
    int err = m == null ? bad(model) : hascb != 0 ? refuse("Callbacks")
        : async != 0 ? refuse("Asynchronous optimization") : solve(model, m);
    if (err != 0 && errmsg != null) errmsg[0] = MSG.get();
    return err;
  }

  private static int solve(long model, Model m) {
    updatemodel(model);
    Loader.loadNativeLibraries();
    MPSolver solver = MPSolver.createSolver("SCIP");
    double inf = MPSolver.infinity();
    MPVariable[] v = new MPVariable[m.cols.size()];
    for (int j = 0; j < v.length; j++) {
      Col c = m.cols.get(j);
      double lb = c.type == 'B' ? Math.max(c.lb, 0) : c.lb, ub = c.type == 'B' ? Math.min(c.ub, 1) : c.ub;
      v[j] = solver.makeVar(lb > -1e20 ? lb : -inf, ub < 1e20 ? ub : inf, c.type != 'C', "C" + j);
      solver.objective().setCoefficient(v[j], c.obj);
    }
    for (int i = 0; i < m.rows.size(); i++) {
      Row r = m.rows.get(i);
      MPConstraint e = solver.makeConstraint(r.sense == '<' || r.rhs <= -1e20 ? -inf : r.rhs,
          r.sense == '>' || r.rhs >= 1e20 ? inf : r.rhs, "R" + i);
      r.a.forEach((j, a) -> e.setCoefficient(v[j], a));
    }
    if (m.sense == GRB.MAXIMIZE) solver.objective().setMaximization();
    else solver.objective().setMinimization();
    MPSolver.ResultStatus st = solver.solve();
    m.status = st == MPSolver.ResultStatus.OPTIMAL ? GRB.OPTIMAL : st == MPSolver.ResultStatus.INFEASIBLE ? GRB.INFEASIBLE
        : st == MPSolver.ResultStatus.UNBOUNDED ? GRB.UNBOUNDED : st == MPSolver.ResultStatus.FEASIBLE ? GRB.SUBOPTIMAL : GRB.NUMERIC;
    if (m.status == GRB.OPTIMAL || m.status == GRB.SUBOPTIMAL) {
      m.x = new double[v.length];
      m.objval = m.objcon;
      for (int j = 0; j < v.length; j++) {
        m.x[j] = v[j].solutionValue();
        m.objval += m.cols.get(j).obj * m.x[j];
      }
    }
    solver.delete();
    return 0;
  }

  static int unsetcallback(long model) { return 0; }           // callbacks never get installed
  static int sync(long model, long jcbdata, String[] errmsg) { return 0; } // nothing ever runs asynchronously
  static int terminate(long model) { return refuse("Interrupting an optimization"); }

  static int computeIIS(long model, int hascb, String[] errmsg) {
    errmsg[0] = "IIS computation is not supported by the Gurobi stand-in (no native Gurobi library)";
    return fail(GRB.Error.NOT_SUPPORTED, errmsg[0]);
  }

  static int optimizebatch(long model, String[] batchid) { return refuse("Batch optimization"); }

  // ---------------------------------------------------------------- refused: callbacks

  static int cbgetdblinfo(long cbdata, int where, int what, double[] value) { return refuse("Callbacks"); }
  static int cbgetintinfo(long cbdata, int where, int what, int[] value) { return refuse("Callbacks"); }
  static String cbgetstrinfo(long cbdata, int where, int what) throws GRBException {
    throw new GRBException("Callbacks are not supported by the Gurobi stand-in (no native Gurobi library)", GRB.Error.NOT_SUPPORTED);
  }
  static int cbsolution(long cbdata, double[] x, double[] obj) { return refuse("Callbacks"); }
  static int cbcutorlazy(long cbdata, int nz, double rhs, int[] ind, double[] val, char sense, int iscut) { return refuse("Callbacks"); }
  static int proceed(long cbdata) { return refuse("Callbacks"); }
  static int stoponemultiobj(long model, long cbdata, int objnum) { return refuse("Callbacks"); }

  // ---------------------------------------------------------------- refused: files, derived models, tuning, misc

  static long readmodel(long env, String filename) { refuse("Reading model files"); return 0; }
  static int read(long model, String filename) { return refuse("Reading files"); }
  static int write(long model, String filename) { return refuse("Writing files"); }
  static int ismodelfile(String filename) { return refuse("Writing files"); }
  static int isattrfile(String filename) { return refuse("Writing files"); }
  static long copymodel(long model) { refuse("Copying models"); return 0; }
  static int relaxmodel(long model, long[] out) { return refuse("Relaxed models"); }
  static int fixedmodel(long model, long[] out) { return refuse("Fixed models"); }
  static int presolvemodel(long model, long[] out) { return refuse("Presolved models"); }
  static int dualmodel(long model, long[] out) { return refuse("Dual models"); }
  static int feasibility(long model, long[] out) { return refuse("Feasibility models"); }
  static int linearize(long model, long[] out) { return refuse("Linearized models"); }
  static int singlescenariomodel(long model, long[] out) { return refuse("Multi-scenario models"); }
  static int feasrelax(long model, int relaxobjtype, int minrelax, double[] lbpen, double[] ubpen,
                       double[] rhspen, double[] feasobj) { return refuse("Feasibility relaxation"); }
  static int tunemodel(long model) { return refuse("Tuning"); }
  static int gettuneresult(long model, int i) { return refuse("Tuning"); }
  static int checkmodel(long model) { return refuse("Model checking"); }
  static int getJSONSolution(long model, String[] value) { return refuse("JSON solutions"); }
  static long getconcurrentenv(long model, int num) { refuse("Concurrent environments"); return 0; }
  static int discardconcurrentenvs(long model) { return 0; } // none exist
  static long getmultiobjenv(long model, int index) { refuse("Multi-objective environments"); return 0; }
  static int discardmultiobjenvs(long model) { return 0; }   // none exist
  static int setobjectiven(long model, int index, int priority, double weight, double abstol, double reltol,
                           String name, double constant, int len, int[] ind, double[] val) { return refuse("Multiple objectives"); }
  static int setpwlobj(long model, int col, int npts, double[] x, double[] y) { return refuse("Piecewise-linear objectives"); }
  static int getpwlobj(long model, int col, int[] npts, double[] x, double[] y) { return refuse("Piecewise-linear objectives"); }
  static int delvars(long model, int num, int[] ind) { return refuse("Deleting variables"); }
  static int delconstrs(long model, int num, int[] ind) { return refuse("Deleting constraints"); }
  static int getcoeff(long model, int row, int col, double[] val) { return refuse("Querying coefficients"); }
  static int getvars(long model, int[] nz, int[] beg, int[] ind, double[] val, int start, int len) { return refuse("Querying columns"); }
  static int getconstrs(long model, int[] nz, int[] beg, int[] ind, double[] val, int start, int len) { return refuse("Querying rows"); }
  static int fsolve(long model, int blen, int[] bind, double[] bval, int[] xlen, int[] xind, double[] xval) { return refuse("Basis routines"); }
  static int bsolve(long model, int blen, int[] bind, double[] bval, int[] xlen, int[] xind, double[] xval) { return refuse("Basis routines"); }
  static int binvcolj(long model, int col, int[] xlen, int[] xind, double[] xval) { return refuse("Basis routines"); }
  static int binvrowi(long model, int row, int[] xlen, int[] xind, double[] xval) { return refuse("Basis routines"); }
  static int basishead(long model, int[] bhead) { return refuse("Basis routines"); }

  // ---------------------------------------------------------------- refused: quadratic, SOS, general constraints

  static int addqpterms(long model, int nz, int[] qrow, int[] qcol, double[] qval) { return refuse("Quadratic objectives"); }
  static int getq(long model, int[] nz, int[] qrow, int[] qcol, double[] qval) { return refuse("Quadratic objectives"); }
  static int addqconstr(long model, int lnz, int[] lind, double[] lval, int qnz, int[] qrow, int[] qcol,
                        double[] qval, char sense, double rhs, String name) { return refuse("Quadratic constraints"); }
  static int getqconstr(long model, int qc, int[] lnz, int[] lind, double[] lval, int[] qnz, int[] qrow,
                        int[] qcol, double[] qval) { return refuse("Quadratic constraints"); }
  static int delqconstrs(long model, int num, int[] ind) { return refuse("Quadratic constraints"); }
  static int addsos(long model, int num, int nz, int[] types, int[] beg, int[] ind, double[] weights) { return refuse("SOS constraints"); }
  static int getsos(long model, int[] nz, int[] types, int[] beg, int[] ind, double[] weights, int start, int len) { return refuse("SOS constraints"); }
  static int delsos(long model, int num, int[] ind) { return refuse("SOS constraints"); }
  static int delgenconstrs(long model, int num, int[] ind) { return refuse("General constraints"); }

  static int addgenconstrmax(long model, String name, int res, int len, int[] ind, double constant) { return refuse("General constraints"); }
  static int addgenconstrmin(long model, String name, int res, int len, int[] ind, double constant) { return refuse("General constraints"); }
  static int addgenconstrabs(long model, String name, int res, int arg) { return refuse("General constraints"); }
  static int addgenconstrand(long model, String name, int res, int len, int[] ind) { return refuse("General constraints"); }
  static int addgenconstror(long model, String name, int res, int len, int[] ind) { return refuse("General constraints"); }
  static int addgenconstrnorm(long model, String name, int res, int len, int[] ind, double which) { return refuse("General constraints"); }
  static int addgenconstrindicator(long model, String name, int binvar, int binval, int len, int[] ind,
                                   double[] val, char sense, double rhs) { return refuse("General constraints"); }
  static int addgenconstrpwl(long model, String name, int x, int y, int npts, double[] xpts, double[] ypts) { return refuse("General constraints"); }
  static int addgenconstrpoly(long model, String name, int x, int y, int plen, double[] p, String options) { return refuse("General constraints"); }
  static int addgenconstrexp(long model, String name, int x, int y, String options) { return refuse("General constraints"); }
  static int addgenconstrexpa(long model, String name, int x, int y, double a, String options) { return refuse("General constraints"); }
  static int addgenconstrlog(long model, String name, int x, int y, String options) { return refuse("General constraints"); }
  static int addgenconstrloga(long model, String name, int x, int y, double a, String options) { return refuse("General constraints"); }
  static int addgenconstrpow(long model, String name, int x, int y, double a, String options) { return refuse("General constraints"); }
  static int addgenconstrsin(long model, String name, int x, int y, String options) { return refuse("General constraints"); }
  static int addgenconstrcos(long model, String name, int x, int y, String options) { return refuse("General constraints"); }
  static int addgenconstrtan(long model, String name, int x, int y, String options) { return refuse("General constraints"); }
  static int addgenconstrlogistic(long model, String name, int x, int y, String options) { return refuse("General constraints"); }

  static int getgenconstrmax(long model, int gc, int[] res, int[] len, int[] ind, double[] constant) { return refuse("General constraints"); }
  static int getgenconstrmin(long model, int gc, int[] res, int[] len, int[] ind, double[] constant) { return refuse("General constraints"); }
  static int getgenconstrabs(long model, int gc, int[] res, int[] arg) { return refuse("General constraints"); }
  static int getgenconstrand(long model, int gc, int[] res, int[] len, int[] ind) { return refuse("General constraints"); }
  static int getgenconstror(long model, int gc, int[] res, int[] len, int[] ind) { return refuse("General constraints"); }
  static int getgenconstrnorm(long model, int gc, int[] res, int[] len, int[] ind, double[] which) { return refuse("General constraints"); }
  static int getgenconstrindicator(long model, int gc, int[] binvar, int[] binval, int[] len, int[] ind,
                                   double[] val, char[] sense, double[] rhs) { return refuse("General constraints"); }
  static int getgenconstrpwl(long model, int gc, int[] x, int[] y, int[] npts, double[] xpts, double[] ypts) { return refuse("General constraints"); }
  static int getgenconstrpoly(long model, int gc, int[] x, int[] y, int[] plen, double[] p) { return refuse("General constraints"); }
  static int getgenconstrexp(long model, int gc, int[] x, int[] y) { return refuse("General constraints"); }
  static int getgenconstrexpa(long model, int gc, int[] x, int[] y, double[] a) { return refuse("General constraints"); }
  static int getgenconstrlog(long model, int gc, int[] x, int[] y) { return refuse("General constraints"); }
  static int getgenconstrloga(long model, int gc, int[] x, int[] y, double[] a) { return refuse("General constraints"); }
  static int getgenconstrpow(long model, int gc, int[] x, int[] y, double[] a) { return refuse("General constraints"); }
  static int getgenconstrsin(long model, int gc, int[] x, int[] y) { return refuse("General constraints"); }
  static int getgenconstrcos(long model, int gc, int[] x, int[] y) { return refuse("General constraints"); }
  static int getgenconstrtan(long model, int gc, int[] x, int[] y) { return refuse("General constraints"); }
  static int getgenconstrlogistic(long model, int gc, int[] x, int[] y) { return refuse("General constraints"); }
}
