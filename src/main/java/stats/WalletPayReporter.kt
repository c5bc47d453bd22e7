/*
 * Reports wallet payments in two steps. reportPay stores fromPage, initiative and groupId and
 * sends wallet_pay. reportPayClick then reads those stored values to send wallet_pay_click with an
 * amount, so each click reflects the latest reportPay. Before any reportPay call, groupId is 0
 * rather than -1, so it is sent.
 */
package stats

import app.analytics.AnalyticsFacade
import app.base.AppContext

object WalletPayReporter {


    private  var  fromPage = 0
    private  var  initiative = 0
    private  var  groupId = 0L

    /**
     * 上报 wallet_pay，并记录 fromPage、initiative、groupId 供 [reportPayClick] 使用；
     * groupId 为 -1 时不上报 groupId
     * */
    @JvmStatic
    fun reportPay(fromPage : Int , initiative : Int , groupId : Long = -1L){

        if (groupId == -1L) {
            this.fromPage = fromPage
            this.initiative = initiative
            this.groupId = groupId
            AnalyticsFacade.trackEventWithParams(
                AppContext.context, "wallet_pay", mapOf(
                    "frompage" to fromPage,
                    "initiative" to initiative
                )
            )
        } else {
            this.fromPage = fromPage
            this.initiative = initiative
            this.groupId = groupId
            AnalyticsFacade.trackEventWithParams(
                AppContext.context, "wallet_pay", mapOf(
                    "frompage" to fromPage,
                    "initiative" to initiative,
                    "groupId" to groupId
                )
            )
        }
    }

    fun reportPayClick( amount : Int) {
        // This applies the same -1 rule as reportPay to the stored groupId. For example, after
        // reportPay(1, 0), a call to reportPayClick(600) sends {frompage=1, initiative=0,
        // amount=600} with no groupId.
        if (groupId == -1L) {
            AnalyticsFacade.trackEventWithParams(
                AppContext.context, "wallet_pay_click", mapOf(
                    "frompage" to fromPage,
                    "initiative" to initiative,
                    "amount" to amount

                )
            )
        } else {
            AnalyticsFacade.trackEventWithParams(
                AppContext.context, "wallet_pay_click", mapOf(
                    "frompage" to fromPage,
                    "initiative" to initiative,
                    "groupId" to groupId,
                    "amount" to amount

                )
            )
        }
    }
}
