/*
 * Builds the Epoxy row list for the rewards mission screen from state that is pushed in through
 * setters. Most data setters store their value and call requestModelBuild, so buildModels runs
 * again and emits rows in a fixed order: wallet, ad item, banner, point-wall group, unsigned
 * check-in card, one-time tasks, countdown, daily tasks, then the signed check-in card. Most of
 * these rows appear only when their data is present. Title, progress, countdown and listener
 * setters only store values, and those values show up on the next build that some other setter
 * triggers. Row callbacks read the nullable listener fields when they fire, so a cleared field
 * turns that callback into a no-op without a rebuild.
 */
package net.lorrefen.freenovel.app.rewards.mission

import com.airbnb.epoxy.EpoxyController
import com.applovin.mediation.ads.MaxAdView
import com.facebook.share.internal.m_2
import net.lorrefen.freenovel.ads.LoadingState
import net.lorrefen.freenovel.app.rewards.activitycenter.ActivityAdListener
import net.lorrefen.freenovel.app.rewards.epoxy.MissionAdItemModel_
import net.lorrefen.freenovel.app.rewards.epoxy.MissionBannerAdItemModel_
import net.lorrefen.freenovel.app.rewards.epoxy.MissionCheckInItemModel_
import net.lorrefen.freenovel.app.rewards.epoxy.MissionDailyGroupModel_
import net.lorrefen.freenovel.app.rewards.epoxy.MissionDailyItemModel_
import net.lorrefen.freenovel.app.rewards.epoxy.MissionPointWallModel_
import net.lorrefen.freenovel.app.rewards.epoxy.MissionSpaceModel_
import net.lorrefen.freenovel.app.rewards.epoxy.MissionTimeLimitedModel_
import net.lorrefen.freenovel.app.rewards.epoxy.MissionWalletModel_
import app.model2.AdConfig
import app.model2.BenefitItem
import app.model2.PointWall
import app.model2.User
import app.model2.UserWelfareInfo
import app.model2.WelfareSign
import app.model2.WelfareSignItem

class MissionController : EpoxyController() {

    /**
     * Set by setAd; the ad item row is built only while this is non-null.
     */
    private var ad: AdConfig? = null
    /**
     * Held as a mutable copy so that markFinished can replace entries in place.
     */
    private var onceList: MutableList<BenefitItem>? = null
    private var dailyList: MutableList<BenefitItem>? = null
    private var pointWallList: List<PointWall>? = null
    /**
     * Gates the wallet row; setUserWzInfo rebuilds only once this is set.
     */
    private var user: User? = null
    /**
     * Only auth.pageWithdrawal is read from this, to decide whether the wallet shows cash.
     */
    private var userWzInfo: UserWelfareInfo? = null
    private var withdrawListener: (() -> Unit)? = null
    private var walletListener: (() -> Unit)? = null
    private var adClickedListener: ActivityAdListener? = null
    private var dailyListener: ((BenefitItem) -> Unit)? = null
    private var signListener: ((WelfareSignItem) -> Unit)? = null
    private var pointWallListener: ((PointWall) -> Unit)? = null
    /**
     * Today's check-in data; it decides whether the check-in card is built near the top or near
     * the bottom.
     */
    private var sign: WelfareSign? = null
    /**
     * Recomputed on every build as the index of today in welfareList; it is -1 when no entry
     * matches todayDate.
     */
    private var mCurrentPosition: Int = 0
    /**
     * setCountdownTime does not rebuild, so a new value appears only on the next build.
     */
    private var countdown: String = "0"
    private var adView: MaxAdView? = null
    private var pointWallTitle: String = ""
    private var advancedTitle: String = ""
    private var advancedCoinsProgress: String = ""
    private var dailyTitle: String = ""
    private var dailyCoinsProgress: String = ""
    /**
     * Passed to the ad item; setAdState rebuilds only after check-in data has arrived.
     */
    var loadingState: LoadingState = LoadingState.LOADING

