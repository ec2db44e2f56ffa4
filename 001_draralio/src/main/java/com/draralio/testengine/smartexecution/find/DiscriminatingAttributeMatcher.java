package com.draralio.testengine.smartexecution.find;

import com.draralio.testengine.smartexecution.model.ElementSearchContext;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.By;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;
import org.springframework.stereotype.Component;

/**
 * Keeps the real input when the engine has found the caption beside it.
 *
 * <p>Handing back the input instead of its label changes which element acts,
 * not whether one is found.
 */
@Component
@Log4j2
public class DiscriminatingAttributeMatcher {

	private static final String LABEL_TAG = "label";
	private static final String FOR_ATTRIBUTE = "for";

	private static final String BOUND_CONTROL = "input, select, textarea, [contenteditable]";

	/**
	 * Swaps each label for the control it names or wraps, keeping the candidates' order. Null or
	 * empty input gives an empty list, never null.
	 */
	public List<WebElement> resolve(List<WebElement> candidates, ElementSearchContext scope) {
		if (candidates == null || candidates.isEmpty()) {
			return List.of();
		}
		// Two matches can resolve to the same control; it counts once.
		Set<WebElement> resolved = new LinkedHashSet<>(candidates.size());
		for (WebElement candidate : candidates) {
			// When two labels name one control, the set keeps it only at the position of the first
			// label.
			resolved.add(controlFor(candidate, scope));
		}
		return new ArrayList<>(resolved);
	}

	/**
	 * A non-label comes back unchanged. For a label, its for target wins over a control nested
	 * inside it, and a label with neither is kept as is.
	 */
	private WebElement controlFor(WebElement candidate, ElementSearchContext scope) {
		try {
			if (!isLabel(candidate)) {
				return candidate;
			}
			WebElement named = byForAttribute(candidate, scope);
			if (named != null) {
				return named;
			}
			WebElement wrapped = wrappedControl(candidate);
			return wrapped != null ? wrapped : candidate;
		} catch (StaleElementReferenceException vanished) {
			return candidate;
		}
	}

	private boolean isLabel(WebElement candidate) {
		return LABEL_TAG.equalsIgnoreCase(candidate.getTagName());
	}

	/**
	 * The {@code for} attribute names the labelled control by id. It is only
	 * searched for inside the current scope; an id that is not there keeps
	 * the label.
	 */
	private WebElement byForAttribute(WebElement label, ElementSearchContext scope) {
		String targetId = label.getAttribute(FOR_ATTRIBUTE);
		if (targetId == null || targetId.isBlank()) {
			return null;
		}
		List<WebElement> named = scope.scope().findElements(By.id(targetId));
		if (named.isEmpty()) {
			log.debug("Label points at id {}, which is not in this scope; keeping the label", targetId);
			return null;
		}
		// If several elements in scope share the id, the first one in document order is used.
		return named.get(0);
	}

	private WebElement wrappedControl(WebElement label) {
		// Only the first nested control counts, so a label wrapping two inputs resolves to the
		// first.
		List<WebElement> inside = label.findElements(By.cssSelector(BOUND_CONTROL));
		return inside.isEmpty() ? null : inside.get(0);
	}

}
