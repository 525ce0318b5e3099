/*
 * Gathers the codes that the rest of the package exchanges with the native layer. These cover
 * solve and batch statuses, basis statuses, constraint senses, variable types, general constraint
 * kinds, callback codes, error codes and parameter values. Four groups are repeated: the top-level
 * status, batch status, callback and error constants have twins with the prefix removed in the
 * nested classes Status, BatchStatus, Callback and Error, so a value changed in one copy must be
 * changed in the other. The parameter and attribute enums list names only and carry no values of
 * their own. The single method, checkattrsize, asks GurobiJni about an attribute and turns a size
 * mismatch into ERROR_INVALID_ARGUMENT.
 */
package gurobi;

/**
 * Static class for constants and statics.
 *
 */
public class GRB {

  // Debugging flag
  static final boolean debug = false;

  /** Optimization status values. */
  public static final int LOADED              =  1;
  /**
   * Status codes run from 1 to 17 with no gaps. GRB.Status below holds the same numbers under the
   * same names, so a change here has to be made there too.
   */
  public static final int OPTIMAL             =  2;
  public static final int INFEASIBLE          =  3;
  public static final int INF_OR_UNBD         =  4;
  public static final int UNBOUNDED           =  5;
  public static final int CUTOFF              =  6;
  public static final int ITERATION_LIMIT     =  7;
  public static final int NODE_LIMIT          =  8;
  public static final int TIME_LIMIT          =  9;
  public static final int SOLUTION_LIMIT      = 10;
  public static final int INTERRUPTED         = 11;
  public static final int NUMERIC             = 12;
  public static final int SUBOPTIMAL          = 13;
  public static final int INPROGRESS          = 14;
  public static final int USER_OBJ_LIMIT      = 15;
  public static final int WORK_LIMIT          = 16;
  public static final int MEM_LIMIT           = 17;

  /** Batch status values. */
  public static final int CREATED             = 1;
  /**
   * Batch statuses reuse the numbers 1 to 5, the same values as LOADED through UNBOUNDED. An int
   * alone therefore does not say which family it belongs to, and the reader must know whether it
   * came from a solve status or a batch status. GRB.BatchStatus mirrors these five values.
   */
  public static final int SUBMITTED           = 2;
  public static final int ABORTED             = 3;
  public static final int FAILED              = 4;
  public static final int COMPLETED           = 5;

  /** Gurobi version numbers */
  public static final int VERSION_MAJOR = 10;
  /**
   * These, like every static final primitive in this class, are compile-time constants that Java
   * inlines into each class that reads them. A caller compiled against one copy of GRB keeps the
   * old numbers until it is recompiled itself.
   */
  public static final int VERSION_MINOR = 0;
  public static final int VERSION_TECHNICAL = 0;

  /** Basis status values. */
  public static final int BASIC               =  0;
  /**
   * BASIC is 0 and every other basis state is negative. A test for value < 0 therefore separates
   * the nonbasic and superbasic states from BASIC.
   */
  public static final int NONBASIC_LOWER      = -1;
  public static final int NONBASIC_UPPER      = -2;
  public static final int SUPERBASIC          = -3;

  /** Constraint senses. */
  public static final char LESS_EQUAL         = '<';
  /**
   * Senses are single chars rather than ints, so they compare with == against a char read from a
   * model, for example '<' == LESS_EQUAL.
   */
  public static final char GREATER_EQUAL      = '>';
  public static final char EQUAL              = '=';

  /** Variable types. */
  public static final char CONTINUOUS         = 'C';
  /**
   * Each variable type is one distinct letter. SEMIINT takes 'N' because 'S' is already used by
   * SEMICONT, and two types that shared a letter could not be told apart.
   */
  public static final char BINARY             = 'B';
  public static final char INTEGER            = 'I';
  public static final char SEMICONT           = 'S';
  public static final char SEMIINT            = 'N';

  /** Model sense (maximize vs. minimize). */
  public static final int MINIMIZE            =  1;
  /**
   * MINIMIZE and MAXIMIZE are 1 and -1, equal in size and opposite in sign, so neither can be
   * mistaken for 0.
   */
  public static final int MAXIMIZE            = -1;

  /** SOS Type. */
  public static final int SOS_TYPE1           =  1;
  /**
   * The SOS type numbers match the type digit in their names, 1 and 2.
   */
  public static final int SOS_TYPE2           =  2;

