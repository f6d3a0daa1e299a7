/*
 * Holds the single SDK instance that a host app sets up once from its manifest metadata, then uses
 * to run request beans as command classes on a thread pool, send tracking events and show a shared
 * progress dialog. initSDK must succeed first, since it sets the application, sdkParams and the
 * isInitialized flag that requestCommand, setLocale and the trace methods read. Results reach
 * callers through listeners, mostly posted to the main looper, while the advertising id arrives
 * later from a background thread. A timer started by a successful init replays cached payment
 * records from the device every five minutes.
 */
package com.sylator.platform_sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.sylator.R;
import com.sylator.global_data_cache.GlobalDataCacheForNeedSaveToDisk;
import com.sylator.sdk_channel.sylator.SylatorSdkParams;
import com.sylator.sdk_channel.sylator.EngineHelperForSylator;
import com.sylator.sdk_channel.sylator.URLConfigForSylator;
import com.sylator.sdk_channel.sylator.network_interface_model.RoleLevelChanged.SylatorRoleChangedRequestBean;
import com.sylator.sdk_channel.sylator.network_interface_model.login.SylatorLoginRespondBean;
import com.sylator.sdk_channel.sylator.sdk_command_model.native_pay.RechargeActivity;
import com.sylator.sdk_log_collection.SdkLogCollectionSingleton;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListener;
import com.sylator.simple_network_engine.domain_net_layer.domain_bean.IRespondBeanAsyncResponseListenerWithUIControl;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;
import com.sylator.simple_network_engine.net_layer.INetRequestHandle;
import com.sylator.simple_network_engine.net_layer.NetRequestHandleNilObject;
import com.sylator.toolutils.DebugLog;
import com.sylator.toolutils.ToolsFunctionForThisProgect;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * An enum with the single constant getInstance gives one instance per process, so every field
 * below is state shared by all callers.
 */
public enum SylatorSDK {
    getInstance;
    private final String TAG = getClass().getSimpleName();
    /**
     * The cached pool runs each command's FutureTask, creating threads on demand and reusing idle
     * ones, so concurrent commands do not queue behind one another.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();
    /**
     * Manifest metadata key names read by initSDK; a missing key fails init, with the key name
     * appended to the error message.
     */
    private final String IS_DEBUG_MODEL = "Sylator.isDebugModel";
    private final String IS_SHOW_DEBUG_LOG = "Sylator.isShowDebugLog";
    private final String IS_SHOW_RECHARGECENTER = "Sylator.isShowReChargeCenter";
    /**
     * Public mutable version tag shown in the debug-mode toast during init.
     */
    public static String sdkversion = "217";
    private String version = "1.0";
    private boolean isDebugModel;
    private boolean isShowRechargeCenter;
    private SylatorSdkParams sdkParams;
    private Application application;
    private String upayAppId = null;
    /**
     * Bound to the main looper, so init callbacks, and commands given this handler, can post work
     * to the UI thread whichever thread called.
     */
    private Handler handlerInMainLooper = new Handler(Looper.getMainLooper());
    private SylatorLoginRespondBean userLoginInfo;

    // 标识当前SDK是否已经初始化完成
    private boolean isInitialized = false;
    private transient boolean upayIsInitialized = false;
    /**
     * 进度条对话框
     */
    private ToolsFunctionForThisProgect.EaGameProgressDialog eaGameProgressDialog;

    public String getVersion() {
        return version;
    }

    public boolean isDebugModel() {
        return isDebugModel;
    }

    /**
     * The unchecked cast lets callers receive a subclass type without casting; asking for the
     * wrong subtype fails with ClassCastException at the caller's assignment, not inside this
     * method.
     */
    @SuppressWarnings("unchecked")
    public <T extends SylatorSdkParams> T getSdkParams() {
        return (T) sdkParams;
    }

    /**
     * Written by the thread started in initSDK and read by getAdvId; volatile makes the write
     * visible across threads, but the value stays null until the lookup finishes, or for good if
     * it throws.
     */
    private volatile String advId = null;

    public SylatorLoginRespondBean getUserLoginInfo() {
        return userLoginInfo;
    }

