/*
 * Turns a request bean into an asynchronous HTTP call and delivers the outcome to the listener on
 * the main thread. requestDomainBean finds the IDomainBeanHelper registered under the bean's class
 * name and builds the parameters and URL with it and the engine helper. It then hands the net
 * layer a listener that unpacks, validates and parses the reply. Every failure, whether raised
 * before the call or reported later, goes through postFailure, which logs it and posts onFailure
 * unless the request was cancelled.
 */
package com.sylator.simple_network_engine.domain_net_layer;

import android.os.Handler;
import android.os.Looper;

import com.sylator.sdk_channel.DomainBeanStub;
import com.sylator.sdk_channel.sylator.EngineHelperForSylator;
import com.sylator.sdk_log_collection.SdkLogCollectionSingleton;
import com.sylator.simple_network_engine.domain_layer.IDomainBeanHelper;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.engine_helper.IEngineHelper;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;
import com.sylator.simple_network_engine.error_bean.SylatorException;
import com.sylator.simple_network_engine.net_layer.INetRequestHandle;
import com.sylator.simple_network_engine.net_layer.INetRequestIsCancelled;
import com.sylator.simple_network_engine.net_layer.NetRequestHandleNilObject;
import com.sylator.simple_network_engine.net_layer.domain_bean.IDomainBeanRequestAsyncHttpResponseListener;
import com.sylator.toolutils.DebugLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务层与网络层之间的桥梁:<br>
 * 请求Bean --> 数据字典 (+公共参数) --> 完整URL --> 网络层,
 * 服务器返回 --> 解包 --> 有效性检测 --> 响应Bean, 结果在主线程回调.
 */
public enum SimpleNetworkEngineSingleton {
	getInstance;

	private final String TAG = getClass().getSimpleName();

