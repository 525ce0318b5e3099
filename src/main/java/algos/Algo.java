/*
 * Holds the graph state shared by the group-closeness searches: a dense index per vertex,
 * neighbour index sets, BFS distances, eccentricities, the diameter and the run counters that
 * subclasses update through the setters. Setup runs in a fixed order. createVertexLists fills the
 * index maps, and calcNeighborhoods turns each edge into indices through them. Only after both can
 * bfsDistances, createDistanceMatrix or calcUpperBoundGreedy run, since all of them walk the
 * neighbour sets. The greedy bound also reads k, so setK must come before it.
 */
package algos;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Triple;
import org.jgrapht.graph.SimpleGraph;

/**
 * Base class of the algorithms searching a set of k vertices with minimal
 * summed distance to all vertices (group closeness centrality).
 */
public abstract class Algo<V, E> {

  /** Step of the iterative subset search. */
  public enum NextAction { UP, STAY, DOWN }

  private final SimpleGraph<V, E> graph;
  /**
   * Fixed at construction, so vertices added to the graph later are not counted; every per-vertex
   * array is sized by it.
   */
  private final int vertCount;
  private int k;

  private final List<V> vertexList = new ArrayList<>();
  private final Map<V, Integer> vertexToOrder = new HashMap<>();
  /* open neighbourhoods as sets of vertex indices */
  private final List<Set<Integer>> neighborhoods = new ArrayList<>();
  /**
   * Row i holds bfsDistances(i), so for this undirected graph the matrix is symmetric; it stays
   * null until createDistanceMatrix or the setter runs.
   */
  private int[][] distanceMatrix;
  private int[] eccentricity;
  private int diameter;
  private Set<V> sufficientVertices = new HashSet<>();

  private int checkedSubsets;
  private int iterations;
  private int centImpCalcs;
  private int bfsExpansions;
  private final List<Long> iterTime = new ArrayList<>();
  private Triple<Set<V>, Integer, Float> lastUpperBound;

  public Algo(SimpleGraph<V, E> graph) {
    this.graph = graph;
    this.vertCount = graph.vertexSet().size();
  }

  public abstract void preparations();

  /** @return the set, its summed distance and the normalised centrality (n - k) / sum */
  public abstract Triple<Set<V>, Integer, Float> calcResult();

  protected void createVertexLists() {
    vertexList.clear();
    vertexToOrder.clear();
    for (V v : graph.vertexSet()) {
      // The index is the list position before adding, so vertexList.get(vertexToOrder.get(v))
      // gives v back; the order follows the graph's vertex set iteration.
      vertexToOrder.put(v, vertexList.size());
      vertexList.add(v);
    }
  }

  protected void calcNeighborhoods() {
    neighborhoods.clear();
    for (V v : vertexList) {
      Set<Integer> neighborhood = new HashSet<>();
      for (E e : graph.edgesOf(v)) {
        V u = graph.getEdgeSource(e);
        // The edge may store v as either endpoint, so the neighbour is whichever end is not v; the
        // set absorbs repeats.
        neighborhood.add(vertexToOrder.get(u.equals(v) ? graph.getEdgeTarget(e) : u));
      }
      neighborhoods.add(neighborhood);
    }
  }

  /* BFS distances from vi to every vertex */
  protected int[] bfsDistances(int vi) {
    int[] dist = new int[vertCount];
    // -1 marks unvisited, and vertices not reachable from vi keep it in the returned array.
    Arrays.fill(dist, -1);
    dist[vi] = 0;
    ArrayDeque<Integer> queue = new ArrayDeque<>();
    queue.add(vi);
    while (!queue.isEmpty()) {
      int q = queue.poll();
      for (int nb : neighborhoods.get(q)) {
        if (dist[nb] < 0) {
          dist[nb] = dist[q] + 1;
          queue.add(nb);
        }
      }
    }
    return dist;
  }

  protected void createDistanceMatrix() {
    distanceMatrix = new int[vertCount][];
    eccentricity = new int[vertCount];
    diameter = 0;
    for (int vi = 0; vi < vertCount; vi++) {
      distanceMatrix[vi] = bfsDistances(vi);
      eccentricity[vi] = Arrays.stream(distanceMatrix[vi]).max().orElse(0);
      diameter = Math.max(diameter, eccentricity[vi]);
    }
  }

  /**
   * Chooses k vertices greedily, each the one that lowers the summed distance
   * most, by BFS (the distance matrix need not exist).
   * @return the summed distance to the chosen vertices and their indices
   */
  protected Pair<Integer, int[]> calcUpperBoundGreedy() {
    int[] chosen = new int[k];
    int[] best = new int[vertCount];
    // MAX_VALUE means no vertex has been chosen yet, so in the first round min leaves each
    // candidate's own distances unchanged.
    Arrays.fill(best, Integer.MAX_VALUE);
    int bestSum = 0;
    for (int i = 0; i < k; i++) {
      int[] bestDists = null;
      for (int vi = 0; vi < vertCount; vi++) {
        int[] dists = bfsDistances(vi);
        int sum = 0;
        for (int ui = 0; ui < vertCount; ui++) {
          // dists is a fresh array from bfsDistances, so overwriting it with the combined distance
          // leaves best untouched.
          dists[ui] = Math.min(dists[ui], best[ui]);
          sum += dists[ui];
        }
        // Strict < keeps the lowest index on ties. Example, path a-b-c with k = 1: the sums are 3
        // for a, 2 for b and 3 for c, so b is chosen with sum 2.
        if (bestDists == null || sum < bestSum) {
          bestDists = dists;
          bestSum = sum;
          chosen[i] = vi;
        }
      }
      // The winner's combined distances become the baseline for the next round, and bestSum keeps
      // its sum, so after round k it is the returned total.
      best = bestDists;
    }
    return new Pair<>(bestSum, chosen);
  }

  public int getVertCount() { return vertCount; }

  public int getK() { return k; }

  public void setK(int k) { this.k = k; }

  public List<V> getVertexList() { return vertexList; }

  public Map<V, Integer> getVertexToOrder() { return vertexToOrder; }

  public List<Set<Integer>> getNeighborhoods() { return neighborhoods; }

  public int[][] getDistanceMatrix() { return distanceMatrix; }

  public void setDistanceMatrix(int[][] distanceMatrix) { this.distanceMatrix = distanceMatrix; }

  public int[] getEccentricity() { return eccentricity; }

  public int getDiameter() { return diameter; }

  public void setDiameter(int diameter) { this.diameter = diameter; }

  public Set<V> getSufficientVertices() { return sufficientVertices; }

  public void setSufficientVertices(Set<V> sufficientVertices) { this.sufficientVertices = sufficientVertices; }

  public int getCheckedSubsets() { return checkedSubsets; }

  public void setCheckedSubsets(int checkedSubsets) { this.checkedSubsets = checkedSubsets; }

  public int getIterations() { return iterations; }

  public void setIterations(int iterations) { this.iterations = iterations; }

  public int getCentImpCalcs() { return centImpCalcs; }

  public void setCentImpCalcs(int centImpCalcs) { this.centImpCalcs = centImpCalcs; }

  public int getBfsExpansions() { return bfsExpansions; }

  public void setBfsExpansions(int bfsExpansions) { this.bfsExpansions = bfsExpansions; }

  public List<Long> getIterTime() { return iterTime; }

  public Triple<Set<V>, Integer, Float> getLastUpperBound() { return lastUpperBound; }

  public void setLastUpperBound(Triple<Set<V>, Integer, Float> lastUpperBound) { this.lastUpperBound = lastUpperBound; }
}
