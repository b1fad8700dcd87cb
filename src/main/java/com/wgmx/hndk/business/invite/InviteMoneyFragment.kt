/*
 * A plain fragment with no view or logic of its own.
 */
package com.wgmx.hndk.business.invite

import android.app.Fragment

class InviteMoneyFragment : Fragment()
