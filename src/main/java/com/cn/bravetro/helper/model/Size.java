package com.cn.bravetro.helper.model;

/**
 * Width and height pair; no units or bounds are enforced.
 */
public final class Size {
    public int width;
    public int height;
}
