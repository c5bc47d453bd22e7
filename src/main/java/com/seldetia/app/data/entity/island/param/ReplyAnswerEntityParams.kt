/*
 * Holds reply content strings and starts with a new empty list, never null.
 */
package com.seldetia.app.data.entity.island.param

import java.util.ArrayList

class ReplyAnswerEntityParams {
    var contentList: List<String> = ArrayList()

}
