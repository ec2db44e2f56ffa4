/*
 * Opens an Android driver session against an Appium stub and hands the driver to a SessionRunner,
 * then waits for the stub to drop the session. The driver subclass records any exception its quit
 * throws. The test passes only if the session ends and quit did not fail.
 */
package com.draralio.testengine.session;

import static org.junit.jupiter.api.Assertions.assertNull;

import com.draralio.stubs.appium.AppiumStub;
import com.draralio.testengine.entity.Platform;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.options.UiAutomator2Options;

import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

/** A live session against the Appium stand-in, left idle past its timeout. */
class SessionRunnerTest {

  @Test
  void quitsTheDeviceSessionWhenItIdlesPastItsTimeout() throws Exception {
    AppiumStub appium = new AppiumStub(0).start();
    try {
      AtomicReference<RuntimeException> quitFailure = new AtomicReference<>();
      AndroidDriver driver = new AndroidDriver(new URL(appium.url()), new UiAutomator2Options().setAppPackage("com.draralio.demo")) {
        @Override
        public void quit() {
          try {
            super.quit();
          } catch (RuntimeException failed) {
            quitFailure.set(failed);
            // Rethrows after recording, so the caller sees the same failure it would without the
            // wrapper.
            throw failed;
          }
        }
      };
      String id = driver.getSessionId().toString();

      try (SessionRunner session = new SessionRunner("idle-1", Platform.Android, driver, null, 1000, appium.url(), null)) {
        // Polls up to 50 times at 100 ms, about five seconds, stopping early once the stub no
        // longer holds the session.
        for (int waited = 0; waited < 50 && appium.session(id) != null; waited++) {
          Thread.sleep(100);
        }

        assertNull(appium.session(id));
        assertNull(quitFailure.get());
      }
    } finally {
      appium.stop();
    }
  }
}
