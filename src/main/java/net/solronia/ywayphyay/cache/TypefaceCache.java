/*
 * Pairs an asset manager with an LruCache of typefaces keyed by string; lacking a sizeOf override,
 * its 4 * 1024 * 1024 limit counts entries.
 */
package net.solronia.ywayphyay.cache;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.LruCache;

public class TypefaceCache {

    private final AssetManager assets;
    private final LruCache<String, Typeface> cache;

    public TypefaceCache(AssetManager assets) {
        this.assets = assets;
        this.cache = new LruCache<>(4 * 1024 * 1024);
    }
}
