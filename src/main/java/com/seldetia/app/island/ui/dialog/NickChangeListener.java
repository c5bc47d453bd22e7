/*
 * Carries nickname changes from IslandNickDialog back into IslandMgrDialog, storing them as the
 * member's auditNickName and on the nickname row.
 */
package com.seldetia.app.island.ui.dialog;

import com.seldetia.app.common.util.StringUtils;

class NickChangeListener implements IslandNickDialog.NickChangeCallback {
        final IslandMgrDialog dialog;

        NickChangeListener(IslandMgrDialog dialog) {
            this.dialog = dialog;
        }
        @Override
        public void onNickChanged(String nickName) {
            dialog.member.auditNickName = nickName;
            dialog.binding.menuItemSixth.setMenuTextValue(StringUtils.nullToEmpty(nickName));
        }
    }
