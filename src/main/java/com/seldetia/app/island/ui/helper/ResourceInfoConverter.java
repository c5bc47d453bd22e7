/*
 * Copies an expression entry's resource info into an island resource entity via ObjectCopyUtil and
 * sets useType to 1.
 */
package com.seldetia.app.island.ui.helper;

import com.seldetia.app.common.util.ObjectCopyUtil;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.expression.entity.ExInfoEntity;
import com.seldetia.app.ui.common.entity.CommonResInfoEntity;

/**
 * 资源信息转换
 */
public class ResourceInfoConverter {


   public static IsResourceInfoEntity toResourceInfo(ExInfoEntity exInfo) {
        CommonResInfoEntity info = exInfo.getResInfo();

        // exInfo itself must be non-null; a missing resource info yields null.
        if (info == null) return null;

        IsResourceInfoEntity resInfo = ObjectCopyUtil.copy(info, IsResourceInfoEntity.class);
        resInfo.useType = 1;
        return resInfo;
    }
}
