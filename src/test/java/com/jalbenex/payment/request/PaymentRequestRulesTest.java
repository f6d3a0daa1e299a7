/*
 * Unit tests for the payment result and request classes. They cover parsing a "(code) info"
 * message and mapping error codes, and picking a preferred wallet. They also check the JSON bodies
 * built from a base request plus a bundle, the test-number check under the global test mode, and
 * the exceptions thrown by validate. The test mode is static, so it is reset after every test.
 */
package com.jalbenex.payment.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import com.jalbenex.payment.MOLPayment;
import com.jalbenex.payment.PaymentListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the MOL request and result classes. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRequestRulesTest {

	@After
	public void leaveTestMode() {
		// isTestNumber reads this global flag, so leaving it on would change other tests.
		MOLPayment.setTestMode(false);
	}

	@Test
	public void resultMessageSplitsIntoCodeAndInfoAndSdkErrorsAreMapped() {
		PaymentResult result = new PaymentResult(null, null);
		// The digits in parentheses become resultCode and the text after them resultInfo: here
		// "40001" and the too-long message.
		result.parseMessage("{\"message\":\"(40001) " + PaymentResult.MSG_CUSTOMER_ID_TOO_LONG + "\"}");
		assertEquals("40001", result.resultCode);
		assertEquals(PaymentResult.MSG_CUSTOMER_ID_TOO_LONG, result.resultInfo);

		// 40001 with that message maps to code A10020 and the generic SDK error info, which
		// getBundle also reports.
		result.mapErrorCode();
		assertEquals("A10020", result.resultCode);
		assertEquals(PaymentResult.MSG_SDK_ERROR, result.getBundle().getString("resultInfo"));

		result.setResult("40103", "bad key");
		// 40103 keeps its code but its info is replaced by the fixed invalid-key message.
		result.mapErrorCode();
		assertEquals("40103", result.resultCode);
		assertEquals(PaymentResult.MSG_SECRET_KEY_INVALID, result.resultInfo);

		result.setResult(PaymentResult.ERROR_CODE_40107, PaymentResult.MSG_INSUFFICIENT_FUNDS);
		// 40107 with the funds message is kept as it is, code and info alike.
		result.mapErrorCode();
		assertEquals("40107", result.getBundle().getString("result"));
		assertEquals(PaymentResult.MSG_INSUFFICIENT_FUNDS, result.resultInfo);
	}

	@Test
	public void walletRequestPrefersTheFirstWalletUnlessOneIsPreferred() throws Exception {
		// %s puts isPreferred into the second wallet only. Balance 50 against 80 payable points
		// cannot cover, while 80 against 80 can, so an equal amount counts as covering.
		String wallets = "[{\"balance\":50,\"payablePoints\":80},{\"balance\":80,\"payablePoints\":80%s}]";
		WalletPaymentRequest none = new WalletPaymentRequest("{\"applicationCode\":\"APP\",\"paymentId\":\"P1\","
				+ "\"amount\":1500,\"currencyCode\":\"VND\",\"username\":\"u1\",\"wallets\":"
				+ String.format(wallets, "") + "}");
		// With no flag set the first wallet is the preferred one.
		assertSame(none.getWallets().get(0), none.getPreferredWallet());
		assertFalse(none.getPreferredWallet().canCoverWithPoints());

		WalletPaymentRequest second = new WalletPaymentRequest("{\"wallets\":"
				+ String.format(wallets, ",\"isPreferred\":true") + "}");
		assertSame(second.getWallets().get(1), second.getPreferredWallet());
		assertFalse(((Wallet) second.getWallets().get(0)).isPreferred());
		assertTrue(second.getPreferredWallet().canCoverWithPoints());

		JSONObject body = new JSONObject(none.toJsonBody());
		assertEquals("APP", body.getString("applicationCode"));
		assertEquals("P1", body.getString("paymentId"));
		// The numeric amount 1500 reads back as "1500" because getString converts numbers.
		assertEquals("1500", body.getString("amount"));
		assertEquals("VND", body.getString("currencyCode"));
		assertEquals("u1", body.getString("username"));
	}

	@Test
	public void requestBodiesCarryTheFieldsSetAndValidateChecksTheKeys() throws Exception {
		PaymentRequest base = new PaymentRequest("APP", "SECRET");
		base.setReferenceId("R1");
		Bundle in = new Bundle();
		in.putLong(PaymentRequest.KEY_AMOUNT, 1000);
		in.putString(PaymentRequest.KEY_CURRENCY_CODE, "VND");
		in.putString(PaymentRequest.KEY_CUSTOMER_ID, "C1");

		// The carrier request takes the reference id and keys from the base request and amount,
		// currency and customer id from the bundle.
		CarrierPaymentRequest carrier = new CarrierPaymentRequest(base, in, new JSONObject().put("os", "android"));
		carrier.setCarrierCode("VTT");
		carrier.setMsisdn("12345678");
		JSONObject body = new JSONObject(carrier.toJsonBody());
		assertEquals("R1", body.getString("referenceId"));
		assertEquals("1000", body.getString("amount"));
		assertEquals("VTT", body.getString("carrierCode"));
		assertEquals("12345678", body.getString("msisdn"));
		assertEquals("android", new JSONObject(body.getString("clientInfo")).getString("os"));
		// A field never set, such as description, is left out of the body.
		assertFalse(body.has("description"));
		assertFalse(carrier.isTestNumber());
		MOLPayment.setTestMode(true);
		// The same msisdn becomes a test number once test mode is on.
		assertTrue(carrier.isTestNumber());

		AccountPaymentRequest account = new AccountPaymentRequest(base, in, null);
		account.setCredentials("u1", "pw1");
		body = new JSONObject(account.toJsonBody());
		assertEquals("u1", body.getString("username"));
		assertEquals("C1", body.getString("customerId"));
		// The password is sent hashed under hashedPassword, never as given.
		assertNotEquals("pw1", body.getString("hashedPassword"));

		PaymentListener listener = (action, out) -> { };
		assertTrue(base.validate(listener));
		// validate throws rather than returning false, with a message constant for a null
		// listener, an empty application code or an empty secret key.
		assertRejected(base, null, PaymentResult.MSG_NULL_PAYMENT_LISTENER);
		assertRejected(new PaymentRequest("", "SECRET"), listener, PaymentResult.MSG_INVALID_APPLICATION_CODE);
		assertRejected(new PaymentRequest("APP", ""), listener, PaymentResult.MSG_INVALID_SECRET_KEY);
	}

	/**
	 * fail throws an AssertionError, which is not an Exception, so the catch cannot swallow an
	 * accepted request.
	 */
	private static void assertRejected(PaymentRequest request, PaymentListener listener, String message) {
		try {
			request.validate(listener);
			fail("accepted");
		} catch (Exception e) {
			assertEquals(message, e.getMessage());
		}
	}
}
