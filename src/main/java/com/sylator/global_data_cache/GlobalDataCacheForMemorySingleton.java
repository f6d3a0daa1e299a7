package com.sylator.global_data_cache;

/**
 * <p>
 * 全局变量:
 * 全局配置信息缓存在内存中.
 * </p>
 */
public enum GlobalDataCacheForMemorySingleton {
    /**
     * Enum with one constant, so the JVM creates exactly one instance.
     */
    getInstance;
}
