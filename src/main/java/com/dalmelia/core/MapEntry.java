/*
 * Holds one key and one value, both set by the constructor, and lets either be read or replaced
 * later through its getter and setter.
 */
package com.dalmelia.core;

/**
 * 键值对
 */
public class MapEntry<K, V> {
    private K key;
    private V value;

    public MapEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public void setKey(K key) {
        this.key = key;
    }

    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        this.value = value;
    }
}
