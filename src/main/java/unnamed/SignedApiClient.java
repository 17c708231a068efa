/*
 * Lazily created singleton client that sends a signed request carrying device information plus
 * test-match details. sendSignedRequest builds a signed URL for this service and adds the match
 * flag, owner and test name to the wrapped device info. It then wraps that payload again and
 * queues a SignedJsonRequest on the inherited executor. Results arrive through the supplied
 * callbacks.
 */
package unnamed;

import org.json.JSONObject;

public class SignedApiClient extends BaseRequestClient {

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully constructed client
	 * to other threads.
	 */
	private static volatile SignedApiClient instance;

	public SignedApiClient() {
		super(SystemUtils.getAppContext());
	}

	public static SignedApiClient getInstance() {
		if (instance == null) {
			synchronized (SignedApiClient.class) {
				if (instance == null) {
					instance = new SignedApiClient();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns as soon as the request is queued; the RequestResult wraps the queued request, not a
	 * response.
	 */
	public RequestResult sendSignedRequest(
			final TestMatchInfo match,
			Callbacks2.SuccessCallback<JSONObject> successCallback,
			Callbacks2.ErrorCallback errorCallback
	) throws Exception {
		String signedUrl = DeviceInfoCollector.buildSignedStringWithId(
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				getServiceName(), DebugConfig.isDebug());

		JSONObject deviceInfo = DeviceInfoCollector.buildWrappedDeviceInfo(context);
		deviceInfo.put(
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				match.isMatch
		);
		deviceInfo.put(
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				match.owner
		);
		deviceInfo.put(
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				match.testName
		);

		JSONObject wrappedPayload = DeviceInfoCollector.wrapResponse(deviceInfo, DebugConfig.isDebug());

		SignedJsonRequest request = new SignedJsonRequest(
				signedUrl,
				wrappedPayload,
				successCallback,
				errorCallback
		);
		request.setUseAlternateUrl(true);

		requestExecutor.execute(request);
		return RequestResult.of(request);
	}

	/**
	 * Also used in building the signed URL in sendSignedRequest.
	 */
	@Override
	public String getServiceName() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}
}
