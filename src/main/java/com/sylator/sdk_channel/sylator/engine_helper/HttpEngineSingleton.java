/*
 * Implements the network layer interface with HttpURLConnection on a cached thread pool. Each
 * request becomes a NetRequestTask wrapped in a FutureTask, and the returned handle wraps that
 * future. Before each callback the task checks isCancelled on the future, so a cancelled request
 * reports nothing. open builds and sends the request and turns a non-2xx status into
 * HttpStatusException, which failureReasonOf maps to the status code.
 */
package com.sylator.sdk_channel.sylator.engine_helper;

import com.sylator.http_engine.volley.MyRequestParams;
import com.sylator.platform_sdk.NetRequestHandleOfFuture;
import com.sylator.sdk_channel.sylator.EngineHelperForSylator;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;
import com.sylator.simple_network_engine.net_layer.INetLayerInterface;
import com.sylator.simple_network_engine.net_layer.INetRequestHandle;
import com.sylator.simple_network_engine.net_layer.INetRequestIsCancelled;
import com.sylator.simple_network_engine.net_layer.domain_bean.IDomainBeanRequestAsyncHttpResponseListener;
import com.sylator.simple_network_engine.net_layer.file.IFileRequestAsyncHttpResponseListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * 网络层: 在后台线程中用 HttpURLConnection 发送请求
 */
public enum HttpEngineSingleton implements INetLayerInterface {
	getInstance;

	private static final int TIMEOUT_MILLIS = 30 * 1000;

	private final ExecutorService executorService = Executors.newCachedThreadPool();

	/** 在后台执行的请求, 可查询是否已被取消 */
	private abstract static class NetRequestTask implements Runnable, INetRequestIsCancelled {
		/**
		 * Set by execute before the task is submitted; volatile so the worker thread sees the
		 * value written by the calling thread.
		 */
		volatile FutureTask<Void> future;

		@Override
		public boolean isCancelled() {
			return future.isCancelled();
		}
	}

	/** 请求返回了非 2xx 的 HTTP 状态 */
	private static final class HttpStatusException extends IOException {
		private static final long serialVersionUID = 1L;
		final int statusCode;

		HttpStatusException(int statusCode) {
			super("HTTP " + statusCode);
			this.statusCode = statusCode;
		}
	}

	private INetRequestHandle execute(NetRequestTask task) {
		FutureTask<Void> future = new FutureTask<Void>(task, null);
		// Must be assigned before execute(future), or a task that starts at once could call
		// isCancelled on a null future.
		task.future = future;
		executorService.execute(future);
		return new NetRequestHandleOfFuture(future);
	}

	private static int failureReasonOf(IOException e) {
		// Example: a 404 response gives 404, while a timeout or any other IOException gives the
		// enum's generic HTTP error code.
		return e instanceof HttpStatusException ? ((HttpStatusException) e).statusCode
				: SylatorErrorCodeEnum.kErrorCodeEnum_HTTP_Error.getCode();
	}

	private static HttpURLConnection open(String url, String httpMethod, String body) throws IOException {
		boolean isGet = "GET".equalsIgnoreCase(httpMethod);
		// For GET the parameters go into the URL: "path?x=1" with body "y=2" becomes
		// "path?x=1&y=2", and "path" becomes "path?y=2". An empty body leaves the URL unchanged.
		if (isGet && body.length() > 0) {
			url = url + (url.contains("?") ? "&" : "?") + body;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT_MILLIS);
		connection.setReadTimeout(TIMEOUT_MILLIS);
		// Every method other than GET, compared ignoring case, is sent as POST with the parameters
		// as a UTF-8 form body.
		connection.setRequestMethod(isGet ? "GET" : "POST");
		if (!isGet) {
			byte[] bytes = body.getBytes("UTF-8");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			try {
				out.write(bytes);
			} finally {
				out.close();
			}
		}
		// getResponseCode waits for the response. A 404 or 500 disconnects and throws, while 200
		// to 299 return the open connection for the caller to read and disconnect.
		int statusCode = connection.getResponseCode();
		if (statusCode < 200 || statusCode >= 300) {
			connection.disconnect();
			throw new HttpStatusException(statusCode);
		}
		return connection;
	}