  /** General constraint type. */
  public static final int GENCONSTR_MAX       =  0;
  /**
   * General constraint kinds are numbered from 0 to 17 with no gaps, starting at MAX and ending at
   * LOGISTIC. A new kind added at the end would take 18.
   */
  public static final int GENCONSTR_MIN       =  1;
  public static final int GENCONSTR_ABS       =  2;
  public static final int GENCONSTR_AND       =  3;
  public static final int GENCONSTR_OR        =  4;
  public static final int GENCONSTR_NORM      =  5;
  public static final int GENCONSTR_INDICATOR =  6;
  public static final int GENCONSTR_PWL       =  7;
  public static final int GENCONSTR_POLY      =  8;
  public static final int GENCONSTR_EXP       =  9;
  public static final int GENCONSTR_EXPA      = 10;
  public static final int GENCONSTR_LOG       = 11;
  public static final int GENCONSTR_LOGA      = 12;
  public static final int GENCONSTR_POW       = 13;
  public static final int GENCONSTR_SIN       = 14;
  public static final int GENCONSTR_COS       = 15;
  public static final int GENCONSTR_TAN       = 16;
  public static final int GENCONSTR_LOGISTIC  = 17;

  /** Infinity value (used for variable lower/upper bounds, constraint right hand
      sides, etc.). */
  public static final double INFINITY         = 1e100;

  /** Undefined value (used to indicate that a parameter/attribute has not been set). */
  public static final double UNDEFINED        = 1e101;

  /** Gurobi Compute Server default port. */
  public static final int DEFAULT_CS_PORT     = 61000;

  /** Callback *where* values. */
  public static final int CB_POLLING                  =    0;
  /**
   * Codes 0 to 9 are the where values, one for each callback context. The larger codes below are
   * grouped in thousands blocks, one block per context.
   */
  public static final int CB_PRESOLVE                 =    1;
  public static final int CB_SIMPLEX                  =    2;
  public static final int CB_MIP                      =    3;
  public static final int CB_MIPSOL                   =    4;
  public static final int CB_MIPNODE                  =    5;
  public static final int CB_MESSAGE                  =    6;
  public static final int CB_BARRIER                  =    7;
  public static final int CB_MULTIOBJ                 =    8;
  public static final int CB_IIS                      =    9;
  /**
   * From here on, each code's thousands digit equals the where value of its context. PRE_ codes
   * are in the 1000s with PRESOLVE = 1, SPX_ codes in the 2000s with SIMPLEX = 2, and so on up to
   * IIS_ codes in the 9000s with IIS = 9. For example, CB_MIPSOL_OBJ = 4002 lies in the 4000
   * block, which matches CB_MIPSOL = 4.
   */
  public static final int CB_PRE_COLDEL               = 1000;
  public static final int CB_PRE_ROWDEL               = 1001;
  public static final int CB_PRE_SENCHG               = 1002;
  public static final int CB_PRE_BNDCHG               = 1003;
  public static final int CB_PRE_COECHG               = 1004;
  /**
   * The PRE_, SPX_ and MIP_ blocks start at x000. The MIPSOL_ block and every later block start at
   * x001, so the first code of a block cannot be assumed from the block number alone.
   */
  public static final int CB_SPX_ITRCNT               = 2000;
  public static final int CB_SPX_OBJVAL               = 2001;
  public static final int CB_SPX_PRIMINF              = 2002;
  public static final int CB_SPX_DUALINF              = 2003;
  public static final int CB_SPX_ISPERT               = 2004;
  public static final int CB_MIP_OBJBST               = 3000;
  public static final int CB_MIP_OBJBND               = 3001;
  public static final int CB_MIP_NODCNT               = 3002;
  public static final int CB_MIP_SOLCNT               = 3003;
  public static final int CB_MIP_CUTCNT               = 3004;
  public static final int CB_MIP_NODLFT               = 3005;
  public static final int CB_MIP_ITRCNT               = 3006;
  /**
   * OPENSCENARIOS and PHASE are the last two codes in each of the MIP, MIPSOL and MIPNODE blocks,
   * at 3007–3008, 4007–4008 and 5008–5009.
   */
  public static final int CB_MIP_OPENSCENARIOS        = 3007;
  public static final int CB_MIP_PHASE                = 3008;
  public static final int CB_MIPSOL_SOL               = 4001;
  public static final int CB_MIPSOL_OBJ               = 4002;
  public static final int CB_MIPSOL_OBJBST            = 4003;
  public static final int CB_MIPSOL_OBJBND            = 4004;
  public static final int CB_MIPSOL_NODCNT            = 4005;
  public static final int CB_MIPSOL_SOLCNT            = 4006;
  public static final int CB_MIPSOL_OPENSCENARIOS     = 4007;
  public static final int CB_MIPSOL_PHASE             = 4008;
  public static final int CB_MIPNODE_STATUS           = 5001;
  public static final int CB_MIPNODE_REL              = 5002;
  public static final int CB_MIPNODE_OBJBST           = 5003;
  public static final int CB_MIPNODE_OBJBND           = 5004;
  public static final int CB_MIPNODE_NODCNT           = 5005;
  public static final int CB_MIPNODE_SOLCNT           = 5006;
  public static final int CB_MIPNODE_BRVAR            = 5007;
  public static final int CB_MIPNODE_OPENSCENARIOS    = 5008;
  public static final int CB_MIPNODE_PHASE            = 5009;
  public static final int CB_MSG_STRING               = 6001;
  /**
   * RUNTIME and WORK sit in the 6000 block beside MSG_STRING, under the MESSAGE where value 6,
   * even though they have no MSG_ prefix.
   */
  public static final int CB_RUNTIME                  = 6002;
  public static final int CB_WORK                     = 6003;
  public static final int CB_BARRIER_ITRCNT           = 7001;
  public static final int CB_BARRIER_PRIMOBJ          = 7002;
  public static final int CB_BARRIER_DUALOBJ          = 7003;
  public static final int CB_BARRIER_PRIMINF          = 7004;
  public static final int CB_BARRIER_DUALINF          = 7005;
  public static final int CB_BARRIER_COMPL            = 7006;
  public static final int CB_MULTIOBJ_OBJCNT          = 8001;
  public static final int CB_MULTIOBJ_SOLCNT          = 8002;
  public static final int CB_MULTIOBJ_SOL             = 8003;
  public static final int CB_IIS_CONSTRMIN            = 9001;
  public static final int CB_IIS_CONSTRMAX            = 9002;
  public static final int CB_IIS_CONSTRGUESS          = 9003;
  public static final int CB_IIS_BOUNDMIN             = 9004;
  public static final int CB_IIS_BOUNDMAX             = 9005;
  public static final int CB_IIS_BOUNDGUESS           = 9006;

