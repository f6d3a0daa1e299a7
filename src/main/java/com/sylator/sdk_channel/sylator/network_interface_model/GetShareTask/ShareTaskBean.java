/*
 * Mutable holder for one share task's id, title, info, kind and link, filled through setters after
 * construction. Every field stays null until its setter runs. toString prints only id, title and
 * kind, leaving out info and link, so a printed bean does not show the full task.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.GetShareTask;

/**
 * 一个分享任务
 */
public final class ShareTaskBean {

	private String taskId;
	private String taskTitle;
	private String taskInfo;
	private String taskKind;
	private String taskLink;

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskTitle() {
		return taskTitle;
	}

	public void setTaskTitle(String taskTitle) {
		this.taskTitle = taskTitle;
	}

	public String getTaskInfo() {
		return taskInfo;
	}

	public void setTaskInfo(String taskInfo) {
		this.taskInfo = taskInfo;
	}

	public String getTaskKind() {
		return taskKind;
	}

	public void setTaskKind(String taskKind) {
		this.taskKind = taskKind;
	}

	public String getTaskLink() {
		return taskLink;
	}

	public void setTaskLink(String taskLink) {
		this.taskLink = taskLink;
	}

	@Override
	public String toString() {
		return "ShareTaskBean [taskId=" + taskId + ", taskTitle=" + taskTitle + ", taskKind=" + taskKind + "]";
	}
}
