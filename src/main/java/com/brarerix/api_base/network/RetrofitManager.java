/*
 * Registry of in-flight Rx subscriptions keyed by tag, so they can be disposed in bulk.
 * CustomSubscriber adds its Disposable on subscribe and removes it when a result or error arrives;
 * cancel disposes every entry whose key contains the given text, and cancelAll disposes all of
 * them, as dealFailure does before a forced exit.
 */
package com.brarerix.api_base.network;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RetrofitManager {

    /**
     * Holder idiom: the JVM creates the instance lazily and once, on the first getInstance call.
     */
    private static class RetrofitManagerHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    private final Map<String, Disposable> maps;

    private RetrofitManager() {
        this.maps = new HashMap<>();
    }

    public static RetrofitManager getInstance() {
        return RetrofitManagerHolder.INSTANCE;
    }

    /**
     * Null or empty tags are ignored, so untagged calls cannot be cancelled; reusing a tag
     * replaces the earlier Disposable without disposing it.
     */
    public void add(String tag, Disposable call) {
        if (tag != null && !("").equals(tag)){
            maps.put(tag, call);
        }
    }

    public void remove(String tag) {
        if (tag != null && !("").equals(tag)) {
            maps.remove(tag);
        }
    }

    /**
     * Matching is by substring, so cancel("order") also disposes an entry tagged "orderList";
     * entries whose Disposable is null stay in the map.
     */
    public void cancel(String tag) {
        if(tag != null && !("").equals(tag)) {
            Iterator<Map.Entry<String, Disposable>> it = maps.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Disposable> entry = it.next();
                if (entry.getKey().contains(tag)) {
                    Disposable value = entry.getValue();
                    if (value == null) continue;
                    value.dispose();
                    it.remove();
                }
            }
        }
    }

    public void cancelAll() {
        // Removing through the iterator clears the map while walking it without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, Disposable>> it = maps.entrySet().iterator();
        while (it.hasNext()) {
            Disposable disposable = it.next().getValue();
            disposable.dispose();
            it.remove();
        }
    }

}
