/*
 * Holds one share row's widgets, cached as the row's tag so that recycled rows skip findViewById.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.facebookShare;

import android.widget.TextView;

import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareButton;

final class ViewHolder {
    public TextView title;
    public TextView info;
    public LikeView likeView;
    public ShareButton shareButton;
}