    /**
     * Updates the in-memory copy and the disk cache together, so initSDK can restore the login on
     * the next start.
     */
    public void setUserLoginInfo(final SylatorLoginRespondBean userLoginInfo) {
        this.userLoginInfo = userLoginInfo;
        GlobalDataCacheForNeedSaveToDisk.setUserLoginInfo(userLoginInfo);
    }

    public Application getApplication() {
        // Assertions run only when enabled; otherwise this returns null before initSDK or
        // setApplication has run.
        assert application != null : "getApplication() 返回null, application还未初始化完成.";
        return application;
    }

    @SuppressWarnings("unused")
    public void setApplication(Application application) {
        // Guarded only by an assertion, so with assertions off a second call replaces the stored
        // application.
        assert this.application == null : "不能重复调用setApplication()方法";
        this.application = application;
    }

    /**
     * @param application ..
     * @return 初始化结果; 若已经初始化过, 返回 true
     */
    public synchronized boolean initSDK(final Application application, final IRespondBeanAsyncResponseListener<String> initResultListener) {

        // Runs on every call, before the repeat check, so even a second initSDK call reinitialises
        // the Facebook SDK.
        FacebookSdk.sdkInitialize(application.getApplicationContext());

        String errorMessage = null;

        // The do/while(false) is a breakable block: each failed check sets errorMessage and breaks
        // to the shared tail, while the success path returns from inside.
        do{
            //防重复初始化
            if (isInitialized) {
                // A repeat call reapplies the locale and sets a message, but because isInitialized
                // is already true the tail takes the success branch and returns true.
                errorMessage = application.getResources().getString(R.string.toast_cannot_repeat_calling_initSDK_method);
                setLocale();
                break;
            }
            if (!(application instanceof Application)) {
                errorMessage = application.getResources().getString(R.string.toast_parameters_activity_type_is_incorrect);
                break;
            }
            // With a null listener the failure path still runs, returning false without any
            // callback.
            if (initResultListener == null) {
                errorMessage = application.getResources().getString(R.string.toast_key_parameters_missing) + "initResultListener";
                break;
            }

            //持有Application
            this.application = application;

            try {
                // GET_META_DATA is required for metaData to be filled; absent or empty metadata
                // throws, and the catch turns the message into errorMessage.
                ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
                if ((applicationInfo == null) || (applicationInfo.metaData == null) || applicationInfo.metaData.isEmpty()) {
                    throw new Exception(application.getResources().getString(R.string.toast_sdk_parameters_init_failed));
                }
                //是否是debug模式
                if (!applicationInfo.metaData.containsKey(IS_DEBUG_MODEL)) {
                    throw new Exception(application.getResources().getString(R.string.toast_sdk_key_parameters_missing) + IS_DEBUG_MODEL);
                } else {
                    isDebugModel = applicationInfo.metaData.getBoolean(IS_DEBUG_MODEL);
                }
                if (!applicationInfo.metaData.containsKey(IS_SHOW_RECHARGECENTER)) {
                    throw new Exception(application.getResources().getString(R.string.toast_sdk_key_parameters_missing) + IS_SHOW_RECHARGECENTER);
                } else {
                    isShowRechargeCenter = applicationInfo.metaData.getBoolean(IS_SHOW_RECHARGECENTER);
                }
                // The advertising id lookup may not run on the main thread, so it gets its own
                // thread; init neither waits for it nor fails if it throws.
                Thread thr = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplication().getApplicationContext());
                            advId = adInfo.getId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                thr.start();
                // This key must be present in the metadata or init fails.
                if (!ToolsFunctionForThisProgect.containsKey("Sylator.payChannel.isShowUPAY")) {
                    throw new Exception(application.getResources().getString(R.string.toast_sdk_key_parameters_missing) + "Sylator.payChannel.isShowUPAY");
                } else {
                    ToolsFunctionForThisProgect.getMetaDataBoolean("Sylator.payChannel.isShowUPAY");
                }
                //获取各个SDK渠道需要的参数
                sdkParams = new SylatorSdkParams(applicationInfo.metaData);
                // URL setup and traceInit come after sdkParams is built, since traceInit
                // dereferences sdkParams.
                URLConfigForSylator.setMainUrlString();
                traceInit();
                if (isDebugModel()) {
                    Toast.makeText(getApplication(), "目前SDK处于Debug模式，请发布正式包时关闭："+sdkversion, Toast.LENGTH_LONG).show();
                }
            } catch (Exception exception) {
                // Any exception in the block becomes the failure message; isInitialized stays
                // false, so the tail reports Init_Error.
                errorMessage = exception.getLocalizedMessage();
                break;
            }

            //取回已经缓存的用户登录数据, 若没有则为空.
            userLoginInfo = GlobalDataCacheForNeedSaveToDisk.getUserLoginInfo();
            // setLocale needs both application and sdkParams, which are set only by this point on
            // the success path.
            setLocale();

            //SDK初始化成功后开启 检查充值记录 的TimerTask并循环执行.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    GlobalDataCacheForNeedSaveToDisk.processPaymentFromDeviceFileSystem();
                }
            };
            //循环间隔, 5分钟
            long intervalPeriod = 5 * 60 * 1000;
            // A delay of 0 runs the first check at once, then every 300000 ms (5 × 60 × 1000), on
            // the Timer's own thread rather than the executor pool.
            new Timer().schedule(timerTask, 0, intervalPeriod);

            // Set before the success callback is posted, so a listener that calls requestCommand
            // at once passes its initialization check.
            isInitialized = true;
            //SDK初始化成功
            handlerInMainLooper.post(new Runnable() {
                public void run() {
                    initResultListener.onSuccess(application.getResources().getString(R.string.toast_sdk_init_success));
                }
            });
            return true;
        }while (false);

        // Reached only through a break: a first-time failure yields an Init_Error bean, while the
        // else branch covers a repeat call on an initialized SDK.
        if (!isInitialized) {
            final SylatorErrorBean errorBean = new SylatorErrorBean(SylatorErrorCodeEnum.kErrorCodeEnum_Init_Error.getCode(), errorMessage);
            if (initResultListener != null) {
                handlerInMainLooper.post(new Runnable() {
                    public void run() {
                        initResultListener.onFailure(errorBean);
                    }
                });
            }
            return false;
        } else {
            if (initResultListener != null) {
                handlerInMainLooper.post(new Runnable() {
                    public void run() {
                        initResultListener.onSuccess(application.getResources().getString(R.string.toast_sdk_init_success));
                    }
                });
            }
            return true;
        }
    }

    public String getAdvId() {
        return advId;
    }

    /**
     * 渠道事件
     */
    public void traceInit() {
        // An AppsFlyer id of "0" turns off every tracking call in this class; otherwise the key is
        // registered and a tracking call is sent.
        if (!sdkParams.getAppsFlyerId().equals("0")) {
            AppsFlyerLib.setAppsFlyerKey(sdkParams.getAppsFlyerId());
            AppsFlyerLib.sendTracking(getApplication().getApplicationContext());
        }
    }

    /**
     * 渠道支付事件
     */
    public void tracePayment() {
        if (!sdkParams.getAppsFlyerId().equals("0")) {
            Map<String, Object> eventValue = new HashMap<String, Object>();

            // The purchase event carries fixed values (revenue 1, currency USD, a constant content
            // id), the same for every purchase.
            eventValue.put("af_revenue", 1);
            eventValue.put("af_content_type", "ANDROID_PAY");
            eventValue.put("af_content_id", "GoodsId");
            eventValue.put("af_currency", "USD");
            // A customer user id is attached only when a login has been restored at init or set
            // since.
            if (userLoginInfo != null) {
                AppsFlyerLib.setCustomerUserId(userLoginInfo.getUid());
            }
            AppsFlyerLib.trackEvent(getApplication().getApplicationContext(), "af_purchase", eventValue);
        }
    }

    /**
     * 角色等级事件
     */
    public void traceRoleLevelChanged(String serverId, String roleId,int level) {
        DebugLog.i(TAG, "开始执行traceRoleLevelChanged --> " + serverId + ":" + roleId + ":" + level);
        // The server record goes first through requestCommand without a listener, so if it fails
        // the error is only logged and the tracking below still runs.
        SylatorRoleChangedRequestBean bean=new SylatorRoleChangedRequestBean(serverId,roleId,level);
        //记录角色等级变化
        requestCommand(getApplication().getApplicationContext(), bean );
        if (!sdkParams.getAppsFlyerId().equals("0")) {
            // Only levels listed as keys in the role level map are tracked; level 10 is looked up
            // as the string "10", and a missing key skips the event.
            String levelAF = getSdkParams().getRoleLevel().get(String.valueOf(level));
            if (levelAF != null) {
                DebugLog.i(TAG, "记录 --> " + serverId + ":" + roleId + ":" + level);
                Map<String, Object> eventValue = new HashMap<String, Object>();
                eventValue.put("af_level", level);
                if (userLoginInfo != null) {
                    AppsFlyerLib.setCustomerUserId(userLoginInfo.getUid());
                }
                AppsFlyerLib.trackEvent(getApplication().getApplicationContext(), "af_level_achieved", eventValue);
            }
        }
    }

    public boolean isShowRechargeCenter() {
        return isShowRechargeCenter;
    }

    private void setLocale() {
        // The code from sdkParams is matched ignoring case: zh, en, vi and th map to fixed
        // locales, and any other value keeps the current default.
        String languageToLoad = sdkParams.getLocation();
        Locale locale = Locale.ENGLISH;
        if (languageToLoad.equalsIgnoreCase("zh")) {
            locale = Locale.CHINA;
        } else if (languageToLoad.equalsIgnoreCase("en")) {
            locale = Locale.ENGLISH;
        } else if (languageToLoad.equalsIgnoreCase("vi")) {
            locale = new Locale("vi", "VN");
        } else if (languageToLoad.equalsIgnoreCase("th")) {
            locale = new Locale("th", "TH");
        } else {
            locale = Locale.getDefault();
        }
        // Both the JVM default and the application's Resources configuration are changed, so later
        // getString calls use the chosen language.
        Locale.setDefault(locale);
        Resources res = application.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        config.locale = locale;
        res.updateConfiguration(config, dm);
    }


    /**
     * 使用 Executors 执行 FutureTask, 异步请求一个一次性的SDK命令, 不带回调.
     *
     * @param requestBean 请求的类型
     * @return 正常时返回请求句柄, 出错时返回空句柄.
     */
    public <K> INetRequestHandle requestCommand(final Context context, final K requestBean) {
        // Delegates with a null listener, so failures are only printed and logged.
        return requestCommand(context, requestBean, null);
    }

    /**
     * 使用 Executors 执行 FutureTask, 异步请求一个一次性的SDK命令.
     *
     * @param requestBean                  请求的类型
     * @param respondBeanAsyncResponseListener 异步调用回调
     * @return 正常时返回请求句柄, 出错时返回空句柄并通过回调的 onFailure 通知.
     */
    public <K, V> INetRequestHandle requestCommand(final Context context, final K requestBean, final IRespondBeanAsyncResponseListener<V> respondBeanAsyncResponseListener) {
        DebugLog.i(TAG, "开始执行Command --> ");
        // Starts as the nil handle, so every error path still returns a non-null handle.
        INetRequestHandle netRequestHandle = new NetRequestHandleNilObject();
        try {
            // Calling this before a successful initSDK is reported through the listener
            // synchronously, on the calling thread.
            if (!isInitialized) {
                throw new IllegalStateException(application.getResources().getString(R.string.toast_sdk_has_not_been_initialized));
            }
            if (requestBean == null) {
                throw new NullPointerException(application.getResources().getString(R.string.toast_key_parameters_missing) + " requestBean");
            }

            // Commands are looked up by the bean's exact runtime class name, so a subclass of a
            // mapped bean has no command.
            String keyOfCommand = requestBean.getClass().getName();
            if (!EngineHelperForSylator.getInstance.sdkCommadMapping().containsKey(keyOfCommand)) {
                throw new Exception("入参 requestBean[" + keyOfCommand + "]找不到与其对应的 SDKCommand.");
            }

            @SuppressWarnings("unchecked")
            Class<? extends SDKCommand<K, V>> commandClass = (Class) EngineHelperForSylator.getInstance.sdkCommadMapping().get(keyOfCommand);
            // newInstance needs an accessible no-argument constructor; its exceptions land in the
            // catch below like any other failure.
            final SDKCommand<K, V> command = commandClass.newInstance();
            DebugLog.i(TAG, "command = " + command.toString());
            FutureTask<V> futureTask = new FutureTask<>(command, null);
            // All setters run before execute at the end of this block, so the worker thread sees a
            // fully configured command.
            command.setContext(context);
            command.setHandlerInMainLooper(handlerInMainLooper);
            command.setFuture(futureTask);
            command.setNetRequestBean(requestBean);
            command.setRespondBeanAsyncResponseListener(respondBeanAsyncResponseListener);
            executorService.execute(futureTask);
            // onBegin is called on the calling thread after submission, not through the main
            // looper.
            if (respondBeanAsyncResponseListener instanceof IRespondBeanAsyncResponseListenerWithUIControl) {
                IRespondBeanAsyncResponseListenerWithUIControl<?> listenerWithUIControl = (IRespondBeanAsyncResponseListenerWithUIControl<?>) respondBeanAsyncResponseListener;
                listenerWithUIControl.onBegin();
            }
            netRequestHandle = new NetRequestHandleOfFuture(futureTask);
        } catch (Exception exception) {
            exception.printStackTrace();
            // Each failure is printed and recorded in the SDK log under the label
            // requestDomainBean.
            SdkLogCollectionSingleton.getInstance.recordLog(TAG, "requestDomainBean", exception.getLocalizedMessage());
            // onFailure here runs synchronously on the caller's thread, not posted to the main
            // looper.
            if (respondBeanAsyncResponseListener != null) {
                SylatorErrorBean rejected = new SylatorErrorBean(SylatorErrorCodeEnum.kErrorCodeEnum_Client_Error.getCode(), exception.getLocalizedMessage());
                //此处操作没有异步操作执行就返回, 务必在回调里进行UI操作.
                respondBeanAsyncResponseListener.onFailure(rejected);
            }

            // onEnd is called even when the exception came before onBegin, so UI listeners must
            // tolerate an onEnd without a matching onBegin.
            if (respondBeanAsyncResponseListener instanceof IRespondBeanAsyncResponseListenerWithUIControl) {
                IRespondBeanAsyncResponseListenerWithUIControl<?> listenerWithUIControl = (IRespondBeanAsyncResponseListenerWithUIControl<?>) respondBeanAsyncResponseListener;
                listenerWithUIControl.onEnd();
            }
        }

        return netRequestHandle;
    }

    /**
     * 方法调用出现的顺序逻辑：
     * <p>
     * showGameProgressDialog() --> dismissGameProgressDialog() --> showGameProgressDialog() ... [--> dismissGameProgressDialog()]
     */
    public void showGameProgressDialog(Context context) {
        // One dialog is reused per context; a different context dismisses the old dialog and
        // builds a new one for the new context.
        if (eaGameProgressDialog == null) {
            eaGameProgressDialog = new ToolsFunctionForThisProgect.EaGameProgressDialog(context);
        } else {
            if (!eaGameProgressDialog.getContext().equals(context)) {
                eaGameProgressDialog.dismiss();
                eaGameProgressDialog = new ToolsFunctionForThisProgect.EaGameProgressDialog(context);
            }

        }

        // A dialog that is already visible is not shown again, so repeated calls leave a single
        // dialog.
        if (!eaGameProgressDialog.isShowing()) {
            eaGameProgressDialog.show();
        }

    }

    public void dismissGameProgressDialog() {
        // The null check covers a dismiss before any show; the dialog object is kept for reuse by
        // the next show.
        if (eaGameProgressDialog != null && eaGameProgressDialog.isShowing()) {
            eaGameProgressDialog.dismiss();
        }
    }

    /**
     * 是否显示googlePay
     */
    public void isShowGooglePay(boolean isShow) {
        // These setters write static flags on RechargeActivity, so each setting applies to every
        // instance of that activity rather than to one screen.
        RechargeActivity.isShowGooglePay = isShow;
    }

    /**
     * 是否显示MolPay
     */
    public void isShowMolPay(boolean isShow) {
        RechargeActivity.isShowMolPay = isShow;
    }

    /**
     * 是否显示Paypal
     */
    public void isShowPaypal(boolean isShow) {
        RechargeActivity.isShowPaypal = isShow;
    }
}
