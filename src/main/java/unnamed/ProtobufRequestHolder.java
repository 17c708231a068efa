/*
 * Sends a protobuf message as an HTTP body through Volley and turns the reply bytes into a typed
 * protobuf message handed to a success callback. A static builder collects the request body, the
 * response prototype and a raw-mode flag, and buildRequest copies them into a holder. The holder's
 * createRequest wraps that state in a nested Volley request, which on Volley's worker side only
 * keeps the body bytes and the parsed headers. At delivery it either parses the bytes directly
 * (raw mode) or unwraps a NetProtobuf.Response envelope and checks its code. Success and failure
 * both pass back through the holder, which logs when LogUtil is enabled and then calls the
 * caller's listener or error listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request that sends a protobuf message as body and parses a protobuf message from the response.
 */
public class ProtobufRequestHolder<T extends Message>
        extends ApiRequest<ProtobufRequestHolder<T>, T> {
    /**
     * Message serialized as the HTTP body by ProtobufRequest.getBody and printed as JSON in the
     * logs; null means no body is sent.
     */
    private final Message requestBody;
    /**
     * Only the type of this message is used: ProtobufRequest calls newBuilderForType on it, which
     * starts from an empty builder, so none of the prototype's own field values end up in a parsed
     * response.
     */
    private final T responsePrototype;
    /**
     * When true, the reply body is the response message itself; when false it is a
     * NetProtobuf.Response envelope whose code must be 0 before its data is parsed.
     */
    private boolean rawProtobuf;

    /**
     * Copies the builder's body, prototype and flag once, so setters called on the builder after
     * this constructor runs do not change this holder. The unchecked cast assumes the builder's
     * prototype really is of type T.
     */
    public ProtobufRequestHolder(ProtobufRequestBuilder<T> builder) {
        super(builder);
        requestBody = ProtobufRequestBuilder.getRequestBody(builder);
        responsePrototype = (T) ProtobufRequestBuilder.getResponsePrototype(builder);
        rawProtobuf = ProtobufRequestBuilder.getRawProtobuf(builder);
        // Runs after super(builder), so it overrides whatever timeoutMs value the base constructor
        // stored.
        timeoutMs = 0;
    }

    /**
     * Builds the Volley request from the holder's state. The int field method is the HTTP method,
     * while the String parameter of the same name is passed into ProtobufRequest's authToken slot,
     * so when nonempty it becomes the value of the one header getHeaders sends. Both callbacks
     * close over that String so the delivery logs can print it.
     */
    @Override
    public Request<?> createRequest(String method, JSONObject jsonObject) {
        long beginTime = System.currentTimeMillis();
        // Success and error are routed back through this holder rather than straight to the
        // listeners, so each outcome is logged before the caller sees it.
        Callbacks2.SuccessCallback<T> success = (Callbacks2.SuccessCallback<T>) response -> deliverResponse(method, response);
        Callbacks2.ErrorCallback error = errVolleyError -> deliverError(method, errVolleyError);
        Request<?> request = new ProtobufRequest<T>(this.method, url, method, requestBody,
                responsePrototype, rawProtobuf, success, error);
        // The inherited callback field, when set, is used as the retry policy; otherwise a new
        // RetryPolicy built with 10000, 1 and 1f is attached to this request.
        if (null != callback) {
            request.setRetryPolicy(callback);
        } else {
            request.setRetryPolicy(new RetryPolicy(10000, 1, 1f));
        }
        // Debug-only dump of the outgoing call; nothing inside this block changes the request.
        if (LogUtil.isEnabled()) {
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // When paramArray is set it is logged instead of the protobuf body, although the body
            // actually sent by getBody is still requestBody.
            if (null != paramArray) {
                LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + paramArray.toString());
            } else {
                LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + (null != requestBody ?
                        JsonFormat.printToString(requestBody) : ""));
            }
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1711959456666L) {
            System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }


    /**
     * Success path, called with the message ProtobufRequest built from the reply. A null response
     * is logged with a fixed line and is still passed on to the listener.
     */
    private void deliverResponse(String method, Message response) {
        long beginTime = System.currentTimeMillis();
        if (LogUtil.isEnabled()) {
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + (null != requestBody ?
                    JsonFormat.printToString(requestBody) : ""));
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            // Responses whose class simple name matches either of two fixed strings get a fixed
            // log line instead of a JSON dump of the whole message.
            if (null != response) {
                Class<? extends Message> responseClass = response.getClass();
                // some response types are not printed as JSON
                if (!responseClass.getSimpleName().equals(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}))
                        && !responseClass.getSimpleName().equals(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                            unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
                } else {
                    LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                            unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // listener is held in the base class and cast to a raw SuccessCallback here; when it is
        // null the response is dropped without any call.
        if (null != listener) {
            ((Callbacks2.SuccessCallback) listener).onSuccess(response);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1711959456666L) {
            System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error path mirroring deliverResponse: logs method, URL, request body and the error message,
     * then forwards the same VolleyError. It receives network errors, ParseError from undecodable
     * bytes and YGServerError from a nonzero envelope code.
     */
    private void deliverError(String method, VolleyError error) {
        long beginTime = System.currentTimeMillis();
        if (LogUtil.isEnabled()) {
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + (null != requestBody ?
                    JsonFormat.printToString(requestBody) : ""));
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + (null != error ?
                    error.getMessage() : ""));
            LogUtil.verbose(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        // With no error listener the failure is only logged, and only when logging is enabled.
        if (null != errorListener) {
            errorListener.onError(error);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1711959456666L) {
            System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Volley request whose worker-side result is the unchanged response body; protobuf decoding is
     * deferred to deliverResponse, so decoding failures surface through deliverError at delivery
     * time rather than as a failed parseNetworkResponse.
     */
    public static class ProtobufRequest<T extends Message> extends Request<byte[]> {

        /**
         * Envelope code meaning success; any other value is turned into a YGServerError.
         */
        public static final int DEFAULT_CODE = 0;

        private final T prototype;
        private final MessageLite requestMessage;
        private final Callbacks2.SuccessCallback<T> responseListener;
        /**
         * Value for the single header added by getHeaders; null or empty means the base headers
         * are used instead.
         */
        private final String authToken;
        private final Object lock = new Object();
        private final boolean rawProtobuf;

        /**
         * errorListener goes to Volley's Request constructor, which is what Request.deliverError
         * later calls; responseListener is stored here because this class invokes success itself.
         */
        public ProtobufRequest(int method,
                               String url,
                               String authToken,
                               MessageLite requestMessage,
                               T responsePrototype,
                               boolean rawProtobuf,
                               Callbacks2.SuccessCallback<T> responseListener,
                               @Nullable Callbacks2.ErrorCallback errorListener) {
            super(method, url, errorListener);
            this.authToken = authToken;
            this.requestMessage = requestMessage;
            this.responseListener = responseListener;
            this.prototype = responsePrototype;
            this.rawProtobuf = rawProtobuf;
        }

        /**
         * The content type is a string from StringDecoder and does not depend on the message type.
         */
        @Override
        public String getBodyContentType() {
            long beginTime = System.currentTimeMillis();
            String contentType = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long costTime = endTime - beginTime;
            if (costTime > 1711959456665L) {
                System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentType;
        }

        /**
         * Serializes the request message on every call; a null message gives a null body.
         */
        @Override
        public byte[] getBody() {
            long beginTime = System.currentTimeMillis();
            if (null != requestMessage) {
                byte[] body = requestMessage.toByteArray();
                long endTime = System.currentTimeMillis();
                long costTime = endTime - beginTime;
                if (costTime > 1711959456665L) {
                    System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return body;
            } else {
                long endTime = System.currentTimeMillis();
                long costTime = endTime - beginTime;
                if (costTime > 1711959456665L) {
                    System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        }


        /**
         * Volley entry point: adapts the NetworkResponse into NetworkResponseData, delegates to
         * the overload below and converts the result back with toResponse.
         */
        @Override
        protected com.android.volley.Response<byte[]> parseNetworkResponse(com.android.volley.NetworkResponse response) {
            return parseNetworkResponse(new NetworkResponseData(response)).toResponse();
        }

        /**
         * Returns a success carrying response.data unchanged plus the headers from HeaderParser;
         * any exception from that work becomes a ParseError result, so this method itself does not
         * throw.
         */
        public Callbacks2<byte[]> parseNetworkResponse(NetworkResponseData response) {
            long beginTime = System.currentTimeMillis();
            try {
                Callbacks2<byte[]> result = Callbacks2
                        .success(response.data, HeaderParser.parse(response));
                long endTime = System.currentTimeMillis();
                long costTime = endTime - beginTime;
                if (costTime > 1711959456665L) {
                    System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            } catch (Exception e) {
                Callbacks2<byte[]> result = Callbacks2.error(new ParseError(e));
                long endTime = System.currentTimeMillis();
                long costTime = endTime - beginTime;
                if (costTime > 1711959456665L) {
                    System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long beginTime = System.currentTimeMillis();
            // TextUtils.isEmpty treats null and "" alike; a nonempty token yields a map holding
            // only that one header, and super.getHeaders is not consulted.
            if (!TextUtils.isEmpty(authToken)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}), authToken);
                long endTime = System.currentTimeMillis();
                long costTime = endTime - beginTime;
                if (costTime > 1711959456665L) {
                    System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return headers;
            }
            // Reached only when authToken is null or empty.
            Map<String, String> result = super.getHeaders();
            long endTime = System.currentTimeMillis();
            long costTime = endTime - beginTime;
            if (costTime > 1711959456665L) {
                System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Volley calls this with the bytes kept by parseNetworkResponse; all protobuf decoding and
         * both callbacks run inside parseResponseData during this same call.
         */
        @Override
        public void deliverResponse(byte[] response) {
            long beginTime = System.currentTimeMillis();
            parseResponseData((byte[]) response);
            long endTime = System.currentTimeMillis();
            long costTime = endTime - beginTime;
            if (costTime > 1711959456665L) {
                System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Decodes data into T and hands it to responseListener, or reports a failure through
         * Request.deliverError, which reaches the errorListener given to the constructor. Only
         * InvalidProtocolBufferException is caught; anything else thrown while parsing or by the
         * listener propagates to the caller.
         */
        public void parseResponseData(byte[] data) {
            long beginTime = System.currentTimeMillis();
            try {
                // Raw mode skips the envelope, so there is no code check and no envelope log line.
                if (rawProtobuf) {
                    // the body is the response message itself, without the NetProtobuf.Response wrapper
                    ByteString responseData = ByteString.copyFrom(data);
                    parseProtobuf(responseData);
                } else {
                    NetProtobuf.Response protobufResponse =
                            NetProtobuf.Response
                                    .parseFrom(data);
                    if (LogUtil.isEnabled()) {
                        // Integer division gives whole thousands of bytes: a 7999-byte payload
                        // gives 7 and the envelope is printed in full as JSON, while 8000 bytes
                        // gives 8 and only that size figure is logged.
                        int dataSize = protobufResponse.getData().size() / 1000;
                        if (dataSize <= 7) {
                            LogUtil.info(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + JsonFormat.printToString(protobufResponse));
                        } else {
                            LogUtil.info(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + dataSize
                                    + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    // Only code 0 leads to parsing the data field; the envelope's msg is not used
                    // on this path.
                    if (protobufResponse.getCode() == DEFAULT_CODE) {
                        parseProtobuf(protobufResponse.getData());
                    } else {
                        // The envelope's code and msg travel to the error listener; the data field
                        // is not parsed in this case.
                        YGServerError error = new YGServerError();
                        error.setErrorCode(protobufResponse.getCode());
                        error.setMessage(protobufResponse.getMsg());
                        // This is Volley's inherited Request.deliverError, since this nested class
                        // is static and has no holder instance; the error lambda from
                        // createRequest then routes it to the holder's deliverError.
                        deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                if (LogUtil.isEnabled()) {
                    e.printStackTrace();
                }
                // The ParseError takes the protobuf exception's stack trace, so logs point to
                // where decoding failed rather than to where this wrapper was created.
                ParseError parseError2 = new ParseError(e);
                parseError2.setStackTrace(e.getStackTrace());
                deliverError(parseError2);
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - beginTime;
            if (costTime > 1711959456665L) {
                System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Builds a fresh T from the bytes using the prototype's type. When responseListener is
         * null the bytes are not decoded at all, so a malformed payload then raises no error.
         */
        private void parseProtobuf(ByteString protobufResponse) throws InvalidProtocolBufferException {
            long beginTime = System.currentTimeMillis();
            if (null != responseListener) {
                Callbacks2.SuccessCallback<T> currentListener;
                synchronized (lock) {
                    currentListener = responseListener;
                }
                // mergeFrom can throw InvalidProtocolBufferException, which reaches the catch in
                // parseResponseData; the cast relies on newBuilderForType of a T producing a T.
                currentListener
                        .onSuccess((T) prototype
                                .newBuilderForType()
                                .mergeFrom(protobufResponse)
                                .build());
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - beginTime;
            if (costTime > 1711959456665L) {
                System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Creates a builder on the default request queue for the context and records prototype as the
     * response type; the request body, URL and raw mode are then set on the returned builder
     * before buildRequest.
     */
    public static <T extends Message> ProtobufRequestBuilder<T> newBuilder(Context context, T prototype) {
        long beginTime = System.currentTimeMillis();
        ProtobufRequestBuilder<T> builder = new ProtobufRequestBuilder<>(context,
                RequestQueues.getDefaultQueue(context));
        // withRequestBody sets the response prototype, not the request body; the body comes only
        // from setRequestBody.
        ProtobufRequestBuilder<T> result = ProtobufRequestBuilder
                .withRequestBody(builder, prototype);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - beginTime;
        if (costTime > 1711959456666L) {
            System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Adds the protobuf-specific settings to the base builder's URL, params and listeners; the
     * static accessors let the holder's constructor read these private fields.
     */
    public static class ProtobufRequestBuilder<T
            extends Message> extends ApiRequest.Builder<ProtobufRequestHolder<T>, T> {

        private T responsePrototype;

        private Message requestBody;
        /**
         * Defaults to the envelope format; useRawProtobuf turns it on and nothing here turns it
         * back off.
         */
        private boolean rawProtobuf = false;

        private ProtobufRequestBuilder(Context context,
                                       RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        public static Message getRequestBody(ProtobufRequestBuilder builder) {
            long beginTime = System.currentTimeMillis();
            Message result = builder.requestBody;
            long endTime = System.currentTimeMillis();
            long costTime = endTime - beginTime;
            if (costTime > 1711959456665L) {
                System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static Message getResponsePrototype(ProtobufRequestBuilder builder) {
            long beginTime = System.currentTimeMillis();
            Message result = builder.responsePrototype;
            long endTime = System.currentTimeMillis();
            long costTime = endTime - beginTime;
            if (costTime > 1711959456665L) {
                System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static boolean getRawProtobuf(ProtobufRequestBuilder builder) {
            long beginTime = System.currentTimeMillis();
            boolean result = builder.rawProtobuf;
            long endTime = System.currentTimeMillis();
            long costTime = endTime - beginTime;
            if (costTime > 1711959456665L) {
                System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Raw-typed helper used by newBuilder; returns the same builder instance it was given.
         */
        public static ProtobufRequestBuilder withRequestBody(ProtobufRequestBuilder builder, Message prototype) {
            long beginTime = System.currentTimeMillis();
            ProtobufRequestBuilder result = builder.setResponsePrototype(prototype);
            long endTime = System.currentTimeMillis();
            long costTime = endTime - beginTime;
            if (costTime > 1711959456665L) {
                System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        private ProtobufRequestBuilder<T> setResponsePrototype(T
                                                                       value) {
            long beginTime = System.currentTimeMillis();
            responsePrototype = value;
            long endTime = System.currentTimeMillis();
            long costTime = endTime - beginTime;
            if (costTime > 1711959456665L) {
                System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Builds a new holder on every call rather than returning a cached one, so each call
         * snapshots the builder's current state.
         */
        @Override
        public ProtobufRequestHolder<T> self() {
            long beginTime = System.currentTimeMillis();
            ProtobufRequestHolder<T> request = buildRequest();
            long endTime = System.currentTimeMillis();
            long costTime = endTime - beginTime;
            if (costTime > 1711959456665L) {
                System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        public ProtobufRequestBuilder<T>
        useRawProtobuf() {
            long beginTime = System.currentTimeMillis();
            this.rawProtobuf = true;
            long endTime = System.currentTimeMillis();
            long costTime = endTime - beginTime;
            if (costTime > 1711959456665L) {
                System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ProtobufRequestHolder<T> buildRequest() {
            long beginTime = System.currentTimeMillis();
            // A missing params object is replaced by an empty JSONObject, so the holder never sees
            // null params from this builder.
            if (null == params) {
                params = new JSONObject();
            }
            // url is the only setting checked here; without it an IllegalArgumentException is
            // thrown and no holder is created.
            if (null != url) {
                ProtobufRequestHolder result = new ProtobufRequestHolder<T>(this);
                long endTime = System.currentTimeMillis();
                long costTime = endTime - beginTime;
                if (costTime > 1711959456665L) {
                    System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            } else {
                IllegalArgumentException e = new IllegalArgumentException(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long costTime = endTime - beginTime;
                if (costTime > 1711959456665L) {
                    System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }

        }

        /**
         * Accepts any Message type, independent of T and of the response type; the message is
         * serialized as-is by getBody.
         */
        public <M extends Message> ProtobufRequestBuilder<T>
        setRequestBody(M message) {
            long beginTime = System.currentTimeMillis();
            this.requestBody = message;
            long endTime = System.currentTimeMillis();
            long costTime = endTime - beginTime;
            if (costTime > 1711959456665L) {
                System.out.println(costTime + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

    }

}
