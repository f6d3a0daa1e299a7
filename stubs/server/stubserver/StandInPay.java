/*
 * Stand-in for a billing pay channel that a game's build hands to the ixnevio SDK in
 * GameCenterPay.payTypes (none can be had here); Play registers it as the game's build would.
 * It charges nothing: every payment is answered unpaid, through the SDK's own pay callback.
 */
package stubserver;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ixnevio.sdk.SDKHelper;
import com.ixnevio.sdk.entity.Product;
import com.ixnevio.sdk.pay.GameCenterPay;

public class StandInPay implements GameCenterPay {

	@Override
	public boolean pay(Activity context, final Product product) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				SDKHelper.getInstance().payCallBack(0, product.getOrder());
			}
		});
		return true;
	}

	@Override
	public String getPayType() {
		return "1";
	}

	@Override
	public String getPayTypeName() {
		return "Stand-in pay";
	}
}
