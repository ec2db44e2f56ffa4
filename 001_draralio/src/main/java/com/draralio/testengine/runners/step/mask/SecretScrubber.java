/*
 * Removes known secret strings from a result object graph and from single strings. The constructor
 * fixes an ordered list of secrets once. scrub recurses through collections, maps, arrays and the
 * fields of com.draralio classes, passing one identity-based visited map and a depth counter down
 * every branch. Each string it reaches is rewritten through scrubText, which puts the mask in
 * place of every secret occurrence.
 */
package com.draralio.testengine.runners.step.mask;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.extern.log4j.Log4j2;

/**
 * Overwrites the resolved secret values inside an API step result object graph with a mask.
 *
 * <p>The graph is walked generically with reflection, so every non-final {@code String} field of a
 * {@code com.draralio} type that contains a resolved secret is scrubbed without a per-field allow-list.</p>
 */
@Log4j2
public class SecretScrubber {

	private static final String ENTITY_PACKAGE_PREFIX = "com.draralio";
	private static final int MAX_DEPTH = 25;

	/**
	 * Non-blank secrets ordered longest first; when the list is empty, both public methods return
	 * without changing anything.
	 */
	private final List<String> secrets;

	public SecretScrubber(Set<String> passwords) {
		this.secrets = passwords == null ? List.of() : passwords.stream()
				.filter(secret -> secret != null && !secret.isBlank())
				// longest first so a secret that contains another is replaced as a whole
				.sorted(Comparator.comparingInt(String::length).reversed())
				.toList();
	}

	/**
	 * Walks {@code root} and replaces every occurrence of a resolved secret inside its string fields, map values
	 * and array elements.
	 */
	public void scrub(Object root) {
		if (secrets.isEmpty() || root == null) {
			return;
		}
		try {
			// The IdentityHashMap tracks objects by reference, so cycles and shared sub-objects
			// are visited once; an exception is logged rather than thrown, leaving whatever was
			// already scrubbed as it is.
			walk(root, new IdentityHashMap<>(), 0);
		} catch (Exception e) {
			log.error("Failed to scrub secrets from API step result", e);
		}
	}

	/**
	 * Replaces every occurrence of a resolved secret inside a single string.
	 */
	public String scrubText(String value) {
		if (value == null || secrets.isEmpty()) {
			return value;
		}
		String scrubbed = value;
		// Example with secrets abcdef and abc: xabcdefy becomes x********y because the longer
		// secret is replaced first; the other order would give x********defy.
		for (String secret : secrets) {
			if (scrubbed.contains(secret)) {
				scrubbed = scrubbed.replace(secret, "********");
			}
		}
		return scrubbed;
	}

	private void walk(Object current, IdentityHashMap<Object, Boolean> visited, int depth) throws IllegalAccessException {
		// put returns the previous value, so a non-null result means the object was already seen;
		// objects more than 25 levels below the root are skipped.
		if (current == null || depth > MAX_DEPTH || visited.put(current, Boolean.TRUE) != null) {
			return;
		}
		if (current instanceof Collection<?> collection) {
			walkCollection(collection, visited, depth);
		} else if (current instanceof Map<?, ?> map) {
			walkMap(map, visited, depth);
		} else if (current.getClass().isArray()) {
			walkArray(current, visited, depth);
		} else {
			walkFields(current, visited, depth);
		}
	}

	private void walkCollection(Collection<?> collection, IdentityHashMap<Object, Boolean> visited, int depth)
			throws IllegalAccessException {
		// Elements are only walked, never replaced, so a String held directly in a collection
		// stays as it is.
		for (Object element : collection) {
			if (isWalkable(element)) {
				walk(element, visited, depth + 1);
			}
		}
	}

	private void walkMap(Map<?, ?> map, IdentityHashMap<Object, Boolean> visited, int depth) throws IllegalAccessException {
		// Keys are left as they are; only String values are rewritten, through the entry itself.
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof String str) {
				setMapValue(entry, scrubText(str));
			} else if (isWalkable(value)) {
				walk(value, visited, depth + 1);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void setMapValue(Map.Entry<?, ?> entry, String scrubbed) {
		try {
			((Map.Entry<Object, Object>) entry).setValue(scrubbed);
		} catch (UnsupportedOperationException e) {
			log.warn("Could not scrub an immutable map entry in the API step result");
		}
	}

	private void walkArray(Object array, IdentityHashMap<Object, Boolean> visited, int depth) throws IllegalAccessException {
		int length = Array.getLength(array);
		for (int i = 0; i < length; i++) {
			Object element = Array.get(array, i);
			if (element instanceof String str) {
				Array.set(array, i, scrubText(str));
			} else if (isWalkable(element)) {
				walk(element, visited, depth + 1);
			}
		}
	}

	private void walkFields(Object object, IdentityHashMap<Object, Boolean> visited, int depth) throws IllegalAccessException {
		Class<?> type = object.getClass();
		// Moves up the class chain only while the class is in com.draralio, so fields inherited
		// from classes outside that prefix are not visited.
		while (isOwnType(type)) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
					continue;
				}
				scrubField(object, field, visited, depth);
			}
			type = type.getSuperclass();
		}
	}

	private void scrubField(Object owner, Field field, IdentityHashMap<Object, Boolean> visited, int depth)
			throws IllegalAccessException {
		// setAccessible lets private fields be read and written; any exception raised here ends
		// the walk and is caught in scrub.
		field.setAccessible(true);
		Object value = field.get(owner);
		if (value == null) {
			return;
		}
		if (value instanceof String str) {
			// Final String fields are left alone; every other String field is written back, even
			// when no secret matched.
			if (!Modifier.isFinal(field.getModifiers())) {
				field.set(owner, scrubText(str));
			}
			return;
		}
		if (isWalkable(value)) {
			walk(value, visited, depth + 1);
		}
	}

	/**
	 * Only collections, maps, arrays and com.draralio objects are walked; enums, boxed numbers,
	 * booleans, characters and plain strings return false, the last because java.lang is outside
	 * the prefix.
	 */
	private boolean isWalkable(Object value) {
		if (value == null) {
			return false;
		}
		Class<?> type = value.getClass();
		if (type.isPrimitive() || type.isEnum() || value instanceof Number || value instanceof Boolean
				|| value instanceof Character) {
			return false;
		}
		return value instanceof Collection || value instanceof Map || type.isArray() || isOwnType(type);
	}

	private boolean isOwnType(Class<?> type) {
		return type != null && type.getName().startsWith(ENTITY_PACKAGE_PREFIX);
	}
}
