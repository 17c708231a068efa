package com.syvetor.basis.componentprovider.app;

/**
 * Answers whether a runtime permission is held.
 */
public interface IPermissionGuard {

    boolean isAllowed(String permission);
}
