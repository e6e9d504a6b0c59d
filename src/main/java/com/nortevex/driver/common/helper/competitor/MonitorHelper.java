package com.nortevex.driver.common.helper.competitor;

import com.nortevex.driver.util.MonitorUtil;

/**
 * The live generation's name of {@link MonitorUtil}: reports which competing driver apps are
 * installed, updated or removed.
 */
public class MonitorHelper extends MonitorUtil {
}
