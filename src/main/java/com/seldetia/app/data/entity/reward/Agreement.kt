/*
 * Pairs an agreement title with the URL it points to.
 */
package com.seldetia.app.data.entity.reward

data class Agreement (
      var url: String,
       var title: String,
)
