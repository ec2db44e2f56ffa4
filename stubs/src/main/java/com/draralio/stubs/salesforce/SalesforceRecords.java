package com.draralio.stubs.salesforce;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for Salesforce ({@link SalesforceStub}).
 * The stand-in org's records: per sObject type, records by id. Field and type names match without
 * regard to case, as in Salesforce. Answers a small SOQL subset: SELECT fields or COUNT() FROM one
 * object, WHERE conditions joined by AND (=, !=, <>, <, >, <=, >=, LIKE), ORDER BY one field and
 * LIMIT.
 */
public class SalesforceRecords {
	private static final Pattern SOQL = Pattern.compile("(?is)\\s*SELECT\\s+(.+?)\\s+FROM\\s+(\\w+)(?:\\s+WHERE\\s+(.+?))?"
			+ "(?:\\s+ORDER\\s+BY\\s+(\\w+)(?:\\s+(ASC|DESC))?)?(?:\\s+LIMIT\\s+(\\d+))?\\s*");
	private static final Pattern CONDITION = Pattern.compile("(?is)\\s*(\\w+)\\s*(!=|<>|<=|>=|=|<|>|LIKE)\\s*('(?:[^'\\\\]|\\\\.)*'|\\S+)\\s*");
	private final Map<String, Map<String, Map<String, Object>>> tables = new ConcurrentHashMap<>();
	private final Map<String, String> typeNames = new ConcurrentHashMap<>();
	private final AtomicLong sequence = new AtomicLong();

	/** Adds a record and returns its new 18-character id. */
	public String insert(String type, Map<String, Object> fields) {
		String prefix = switch (type.toLowerCase()) {
			case "account" -> "001";
			case "contact" -> "003";
			case "opportunity" -> "006";
			default -> "a0" + Character.toUpperCase(type.charAt(0));
		};
		// Real Salesforce ids end in three characters computed from the first fifteen, so that the
		// id survives case-insensitive handling. Here the suffix is always AAA and the rest is a
		// type prefix plus a shared counter, so ids are not derived that way.
		String id = prefix + String.format("%012d", sequence.incrementAndGet()) + "AAA";
		Map<String, Object> record = new LinkedHashMap<>();
		record.put("Id", id);
		record.putAll(fields);
		typeNames.putIfAbsent(type.toLowerCase(), type);
		tables.computeIfAbsent(type.toLowerCase(), key -> new ConcurrentHashMap<>()).put(id, record);
		return id;
	}

	public Map<String, Object> find(String type, String id) {
		return tables.getOrDefault(type.toLowerCase(), Map.of()).get(id);
	}

	public void update(String type, String id, Map<String, Object> fields) {
		Map<String, Object> record = find(type, id);
		fields.forEach((name, value) -> {
			record.remove(key(record, name));
			record.put(name, value);
		});
	}

	public void delete(String type, String id) {
		tables.get(type.toLowerCase()).remove(id);
	}

	/** A record as the REST API shows it: attributes first, then the asked fields. */
	Map<String, Object> view(String type, Map<String, Object> record, Collection<String> fields, String apiPath) {
		Map<String, Object> view = new LinkedHashMap<>();
		String typeName = typeNames.getOrDefault(type.toLowerCase(), type);
		view.put("attributes", Map.of("type", typeName, "url", apiPath + "/sobjects/" + typeName + "/" + record.get("Id")));
		for (String field : fields) {
			view.put(field, record.get(key(record, field)));
		}
		return view;
	}

	Map<String, Object> query(String soql, String apiPath) {
		Matcher query = SOQL.matcher(soql);
		if (!query.matches()) {
			throw new IllegalArgumentException("MALFORMED_QUERY: unexpected token in query: " + soql);
		}
		String type = query.group(2);
		Map<String, Map<String, Object>> table = tables.get(type.toLowerCase());
		if (table == null) {
			// Salesforce answers a query on a valid sObject type that has no records with
			// totalSize 0. This stub throws INVALID_TYPE for any type that has never had a record
			// inserted.
			throw new IllegalArgumentException("INVALID_TYPE: sObject type '" + type + "' is not supported.");
		}
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> record : table.values()) {
			if (query.group(3) == null || matchesAll(record, query.group(3))) {
				rows.add(record);
			}
		}
		rows.sort(Comparator.comparing(record -> String.valueOf(record.get("Id"))));
		if (query.group(4) != null) {
			Comparator<Map<String, Object>> order = Comparator.comparing(record -> record.get(key(record, query.group(4))),
					Comparator.nullsFirst(SalesforceRecords::compare));
			rows.sort("DESC".equalsIgnoreCase(query.group(5)) ? order.reversed() : order);
		}
		if (query.group(6) != null) {
			rows = rows.subList(0, Math.min(rows.size(), Integer.parseInt(query.group(6))));
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("totalSize", rows.size());
		answer.put("done", true);
		List<Map<String, Object>> records = new ArrayList<>();
		if (!query.group(1).replace(" ", "").equalsIgnoreCase("COUNT()")) {
			// A selected or filtered field that a record does not hold reads as null here, whereas
			// Salesforce rejects a query naming an unknown field with INVALID_FIELD.
			List<String> fields = List.of(query.group(1).split("\\s*,\\s*"));
			for (Map<String, Object> record : rows) {
				records.add(view(type, record, fields, apiPath));
			}
		}
		answer.put("records", records);
		return answer;
	}

	private boolean matchesAll(Map<String, Object> record, String where) {
		for (String part : where.split("(?i)\\s+AND\\s+")) {
			Matcher condition = CONDITION.matcher(part);
			if (!condition.matches()) {
				throw new IllegalArgumentException("MALFORMED_QUERY: unexpected token: " + part.strip());
			}
			Object actual = record.get(key(record, condition.group(1)));
			String literal = condition.group(3);
			Object expected = literal.startsWith("'") ? literal.substring(1, literal.length() - 1).replace("\\'", "'")
					: literal.equalsIgnoreCase("null") ? null : literal;
			String operator = condition.group(2).toUpperCase();
			boolean match = switch (operator) {
				case "=" -> compare(actual, expected) == 0;
				case "!=", "<>" -> compare(actual, expected) != 0;
				case "LIKE" -> actual != null && expected != null && String.valueOf(actual).toLowerCase()
						.matches(Pattern.quote(expected.toString().toLowerCase()).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q"));
				default -> actual != null && expected != null && switch (operator) {
					case "<" -> compare(actual, expected) < 0;
					case ">" -> compare(actual, expected) > 0;
					case "<=" -> compare(actual, expected) <= 0;
					default -> compare(actual, expected) >= 0;
				};
			};
			if (!match) {
				return false;
			}
		}
		return true;
	}

	/** Numbers compare by value, everything else as text; null equals only null. */
	private static int compare(Object left, Object right) {
		if (left == null || right == null) {
			return Objects.equals(left, right) ? 0 : left == null ? -1 : 1;
		}
		try {
			return new BigDecimal(left.toString()).compareTo(new BigDecimal(right.toString()));
		} catch (NumberFormatException e) {
			return left.toString().compareToIgnoreCase(right.toString());
		}
	}

	private static String key(Map<String, Object> record, String field) {
		return record.keySet().stream().filter(name -> name.equalsIgnoreCase(field)).findFirst().orElse(field);
	}
}
