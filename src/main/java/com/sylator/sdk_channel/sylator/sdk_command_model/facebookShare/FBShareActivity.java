/*
 * Shows a list of Facebook share tasks and reports a share result to FacebookShareCommand. The
 * command stores itself and the server's task list in static fields before it starts this
 * activity. onCreate localises resources, turns the tasks into row maps and binds them to a
 * ListView. Each row holds either a page like widget or a share button. Share buttons report
 * through one callback that is fed by onActivityResult; that callback and the back key both report
 * to the command and finish the activity. showInfo can also open a share dialog for a link passed
 * in as text.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.facebookShare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;
import com.sylator.sdk_channel.sylator.network_interface_model.GetShareTask.ShareTaskBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorBean;
import com.sylator.simple_network_engine.error_bean.SylatorErrorCodeEnum;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareButton;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("deprecation")
public class FBShareActivity extends Activity {
    private final String TAG = getClass().getSimpleName();
    /**
     * Task list from the server, set by FacebookShareCommand before start. It is read once in
     * onCreate through getData, and a null list yields an empty screen.
     */
    public static ArrayList<ShareTaskBean> tasks;
    /**
     * Receives the outcome. Every use is null-checked, so without it a result only finishes the
     * activity.
     */
    public static FacebookShareCommand facebookCommand;
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    /**
     * One callback shared by every row's share button and by the back key, so every exit reports
     * in the same way.
     */
    private FacebookCallback callback;
    /**
     * Row data built from tasks in onCreate. Each map has the keys title, info, kind and link,
     * which MyAdapter reads.
     */
    private List<Map<String, Object>> mData;

    /**
     * Maps the SDK's location setting to a locale, ignoring case. "zh" gives Locale.CHINA, "en"
     * gives English, "vi" and "th" give Vietnamese and Thai with their countries, and anything
     * else gives the device default, so "TH" yields th_TH and "fr" keeps the default.
     * getLocation() must not return null, since equalsIgnoreCase is called on it. The chosen
     * locale becomes the process default and the resources configuration.
     */
    private void setLocale() {

        String languageToLoad = SylatorSDK.getInstance.getSdkParams().getLocation();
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

        Locale.setDefault(locale);
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        config.locale = locale;
        res.updateConfiguration(config, dm);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Localise before setContentView so the layout inflates with the chosen language's
        // strings.
        setLocale();
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.facebookshare_view_layout);

        // mData must exist before setAdapter, because the adapter's getCount reads it.
        mData = getData();
        MyAdapter adapter = new MyAdapter(this);
        ListView listView = (ListView) findViewById(R.id.fbshare_listView);
        listView.setAdapter(adapter);

        shareDialog = new ShareDialog(this);
        // callbackManager and callback are created after setAdapter, which works because rows are
        // built at layout time, after onCreate returns.
        callbackManager = CallbackManager.Factory.create();
        callback = new FacebookCallback<Sharer.Result>() {

            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(FBShareActivity.this, result.toString(), Toast.LENGTH_SHORT).show();
                if (facebookCommand != null) {
                    // A successful share reports success with no response bean.
                    facebookCommand.onSdkSuccess(null);
                }
                FBShareActivity.this.finish();

            }

            @Override
            public void onCancel() {
                if (facebookCommand != null) {
                    // A cancel, whether it comes from the SDK or from the back key, reports the
                    // user-canceled code and message.
                    SylatorErrorBean failureBean = new SylatorErrorBean(SylatorErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getCode(), SylatorErrorCodeEnum.kErrorCodeEnum_User_Canceled_Error.getMessage());
                    facebookCommand.onSdkFailure(TAG, failureBean);
                }
                FBShareActivity.this.finish();
            }

            @Override
            public void onError(FacebookException exception) {
                if (facebookCommand != null) {
                    // Share errors use the channel SDK error code with the exception's message.
                    SylatorErrorBean failureBean = new SylatorErrorBean(SylatorErrorCodeEnum.kErrorCodeEnum_Channel_Pay_SDK_Error.getCode(), exception.getMessage());
                    facebookCommand.onSdkFailure(TAG, failureBean);
                }
                FBShareActivity.this.finish();


            }
        };
    }

    /**
     * Copies each ShareTaskBean's title, info, kind and link into a map, keeping the server's
     * order. Null tasks give an empty list.
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        if (tasks != null) {
            for (int i = 0; i < tasks.size(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("title", tasks.get(i).getTaskTitle());
                map.put("info", tasks.get(i).getTaskInfo());
                map.put("kind", tasks.get(i).getTaskKind());
                map.put("link", tasks.get(i).getTaskLink());
                list.add(map);
            }

        }
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts app-event tracking; it is paired with deactivateApp in onPause.
        AppEventsLogger.activateApp(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share button results come back here, and forwarding them is what calls the shared
        // callback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back does not close the screen directly. It runs the cancel path, which reports a user
        // cancel and finishes the activity, and then returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ret = false;
            callback.onCancel();
        } else {
            // Other keys keep their default handling.
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    // msg is "<flag>@<url>"; a flag of "1" suppresses the share dialog
    public void showInfo(String msg) {
        String[] parts = msg.split("@");
        // A message with no "@" splits into one part and is ignored.
        if (parts.length < 2) return;
        // Shows a link share only when the flag is not "1" and ShareDialog.canShow reports that a
        // link share can be shown; otherwise the call does nothing.
        if (!parts[0].equals("1") && ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle("")
                    .setContentDescription("")
                    .setContentUrl(Uri.parse(parts[1]))
                    .build();
            shareDialog.show(linkContent);
        }

    }

    /**
     * Binds each mData map to a row. getCount follows mData, and rows are recycled through
     * ViewHolder tags.
     */
    final class MyAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row inflates the item layout once and caches its four widgets in a ViewHolder
            // tag; a recycled row reuses them.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.facebookshare_view_item_layout, null);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.info = (TextView) convertView.findViewById(R.id.info);
                holder.likeView = (LikeView) convertView.findViewById(R.id.item_like_view);
                holder.shareButton = (ShareButton) convertView.findViewById(R.id.item_share_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText((String) mData.get(position).get("title"));
            holder.info.setText((String) mData.get(position).get("info"));

            // Both widgets are hidden first, because a recycled row may still show the widget of
            // the task it held before.
            holder.likeView.setVisibility(View.INVISIBLE);
            holder.likeView.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.INLINE);
            holder.shareButton.setVisibility(View.INVISIBLE);
            // Kind "L" is a page like task, anything else is a link share task
            if (mData.get(position).get("kind").equals("L")) {
                holder.likeView.setEnabled(false);
                // For like tasks the link value is passed as the page object id.
                holder.likeView.setObjectIdAndType(mData.get(position).get("link").toString(), LikeView.ObjectType.PAGE);
                holder.likeView.setVisibility(View.VISIBLE);
                holder.likeView.setEnabled(true);
                // GONE rather than INVISIBLE, so the unused widget takes no space in the row.
                holder.shareButton.setVisibility(View.GONE);
            }
            else
            {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentTitle("")
                        .setContentDescription("")
                        .setContentUrl(Uri.parse(mData.get(position).get("link").toString()))
                        .build();
                holder.shareButton.setShareContent(linkContent);
                // Registering with the activity's callbackManager routes this button's result
                // through onActivityResult into the shared callback.
                holder.shareButton.registerCallback(callbackManager, callback);
                holder.shareButton.setVisibility(View.VISIBLE);
                holder.likeView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
