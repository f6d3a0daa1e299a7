/*
 * Holds the share tasks parsed from a reply. The field always refers to the same list object, but
 * that list can grow through addTask or through callers of getTasks.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.GetShareTask;

import com.sylator.platform_sdk.SylatorBaseModel;

import java.util.ArrayList;

/**
 * <p>
 *     分享任务列表响应
 * </p>
 *
 *
 */
public final class SylatorGetShareTaskRespondBean extends SylatorBaseModel{

    private final ArrayList<ShareTaskBean> tasks;

    /**
     * 使用给定的任务列表创建响应
     * @param tasks
     */
    public SylatorGetShareTaskRespondBean(ArrayList<ShareTaskBean> tasks) {
        // Stores the given list itself, not a copy, so the caller and this bean share it. The list
        // must not be null, since addTask and toString dereference it.
        this.tasks = tasks;
    }

    public SylatorGetShareTaskRespondBean() {
        this.tasks = new ArrayList<ShareTaskBean>();
    }

    /**
     * 获取分享任务数据列表
     * @return 返回了ArrayList
     */
    public ArrayList<ShareTaskBean> getTasks() {
        // Returns the live list, so any change a caller makes is seen by this bean.
        return tasks;
    }

    /**
     * 添加任务
     * @param task
     */
    public void addTask(ShareTaskBean task) {
        tasks.add(task);
    }

    @Override
    public String toString() {
        return "SylatorGetShareTaskRespondBean [taskCount=" + tasks.size() + "]";
    }

}
