// Stand-in for a piece of the analytics SDK whose device-info report app.report.DeviceInfoReportCallback
// belongs to: the SDK's report server can't be had, so the upload is only logged.
package app.report;

import android.content.Context;
import android.util.Log;

final class ReportUploader {

    static void upload(Context context, String tag) {
        Log.i("ReportUploader", "device info report " + tag + " of " + context.getPackageName());
    }
}
