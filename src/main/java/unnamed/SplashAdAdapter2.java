/*
 * Wraps one AdLoader in an AdLoaderChain and drives it through load, reset, busy checks and
 * showing for a splash placement. createAdapter builds the adapter and binds the given loader as
 * both first and last loader. Load results from startLoading, onLoaded and onReset all pass
 * through prepareLoad, which sets the inherited filled flag and posts a loaded or failed callback
 * to the listener on the main thread. selectLoader, isBusy and showAd then read filled and the top
 * of the chain. isBusy and showAd replace an expired top loader with another one and call
 * themselves again on the new top.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Depends on state inherited from AdLoaderChain, including pool, listener, filled, firstLoader,
 * lastLoader, strictMode, and the logTag, logScope and paused values that every log call here
 * passes along.
 */
public class SplashAdAdapter2 extends AdLoaderChain {

  public SplashAdAdapter2(ReaderConfig readerConfig) {
    super(readerConfig);
    // The suffix is chosen between two fixed texts by pool.isPriceFloorMode(). pool is read right
    // after super(readerConfig), so the parent constructor must leave it non-null or this throws.
    String configSuffix = StringDecoder.decode(new byte[] {}, new byte[] {});
    if (pool.isPriceFloorMode()) {
      configSuffix = StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    // logTag is built once, here, from adType, the config path, priority and the suffix. Later
    // changes to those values do not show up in later log lines.
    logTag =
        StringDecoder.decode(new byte[] {}, new byte[] {})
            + adType
            + StringDecoder.decode(new byte[] {}, new byte[] {})
            + readerConfig.getPath()
            + StringDecoder.decode(new byte[] {}, new byte[] {})
            + priority
            + StringDecoder.decode(new byte[] {}, new byte[] {})
            + configSuffix
            + StringDecoder.decode(new byte[] {}, new byte[] {});
  }

  private void notifyAdLoaded() {
    // Each method records a start time and prints the elapsed milliseconds only when they exceed
    // the fixed threshold. The check has no effect on what the method returns or calls.
    long startTime = System.currentTimeMillis();
    // Runs on the main thread, because prepareLoad posts it through HandlerUtils.runOnMain. With
    // no listener set, only the log line is written.
    LogUtil.logInfo(
        logScope,
        logTag + StringDecoder.decode(new byte[] {}, new byte[] {}),
        paused);
    if (listener != null) {
      listener.onAdLoaded();
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456044L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  private void notifyAdFailed() {
    long startTime = System.currentTimeMillis();
    // Unlike notifyAdLoaded, this writes no log line before calling the listener. The failure
    // message passed to the listener is a fixed text, not the loader's own error.
    if (listener != null) {
      listener.onAdFailed(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456044L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  private void loadCachedAd() {
    long startTime = System.currentTimeMillis();
    // Replays firstLoader's result through onLoaded and then prepareLoad, so the listener gets
    // onAdLoaded or onAdFailed again. If firstLoader is null, onLoaded returns and nothing is
    // sent.
    onLoaded(firstLoader);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456044L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  private void attachLoader(AdLoader adLoader) {
    long startTime = System.currentTimeMillis();
    // Both ends of the chain point at the same single loader.
    firstLoader = adLoader;
    lastLoader = adLoader;
    // Take ownership of the loader unless this adapter already owns it
    if (adLoader.getChain() != this) {
      // Reached only when adLoader reports a different chain, for example one already bound to
      // another adapter.
      logBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
      detachLoader(adLoader);
      // firstLoader and lastLoader are set again after detachLoader so that they point at
      // adLoader, whatever detachLoader left in them.
      firstLoader = adLoader;
      lastLoader = adLoader;
      adLoader.setChain(this);
    }

    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456044L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Use this factory rather than the constructor alone: the adapter has no firstLoader until
   * attachLoader runs, so showAd and onReset would find nothing to work with.
   */
  public static SplashAdAdapter2 createAdapter(ReaderConfig readerConfig, AdLoader adLoader) {
    long startTime = System.currentTimeMillis();
    SplashAdAdapter2 splashAdAdapter2 = new SplashAdAdapter2(readerConfig);
    splashAdAdapter2.attachLoader(adLoader);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456044L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    return splashAdAdapter2;
  }

  private void prepareLoad(AdLoader adLoader) {
    long startTime = System.currentTimeMillis();
    // An empty chain gets no callback at all, and filled keeps its previous value.
    if (isEmpty()) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1711959456044L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return;
    }

    // filled mirrors the loader's loadSucceeded flag. selectLoader and showAd only proceed while
    // it is true.
    if (adLoader.loadSucceeded) {
      filled = true;
      AdLoader topLoader = peekTop();
      // Stays empty when the chain has no top loader. The second log line then holds only its
      // fixed text.
      String hasCache = "";
      if (topLoader != null) {
        hasCache =
            StringDecoder.decode(new byte[] {}, new byte[] {})
                + topLoader.getSourceName()
                + StringDecoder.decode(new byte[] {}, new byte[] {})
                + topLoader.getAdId()
                + StringDecoder.decode(new byte[] {}, new byte[] {})
                + topLoader.getEcpm()
                + StringDecoder.decode(new byte[] {}, new byte[] {});
      }

      LogUtil.logInfo(
          logScope,
          logTag
              + StringDecoder.decode(new byte[] {}, new byte[] {})
              + adLoader.getSourceName()
              + StringDecoder.decode(new byte[] {}, new byte[] {})
              + adLoader.getAdId()
              + StringDecoder.decode(new byte[] {}, new byte[] {})
              + adLoader.getAdId(),
          paused);

      LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[] {}, new byte[] {}) + hasCache, paused);
      // The callback is posted after filled is updated, so a listener that calls selectLoader or
      // showAd from onAdLoaded sees filled already set to true.
      HandlerUtils.runOnMain(
          () -> {
            notifyAdLoaded();
          });
    } else {
      filled = false;
      // Failure takes the same main-thread route. The listener gets onAdFailed and never
      // onAdLoaded for this result.
      HandlerUtils.runOnMain(
          () -> {
            notifyAdFailed();
          });
    }

    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456044L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
  public void startLoading(AdLoader currentLoader) {
    long startTime = System.currentTimeMillis();
    LogUtil.logInfo(
        logScope,
        logTag
            + StringDecoder.decode(new byte[] {}, new byte[] {})
            + currentLoader.getSourceName()
            + StringDecoder.decode(new byte[] {}, new byte[] {})
            + currentLoader.getAdId()
            + StringDecoder.decode(new byte[] {}, new byte[] {}),
        paused);
    // startLoading and onLoaded both end in prepareLoad. The difference is that onLoaded returns
    // early on a null loader, while this method would throw on one while building the log text.
    prepareLoad(currentLoader);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456044L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
  public AdLoader selectLoader(boolean isNeedCheck) {
    long startTime = System.currentTimeMillis();
    // When filled is false, control falls straight to the final return null.
    if (filled) {
      if (firstLoader != null) {
        // When firstLoader is set, its next loader is returned without any check, even if that is
        // null.
        AdLoader adLoader = firstLoader.getNextLoader();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456044L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return adLoader;
      } else if (!isNeedCheck) {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456044L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return null;
      } else {
        // Searches for a non-bidding loader, appends it, and returns the chain's top rather than
        // the found loader itself. These are the same only if appendLoader puts the new loader on
        // top. When findNext returns null, control falls to return null.
        AdLoader adLoader = findNext(false);
        if (adLoader != null) {
          LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getAdId(), paused);
          appendLoader(adLoader);
          AdLoader nextLoader = peekTop();
          long elapsed = System.currentTimeMillis() - startTime;
          if (elapsed > 1711959456044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
          }

          return nextLoader;
        }
      }
    }

    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456044L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    return null;
  }

  @Override
  public void onAllLoaded() {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456044L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
  public void onReset() {
    long startTime = System.currentTimeMillis();
    // An empty chain is skipped, so nothing is replayed.
    if (isEmpty()) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1711959456044L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return;
    }

    LogUtil.info(
        logScope,
        logTag
            + StringDecoder.decode(new byte[] {}, new byte[] {})
            + firstLoader.getAdId());
    // The replay of firstLoader's result is posted to the main thread rather than run inline, so
    // onReset returns before the listener is called again.
    HandlerUtils.postToMain(
        () -> {
          loadCachedAd();
        },
        false);

    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456044L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
  public void onEmpty() {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456044L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
  public boolean isBusy() {
    long startTime = System.currentTimeMillis();
    // Returns false when there is no top loader. It returns true when the top loader is still
    // usable, and otherwise looks for a replacement.
    AdLoader topLoader = peekTop();
    if (topLoader != null) {
      // A top loader counts as unusable only if it is shown, loaded or bidding and is also
      // expired, either by its own flag or by CachedLoader. A loader in none of those three states
      // is reported busy even if expired.
      if ((topLoader.isShown() || topLoader.isLoaded() || topLoader.isBiddingLoader())
          && (topLoader.isExpired() || CachedLoader.isLoaderExpired(topLoader))) {
        // The top loader is unusable: replace it with the next one and check again
        AdLoader loader = findNext(topLoader.isBiddingLoader());
        // No replacement is found, so the chain reports not busy. The expired top loader stays in
        // place.
        if (loader == null) {
          long elapsed = System.currentTimeMillis() - startTime;
          if (elapsed > 1711959456044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
          }

          return false;
        } else {
          LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[] {}, new byte[] {}) + loader.getAdId(), paused);
          logBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));

          detachLoader(topLoader);
          appendLoader(loader);
          // Example: top A is loaded and expired, and findNext returns a fresh B. A is detached, B
          // is appended, and this call then sees B unexpired and returns true.
          boolean flag = isBusy();
          long elapsed = System.currentTimeMillis() - startTime;
          if (elapsed > 1711959456044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
          }

          return flag;
        }
      } else {
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456044L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return true;
      }
    } else {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1711959456044L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return false;
    }
  }

  @Override
  public void showAd(Activity activity, int adIndex) {
    long startTime = System.currentTimeMillis();
    LogUtil.logInfo(
        logScope,
        logTag + StringDecoder.decode(new byte[] {}, new byte[] {}),
        paused);
    // When filled is false, the final else sends a -500 event and nothing is shown.
    if (filled) {
      AdLoader loader = peekTop();
      if (loader == null) {
        // With an empty top, shared-pool mode with a listener gets onAdError 506 directly.
        // Otherwise a 509 event goes through sendEvent.
        if (getPool() != null && getPool().isSharedPoolMode() && listener != null) {
          listener.onAdError(new CodeLabel(506, StringDecoder.decode(new byte[] {}, new byte[] {})));
          long elapsed = System.currentTimeMillis() - startTime;
          if (elapsed > 1711959456044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
          }

          return;
        } else {
          LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[] {}, new byte[] {}), paused);
          sendEvent(new CodeLabel(509, StringDecoder.decode(new byte[] {}, new byte[] {})));
          long elapsed = System.currentTimeMillis() - startTime;
          if (elapsed > 1711959456044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
          }

          return;
        }
      } else {
        // The loader is pointed back at this chain before any check, so later calls from the
        // loader reach this adapter.
        loader.setChain(this);
        LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[] {}, new byte[] {}), paused);
        boolean isExpired = loader.isExpired();
        boolean isLoaderExpired = CachedLoader.isLoaderExpired(loader);
        if (isExpired || isLoaderExpired) {
          // Drop the expired loader and retry with another one if available
          String reason = StringDecoder.decode(new byte[] {}, new byte[] {});
          // When both checks fail, the reason is the isExpired text, since it is assigned last.
          if (isExpired) {
            reason = StringDecoder.decode(new byte[] {}, new byte[] {});
          }

          LogUtil.logInfo(logScope, logTag + reason + StringDecoder.decode(new byte[] {}, new byte[] {}) + loader.getAdId(), paused);

          detachLoader(loader);
          // The search looks for a loader of the same bidding kind as the dropped one.
          AdLoader nextLoader = findLoader(loader.isBiddingLoader(), true);
          // Getting the dropped loader back counts as finding nothing, so showAd never retries the
          // loader it just removed.
          if (nextLoader == loader) {
            nextLoader = null;
          }

          if (nextLoader != null) {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[] {}, new byte[] {}) + nextLoader.getAdId(), paused);
            logBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            unlinkLoader(loader, false);
            appendLoader(nextLoader);
            // Recursive call on the new top. This call then falls through to the return below
            // without doing anything more.
            showAd(activity, adIndex);
          } else {
            LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[] {}, new byte[] {}), paused);
            if (getPool() != null && getPool().isSharedPoolMode() && listener != null) {
              // In shared-pool mode with a listener, the state is reported and onAdError 506 is
              // sent. The 503 event below is skipped.
              loader.reportState(StringDecoder.decode(new byte[] {}, new byte[] {}));
              listener.onAdError(new CodeLabel(506, StringDecoder.decode(new byte[] {}, new byte[] {})));
              long elapsed = System.currentTimeMillis() - startTime;
              if (elapsed > 1711959456044L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
              }

              return;
            }

            loader.reportState(StringDecoder.decode(new byte[] {}, new byte[] {}) + reason);
            // The 503 event carries the same reason text that chose the log line.
            sendEvent(new CodeLabel(503, reason));
          }

