// Stand-in for a piece of the analytics SDK whose device-info report app.report.DeviceInfoReportCallback
// belongs to: the callback told the result of a report (0 is success).
package callback;

public interface ResultCallback {
    void onReportResult(int result);
}
