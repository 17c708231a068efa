/*
 * Routes Profile objects and BaseResp responses to groups of AuthListener instances through one of
 * two dispatchers built once in the constructor. ListDispatcher forwards to a plain list, while
 * ChainedDispatcher first notifies a single parent and then the list. Both handle a profile the
 * same way. A non-null profile whose status is unset is sent at once if it is enabled; otherwise
 * it triggers UserService.updateUserInfo and is sent from that request's success or error
 * callback. Any other profile is sent as is, and null is replaced by a placeholder with status -1.
 * After each profile dispatch the listener list is cleared, so a registered listener gets one
 * profile unless it is added again.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.net.YGServerError;

import java.util.List;

/**
 * Holds both dispatchers for the life of the hub, and callers pick one per use through
 * getDispatcher.
 */
public class ListenerHub {
    private final AuthListener listDispatcher;
    private final AuthListener chainDispatcher;
    /**
     * The lists are stored by reference, not copied, so the caller's own lists are the ones
     * iterated and cleared. They must therefore be non-null and support clear(). parentLister may
     * be null, and the chained dispatcher then notifies only its children.
     */
    public ListenerHub(List<AuthListener> chainListeners, List<AuthListener> listListeners, AuthListener parentLister) {
        this.listDispatcher = new ListDispatcher(listListeners);
        this.chainDispatcher = new ChainedDispatcher(parentLister, chainListeners);
    }

