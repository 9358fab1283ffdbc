package com.elnodex.open;

/**
 * 初始化结果
 */
public class InitResult {
}
