/*
 * Fetches a test data profile's JSON through the injected TestDataProvider with the API key and
 * maps it onto TestDataProfileEntity. It then picks one data set by name and returns one parameter
 * from it as text.
 */
package com.draralio.customfunc;

import com.draralio.customfunc.common.RuntimeDataProvider;
import com.draralio.customfunc.common.TestDataProvider;
import com.draralio.testengine.entity.testdata.TestDataProfileEntity;
import com.draralio.testengine.entity.testdata.TestDataSetEntity;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

import lombok.Data;

/**
 * Built-in data generator function reading a value from any test data profile of the project.
 */
@Data
public class TestDataFromProfile {
  private String jwtApiKey;
  private Map<String, String> envSettings;
  private RuntimeDataProvider runtimeDataProvider;
  private TestDataProvider testDataProvider;

  /** The parameter's value in the named data set of the profile; throws when either is absent. */
  public String getTestData(Long profileId, String dataSetName, String parameterName) throws Exception {
    // Unknown JSON properties are ignored, so fields the entity lacks do not fail the read.
    TestDataProfileEntity profile = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        .readValue(testDataProvider.getTestDataProfile(profileId, jwtApiKey), TestDataProfileEntity.class);
    // The name match is exact and case-sensitive; when two sets share a name, the first one found
    // wins.
    TestDataSetEntity dataSet = profile.getTestDataSets().stream().filter(set -> dataSetName.equals(set.getName()))
        .findFirst().orElseThrow(() -> new IllegalArgumentException("Data set \"" + dataSetName + "\" not found in profile " + profileId));
    if (dataSet.getData() == null || !dataSet.getData().containsKey(parameterName)) {
      throw new IllegalArgumentException("Parameter \"" + parameterName + "\" not found in data set \"" + dataSetName + "\"");
    }
    // String.valueOf turns a stored null into the text "null"; containsKey above is what tells
    // that apart from a missing key.
    return String.valueOf(dataSet.getData().get(parameterName));
  }
}
