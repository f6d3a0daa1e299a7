package com.sylator.ggplay.xjqxzvn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.StandInServer;

/** Shared test plumbing: the in-process stand-in server and a fresh Sylator SDK per test. */
public final class TestSupport {

	/**
	 * One server for the whole test JVM, shared by all tests.
	 */
	private static StandInServer server;

	private TestSupport() {
	}

	/** The stand-in server of this test JVM, started once and set as the HTTP proxy. */
	public static synchronized StandInServer server() throws Exception {
		if (server == null) {
			// Port 0 lets the system pick a free port.
			server = StandInServer.start(0);
		}
		// The proxy is set on every call, not only when the server starts.
		return server.useAsProxy();
	}

	/** Runs the main looper until the condition holds (background threads post to it). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Gives up after ten seconds so a callback that never arrives fails the test instead of
		// hanging it.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Idling runs the callbacks posted to the main looper; the short sleep lets the
			// background threads move on.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** A listener that keeps what it heard. */
	public static class Heard<T> implements IRespondBeanAsyncResponseListener<T> {
		public volatile T result;
		public volatile SylatorErrorBean error;

		@Override
		public void onSuccess(T result) {
			this.result = result;
		}

		@Override
		public void onFailure(SylatorErrorBean errorBean) {
			this.error = errorBean;
		}

		public boolean done() {
			// Finished once either callback has fired; a success carrying null would never count
			// as finished.
			return result != null || error != null;
		}
	}

	/** Initialises the Sylator SDK afresh on this test's application, as a game does. */
	public static String initSylator() throws Exception {
		server();
		// Resetting the private flag makes initSDK() run its full setup again in each test.
		Field initialized = SylatorSDK.class.getDeclaredField("isInitialized");
		initialized.setAccessible(true);
		initialized.setBoolean(SylatorSDK.getInstance, false);
		Heard<String> heard = new Heard<>();
		SylatorSDK.getInstance.initSDK(RuntimeEnvironment.getApplication(), heard);
		waitFor(heard::done);
		if (heard.error != null) {
			throw new AssertionError(heard.error.toString());
		}
		return heard.result;
	}
}
