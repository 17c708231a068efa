/*
 * Plain holder for a cloud command message: its parameter string, type, command id and JSON body,
 * with a debug string.
 */
package unnamed;

import org.json.JSONObject;

public class CloudMessage {
	
	public String params;

	public String type;

	public String commandId;

	public JSONObject body;

	@Override
	public String toString() {
		return "CloudMessage{mParams='" + params + "', mType=" + type + ", send_time=0, command_id='" + commandId
				+ "'}";
	}

}
