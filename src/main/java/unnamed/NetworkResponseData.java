package unnamed;

import com.android.volley.NetworkResponse;

/**
 * The raw response of a protobuf or signed request, as its parser takes it.
 */
public class NetworkResponseData extends NetworkRequest {

    public NetworkResponseData(NetworkResponse response) {
        super(response);
    }
}