  /** Error values. */
  public static final int ERROR_OUT_OF_MEMORY         = 10001;
  /**
   * Error codes from 10001 to 10032 form one run with no gaps. GRB.Error repeats them, mostly
   * without the ERROR_ prefix.
   */
  public static final int ERROR_NULL_ARGUMENT         = 10002;
  public static final int ERROR_INVALID_ARGUMENT      = 10003;
  public static final int ERROR_UNKNOWN_ATTRIBUTE     = 10004;
  public static final int ERROR_DATA_NOT_AVAILABLE    = 10005;
  public static final int ERROR_INDEX_OUT_OF_RANGE    = 10006;
  public static final int ERROR_UNKNOWN_PARAMETER     = 10007;
  public static final int ERROR_VALUE_OUT_OF_RANGE    = 10008;
  public static final int ERROR_NO_LICENSE            = 10009;
  public static final int ERROR_SIZE_LIMIT_EXCEEDED   = 10010;
  public static final int ERROR_CALLBACK              = 10011;
  public static final int ERROR_FILE_READ             = 10012;
  public static final int ERROR_FILE_WRITE            = 10013;
  public static final int ERROR_NUMERIC               = 10014;
  public static final int ERROR_IIS_NOT_INFEASIBLE    = 10015;
  public static final int ERROR_NOT_FOR_MIP           = 10016;
  public static final int ERROR_OPTIMIZATION_IN_PROGRESS = 10017;
  public static final int ERROR_DUPLICATES            = 10018;
  public static final int ERROR_NODEFILE              = 10019;
  public static final int ERROR_Q_NOT_PSD             = 10020;
  public static final int ERROR_QCP_EQUALITY_CONSTRAINT = 10021;
  public static final int ERROR_NETWORK               = 10022;
  public static final int ERROR_JOB_REJECTED          = 10023;
  public static final int ERROR_NOT_SUPPORTED         = 10024;
  public static final int ERROR_EXCEED_2B_NONZEROS    = 10025;
  public static final int ERROR_INVALID_PIECEWISE_OBJ = 10026;
  public static final int ERROR_UPDATEMODE_CHANGE     = 10027;
  public static final int ERROR_CLOUD                 = 10028;
  public static final int ERROR_MODEL_MODIFICATION    = 10029;
  public static final int ERROR_CSWORKER              = 10030;
  public static final int ERROR_TUNE_MODEL_TYPES      = 10031;
  public static final int ERROR_SECURITY              = 10032;
  /**
   * A second error block begins at 20001, apart from the 10001 to 10032 run. A code's
   * ten-thousands digit therefore tells which of the two blocks it belongs to.
   */
  public static final int ERROR_NOT_IN_MODEL          = 20001;
  public static final int ERROR_FAILED_TO_CREATE_MODEL = 20002;
  public static final int ERROR_INTERNAL              = 20003;

