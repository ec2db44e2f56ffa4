/*
 * Every method goes through one static ObjectMapper shared by all instances. convertToJson is the
 * one serializer, and writeValueAsString and writeStepResultsAsString delegate to it. readValue
 * propagates parse errors, while the two parseJson overloads log them and return null.
 */
package com.draralio.testengine.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * JSON reading and writing for the engine. Unknown properties are ignored, and the helpers other
 * than readValue log a failure and return null instead of throwing.
 */
@Log4j2
@Service
public class ObjectMapperService {
  /**
   * JavaTimeModule handles java.time values and Jdk8Module handles Optional. With
   * FAIL_ON_EMPTY_BEANS off, an object with no properties is written as {}.
   */
  private static final ObjectMapper MAPPER = new ObjectMapper()
      .registerModule(new JavaTimeModule())
      .registerModule(new Jdk8Module())
      .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
      .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

  public String convertToJson(Object object) {
    try {
      // On a write failure the caller gets null, not an exception.
      return MAPPER.writeValueAsString(object);
    } catch (JsonProcessingException e) {
      log.error("Failed to write JSON {}", e.getMessage(), e);
      return null;
    }
  }

  public String writeValueAsString(Object object) {
    return convertToJson(object);
  }

  public String writeStepResultsAsString(Object stepResults) {
    return convertToJson(stepResults);
  }

  /**
   * This is the only reader that throws JsonProcessingException to the caller.
   */
  public <T> T readValue(String json, TypeReference<T> reference) throws JsonProcessingException {
    return MAPPER.readValue(json, reference);
  }

  public <T> T parseJson(String json, TypeReference<T> reference) {
    try {
      return MAPPER.readValue(json, reference);
    } catch (JsonProcessingException e) {
      log.error("Failed to parse JSON {}", e.getMessage(), e);
      return null;
    }
  }

  public <T> T parseJson(String json, Class<T> type) {
    try {
      return MAPPER.readValue(json, type);
    } catch (JsonProcessingException e) {
      log.error("Failed to parse JSON {}", e.getMessage(), e);
      return null;
    }
  }

  public <T> T convertValue(Object object, Class<T> type) {
    // It converts through the same settings, so unknown keys are ignored, for example when turning
    // a Map into an entity.
    return MAPPER.convertValue(object, type);
  }
}
