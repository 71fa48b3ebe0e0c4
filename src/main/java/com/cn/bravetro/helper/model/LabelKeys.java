/*
 * One static, non-final key string; any assignment changes it for every reader.
 */
package com.cn.bravetro.helper.model;

public final class LabelKeys {
    public static String label = "label";
}