    /**
     * Epoxy runs this after requestModelBuild; fixed ids let it match rows across builds, and ids
     * that include the index keep child models unique inside a group.
     */
    override fun buildModels() {
        user?.let { user ->
            MissionWalletModel_()
                .id("missionWalletItem")
                .user(user)
                .showCash(userWzInfo?.auth?.pageWithdrawal == true)
                .listener { walletListener?.invoke() }
                .withdrawListener { withdrawListener?.invoke() }
                .addTo(this)
        }
        ad?.let { ad ->
            MissionAdItemModel_()
                .id("missionAdItem")
                .ad(ad)
                .adState(loadingState)
                .adClickedListener(adClickedListener)
                .addTo(this)
        }
        // The spacer and the banner are added together, so both appear or disappear with the view.
        adView?.let { adView ->
            MissionSpaceModel_()
                .id("spaceItem1")
                .addTo(this)
            MissionBannerAdItemModel_()
                .id("missionBannerAdItem")
                .adView(listOf(adView))
                .addTo(this)
        }
        MissionSpaceModel_()
            .id("spaceItem2")
            .addTo(this)

        // Each point wall becomes a child model that is not added on its own; only the enclosing
        // group is attached to the controller.
        pointWallList?.let { list ->
            list.mapIndexed { i, it ->
                MissionPointWallModel_()
                    .id("MissionPointWallItemModel_ $i")
                    .pointWall(it)
                    .listener { pointWallListener?.invoke(it) }
            }.apply {
                // Inside apply, this is the child list, which is why models(this) works and addTo
                // needs the qualified controller.
                MissionDailyGroupModel_()
                    .idSequence("missionOnceGroup")
                    .title(pointWallTitle)
                    .coinsProgress("")
                    .isRound(true)
                    .models(this)
                    .addTo(this@MissionController)
            }
        }

        // The check-in card is shown here until today is signed, and near the bottom afterwards
        sign?.let {
            // For example, welfareList dates [d1, d2, d3] with todayDate d2 give position 1.
            mCurrentPosition = it.welfareList.indexOfFirst { welfareSignItem -> welfareSignItem.date == it.todayDate }
            // A day missing from welfareList also counts as unsigned, because find returns null
            // and null never equals "signed".
            if (it.welfareList.find { welfareSignItem -> welfareSignItem.date == it.todayDate }?.status != "signed") {
                MissionSpaceModel_()
                    .id("spaceItem3")
                    .addTo(this)
                MissionCheckInItemModel_()
                    .idSequence("missionCheckInItem")
                    .sign(it)
                    .todayPosition(mCurrentPosition)
                    .times(
                        m_2.g()
                    )
                    .checkInListener { signListener?.invoke(it) }
                    .addTo(this)
            }
        }
        MissionSpaceModel_()
            .id("spaceItem4")
            .addTo(this)
        // The one-time group and its trailing spacer are skipped until setOnceList has been
        // called.
        onceList?.apply {
            MissionDailyGroupModel_()
                .idSequence("missionTwiceGroup")
                .title(advancedTitle)
                .coinsProgress(advancedCoinsProgress)
                .isRound(true)
                .models(this.mapIndexed { i, it ->
                    MissionDailyItemModel_()
                        .idSequence("missionDaily${it.id} $i")
                        .daily(it)
                        .dailyListener {
                            when (it.statusCode) {
                                "already_received" -> {
                                }
                                else -> {

                                }
                            }
                            // Every tap is forwarded, whatever the status code.
                            dailyListener?.invoke(it)
                        }
                })
                .addTo(this@MissionController)
            MissionSpaceModel_()
                .id("spaceItem5")
                .addTo(this@MissionController)
        }
        // Always built, so it shows the initial "0" before any countdown is set.
        MissionTimeLimitedModel_()
            .id("missionTimeLimitedItem")
            .time(countdown)
            .addTo(this)
        // Unlike the one-time group, this group sets no isRound flag and has no spacer after it.
        dailyList?.apply {
            MissionDailyGroupModel_()
                .idSequence("missionThreeGroup")
                .title(dailyTitle)
                .coinsProgress(dailyCoinsProgress)
                .models(this.mapIndexed { i, it ->
                    MissionDailyItemModel_()
                        .idSequence("missionDaily${it.id} $i")
                        .daily(it)
                        .dailyListener { dailyListener?.invoke(it) }
                })
                .addTo(this@MissionController)
        }
        // This condition is the exact opposite of the earlier one, so only one of the two check-in
        // cards is built for a given sign; this card is built without todayPosition.
        sign?.let {
            if (it.welfareList.find { welfareSignItem -> welfareSignItem.date == it.todayDate }?.status == "signed") {
                MissionSpaceModel_()
                    .id("spaceItem6")
                    .addTo(this)
                MissionCheckInItemModel_()
                    .idSequence("missionCheckInItem signed")
                    .sign(it)
                    .times(
                        m_2.g()
                    )
                    .checkInListener { signListener?.invoke(it) }
                    .addTo(this)
            }
        }
    }

