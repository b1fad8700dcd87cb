/*
 * Gives the default MMKV store, fetched anew on each read, so MMKV must be initialized first.
 */
package com.dreamlin.data_core.share

import com.tencent.mmkv.MMKV

object CoreMMKV {
    val mmkv: MMKV get() = MMKV.defaultMMKV()
}
