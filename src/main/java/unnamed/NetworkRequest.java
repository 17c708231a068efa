package unnamed;

import com.android.volley.NetworkResponse;

/**
 * The raw response of a request as the project's parsers take it (status, body, headers).
 */
public class NetworkRequest extends NetworkResponse {

    public NetworkRequest(NetworkResponse response) {
        super(response.statusCode, response.data, response.notModified, response.networkTimeMs, response.allHeaders);
    }
}
