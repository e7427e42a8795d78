package com.velriro.xgshapowei;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.concurrent.Callable;

import backend.Backend;

/** The backend stand-in on this machine, and waiting for the replies it sends. */
public class TestSupport {

	private static Backend backend;

	public static synchronized Backend backend() throws Exception {
		if (backend == null) {
			backend = Backend.start(new File("stubs/backend"), 0);
			System.setProperty("xgshapowei.server", "http://127.0.0.1:" + backend.getPort());
		}
		return backend;
	}

	/** Runs the main looper until the condition holds (5 s at most). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not met in 5 s");
	}
}
