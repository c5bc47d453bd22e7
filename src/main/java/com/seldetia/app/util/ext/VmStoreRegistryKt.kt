package com.seldetia.app.util.ext

/**
 * One map shared by the whole process, keyed by string. HashMap has no locking of its own.
 */
val stores: HashMap<String, VMStore> = HashMap()
