package gurobi;

public class GRBModel {

  // Update mode (cached)
  private int updatemode = -1;

    private int[] setqconstrsind(Object obj, int dim)
      throws GRBException {
    if (dim < 1 || dim > 3) {
      throw new GRBException("Incorrect dimensions", 
                             10003);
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
            throw new GRBException("Not in the model", 20001);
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
              throw new GRBException("Not in the model", 20001);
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
                throw new GRBException("Not in the model", 20001);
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
                             10003);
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
            throw new GRBException("Not in the model", 20001);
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
              throw new GRBException("Not in the model", 20001);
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
                throw new GRBException("Not in the model", 20001);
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

  private GRBVar[] subArray(GRBVar[] vars, int s, int l)
    throws GRBException {
    if (s < 0 || s+l > vars.length) {
      throw new GRBException("Invalid arguments", 10003);
    }

    GRBVar copy[] = new GRBVar[l];
    for (int i = 0; i < l; i++)
      copy[i] = vars[i+s];

    return copy;
  }

  private GRBConstr[] subArray(GRBConstr[] constrs, int s, int l)
    throws GRBException {
    if (s < 0 || s+l > constrs.length) {
      throw new GRBException("Invalid arguments", 10003);
    }

    GRBConstr copy[] = new GRBConstr[l];
    for (int i = 0; i < l; i++)
      copy[i] = constrs[i+s];

    return copy;
  }

  private GRBQConstr[] subArray(GRBQConstr[] qconstrs, int s, int l)
    throws GRBException {
    if (s < 0 || s+l > qconstrs.length) {
      throw new GRBException("Invalid arguments", 10003);
    }

    GRBQConstr copy[] = new GRBQConstr[l];
    for (int i = 0; i < l; i++)
      copy[i] = qconstrs[i+s];

    return copy;
  }

  private GRBGenConstr[] subArray(GRBGenConstr[] genconstrs, int s, int l)
    throws GRBException {
    if (s < 0 || s+l > genconstrs.length) {
      throw new GRBException("Invalid arguments", 10003);
    }

    GRBGenConstr copy[] = new GRBGenConstr[l];
    for (int i = 0; i < l; i++)
      copy[i] = genconstrs[i+s];

    return copy;
  }

  private String[] subArray(String[] strs, int s, int l)
    throws GRBException {
    if (s < 0 || s+l > strs.length) {
      throw new GRBException("Invalid arguments", 10003);
    }

    String copy[] = new String[l];
    for (int i = 0; i < l; i++)
      copy[i] = strs[i+s];

    return copy;
  }

  private int[] subArray(int[] vals, int s, int l)
    throws GRBException {
    if (s < 0 || s+l > vals.length) {
      throw new GRBException("Invalid arguments", 10003);
    }

    int copy[] = new int[l];
    for (int i = 0; i < l; i++)
      copy[i] = vals[i+s];

    return copy;
  }

  private char[] subArray(char[] vals, int s, int l)
    throws GRBException {
    if (s < 0 || s+l > vals.length) {
      throw new GRBException("Invalid arguments", 10003);
    }

    char copy[] = new char[l];
    for (int i = 0; i < l; i++)
      copy[i] = vals[i+s];

    return copy;
  }

  private double[] subArray(double[] vals, int s, int l)
    throws GRBException {
    if (s < 0 || s+l > vals.length) {
      throw new GRBException("Invalid arguments", 10003);
    }

    double copy[] = new double[l];
    for (int i = 0; i < l; i++)
      copy[i] = vals[i+s];

    return copy;
  }

  private int getupdmode() throws GRBException { 
    if (updatemode == -1) {
      updatemode = getEnv().get(GRB.IntParam.UpdateMode);
    }
    
    return updatemode;
  }

} // class GRBModel
