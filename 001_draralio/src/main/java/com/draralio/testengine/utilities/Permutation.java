package com.draralio.testengine.utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Combinations of array items, in the items' order.
 */
public class Permutation {

  /**
   * All combinations of size items out of the first n items of arr; e.g. ([a, b, c], 3, 2) gives
   * [[a, b], [a, c], [b, c]].
   */
  public List<List<String>> getCombination(String[] arr, int n, Integer size) {
    List<List<String>> combinations = new ArrayList<>();
    collect(arr, n, size, 0, new ArrayList<>(), combinations);
    return combinations;
  }

  private void collect(String[] arr, int n, int size, int start, List<String> current, List<List<String>> out) {
    if (current.size() == size) {
      out.add(new ArrayList<>(current));
      return;
    }
    for (int i = start; i < n; i++) {
      current.add(arr[i]);
      collect(arr, n, size, i + 1, current, out);
      current.remove(current.size() - 1);
    }
  }
}
