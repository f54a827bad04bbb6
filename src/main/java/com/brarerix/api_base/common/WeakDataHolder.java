/*
 * Passes large objects between screens through a process-wide singleton. saveData stores a value
 * under a key and getData reads it back, both synchronized on the one instance.
 */
package com.brarerix.api_base.common;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 页面间传递大数据用的持有者：按 key 保存对象的弱引用；最近一次保存的对象另被强引用到下一次保存，
 * 保存后随即打开的页面总能取到（保存方常只传一个临时的子列表）。对象被回收后取到的是 null。
 */
public class WeakDataHolder {

    private static WeakDataHolder sInstance;

    private final Map<String, WeakReference<Object>> mDataMap = new HashMap<>();

    /**
     * Once a newer saveData replaces this, a value saved earlier under any key can be
     * garbage-collected.
     */
    private Object mLastSaved;

    public static synchronized WeakDataHolder getInstance() {
        if (sInstance == null) {
            sInstance = new WeakDataHolder();
        }
        return sInstance;
    }

    private WeakDataHolder() {
    }

    /**
     * 保存数据，同一个 key 再次保存时替换之前的数据
     */
    public synchronized void saveData(String key, Object data) {
        // Saving null stores a reference to null, so getData then returns null just as it does for
        // a key never saved.
        mDataMap.put(key, new WeakReference<>(data));
        mLastSaved = data;
    }

    /**
     * 取出数据；从未保存或已被回收时返回 null
     */
    public synchronized Object getData(String key) {
        WeakReference<Object> reference = mDataMap.get(key);
        return reference == null ? null : reference.get();
    }
}
