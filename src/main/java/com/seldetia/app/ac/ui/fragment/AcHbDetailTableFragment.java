/*
 * Fills a detail table for one item once setArgs has supplied the product type, the item and its
 * type config. Most types bind the type data from HbItemFactory to the configured properties; type
 * 4 binds the item's diyProduct instead and lists its required materials as numbered extra rows.
 */
package com.seldetia.app.ac.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldetia.app.ac.ui.view.hb.HbDetailTableView;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.ac.conf.HbPropertyEntity;
import com.seldetia.app.data.entity.ac.conf.HbTypeConfigEntity;
import com.seldetia.app.data.entity.ac.hb.HbDiyFormulaEntity;
import com.seldetia.app.data.entity.ac.hb.HbDiyProductEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemEntity;

import factory.HbItemFactory;

import java.util.List;

import app.pager.BaseFragment;

import stream.ListStream;
import stream.StreamCollectors;

public class AcHbDetailTableFragment extends BaseFragment {

    @BindView(R.id.table_detail)
    public HbDetailTableView tableDetail;
    private int productType;
    private HbItemEntity hbItem;
    private HbTypeConfigEntity typeConfig;


    @Override
    protected void initData() {
        showStandard();
    }

    @Override
    protected void initViews(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, contentView);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.ac_frag_hb_detail_table;
    }

    /**
     * Must run before initData, which reads all three fields.
     */
    public void setArgs(int productType, @NonNull HbItemEntity hbItem, @NonNull HbTypeConfigEntity typeConfig) {
        this.productType = productType;
        this.hbItem = hbItem;
        this.typeConfig = typeConfig;
    }

    public void showStandard() {
        Object hbData = HbItemFactory.getTypeData(hbItem, productType);
        if (productType == 4) {
            showDiyProduct();
        } else if (hbData != null && typeConfig != null && typeConfig.properties != null) {
            tableDetail.bindProperties(hbData, typeConfig.properties);
        }
    }

    void showDiyProduct() {
        HbDiyProductEntity diyProduct = hbItem.diyProduct;
        if (diyProduct == null) {
            return;
        }
        if (typeConfig != null && typeConfig.properties != null) {
            // requiredMaterial is left out of the property rows because the materials get rows of
            // their own below.
            List<HbPropertyEntity> properties = ListStream.of(typeConfig.properties)
                    .filter(AcHbDetailTableFragment::isNotRequiredProperty)
                    .collect(StreamCollectors.toList());
            tableDetail.bindProperties(diyProduct, properties);

            // With no materials, only the property rows appear.
            if (diyProduct.requiredMaterial != null && diyProduct.requiredMaterial.size() > 0) {
                List<HbDetailTableView.DetailRow> detailRowList = ListStream.of(diyProduct.requiredMaterial)
                        .mapIndexed(AcHbDetailTableFragment::toMaterialRow)
                        .collect(StreamCollectors.toList());
                tableDetail.setItems(detailRowList);
            }
        }
    }

    private static boolean isNotRequiredProperty(HbPropertyEntity p) {
        return !"requiredMaterial".equals(p.property);
    }

    /**
     * pos is zero-based, so the first material gets the title 素材1; a material named X with amount
     * 2 reads "X * 2".
     */
    private static HbDetailTableView.DetailRow toMaterialRow(int pos, HbDiyFormulaEntity f) {
        String title = "素材"+(pos+1);
        String value = f.getMaterialName() + " * " + f.amount;
        return new HbDetailTableView.DetailRow(title, value);
    }
}
