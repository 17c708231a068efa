/*
 * Holds the data for one request: host, method, URLs, timing, status, retry counters and a
 * category. Almost every member is a plain get/set pair on one instance field. A few methods
 * derive values instead: getDuration and getElapsedTime subtract startTime from stopTime and from
 * endTime respectively, classifyStatusCode stores a status code and maps it onto category 1 to 4,
 * and formatCode turns an integer code into text with two negative marker values. All state is in
 * instance fields and no method takes a lock, so threads that share one record must coordinate
 * their calls themselves.
 */
package unnamed;

/**
 * Has no explicit constructor, so each field starts at its Java default (0, 0.0, false or null)
 * until a setter runs.
 */
public class RequestRecord {

    /**
     * Set only through setServerHost and read back unchanged; no method checks or normalizes it.
     */
    private String serverHost;

    /**
     * Score and latency are stored as given; no method combines them with weight or the category.
     */
    private double score;
    private double latency;

    /**
     * Category numbers run from MIN_CATEGORY 1 to MAX_CATEGORY 4; DEFAULT_CATEGORY is defined as
     * MAX_CATEGORY, so changing MAX_CATEGORY moves the default with it.
     */
    private static final int MIN_CATEGORY = 1;
    public static final int MAX_CATEGORY = 4;
    private static final int DEFAULT_CATEGORY = MAX_CATEGORY;

    /**
     * These carry the same values as SECONDARY_CATEGORY (2) and MAX_CATEGORY (4); each is its own
     * constant, so editing one does not change the others.
     */
    public static final int CATEGORY_TWO = 2;
    public static final int CATEGORY_FOUR = 4;
    private static final int FALLBACK_CATEGORY  = 2;

    /**
     * classifyStatusCode assigns PRIMARY_CATEGORY to 501 to 504, 506 and 507, and
     * SECONDARY_CATEGORY to 500, 505 and 509.
     */
    public static final int PRIMARY_CATEGORY = 1;
    public static final int SECONDARY_CATEGORY = 2;

    /**
     * Both markers are negative, so they stay apart from any non-negative code; formatCode tests
     * for each before it falls back to plain number text.
     */
    public static final int CODE_NOT_SET = -2;
    public static final int CODE_UNSET = -1;

    /**
     * classifyStatusCode assigns MEDIUM_CATEGORY to any code of 1000 or more that is not in one of
     * its explicit case lists; CATEGORY_THREE holds the same value 3.
     */
    public static final int MEDIUM_CATEGORY = 3;
    private static final int CATEGORY_THREE = 3;

    /**
     * Stored and returned as given, with no unit conversion and no check for zero or negative
     * values.
     */
    private long   timeout;
    /**
     * Shared by both duration methods: getDuration subtracts it from stopTime and getElapsedTime
     * subtracts it from endTime, so setStartTime changes both results.
     */
    private long    startTime;
    /**
     * Boxed so that null can mean no end has been recorded; getElapsedTime checks for null before
     * it unboxes, and setEndTime(null) clears the value again.
     */
    private Long  endTime;

    /**
     * Both plain booleans start as false, so a new record reads as not enabled and not aborted
     * until a setter says otherwise.
     */
    private boolean enabled;
    /**
     * Boxed Boolean with three states: null until setSuccess is called, then TRUE or FALSE;
     * callers that unbox getSuccess() into a boolean throw NullPointerException while it is still
     * null.
     */
    private Boolean success;
    private boolean aborted;

    /**
     * Stored verbatim; no method parses or validates it.
     */
    private  String userAgent;

    /**
     * Every string field starts as null, and its getter returns null until the matching setter has
     * run.
     */
    private  String endpoint;
    private String method;
    private String filePath;
    private String description;
    private String queryString;
    private String contentEncoding;
    private String requestId;

    /**
     * url, cacheKey and requestUrl are independent fields; setting one does not fill in or derive
     * any other.
     */
    private String url;
    private String cacheKey;
    private String requestUrl;
    private String statusText;
    private String reason;
    private String message;
    /**
     * Separate from endTime: getDuration uses stopTime, getElapsedTime uses endTime, and neither
     * setter updates the other field.
     */
    private long    stopTime;

    /**
     * Set and read back as given; no method in this class uses it in a calculation.
     */
    private double weight;

