/*
 * Stand-in for Unity's exported UnityPlayerNativeActivity (the engine is not rebuilt here).
 */
package com.sylator.ggplay.xjqxzvn;

import android.app.Activity;

public class UnityPlayerNativeActivity extends Activity {
}
