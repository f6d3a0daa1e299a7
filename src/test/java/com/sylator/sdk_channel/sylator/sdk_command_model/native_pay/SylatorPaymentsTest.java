/*
 * Tests the recharge screen and its channels by opening it as the system would: a native-pay
 * request starts RechargeActivity, the test builds it from the started intent and taps a channel.
 * Each test starts logged in as a seeded user, because the orders it creates carry the current
 * login. Whether channels pay is set through static switches on MOLPayment, PaymentActivity and
 * the server platform. @After restores these along with the channel visibility flags, which live
 * on the SDK singleton. The server's recorded orders, payment reports and card charges show what
 * the SDK sent.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_pay;

import static com.sylator.ggplay.xjqxzvn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalbenex.payment.MOLPayment;
import com.jalbenex.payment.request.PaymentResult;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.sylator.R;
import com.sylator.ggplay.xjqxzvn.TestSupport;
import com.sylator.ggplay.xjqxzvn.TestSupport.Heard;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRequestBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.paypal.PaypalActivity;
import com.sylator.sdk_channel.sylator.sdk_command_model.upayweb.UPayPayActivity;
import com.sylator.sdk_channel.sylator.sdk_command_model.vnpt.VNPTPayActivity;
import com.sylator.toolutils.FastDoubleClickTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.SylatorPlatform;

/** The recharge center and its payment channels, with a logged-in user, as a game calls them. */
@RunWith(RobolectricTestRunner.class)
public class SylatorPaymentsTest {

	private Application app;
	private SylatorPlatform platform;
	/**
	 * The RechargeActivity most recently opened by open(); choose taps its channels.
	 */
	private RechargeActivity screen;

	@Before
	public void logIn() throws Exception {
		// Initialization comes first, because requestCommand refuses commands before it.
		TestSupport.initSylator();
		app = RuntimeEnvironment.getApplication();
		platform = TestSupport.server().sylator;
		platform.reset();
		platform.addUser("payer", "secret1");
		Heard<Object> login = done(request(app, new SylatorLoginRequestBean("payer", "secret1")));
		assertNull(login.error);
	}

	@After
	public void unpaidAgain() {
		// These switches are static or live on the singleton, so without this reset they would
		// carry over to later tests.
		MOLPayment.setPays(false);
		PaymentActivity.setConfirmation(null);
		SylatorSDK.getInstance.isShowMolPay(true);
		SylatorSDK.getInstance.isShowPaypal(true);
	}

	@Test
	public void rechargeCenterChecksFieldsOffersAllowedChannelsAndBackCancels() throws Exception {
		// An empty price is refused before any screen opens. The message is the missing-parameters
		// text followed by the field name "price".
		Heard<SylatorNativePayRespondBean> missing = done(request(app, nativeBean("")));
		assertEquals(app.getString(R.string.toast_key_parameters_missing) + "price", missing.error.getMsg());
		assertNull(shadowOf(app).getNextStartedActivity());

		SylatorSDK.getInstance.isShowPaypal(false);
		Heard<SylatorNativePayRespondBean> heard = open();
		// Hiding PayPal sets its button to GONE while the other channels stay visible.
		assertEquals(View.GONE, screen.findViewById(R.id.recharge_paypal).getVisibility());
		for (int channel : new int[] {R.id.recharge_mol_pin, R.id.recharge_mol_wallet, R.id.recharge_mol_easy2pay,
				R.id.recharge_upay, R.id.recharge_vnpt}) {
			assertEquals(View.VISIBLE, screen.findViewById(channel).getVisibility());
		}
		screen.onBackPressed();
		// Back on the recharge screen reports -101 and finishes it.
		assertEquals(-101, done(heard).error.getCode());
		assertTrue(screen.isFinishing());

		SylatorSDK.getInstance.isShowMolPay(false);
		open();
		// With isShowMolPay(false), the wallet button is GONE when the screen is next opened.
		assertEquals(View.GONE, screen.findViewById(R.id.recharge_mol_wallet).getVisibility());
	}

