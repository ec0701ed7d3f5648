package net.lorrefen.freenovel.app.rewards.epoxy

import com.applovin.mediation.ads.MaxAdView

/**
 * The Epoxy-generated name of MissionBannerAdItemModel, with the setter MissionController calls.
 */
class MissionBannerAdItemModel_ : MissionBannerAdItemModel() {
    override fun id(key: CharSequence?): MissionBannerAdItemModel_ {
        super.id(key)
        return this
    }

    fun adView(value: List<MaxAdView>): MissionBannerAdItemModel_ {
        assignedFields.set(0)
        onMutation()
        adView = value
        return this
    }
}
