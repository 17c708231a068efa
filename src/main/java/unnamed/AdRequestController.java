/*
 * Tracks one ad placement's request lifecycle in a single mutable RequestRecord and hands that
 * record to EventReporter5 at three points: a summary when a request becomes ready, a request
 * event from loadAd, and a detailed event when a result is dispatched. Strategy and position
 * config fill the record first. logRequestTiming or loadAd then generate a request id, stored
 * through setUserAgent, and copy placement, loader and timing data in. Load outcomes arrive
 * through onLoadFinished or forceLoadComplete, which walk the loader chain to derive a tier and,
 * for a 500 status, dispatch. Two atomic flags, loaded and requesting, decide whether a new load
 * flow starts, and nearly every method times itself with the wall clock.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One instance is bound to the position id given at construction; that id is written into the
 * record's endpoint by both the constructor and applyPositionConfig.
 */
public class AdRequestController {
    public static final int MODE_MANUAL = 0;
    public static final int MODE_AUTO = 1;
    /**
     * Shared tag for every LogUtil call in this class.
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The one record every method mutates; the same instance goes to each EventReporter5 call, so
     * fields set by earlier calls such as strategy, position config and timings stay in it until
     * overwritten or reset.
     */
    private final RequestRecord adData;
    /**
     * Set true by markLoadedReady once a request id exists; cleared only in processRequestResult
     * when a result is dispatched, which lets the next ensureReadyAndLoad start a fresh flow.
     */
    private final AtomicBoolean loaded;
    /**
     * Set true once loadAd gets past its early returns and cleared together with loaded on
     * dispatch; ensureReadyAndLoad skips loading only while both flags are true.
     */
    private final AtomicBoolean requesting;
    private final String positionId;
    /**
     * Uptime of the first logRequestTiming call since construction or reset; null means no timing
     * has started, and getStartUptime then substitutes the current uptime.
     */
    private Long startUptime;

    /**
     * Both flags start false and the record has no request id yet, so loadAd returns early until
     * one is generated.
     */
    public AdRequestController(String placementId) {
        this.positionId = placementId;
        this.adData = new RequestRecord();
        adData.setEndpoint(placementId);
        this.loaded = new AtomicBoolean(false);
        this.requesting = new AtomicBoolean(false);
    }

