/*
 * Opens the invite-money screen as a fragment, and does nothing when the activity is null,
 * destroyed or finishing.
 */
package appcore

import com.dreamlin.base.ui.NoBindActivity
import com.wgmx.hndk.business.invite.InviteMoneyFragment

object InviteNavigator {
    fun navigateToInvite(activity: NoBindActivity?) {
        if (activity == null || activity.isDestroyed || activity.isFinishing) return
        activity.navigateFragment(InviteMoneyFragment::class.java.name, { InviteMoneyFragment() })
    }
}
