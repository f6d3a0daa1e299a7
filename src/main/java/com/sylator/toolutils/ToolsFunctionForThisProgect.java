/*
 * Static helpers for an Android SDK: reading app meta-data, deriving a device id that is saved in
 * shared preferences, saving and reading files on external storage, checking and generating
 * strings, hashing signatures, and a translucent progress dialog built in code. Most helpers reach
 * the Application through SylatorSDK.getInstance, so it must be set up before they are called.
 * getOpenUDID feeds the trial-account username and password, and getDeviceUuid, hasPermiss and
 * getLocalDeviceId work together to choose the device id.
 */
package com.sylator.toolutils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.UUID;

public class ToolsFunctionForThisProgect
{
	private ToolsFunctionForThisProgect(){}
	
	/**
	 * Finishes the activity and then kills this app's own process, so the caller's code after this
	 * call does not go on running; it is synchronized on the class, so two callers cannot run it
	 * at the same time.
	 */
	public static synchronized void	quitApp(Activity activity)
	{
		activity.finish();  
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	/**
	 * Clears the frame, then stacks a full-width zero-height placeholder and the given view (full
	 * width, wrap height) at its top-left, in that order.
	 */
	public static void getAdaptiveScreenSizeView(Context context, FrameLayout frameLayout,View view) 
	{
		frameLayout.removeAllViews();
		View v = new View(context);
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, 0);  
		frameLayout.addView(v,params);
		
		params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);  
		frameLayout.addView(view,params);
	}
	
	/**
	 * The 62 characters generateRandomString picks from, each equally likely.
	 */
	private static final String POSSIBLE_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";  
	private static final String TAG = "com.sylator.tools.ToolsFunctionForThisProgect"; 
    
	/**
	 * Asks the package manager every time it is called, with no caching; it returns an empty
	 * Bundle when the package or its meta-data is missing, so the getters below never see null.
	 */
	private static Bundle getMetaDataValue()
	{
		Bundle  metaData = null;
        ApplicationInfo  ai = null;
        try 
        {
            ai = SylatorSDK.getInstance.getApplication().getPackageManager().getApplicationInfo(
                     SylatorSDK.getInstance.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) 
            {
                metaData = ai.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) 
        {
        }
        return metaData == null ? new Bundle() : metaData;
	}
	
	public static boolean containsKey(String metaKey)
	{
		return getMetaDataValue().containsKey(metaKey);
	}
	
	public static String getMetaDataString(String metaKey)
	{
		// Returns null when the key is absent.
		return getMetaDataValue().getString(metaKey);
	}
	
	public static Integer getMetaDataInt(String metaKey)
	{
		// Gives 0 when the key is absent or holds a value that is not an int, because
		// Bundle.getInt falls back to its default.
		return getMetaDataValue().getInt(metaKey);
	}
	
	public static boolean getMetaDataBoolean(String metaKey)
	{
		// Gives false when the key is absent or not a boolean.
		return getMetaDataValue().getBoolean(metaKey);
	}
	
	public static void hideSoftInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the view's window token, so the view must be attached to a window; flag 0 hides the
		// keyboard unconditionally.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	/**
	 * A null or empty input gives ""; other text is encoded from the platform's default charset as
	 * a single line with no line breaks.
	 */
	public static String base64encode(String text)
    {
    	String encodeString = "";

    	if (!TextUtils.isEmpty(text) ) 
		{
    		encodeString = Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    	}
		return encodeString;
    }
    
    /**
     * Takes ANDROID_ID, swaps in the stored device UUID for the one fixed value checked here, and
     * passes the result through MD5Util; any exception is swallowed and leaves uniqueId as it
     * stood, and null becomes "".
     */
    public static String getOpenUDID() 
    {
        String uniqueId = null;
        try 
        {
            uniqueId = getLocalAndroidId();
            
            // fall back to the stored device uuid when the default ANDROID_ID is reported
            if(  "9774d56d682e549c".equals(uniqueId) )
        	{
        		uniqueId = getDeviceUuid();
        	}

        } catch (Exception e) 
        {

        }
        
        return uniqueId == null ? "" : MD5Util.getMD5String(uniqueId);
    }
    
    public static String getTryAccountUsername()
    {
    	// The username is the id plus the suffix "@mobile".
    	return getOpenUDID() + "@mobile";
    }
    
    public static String getTryAccountPassword()
    {
    	// Takes the first ten characters, so it needs getOpenUDID to return at least ten; a
    	// shorter result makes substring throw StringIndexOutOfBoundsException.
    	return getOpenUDID().substring(0, 10);
    }
    
    public static String getTryAccountEmail() 
    {
    	// The same fixed address for every device.
    	return "trygameuser@sdk.example";
    }
    
    /**
     * Returns the UUID cached under device_id when one exists; otherwise it derives one, stores it
     * and returns it, so later calls give the same value.
     */
    public static String getDeviceUuid()
    {
    	UUID  uuid = null;
    	
    	SharedPreferences prefs = SylatorSDK.getInstance.getApplication().getSharedPreferences("eagame_sdk", Context.MODE_PRIVATE);
    	String id = prefs.getString("device_id", null);
    	if (id != null) 
    	{
    		uuid = UUID.fromString(id);
    	}
    	else
    	{
    		String androidId = getLocalAndroidId();

    		try
    		{
    			// A null ANDROID_ID makes getBytes throw, and the catch below then picks a random
    			// UUID.
    			if (!"9774d56d682e549c".equals(androidId)) 
    			{
    				uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
    			}
    			else if( hasPermiss(Manifest.permission.READ_PHONE_STATE) )
    			{
    				final String deviceId = getLocalDeviceId();
    				if (deviceId != null) 
    				{
    					uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
    				} else
    				{
    					uuid = UUID.randomUUID();
    				}
    			}
    			else
    			{
    				uuid = UUID.randomUUID();
    			}
    		}
    		catch (Exception e)
    		{
    			uuid = UUID.randomUUID();
    		}
    		
    		// Write the value out to the prefs file
    		prefs.edit().putString("device_id", uuid.toString()).commit();
    	}
    	
        return uuid != null ? uuid.toString() : "";
    }
    
    public static String getLocalAndroidId()
    {
    	return Settings.Secure.getString(SylatorSDK.getInstance.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    
    /**
     * Reports whether the manifest requests the permission, not whether it was granted at runtime;
     * a missing package or an empty permission list gives false.
     */
    public static boolean hasPermiss(String permiss)
    {
    	boolean hasPermiss = false;
    	
    	PackageInfo pinfo;
    	try
		{
	    	pinfo = SylatorSDK.getInstance.getApplication().getPackageManager().getPackageInfo(SylatorSDK.getInstance.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
	    	String[] permissions = pinfo.requestedPermissions;
	    	if( null==permissions || permissions.length==0 )
	    		return false;
	    	else
	    	{
	        	for (String p : permissions)
	        	{ 
	        		if( p.equals(permiss) )
	        		{
	        			return true;
	        		}
	        	}
	    	}
    	}
    	catch (PackageManager.NameNotFoundException e){}
    	
    	return hasPermiss;
    }
    
    /**
     * Gives "" when READ_PHONE_STATE is not declared; otherwise it returns whatever
     * TelephonyManager.getDeviceId gives, which getDeviceUuid tests for null.
     */
    public static String getLocalDeviceId()
    {
    	String 	deviceId = "";
    	
    	if(hasPermiss(Manifest.permission.READ_PHONE_STATE))
    	{
    		TelephonyManager tm = (TelephonyManager) SylatorSDK.getInstance.getApplication().getSystemService(
					SylatorSDK.getInstance.getApplication().TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
    	}
    	
    	return deviceId;
    }
    
    /**
	 * 检测是否可读
	 */
	public static boolean isRead() 
	{
		// A card mounted read-only still counts as readable.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)
				|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) 
		{
			return true;
		}
		return false;
	}

	/**
	 * 检测是否可写
	 */
	public static boolean isWrite() 
	{
		// Writing needs both the declared permission and a card mounted read-write.
		boolean hasPermiss = hasPermiss(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		String state = Environment.getExternalStorageState();
		if (hasPermiss && Environment.MEDIA_MOUNTED.equals(state)) 
		{
			return true;
		}
		return false;
	}
	
	/**
	 * 保存数据
	 */
	public static void saveData(Context context, String name, String data) 
	{
		if ( isWrite()) 
		{
			// The file is written to <external storage>/eagame/data/<name>; readData uses the same
			// path.
			String path = File.separator +  "eagame" + File.separator + "data" + File.separator;
			File file = new File(
					Environment.getExternalStorageDirectory().toString()
							+ path + name);

			if (!file.getParentFile().exists()) 
			{
				file.getParentFile().mkdirs();
			}

			// FileOutputStream truncates an existing file, so each save replaces the old content;
			// an IO failure is only logged.
			try (FileOutputStream fileOutputStream = new FileOutputStream(file))
			{
				fileOutputStream.write((data).getBytes());
			} catch (IOException e) {
				Log.e(TAG, "写入文件失败");
				
			}
		} 
		else 
		{
			Log.e(TAG, "写入文件失败，请添加SD卡及android.permission.WRITE_EXTERNAL_STORAGE权限");
		}
	}

	/**
	 * 读取数据
	 */
	public static String readData(String name) 
	{
		byte[] data = null;
		// The same path that saveData writes.
		String path = File.separator + "eagame" + File.separator + "data" + File.separator;
		File file = new File(Environment.getExternalStorageDirectory()
				.toString() + path + name);
		if (isRead() && file.exists()) 
		{
			try (FileInputStream fileInputStream = new FileInputStream(file))
			{
				// Reads in 1 KB chunks into memory, so the whole file is held at once.
				int len = 0;
				byte[] buffer = new byte[1024];
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				while ((len = fileInputStream.read(buffer)) != -1) 
				{
					baos.write(buffer, 0, len);
				}
				data = baos.toByteArray();
				baos.close();

			} catch (IOException e) {
				DebugLog.e(TAG, "读取文件失败");
			}

		} else {
			DebugLog.e(TAG, "SD卡或文件不存在");
		}
		// Gives "" when storage is unreadable, the file is missing or reading fails; otherwise it
		// decodes with the default charset, as saveData encoded.
		return data == null ? "" : new String(data);
	}
    
    public static boolean hasOnlyAllowedCharacters(final String s) 
    {
        // replaceAll repeats the fixed-order pattern, so any mix of ASCII letters, digits, '-',
        // '_', whitespace, '.' and '@' is removed: "Ab-1" is matched as "A", "b-", "1" and leaves
        // "", giving true, while "a#b" leaves "#", giving false; "" gives true, and null throws
        // NullPointerException.
        String disallowed = s.replaceAll("[a-z]*[A-Z]*\\d*-*_*\\s*\\.*@*", "");
        if (disallowed.length() == 0) 
        {
            return true;
        } else
        {
            return false;
        }
    }
    
    @SuppressLint("TrulyRandom")
    public static String generateRandomString(int stringLength) 
    {  
        StringBuilder sb = new StringBuilder(stringLength);  
        SecureRandom random = new SecureRandom();  
        for (int i = 0; i < stringLength; i++) 
        {  
            sb.append(POSSIBLE_CHARS.charAt(random.nextInt(POSSIBLE_CHARS.length())));  
        }  
  
        return sb.toString();  
    }
    
    /**
     * Hashes each signing certificate with SHA and Base64 DEFAULT, which ends in a newline; it
     * logs each hash and returns the last one, or "" on failure.
     */
    public static String getHash(Context context,String packageName)
    {
		String key_hash = "";

		try 
		{
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

			for (Signature signature : packageInfo.signatures) 
			{
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				key_hash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
				Log.i("KeyHash:", key_hash);
			}

		} catch (PackageManager.NameNotFoundException e) 
		{
			Log.i(TAG, e.getMessage());
		} catch (NoSuchAlgorithmException e)
		{
			Log.i(TAG, e.getMessage());
		}
		
		return key_hash;
    }

	/**
	 * A full-screen translucent dialog that dims the screen and shows a centred spinner with a
	 * waiting message.
	 */
	public static class EaGameProgressDialog extends Dialog {

		public EaGameProgressDialog(Context context) {
			super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			// Must stay before setContentView; requesting a window feature after content is added
			// makes Android throw.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			RelativeLayout screen = new RelativeLayout(getContext());
			screen.setGravity(Gravity.CENTER);
			screen.setBackgroundColor(Color.BLACK);
			// Alpha 40 out of 255 leaves the black overlay about 16% opaque.
			screen.getBackground().setAlpha(40);
			setContentView(screen, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			setupContent(screen);
		}

		private void setupContent(RelativeLayout screen) {
			LinearLayout content = new LinearLayout(getContext());
			content.setOrientation(LinearLayout.HORIZONTAL);
			content.setGravity(Gravity.CENTER_VERTICAL);
			content.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			content.setPadding(dip2px(5), dip2px(5), dip2px(5), dip2px(5));
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(Color.parseColor("#424242"));
			gd.setCornerRadius(dip2px(6));
			content.setBackgroundDrawable(gd);

			ProgressBar pb = new ProgressBar(getContext());
			pb.setLayoutParams(new LinearLayout.LayoutParams(dip2px(20),
					dip2px(20)));
			content.addView(pb);

			TextView loading = new TextView(getContext());
			// The message comes from the SDK application's resources, not from the dialog's
			// context.
			loading.setText(SylatorSDK.getInstance.getApplication().getResources().getString(R.string.wait_promot));
			loading.setHeight(dip2px(24));
			// The size is in sp, the default unit for TextView.setTextSize.
			loading.setTextSize(14);
			loading.setGravity(Gravity.CENTER);
			loading.setPadding(dip2px(5), 0, 0, 0);
			loading.setTextColor(Color.WHITE);

			content.addView(loading);
			screen.addView(content);
		}

		private int dip2px(int val)
		{
			// Converts dp to px and rounds half up: at density 1.5, 5 dp becomes 7.5 + 0.5 = 8 px,
			// and at density 2.0 it becomes 10.5, which truncates to 10.
			return (int) (val * getContext().getResources().getDisplayMetrics().density + 0.5f);
		}
	}
}
