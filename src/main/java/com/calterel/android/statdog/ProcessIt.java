/*
 * Base for the matchers that PlatformInfo uses: containIt decides whether a string fits a
 * container's keys, and each subclass's process stores what matched.
 */
package com.calterel.android.statdog;

import android.text.TextUtils;

abstract class ProcessIt {

    final PlatformInfo platformInfo;

    ProcessIt(PlatformInfo parent) {
        platformInfo = parent;
    }

    abstract void process(KeyProcContainer glance);

    /**
     * Only the input is lowercased, so the keys must be lowercase to match.
     */
    boolean containIt(String str, KeyProcContainer glance) {
        if (TextUtils.isEmpty(str) || (glance == null)) return false;
        str = str.toLowerCase();
        if (glance.matchKeys == null) {
            return str.contains(glance.matchKey);
        }

        for (String mat : glance.matchKeys) {
            if (str.contains(mat)) {
                return true;
            }
        }
        return false;
    }
}
