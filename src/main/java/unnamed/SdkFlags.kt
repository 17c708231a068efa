package unnamed

/**
 * Switches of the session requests that the host sets before the session starts: whether the login-state
 * request may go out while the app is in the background, and whether the attribution lookup is skipped.
 */
class SdkFlags {
    companion object {
        @Volatile
        private var backgroundRequestAllowed = false

        @Volatile
        private var attributionSkipped = false

        fun allowBackgroundRequest(): Boolean = backgroundRequestAllowed

        fun skipAttribution(): Boolean = attributionSkipped
    }
}