    /**
     * An int, while timeout is a long; the class never compares the two or converts between them.
     */
    private  int retryDelay;
    private int tier;
    /**
     * Starts at 0, which is none of the category constants, until setCategory or
     * classifyStatusCode assigns a value.
     */
    private int category;

    /**
     * Stored as given; no method here increments it, so callers must read, add and write it back
     * themselves.
     */
    private  int errorCount;

    /**
     * Defaults to 0, not CODE_NOT_SET or CODE_UNSET; callers that want those markers must set them
     * explicitly.
     */
    private int errorCode;
    /**
     * redirectCount and attempts are never incremented or bounded here, and nothing checks
     * attempts against maxAttempts.
     */
    private int redirectCount;
    private int attempts;

    /**
     * Written by setStatusCode, and by classifyStatusCode through setStatusCode.
     */
    private int statusCode;

    private int requestCount;

    /**
     * Stored as given, with no check against attempts or for a zero or negative limit.
     */
    private int maxAttempts;

    // Every accessor measures its own run time and prints it when it exceeds the threshold.
    public long getDuration() {
        // The timing wrapper starts here and closes just before the return, so only the
        // subtraction falls inside the measured span.
        long startMillis = System.currentTimeMillis();
        // Uses stopTime and ignores endTime; for example startTime 1000 and stopTime 1250 give
        // 250, and with stopTime never set the result is 0 minus 1000, which is negative.
        long duration = (stopTime - startTime);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    /**
     * Assigns inside the timing wrapper; null is accepted and stored.
     */
    public void setMethod(String method) {
        long startMillis = System.currentTimeMillis();
        this.method = method;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whatever setCategory last stored, or 0 on a fresh record; the value is not checked
     * against the 1 to 4 range.
     */
    public int getCategory() {
        long startMillis = System.currentTimeMillis();
        // The field is copied to a local first so that the timing check can run before the return.
        int category = this.category;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return category;
    }
    /**
     * Accepts null, which puts the record back into the not-set state that getSuccess reports as
     * null.
     */
    public void setSuccess(Boolean success) {
        long startMillis = System.currentTimeMillis();
        this.success = success;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Returns the stored code as is; pass it to formatCode to get its text form with the marker
     * values handled.
     */
    public int getErrorCode() {
        long startMillis = System.currentTimeMillis();
        int errorCode = this.errorCode;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456093L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return errorCode;
    }


    /**
     * Returns the stored double, 0.0 until setScore is called.
     */
    public double getScore() {
        long startMillis = System.currentTimeMillis();
        double score = this.score;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return score;
    }

    /**
     * May return null when no end time is recorded; callers that unbox the result must check for
     * null first.
     */
    public Long getEndTime() {
        long startMillis = System.currentTimeMillis();
        Long endTime = this.endTime;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return endTime;
    }

    /**
     * No range check, so zero or negative delays are stored as given.
     */
    public void setRetryDelay(int retryDelay) {
        long startMillis = System.currentTimeMillis();
        this.retryDelay = retryDelay;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns the stored key, or null if setCacheKey was never called.
     */
    public String getCacheKey() {
        long startMillis = System.currentTimeMillis();
        String cacheKey = this.cacheKey;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheKey;
    }



    /**
     * The limit is stored only; nothing here compares it with attempts.
     */
    public void setMaxAttempts(int maxAttempts) {
        long startMillis = System.currentTimeMillis();
        this.maxAttempts = maxAttempts;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the text independently of statusCode; setting one does not update the other.
     */
    public void setStatusText(String statusText) {
        long startMillis = System.currentTimeMillis();
        this.statusText = statusText;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does not read errorCode or any other field, so any int can be formatted; the markers are
     * tested first, then every other code goes to String.valueOf.
     */
    public String formatCode(int code) {
        long startMillis = System.currentTimeMillis();
        // CODE_NOT_SET (-2) is the only input whose text comes from StringDecoder rather than from
        // the number itself.
        if (code == CODE_NOT_SET) {
            String text = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1711959456092L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return text;
        }

        if (code == CODE_UNSET) {
            // Gives "-1", the same text the general branch would give for -1, but returns from its
            // own branch.
            String text = String.valueOf(CODE_UNSET);
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1711959456092L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return text;
        }

        // Every other code becomes its decimal text, for example 404 gives "404" and -7 gives
        // "-7".
        String text = String.valueOf(code);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * Returns the stored method string, or null when none was set.
     */
    public String getMethod() {
        long startMillis = System.currentTimeMillis();
        String method = this.method;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return method;
    }

    /**
     * Stores url only; requestUrl is set separately through setRequestUrl.
     */
    public void setUrl(String url) {
        long startMillis = System.currentTimeMillis();
        this.url = url;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the raw start value that both duration methods subtract from.
     */
    public long getStartTime() {
        long startMillis = System.currentTimeMillis();
        long startTime = this.startTime;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return startTime;
    }

    /**
     * Independent of url; the two fields may hold different values.
     */
    public void setRequestUrl(String requestUrl) {
        long startMillis = System.currentTimeMillis();
        this.requestUrl = requestUrl;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored count; nothing here increments it.
     */
    public int getErrorCount() {
        long startMillis = System.currentTimeMillis();
        int errorCount = this.errorCount;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return errorCount;
    }

    /**
     * Overwrites the flag; calling it with the current value is harmless.
     */
    public void setEnabled(boolean enabled) {
        long startMillis = System.currentTimeMillis();
        this.enabled = enabled;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the double as given, including negative or NaN values.
     */
    public void setLatency(double latency) {
        long startMillis = System.currentTimeMillis();
        this.latency = latency;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stored independently of reason and statusText.
     */
    public void setMessage(String message) {
        long startMillis = System.currentTimeMillis();
        this.message = message;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Changes the result of getDuration only; getElapsedTime is not affected.
     */
    public void setStopTime(long stopTime) {
        long startMillis = System.currentTimeMillis();
        this.stopTime = stopTime;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses endTime, not stopTime, and returns -1 while endTime is null.
     */
    public long getElapsedTime() {
        long startMillis = System.currentTimeMillis();
        Long endTime = this.endTime;
        // The null check must come before the subtraction, because endTime - startTime unboxes
        // endTime and would throw NullPointerException on null.
        if (endTime != null) {
            // For example endTime 5000 and startTime 4200 give 800.
            long elapsedTime = (endTime - startTime);
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1711959456092L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return elapsedTime;
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached only when endTime is null; -1 is the marker for no end recorded.
        return -1;
    }

    /**
     * Returns the stored text, or null if setDescription was never called.
     */
    public String getDescription() {
        long startMillis = System.currentTimeMillis();
        String description = this.description;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    /**
     * Stores the reason text independently of message and statusText.
     */
    public void setReason(String reason) {
        long startMillis = System.currentTimeMillis();
        this.reason = reason;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overwrites the stored score; nothing here combines it with weight or latency.
     */
    public void setScore(double score) {
        long startMillis = System.currentTimeMillis();
        this.score = score;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored count; callers keep it up to date themselves.
     */
    public int getRequestCount() {
        long startMillis = System.currentTimeMillis();
        int requestCount = this.requestCount;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestCount;
    }

    /**
     * Stores the value with no unit conversion or range check.
     */
    public void setTimeout(long timeout) {
        long startMillis = System.currentTimeMillis();
        this.timeout = timeout;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stored as given; the class never joins it to url or requestUrl.
     */
    public void setQueryString(String queryString) {
        long startMillis = System.currentTimeMillis();
        this.queryString = queryString;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the host string as given, with no parsing or validation.
     */
    public void setServerHost(String serverHost) {
        long startMillis = System.currentTimeMillis();
        this.serverHost = serverHost;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * False on a fresh record until setAborted(true) is called.
     */
    public boolean getAborted() {
        long startMillis = System.currentTimeMillis();
        boolean aborted = this.aborted;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aborted;
    }

    /**
     * Replaces any earlier description; null is accepted.
     */
    public void setDescription(String description) {
        long startMillis = System.currentTimeMillis();
        this.description = description;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stored as given; no file access happens here.
     */
    public void setFilePath(String filePath) {
        long startMillis = System.currentTimeMillis();
        this.filePath = filePath;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passing null clears the end time, after which getElapsedTime returns -1 again.
     */
    public void setEndTime(Long endTime) {
        long startMillis = System.currentTimeMillis();
        this.endTime = endTime;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stored as given; it is not combined with url or serverHost.
     */
    public void setEndpoint(String endpoint) {
        long startMillis = System.currentTimeMillis();
        this.endpoint = endpoint;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored count; nothing here compares it with maxAttempts.
     */
    public int getAttempts() {
        long startMillis = System.currentTimeMillis();
        int attempts = this.attempts;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return attempts;
    }

    /**
     * Returns the raw value that getDuration subtracts startTime from.
     */
    public long getStopTime() {
        long startMillis = System.currentTimeMillis();
        long stopTime = this.stopTime;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stopTime;
    }

    /**
     * Affects both duration results, so setting it after endTime or stopTime changes values that
     * callers have already read.
     */
    public void setStartTime(long startTime) {
        long startMillis = System.currentTimeMillis();
        this.startTime = startTime;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the key as given; no method builds it from the other fields.
     */
    public void setCacheKey(String cacheKey) {
        long startMillis = System.currentTimeMillis();
        this.cacheKey = cacheKey;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Sets only statusCode; category stays as it was unless classifyStatusCode is used instead.
     */
    public void setStatusCode(int statusCode) {
        long startMillis = System.currentTimeMillis();
        this.statusCode = statusCode;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored string, or null when none was set.
     */
    public String getUserAgent() {
        long startMillis = System.currentTimeMillis();
        String userAgent = this.userAgent;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userAgent;
    }


    /**
     * Returns the stored string as given, without decoding.
     */
    public String getQueryString() {
        long startMillis = System.currentTimeMillis();
        String queryString = this.queryString;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return queryString;
    }

    /**
     * Records a status code and derives the category from it in one call, so the two fields stay
     * consistent only when this method is used rather than setStatusCode alone.
     */
    public void classifyStatusCode(int statusCode) {
        long startMillis = System.currentTimeMillis();

        // Goes through setStatusCode rather than assigning the field, so the code is stored before
        // the category is chosen.
        setStatusCode(statusCode);

        switch (statusCode) {
            case 503:
            case 501:
            case 502:
            case 504:
            case 507:
            case 506:
                // For example 502 gives category 1; 508 is in neither case list and falls to the
                // default branch.
                setCategory(PRIMARY_CATEGORY);
                break;

            case 500:
            case 509:
            case 505:
                // For example 500 gives category 2.
                setCategory(SECONDARY_CATEGORY);
                break;

            default:
                // Any other code of 1000 or more gets 3, for example 1000 or 1204; 999 gets 4.
                if (statusCode >= 1000) {
                    setCategory(MEDIUM_CATEGORY);
                } else {
                    // Any other code below 1000 lands here, including 404, 508, 0 and negative
                    // values such as -1, giving category 4.
                    setCategory(MAX_CATEGORY);
                }
                break;
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored value, separate from getUrl.
     */
    public String getRequestUrl() {
        long startMillis = System.currentTimeMillis();
        String requestUrl = this.requestUrl;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestUrl;
    }

    /**
     * Stored as given; the class never generates an id.
     */
    public void setRequestId(String requestId) {
        long startMillis = System.currentTimeMillis();
        this.requestId = requestId;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any int is accepted, including the CODE_NOT_SET and CODE_UNSET markers.
     */
    public void setErrorCode(int errorCode) {
        long startMillis = System.currentTimeMillis();
        this.errorCode = errorCode;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overwrites the count; nothing here increments it.
     */
    public void setRequestCount(int requestCount) {
        long startMillis = System.currentTimeMillis();
        this.requestCount = requestCount;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored limit, 0 on a fresh record.
     */
    public int getMaxAttempts() {
        long startMillis = System.currentTimeMillis();
        int maxAttempts = this.maxAttempts;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return maxAttempts;
    }

    /**
     * Returns the stored double, 0.0 until setLatency is called.
     */
    public double getLatency() {
        long startMillis = System.currentTimeMillis();
        double latency = this.latency;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return latency;
    }

    /**
     * No range check, so values outside 1 to 4 are stored as given.
     */
    public void setCategory(int category) {
        long startMillis = System.currentTimeMillis();
        this.category = category;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored encoding name; nothing here applies it to any data.
     */
    public String getContentEncoding() {
        long startMillis = System.currentTimeMillis();
        String contentEncoding = this.contentEncoding;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contentEncoding;
    }

    /**
     * Returns url, which is independent of getRequestUrl.
     */
    public String getUrl() {
        long startMillis = System.currentTimeMillis();
        String url = this.url;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * Stores the value as given; nothing here increments it or sets a limit.
     */
    public void setRedirectCount(int redirectCount) {
        long startMillis = System.currentTimeMillis();
        this.redirectCount = redirectCount;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored message, or null when none was set.
     */
    public String getMessage() {
        long startMillis = System.currentTimeMillis();
        String message = this.message;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return message;
    }

    /**
     * Overwrites the flag; nothing here resets it when other fields change.
     */
    public void setAborted(boolean aborted) {
        long startMillis = System.currentTimeMillis();
        this.aborted = aborted;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored text; it is not derived from statusCode.
     */
    public String getStatusText() {
        long startMillis = System.currentTimeMillis();
        String statusText = this.statusText;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusText;
    }

    /**
     * Returns the stored value in whatever unit the caller used to set it.
     */
    public long getTimeout() {
        long startMillis = System.currentTimeMillis();
        long timeout = this.timeout;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timeout;
    }

    /**
     * Overwrites the count; nothing checks it against maxAttempts.
     */
    public void setAttempts(int attempts) {
        long startMillis = System.currentTimeMillis();
        this.attempts = attempts;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the last code stored by setStatusCode or classifyStatusCode, 0 if neither has run.
     */
    public int getStatusCode() {
        long startMillis = System.currentTimeMillis();
        int statusCode = this.statusCode;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusCode;
    }

    /**
     * Returns the stored id, or null when none was set.
     */
    public String getRequestId() {
        long startMillis = System.currentTimeMillis();
        String requestId = this.requestId;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestId;
    }

    /**
     * Tier is stored separately from category; classifyStatusCode never sets it.
     */
    public int getTier() {
        long startMillis = System.currentTimeMillis();
        int tier = this.tier;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tier;
    }


    /**
     * Returns the stored host, or null when none was set.
     */
    public String getServerHost() {
        long startMillis = System.currentTimeMillis();
        String serverHost = this.serverHost;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return serverHost;
    }

    /**
     * Returns the stored int, 0 until setRetryDelay is called.
     */
    public int getRetryDelay() {
        long startMillis = System.currentTimeMillis();
        int retryDelay = this.retryDelay;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456093L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retryDelay;
    }

    /**
     * Returns the stored endpoint, or null when none was set.
     */
    public String getEndpoint() {
        long startMillis = System.currentTimeMillis();
        String endpoint = this.endpoint;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return endpoint;
    }

    /**
     * Any double is stored, including 0.0 and negative values.
     */
    public void setWeight(double weight) {
        long startMillis = System.currentTimeMillis();
        this.weight = weight;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the count outright; to add one, callers must read it, add and write it back.
     */
    public void setErrorCount(int errorCount) {
        long startMillis = System.currentTimeMillis();
        this.errorCount = errorCount;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored reason, or null when none was set.
     */
    public String getReason() {
        long startMillis = System.currentTimeMillis();
        String reason = this.reason;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reason;
    }

    /**
     * Returns the stored weight, 0.0 until setWeight is called.
     */
    public double getWeight() {
        long startMillis = System.currentTimeMillis();
        double weight = this.weight;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return weight;
    }



    /**
     * Stored verbatim; no method parses or validates it.
     */
    public void setUserAgent(String userAgent) {
        long startMillis = System.currentTimeMillis();
        this.userAgent = userAgent;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stored as given, with no range check and no link to category.
     */
    public void setTier(int tier) {
        long startMillis = System.currentTimeMillis();
        this.tier = tier;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the encoding name as given; no method checks it.
     */
    public void setContentEncoding(String contentEncoding) {
        long startMillis = System.currentTimeMillis();
        this.contentEncoding = contentEncoding;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until setSuccess has run, so check for null before unboxing.
     */
    public Boolean getSuccess() {
        long startMillis = System.currentTimeMillis();
        Boolean success = this.success;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return success;
    }

    /**
     * False on a fresh record until setEnabled(true) is called.
     */
    public boolean getEnabled() {
        long startMillis = System.currentTimeMillis();
        boolean enabled = this.enabled;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Returns the stored path string; no file system check is made.
     */
    public String getFilePath() {
        long startMillis = System.currentTimeMillis();
        String filePath = this.filePath;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filePath;
    }

    /**
     * Returns the stored count; nothing here enforces a redirect limit.
     */
    public int getRedirectCount() {
        long startMillis = System.currentTimeMillis();
        int redirectCount = this.redirectCount;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1711959456092L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return redirectCount;
    }

}