	@SuppressWarnings("unchecked")
	public <K, V> INetRequestHandle requestDomainBean(final K netRequestDomainBean, final IRespondBeanAsyncResponseListener<V> respondBeanAsyncResponseListener) {
		// Created on each call so that every callback is posted to the main thread, whatever
		// thread the net layer reports from.
		final Handler handlerInMainLooper = new Handler(Looper.getMainLooper());
		// Starts as a nil handle, so the caller gets a non-null handle even on the stub path or an
		// early failure.
		INetRequestHandle netRequestHandle = new NetRequestHandleNilObject();

		try {
			if (netRequestDomainBean == null || respondBeanAsyncResponseListener == null) {
				throw new IllegalArgumentException("netRequestDomainBean or respondBeanAsyncResponseListener is null!");
			}

			// 使用桩数据
			if (DomainBeanStub.isUseStubDomainBean) {
				final V stubRespondBean = (V) DomainBeanStub.getNetRespondBeanStubByNetRequestBean(netRequestDomainBean);
				handlerInMainLooper.post(new Runnable() {
					@Override
					public void run() {
						respondBeanAsyncResponseListener.onSuccess(stubRespondBean);
					}
				});
				return netRequestHandle;
			}

			final IEngineHelper engineHelper = EngineHelperForSylator.getInstance;
			final String keyOfDomainBean = netRequestDomainBean.getClass().getName();
			// Helpers are looked up by the bean's exact class name, so a bean class with no entry
			// under that name ends in the ProgrammingError failure below.
			final IDomainBeanHelper<K, V> domainBeanHelper = (IDomainBeanHelper<K, V>) engineHelper.networkInterfaceMapping().get(keyOfDomainBean);
			if (domainBeanHelper == null) {
				throw new SylatorException(SylatorErrorCodeEnum.kErrorCodeEnum_Client_ProgrammingError.getCode(),
						"入参 netRequestDomainBean[" + keyOfDomainBean + "]找不到与其对应的 IDomainBeanHelper.");
			}

			// 请求Bean --> 数据字典
			Map<String, String> dataDictionary;
			try {
				dataDictionary = domainBeanHelper.parseNetRequestDomainBeanToDataDictionaryFunction().parseNetRequestBeanToDataDictionary(netRequestDomainBean);
			} catch (Exception e) {
				// Any parser exception, such as the one for an empty username or uid, becomes an
				// InputParamsError that carries the parser's message.
				throw new SylatorException(SylatorErrorCodeEnum.kErrorCodeEnum_Client_InputParamsError.getCode(), e.getLocalizedMessage());
			}

			// 公共参数在前, 业务参数可覆盖
			Map<String, String> fullParams = new HashMap<String, String>(engineHelper.domainBeanRequestPublicParamsFunction().publicParams());
			if (dataDictionary != null) {
				fullParams.putAll(dataDictionary);
			}

			final String fullUrl = engineHelper.spliceFullUrlByDomainBeanSpecialPathFunction().fullUrlByDomainBeanSpecialPath(domainBeanHelper.specialUrlPath(netRequestDomainBean));
			DebugLog.i(TAG, "requestDomainBean --> " + fullUrl + " " + fullParams);

			netRequestHandle = engineHelper.netLayerInterfaceFunction().requestDomainBean(fullUrl, domainBeanHelper.httpRequestMethod(), fullParams,
					new IDomainBeanRequestAsyncHttpResponseListener() {

						@Override
						public void onSuccess(final INetRequestIsCancelled requestHandler, Object serverResponse) {
							SylatorErrorBean errorBean;
							try {
								// Unpacking, the validity test and parsing run in order on the
								// thread that calls onSuccess; if one throws, the rest are skipped
								// and a failure is posted.
								Object netUnpackedData = engineHelper.netResponseRawEntityDataUnpackFunction().unpackNetResponseRawEntityDataToDataExchangeProtocolObject(serverResponse);
								engineHelper.serverResponseDataValidityTestFunction().serverResponseDataValidityTest(netUnpackedData);
								final V respondBean = domainBeanHelper.parseNetResponseDataToNetRespondBeanFunction().parseNetResponseDataToNetRespondBean(netUnpackedData);
								handlerInMainLooper.post(new Runnable() {
									@Override
									public void run() {
										// Cancellation is checked when the posted task runs, so a
										// cancel that lands after the reply but before this task
										// still suppresses the callback.
										if (!requestHandler.isCancelled()) {
											respondBeanAsyncResponseListener.onSuccess(respondBean);
										}
									}
								});
								return;
							} catch (SylatorException e) {
								errorBean = e.toErrorBean();
							} catch (Exception e) {
								// Any exception that is not a SylatorException gets the generic
								// parse-failure code and message, and the exception's own text is
								// dropped.
								errorBean = new SylatorErrorBean(SylatorErrorCodeEnum.kErrorCodeEnum_Server_ParseNetRespondStringToDomainBeanFailed.getCode(),
										SylatorErrorCodeEnum.kErrorCodeEnum_Server_ParseNetRespondStringToDomainBeanFailed.getMessage());
							}
							postFailure(handlerInMainLooper, requestHandler, respondBeanAsyncResponseListener, errorBean);
						}

						@Override
						public void onFailure(INetRequestIsCancelled requestHandler, int failureReason, Throwable error) {
							// The net layer's failure reason becomes the error code unchanged,
							// paired with its localized description.
							String description = engineHelper.netLayerInterfaceFunction().getLocalizedFailureDescriptionForDomainBean(failureReason, error);
							postFailure(handlerInMainLooper, requestHandler, respondBeanAsyncResponseListener, new SylatorErrorBean(failureReason, description));
						}
					});
		} catch (Exception e) {
			// Covers failures before hand-off, such as a null argument or a missing helper. No
			// cancel handle is passed, so these are always delivered when a listener exists.
			// Exceptions that are not SylatorExceptions get the generic client error code.
			int code = e instanceof SylatorException ? ((SylatorException) e).getCode() : SylatorErrorCodeEnum.kErrorCodeEnum_Client_Error.getCode();
			postFailure(handlerInMainLooper, null, respondBeanAsyncResponseListener, new SylatorErrorBean(code, e.getLocalizedMessage()));
		}

		return netRequestHandle;
	}

	private <V> void postFailure(Handler handlerInMainLooper, final INetRequestIsCancelled requestHandler,
			final IRespondBeanAsyncResponseListener<V> respondBeanAsyncResponseListener, final SylatorErrorBean errorBean) {
		SdkLogCollectionSingleton.getInstance.recordLog(TAG, "requestDomainBean", errorBean.toString());
		// A null listener happens only when requestDomainBean was called without one; the error is
		// then only logged.
		if (respondBeanAsyncResponseListener == null) {
			return;
		}
		handlerInMainLooper.post(new Runnable() {
			@Override
			public void run() {
				if (requestHandler == null || !requestHandler.isCancelled()) {
					respondBeanAsyncResponseListener.onFailure(errorBean);
				}
			}
		});
	}
}
