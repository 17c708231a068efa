/*
 * Callback contract for ad reporting: storing a value by key, extracting names from extra JSON
 * data, and receiving timing stats for an event.
 */
package unnamed;

import org.json.JSONObject;

public interface ReportCallback {
	void saveValue(String key, String extraData);
	
    String[] parseNames(JSONObject extraData);
	
	void onStats(
            long startTime, long timestamp, String eventName,
            AdReportDetail reportDetail
    );
}
