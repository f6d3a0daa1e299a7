/*
 * Holds the MOL result-bundle key names, which both MOL commands read through respond.*.name(),
 * and the MOL result codes.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.mol_pin;

public class MolDatabaseFieldsConstant {
	public static enum  respond {
		amount, 
		result, 
		currencyCode, 
		customerId, 
		paymentId, 
		referenceId, 
		resultInfo, 		
		paymentStatusDate
	}
	
	public static enum result {
		//支付成功!
		A10000,	
		A10001, 
		//用户取消了支付! 
		A10002, 
		A10004,
		A10005,
		A10006,
		A10007,
		A10019,
		A10020
	}
}