          long elapsed = System.currentTimeMillis() - startTime;
          if (elapsed > 1711959456044L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
          }

          return;
        } else {
          LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[] {}, new byte[] {}) + loader.getAdId());
          // hasCache is passed into the selection step in both modes.
          boolean hasCache = AdCacheManager3.hasCache(loader);
          AdLoader selectedLoader;
          if (!strictMode) {
            // Outside strict mode, only a single candidate is asked for, with no backup.
            selectedLoader = takeLoader(loader, hasCache);
            if (selectedLoader == null) {
              // When there is no better candidate but the loader's cache is valid, the show is
              // abandoned. A shown loader is destroyed, a status event is sent, filled is cleared,
              // and the listener gets -500.
              if (AdCacheManager3.isCacheValid(loader)) {
                StringDecoder.decode(new byte[] {}, new byte[] {});
                LogUtil.warn(logScope, logTag + StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (loader.isShown()) {
                  LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[] {}, new byte[] {}));
                  loader.destroy();
                }

                EventReporter5.sendStatusEvent(loader.getStatBean(), 1);
                filled = false;
                if (listener != null) {
                  listener.onAdError(new CodeLabel(-500, StringDecoder.decode(new byte[] {}, new byte[] {})));
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456044L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }

                return;
              }

              LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[] {}, new byte[] {}));
              // When there is no candidate and the cache is not valid, the current loader itself
              // is shown.
              selectedLoader = loader;
            } else {
              logBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
              // The candidate takes the old loader's place. The old loader goes back to the pool
              // under groupName only if it was never shown, and the pool is asked to dispatch that
              // group.
              detachLoader(loader);
              appendLoader(selectedLoader);
              if (!loader.isShown()) {
                storeLoader(groupName, loader);
                getPool().dispatchAd(groupName);
              }

              LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[] {}, new byte[] {}) + selectedLoader.getEcpm() + StringDecoder.decode(new byte[] {}, new byte[] {}) + loader.getEcpm() + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
          } else {
            // Strict mode also yields a backup loader
            AdLoader[] loaders = findLoaders(loader, hasCache);
            selectedLoader = loaders[0];
            AdLoader backupLoader = loaders[1];
            if (selectedLoader == null) {
              if (AdCacheManager3.isCacheValid(loader)) {
                StringDecoder.decode(new byte[] {}, new byte[] {});
                LogUtil.warn(logScope, logTag + StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (loader.isShown()) {
                  LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[] {}, new byte[] {}));
                  loader.destroy();
                }

                EventReporter5.sendStatusEvent(loader.getStatBean(), 1);
                filled = false;
                if (listener != null) {
                  listener.onAdError(new CodeLabel(-500, StringDecoder.decode(new byte[] {}, new byte[] {})));
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1711959456044L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }

                return;
              }

              LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[] {}, new byte[] {}));
              selectedLoader = loader;
            } else {
              // Unlike non-strict mode, a shown old loader is destroyed before the swap. Because
              // of that it fails the isShown check below and is not stored back in the pool.
              if (loader.isShown()) {
                loader.destroy();
              }

              logBuilder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
              detachLoader(loader);
              appendLoader(selectedLoader);
              if (!loader.isShown()) {
                storeLoader(groupName, loader);
                getPool().dispatchAd(groupName);
              }

              // A status event for the replaced loader is sent only when its cache is still valid.
              if (AdCacheManager3.isCacheValid(loader)) {
                EventReporter5.sendStatusEvent(loader.getStatBean(), 1);
              }

              LogUtil.debug(logScope, logTag + StringDecoder.decode(new byte[] {}, new byte[] {}) + selectedLoader.getEcpm() + StringDecoder.decode(new byte[] {}, new byte[] {}) + loader.getEcpm() + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            // The fallback load with the backup runs only when pool exists and the selected loader
            // is not below the bid floor.
            if (pool != null && !pool.isBelowBidFloor(null, selectedLoader)) {
              AdLoadHelper.loadWithFallback(selectedLoader, loader, backupLoader);
            }
          }

          // This gate applies in both modes. With no pool, or a selected loader below the floor, a
          // load error is reported and nothing is shown.
          if (pool == null || pool.isBelowBidFloor(null, selectedLoader)) {
            reportLoadError(selectedLoader);
          } else {
            // bindForShow returns the loader that actually shows. It is pointed at this chain
            // before show so that its events come back here.
            AdLoader runningLoader = selectedLoader.bindForShow(context, getPool(), hub, placementId, listener);
            runningLoader.setChain(this);
            runningLoader.show(activity, adIndex);
          }
        }
      }
    } else {
      LogUtil.logInfo(logScope, logTag + StringDecoder.decode(new byte[] {}, new byte[] {}), paused);
      sendEvent(new CodeLabel(-500, StringDecoder.decode(new byte[] {}, new byte[] {})));
    }

    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456044L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override
  public void onLoaded(AdLoader adLoader) {
    long startTime = System.currentTimeMillis();
    // A null loader is ignored quietly. This matters for loadCachedAd, which passes firstLoader
    // without checking it.
    if (adLoader == null) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1711959456044L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return;
    }

    LogUtil.logInfo(
        logScope,
        logTag
            + StringDecoder.decode(new byte[] {}, new byte[] {})
            + adLoader.getSourceName()
            + StringDecoder.decode(new byte[] {}, new byte[] {})
            + adLoader.getAdId()
            + StringDecoder.decode(new byte[] {}, new byte[] {}),
        paused);
    prepareLoad(adLoader);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1711959456044L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }
}
