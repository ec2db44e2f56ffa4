/*
 * Tests DraralioConnector against a CloudApiStub server that all tests of the class share. The
 * stub is started once and its url is set as the draralio.server.url system property. After all
 * tests the property is cleared and the stub stopped. Each test adds projects to the stub's
 * customFunctions store, calls the connector, and reads that store back or checks the connector's
 * error.
 */
package com.draralio.restapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.draralio.stubs.cloudapi.CloudApiStub;

/** Uploads custom functions through the connector to the cloud API stand-in. */
class DraralioConnectorTest {

	/**
	 * The stub is started with this key, so a call made with any other key should fail, as the
	 * second test checks.
	 */
	private static final String KEY = "test-key";
	private static CloudApiStub stub;

	@BeforeAll
	static void startStub() throws Exception {
		stub = new CloudApiStub(0, KEY).start();
		System.setProperty("draralio.server.url", stub.url());
	}

	@AfterAll
	static void stopStub() {
		// System properties belong to the whole JVM, so clearing this keeps later test classes
		// from seeing the url of a stopped server.
		System.clearProperty("draralio.server.url");
		stub.stop();
	}

	@Test
	void addsAndUpdatesCustomFunctions(@TempDir Path dir) throws Exception {
		String projectId = stub.customFunctions().addProject("My Project");
		// The checks below look each function up by its class name, CustomFunc2 for
		// CustomFunc2.java.
		Path one = Files.writeString(dir.resolve("CustomFunc1.java"), "public class CustomFunc1 {}");
		Path two = Files.writeString(dir.resolve("CustomFunc2.java"), "public class CustomFunc2 {}");
		DraralioConnector con = new DraralioConnector();

		con.addCustomFunctions(KEY, "My Project", new String[] { one.toString(), two.toString() });
		assertEquals("public class CustomFunc2 {}", stub.customFunctions().find(projectId, "CustomFunc2").source());

		// The file is rewritten in place, so the update has to send the new source and not keep
		// the stored one.
		Files.writeString(one, "public class CustomFunc1 { int x; }");
		con.updateCustomFunctions(KEY, "My Project", new String[] { one.toString() });
		assertEquals("public class CustomFunc1 { int x; }", stub.customFunctions().find(projectId, "CustomFunc1").source());
		// getFileId returns the stub's numeric id as a String, which is why the expected value
		// goes through String.valueOf.
		assertEquals(String.valueOf(stub.customFunctions().find(projectId, "CustomFunc1").id()),
				con.getFileId(KEY, projectId, "CustomFunc1"));
	}

	@Test
	void unknownProjectOrKeyFails() {
		DraralioConnector con = new DraralioConnector();
		Exception e = assertThrows(Exception.class,
				() -> con.addCustomFunctions(KEY, "NoSuchProject", new String[] { "X.java" }));
		// The message must match exactly, word for word.
		assertEquals("Unable to get project details, please verify project name and API key.", e.getMessage());
		stub.customFunctions().addProject("Keyed");
		// The project exists here, so the failure can come only from the wrong key.
		assertThrows(Exception.class, () -> con.getProjectId("wrong-key", "Keyed"));
	}
}