  /** Parameter: automatic values. */
  public static final int CUTS_AUTO                 = -1;

  /** Parameter: cuts aggressiveness values. */
  public static final int CUTS_OFF                  = 0;
  /**
   * Cut levels climb from OFF at 0 to VERYAGGRESSIVE at 3. CUTS_AUTO at -1 is the only negative
   * value in this group.
   */
  public static final int CUTS_CONSERVATIVE         = 1;
  public static final int CUTS_AGGRESSIVE           = 2;
  public static final int CUTS_VERYAGGRESSIVE       = 3;

  /** Parameter: Method values. */
  public static final int METHOD_NONE               = -1;
  /**
   * METHOD_NONE and METHOD_AUTO are both -1, so a stored value of -1 cannot show which of the two
   * names was used. The named algorithms follow from 0 to 5 with no gaps.
   */
  public static final int METHOD_AUTO               = -1;
  public static final int METHOD_PRIMAL             = 0;
  public static final int METHOD_DUAL               = 1;
  public static final int METHOD_BARRIER            = 2;
  public static final int METHOD_CONCURRENT         = 3;
  public static final int METHOD_DETERMINISTIC_CONCURRENT = 4;
  public static final int METHOD_DETERMINISTIC_CONCURRENT_SIMPLEX = 5;

  /** Parameter: BarOrder values. */
  public static final int BARORDER_AUTOMATIC        = 0;
  /**
   * BarOrder choices are 0 to 2, with AUTOMATIC at 0.
   */
  public static final int BARORDER_AMD              = 1;
  public static final int BARORDER_NESTEDDISSECTION = 2;

  /** Parameter: FeasRelaxObj values. */
  public static final int FEASRELAX_LINEAR          = 0;
  /**
   * FeasRelaxObj choices are 0 to 2, with LINEAR at 0.
   */
  public static final int FEASRELAX_QUADRATIC       = 1;
  public static final int FEASRELAX_CARDINALITY     = 2;

  /** Callback: Phase MIP values. */
  public static final int PHASE_MIP_NOREL           = 0;
  /**
   * MIP phase values are 0 to 2 in the order NOREL, SEARCH and IMPROVE.
   */
  public static final int PHASE_MIP_SEARCH          = 1;
  public static final int PHASE_MIP_IMPROVE         = 2;

  /** DoubleParam enum values. */
  public enum DoubleParam {
    /**
     * Java gives each enum constant an ordinal equal to its position, and name() returns the
     * identifier exactly as written. Inserting a member in the middle therefore shifts the ordinal
     * of every later member, and renaming one changes its name() string. The trailing comma after
     * the last member is legal Java.
     */
    Cutoff,
    IterationLimit,
    MemLimit,
    SoftMemLimit,
    NodeLimit,
    TimeLimit,
    WorkLimit,
    FeasibilityTol,
    IntFeasTol,
    MarkowitzTol,
    /**
     * MIPGap, FuncPieceError, FuncPieceLength and FuncPieceRatio also appear in DoubleAttr.
     * Members of different enum types never clash, and the enum type passed decides whether the
     * parameter or the attribute is meant.
     */
    MIPGap,
    MIPGapAbs,
    OptimalityTol,
    PerturbValue,
    Heuristics,
    ObjScale,
    NodefileStart,
    BarConvTol,
    BarQCPConvTol,
    PSDTol,
    ImproveStartGap,
    ImproveStartNodes,
    ImproveStartTime,
    FeasRelaxBigM,
    TuneTimeLimit,
    TuneCleanup,
    TuneTargetMIPGap,
    TuneTargetTime,
    PreSOS1BigM,
    PreSOS2BigM,
    PoolGap,
    PoolGapAbs,
    BestObjStop,
    BestBdStop,
    CSQueueTimeout,
    FuncPieceError,
    FuncPieceLength,
    FuncPieceRatio,
    FuncMaxVal,
    NoRelHeurTime,
    NoRelHeurWork,
    WLSTokenRefresh,
  }

