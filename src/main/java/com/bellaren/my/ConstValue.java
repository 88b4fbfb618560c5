/*
 * Shared string constants naming payment results reported back to Cocos.
 */
package com.bellaren.my;

public class ConstValue
{
	//回调到cocos处理
	public static String COCOS_CALLBACK_PAYMENT_SUCCESS = "PaymentSuccess";
	public static String COCOS_CALLBACK_PAYMENT_FAIL = "PaymentFail";
}
