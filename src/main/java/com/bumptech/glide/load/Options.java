/*
 * Holds values for Option keys and acts as a cache Key. Lookups fall back to the option's default
 * when no value is stored. The disk cache key is built by passing each stored entry to its own
 * Option in map iteration order. Equality and hash come straight from the map.
 */
package com.bumptech.glide.load;

import java.security.MessageDigest;

public final class Options implements Key
{
    private final androidx.collection.ArrayMap<Option<?>, Object> values;
    
    public Options() {
        this.values = new com.bumptech.glide.util.CachedHashCodeArrayMap<Option<?>, Object>();
    }
    
    /**
     * Unchecked cast from Object to T; it holds because set only stores a value typed to match its
     * Option.
     */
    private static <T> void updateDiskCacheKey(final Option<T> option, final Object o, final MessageDigest messageDigest) {
        option.update((T) o, messageDigest);
    }
    
    @Override
    public void updateDiskCacheKey(final MessageDigest messageDigest) {
        for (int i = 0; i < this.values.size(); ++i) {
            updateDiskCacheKey(this.values.keyAt(i), this.values.valueAt(i), messageDigest);
        }
    }
    
    public <T> T get(final Option<T> option) {
        // containsKey is checked instead of testing for null, so an explicitly stored null is
        // returned rather than the default.
        if (this.values.containsKey(option)) {
            return (T)this.values.get(option);
        }
        return option.getDefaultValue();
    }
    
    public void putAll(final Options options) {
        // Entries from the other Options overwrite any value stored here under the same Option.
        this.values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) options.values);
    }
    
    public <T> Options set(final Option<T> option, final T t) {
        this.values.put(option, t);
        return this;
    }
    
    @Override
    public boolean equals(final Object o) {
        return o instanceof Options && this.values.equals(((Options)o).values);
    }
    
    @Override
    public int hashCode() {
        return this.values.hashCode();
    }
    
    @Override
    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}