  /** IntParam enum values. */
  public enum IntParam {
    /**
     * The integer parameters follow the same ordinal and name rules as DoubleParam. Members such
     * as Method, Cuts, BarOrder and MIPFocus take the int choices defined near the top of this
     * class.
     */
    SolutionLimit,
    Method,
    ScaleFlag,
    SimplexPricing,
    Quad,
    NormAdjust,
    Sifting,
    SiftMethod,
    NetworkAlg,
    LPWarmStart,
    SubMIPNodes,
    VarBranch,
    Cuts,
    CliqueCuts,
    CoverCuts,
    FlowCoverCuts,
    FlowPathCuts,
    GUBCoverCuts,
    ImpliedCuts,
    ProjImpliedCuts,
    MIPSepCuts,
    MIRCuts,
    StrongCGCuts,
    ModKCuts,
    ZeroHalfCuts,
    NetworkCuts,
    SubMIPCuts,
    InfProofCuts,
    RelaxLiftCuts,
    RLTCuts,
    BQPCuts,
    PSDCuts,
    LiftProjectCuts,
    CutAggPasses,
    CutPasses,
    GomoryPasses,
    NodeMethod,
    Presolve,
    Aggregate,
    IISMethod,
    DisplayInterval,
    OutputFlag,
    PreCrush,
    PreDepRow,
    PrePasses,
    Threads,
    BarIterLimit,
    Crossover,
    CrossoverBasis,
    BarCorrectors,
    BarOrder,
    PumpPasses,
    RINS,
    Symmetry,
    MIPFocus,
    NumericFocus,
    AggFill,
    PreDual,
    SolutionNumber,
    MinRelNodes,
    ZeroObjNodes,
    BranchDir,
    DegenMoves,
    InfUnbdInfo,
    DualReductions,
    BarHomogeneous,
    PreQLinearize,
    MIQCPMethod,
    NonConvex,
    QCPDual,
    LogToConsole,
    PreSOS1Encoding,
    PreSOS2Encoding,
    PreSparsify,
    PreMIQCPForm,
    Seed,
    ConcurrentMIP,
    ConcurrentJobs,
    DistributedMIPJobs,
    LazyConstraints,
    TuneResults,
    TuneTrials,
    TuneOutput,
    TuneJobs,
    TuneCriterion,
    TuneMetric,
    Disconnected,
    UpdateMode,
    Record,
    ObjNumber,
    MultiObjMethod,
    MultiObjPre,
    PoolSolutions,
    PoolSearchMode,
    ScenarioNumber,
    StartNumber,
    StartNodeLimit,
    IgnoreNames,
    PartitionPlace,
    CSPriority,
    CSTLSInsecure,
    CSIdleTimeout,
    ServerTimeout,
    TSPort,
    JSONSolDetail,
    CSBatchMode,
    /**
     * FuncPieces is also a member of IntAttr. The two are separate constants, so code that
     * switches on one enum never sees the other.
     */
    FuncPieces,
    CSClientLog,
    IntegralityFocus,
    NLPHeur,
    WLSTokenDuration,
    LicenseID,
    OBBT,
  }

  /** StringParam enum values. */
  public enum StringParam {
    /**
     * The string parameters include credentials and server settings such as WorkerPassword,
     * CloudSecretKey and WLSSecret, so their values should not be written to logs.
     */
    LogFile,
    NodefileDir,
    ResultFile,
    WorkerPool,
    WorkerPassword,
    ComputeServer,
    ServerPassword,
    CSRouter,
    CSGroup,
    TokenServer,
    CloudAccessID,
    CloudSecretKey,
    CloudPool,
    CloudHost,
    JobID,
    CSManager,
    CSAuthToken,
    CSAPIAccessID,
    CSAPISecret,
    CSAppName,
    UserName,
    SolFiles,
    WLSAccessID,
    WLSSecret,
    WLSToken,
    Dummy,
  }

