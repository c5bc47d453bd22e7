/*
 * Keeps a process-wide stack of follow-up tasks and runs them one at a time on an Activity.
 * executeTask records the running task as currentTask and acts according to its type.
 * onTaskFinished pops and runs the next task only when the finished name equals currentTask's
 * name. Toast and bind-dialog tasks report their own finish right away, so several can run in one
 * chain. recordLastActivity can set consumeOnce, which makes the next onTaskFinished call do
 * nothing but clear the flag.
 */
package com.seldetia.app.api

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.seldetia.app.MyApplication
import com.seldetia.app.component.log.Logger
import com.seldetia.app.island.ui.activity.IsIslandActivity
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.ui.dialog.WalletShowStatusDialog
import app.nav.AppNavigator
import toast.ToastUtils2
import wallet.WalletBindings
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap

/**
 * 管理客户端API任务栈
 * 前端进入APP端指定事件跟踪管理,终态执行指定事件
 */
object ClientApiTaskStackManager {

    // 任务栈
    val taskStack by lazy { Stack<ClientApiTask>() }

    /**
     * Holds the task most recently started by executeTask; finish reports are matched against its
     * name.
     */
    private var currentTask: ClientApiTask? = null

    /**
     * Each value is removed when read through takeParams, so it can be taken at most once.
     */
    private val taskParams by lazy { ConcurrentHashMap<String, Any>() }

    // 是否消费一次执行任务的标记
    private var consumeOnce = false

    /**
     * Tasks are popped last-in first-out, so the most recently pushed task runs next.
     */
    fun pushTask(task: ClientApiTask) {
        Logger.debug("deeplink 当前任务栈数：${taskStack.size} 添加任务到栈:${task}")
        taskStack.push(task)
    }

    /**
     * Inserting at index 0 places the task at the bottom of the stack, so it runs after every task
     * already queued.
     */
    fun addTaskToBottom(task: ClientApiTask) {
        Logger.debug("deeplink 添加任务到栈底：${taskStack.size} 添加任务到栈:${task}")
        try {
            taskStack.insertElementAt(task, 0)
        } catch (e: ArrayIndexOutOfBoundsException) {
            Logger.debug("deeplink addTaskToUnder：e:${e}")
        }
    }

    /**
     * Looks at the activity under the top one; with activities [Main, Island, Web], the Island
     * entry sets consumeOnce when it is an IsIslandActivity.
     */
    fun recordLastActivity() {
        val activityTracker = MyApplication.getActivityTracker()
        val activityList = activityTracker.activities
        if (activityList.size > 1) {
            val previousActivity = activityList[activityList.size - 2]
            Logger.debug("deeplink lastActivity:${previousActivity.javaClass.simpleName}")
            if (previousActivity is IsIslandActivity) {
                consumeOnce = true
            }
        }
    }

    /**
     * consumeOnce is not reset here.
     */
    fun clearAllTasks() {
        Logger.debug("deeplink 清空所有任务!")
        taskStack.clear()
        taskParams.clear()
        currentTask = null
    }

    fun createNavigateTask(name: String, action: String): ClientApiTask {
        return ClientApiTask(name, action, ClientApiTask.TYPE_NAVIGATE)
    }

    fun createActionTask(name: String, action: String): ClientApiTask {
        return ClientApiTask(name, action, ClientApiTask.TYPE_ACTION)
    }

    fun createLoginTask(): ClientApiTask {
        return ClientApiTask(
            "login",
            "",
            ClientApiTask.TYPE_LOGIN
        )
    }

    fun createToastTask(msg: String): ClientApiTask {
        return ClientApiTask("toast", msg, ClientApiTask.TYPE_TOAST)
    }

    /**
     * 通过事件栈 执行指定的任务
     */
    fun executeTask(activity: Activity, task: ClientApiTask) {
        currentTask = task
        Logger.debug("deeplink 执行任务:${task}")
        when (task.taskType) {
            ClientApiTask.TYPE_ACTION -> {
                IslandLinkHelper.handleLinkDefault(activity, task.taskAction)
            }

            ClientApiTask.TYPE_NAVIGATE -> {
                DeepLinkRouter.getInstance()
                    .openUrlStringWithFlag(activity, task.taskAction, true)
            }

            // 显示Toast then结束
            ClientApiTask.TYPE_TOAST -> {
                ToastUtils2.showDelayed(task.taskAction, 500L)
                // Reports the finish under the name "toast", which matches a task made by
                // createToastTask unless it was renamed.
                onTaskFinished(activity, "toast")
            }

            ClientApiTask.TYPE_LOGIN -> {
                // 拉端登录
                AppNavigator.getInstance().gotoLogin(activity)
            }

            ClientApiTask.TYPE_SHOW_BIND_DIALOG -> {
                if (activity is FragmentActivity) {
                    showNftBindDialog(activity, task.extParams as? WalletBindings)
                }
                // Reports a finish even when the activity is not a FragmentActivity and no dialog
                // was shown.
                onTaskFinished(activity, "nft_result_dialog")
            }
        }
    }

