/*
 * Confirm and cancel hooks that receive the dialog acted on.
 */
package com.nortevex.driver.common.widget.dialog;

import android.app.Dialog;

public interface DialogCallback { 
    
    void confirmCallback(Dialog dialog);
    
    void cancelCallback(Dialog dialog);
    
}