  /** IntAttr enum values. */
  public enum IntAttr {
    /**
     * Integer attributes start with model counts and flags. They also include per-element values
     * such as VBasis, CBasis and the IIS flags, whose entries take the basis status codes and flag
     * values defined above.
     */
    NumConstrs,
    NumVars,
    NumSOS,
    NumQConstrs,
    NumGenConstrs,
    NumNZs,
    NumQNZs,
    NumQCNZs,
    NumIntVars,
    NumBinVars,
    NumPWLObjVars,
    ModelSense,
    IsMIP,
    IsQP,
    IsQCP,
    IsMultiObj,
    Status,
    ConcurrentWinMethod,
    SolCount,
    BarIterCount,
    VBasis,
    CBasis,
    PWLObjCvx,
    BranchPriority,
    VarPreStat,
    BoundVioIndex,
    BoundSVioIndex,
    ConstrVioIndex,
    ConstrSVioIndex,
    ConstrResidualIndex,
    ConstrSResidualIndex,
    DualVioIndex,
    DualSVioIndex,
    DualResidualIndex,
    DualSResidualIndex,
    ComplVioIndex,
    IntVioIndex,
    IISMinimal,
    IISLB,
    IISUB,
    IISConstr,
    IISSOS,
    IISQConstr,
    IISGenConstr,
    IISLBForce,
    IISUBForce,
    IISConstrForce,
    IISSOSForce,
    IISQConstrForce,
    IISGenConstrForce,
    TuneResultCount,
    Lazy,
    VarHintPri,
    ObjNPriority,
    NumObj,
    GenConstrType,
    NumStart,
    Partition,
    LicenseExpiration,
    NumScenarios,
    FuncPieces,
    /**
     * BatchStatus here is an attribute name, while GRB.BatchStatus is the nested class of status
     * numbers. The compiler tells them apart by context, but readers should keep the two distinct.
     */
    BatchStatus,
    BatchErrorCode,
    Fingerprint,
    PoolIgnore,
  }

  /** CharAttr enum values. */
  public enum CharAttr {
    /**
     * This enum has only three members, and they are the attributes read or written as char
     * values.
     */
    VType,
    Sense,
    QCSense,
  }

  /** DoubleAttr enum values. */
  public enum DoubleAttr {
    /**
     * Double attributes mix model statistics such as MaxCoeff and MinRHS, solution values such as
     * X, Pi and Slack, and violation measures in both plain and scaled (S) forms. For example,
     * BoundVio is paired with BoundSVio.
     */
    Runtime,
    Work,
    ObjCon,
    LB,
    UB,
    Obj,
    Start,
    PreFixVal,
    RHS,
    QCRHS,
    MaxCoeff,
    MinCoeff,
    MaxBound,
    MinBound,
    MaxObjCoeff,
    MinObjCoeff,
    MaxRHS,
    MinRHS,
    MaxQCRHS,
    MinQCRHS,
    MaxQCCoeff,
    MinQCCoeff,
    MaxQCLCoeff,
    MinQCLCoeff,
    MaxQObjCoeff,
    MinQObjCoeff,
    ObjVal,
    ObjBound,
    ObjBoundC,
    /**
     * MIPGap and FuncPiece* repeat DoubleParam names. Here they are attribute keys, kept apart
     * from the parameters by their enum type.
     */
    MIPGap,
    IterCount,
    NodeCount,
    OpenNodeCount,
    X,
    RC,
    Pi,
    QCPi,
    Slack,
    QCSlack,
    MaxVio,
    BoundVio,
    BoundSVio,
    BoundVioSum,
    BoundSVioSum,
    ConstrVio,
    ConstrSVio,
    ConstrVioSum,
    ConstrSVioSum,
    ConstrResidual,
    ConstrSResidual,
    ConstrResidualSum,
    ConstrSResidualSum,
    DualVio,
    DualSVio,
    DualVioSum,
    DualSVioSum,
    DualResidual,
    DualSResidual,
    DualResidualSum,
    DualSResidualSum,
    ComplVio,
    ComplVioSum,
    IntVio,
    IntVioSum,
    Kappa,
    KappaExact,
    SAObjLow,
    SAObjUp,
    SALBLow,
    SALBUp,
    SARHSLow,
    SAUBLow,
    SAUBUp,
    SARHSUp,
    Xn,
    FarkasProof,
    FarkasDual,
    UnbdRay,
    PStart,
    DStart,
    BarX,
    VarHintVal,
    ObjN,
    ObjNCon,
    ObjNWeight,
    ObjNRelTol,
    ObjNAbsTol,
    ObjNVal,
    PoolObjBound,
    PoolObjVal,
    ScenNLB,
    ScenNUB,
    ScenNObj,
    ScenNRHS,
    ScenNX,
    ScenNObjBound,
    ScenNObjVal,
    FuncPieceError,
    FuncPieceLength,
    FuncPieceRatio,
    DNumNZs,
  }

  /** StringAttr enum values. */
  public enum StringAttr {
    /**
     * String attributes cover names and tags for the model, variables, constraints, objectives and
     * scenarios, plus batch identifiers and messages.
     */
    ModelName,
    VarName,
    ConstrName,
    QCName,
    GenConstrName,
    ObjNName,
    ScenNName,
    BatchID,
    VTag,
    CTag,
    QCTag,
    BatchErrorMessage,
  }

