/*
 * Wraps one SOS of a native model, known by a model handle and an index, and reads or writes its
 * integer attributes through JNI calls. Both get and set first reject an unbound object, then
 * check the attribute, then pass the stored index to the native call and turn any nonzero code
 * into an exception.
 */
package gurobi;

/*
   SOS interface
*/
public class GRBSOS {
  
  private GRBCObj Cmodel = null;
  private long    model;
  private int     num;
  
  GRBSOS() {
    // Index -2 and a zero handle mark an SOS not bound to a model, so get and set throw
    // NOT_IN_MODEL.
    num   = -2;
    model = (long) 0;
  }
  
  GRBSOS(GRBCObj cModel, int sos) {
    Cmodel = cModel;
    // The handle is read once here and kept.
    model  = Cmodel.get();
    num    = sos;
  }
  
  protected void finalize() {}
  
  // Set internal index of SOS
  void setindex(int sos) {
    // A negative index makes later get and set calls fail with NOT_IN_MODEL.
    num = sos;
  }
  
  // Get internal index of SOS
  int getindex() {
    return num;
  }  
  
  // Query the value of an SOS integer attribute
  public int get(GRB.IntAttr attr) throws GRBException {
    if (num<0 || model == (long) 0 )
    	{
    	throw new GRBException(GRB.Error.NOT_IN_MODEL);
    	}
    int error, ind[], val[];
    
    // A nonzero code from the size check is reported as not an SOS attribute.
    error = GRB.checkattrsize(model, attr.toString(), 3);
    if (error != 0) {
      throw new GRBException("Not SOS attribute", error);
    }
    
    // One-element arrays receive the native result, and val[0] holds the value after a zero
    // return.
    ind = new int[1];
    val = new int[1];
    error = GurobiJni.getintattrlist(model, attr.toString(), num, 0,
                ind, val);
    if (error != 0) {
      throw new GRBException("Error at GRBSOS.get", error);
    }
    
    return val[0];
  }  
  
  // Modify the value of an SOS integer attribute
  public void set(GRB.IntAttr attr, int newval) throws GRBException {
    if (num<0 || model == (long) 0 )
    	{
    	throw new GRBException(GRB.Error.NOT_IN_MODEL);
    	}
    int error, ind[], tmp[];

    error = GRB.checkattrsize(model, attr.toString(), 3);
    if (error != 0) {
      throw new GRBException("Not SOS attribute", error);
    }
    
    ind   = new int[1];
    tmp   = new int[1];
    // The new value travels in a one-element array, and ind is passed unfilled.
    tmp[0] = newval;
    error = GurobiJni.setintattrlist(model, attr.toString(), num,
                0, ind, tmp);
    if (error != 0) {
      throw new GRBException("Error at GRBSOS.set", error);
    }
    
    return;
  }
}
