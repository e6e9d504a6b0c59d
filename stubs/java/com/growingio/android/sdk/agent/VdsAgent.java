// Stand-in for the GrowingIO analytics SDK (remote service, not served): the click hooks record
// nothing; showDialog shows the dialog.
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

public class VdsAgent {
  public static void onClick(Object listener, View view) {
  }

  public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
  }

  public static void showDialog(Dialog dialog) {
    dialog.show();
  }
}