  /** Status class for collecting the constants in */
  public class Status {
    /**
     * Status is an inner class that is not static, but its fields are constant variables, so Java
     * allows them and code reads them as GRB.Status.OPTIMAL without any instance. The values must
     * stay equal to LOADED through MEM_LIMIT above.
     */
    public static final int LOADED             =  1;
    public static final int OPTIMAL            =  2;
    public static final int INFEASIBLE         =  3;
    public static final int INF_OR_UNBD        =  4;
    public static final int UNBOUNDED          =  5;
    public static final int CUTOFF             =  6;
    public static final int ITERATION_LIMIT    =  7;
    public static final int NODE_LIMIT         =  8;
    public static final int TIME_LIMIT         =  9;
    public static final int SOLUTION_LIMIT     = 10;
    public static final int INTERRUPTED        = 11;
    public static final int NUMERIC            = 12;
    public static final int SUBOPTIMAL         = 13;
    public static final int INPROGRESS         = 14;
    public static final int USER_OBJ_LIMIT     = 15;
    public static final int WORK_LIMIT         = 16;
    public static final int MEM_LIMIT          = 17;
  }

  /** Batch Status class */
  public class BatchStatus {
    /**
     * The same values as CREATED through COMPLETED at the top of GRB, read as
     * GRB.BatchStatus.COMPLETED and so on.
     */
    public static final int CREATED            = 1;
    public static final int SUBMITTED          = 2;
    public static final int ABORTED            = 3;
    public static final int FAILED             = 4;
    public static final int COMPLETED          = 5;
  }

  /** Callback class for collecting the constants in */
  public class Callback {
    /**
     * These are the CB_ constants with the prefix removed, number for number. For example,
     * Callback.MIPSOL_OBJ and CB_MIPSOL_OBJ are both 4002.
     */
    public static final int POLLING           = 0;
    public static final int PRESOLVE          = 1;
    public static final int SIMPLEX           = 2;
    public static final int MIP               = 3;
    public static final int MIPSOL            = 4;
    public static final int MIPNODE           = 5;
    public static final int MESSAGE           = 6;
    public static final int BARRIER           = 7;
    public static final int MULTIOBJ          = 8;
    public static final int IIS               = 9;
    public static final int PRE_COLDEL        = 1000;
    public static final int PRE_ROWDEL        = 1001;
    public static final int PRE_SENCHG        = 1002;
    public static final int PRE_BNDCHG        = 1003;
    public static final int PRE_COECHG        = 1004;
    public static final int SPX_ITRCNT        = 2000;
    public static final int SPX_OBJVAL        = 2001;
    public static final int SPX_PRIMINF       = 2002;
    public static final int SPX_DUALINF       = 2003;
    public static final int SPX_ISPERT        = 2004;
    public static final int MIP_OBJBST        = 3000;
    public static final int MIP_OBJBND        = 3001;
    public static final int MIP_NODCNT        = 3002;
    public static final int MIP_SOLCNT        = 3003;
    public static final int MIP_CUTCNT        = 3004;
    public static final int MIP_NODLFT        = 3005;
    public static final int MIP_ITRCNT        = 3006;
    public static final int MIP_OPENSCENARIOS    = 3007;
    public static final int MIP_PHASE            = 3008;
    public static final int MIPSOL_SOL        = 4001;
    public static final int MIPSOL_OBJ        = 4002;
    public static final int MIPSOL_OBJBST     = 4003;
    public static final int MIPSOL_OBJBND     = 4004;
    public static final int MIPSOL_NODCNT     = 4005;
    public static final int MIPSOL_SOLCNT     = 4006;
    public static final int MIPSOL_OPENSCENARIOS   = 4007;
    public static final int MIPSOL_PHASE           = 4008;
    public static final int MIPNODE_STATUS    = 5001;
    public static final int MIPNODE_REL       = 5002;
    public static final int MIPNODE_OBJBST    = 5003;
    public static final int MIPNODE_OBJBND    = 5004;
    public static final int MIPNODE_NODCNT    = 5005;
    public static final int MIPNODE_SOLCNT    = 5006;
    public static final int MIPNODE_BRVAR     = 5007;
    public static final int MIPNODE_OPENSCENARIOS = 5008;
    public static final int MIPNODE_PHASE         = 5009;
    public static final int MSG_STRING        = 6001;
    public static final int RUNTIME           = 6002;
    public static final int WORK              = 6003;
    public static final int BARRIER_ITRCNT    = 7001;
    public static final int BARRIER_PRIMOBJ   = 7002;
    public static final int BARRIER_DUALOBJ   = 7003;
    public static final int BARRIER_PRIMINF   = 7004;
    public static final int BARRIER_DUALINF   = 7005;
    public static final int BARRIER_COMPL     = 7006;
    public static final int MULTIOBJ_OBJCNT   = 8001;
    public static final int MULTIOBJ_SOLCNT   = 8002;
    public static final int MULTIOBJ_SOL      = 8003;
    public static final int IIS_CONSTRMIN     = 9001;
    public static final int IIS_CONSTRMAX     = 9002;
    public static final int IIS_CONSTRGUESS   = 9003;
    public static final int IIS_BOUNDMIN      = 9004;
    public static final int IIS_BOUNDMAX      = 9005;
    public static final int IIS_BOUNDGUESS    = 9006;
  }

