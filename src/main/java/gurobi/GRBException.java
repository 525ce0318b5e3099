package gurobi;

/**
 * Exception thrown by the Gurobi classes. Carries a Gurobi error code
 * (see the ERROR_ constants in {@link GRB}).
 */
public class GRBException extends Exception {
  private static final long serialVersionUID = 1L;

  private final int errorcode;

  /**
   * An exception with only an error code.
   *
   * @param errcode Gurobi error code.
   */
  public GRBException(int errcode) {
    super("Gurobi error " + errcode);
    errorcode = errcode;
  }

  /**
   * An exception with a message and an error code.
   *
   * @param msg Error message.
   * @param errcode Gurobi error code.
   */
  public GRBException(String msg, int errcode) {
    super(msg);
    errorcode = errcode;
  }

  /**
   * An exception with only a message; the code is GRB.ERROR_INTERNAL.
   *
   * @param msg Error message.
   */
  public GRBException(String msg) {
    this(msg, GRB.ERROR_INTERNAL);
  }

  /**
   * @return The Gurobi error code of this exception.
   */
  public int getErrorCode() {
    return errorcode;
  }
}
