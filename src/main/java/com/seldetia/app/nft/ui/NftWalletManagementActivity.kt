/*
 * Lists the wallet addresses bound to the account and unbinds one after a confirm dialog. Loading,
 * unbinding and reloading all go through NftViewModel: initView observes both results and then
 * fires the first query, and an unbind success triggers a fresh query so the list follows the
 * server. A failure of either request only shows the server message as a toast.
 */
package com.seldetia.app.nft.ui

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity
import com.seldetia.app.databinding.ActivitySingleListBinding
import com.seldetia.app.island.ui.dialog.SimpleDialog
import com.seldetia.app.nft.vm.NftViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import nft.ui.NftLinkAddressAdapter
import toast.ToastUtils2

/**
 * 钱包管理：列出已绑定的钱包地址，点击一项确认后解绑。
 */
class NftWalletManagementActivity : BaseMvvmActivity(R.layout.activity_single_list) {

    private val binding by viewBinding(ActivitySingleListBinding::bind)
    private val viewModel: NftViewModel by viewModels()
    private val adapter = NftLinkAddressAdapter(ArrayList())

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        viewModel.walletLinkAddressesResult.observeState(this) {
            // A null list is replaced by an empty one, so the adapter is cleared instead of
            // keeping old rows.
            onSuccess { adapter.setList(it.list ?: ArrayList<NftLinkAddressesEntity>()) }
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }
        // 解绑后重新查询地址列表
        viewModel.unbindWalletLinkAddressesResult.observeState(this) {
            onSuccess { viewModel.queryWalletLinkAddresses() }
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }
        viewModel.queryWalletLinkAddresses()
    }

    override fun bindEvents() {
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            SimpleDialog.newInstance()
                .setTitle("解除绑定")
                .setContent(item.address ?: "")
                .setLeftText("取消")
                .setRightText("解绑")
                .setListener(object : SimpleDialog.ClickListener {
                    override fun onLeftClick() {}

                    override fun onRightClick() {
                        // The id goes to the server as a string; cancelling with onLeftClick sends
                        // nothing.
                        viewModel.unbindWalletLinkAddresses(item.id.toString())
                    }
                })
                .show(this)
        }
    }

    override fun initViews() {
        // Sets the title only; the list setup lives in initView.
        withToolbar { setTitle("钱包管理") }
    }
}