	private static String paramString(String httpMethod, Map<String, String> params) {
		// The engine helper packages the params for the given method, and its parameter string
		// becomes either the query or the body.
		MyRequestParams requestParams = EngineHelperForSylator.getInstance.netRequestParamsPackageFunction().packageNetRequestParams(httpMethod, params);
		return requestParams.getParamString();
	}

	@Override
	public INetRequestHandle requestDomainBean(final String url, final String httpMethod, final Map<String, String> params,
			final IDomainBeanRequestAsyncHttpResponseListener handler) {
		return execute(new NetRequestTask() {
			@Override
			public void run() {
				String responseString;
				try {
					HttpURLConnection connection = open(url, httpMethod, paramString(httpMethod, params));
					InputStream in = connection.getInputStream();
					try {
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						int len;
						while ((len = in.read(buffer)) != -1) {
							out.write(buffer, 0, len);
						}
						// The whole body is buffered in memory and decoded as UTF-8 before the
						// listener is called.
						responseString = new String(out.toByteArray(), "UTF-8");
					} finally {
						in.close();
						connection.disconnect();
					}
				} catch (IOException e) {
					// A request cancelled while in flight reports neither failure nor success.
					if (!isCancelled()) {
						handler.onFailure(this, failureReasonOf(e), e);
					}
					return;
				}
				if (!isCancelled()) {
					handler.onSuccess(this, responseString);
				}
			}
		});
	}

	@Override
	public INetRequestHandle requestFile(final String url, final boolean isGetRequest, final String method,
			final Map<String, String> params, final File file, final IFileRequestAsyncHttpResponseListener handler) {
		return execute(new NetRequestTask() {
			@Override
			public void run() {
				// GET when isGetRequest is true; otherwise the given method, or POST when that is
				// null or empty.
				String httpMethod = isGetRequest ? "GET" : (method == null || method.length() == 0 ? "POST" : method);
				try {
					HttpURLConnection connection = open(url, httpMethod, paramString(httpMethod, params));
					// -1 when the server sends no length, and that value is then passed as the
					// total in every progress call.
					long targetTotalSize = connection.getContentLength();
					long currentTotalSize = 0;
					InputStream in = connection.getInputStream();
					OutputStream out = null;
					try {
						out = new FileOutputStream(file);
						byte[] buffer = new byte[4096];
						int len;
						// Cancellation stops the copy after the current chunk and leaves a partial
						// file; the checks that follow then skip both callbacks.
						while ((len = in.read(buffer)) != -1 && !isCancelled()) {
							out.write(buffer, 0, len);
							currentTotalSize += len;
							handler.onProgress(currentTotalSize, targetTotalSize);
						}
					} finally {
						if (out != null) {
							out.close();
						}
						in.close();
						connection.disconnect();
					}
				} catch (IOException e) {
					if (!isCancelled()) {
						handler.onFailure(failureReasonOf(e), e);
					}
					return;
				}
				if (!isCancelled()) {
					handler.onSuccess(file);
				}
			}
		});
	}

	@Override
	public String getLocalizedFailureDescriptionForDomainBean(int failureReason, Throwable error) {
		// Example: reason 404 with the exception from open gives "Network request failed (404):
		// HTTP 404"; a null error leaves out the colon part.
		return "Network request failed (" + failureReason + ")" + (error == null ? "" : ": " + error.getLocalizedMessage());
	}

	@Override
	public String getLocalizedFailureDescriptionForFile(int failureReason, Throwable error) {
		return "File download failed (" + failureReason + ")" + (error == null ? "" : ": " + error.getLocalizedMessage());
	}
}
