/*
 * Single-method hook that hands a request's response text to the caller.
 */
package com.ixnevio.gamecenter.net;

/**
 * 网络请求回调(在请求线程中执行)
 */
public interface CallBack {
	void callBack(String str);
}
