// Stand-in for AndPermission 2.0 (com.yanzhenjie.permission, not served): checks the context's real
// permission state, asks the system for what is missing through a headless fragment, and answers
// onGranted or onDenied; setting() opens the app's settings screen.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AndPermission {
  private AndPermission() {
  }

  public static Options with(Context context) {
    return new Options(context);
  }

  public static boolean hasPermissions(Context context, String[]... groups) {
    return denied(context, flatten(groups)).isEmpty();
  }

  /** True when one of these permissions is refused and the system would no longer ask for it. */
  public static boolean hasAlwaysDeniedPermission(Context context, List<String> permissions) {
    if (!(context instanceof Activity)) {
      return false;
    }
    for (String permission : permissions) {
      if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
        return true;
      }
    }
    return false;
  }

  /** A uri another app may read: from the FileProvider "<package>.file.path" since Android 7. */
  public static Uri getFileUri(Context context, File file) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return FileProvider.getUriForFile(context, context.getPackageName() + ".file.path", file);
    }
    return Uri.fromFile(file);
  }

  private static List<String> flatten(String[]... groups) {
    List<String> all = new ArrayList<>();
    for (String[] group : groups) {
      all.addAll(Arrays.asList(group));
    }
    return all;
  }

  private static List<String> denied(Context context, List<String> permissions) {
    List<String> denied = new ArrayList<>();
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        denied.add(permission);
      }
    }
    return denied;
  }

  public static final class Options {
    private final Context context;

    Options(Context context) {
      this.context = context;
    }

    public Runtime runtime() {
      return new Runtime(context);
    }
  }

  public static final class Runtime {
    private final Context context;

    Runtime(Context context) {
      this.context = context;
    }

    public Request permission(String[]... groups) {
      return new Request(context, flatten(groups));
    }

    public Setting setting() {
      return new Setting(context);
    }
  }

  public static final class Request implements RequestExecutor {
    private final Context context;
    private final List<String> permissions;
    private Rationale<List<String>> rationale;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    Request(Context context, List<String> permissions) {
      this.context = context;
      this.permissions = permissions;
    }

    public Request rationale(Rationale<List<String>> rationale) {
      this.rationale = rationale;
      return this;
    }

    public Request onGranted(Action<List<String>> granted) {
      this.granted = granted;
      return this;
    }

    public Request onDenied(Action<List<String>> denied) {
      this.denied = denied;
      return this;
    }

    /** Shows the rationale first when the user refused one of the missing permissions before. */
    public void start() {
      List<String> explain = new ArrayList<>();
      for (String permission : denied(context, permissions)) {
        if (context instanceof Activity && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
          explain.add(permission);
        }
      }
      if (rationale != null && !explain.isEmpty()) {
        rationale.showRationale(context, explain, this);
      } else {
        execute();
      }
    }

    /** Asks the system for the missing permissions; a context that can't ask gets the state as it is. */
    @Override
    public void execute() {
      List<String> missing = denied(context, permissions);
      if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !(context instanceof Activity)) {
        deliver();
        return;
      }
      FragmentManager manager = ((Activity) context).getFragmentManager();
      RequestFragment fragment = new RequestFragment();
      fragment.request = this;
      manager.beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss();
      manager.executePendingTransactions();
      fragment.requestPermissions(missing.toArray(new String[0]), RequestFragment.CODE);
    }

    void deliver() {
      List<String> missing = denied(context, permissions);
      if (missing.isEmpty()) {
        if (granted != null) {
          granted.onAction(new ArrayList<>(permissions));
        }
      } else if (denied != null) {
        denied.onAction(missing);
      }
    }
  }

  /** Receives the system's answer to a Request and hands it back. */
  public static class RequestFragment extends Fragment {
    static final String TAG = "AndPermission";
    static final int CODE = 1;
    Request request;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
      if (request != null) {
        request.deliver();
      }
    }
  }

  public static final class Setting {
    private final Context context;

    Setting(Context context) {
      this.context = context;
    }

    public void start(int requestCode) {
      // This is always the platform's app-details page, while AndPermission opens a phone maker's
      // own permission page on some devices.
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
          Uri.fromParts("package", context.getPackageName(), null));
      if (context instanceof Activity) {
        ((Activity) context).startActivityForResult(intent, requestCode);
      } else {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      }
    }
  }
}
