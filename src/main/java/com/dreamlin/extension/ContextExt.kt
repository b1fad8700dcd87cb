/*
 * Starts an activity of the given class, carrying the bundle's extras.
 */
package com.dreamlin.extension

import android.content.Context
import android.content.Intent
import android.os.Bundle

fun Context.launchActivity(clazz: Class<*>, bundle: Bundle) = startActivity(Intent(this, clazz).putExtras(bundle))
