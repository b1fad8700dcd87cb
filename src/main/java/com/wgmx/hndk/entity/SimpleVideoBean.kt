/*
 * A video known only by its id; as a data class, beans with equal ids compare equal.
 */
package com.wgmx.hndk.entity

data class SimpleVideoBean(val id: Long)
