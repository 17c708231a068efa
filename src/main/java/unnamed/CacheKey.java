/*
 * Identifies a cached item by either an AdInfo2 path key or a URL reference. Each factory sets
 * exactly one of the two, and equality, hashing and the text form all check the path key first.
 */
package unnamed;

import java.util.Objects;

public class CacheKey {
  public static class UrlRef {
    public String url;
  }

  public AdInfo2 pathKey;
  public String tag;
  public UrlRef urlRef;

  private CacheKey() {
  }

  public static CacheKey ofUrlRef(UrlRef urlRef) {
    CacheKey cacheKey = new CacheKey();
    cacheKey.urlRef = urlRef;
    return cacheKey;
  }

  public static CacheKey ofPathKey(AdInfo2 pathKey) {
    CacheKey cacheKey = new CacheKey();
    cacheKey.pathKey = pathKey;
    return cacheKey;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    CacheKey cacheKey = (CacheKey) o;

    // When both keys carry a path key, only the path keys decide equality and any URL refs are
    // ignored.
    if (hasPathKey() && cacheKey.hasPathKey()) {
      return Objects.equals(pathKey, cacheKey.pathKey);
    }
    // This is reached only when the two keys do not both have a path key. URL refs are then
    // matched by their url strings, so two distinct UrlRef objects with the same url are equal.
    if (hasUrlRef() && cacheKey.hasUrlRef()) {
      return Objects.equals(urlRef.url, cacheKey.urlRef.url);
    }

    // This covers keys where at least one side lacks a URL ref, and it compares both fields
    // directly.
    return Objects.equals(urlRef, cacheKey.urlRef) && Objects.equals(pathKey, cacheKey.pathKey);
  }

  @Override
  public int hashCode() {
    // Hashes the url string rather than the UrlRef object, so keys whose url strings match, as
    // equals requires, get the same hash.
    return Objects.hash(hasUrlRef() ? urlRef.url : null, pathKey);
  }

  public boolean hasUrlRef() {
    return urlRef != null;
  }

  public boolean hasPathKey() {
    return pathKey != null;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    if (hasPathKey()) {
      sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append(pathKey.getPositionId())
          .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
          .append(pathKey.getSourceId())
          .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    } else if (hasUrlRef()) {
      sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(urlRef.url).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    } else {
      sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(urlRef).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(pathKey).append("}");
    }

    return sb.toString();
  }
}