	@Test
	public void molChannelsAreUnpaidUnlessTheStandInPaysThenReportToTheServer() throws Exception {
		Heard<SylatorNativePayRespondBean> unpaid = done(choose(R.id.recharge_mol_pin));
		// Without setPays the PIN channel fails, yet an order with channel mol_pin was already
		// created, so the order is made before payment.
		assertEquals(PaymentResult.MSG_PAYMENT_FAILED_TO_PROCEED, unpaid.error.getMsg());
		assertEquals("mol_pin", platform.orders().get(0).get("channel"));
		assertTrue(screen.isFinishing());

		MOLPayment.setPays(true);
		Set<String> paidOrders = new HashSet<>();
		for (int channel : new int[] {R.id.recharge_mol_pin, R.id.recharge_mol_wallet, R.id.recharge_mol_easy2pay}) {
			// Each paid result carries the newest order id plus the game's partner order "GO1" and
			// goods "G1" from nativeBean.
			SylatorNativePayRespondBean paid = done(choose(channel)).result;
			assertEquals(lastOrder(), paid.getSylatorOrderID());
			assertEquals("GO1", paid.getPartenerOrderID());
			assertEquals("G1", paid.getGoodsId());
			paidOrders.add(paid.getSylatorOrderID());
		}
		// Reports reach the server asynchronously, so the test waits for all three.
		waitFor(() -> platform.paymentReports().size() == 3);
		Set<String> reported = new HashSet<>();
		List<String> currencies = new ArrayList<>();
		for (Map<String, String> report : platform.paymentReports()) {
			// All report values are pooled so each paid order id can be found whichever field
			// carries it.
			reported.addAll(report.values());
			currencies.add(report.get("currency"));
		}
		assertTrue(reported.containsAll(paidOrders));
		// the wallet and Easy2Pay charge in the request's currency and report it; a PIN card in the game's (meta-data)
		Collections.sort(currencies);
		assertEquals("[USD, USD, VND]", currencies.toString());

		// back while the chosen channel is still paying: its result still reaches the game
		Heard<SylatorNativePayRespondBean> left = choose(R.id.recharge_mol_wallet);
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		SylatorNativePayRespondBean paid = done(left).result;
		assertEquals(lastOrder(), paid.getSylatorOrderID());
	}

	@Test
	public void paypalIsCancelledUnlessTheStandInConfirmsThenReports() throws Exception {
		// Without a confirmation the PayPal flow reports -101 and sends no report.
		assertEquals(-101, done(payByPaypal()).error.getCode());
		assertTrue(platform.paymentReports().isEmpty());

		PaymentActivity.setConfirmation(new PaymentConfirmation("PAY-7"));
		SylatorNativePayRespondBean paid = done(payByPaypal()).result;
		// The confirmation id becomes the result's transaction id and also appears in the report.
		assertEquals("PAY-7", paid.getTransactionId());
		assertEquals(lastOrder(), paid.getSylatorOrderID());
		waitFor(() -> platform.paymentReports().size() == 1);
		assertTrue(platform.paymentReports().get(0).containsValue("PAY-7"));
		assertTrue(platform.paymentReports().get(0).containsValue(lastOrder()));
	}

