// Stand-in for AndPermission 2.0 (com.yanzhenjie.permission, not served): runtime permission names,
// their groups and the words the user reads for them.
package com.yanzhenjie.permission.runtime;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Permission {
  public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
  public static final String CALL_PHONE = Manifest.permission.CALL_PHONE;

  private Permission() {
  }

  public static final class Group {
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Group() {
    }
  }

  /** One word per group of the given permissions, each once, in their order. */
  public static List<String> transformText(Context context, List<String> permissions) {
    // The context goes unused and the words are fixed Chinese text, while AndPermission reads them
    // from its string resources in the device's language.
    List<String> words = new ArrayList<>();
    for (String permission : permissions) {
      String word;
      if (contains(Group.LOCATION, permission)) {
        word = "位置信息";
      } else if (contains(Group.CAMERA, permission)) {
        word = "相机";
      } else if (contains(Group.STORAGE, permission)) {
        word = "存储空间";
      } else if (READ_PHONE_STATE.equals(permission) || CALL_PHONE.equals(permission)) {
        word = "电话";
      } else {
        word = permission.substring(permission.lastIndexOf('.') + 1);
      }
      if (!words.contains(word)) {
        words.add(word);
      }
    }
    return words;
  }

  private static boolean contains(String[] group, String permission) {
    for (String p : group) {
      if (p.equals(permission)) {
        return true;
      }
    }
    return false;
  }
}
