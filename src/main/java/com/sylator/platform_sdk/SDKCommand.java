/*
 * Runs one SDK request as a command on the thread of the Handler passed to setHandlerInMainLooper,
 * and hands its result back to a listener on that same thread. A caller sets the context, request
 * bean, Future, listener and Handler, then calls run(), which queues the subclass's execute(). The
 * subclass then reports through onSdkSuccess or one of the onSdkFailure methods. Each of these
 * queues a task that calls the listener only if a listener is set and the Future is not cancelled,
 * and then clears the shared references. Each instance therefore delivers one result.
 */
package com.sylator.platform_sdk;

import android.content.Context;
import android.os.Handler;

import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.sdk_log_collection.SdkLogCollectionSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListenerWithUIControl;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;
import com.sylator.toolutils.DebugLog;

import java.util.concurrent.Future;

/**
 * 命令基类<br>
 * 子类只需要实现execute()方法
 * @param <K> 子类维护的请求实体Bean
 * @param <V> 子类建模的数据实体Bean
 */
public abstract class SDKCommand<K, V> implements Runnable {

	/**
	 * Uses the runtime subclass's simple name, so log lines name the concrete command and not this
	 * base class.
	 */
	private String TAG = getClass().getSimpleName();
	
	protected Context context;
	protected K requestBean;
	protected Future<V> future;
	private IRespondBeanAsyncResponseListener<V> respondBeanAsyncResponseListener;
	protected Handler handlerInMainLooper;
	
	@Override
	public void run() {
		// execute() is not called on the thread that calls run(); it is queued on the Handler's
		// looper. A null Handler here would throw at once.
		handlerInMainLooper.post(new Runnable() {

			@Override
			public void run() {
				execute();
			}
		});
	}
	
	/**
	 * Called at the end of every queued result task, even when the listener was skipped. After it
	 * runs the Handler is null, so a second onSdkSuccess/onSdkFailure call on the same instance
	 * cannot post.
	 */
	private void releaseReferenceLooper(){
		this.requestBean = null;
		this.future = null;
		this.respondBeanAsyncResponseListener = null;
		this.handlerInMainLooper = null;
	}
	
	/**
	 * Runs on the Handler's looper thread. An implementation should finish by calling onSdkSuccess
	 * or an onSdkFailure overload exactly once.
	 */
	protected abstract void execute();
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	/**
	 * 设置命令集数据请求实体Bean
	 * @param netRequestBean  <pre>命令集数据请求实体Bean</pre>
	 */
	public void setNetRequestBean(K netRequestBean) {
		this.requestBean = netRequestBean;
	}

	/**
	 * 设置命令集异步Future任务
	 * @param future  <pre>命令集异步Future任务</pre>
	 */
	public void setFuture(Future<V> future) {
		this.future = future;
	}

	/**
	 * 设置命令集异步通知监听器
	 * @param respondBeanAsyncResponseListener  <pre>命令集异步通知监听器</pre>
	 */
	public void setRespondBeanAsyncResponseListener(
			IRespondBeanAsyncResponseListener<V> respondBeanAsyncResponseListener) {
		this.respondBeanAsyncResponseListener = respondBeanAsyncResponseListener;
	}

	/**
	 * 设置消息循环Handler
	 * @param handlerInMainLooper  <pre>消息循环Handler</pre>
	 */
	public void setHandlerInMainLooper(Handler handlerInMainLooper) {
		this.handlerInMainLooper = handlerInMainLooper;
	}

	/**
	 * 异步通知--请求数据解析完成
	 * @param respondBean  <pre>数据实体Bean</pre>
	 */
	public void onSdkSuccess(final V respondBean){
		
		//更新用户登录信息
		if (respondBean instanceof SylatorLoginRespondBean) {
			// The login info is stored on the calling thread before the post, so it is updated
			// even when the Future is later found cancelled or no listener is set.
			SylatorSDK.getInstance.setUserLoginInfo((SylatorLoginRespondBean) respondBean);
			DebugLog.i(TAG, "\n\n\n--------------  更新登录用户信息  --------------\n" +respondBean.toString()+ "\n--------------  更新登录用户信息  --------------\n\n\n");
		}
		
		//do onSuccess callback 
		this.handlerInMainLooper.post(new Runnable() {
			
			@Override
			public void run() {
				//回调成功
				if (respondBeanAsyncResponseListener != null && ! SDKCommand.this.future.isCancelled()) {
					
					// A ClassCastException thrown inside the listener's onSuccess, for example
					// when the listener's generic type does not match the delivered bean, becomes
					// a failure callback with the client cast error code. It does not propagate
					// onto the looper.
					try{
						SDKCommand.this.respondBeanAsyncResponseListener.onSuccess(respondBean);
					}catch(ClassCastException e){
						
						// 解析返回值时的cast类型错误
						final SylatorErrorBean errorBean = new SylatorErrorBean(
								SylatorErrorCodeEnum.kErrorCodeEnum_Client_RespondBeanClassCastEception.getCode(), 
								SylatorErrorCodeEnum.kErrorCodeEnum_Client_RespondBeanClassCastEception.getMessage()
						);
						// The same listener gets onFailure after its onSuccess threw, so it can
						// see both calls for one request. The log entry is recorded only on this
						// path.
						SDKCommand.this.respondBeanAsyncResponseListener.onFailure(errorBean);	
						SdkLogCollectionSingleton.getInstance.recordLog(TAG, "onSdkFailure", errorBean.getMsg());
					}
					
					//回调结束
					if (respondBeanAsyncResponseListener instanceof IRespondBeanAsyncResponseListenerWithUIControl) {
						((IRespondBeanAsyncResponseListenerWithUIControl)respondBeanAsyncResponseListener).onEnd();
					}
				}
				releaseReferenceLooper();
			}
		});
		
	}
	
	/**
	 * 异步通知--请求数据解析错误
	 * @param tag  <pre>日志标签</pre>
	 * @param errorBean  <pre>错误实体Bean</pre>
	 */
	public void onSdkFailure(final String tag, final SylatorErrorBean errorBean){
		
		// The log entry is written inside the posted task, so it is recorded on the Handler thread
		// even when the listener is later skipped.
		this.handlerInMainLooper.post(new Runnable() {
			
			@Override
			public void run() {
				SdkLogCollectionSingleton.getInstance.recordLog(tag, "onSdkFailure", errorBean.getMsg());
				
				// On failure, UI-control listeners also get onEnd, after onFailure, matching the
				// success path.
				if (respondBeanAsyncResponseListener != null && ! SDKCommand.this.future.isCancelled()) {
					
					respondBeanAsyncResponseListener.onFailure(errorBean);
					
					//回调结束
					if (respondBeanAsyncResponseListener instanceof IRespondBeanAsyncResponseListenerWithUIControl) {
						((IRespondBeanAsyncResponseListenerWithUIControl)respondBeanAsyncResponseListener).onEnd();
					}
				}
				releaseReferenceLooper();
			}
		});
		
		
	}
	
	/**
	 * 异步通知--SDK封装层内（非网络层）异常错误
	 * @param tag  <pre>日志标签</pre>
	 * @param e  <pre>异常</pre>
	 */
	public void onSdkFailure(String tag, Exception e){
		// Any exception is reported with the generic client error code. Its localized message
		// becomes the error text and may be null.
		SylatorErrorBean errorBean = new SylatorErrorBean(
				SylatorErrorCodeEnum.kErrorCodeEnum_Client_Error.getCode(), 
				e.getLocalizedMessage()
		);
		this.onSdkFailure(tag, errorBean);
	}
}
