/*
 * Holds a single toast message text, empty by default.
 */
package com.seldetia.app.data.entity.post

 class ToastEntity{
   var message :String =""
}
