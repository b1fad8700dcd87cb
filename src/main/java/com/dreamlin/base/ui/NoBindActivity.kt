/*
 * Swaps a tagged fragment into the activity's content area, reusing one found under that tag or
 * else building one, and records the swap on the back stack.
 */
package com.dreamlin.base.ui

import android.app.Activity
import android.app.Fragment

open class NoBindActivity : Activity() {
    fun navigateFragment(tag: String, creator: () -> Fragment) {
        val fragment = fragmentManager.findFragmentByTag(tag) ?: creator()
        fragmentManager.beginTransaction().replace(android.R.id.content, fragment, tag).addToBackStack(tag).commit()
    }
}
