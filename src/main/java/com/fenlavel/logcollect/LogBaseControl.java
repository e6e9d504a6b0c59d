/*
 * Empty subclass of SimpleControl that log upload controls extend.
 */
package com.fenlavel.logcollect;

import com.fenlavel.common.SimpleControl;

class LogBaseControl extends SimpleControl {


}
