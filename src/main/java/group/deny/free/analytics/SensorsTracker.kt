/*
 * Configures and starts the Sensors Analytics SDK, keeps its shared instance in sensorsApi, and
 * offers one method per event or profile value. init must run first: it sets the distinct ID,
 * registers static and dynamic super properties, logs in any stored user, and writes notification,
 * ad-tracking and language profile values. Every other method builds a JSONObject and hands it to
 * sensorsApi through a safe call, so anything sent while sensorsApi is still null is dropped.
 * Popup events also read the current section from the session's user data repository.
 */
package group.deny.free.analytics

import android.content.Context
import androidx.constraintlayout.core.state.d_2
import androidx.constraintlayout.core.state.e
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.elritix.data.UserDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import session.UserSession

object SensorsTracker {
	/**
	 * Stays null until init assigns it after the SDK has been started.
	 */
	var sensorsApi: SensorsDataAPI? = null
	fun init(distinctId: String, context: Context) {
		val saConfigOptions =
			SAConfigOptions("https://datasink.example/sa?project=production")
		// APP_START | APP_END | APP_VIEW_SCREEN
		saConfigOptions.setAutoTrackEventType(11)
			.enableLog(
				false
			)
		saConfigOptions.enableVisualizedAutoTrack(false)
		saConfigOptions.enableJavaScriptBridge(false)
		// The SDK has to be started with these options before sharedInstance is read on the next
		// line.
		SensorsDataAPI.startWithConfigOptions(context, saConfigOptions)
		sensorsApi = SensorsDataAPI.sharedInstance()
		// A blank distinctId, empty or only whitespace, falls back to the SDK's anonymous ID with
		// the storyshelf_ prefix; an anonymous ID of abc gives storyshelf_abc, and a null one
		// gives the prefix alone.
		if (distinctId.isBlank()) {
			val id = "storyshelf_" + sensorsApi?.anonymousId.orEmpty()
			sensorsApi?.identify(id)
			// distinct_id 存入 cache
			UserSession.getUserPreferences().removeSuperProperty(id)
		} else {
			sensorsApi?.identify(distinctId)
		}

		sensorsApi?.trackFragmentAppViewScreen()

		// platform_type is registered as a static super property, so it rides on every later
		// event; a JSONException is only printed, so init carries on.
		try {
			val dynamicSuperPropertie = JSONObject()
			dynamicSuperPropertie.put("platform_type", "Android")
			sensorsApi?.registerSuperProperties(dynamicSuperPropertie)
		} catch (e: JSONException) {
			e.printStackTrace()
		}

		sensorsApi?.registerDynamicSuperProperties(d_2.v)
		val currentUserId = UserSession.getUserId()
		// Only a positive stored user ID triggers login; zero or a negative ID keeps the identity
		// set above.
		if (currentUserId > 0) {
			loginUser(currentUserId)
		}
		// Kept in its own try so that an exception here does not stop the profile and language
		// steps that follow.
		try {
			sensorsApi?.trackAppInstall()
		} catch (e: Exception) {
			e.printStackTrace()
		}

		try {
			val properties = JSONObject()
			// Records whether notifications are enabled at the moment init runs, overwriting any
			// earlier profile value.
			properties.put("is_push_enable", NotificationManagerCompat.from(context).areNotificationsEnabled())
			sensorsApi?.profileSet(properties)
		} catch (e: JSONException) {
			e.printStackTrace()
		}

		// The new scope is not stored anywhere, and init returns before this coroutine writes
		// is_allow_track.
		CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
			// The advertising ID lookup runs on the IO dispatcher; tracking counts as allowed only
			// when limit-ad-tracking is off, and any exception yields false.
			val isAllowTrack = withContext(Dispatchers.IO) {
				try {
					!AdvertisingIdClient.getAdvertisingIdInfo(context)
						.isLimitAdTrackingEnabled
				} catch (e: Exception) {
					false
				}

			}
			try {
				val properties = JSONObject()
				properties.put("is_allow_track", isAllowTrack == true)

				sensorsApi?.profileSet(properties)
			} catch (e: JSONException) {
				e.printStackTrace()
			}
		}
		sensorsApi?.setTrackEventCallBack(e.s)

