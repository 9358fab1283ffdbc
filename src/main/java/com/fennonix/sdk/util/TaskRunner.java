/*
 * Shares one static single-thread executor, so tasks submitted through getExecutor run one at a
 * time in submission order.
 */
package com.fennonix.sdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程 (单线程, 任务按提交顺序执行)
 */
public class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
