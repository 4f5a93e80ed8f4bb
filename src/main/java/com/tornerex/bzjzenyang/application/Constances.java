package com.tornerex.bzjzenyang.application;

/**
 * 全局常量
 */
public class Constances {
    /** 测试模式: 打印网络请求的完整内容 */
    public static final boolean IS_TESTING = false;
}