		// Both calls receive the same session language on every init; only setAppLanguage
		// overwrites what is stored.
		setAppLanguage(UserSession.getLanguage())
		setAppFirstLanguage(UserSession.getLanguage())
	}

	/**
	 * The login ID is the lowercased prefix, an underscore and the number; user 42 gives
	 * storyshelf_42.
	 */
	fun loginUser(userId: Int) {
		sensorsApi?.login("Storyshelf".lowercase() + "_" + userId)
	}

	@JvmStatic
	fun trackAddToLibrary(
		bookId: String,
		status: String,
		isUserAdd: Boolean,
		position: String?
	) {
		val sensorsProperties = JSONObject()
		sensorsProperties.put("book_id", bookId)
		sensorsProperties.put("book_status", status)
		sensorsProperties.put("is_user_add", isUserAdd)
		// JSONObject.put with a null value removes the key, so a null position leaves the event
		// without that property.
		sensorsProperties.put("position", position)
		sensorsApi?.track("add_to_library", sensorsProperties)
	}

	@JvmStatic
	fun trackDeferredDeepLink(deeplinkType: String, data: Map<String, String>) {
		// Each missing key becomes an empty string, so all five campaign properties are always
		// present.
		val campaignId = data["ndl_campaign_id"] ?: ""
		val adId = data["ndl_ad_id"] ?: ""
		val adsetId = data["ndl_adset_id"] ?: ""
		val adActId = data["ndl_act_id"] ?: ""
		val mediaSource = data["media_source"] ?: ""
		val sensorsProperties = JSONObject()
		sensorsProperties.put("campaign_id", campaignId)
		sensorsProperties.put("ad_id", adId)
		sensorsProperties.put("adset_id", adsetId)
		sensorsProperties.put("ad_act_id", adActId)
		sensorsProperties.put("media_source", mediaSource)
		sensorsProperties.put("deeplink_type", deeplinkType)
		// \$is_first_time is set to true on every call rather than derived from stored state.
		sensorsProperties.put("\$is_first_time", true)
		sensorsApi?.track("start_defer_deeplink", sensorsProperties)
	}

	fun setAppFirstLanguage(language: String) {
		try {
			val sensorsProperties = JSONObject()
			sensorsProperties.put("app_first_language", language)
			// profileSetOnce keeps only the first value the profile receives, so later languages
			// leave app_first_language unchanged.
			sensorsApi?.profileSetOnce(sensorsProperties)
		} catch (e: JSONException) {
			e.printStackTrace()
		}
	}

	fun setAppLanguage(language: String) {
		try {
			val sensorsProperties = JSONObject()
			sensorsProperties.put("app_language", language)
			sensorsApi?.profileSet(sensorsProperties)
		} catch (e: JSONException) {
			e.printStackTrace()
		}
	}

	/**
	 * The optional IDs are added only when non-null, while both indexes, page and book ID are
	 * always sent; callers need named arguments because defaulted parameters sit between required
	 * ones.
	 */
	fun trackItemClick(
		indexInGroup: Int,
		indexInPage: Int,
		recommendId: String? = null,
		page: String,
		rankingType: String? = null,
		bookId: String,
		rankingId: String? = null,
		rankingScope: String? = null,
	) {
		val sensorsProperties = JSONObject()
		sensorsProperties.put("index_in_group", indexInGroup)
		sensorsProperties.put("index_in_page", indexInPage)
		if (recommendId != null) {
			sensorsProperties.put("recommend_id", recommendId)
		}
		sensorsProperties.put("page", page)
		if (rankingType != null) {
			sensorsProperties.put("ranking_type", rankingType)
		}
		sensorsProperties.put("book_id", bookId)
		if (rankingId != null) {
			sensorsProperties.put("ranking_id", rankingId)
		}
		if (rankingScope != null) {
			sensorsProperties.put("ranking_scope", rankingScope)
		}
		sensorsApi?.track("item_click", sensorsProperties)
	}

	fun trackNewcomerIconClick(page: String) {
		val sensorsProperties = JSONObject()
		sensorsProperties.put("page", page)
		sensorsApi?.track("oe_newcomer_icon_click", sensorsProperties)
	}

	@JvmStatic
	fun trackPopupClick(popupId: String, popupType: String?, popupPosition: String, eventId: String, groupId: String) {
		val sensorsProperties = JSONObject()
		sensorsProperties.put("popup_id", popupId)
		sensorsProperties.put("popup_type", popupType)
		sensorsProperties.put("popup_position", popupPosition)
		sensorsProperties.put("event_id", eventId)
		sensorsProperties.put("group_id", groupId)
		// The repository is cast to UserDataRepository, so a repository of any other type makes
		// this throw before the event is sent.
		val section = (UserSession.getUserDataRepository() as UserDataRepository).section
		sensorsProperties.put("section", section.toString())
		sensorsApi?.track("popup_click", sensorsProperties)
	}

	/**
	 * Builds the same properties as trackPopupClick and differs only in the event name.
	 */
	fun trackPopupShow(popupId: String, popupType: String?, popupPosition: String, eventId: String, groupId: String) {
		val sensorsProperties = JSONObject()
		sensorsProperties.put("popup_id", popupId)
		sensorsProperties.put("popup_type", popupType)
		sensorsProperties.put("popup_position", popupPosition)
		sensorsProperties.put("event_id", eventId)
		sensorsProperties.put("group_id", groupId)
		val section = (UserSession.getUserDataRepository() as UserDataRepository).section
		sensorsProperties.put("section", section.toString())
		sensorsApi?.track("popup_show", sensorsProperties)
	}

	fun trackAdClick(position: String, adUnitId: String) {
		val sensorsProperties = JSONObject()
		sensorsProperties.put("position", position)
		sensorsProperties.put("ad_unit_id", adUnitId)
		sensorsApi?.track("ad_click", sensorsProperties)
	}

	@JvmStatic
	fun trackChoiceInviteClick(shareTarget: String, sourcePage: String) {
		val sensorsProperties = JSONObject()
		sensorsProperties.put("share_target", shareTarget)
		sensorsProperties.put("source_page", sourcePage)
		sensorsApi?.track("oe_choiceinvite_click", sensorsProperties)
	}

	/**
	 * Both task fields end up absent when null: task_id is skipped by the check, and a null
	 * task_type is removed by put.
	 */
	fun trackRewardClaimed(position: String, rewardUnit: Int, rewardType: Int, rewardValue: Int, doubleValue: Int, taskId: String? = null, taskType: String? = null) {
		val sensorsProperties = JSONObject()
		sensorsProperties.put("\$is_first_time", true)
		sensorsProperties.put("reward_unit", rewardUnit)
		sensorsProperties.put("reward_type", rewardType)
		sensorsProperties.put("reward_value", rewardValue)
		sensorsProperties.put("double", doubleValue)
		sensorsProperties.put("position", position)
		if (taskId != null) {
			sensorsProperties.put("task_id", taskId)
		}
		sensorsProperties.put("task_type", taskType)
		sensorsApi?.track("oe_claim_ad_rewarded", sensorsProperties)
	}

	/**
	 * A null sourcePage is removed by put and sourcePosition is added only when non-null, so
	 * either may be missing from read_start.
	 */
	fun trackReadStart(bookId: String, sourcePage: String?, userFirstRead: Boolean, sourcePosition: String?) {
		val sensorsProperties = JSONObject()
		sensorsProperties.put("book_id", bookId)
		sensorsProperties.put("source_page", sourcePage)
		sensorsProperties.put("user_first_read", userFirstRead)
		if (sourcePosition != null) {
			sensorsProperties.put("source_position", sourcePosition)
		}
		sensorsProperties.put("\$is_first_time", true)
		sensorsApi?.track("read_start", sensorsProperties)
	}

	fun trackRewardPopupClick(position: String, clickButton: String?) {
		val sensorsProperties = JSONObject()
		sensorsProperties.put("\$is_first_time", true)
		// A null clickButton leaves click_button out of the event.
		sensorsProperties.put("click_button", clickButton)
		sensorsProperties.put("position", position)
		sensorsApi?.track("oe_reward_popup_click", sensorsProperties)
	}

	fun trackSearchBookClick(bookId: String, keyword: String, index: Int) {
		val sensorsProperties = JSONObject()
		sensorsProperties.put("book_id", bookId)
		sensorsProperties.put("keyword", keyword)
		sensorsProperties.put("index", index)
		sensorsApi?.track("search_book_click", sensorsProperties)
	}

	fun setFromChannel(channel: String) {
		val properties = JSONObject()
		properties.put("from_channel", channel)
		// profileSetOnce keeps only the first channel the profile ever receives.
		sensorsApi?.profileSetOnce(properties)
	}
}