    /**
     * Type 1 returns the list dispatcher and type 2 the chained one. Any other value, such as 0 or
     * 3, falls back to the list dispatcher. The same instances come back on every call, so all
     * callers share their lists.
     */
    public AuthListener getDispatcher(int type) {
        long a = System.currentTimeMillis();
        if (type == 1) {
            long b = System.currentTimeMillis() - a;
            if (b > 1711959455797L) {
                System.out.println((b +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})) );
            }
            return listDispatcher;
        }
        if (type == 2) {
            long b = System.currentTimeMillis() - a;
            if (b > 1711959455797L) {
                System.out.println((b +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})) );
            }
            return chainDispatcher;
        }
        long b = System.currentTimeMillis() - a;
        if (b > 1711959455797L) {
            System.out.println((b +
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})) );
        }
        return listDispatcher;
    }
    // 分发器1：列表分发
    public static final class ListDispatcher implements AuthListener {
        /**
         * Shared with the hub's caller. It is emptied after every profile dispatch but left intact
         * by onResp.
         */
        private final List<AuthListener> listeners;
        public ListDispatcher(List<AuthListener> listeners) {
            this.listeners = listeners;
        }
        /**
         * Calls onProfile on each non-null listener in list order, then clears the list, so a
         * listener must be re-added to hear a later profile. Null entries are skipped, and the
         * clear removes them too.
         */
        private void dispatchAll(Profile profile) {
            long a = System.currentTimeMillis();
            // 遍历当前层listeners数组，逐个分发
            for (AuthListener listener : listeners) {
                if (listener != null) {
                    listener.onProfile(profile);
                }
            }
            listeners.clear();
            long b = System.currentTimeMillis() - a;
            if (b > 1711959455797L) {
                System.out.println((b +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})) );
            }
        }
        /**
         * Success path of updateUserInfo: the fetched user info is only logged, and listeners
         * receive the original profile captured in onProfile.
         */
        private void handleUserInfo(Profile profile, UserInfo userInfo) {
            long a = System.currentTimeMillis();
            Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + userInfo);
            dispatchAll(profile);
            long b = System.currentTimeMillis() - a;
            if (b > 1711959455797L) {
                System.out.println((b +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})) );
            }
        }
        /**
         * Turns a failed user-info request into a profile, so listeners still get a callback. A
         * YGServerError keeps its server error code as the status, and any other VolleyError gets
         * -1. The error message travels in the token field.
         */
        private void dispatchError(VolleyError error) {
            long a = System.currentTimeMillis();
            Profile profile = new Profile();
            if (error instanceof YGServerError) {
                profile.setStatus(((YGServerError) error).getErrorCode());
            } else {
                profile.setStatus(-1);
            }
            profile.setToken(error.getMessage());
            dispatchAll(profile);
            long b = System.currentTimeMillis() - a;
            if (b > 1711959455797L) {
                System.out.println((b +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})) );
            }
        }
        @Override
        public void onProfile(Profile profile) {
            long a = System.currentTimeMillis();
            // 状态有效时：已就绪则直接分发，否则先拉取用户信息再分发
            if (profile != null && profile.isStatusUnset()) {
                if (profile.isEnabled()) {
                    dispatchAll(profile);
                    long b = System.currentTimeMillis() - a;
                    if (b > 1711959455797L) {
                        System.out.println((b +
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{})) );
                    }
                    return;
                }
                // profile is reassigned in the else branch, so it is not effectively final, and
                // the lambda needs this copy to capture it.
                final Profile target = profile;
                // Nothing is dispatched within this call on this path. Dispatch is left to the
                // success or error callback, and both end in dispatchAll.
                ModuleRegistry2.getModule(UserService.class).updateUserInfo(profile,
                        (userInfo) -> handleUserInfo(target, userInfo),
                        (error) -> dispatchError(error)
                );
            } else {
                // A null profile becomes a placeholder with status -1, the same status as a
                // non-server error, so listeners never receive null.
                if (profile == null) {
                    profile = new Profile();
                    profile.setStatus(-1);
                    profile.setToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                dispatchAll(profile);
            }
            long b = System.currentTimeMillis() - a;
            if (b > 1711959455797L) {
                System.out.println((b +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})) );
            }
        }
        /**
         * User info arriving directly is not forwarded, so listeners hear only profiles and
         * responses.
         */
        @Override
        public void onUserInfo(UserInfo userInfo) {
            long a = System.currentTimeMillis();
            long b = System.currentTimeMillis()- a;
            if (b > 1711959455797L) {
                System.out.println((b +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})) );
            }
        }
        /**
         * Forwards the response to each non-null listener without clearing the list, so the same
         * listeners also receive later responses and the next profile.
         */
        @Override
        public void onResp(BaseResp resp) {
            long a = System.currentTimeMillis();
            // 响应直接往下分发
            for (AuthListener listener : listeners) {
                if (listener != null) {
                    listener.onResp(resp);
                }
            }
            long b = System.currentTimeMillis() - a;
            if (b > 1711959455797L) {
                System.out.println((b +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})) );
            }
        }
    }

    /**
     * Follows the same profile flow as ListDispatcher, except that the parent, when non-null, is
     * notified before the children each time.
     */
    public static final class ChainedDispatcher implements AuthListener {
        /**
         * The parent is never cleared, so it receives every profile and response. The children, as
         * in ListDispatcher, are dropped after each profile.
         */
        private AuthListener parent;
        private final List<AuthListener> listeners;
        public ChainedDispatcher(AuthListener parent, List<AuthListener> children) {
            this.listeners = children;
            this.parent = parent;
        }
        /**
         * The parent goes first, then the children in list order, and only the children list is
         * cleared afterwards.
         */
        private void dispatchAll(Profile profile) {
            long a = System.currentTimeMillis();
            if (parent != null) {
                parent.onProfile(profile);
            }
            for (AuthListener listener : listeners) {
                if (listener != null) {
                    listener.onProfile(profile);
                }
            }
            listeners.clear();
            long b = System.currentTimeMillis() - a;
            if (b > 1711959455797L) {
                System.out.println((b +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})) );
            }
        }
        /**
         * Logs the fetched user info but dispatches the original profile, as in ListDispatcher.
         */
        private void handleUserInfo(Profile profile, UserInfo userInfo) {
            long a = System.currentTimeMillis();
            Logger3.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + userInfo);
            dispatchAll(profile);
            long b = System.currentTimeMillis() - a;
            if (b > 1711959455797L) {
                System.out.println((b +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})) );
            }
        }
        /**
         * For example, a YGServerError with code 401 yields a profile with status 401, sent to the
         * parent and the children. Any other VolleyError yields status -1.
         */
        private void dispatchError(VolleyError error) {
            long a = System.currentTimeMillis();
            Profile profile = new Profile();
            if (error instanceof YGServerError) {
                profile.setStatus(((YGServerError) error).getErrorCode());
            } else {
                profile.setStatus(-1);
            }
            profile.setToken(error.getMessage());
            dispatchAll(profile);
            long b = System.currentTimeMillis() - a;
            if (b > 1711959455797L) {
                System.out.println((b +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})) );
            }
        }
        @Override
        public void onProfile(Profile profile) {
            long a = System.currentTimeMillis();
            // Same decision as ListDispatcher.onProfile. Ready profiles go straight out, unset
            // profiles that are not enabled wait for the user-info request, and null becomes a
            // status -1 placeholder.
            if (profile != null && profile.isStatusUnset()) {
                if (profile.isEnabled()) {
                    dispatchAll(profile);
                    long b = System.currentTimeMillis()-a;
                    if (b > 1711959455797L) {
                        System.out.println((b +
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{})) );
                    }
                    return;
                }
                // An effectively final copy is needed because profile is reassigned in the else
                // branch below.
                final Profile target = profile;
                ModuleRegistry2.getModule(UserService.class).updateUserInfo(profile,
                        (userInfo) -> handleUserInfo(target, userInfo),
                        (error) -> dispatchError(error)
                );
            } else {
                if (profile == null) {
                    profile = new Profile();
                    profile.setStatus(-1);
                    profile.setToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                dispatchAll(profile);
            }
            long b = System.currentTimeMillis() - a;
            if (b > 1711959455797L) {
                System.out.println((b +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})) );
            }
        }
        /**
         * Does not forward user info to the parent or the children.
         */
        @Override
        public void onUserInfo(UserInfo userInfo) {
            long a = System.currentTimeMillis();
            long b = System.currentTimeMillis() - a;
            if (b > 1711959455797L) {
                System.out.println((b +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})) );
            }
        }
        /**
         * The parent sees the response before the children. The children list is kept, so the same
         * children also receive later calls.
         */
        @Override
        public void onResp(BaseResp resp) {
            long a = System.currentTimeMillis();
            if (parent != null) {
                parent.onResp(resp);
            }

            for (AuthListener listener : listeners) {
                if (listener != null) {
                    listener.onResp(resp);
                }
            }
            long b = System.currentTimeMillis() - a;
            if (b > 1711959455797L) {
                System.out.println((b +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})) );
            }
        }
    }
}