	@Test
	public void cardDialogsSendTheChargeAndShowTheServersAnswer() throws Exception {
		Heard<SylatorNativePayRespondBean> upay = choose(R.id.recharge_upay);
		Dialog dialog = dialog(UPayPayActivity.class);
		((EditText) dialog.findViewById(R.id.upay_serial_no)).setText("SERI1");
		((Spinner) dialog.findViewById(R.id.upay_telco_code)).setSelection(1);
		tap(dialog.findViewById(R.id.upay_pin_charge));
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The server refuses cards by default. Its message appears in an alert, and the callback
		// stays pending so the user can retry.
		assertEquals("card not accepted", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		Map<String, String> charge = platform.cardCharges().get(0);
		assertEquals("SERI1", charge.get("seri"));
		assertEquals("VMS", charge.get("MNCC"));
		assertEquals(lastOrder(), charge.get("platformOrderID"));
		assertFalse(upay.done());

		platform.setAcceptCardCharge(true);
		tap(dialog.findViewById(R.id.upay_pin_charge));
		SylatorNativePayRespondBean paid = done(upay).result;
		// Once accepted, the result carries a transaction id starting with "T", the dialog closes
		// and the completion toast shows.
		assertTrue(paid.getTransactionId().startsWith("T"));
		assertEquals(lastOrder(), paid.getSylatorOrderID());
		assertFalse(dialog.isShowing());
		assertEquals(app.getString(R.string.toast_pay_completion), ShadowToast.getTextOfLatestToast());

		Heard<SylatorNativePayRespondBean> vnpt = choose(R.id.recharge_vnpt);
		dialog = dialog(VNPTPayActivity.class);
		((EditText) dialog.findViewById(R.id.vnpt_serial_no)).setText("SERI2");
		((EditText) dialog.findViewById(R.id.vnpt_pin_code)).setText("PIN2");
		tap(dialog.findViewById(R.id.vnpt_pin_charge));
		assertEquals("GO1", done(vnpt).result.getPartenerOrderID());
		// Index 2 because the refused and the accepted UPay charges came first. VNPT sends MNCC
		// "VTT" with no selection made.
		charge = platform.cardCharges().get(2);
		assertEquals("PIN2", charge.get("mathe"));
		assertEquals("VTT", charge.get("MNCC"));
	}

	private static SylatorNativePayRequestBean nativeBean(String price) {
		// Only the price varies. "" triggers the missing-field check and open() uses "10".
		return new SylatorNativePayRequestBean("payer", "Gems", price, "S1", "GO1", "G1", "USD", "x=1");
	}

	/**
	 * Returns without waiting, unlike done(), so screens and dialogs can be driven while the
	 * command is pending.
	 */
	private <T> Heard<T> request(Context context, Object bean) {
		Heard<T> heard = new Heard<>();
		SylatorSDK.getInstance.requestCommand(context, bean, heard);
		return heard;
	}

	private static <T> Heard<T> done(Heard<T> heard) throws Exception {
		waitFor(heard::done);
		return heard;
	}

	private Intent nextStarted() throws Exception {
		// Unlike FacebookTest.nextStarted, this does not check which activity was started.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		return shadowOf(app).getNextStartedActivity();
	}

	/** Asks for the recharge center and opens it as the system would. */
	private Heard<SylatorNativePayRespondBean> open() throws Exception {
		Heard<SylatorNativePayRespondBean> heard = request(app, nativeBean("10"));
		// Builds the screen from the started intent, the one the request just queued.
		screen = Robolectric.buildActivity(RechargeActivity.class, nextStarted()).setup().get();
		return heard;
	}

	private Heard<SylatorNativePayRespondBean> choose(int channel) throws Exception {
		Heard<SylatorNativePayRespondBean> heard = open();
		tap(screen.findViewById(channel));
		return heard;
	}

	/** PayPal chosen: PaypalActivity, then the stand-in PaymentActivity whose result goes back to it. */
	private Heard<SylatorNativePayRespondBean> payByPaypal() throws Exception {
		Heard<SylatorNativePayRespondBean> heard = choose(R.id.recharge_paypal);
		// PaypalActivity in turn starts PaymentActivity. That activity is only created, and its
		// result code and intent are handed back with receiveResult, as the system would deliver
		// them to PaypalActivity.
		PaypalActivity paypal = Robolectric.buildActivity(PaypalActivity.class, nextStarted()).setup().get();
		Intent toPayment = nextStarted();
		assertEquals(PaymentActivity.class.getName(), toPayment.getComponent().getClassName());
		PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, toPayment).create().get();
		shadowOf(paypal).receiveResult(toPayment, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		return heard;
	}

	/**
	 * Id of the newest recorded order. It throws if no order exists.
	 */
	private String lastOrder() {
		List<Map<String, String>> orders = platform.orders();
		return orders.get(orders.size() - 1).get("sylatorOrderID");
	}

	private static Dialog dialog(Class<? extends Dialog> type) throws Exception {
		// Waits until the latest dialog is of the given class, because card dialogs open after the
		// channel tap returns.
		waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()));
		return ShadowDialog.getLatestDialog();
	}

	/** A tap of the user's, never taken for the second half of a double tap. */
	private static void tap(View view) throws Exception {
		// Zeroes the static lastClickTime by reflection so FastDoubleClickTest never treats
		// back-to-back taps as a double tap and drops one.
		Field last = FastDoubleClickTest.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0);
		view.performClick();
	}
}