    /**
     * Returns the record to pre-request defaults without touching the request id, the two flags or
     * the fields set by applyPositionConfig. Tier and score go to -1 while weight and latency go
     * to 0, and error count 2 differs from the 0 and 1 written by the two strategy methods.
     */
    public void reset() {
        long time = System.currentTimeMillis();
        adData.setTimeout(0);
        // Clearing this makes the next logRequestTiming call record a new start uptime.
        startUptime = null;
        adData.setErrorCount(2);
        adData.setSuccess(null);
        // Nulling end time lets the next loadAd copy its stop time into end time again.
        adData.setEndTime(null);
        adData.setTier(-1);
        adData.setWeight(0);
        adData.setLatency(0);
        adData.setScore(-1);
        adData.setDescription("");
        adData.setRequestId("");
        // Retry delay 0 is neither 1 nor the 3 or 4 that loadAd writes, so missing owner config in
        // the next loadAd yields score 0 rather than -1.
        adData.setRetryDelay(0);
        long time2 = System.currentTimeMillis();
        // Self-timing: elapsed wall-clock milliseconds are printed only when they exceed this
        // fixed threshold; the same pattern closes nearly every method below.
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fills the record from the controller's current loader, listener binding and placement
     * config, then reports it. A request id is required: reportStatus may create one through
     * onAdRequestReady, and if none exists afterwards, or the config gives no placement id,
     * nothing is recorded.
     */
    public void loadAd(AdController params) {
        long time = System.currentTimeMillis();
        AdLoader param = params.getCurrentLoader();
        PageState param2 = params.getListenerBinding();
        String string = "";
        // A null config leaves the placement id empty, which takes the second early return.
        if (params.getConfig() != null) {
            string = params.getConfig().getPlacementId();
        }
        // Status 1 is the only value for which reportStatus can trigger onAdRequestReady, passing
        // the binding's url, or null, as the file path.
        reportStatus(1, extractSessionId(param2));
        // Checked after reportStatus because that call may have just set the id; it stays null,
        // for example, when reportStatus skipped the ready path or onAdRequestReady returned early
        // with logging disabled.
        if (this.adData.getUserAgent() == null) {
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time2 = System.currentTimeMillis();
            if (time2 - time > 1711959456102L) {
                System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else if (TextUtils.isEmpty(string)) {
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time3 = System.currentTimeMillis();
            if (time3 - time > 1711959456102L) {
                System.out.println((time3 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            // Marks a request in flight; ensureReadyAndLoad reads this together with loaded.
            this.requesting.set(true);
            long time4 = SystemClock.uptimeMillis();
            this.adData.setStopTime(time4);
            // End time keeps the stop time of the first load after construction or reset, while
            // stop time is overwritten on every call.
            if (this.adData.getEndTime() == null) {
                this.adData.setEndTime(time4);
            }
            // Both values are uptime milliseconds; for example a start of 1000 stamped by
            // onAdRequestReady and a stop of 1450 give 450.
            long startTime = this.adData.getStopTime() - this.adData.getStartTime();
            long elapsedTime = this.adData.getElapsedTime();
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + startTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedTime);
            // Looks up the per-placement record's owner config; its device string is what gets
            // copied in as the request id below.
            AdPositionConfig param3 = params.getRecord(string).getOwner();
            if (param3 == null || TextUtils.isEmpty(param3.getDevice())) {
                // Without usable owner config, configured state (retry delay 1 from
                // setConfiguredState) sets score to -1 and blanks request id and description; any
                // other state only sets score 0 and keeps the previous id and description.
                if (this.adData.getRetryDelay() == 1) {
                    this.adData.setScore(-1.0D);
                    this.adData.setRequestId("");
                    this.adData.setDescription("");
                } else {
                    this.adData.setScore(0.0D);
                }
            } else {
                this.adData.setWeight(param3.getRatio());
                this.adData.setLatency(param3.getRatio3());
                this.adData.setScore(param3.getRatio4());
                this.adData.setRequestId(param3.getDevice());
                this.adData.setDescription(param3.getHeader2());
            }
            // Enabled defaults to false and becomes true only when the report bridge is ready and
            // a current loader exists.
            this.adData.setEnabled(false);
            // A ready bridge gives retry delay 4 with a loader or 3 without, and redirect count
            // -2; otherwise redirect count comes from walkChainForCode on the config, and that
            // walk is timed and logged.
            if (new AdController.ReportBridge(params).isReady()) {
                if (param != null) {
                    this.adData.setEnabled(true);
                    this.adData.setRetryDelay(4);
                } else {
                    this.adData.setRetryDelay(3);
                }
                this.adData.setRedirectCount(-2);
            } else {
                long time5 = System.currentTimeMillis();
                int end = walkChainForCode(params.getConfig());
                this.adData.setRedirectCount(end);
                long time6 = System.currentTimeMillis();
                LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adData.getRedirectCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (time6 - time5) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Success is latched from the first load's enabled value and kept until reset nulls
            // it.
            if (this.adData.getSuccess() == null) {
                this.adData.setSuccess(this.adData.getEnabled());
            }
            // Only the load that flips the flag from false regenerates the request id here; a call
            // with loaded already true keeps the current id.
            if (this.loaded.compareAndSet(false, true)) {
                LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                markLoadedReady();
            }
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Sends the whole record, including strategy and position fields set earlier.
            EventReporter5.reportRequest(this.adData);
            long time7 = System.currentTimeMillis();
            if (time7 - time > 1711959456102L) {
                System.out.println((time7 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the live record itself, so callers see, and can change, the state this controller
     * reports.
     */
    public RequestRecord getRequestRecord() {
        long time = System.currentTimeMillis();
        RequestRecord record = this.adData;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    /**
     * The ad id is the value markLoadedReady stores through setUserAgent; null until one is
     * generated, and reset does not clear it.
     */
    public String getCurrentAdId() {
        long time = System.currentTimeMillis();
        String string = this.adData.getUserAgent();
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Records a load that was cut short, only when a request id exists and logging is enabled.
     * Loader values overwrite the weight and latency loadAd took from owner config; for example a
     * load start of 200 and finish of 950 give latency 750. The record then goes to
     * processRequestResult, whose dispatch branch checks the status against 500.
     */
    public void forceLoadComplete(AdController params, AdLoader param) {
        long time = System.currentTimeMillis();
        if (this.adData.getUserAgent() != null && AppManager.getConfig().isLoggingEnabled()) {
            if (param != null) {
                this.adData.setWeight(param.getEcpm());
                this.adData.setLatency(param.loadFinishTime - param.loadStartTime);
            }
            this.adData.setAborted(true);
            this.adData.setCategory(0);
            this.adData.setStatusCode(200);
            this.adData.setQueryString("");
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            processRequestResult(params);
        } else {
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handles a normal finish like forceLoadComplete, but with aborted false and with status and
     * query string taken from the code label when one is given; a null label leaves the status the
     * record already holds.
     */
    public void onLoadFinished(AdController param, AdLoader param2, CodeLabel codeLabel) {
        long time = System.currentTimeMillis();
        long time2;
        // Code 701 is dropped before any record change or report.
        if (codeLabel != null && codeLabel.getCode() == 701) {
            time2 = System.currentTimeMillis();
            if (time2 - time > 1711959456102L) {
                System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (this.adData.getUserAgent() != null && AppManager.getConfig().isLoggingEnabled()) {
            if (param2 != null) {
                this.adData.setWeight(param2.getEcpm());
                this.adData.setLatency(param2.loadFinishTime - param2.loadStartTime);
            }
            this.adData.setAborted(false);
            if (codeLabel != null) {
                this.adData.classifyStatusCode(codeLabel.getCode());
                this.adData.setQueryString(codeLabel.getLabel());
            }
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            processRequestResult(param);
        } else {
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Dispatches straight away for the given chain, bypassing the 500 check, the tier update and
     * the flag clearing in processRequestResult.
     */
    public void onChainResult(AdLoaderChain param) {
        long time = System.currentTimeMillis();
        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchAdResult(param);
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A non-empty path is stored even with logging disabled; only with logging enabled does the
     * method stamp the start uptime, generate a new request id and send the summary. The start
     * time set here is what loadAd later subtracts from its stop time.
     */
    public void onAdRequestReady(String param) {
        long time = System.currentTimeMillis();
        if (!TextUtils.isEmpty(param)) {
            this.adData.setFilePath(param);
        }
        if (!AppManager.getConfig().isLoggingEnabled()) {
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time2 = System.currentTimeMillis();
            if (time2 - time > 1711959456102L) {
                System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.adData.setStartTime(SystemClock.uptimeMillis());
        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        markLoadedReady();
        EventReporter5.sendSummary(this.adData);
        long time3 = System.currentTimeMillis();
        if (time3 - time > 1711959456102L) {
            System.out.println((time3 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Status 0 never triggers onAdRequestReady, so this can only mark the app config initialized
     * and log.
     */
    public void reportFailure(String param) {
        long time = System.currentTimeMillis();
        reportStatus(0, param);
        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs a non-null config and an initialized app manager; it then flags the config
     * initialized, and for status 1 with no request id yet starts the ready path with param2 as
     * the file path.
     */
    private void reportStatus(int param, String param2) {
        long time = System.currentTimeMillis();
        AppConfig2 param3 = AppManager.getConfig();
        if (param3 != null && AppManager.isInitialized()) {
            param3.setInitialized(true);
            if (param == 1 && TextUtils.isEmpty(this.adData.getUserAgent())) {
                onAdRequestReady(param2);
            }
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null binding yields null, which onAdRequestReady treats as empty and does not store.
     */
    private String extractSessionId(PageState param) {
        long time = System.currentTimeMillis();
        String string = param != null ? param.getUrl() : null;
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    // Walks up the loader chain and returns the code of the loader that decided the outcome.
    private int walkChainForCode(AdLoaderChain param) {
        // Results: -1 for a null chain; -2 when unwrapping yields null, when a filled node is
        // reached, or when the walk ends undecided; 0 for an empty node when the root is cancelled
        // or the node is an AdPositionController; otherwise a priority.
        long time = System.currentTimeMillis();
        LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only read after a reporting node with no parent was passed, by which point it has just
        // been set to -2.
        int n2 = -1;
        if (param == null) {
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time2 = System.currentTimeMillis();
            if (time2 - time > 1711959456102L) {
                System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        // A priority-0 AbstractAdChain root is replaced by its child node, which may be null.
        AdLoaderChain param2 = unwrapFirst(param);
        int result = -2;
        if (param2 == null) {
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time3 = System.currentTimeMillis();
            if (time3 - time > 1711959456102L) {
                System.out.println((time3 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        } else {
            for (; ; ) {
                LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + param2.getPriority());
                boolean b = param2.isFilled();
                boolean b2 = param2.isReporting();
                // A filled node ends the walk with result still at its initial -2.
                if (b) {
                    LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + param2.getPriority());
                    break;
                }
                // Reporting nodes are skipped upward; stepping above the top makes param2 null,
                // which the check at the loop's end turns into the return value.
                if (b2) {
                    if (param2.getParent() == null) {
                        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        n2 = -2;
                    }
                    param2 = param2.getParent();
                } else {
                    // Validity and emptiness are read from the current node, but the cancelled
                    // test for an empty node uses the root chain passed in.
                    boolean b3 = !param2.isChainValid();
                    boolean b4 = param2.isEmpty();
                    if (b4) {
                        if (param.isCancelled() || param2 instanceof AdPositionController) {
                            result = 0;
                            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + 0);
                            break;
                        }
                    }
                    // An invalid chain decides the result: the node's own priority if it is not
                    // cancelled, otherwise its first active loader's priority, or -2 if none; for
                    // example a cancelled node whose first active loader has priority 3 yields 3.
                    if (b3) {
                        if (!param2.isCancelled()) {
                            result = param2.getPriority();
                            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                            break;
                        }
                        AdLoader param3 = param2.findFirstActive();
                        if (param3 != null) {
                            result = param3.getPriority();
                        }
                        LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                        break;
                    } else if (param2.getParent() == null) {
                        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    } else {
                        param2 = param2.getParent();
                    }
                }
                // Reached as non-null only after the reporting branch climbed above the root.
                if (param2 == null) {
                    result = n2;
                    break;
                }
            }
            long time2 = System.currentTimeMillis();
            if (time2 - time > 1711959456102L) {
                System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Unwraps only one level and only a priority-0 AbstractAdChain; any other chain is returned as
     * given.
     */
    private AdLoaderChain unwrapFirst(AdLoaderChain param) {
        long time = System.currentTimeMillis();
        if (param.getPriority() == 0 && param instanceof AbstractAdChain) {
            param = ((AbstractAdChain) param).getChildNode();
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return param;
    }

    /**
     * Stored as given; reset writes 0 here.
     */
    public void setRequestTimeout(long param) {
        long time = System.currentTimeMillis();
        this.adData.setTimeout(param);
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only status 500 can dispatch. With a non-empty reason, a 500 arriving while that reason's
     * metrics record is not running just marks it running and suppresses dispatch, and later 500s
     * while it stays running dispatch. The tier is recomputed from the chain in either case.
     */
    private void processRequestResult(AdController param) {
        long time = System.currentTimeMillis();
        boolean b = this.adData.getStatusCode() == 500;
        if (b) {
            String string = this.adData.getReason();
            if (!TextUtils.isEmpty(string)) {
                Metrics param2 = param.getRecord(string);
                if (!param2.isRunning()) {
                    b = false;
                    param2.setRunning(true);
                }
            }
        }
        int end = walkChainForCode(param.getConfig());
        this.adData.setTier(end);
        // Dispatching clears both flags, so the next ensureReadyAndLoad generates a new id and
        // reloads.
        if (b) {
            this.requesting.set(false);
            this.loaded.set(false);
            dispatchAdResult(param.getConfig());
        } else {
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the resolved chain code as max attempts before sending, so the detailed event carries
     * this walk's result.
     */
    private void dispatchAdResult(AdLoaderChain param) {
        long time = System.currentTimeMillis();
        int end = resolveResultCode(param);
        this.adData.setMaxAttempts(end);
        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        EventReporter5.sendDetailedEvent(this.adData);
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns -1 for a null chain, a SplashAdAdapter2 start, an enabled root reached undecided, or
     * a walk that runs off the top; -2 when unwrapping yields null; otherwise the priority of the
     * first node, going upward, that has bidding enabled or is filled.
     */
    public int resolveResultCode(AdLoaderChain param) {
        long time = System.currentTimeMillis();
        LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int n = -1;
        if (param == null) {
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time2 = System.currentTimeMillis();
            if (time2 - time > 1711959456102L) {
                System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        AdLoaderChain param2 = unwrapFirst(param);
        if (param2 == null) {
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time3 = System.currentTimeMillis();
            if (time3 - time > 1711959456102L) {
                System.out.println((time3 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        } else if (param2 instanceof SplashAdAdapter2) {
            LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time4 = System.currentTimeMillis();
            if (time4 - time > 1711959456102L) {
                System.out.println((time4 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        } else {
            do {
                LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + param2.getPriority());
                // Bidding is checked first, so a bidding node wins even when it is the enabled
                // root.
                if (param2.hasBiddingEnabled()) {
                    n = param2.getPriority();
                    LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + n);
                    break;
                }
                boolean noParent = param2.getParent() == null;
                boolean enabled = param2.isEnabled();
                // At the root, being enabled returns -1 before fill is looked at; for example a
                // filled, enabled root with bidding off yields -1, while the same root disabled
                // yields its priority.
                if (noParent && enabled) {
                    LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long time6 = System.currentTimeMillis();
                    if (time6 - time > 1711959456102L) {
                        System.out.println((time6 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return -1;
                }
                if (param2.isFilled()) {
                    n = param2.getPriority();
                    LogUtil.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + n);
                    break;
                }
                // Climbing past the root leaves n at -1.
                param2 = param2.getParent();
            } while (param2 != null);
            long time7 = System.currentTimeMillis();
            if (time7 - time > 1711959456102L) {
                System.out.println((time7 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return n;
        }
    }

    /**
     * Ignores a null zone or empty name; otherwise stores the name as server host, replacing what
     * a strategy method wrote there.
     */
    public void setZone(ZoneResolver.Zone param) {
        long time = System.currentTimeMillis();
        String string = param != null ? param.name : null;
        if (TextUtils.isEmpty(string)) {
            long time2 = System.currentTimeMillis();
            if (time2 - time > 1711959456102L) {
                System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String string2 = this.adData.getServerHost();
        if (TextUtils.isEmpty(string2) || !string.equals(string2)) {
            this.adData.setServerHost(string);
        }
        long time3 = System.currentTimeMillis();
        if (time3 - time > 1711959456102L) {
            System.out.println((time3 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Falls back to the current uptime when no timing has started, so a value is always returned;
     * param only feeds the log line.
     */
    public long getStartUptime(String param) {
        long time = System.currentTimeMillis();
        Long long_ = this.startUptime;
        long l = long_ != null ? long_ : SystemClock.uptimeMillis();
        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + param + StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    /**
     * Retry delay 1 marks a position with ad config; loadAd checks for this value when owner
     * config is missing.
     */
    public void setConfiguredState() {
        long time = System.currentTimeMillis();
        this.adData.setRetryDelay(1);
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Retry delay 2 marks a position whose ad config list is null or empty.
     */
    public void setFallbackState() {
        long time = System.currentTimeMillis();
        this.adData.setRetryDelay(2);
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies the position config's identity fields into the record and keeps param2 as the reason
     * that processRequestResult later uses as a record key. Attempts come from the last ad config
     * item's getPriorityS; for example items with 5 then 2 give 2, and a null or empty list gives
     * 0.
     */
    public void applyPositionConfig(PositionConfigBean param, String param2) {
        long time = System.currentTimeMillis();
        this.adData.setEndpoint(this.positionId);
        this.adData.setMessage(param.getAdPosName());
        this.adData.setRequestCount(param.getAdPositionType());
        this.adData.setContentEncoding(param.getAdPositionTypeName());
        this.adData.setRequestUrl(param.getVAdPosId());
        this.adData.setCacheKey(param.getVadPosName());
        this.adData.setMethod(param.getStgId());
        this.adData.setStatusText(param.getStgName());
        this.adData.setUrl(param.getCrowdId());
        this.adData.setReason(param2);
        int n = 0;
        PositionConfigBean.PositionConfigItem adConfig = null;
        if (param.getAdConfig() != null && param.getAdConfig().size() > 0) {
            adConfig = param.getAdConfig().get(param.getAdConfig().size() - 1);
        }
        if (adConfig != null) {
            n = adConfig.getPriorityS();
        }
        this.adData.setAttempts(n);
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing while a request is both loaded and in flight. Otherwise it first generates an
     * id if none is loaded, then runs the load flow; with loaded true but requesting false the
     * current id is reused.
     */
    private void ensureReadyAndLoad(AdController param) {
        long time = System.currentTimeMillis();
        boolean b = this.loaded.get();
        boolean b2 = this.requesting.get();
        if (!b || !b2) {
            if (!b) {
                LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                markLoadedReady();
            } else {
                LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            startLoadFlow(param);
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every call replaces the request id, so events sent after a repeated call carry the new id.
     */
    private void markLoadedReady() {
        long time = System.currentTimeMillis();
        this.adData.setUserAgent(IdGenerator.generateUniqueId());
        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adData.getUserAgent());
        this.loaded.set(true);
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs and calls loadAd, whose early returns still apply.
     */
    private void startLoadFlow(AdController param) {
        long time = System.currentTimeMillis();
        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadAd(param);
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error count 0 is written for this strategy, against 1 for the manual one and 2 after reset;
     * strategy id and type go to server host and error code, and the ad config list chooses
     * configured or fallback state.
     */
    public void applyAutoStrategy(PositionConfigBean param) {
        long time = System.currentTimeMillis();
        this.adData.setErrorCount(0);
        this.adData.setServerHost(param.getAutoStrategyId());
        this.adData.setErrorCode(param.getAutoStrategyType());
        boolean b = param.getAdConfig() != null && param.getAdConfig().size() > 0;
        if (b) {
            setConfiguredState();
        } else {
            setFallbackState();
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same steps as applyAutoStrategy except that error count is 1.
     */
    public void applyManualStrategy(PositionConfigBean param) {
        long time = System.currentTimeMillis();
        this.adData.setErrorCount(1);
        this.adData.setServerHost(param.getAutoStrategyId());
        this.adData.setErrorCode(param.getAutoStrategyType());
        boolean b = param.getAdConfig() != null && param.getAdConfig().size() > 0;
        if (b) {
            setConfiguredState();
        } else {
            setFallbackState();
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1711959456102L) {
            System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With logging enabled, ensures a load is running and records the start uptime on the first
     * call only; later calls just log the current uptime beside the stored one. With logging
     * disabled it returns before changing any state.
     */
    public void logRequestTiming(AdController param, String param2, String param3) {
        long time = System.currentTimeMillis();
        if (!AppManager.getConfig().isLoggingEnabled()) {
            long time2 = System.currentTimeMillis();
            if (time2 - time > 1711959456102L) {
                System.out.println((time2 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // May run loadAd synchronously, so the request event is sent before this call stores its
        // start uptime.
        ensureReadyAndLoad(param);
        if (this.startUptime == null) {
            long time3 = SystemClock.uptimeMillis();
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + param2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + param3 + StringDecoder.decode(new byte[]{}, new byte[]{}) + time3);
            this.startUptime = Long.valueOf(time3);
        } else {
            LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + param2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + param3 + StringDecoder.decode(new byte[]{}, new byte[]{}) + SystemClock.uptimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.startUptime);
        }
        long time4 = System.currentTimeMillis();
        if (time4 - time > 1711959456102L) {
            System.out.println((time4 - time) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
