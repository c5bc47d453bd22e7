/*
 * Empty class with an empty named companion, instantiated in Foundation's init block.
 */
package com.bilibili.lib.foundation

class FoundationHolder {
    companion object HolderCompanion
}
