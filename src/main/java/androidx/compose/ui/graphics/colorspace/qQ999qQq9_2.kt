package androidx.compose.ui.graphics.colorspace

import app.ads.AdmobRewardedAdAdapter
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import email.home.allmail.launcher.activity.MessageComposeActivity

// Lambda: shared result callback; kind picks the body and the class owner is cast to
class qQ999qQq9_2(private val owner: Any, private val kind: Int) : (String) -> Unit, OnUserEarnedRewardListener {
    /** kind 3: the AdMob rewarded adapter's reward listener passes the reward on to the mediation callback. */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (owner as AdmobRewardedAdAdapter).rewardedCallback?.onUserEarnedReward(rewardItem)
    }

    override fun invoke(text: String) {
        when (kind) {
            // AI check "apply": the improved text replaces the mail body being written.
            8 -> (owner as MessageComposeActivity).messageContentView.setText(text)
        }
    }
}
