package com.pelridex.sdk.ad.a;

/**
 * 广告信息
 */
public class AdInfo {
}
