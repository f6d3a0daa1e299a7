/*
 * The start command's runner (stubs/run; surefire's default includes skip it). Starts the stand-in
 * server, grants the manifest's permissions, mounts external storage, gives the telephony a device
 * id, registers the stand-in pay channel (StandInPay) as the game's build would and launches
 * GameCenterActivity as the launcher would; then plays Unity's and the player's part, one step a
 * line of -Dsteps:
 *   call METHOD [ARG]   a Unity call on GameCenterActivity
 *   type ID TEXT        typing into the view of that resource id (top dialog first, then top activity)
 *   tap ID              a tap on it (a dialog's buttons are button1, button2, button3)
 * After each step it prints the messages sent to Unity, the toasts and dialogs shown, the activities
 * started and the visible texts of the top activity.
 */
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevio.gamecenter.GameCenterActivity;
import com.ixnevio.sdk.pay.GameCenterPay;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Play {
	private final PrintStream out = System.out;
	private final List<Activity> stack = new ArrayList<>();
	private final List<String> notes = new ArrayList<>();
	private Application app;
	private int toasts, dialogs;

	@Test
	public void play() throws Exception {
		StandInServer.start(0).useAsProxy();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Environment.getExternalStorageDirectory().mkdirs();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
		GameCenterPay.payTypes.add(StandInPay.class);
		System.setOut(new PrintStream(OutputStream.nullOutputStream())); // the app's own prints
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(app, GameCenterActivity.class.getName());
		stack.add(Robolectric.buildActivity(GameCenterActivity.class, launch).setup().get());
		report("launch");
		for (String step : System.getProperty("steps", "").split("\n")) {
			String[] w = step.trim().split(" ", 3);
			if (step.isBlank()) {
				continue;
			}
			try {
				if (w[0].equals("call")) {
					call(w[1], w.length > 2 ? w[2] : "");
				} else if (w[0].equals("type")) {
					((TextView) view(w[1])).setText(w.length > 2 ? w[2] : "");
				} else if (w[0].equals("tap")) {
					view(w[1]).performClick();
				} else {
					throw new IllegalArgumentException("unknown step");
				}
			} catch (Exception e) {
				notes.add("error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
			}
			report(step.trim());
		}
	}

	/** Unity's AndroidJavaObject.Call on the game activity: the method of that name (with its argument if it takes one). */
	private void call(String name, String arg) throws Exception {
		for (Class<?> c = stack.get(0).getClass(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(name) && m.getParameterCount() <= 1) {
					m.setAccessible(true);
					m.invoke(stack.get(0), m.getParameterCount() == 0 ? new Object[0] : new Object[] { arg });
					return;
				}
			}
		}
		throw new NoSuchMethodException(name);
	}

	private View view(String id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View v = null;
		if (dialog != null && dialog.isShowing()) {
			v = dialog.findViewById(idOf(id, "android") != 0 ? idOf(id, "android") : idOf(id, app.getPackageName()));
		}
		if (v == null && idOf(id, app.getPackageName()) != 0) {
			v = top().findViewById(idOf(id, app.getPackageName()));
		}
		if (v == null) {
			throw new IllegalArgumentException("no view " + id + " on screen");
		}
		return v;
	}

	private int idOf(String name, String pkg) {
		return app.getResources().getIdentifier(name, "id", pkg);
	}

	private Activity top() {
		return stack.get(stack.size() - 1);
	}

	/** Runs the main looper until nothing changes for 1.5 s, starting the app's activities as the system would. */
	private void settle() throws Exception {
		String last = "";
		long quiet = System.currentTimeMillis();
		for (long end = quiet + 30000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
				Class<?> c = i.getComponent() == null ? null : Class.forName(i.getComponent().getClassName());
				if (c != null && Activity.class.isAssignableFrom(c)) {
					stack.add(Robolectric.buildActivity(c.asSubclass(Activity.class), i).setup().get());
				}
				notes.add("started: " + i);
			}
			stack.removeIf(a -> a.isFinishing() && a != stack.get(0));
			String now = UnityPlayer.sent() + "/" + shadowOf(app).getShownToasts().size() + "/"
					+ ShadowDialog.getShownDialogs().size() + "/" + texts(top().getWindow().getDecorView(), new ArrayList<>());
			if (!now.equals(last)) {
				last = now;
				quiet = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - quiet > 1500) {
				return;
			}
		}
	}

	private void report(String step) throws Exception {
		settle();
		out.println("== " + step);
		for (String m : UnityPlayer.sent()) {
			out.println("  unity: " + m);
		}
		UnityPlayer.clear();
		List<Toast> shown = shadowOf(app).getShownToasts();
		for (; toasts < shown.size(); toasts++) {
			out.println("  toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
		}
		List<Dialog> all = ShadowDialog.getShownDialogs();
		for (; dialogs < all.size(); dialogs++) {
			Dialog d = all.get(dialogs);
			out.println("  dialog" + (d.isShowing() ? ": " : " (closed): ") + texts(d.getWindow().getDecorView(), new ArrayList<>()));
		}
		for (String s : notes) {
			out.println("  " + s);
		}
		notes.clear();
		out.println("  screen " + top().getClass().getSimpleName() + ": " + texts(top().getWindow().getDecorView(), new ArrayList<>()));
	}

	/** The texts of the visible views, as id=text where the view has an id of the app or of a dialog. */
	private List<String> texts(View v, List<String> into) {
		if (v.getVisibility() != View.VISIBLE) {
			return into;
		}
		if (v instanceof TextView) {
			String id = v.getId() > 0xffffff ? app.getResources().getResourceEntryName(v.getId()) + "=" : "";
			into.add(id + ((TextView) v).getText() + (v instanceof Checkable ? ((Checkable) v).isChecked() ? " [x]" : " [ ]" : ""));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), into);
			}
		}
		return into;
	}
}
