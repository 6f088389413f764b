/*
 * Forwards each Aria download-task event to the DownActivity passed to setListener, so the
 * activity's methods can refresh the list. Each callback calls the matching method; onTaskFail
 * drops the exception and passes only the task.
 */
package com.app.heitao2026613;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * 下载任务生命周期代理类，将回调转发给 DownActivity
 */
public final class DownActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

        /**
         * Null until setListener runs, so setListener must be called before any event arrives; the
         * cast there requires a DownActivity.
         */
        private DownActivity obj;

    @Override
    public void setListener(Object obj) {
        this.obj = (DownActivity) obj;
    }

    @Override
    public void onPre(DownloadTask task) {
        this.obj.onPre(task);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        this.obj.taskCancel(task);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        this.obj.taskComplete(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        this.obj.taskFail(task);
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        this.obj.taskResume(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        this.obj.taskRunning(task);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        this.obj.taskStart(task);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        this.obj.taskStop(task);
    }

    @Override
    public void onWait(DownloadTask task) {
        this.obj.onWait(task);
    }
}
