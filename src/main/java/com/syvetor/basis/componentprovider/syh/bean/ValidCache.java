package com.syvetor.basis.componentprovider.syh.bean;

/**
 * A loaded ad waiting in the ad cache. Caches order by ecpm, highest first.
 */
public class ValidCache implements Comparable<ValidCache> {

    private final String cacheId;
    private final double ecpm;
    private final double price;
    private final double cacheValue;

    public ValidCache(String cacheId, double ecpm, double price, double cacheValue) {
        this.cacheId = cacheId;
        this.ecpm = ecpm;
        this.price = price;
        this.cacheValue = cacheValue;
    }

    public String getCacheId() {
        return cacheId;
    }

    public double getEcpm() {
        return ecpm;
    }

    /** The reward the ad pays the user. */
    public double getPrice() {
        return price;
    }

    public double getCacheValue() {
        return cacheValue;
    }

    @Override
    public int compareTo(ValidCache other) {
        int byEcpm = Double.compare(other.ecpm, ecpm);
        if (byEcpm != 0) {
            return byEcpm;
        }
        return String.valueOf(cacheId).compareTo(String.valueOf(other.cacheId));
    }
}
