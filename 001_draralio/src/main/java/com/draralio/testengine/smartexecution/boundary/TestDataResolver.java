package com.draralio.testengine.smartexecution.boundary;

import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.smartexecution.model.ResolvedTestData;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Resolves a snippet parameter against the supplied test-data map.
 */
@Component
public class TestDataResolver {

	/**
	 * Looks the key up in the map; a missing map or entry resolves to no value.
	 */
	public ResolvedTestData resolveFrom(Map<String, TestDataPropertiesEntity> testDataMap, String key) {
		// A missing map resolves the same as a missing entry: no value, unmasked.
		if (testDataMap == null) {
			return ResolvedTestData.plain(null);
		}
		return resolve(testDataMap.get(key));
	}

	/**
	 * A secret's value is returned together with a mask to show in its place.
	 */
	public ResolvedTestData resolve(TestDataPropertiesEntity properties) {
		if (properties == null) {
			return ResolvedTestData.plain(null);
		}
		String value = properties.getTestDataValue();
		// The real value is kept for use while the fixed mask is what gets shown, so the length of
		// a secret is not revealed.
		if (properties.isSecret()) {
			return ResolvedTestData.masked(value, "********");
		}
		return ResolvedTestData.plain(value);
	}

}
