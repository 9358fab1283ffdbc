package cn.mibetia.supersdk.openapi;

/**
 * 初始化结果，目前不带字段。
 */
public class InitData {
}