    /**
     * Lets a later finish report under a different name advance the stack.
     */
    fun renameCurrentTask(targetTaskName: String) {
        Logger.debug("deeplink modifyCurTaskName：${currentTask?.taskName} -> $targetTaskName")
        currentTask?.taskName = targetTaskName
    }

    fun takeParams(taskName: String): Any? {
        Logger.debug("deeplink 缓存事件参数表 $taskParams 获取并移除参数：$taskName")
        return taskParams.remove(taskName)
    }

    /**
     * Returns true only when a queued task was popped and started.
     */
    fun onTaskFinished(activity: Activity, taskName: String): Boolean {
        Logger.debug("deeplink ${taskName}任务完成，当前任务${currentTask?.taskName}，剩余任务数:${taskStack.size} consumeOnce：$consumeOnce")

        // 不消费此事件
        if (consumeOnce) {
            consumeOnce = false
            return false
        }

        // 结束的是当前任务时 执行栈顶的下一个任务
        if (currentTask != null && currentTask!!.taskName == taskName) {
            if (taskStack.empty()) {
                Logger.debug("deeplink 任务栈为空...")
                currentTask = null
                return false
            } else {
                val popTask = taskStack.pop()
                // The popped task may finish within this call, for example a toast task, so this
                // can chain several tasks recursively.
                executeTask(activity, popTask)
            }
            return true
        } else {
            Logger.debug("deeplink 无关当前任务结束..")
            return false
        }
    }

    /**
     * Returns a "bindChain" navigate task paired with the key "auth" when the query has a
     * non-empty auth value, and null when it is absent or empty.
     */
    fun parseAuthTask(host: String, data: Uri): Pair<ClientApiTask, String>? {
        // 获取优先事件Auth
        return (data.getQueryParameter("auth"))?.run {
            if (this.isNotEmpty()) {
                // 优先执行NFT绑定事件
                val taskActionUrl = ChainDeepLinks.buildBindChainUri(
                    this, host
                ).toString()

                Logger.debug("deeplink 通过 auth 提取优先事件: taskName:bindChain  taskAction:${taskActionUrl}")
                return Pair(
                    ClientApiTask(
                        "bindChain", taskActionUrl,
                        ClientApiTask.TYPE_NAVIGATE
                    ),
                    "auth"
                )
            } else null
        }
    }

    fun showNftBindDialog(activity: FragmentActivity, bindings: WalletBindings?) {
        // A passed-in bindings object takes priority; otherwise the value stored under
        // "nft_result_dialog" is taken and removed.
        val bindingInfo = bindings ?: takeParams("nft_result_dialog") as? WalletBindings
        Logger.debug("deeplink 展示nft绑定弹窗... 缓存参数:${bindings?.wallets}")
        // Shows nothing when the bindings have no wallets list.
        bindingInfo?.wallets?.let { walletBindInfo ->
            val dialog = WalletShowStatusDialog.create()
            // 设置需要展示钱包地址的文本
            dialog.setStatusText(bindingInfo.walletAddress)
            dialog.setBindList(walletBindInfo.toMutableList())
                .show(activity)
        }
    }

    /**
     * taskName is a var so renameCurrentTask can change it, and it takes part in the data-class
     * equality.
     */
    data class ClientApiTask(
        var taskName: String,
        val taskAction: String,
        val taskType: Int,
        val extParams: Any? = null
    ) {

        /**
         * The type values are not in creation order, and the bind-dialog type is 100.
         */
        companion object {
            const val TYPE_ACTION = 2
            const val TYPE_NAVIGATE = 1
            const val TYPE_TOAST = 3
            const val TYPE_LOGIN = 4
            const val TYPE_SHOW_BIND_DIALOG = 100
        }
    }
}
