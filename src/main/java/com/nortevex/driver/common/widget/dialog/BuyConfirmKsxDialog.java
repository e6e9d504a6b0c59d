/*
 * Shows a full-width bottom dialog holding a switch for an on/off choice, whose starting value and
 * whether it may be changed come from the constructor. When canBuy is true, the switch starts at
 * value and each click flips value and the switch together, while the tip is hidden. Otherwise the
 * switch is forced off and disabled and the tip is shown. The switch's on and off events are
 * forwarded to IListener.onValueChanged. The cancel button only dismisses the dialog.
 */
package com.nortevex.driver.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.SwitchView;

public class BuyConfirmKsxDialog extends Dialog {
    
    private final Context context;
    private View mDialogView;
    
    SwitchView buySwitch;
    /**
     * Current switch state. It is flipped on each click only in the canBuy case and is otherwise
     * left at its constructor value.
     */
    boolean value;
    private boolean canBuy;
    
    private Button mBtnDialogCancel;
    private TextView tvTip;
    public BuyConfirmKsxDialog(@NonNull Context context, boolean value,boolean canBuy) {
        super(context, R.style.dialog);
        this.context = context;
        this.value = value;
        this.canBuy = canBuy;
    }
    
    /**
     * The listener is read at event time, so setListener may be called before or after the dialog
     * is shown, and events are dropped while it is null.
     */
    IListener listener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow() ;
        // 去掉标题栏
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        mDialogView = View.inflate(context, R.layout.dialog_ksx_buy_confirmation, null);
        buySwitch = (SwitchView) mDialogView.findViewById(R.id.sv_ksx_selected);
        tvTip = (TextView) mDialogView.findViewById(R.id.tv_kxs_tip);
        if(canBuy){
            buySwitch.setOpened(value);
            buySwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is flipped first and then pushed to the switch so the two stay in
                    // step: true becomes false and the switch closes.
                    value = !value;
                    buySwitch.setOpened(value);
                }
            });
            // INVISIBLE keeps the tip's space in the layout, so the dialog height is the same in
            // both modes.
            tvTip.setVisibility(View.INVISIBLE);
        } else{
            buySwitch.setOpened(false);
            buySwitch.setEnabled(false);
            tvTip.setVisibility(View.VISIBLE);
        }
        
        // Registered in both branches. Each event is forwarded only if a listener is set at that
        // moment.
        buySwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener(){

            @Override
            public void toggleToOn(SwitchView view) {
                if(listener != null){
                    listener.onValueChanged(true);
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                if(listener != null){
                    listener.onValueChanged(false);
                }
            }
        });
        
        mBtnDialogCancel = (Button) mDialogView.findViewById(R.id.btn_dialog_cancel);
        mBtnDialogCancel.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Closes without calling the listener, so the last reported value stands.
                BuyConfirmKsxDialog.this.dismiss();
            }
        });
        setContentView(mDialogView); 
      
        WindowManager.LayoutParams lp = window.getAttributes();   
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
      
        lp.gravity = Gravity.BOTTOM;   
        lp.alpha = 1.0f;   
        window.setAttributes(lp); 
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);
   }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public interface IListener {

        void onValueChanged(boolean value);
    }
    
}
