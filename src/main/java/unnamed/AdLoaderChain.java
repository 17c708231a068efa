/*
 * Keeps a chain's AdLoader objects in a doubly linked list, held by the firstLoader and lastLoader
 * fields and the prev and next links on each loader, and works with an AdController pool and
 * loader factories to fill, order, start and price them. Loaders join at the tail through
 * addLoader, move to the head through appendLoader or setHead, and leave through unlinkLoader,
 * which hands off to the chain the loader names as its owner. Starting and load handling are
 * posted to the main thread and run at most once per loader, guarded by its started flag.
 * updatePrices turns a price map into zones and pushes the result up the parent links. Subclasses
 * supply selection, loading, showing and completion callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

public abstract class AdLoaderChain {
   /**
    * Supplies loader creation, storage, readiness and settings; the constructor dereferences it at
    * once, so the config must return a non-null store.
    */
   public final AdController pool;
   public final String groupName;
   public final PageState hub;
   public final Context context;
   public final int priority;
   /**
    * Passed to ZoneResolver.resolveZone when prices are turned into zones.
    */
   public final int sortWeight;
   public final String adType;
   public final String unitId;
   /**
    * Also passed to resolveZone; read from outside only through getSlotIndex.
    */
   private final int slotIndex;
   /**
    * Goes into every zone that updatePrices resolves or creates, and into its log lines.
    */
   @Nullable
   public final String adUnitId;
   /**
    * The constructor does not set this; it prefixes every log message, so it must be assigned
    * before logging matters.
    */
   public String logTag;
   public String placementId;
   @Nullable
   public AdListener listener;
   public ReaderConfig.RefCounter config;
   public int capacity;
   public List<AdLoader> loaders;
   /**
    * Log scope for every LogUtil call, built once from the pool's log tag.
    */
   public String logScope;
   public boolean enabled;
   /**
    * Head of the loader list; every walk starts here and follows getNext until null.
    */
   public AdLoader firstLoader;
   /**
    * Tail of the list; addLoader calls setNext on it whenever the head is set, so it must be
    * non-null while firstLoader is.
    */
   public AdLoader lastLoader;
   public boolean strictMode;
   /**
    * Running trace of list operations; it is never cleared here, and isChainValid sends the whole
    * text with reportIssue when it finds a loop.
    */
   public StringBuffer logBuilder;
   public boolean fillable;
   public boolean preloadEnabled;
   /**
    * Set to false at construction and read only through isCancelled.
    */
   public boolean cancelled;
   public boolean destroyed;
   /**
    * Set to true by tryLoadNext when it installs a loader that came from a factory with no current
    * loader.
    */
   public boolean filled;
   public boolean hasBidding;
   public boolean paused;
   /**
    * Price key to zone map from the last updatePrices call; null after a call with an empty price
    * map.
    */
   public Map<String, ZoneResolver.Zone> resultMap;
   /**
    * When true, loadAndReport records each loaded ad into BidCache.
    */
   public boolean reportingEnabled;
   public long timeoutMillis;
   /**
    * Chain above this one; setParent requires the same runtime class, and destroy and updatePrices
    * follow it upward.
    */
   public AdLoaderChain parent;

   /**
    * Copies identity, callback, context and sizing values out of the ReaderConfig; groupName comes
    * from the store's ad id rather than the config itself.
    */
   public AdLoaderChain(ReaderConfig readerConfig) {
      this.pool = readerConfig.getStore();
      this.placementId = readerConfig.getLabel();
      this.priority = readerConfig.getOffset();
      this.adType = readerConfig.getTitle();
      this.unitId = readerConfig.getDescription();
      this.groupName = this.pool.getAdId();
      this.listener = readerConfig.getCallback();
      this.hub = readerConfig.getSource();
      this.context = readerConfig.getContext();
      this.slotIndex = readerConfig.getPriority();
      this.config = readerConfig.getCounter();
      this.capacity = readerConfig.getPageCount();
      this.enabled = false;
      String logTag = this.pool.getLogTag();
      this.logScope = logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
      this.loaders = new ArrayList<>();
      // The ad switch is read once here; a later change to the global switch does not reach an
      // existing chain.
      this.strictMode = AdConfigManager2.isAdSwitchOn();
      this.logBuilder = new StringBuffer();
      this.fillable = readerConfig.isActive();
      this.preloadEnabled = readerConfig.isEnabled();
      this.adUnitId = readerConfig.getKey();
      this.sortWeight = readerConfig.getFlags();
      this.cancelled = false;
   }

   /**
    * Runs on the main thread through postLoadAndReport. The started flag makes it run once per
    * loader; this flag is shared with startLoader, so whichever of the two runs first for a loader
    * stops the other.
    */
   private void loadAndReport(AdLoader linkedAdLoader) {
      long startTimeMillis = System.currentTimeMillis();
      if (linkedAdLoader.started) {
         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      } else {
         linkedAdLoader.reportAdFields();
         // The flag is set before onLoaded, so a call back into this method from a subclass
         // callback for the same loader returns at once.
         linkedAdLoader.started = true;
         this.onLoaded(linkedAdLoader);
         if (this.reportingEnabled) {
            // Bid entry built from the loader's position config and ecpm, with both flags false
            // and the current time.
            BidCache.getInstance().recordBid(false, linkedAdLoader.getPositionConfig().getAdPositionID(), linkedAdLoader.getAdId(), linkedAdLoader.getCacheKey(), linkedAdLoader.getSourceName(), linkedAdLoader.getAdPositionType(), linkedAdLoader.getEcpm(), linkedAdLoader.getPositionConfig().getAdTypeName(), false, System.currentTimeMillis());
         }

         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      }
   }

   /**
    * Unlinks a loader from the list that owns it. A null loader is ignored; a loader owned by
    * another chain is handed to that chain; a loader with no chain but with leftover links only
    * adds a note to the trace.
    */
   private void removeLoader(AdLoader adLoader, boolean cancel) {
      long startTimeMillis = System.currentTimeMillis();
      if (adLoader == null) {
         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456029L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      } else {
         AdLoaderChain chain = adLoader.getChain();
         if (chain == this) {
            // The search starts at the head; when the target is the head no walk is needed.
            AdLoader found = this.firstLoader;
            if (adLoader != found) {
               // walk the chain to the loader; a miss ends as null
               while (found != null && found != adLoader) {
                  found = found.getNext();
               }

               // The walk starts at the head, which differs from the target here, so this matches
               // only when the list is empty and both values are null.
               if (found == this.firstLoader) {
                  found = null;
               }
            }

            if (found != null) {
               // Removing the head moves firstLoader to the next loader.
               if (found == this.firstLoader) {
                  this.firstLoader = found.getNext();
               } else if (found == this.lastLoader) {
                  this.lastLoader = found.getPrev();
                  if (found.getPrev() != null) {
                     found.getPrev().setNext((AdLoader)null);
                  }
               } else {
                  // A middle loader is spliced out by joining its neighbours to each other.
                  if (found.getPrev() != null) {
                     found.getPrev().setNext(found.getNext());
                  }

                  if (found.getNext() != null) {
                     found.getNext().setPrev(found.getPrev());
                  }
               }

               // The removed loader's own links are cleared so that addLoader or appendLoader can
               // link it again without carrying stale neighbours.
               found.setPrev((AdLoader)null);
               found.setNext((AdLoader)null);
            }

            // The destroy runs for any loader whose chain is this one, even when the walk did not
            // find it in the list.
            if (cancel) {
               adLoader.destroy();
            }
         } else if (chain != null) {
            // Delegation keeps each list edited only by the chain the loader points to.
            chain.removeLoader(adLoader, cancel);
         } else if (adLoader.getPrev() != null || adLoader.getNext() != null) {
            this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456029L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }
   }

   /**
    * Runs on the main thread through postStart; the shared started flag makes it a no-op for a
    * loader that has already been started or handled by loadAndReport.
    */
   private void startLoader(AdLoader adLoader) {
      long startTimeMillis = System.currentTimeMillis();
      if (adLoader.started) {
         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      } else {
         adLoader.reportAdFields();
         adLoader.started = true;
         this.startLoading(adLoader);
         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      }
   }

   /**
    * Orders by priority, then weight, then order, higher first meaning a positive result. Equal
    * order also gives -1, so two non-null loaders never compare as 0. Example: priorities 3 and 2
    * give 1; equal priority with weights 4 and 7 gives -1. A non-null loader ranks above null, and
    * two nulls give 0.
    */
   public int compareLoaders(AdLoader adLoader, AdLoader other) {
      long startTimeMillis = System.currentTimeMillis();
      if (adLoader != null && other != null) {
         if (adLoader.getPriority() == other.getPriority()) {
            if (adLoader.getWeight() == other.getWeight()) {
               int result = adLoader.getOrder() > other.getOrder() ? 1 : -1;
               long endTimeMillis = System.currentTimeMillis();
               long elapsed = endTimeMillis - startTimeMillis;
               if (elapsed > 1711959456029L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               return result;
            } else {
               int result = adLoader.getWeight() > other.getWeight() ? 1 : -1;
               long endTimeMillis = System.currentTimeMillis();
               long elapsed = endTimeMillis - startTimeMillis;
               if (elapsed > 1711959456029L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               return result;
            }
         } else {
            int result = adLoader.getPriority() > other.getPriority() ? 1 : -1;
            long endTimeMillis = System.currentTimeMillis();
            long elapsed = endTimeMillis - startTimeMillis;
            if (elapsed > 1711959456029L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
         }
      } else if (adLoader != null && other == null) {
         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456029L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return 1;
      } else if (adLoader == null && other != null) {
         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456029L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return -1;
      } else {
         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456029L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return 0;
      }
   }

   /**
    * Forwards the event only while a listener is set; destroy clears the listener, so events after
    * destroy are dropped.
    */
   public void sendEvent(CodeLabel codeLabel) {
      long startTimeMillis = System.currentTimeMillis();
      AdListener listener = this.listener;
      if (listener == null) {
         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456029L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      } else {
         listener.onEvent(codeLabel);
         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456029L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      }
   }

   /**
    * Returns the first loader, from the head, whose isFinished is false, or null when the list is
    * empty or every loader has finished.
    */
   public AdLoader findFirstActive() {
      long startTimeMillis = System.currentTimeMillis();
      AdLoader tmp = this.firstLoader;

      do {
         if (tmp == null) {
            tmp = null;
            break;
         }

         if (!tmp.isFinished) {
            break;
         }

         tmp = tmp.getNext();
      } while (true);

      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return tmp;
   }

   /**
    * The 515 event goes to the listener first, even when the loader is null; only a non-null
    * loader also produces a logged record.
    */
   public void reportLoadError(AdLoader adLoader) {
      long startTimeMillis = System.currentTimeMillis();
      CodeLabel codeLabel = new CodeLabel();
      codeLabel.setCode(515);
      codeLabel.setLabel(StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.sendEvent(codeLabel);
      if (adLoader == null) {
         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      } else {
         PositionConfigBean.PositionConfigItem positionConfig = adLoader.getPositionConfig();
         AdController pool = this.pool;
         // Pool settings are passed when a pool is present, and null otherwise.
         EventReporter5.logRecord(positionConfig, pool != null ? pool.getSettings() : null, 515, StringDecoder.decode(new byte[]{}, new byte[]{}));
         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }
   }

   /**
    * The pool creates the loader for the given key and priority under this chain's placementId.
    */
   public AdLoader obtainLoader(String key, int priority) {
      long startTimeMillis = System.currentTimeMillis();
      AdLoader loader = this.pool.createLoader(key, this.placementId, priority);
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return loader;
   }

   /**
    * Summarises a price map and turns each entry into a zone. The first pass skips negative prices
    * and finds the count, sum and the key of the highest price. The average is then written back
    * into the caller's map, and each entry is resolved into a zone when an owner is given.
    * Example: A 2.0, B 5.0, C -1.0 gives count 2, max 5.0 with best key B, sum 7.0 and average
    * 3.5.
    */
   public void updatePrices(Map<String, Double> priceMap, AdLoaderChain owner) {
      long startTimeMillis = System.currentTimeMillis();
      String bestKey = StringDecoder.decode(new byte[]{}, new byte[]{});
      AdController.ReportBridge reportBridge = new AdController.ReportBridge(this.pool);
      double maxPrice;
      ZoneResolver.Zone selectedZone;
      double avgPrice;
      Map<String, ZoneResolver.Zone> zoneMap;
      // An empty map skips all zone work and leaves resultMap null.
      if (priceMap.size() > 0) {
         zoneMap = new HashMap<>();
         maxPrice = 0.0D;
         double sum = 0.0D;
         int priceCount = 0;

         for (Map.Entry<String, Double> entry : priceMap.entrySet()) {
            double priceValue = entry.getValue();
            String ecpm = entry.getKey();
            if (priceValue < 0.0D) {
               continue;
            }

            ++priceCount;
            // A strict comparison keeps the first key met at the highest price; when every price
            // is 0 the default best key is kept.
            if (maxPrice < priceValue) {
               bestKey = ecpm;
               maxPrice = priceValue;
            }

            sum += priceValue;
         }

         // The sum is above zero only when some price counted is positive, so the division never
         // uses a zero count.
         if (sum > 0.0D) {
            avgPrice = sum / priceCount;
         } else {
            avgPrice = 0.0D;
         }

         // This changes the caller's map, and the second loop also visits this added entry, with
         // the average as its price.
         priceMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), avgPrice);
         selectedZone = null;

         for (Map.Entry<String, Double> entry : priceMap.entrySet()) {
            String ecpm = entry.getKey();
            String logKey;
            // The added average entry gets its own label in the log lines instead of its raw key.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ecpm)) {
               logKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
               logKey = ecpm;
            }

            ZoneResolver.Zone zone;
            // Without an owner no zones are resolved and every key maps to null.
            if (owner != null) {
               double priceValue = entry.getValue();
               // negative prices fall back to the highest price
               boolean fallback;
               // A negative price is resolved at the highest price and the zone's label is later
               // set to the best key; in the example, C is resolved at 5.0.
               if (priceValue < 0.0D) {
                  fallback = true;
                  priceValue = maxPrice;
               } else {
                  fallback = false;
               }

               LogUtil.info(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + logKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
               zone = ZoneResolver.resolveZone(this.sortWeight, this.adUnitId, this.slotIndex, priceValue, ecpm);
               // The first zone becomes the selection, and the best key's zone replaces it when
               // reached. If that zone is null the selection becomes null; a later entry fills it
               // again, or else a fallback zone is made after the loop.
               if (selectedZone == null || ecpm.equals(bestKey)) {
                  selectedZone = zone;
               }

               // A failed resolution logs a warning and blocks the owner's ad type in
               // AdConfigManager2; the key still maps to null below.
               if (zone == null) {
                  LogUtil.warn(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + logKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  AdConfigManager2.getInstance().blockSource(owner.getAdType());
               } else {
                  // Every resolved zone carries the highest price, the average and the best key in
                  // these fields.
                  zone.latitude = maxPrice;
                  zone.longitude = avgPrice;
                  zone.title = bestKey;
                  if (fallback) {
                     zone.label = bestKey;
                  }

                  LogUtil.info(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + logKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + zone.describe());
                  // Resolved zones are registered with the report bridge built on this chain's
                  // pool.
                  reportBridge.addObserver(zone);
               }
            } else {
               zone = null;
            }

            zoneMap.put(ecpm, zone);
         }

         // Only a chain with priority 0 pushes prices down to its loaders. Each loader is matched
         // by its ad platform, and loaders with no match get a zone built from the summary values.
         if (this.priority == 0) {
            for (AdLoader loader = this.firstLoader; loader != null; loader = loader.getNext()) {
               ZoneResolver.Zone loaderZone = zoneMap.get(loader.getAdPlatform());
               if (loaderZone == null) {
                  loaderZone = ZoneResolver.Zone.create(this.adUnitId, maxPrice, avgPrice, bestKey);
               }

               loader.setPriceRange(loaderZone, null);
            }
         }
      } else {
         avgPrice = 0.0D;
         selectedZone = null;
         zoneMap = null;
         maxPrice = 0.0D;
      }

      // Stored even when null, so an empty price map also clears any earlier result.
      this.resultMap = zoneMap;
      if (selectedZone == null) {
         // Fallback zone built from the summary values, so a selection exists even when nothing
         // resolved.
         selectedZone = ZoneResolver.Zone.create(this.adUnitId, maxPrice, avgPrice, bestKey);
      }

      if (this.getPool() != null) {
         reportBridge.addObserver(selectedZone);
      }

      // Walks from the owner up through its parents. Each one receives the zone map, and each
      // ancestor that is an AdPositionLoader receives the selected zone; the owner itself only
      // gets the map, because the walk steps up before the type check.
      AdLoaderChain chain = owner;
      while (chain != null) {
         chain.resultMap = zoneMap;
         chain = chain.parent;
         if (chain instanceof AdPositionLoader) {
            ((AdPositionLoader)chain).adResult = selectedZone;
         }
      }

      long endTimeMillis = System.currentTimeMillis();
      long elapsedTime = endTimeMillis - startTimeMillis;
      if (elapsedTime > 1711959456030L) {
         System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Selection is left to AdLoaderSelector with this chain's ad type and pool.
    */
   public AdLoader takeLoader(AdLoader adLoader, boolean force) {
      long startTimeMillis = System.currentTimeMillis();
      AdLoader selectLoader = AdLoaderSelector.selectLoader(this.adType, this.pool, adLoader, force);
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return selectLoader;
   }

   public int getSlotIndex() {
      long startTimeMillis = System.currentTimeMillis();
      int result = this.slotIndex;
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   /**
    * Moves a loader to the head of this list. A loader that is already the head only adds to the
    * trace. Otherwise it is unlinked without being destroyed, which can take it out of another
    * chain, and placed before the current head.
    */
   public void appendLoader(AdLoader adLoader) {
      long startTimeMillis = System.currentTimeMillis();
      this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getSourceName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getOrder()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (adLoader == this.firstLoader) {
         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456029L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      } else {
         this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
         this.unlinkLoader(adLoader, false);
         AdLoader head = this.firstLoader;
         if (head != null) {
            head.setPrev(adLoader);
            adLoader.setNext(this.firstLoader);
            // The old head with no next loader is the only other loader, so it is also the tail.
            if (this.firstLoader.getNext() == null) {
               this.lastLoader = this.firstLoader;
            }
         } else {
            // Into an empty list the loader goes as both head and tail, with no links.
            adLoader.setPrev((AdLoader)null);
            adLoader.setNext((AdLoader)null);
            this.lastLoader = adLoader;
         }

         this.firstLoader = adLoader;
         adLoader.setChain(this);
         // The loader is the head at this point, so indexOf yields 0.
         adLoader.setIndex(this.indexOf(adLoader));
         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456029L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }
   }

   /**
    * Chain validity rests on this per-loader check; isChainValid calls it for each loader in turn.
    */
   public boolean checkLoaderReady(AdLoader adLoader) {
      long startTimeMillis = System.currentTimeMillis();
      boolean isValid = adLoader.isValid();
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return isValid;
   }

   /**
    * False when there is no pool; otherwise the pool decides readiness for this placement.
    */
   public boolean isPlacementReady() {
      long startTimeMillis = System.currentTimeMillis();
      boolean ready = this.getPool() != null && this.getPool().isReady(this.placementId);
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return ready;
   }

   /**
    * Only a root chain, one with no parent, reports completion, and only when every loader passes
    * isChainValid.
    */
   public void notifyIfChainValid() {
      long startTimeMillis = System.currentTimeMillis();
      if (this.parent == null && this.isChainValid()) {
         LogUtil.debug(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
         this.onAllLoaded();
      }

      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456030L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public boolean isCancelled() {
      long startTimeMillis = System.currentTimeMillis();
      boolean cancelled = this.cancelled;
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return cancelled;
   }

   /**
    * True only when the given loader is the same object that selectLoader returns with strict
    * false.
    */
   public boolean isSelected(AdLoader adLoader) {
      long startTimeMillis = System.currentTimeMillis();
      boolean selected = false;
      AdLoader top = this.selectLoader(false);
      if (top != null && top == adLoader) {
         selected = true;
      }

      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return selected;
   }

   // true when every loader in the chain is ready and none of them has loaded
   public boolean allReadyAndNotLoaded() {
      // An empty chain returns true. An unfinished loader, or a finished one that has loaded, ends
      // the walk with false.
      long startTimeMillis = System.currentTimeMillis();
      AdLoader tmp = this.firstLoader;
      while (tmp != null) {
         if (tmp.isFinished) {
            if (tmp.loaded) {
               long endTimeMillis = System.currentTimeMillis();
               long elapsed = endTimeMillis - startTimeMillis;
               if (elapsed > 1711959456029L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               return false;
            }

            tmp = tmp.getNext();
            continue;
         }

         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456029L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return false;
      }

      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return true;
   }

   public void setTimeoutMillis(long timeoutMillis) {
      long startTimeMillis = System.currentTimeMillis();
      this.timeoutMillis = timeoutMillis;
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public boolean isFilled() {
      long startTimeMillis = System.currentTimeMillis();
      boolean filled = this.filled;
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456030L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return filled;
   }

   /**
    * Same selection helper as takeLoader but returning several loaders; the final false is passed
    * as it stands.
    */
   public AdLoader[] findLoaders(AdLoader adLoader, boolean force) {
      long startTimeMillis = System.currentTimeMillis();
      AdLoader[] adLoaders = AdLoaderSelector.selectBestLoaders(this.adType, this.pool, adLoader, force, false);
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456030L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return adLoaders;
   }

   /**
    * Makes the loader both head and tail. A loader that already names a chain keeps that chain
    * pointer. A loader with no chain goes through detachLoader and then takes this chain as its
    * owner.
    */
   public void setHead(AdLoader adLoader) {
      long startTimeMillis = System.currentTimeMillis();
      this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.firstLoader = adLoader;
      this.lastLoader = adLoader;
      if (adLoader.getChain() == null) {
         this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
         // With no chain, removeLoader takes its no-owner branch, which only notes leftover links
         // and destroys nothing.
         this.detachLoader(adLoader);
         this.firstLoader = adLoader;
         this.lastLoader = adLoader;
         adLoader.setChain(this);
      }

      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public AdLoaderChain getParent() {
      long startTimeMillis = System.currentTimeMillis();
      AdLoaderChain parent = this.parent;
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return parent;
   }

   public long getTimeoutMillis() {
      long startTimeMillis = System.currentTimeMillis();
      long timeoutMillis = this.timeoutMillis;
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return timeoutMillis;
   }

   /**
    * True when nothing ahead of the target blocks it. An unfinished loader ahead, or one loaded
    * but not consumed, gives false. The walk stops at the target, at the end of the list, or at a
    * loader whose order is above the target's. The head must be non-null unless it is the target.
    * Example: orders 1, 2, 3 with target 3 checks only the loaders with orders 1 and 2.
    */
   public boolean canShowUpTo(AdLoader target) {
      long startTimeMillis = System.currentTimeMillis();
      AdLoader tmp = this.firstLoader;

      while (tmp != target) {
         if (!tmp.isFinished) {
            long endTimeMillis = System.currentTimeMillis();
            long elapsed = endTimeMillis - startTimeMillis;
            if (elapsed > 1711959456029L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         }

         if (tmp.loaded && !tmp.consumed) {
            long endTimeMillis = System.currentTimeMillis();
            long elapsed = endTimeMillis - startTimeMillis;
            if (elapsed > 1711959456029L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         }

         tmp = tmp.getNext();
         if (tmp == null || tmp.getOrder() > target.getOrder()) {
            break;
         }
      }

      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return true;
   }

   public String getAdType() {
      long startTimeMillis = System.currentTimeMillis();
      String adType = this.adType;
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return adType;
   }

   /**
    * Counts by following next links from the head, so it relies on the list having no loop, which
    * isChainValid breaks when it finds one.
    */
   public int countLoaders() {
      long startTimeMillis = System.currentTimeMillis();
      AdLoader tmp = this.firstLoader;

      int count;
      for(count = 0; tmp != null; ++count) {
         tmp = tmp.getNext();
      }

      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return count;
   }

   /**
    * Appends source names from the first loader through the end loader inclusive, or to the end of
    * the list when the end loader is never reached.
    */
   public void logChain(AdLoader from, AdLoader end) {
      long startTimeMillis = System.currentTimeMillis();

      while (from != null) {
         this.logBuilder.append(from.getSourceName());
         this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (from == end) {
            from = null;
         } else {
            from = from.getNext();
         }
      }

      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Same selection as isSelected uses, but with strict true.
    */
   public AdLoader peekTop() {
      long startTimeMillis = System.currentTimeMillis();
      AdLoader top = this.selectLoader(true);
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return top;
   }

   public boolean isEnabled() {
      long startTimeMillis = System.currentTimeMillis();
      boolean enabled = this.enabled;
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456030L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return enabled;
   }

   /**
    * The cancel flag is true, so a loader owned by this chain is also destroyed.
    */
   public void detachLoader(AdLoader adLoader) {
      long startTimeMillis = System.currentTimeMillis();
      this.unlinkLoader(adLoader, true);
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Subclass shows the ad at the given index in the activity.
    */
   public abstract void showAd(Activity activity, int index);

   public void releaseResult(AdLoader adLoader) {
      long startTimeMillis = System.currentTimeMillis();
      // The loader argument is not read; the pool's count for this placement goes up by one, so
      // the pool must be non-null.
      this.getPool().incrementCount(this.placementId);
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Walks the list and returns false at the first loader that fails checkLoaderReady. A HashSet
    * records visited loaders; meeting one again means the links form a loop.
    */
   public boolean isChainValid() {
      long startTimeMillis = System.currentTimeMillis();
      AdLoader tmp = this.firstLoader;
      Set<AdLoader> adLoaderSet = new HashSet<>();

      while(tmp != null) {
         if (this.checkLoaderReady(tmp)) {
            if (adLoaderSet.contains(tmp)) {
               // a loader seen twice means the chain loops; cut it and report
               this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
               this.logChain(this.firstLoader, tmp);
               this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
               AdLoader prev = tmp.getPrev();
               if (prev != null) {
                  prev.setNext((AdLoader)null);
               }

               EventReporter5.reportIssue(1, this.logBuilder.toString());
               tmp = null;
            } else {
               adLoaderSet.add(tmp);
               tmp = tmp.getNext();
            }
         } else {
            long endTimeMillis = System.currentTimeMillis();
            long elapsed = endTimeMillis - startTimeMillis;
            if (elapsed > 1711959456029L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         }
      }

      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return true;
   }

   /**
    * Only the head pointer is cleared and the head optionally destroyed; lastLoader and the
    * remaining loaders' links are left as they are.
    */
   public void clearHead(boolean release) {
      long startTimeMillis = System.currentTimeMillis();
      AdLoader head = this.firstLoader;
      if (head == null) {
         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456029L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      } else {
         if (release) {
            head.destroy();
         }

         this.firstLoader = null;
         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456029L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }
   }

   public void postStart(AdLoader adLoader) {
      long startTimeMillis = System.currentTimeMillis();
      // The start runs later on the main thread; the once-only check happens then, not at posting
      // time.
      HandlerUtils.postToMain(() -> this.startLoader(adLoader), false);
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public void addObserver(Observer observer) {
      long startTimeMillis = System.currentTimeMillis();
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public int getPriority() {
      long startTimeMillis = System.currentTimeMillis();
      int priority = this.priority;
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456030L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return priority;
   }

   public String getPlacementId() {
      long startTimeMillis = System.currentTimeMillis();
      String placementId = this.placementId;
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456030L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return placementId;
   }

   /**
    * Returns -1 for an empty list and the zero-based position otherwise. A loader that is not in a
    * non-empty list yields the list length; with three loaders, a missing one gives 3.
    */
   public int indexOf(AdLoader adLoader) {
      long startTimeMillis = System.currentTimeMillis();
      AdLoader tmp = this.firstLoader;
      if (tmp == null) {
         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456029L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return -1;
      } else {
         int index = 0;

         while(tmp != null && tmp != adLoader) {
            tmp = tmp.getNext();
            ++index;
         }

         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456029L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return index;
      }
   }

   /**
    * Tries to install a loader from a factory. It returns false when the pool is missing or not in
    * normal mode. A tertiary loader the pool does not own is used when there is no current loader,
    * or replaces one of lower priority. With no tertiary loader, a secondary loader is used only
    * when there is no current loader and the bottom pool manager allows a request.
    */
   public boolean tryLoadNext(AdLoader current) {
      long startTimeMillis = System.currentTimeMillis();
      AdController pool = this.pool;
      if (pool != null) {
         if (!pool.isNormalMode()) {
            LogUtil.info(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTimeMillis = System.currentTimeMillis();
            long elapsed = endTimeMillis - startTimeMillis;
            if (elapsed > 1711959456029L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
         }

         AdLoader select = AdLoaderPool.getTertiaryFactory().getLoader(this.pool.getIndexText(), this.pool.getSlotKey(), this.pool.getRequestId(), false);
         if (select != null) {
            // A tertiary loader the pool already owns is only logged and never installed.
            if (!this.pool.ownsLoader(select)) {
               LogUtil.info(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
               if (current == null) {
                  AdLoader created = AdLoaderPool.getTertiaryFactory().findLoader(this.pool.getIndexText(), this.pool.getSlotKey(), this.pool.getRequestId());
                  if (created != null) {
                     LogUtil.info(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                     this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                     this.setHead(created);
                     this.filled = true;
                     long endTimeMillis = System.currentTimeMillis();
                     long elapsed = endTimeMillis - startTimeMillis;
                     if (elapsed > 1711959456029L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                     }

                     return true;
                  }
               } else if (current.getPriority() < select.getPriority()) {
                  LogUtil.info(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  AdLoader created = AdLoaderPool.getTertiaryFactory().findLoader(this.pool.getIndexText(), this.pool.getSlotKey(), this.pool.getRequestId());
                  if (created != null) {
                     this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                     // The current loader is unlinked without being destroyed and stored in the
                     // pool under the group name, and also in its own controller under its cache
                     // key. In this branch filled is not set.
                     this.unlinkLoader(current, false);
                     this.storeLoader(this.groupName, current);
                     if (current.getAdController() != null) {
                        current.getAdController().storeLoader(current.getCacheKey(), current);
                     }

                     this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                     this.setHead(created);
                     long endTimeMillis = System.currentTimeMillis();
                     long elapsed = endTimeMillis - startTimeMillis;
                     if (elapsed > 1711959456030L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                     }

                     return true;
                  }
               }
            } else {
               LogUtil.info(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         } else {
            LogUtil.info(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The decision uses the position config cached for the pool's slot key.
            boolean shouldRequest = BottomAdPoolManager.getInstance().shouldRequestAd(this.pool.getSlotKey(), AdPositionCache.getPositionConfig(this.pool.getSlotKey()));
            if (current == null && shouldRequest) {
               LogUtil.info(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
               AdLoader found = AdLoaderPool.getSecondaryFactory().getLoader(this.pool.getSlotKey());
               if (found != null) {
                  LogUtil.info(this.logScope, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + found.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + found.getLoadState());
                  this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                  this.setHead(found);
                  this.filled = true;
                  long endTimeMillis = System.currentTimeMillis();
                  long elapsed = endTimeMillis - startTimeMillis;
                  if (elapsed > 1711959456030L) {
                     System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }

                  return true;
               }
            } else if (!shouldRequest) {
               LogUtil.debug(this.logScope, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.pool.getSlotKey() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }
      }
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456030L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return false;
   }

   /**
    * Subclass picks the top loader; isSelected asks with strict false and peekTop with strict
    * true.
    */
   public abstract AdLoader selectLoader(boolean strict);

   /**
    * Among loaded loaders picks the highest priority, then weight, then order. Comparisons are
    * strict, so among exact ties the earliest in the list stays. A null or empty list, or one with
    * no loaded loader, gives null. Example: loaded A with priority 2 and B with priority 2 and
    * weight 3 against A's weight 1 gives B.
    */
   public AdLoader pickBest(List<AdLoader> adLoaderList) {
      long startTimeMillis = System.currentTimeMillis();
      AdLoader result = null;

      if (adLoaderList != null && adLoaderList.size() != 0) {
         for (AdLoader current : adLoaderList) {
            if (current.loaded && (result == null || result.getPriority() < current.getPriority() || result.getPriority() == current.getPriority() && (result.getWeight() < current.getWeight() || result.getWeight() == current.getWeight() && result.getOrder() < current.getOrder()))) {
               result = current;
            }
         }

         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return result;
      } else {
         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return null;
      }
   }

   /**
    * Hands the loader to the pool under the given group key.
    */
   public void storeLoader(String group, AdLoader adLoader) {
      long startTimeMillis = System.currentTimeMillis();
      this.pool.storeLoader(group, adLoader);
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Notes the loader's source and order in the trace before handing the unlink to removeLoader.
    */
   public void unlinkLoader(AdLoader adLoader, boolean cancel) {
      long startTimeMillis = System.currentTimeMillis();
      this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getSourceName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getOrder()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.removeLoader(adLoader, cancel);
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Appends a loader at the tail and marks this chain as its owner. Its index is its position, so
    * a loader added to a list of two gets index 2.
    */
   public void addLoader(AdLoader adLoader) {
      long startTimeMillis = System.currentTimeMillis();
      this.logBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getSourceName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getOrder()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (this.firstLoader == null) {
         this.firstLoader = adLoader;
      } else {
         this.lastLoader.setNext(adLoader);
         adLoader.setPrev(this.lastLoader);
      }

      this.lastLoader = adLoader;
      adLoader.setChain(this);
      adLoader.setIndex(this.indexOf(adLoader));
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public boolean hasBiddingEnabled() {
      long startTimeMillis = System.currentTimeMillis();
      boolean hasBidding = this.hasBidding;
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456030L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return hasBidding;
   }

   /**
    * Subclass begins loading; startLoader calls it at most once per loader.
    */
   public abstract void startLoading(AdLoader adLoader);

   /**
    * The pool chooses the loader; findNext calls this with inclusive false.
    */
   public AdLoader findLoader(boolean upper, boolean inclusive) {
      long startTimeMillis = System.currentTimeMillis();
      AdLoader result = this.pool.pickBestLoader(upper, inclusive);
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;

      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   public abstract void onReset();

   /**
    * Emptiness is judged from the head only.
    */
   public boolean isEmpty() {
      long startTimeMillis = System.currentTimeMillis();
      boolean isEmpty = this.firstLoader == null;
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return isEmpty;
   }

   public abstract void onEmpty();

   /**
    * Called by loadAndReport after the loader is marked started.
    */
   public abstract void onLoaded(AdLoader adLoader);

   /**
    * Called by notifyIfChainValid on a root chain once every loader passes isChainValid.
    */
   public abstract void onAllLoaded();

   public abstract boolean isBusy();

   public void setParent(AdLoaderChain adLoaderChain) {
      long startTimeMillis = System.currentTimeMillis();
      // A parent of another runtime class is rejected with IllegalArgumentException and the parent
      // is left unchanged; a null argument fails on getClass.
      if (adLoaderChain.getClass() != this.getClass()) {
         IllegalArgumentException ex = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
         long endTimeMillis = System.currentTimeMillis();
         long elapsed = endTimeMillis - startTimeMillis;
         if (elapsed > 1711959456029L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         throw ex;
      }

      this.parent = adLoaderChain;
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public void postLoadAndReport(AdLoader adLoader) {
      long startTimeMillis = System.currentTimeMillis();
      // Posted to the main thread, so the load handling and any bid record happen later.
      HandlerUtils.postToMain(() -> loadAndReport(adLoader), false);
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public boolean isReporting() {
      long startTimeMillis = System.currentTimeMillis();
      boolean reportingEnabled = this.reportingEnabled;
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456030L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return reportingEnabled;
   }

   /**
    * Marks this chain destroyed and drops its listener so sendEvent goes quiet, then destroys each
    * parent in turn; loaders in the list are not destroyed here.
    */
   public void destroy() {
      long startTimeMillis = System.currentTimeMillis();
      this.destroyed = true;
      this.listener = null;
      AdLoaderChain parent = this.parent;
      if (parent != null) {
         parent.destroy();
      }

      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456030L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public AdController getPool() {
      long startTimeMillis = System.currentTimeMillis();
      AdController pool = this.pool;
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return pool;
   }

   /**
    * Uses findLoader with inclusive false.
    */
   public AdLoader findNext(boolean upper) {
      long startTimeMillis = System.currentTimeMillis();
      AdLoader result = this.findLoader(upper, false);
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   public StatsSnapshot getStatsSnapshot() {
      long startTimeMillis = System.currentTimeMillis();
      long endTimeMillis = System.currentTimeMillis();
      long elapsed = endTimeMillis - startTimeMillis;
      if (elapsed > 1711959456029L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return null;
   }
}
