package gurobi;

/**
 * Class for a quadratic constraint. 
 *
 * The purpose of this class is to enable the query and modification of quadratic constraint
 * attributes.
 */
public class GRBQConstr {
  /*  GRBCmodel pointer */
  private GRBCObj Cmodel = null;
  /**
   * Native model handle; 0 means the constraint is not attached, and every get or set then throws
   * NOT_IN_MODEL.
   */
  private long model;

/* The index into the model's internal quad. constraint array. */

  private int num;

  /**
   * Constructs a quad. constraint that does not belong to a model.
   * <p>
   * Not intended to be used directly by the user.
   */
  GRBQConstr() {
    // -2 marks a constraint outside any model; any negative index fails the num >= 0 test in every
    // accessor.
    num   = -2;
    model = 0;
  }

  GRBQConstr(GRBCObj XCmodel, int qc) {
    Cmodel = XCmodel;
    // The handle is read once here; all attribute calls use this value, not Cmodel.
    model  = XCmodel.get();
    num    = qc;
  }
  
  /**
   * Not intended to be invoked by the user.
   */
  protected void finalize() {
    return;
  }


  /* Set the quad. constraint index */

  void setindex(int index) {
    // A negative index detaches the constraint, so all later get and set calls throw NOT_IN_MODEL.
    this.num = index;
  }

  /* Get the quad. constraint index */

  int getindex() {
      return this.num;
  }

  /**
   * Retrieve the value of a char-valued quadratic constraint attribute.
   *
   * @param attr Char-valued attribute to be queried. 
   * @return Returns a character containing the value of the 
   *         attribute. 
   */

  public char get(GRB.CharAttr attr) throws GRBException {
    // Both index and handle must be valid; otherwise nothing native is called and the final throw
    // reports NOT_IN_MODEL.
    if( num >= 0 && model != 0 ) {
      // The attribute is checked first, so a name that checkattrsize rejects is reported as "Not
      // QConstr attribute" before any list call is made.
      int error = GRB.checkattrsize(model,attr.toString(),4);
      if (error != 0) {
        throw new GRBException("Not QConstr attribute", error);        
      }

      // One-element arrays carry the single index and value through the list call.
      int ind[] = new int[1];
      char val[]  = new char[1];
      // Only this constraint's entry is read, selected by num.
      error = GurobiJni.getcharattrlist( this.model, attr.toString(), num, 0, ind, val);
      if (error != 0) {
        throw new GRBException("Error at GRBQConstr.get", error);
      }
      
      return(val[0]);
    }
    throw new GRBException(GRB.Error.NOT_IN_MODEL);
  }

  /**
   * Retrieve the value of an integer-valued quadratic constraint attribute.
   *
   * @param attr Int-valued attribute to be queried. 
   * @return Returns an integer containing the value of the 
   *         attribute. 
   */
  public int get(GRB.IntAttr attr) throws GRBException {
    if( num >= 0 && model != 0 ) {
      int error = GRB.checkattrsize(model,attr.toString(),4);
      if (error != 0) {
        throw new GRBException("Not QConstr attribute", error);        
      }

      int ind[] = new int[1];
      int val[]  = new int[1];
      error = GurobiJni.getintattrlist( this.model, attr.toString(), num, 0, ind, val);
      if (error != 0) {
        throw new GRBException("Error at GRBQConstr.get", error);
      }
      
      return(val[0]);
    }
    throw new GRBException(GRB.Error.NOT_IN_MODEL);
  }

  /**
   * Query the value of a double-valued quadratic constraint attribute.
   *
   * @param attr Double-valued attribute to be queried. 
   * @return Returns a double containing the value of the 
   *   attribute. 
   */
  public double get(GRB.DoubleAttr attr) throws GRBException {
    if( num >= 0 && model != 0 ) {
      int error = GRB.checkattrsize(model,attr.toString(),4);
      if (error != 0) {
        throw new GRBException("Not QConstr attribute", error);        
      }

      int ind[] = new int[1];
      double val[]  = new double[1];
      error = GurobiJni.getdblattrlist( this.model, attr.toString(), num, 0, ind, val);
      if (error != 0) {
        throw new GRBException("Error at GRBQConstr.get", error);
      }
      
      return(val[0]);
    }
    throw new GRBException(GRB.Error.NOT_IN_MODEL);
  }
  