    /**
     * Replaces every task with a matching id, in both lists, with a copy whose statusCode is
     * "already_received". Negative ids are ignored. A rebuild is requested once for each list that
     * exists, so it is requested twice when both lists are set.
     */
    fun markFinished(id: Int) {
        if (id < 0) {
            return
        }
        onceList?.let {
            for (i in it.indices) {
                val benefitItem = it[i]
                if (benefitItem.id == id) {
                    it[i] = benefitItem.copy(
                        statusCode = "already_received"
                    )
                }
            }
            requestModelBuild()
        }
        dailyList?.let {
            for (i in it.indices) {
                val benefitItem = it[i]
                if (benefitItem.id == id) {
                    it[i] = benefitItem.copy(
                        statusCode = "already_received"
                    )
                }
            }
            requestModelBuild()
        }
    }

    /**
     * Drops the stored click callbacks except withdrawListener, and does not rebuild.
     */
    fun clear() {
        adClickedListener = null
        dailyListener = null
        signListener = null
        pointWallListener = null
        walletListener = null
    }

    fun setAd(ad: AdConfig) {
        this.ad = ad
        requestModelBuild()
    }

    /**
     * Before check-in data exists, the state is only stored and takes effect on the next build.
     */
    fun setAdState(state: LoadingState) {
        loadingState = state
        if (sign != null) {
            requestModelBuild()
        }
    }

    fun setPointWall(pointWalls: List<PointWall>) {
        pointWallList = pointWalls
        "pointWallList SIZE = ${pointWalls.size}"
        requestModelBuild()
    }

    /**
     * Copying into a new list keeps later markFinished edits off the caller's list.
     */
    fun setOnceList(onceList: List<BenefitItem>) {
        this.onceList = onceList.toMutableList()
        requestModelBuild()
    }

    fun setDailyList(dailyList: List<BenefitItem>) {
        this.dailyList = dailyList.toMutableList()
        requestModelBuild()
    }

    fun setUser(user: User) {
        this.user = user
        requestModelBuild()
    }

    /**
     * Without a user there is no wallet row to refresh, so the value is only stored.
     */
    fun setUserWzInfo(userWzInfo: UserWelfareInfo) {
        this.userWzInfo = userWzInfo
        if (user != null) {
            requestModelBuild()
        }
    }

    fun setCheckIn(sign: WelfareSign) {
        this.sign = sign
        requestModelBuild()
    }

    fun setCountdownTime(time: String) {
        countdown = time
    }

    /**
     * Listener setters only store the callback; models read the field when they are tapped, so no
     * rebuild is needed.
     */
    fun setOnWalletListener(walletListener: () -> Unit) {
        this.walletListener = walletListener
    }

    fun setOnWithdrawListener(withdrawListener: () -> Unit) {
        this.withdrawListener = withdrawListener
    }

    fun setOnAdClickedListener(adClickedListener: ActivityAdListener) {
        this.adClickedListener = adClickedListener
    }

    fun setOnPointWallListener(pointWallListener: ((PointWall) -> Unit)?) {
        this.pointWallListener = pointWallListener
    }

    fun setOnDailyListener(dailyListener: (BenefitItem) -> Unit) {
        this.dailyListener = dailyListener
    }

    fun setOnSignListener(signListener: ((WelfareSignItem) -> Unit)?) {
        this.signListener = signListener
    }

    fun setBannerView(adView: MaxAdView) {
        this.adView = adView
        requestModelBuild()
    }

    /**
     * Title and progress setters do not rebuild; their text appears on the next build triggered by
     * a data setter.
     */
    fun setPointWallTitle(title: String) {
        pointWallTitle = title
    }

    fun setAdvancedTitle(title: String) {
        advancedTitle = title
    }

    fun setAdvancedCoinsProgress(coins: String) {
        advancedCoinsProgress = coins
    }

    fun setDailyTitle(title: String) {
        dailyTitle = title
    }

    fun setDailyCoinsProgress(coins: String) {
        dailyCoinsProgress = coins
    }
}
