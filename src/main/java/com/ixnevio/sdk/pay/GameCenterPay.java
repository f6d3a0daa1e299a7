/*
 * Contract for one payment method that charges a Product from an Activity; payTypes is a shared
 * static registry of implementation classes.
 */
package com.ixnevio.sdk.pay;

import android.app.Activity;

import com.ixnevio.sdk.entity.Product;

import java.util.ArrayList;
import java.util.List;

public interface GameCenterPay {
	boolean pay(Activity context, Product product);
	String getPayType();
	String getPayTypeName();
	List<Class<? extends GameCenterPay>> payTypes = new ArrayList<Class<? extends GameCenterPay>>();
}
