/*
 * Pairs a check-in summary with benefit categories so one screen state holds both.
 */
package net.lorrefen.freenovel.app.rewards.mission

import app.model2.Benefits
import app.model2.WelfareSign

data class MissionPage(
    val checkIn: WelfareSign,
    val mission: Benefits,
)
