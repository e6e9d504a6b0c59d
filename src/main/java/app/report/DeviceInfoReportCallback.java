/*
 * Callback that, when the report result is zero, passes the stored context and tag to
 * ReportUploader.upload and then saves the current time under a fixed preferences key.
 */
package app.report;

import android.content.Context;

import storage.SharedPrefs;
import callback.ResultCallback;

final class DeviceInfoReportCallback implements ResultCallback {
    final Context context;
    final String tag;

    DeviceInfoReportCallback(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    @Override
    public final void onReportResult(int result) {
        // 0 means success: upload and remember when the report was sent
        if (result == 0) {
            ReportUploader.upload(this.context, this.tag);
            // The saved value is wall-clock milliseconds since the epoch; any nonzero result
            // leaves the previous value untouched.
            SharedPrefs.put(context, "last_report_device_info", System.currentTimeMillis());
        }
    }
}
