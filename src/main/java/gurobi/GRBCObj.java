package gurobi;

/*
   Owner of a native Gurobi object handle (for now only models, kind 1).
   The handle is freed at most once, by dispose().
*/
class GRBCObj {

  static final int MODEL = 1;

  private long    handle;
  private int     kind;
  private boolean freed = false;

  GRBCObj(long handle, int kind) {
    this.handle = handle;
    this.kind   = kind;
  }

  // The native handle (0 once disposed)
  long get() {
    return handle;
  }

  // Free the native object; later calls do nothing
  synchronized void dispose() {
    if (freed) {
      return;
    }
    freed = true;
    if (handle != 0 && kind == MODEL) {
      GurobiJni.freemodel(handle);
    }
    handle = 0;
  }
}
