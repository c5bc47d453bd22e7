/*
 * Queues callbacks under numeric keys for one activity and runs them on demand. The constructor
 * registers the handler as the activity's lifecycle observer, so onDestroy drops every queued task
 * without any call from the caller.
 */
package com.seldetia.app.island.util

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ConcurrentHashMap

/**
 * 说明：给岛屿的某个activity做任务执行器，做到统一管理
 */
class PendingTaskHandler(activity: AppCompatActivity) : DefaultLifecycleObserver {
    init {
        activity.lifecycle.addObserver(this)
    }

    private val taskMap by lazy {
        ConcurrentHashMap<Long, ArrayList<() -> Unit>>()
    }

    fun addTask(key: Long, task: () -> Unit) {
        taskMap.getOrPut(key) { arrayListOf() }.add(task)
    }

    fun runTasks(key: Long) {
        // Runs the key's tasks in the order they were added and then discards them, so each task
        // runs at most once. An unknown key does nothing.
        taskMap[key]?.forEach {
            it()
        }
        removeTasks(key)
    }

    fun removeTasks(key: Long) = taskMap.remove(key)

    override fun onDestroy(owner: LifecycleOwner) {
        taskMap.clear()
    }
}
