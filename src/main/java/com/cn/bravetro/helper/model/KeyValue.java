/*
 * Plain mutable pair of strings; both fields start null.
 */
package com.cn.bravetro.helper.model;

public final class KeyValue {
    public String key;
    public String value;
}
