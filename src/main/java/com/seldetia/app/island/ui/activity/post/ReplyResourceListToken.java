/*
 * Captures the generic type List<IsResourceInfoEntity> so a reply's resource JSON parses into a
 * typed list.
 */
package com.seldetia.app.island.ui.activity.post;

import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ReplyResourceListToken extends TypeToken<List<IsResourceInfoEntity>> {
    ReplyResourceListToken(IsPostCommentDetailActivity activity) {
    }
}