  /** Error class for collecting the constants in */
  public class Error {
    /**
     * These are the ERROR_ constants with the prefix removed and with equal numbers, running from
     * 10001 to 10032 and then from 20001 to 20003.
     */
    public static final int OUT_OF_MEMORY          = 10001;
    public static final int NULL_ARGUMENT          = 10002;
    public static final int INVALID_ARGUMENT       = 10003;
    public static final int UNKNOWN_ATTRIBUTE      = 10004;
    public static final int DATA_NOT_AVAILABLE     = 10005;
    public static final int INDEX_OUT_OF_RANGE     = 10006;
    public static final int UNKNOWN_PARAMETER      = 10007;
    public static final int VALUE_OUT_OF_RANGE     = 10008;
    public static final int NO_LICENSE             = 10009;
    public static final int SIZE_LIMIT_EXCEEDED    = 10010;
    public static final int CALLBACK               = 10011;
    public static final int FILE_READ              = 10012;
    public static final int FILE_WRITE             = 10013;
    public static final int NUMERIC                = 10014;
    public static final int IIS_NOT_INFEASIBLE     = 10015;
    public static final int NOT_FOR_MIP            = 10016;
    public static final int OPTIMIZATION_IN_PROGRESS = 10017;
    public static final int DUPLICATES             = 10018;
    public static final int NODEFILE               = 10019;
    /**
     * This member and ERROR_SECURITY below keep the ERROR_ prefix, so callers must write them as
     * Error.ERROR_Q_NOT_PSD and Error.ERROR_SECURITY.
     */
    public static final int ERROR_Q_NOT_PSD        = 10020;
    public static final int QCP_EQUALITY_CONSTRAINT = 10021;
    public static final int NETWORK                = 10022;
    public static final int JOB_REJECTED           = 10023;
    public static final int NOT_SUPPORTED          = 10024;
    public static final int EXCEED_2B_NONZEROS     = 10025;
    public static final int INVALID_PIECEWISE_OBJ  = 10026;
    public static final int UPDATEMODE_CHANGE      = 10027;
    public static final int CLOUD                  = 10028;
    public static final int MODEL_MODIFICATION     = 10029;
    public static final int CSWORKER               = 10030;
    public static final int TUNE_MODEL_TYPES       = 10031;
    public static final int ERROR_SECURITY         = 10032;
    public static final int NOT_IN_MODEL           = 20001;
    public static final int FAILED_TO_CREATE_MODEL = 20002;
    public static final int INTERNAL               = 20003;
  }

  /**
   * Returns 0 only when the native lookup for the named attribute succeeds and the second slot of
   * the info it fills equals size. A failed lookup returns its own nonzero code unchanged. A
   * successful lookup whose second slot differs returns ERROR_INVALID_ARGUMENT. For example, if
   * size is 1 and the slot holds 0, the result is 10003.
   */
  static int checkattrsize(long model, String attrname, int size) {
    // Three slots are allocated for GurobiJni.getattrinfo to fill. Only index 1 is read here.
    int[] attrinfo = new int[3];
    // The native call reports success as 0. Any other value passes through to the caller as it is,
    // and the array is then not read.
    int error = GurobiJni.getattrinfo(model, attrname, attrinfo);
    if (0 == error) {
      // The size comparison runs only after a successful lookup, because the array contents are
      // only examined when error is 0.
      if (size != attrinfo[1]) {
        error = ERROR_INVALID_ARGUMENT;
      }
    }
    // Callers receive either the lookup's own error, the mismatch error, or 0 when both the lookup
    // and the comparison succeeded.
    return error;
  }
}
