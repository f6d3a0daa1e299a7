/*
 * Builds the screen shown before entering the game, with the logged-in account name and options
 * whose taps go to an ITransitBeforeEnteringGame callback. The setters only store flags. show
 * applies them, hides the soft keyboard and refreshes the account text, so the setters must be
 * called before show for a change to appear.
 */
package com.sylator.sdk_channel.sylator.sdk_command_model.native_login.view.transitBeforeEnteringGameView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylator.R;
import com.sylator.platform_sdk.SylatorSDK;

public class TransitBeforeEnteringGameView extends LinearLayout {

    /**
     * By default the bind option is hidden and the change-password option is shown, until the
     * setters change them.
     */
    private boolean isShowBindAccount = false;
    private boolean isShowChangePassword = true;
    private boolean isShowFacebookShare = true;
    public TransitBeforeEnteringGameView(Context context, final ITransitBeforeEnteringGame iTransitBeforeEnteringGame) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.transit_before_entering_game_view_layout, this, true);
        
        entergameTextView = (TextView) view.findViewById(R.id.entergame_textview);
        bindAccountTextView = (TextView) view.findViewById(R.id.bind_account_textView);
        changePasswordTextView = (TextView) view.findViewById(R.id.change_password_textView);
        changeAccountTextView = (TextView)view.findViewById(R.id.change_account_textView);
        accountTextView = (TextView) view.findViewById(R.id.account_textView);
        
        // Kept so that show can close a keyboard left open by a previous form.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        
        bindAccountTextView.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                iTransitBeforeEnteringGame.bindAccount();
            }
        });
        changePasswordTextView.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                iTransitBeforeEnteringGame.changePassword();
            }
        });
        changeAccountTextView.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                iTransitBeforeEnteringGame.changeAccount();
            }
        });
    }

    private TextView entergameTextView;
    private TextView bindAccountTextView;
    private TextView changePasswordTextView;
    private TextView facebookShareTextView;
    private TextView changeAccountTextView;
    private TextView accountTextView;

    private InputMethodManager inputMethodManager;
    
    public void show(){
        try{
            // Any exception from hiding the keyboard is swallowed, so the visibility and text
            // updates below still run.
            inputMethodManager.hideSoftInputFromWindow(bindAccountTextView.getWindowToken(), 0);
        }catch(Exception e){}
        
        // INVISIBLE rather than GONE keeps the hidden option's space in the layout, so the other
        // options do not shift.
        bindAccountTextView.setVisibility(isShowBindAccount?View.VISIBLE:View.INVISIBLE);
        changePasswordTextView.setVisibility(isShowChangePassword?View.VISIBLE:View.INVISIBLE);
        
        // The text is the accountUname label, a line break, then the user name. With no stored
        // login info the previous text stays.
        if (SylatorSDK.getInstance.getUserLoginInfo()!=null) {
            accountTextView.setText(SylatorSDK.getInstance.getApplication().getResources().getString(R.string.accountUname)+"\n"
                    +SylatorSDK.getInstance.getUserLoginInfo().getUname());
        }
    }

    /**
     * Takes effect only at the next show call, like setShowBindAccount.
     */
    public void setShowChangePassword(boolean isShowChangePassword) {
        this.isShowChangePassword = isShowChangePassword;
    }

    public void setShowBindAccount(boolean isShowBindAccount) {
        this.isShowBindAccount = isShowBindAccount;
    }
}