  /**
   * Retrieve the value of a string-valued quadratic constraint attribute.
   *
   * @param attr String-valued attribute to be queried. 
   * @return Returns a String containing the value of the 
   *   attribute. 
   */
  public String get(GRB.StringAttr attr) throws GRBException {
    if( num >= 0 && model != 0 ) {
      int error = GRB.checkattrsize(model,attr.toString(),4);
      if (error != 0) {
        throw new GRBException("Not QConstr attribute", error);        
      }

      int ind[] = new int[1];
      String val[]  = new String[1];
      error = GurobiJni.getstrattrlist( this.model, attr.toString(), num, 0, ind, val);
      if (error != 0) {
        throw new GRBException("Error at GRBQConstr.get", error);
      }
      
      return(val[0]);
    }
    throw new GRBException(GRB.Error.NOT_IN_MODEL);
  }

  /**
   * Set a char-valued quadratic constraint attribute.  
   *
   * @param attr Char-valued attribute to set. 
   * @param newval Desired new value for the attribute.
   */
  public void set(GRB.CharAttr attr,char newval) throws GRBException {
    if( num >= 0 && model != 0 ) {
      int error = GRB.checkattrsize(model,attr.toString(),4);
      if (error != 0) {
        throw new GRBException("Not QConstr attribute", error);        
      }

      int ind[] = new int[1];
      char tmp[]  = new char[1];
      tmp[0] = newval;
      // Setting goes through the same list call with a single value; a rejected value is reported
      // as "Error at GRBQConstr.set".
      error = GurobiJni.setcharattrlist( this.model,attr.toString(),num,0,ind,tmp);
      if (error != 0) {
        throw new GRBException("Error at GRBQConstr.set", error);
      }

      return;
    }
    throw new GRBException(GRB.Error.NOT_IN_MODEL);
  }

  /**
   * Set an integer-valued quadratic constraint attribute.  
   *
   * @param attr Integer-valued attribute to set. 
   * @param newval Desired new value for the attribute.
   */
  public void set(GRB.IntAttr attr,int newval) throws GRBException {
    if( num >= 0 && model != 0 ) {
      int error = GRB.checkattrsize(model,attr.toString(),4);
      if (error != 0) {
        throw new GRBException("Not QConstr attribute", error);        
      }

      int ind[] = new int[1];
      int tmp[]  = new int[1];
      tmp[0] = newval;
      error = GurobiJni.setintattrlist( this.model,attr.toString(),num,0,ind,tmp);
      if (error != 0) {
        throw new GRBException("Error at GRBQConstr.set", error);
      }

      return;
    }
    throw new GRBException(GRB.Error.NOT_IN_MODEL);
  }

  /**
   * Set a double-valued quadratic constraint attribute.  
   *
   * @param attr Double-valued attribute to set. 
   * @param newval Desired new value for the attribute.
   */
  public void set(GRB.DoubleAttr attr,double newval) throws GRBException {
    if( num >= 0 && model != 0 ) {
      int error = GRB.checkattrsize(model,attr.toString(),4);
      if (error != 0) {
        throw new GRBException("Not QConstr attribute", error);        
      }

      int ind[] = new int[1];
      double tmp[]  = new double[1];
      tmp[0] = newval;
      error = GurobiJni.setdblattrlist( this.model,attr.toString(),num,0,ind,tmp);
      if (error != 0) {
        throw new GRBException("Error at GRBQConstr.set", error);
      }

      return;
    }
    throw new GRBException(GRB.Error.NOT_IN_MODEL);
  }
  
  /**
   * Set a String-valued quadratic constraint attribute.  
   *
   * @param attr String-valued attribute to set. 
   * @param newval Desired new value for the attribute.
   */
  public void set(GRB.StringAttr attr,String newval) throws GRBException {
    if( num >= 0 && model != 0 ) {
      int error = GRB.checkattrsize(model,attr.toString(),4);
      if (error != 0) {
        throw new GRBException("Not QConstr attribute", error);        
      }

      int ind[] = new int[1];
      String tmp[]  = new String[1];
      tmp[0] = newval;
      error = GurobiJni.setstrattrlist( this.model,attr.toString(),num,0,ind,tmp);
      if (error != 0) {
        throw new GRBException("Error at GRBQConstr.set", error);
      }

      return;
    }
    throw new GRBException(GRB.Error.NOT_IN_MODEL);
  }
}
