/*
 * A single process-wide string map that keeps insertion order, so its entries come out as they
 * were added.
 */
package com.dreamlin.data_core.interceptor

object Common {
    val headers: MutableMap<String, String> = linkedMapOf()
}
