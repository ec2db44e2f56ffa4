package com.draralio.testengine.deserialize;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Reads a JSON object into an org.json JSONObject. A JSON string holding an object is accepted too.
 */
public class JSONObjectDeserialize extends JsonDeserializer<JSONObject> {

    @Override
    public JSONObject deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        JsonNode node = p.getCodec().readTree(p);
        return new JSONObject(node.isTextual() ? node.asText() : node.toString());
    }
}
