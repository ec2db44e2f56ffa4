/*
 * Static helpers for null-safe emptiness checks, a reverse search over step results and an
 * order-keeping intersection.
 */
package com.draralio.testengine.utilities;

import com.draralio.testengine.entity.TestCaseStepResult;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ListUtil {

	public static boolean isEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean isNotEmpty(List<?> list) {
		return list != null && !list.isEmpty();
	}

	public static Optional<TestCaseStepResult> findLast(List<TestCaseStepResult> list, Predicate<TestCaseStepResult> predicate) {
		// Scans from the end so the latest matching result wins; an empty list yields
		// Optional.empty.
		for (int i = list.size() - 1; i >= 0; --i) {
			TestCaseStepResult entity = list.get(i);
			if (predicate.test(entity)) {
				return Optional.of(entity);
			}
		}
		return Optional.empty();
	}

	public static <T> List<T> findIntersection(Collection<T> c1, Collection<T> c2) {
		// Keeps c1's order and duplicates: c1 [a, b, a] with c2 [a] gives [a, a].
		return c1.stream()
			.filter(c2::contains)
			.collect(Collectors.toList());
	}
}
