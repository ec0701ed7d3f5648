/*
 * Converts between JSON objects and AdConfigModel with Moshi. fromJson reads the sixteen known
 * keys in any order, skips unknown ones and builds the model, while toJson writes all sixteen keys
 * back in a fixed order. A bit mask tracks which keys were seen, so absent keys fall back to the
 * constructor's Kotlin default values, while keys given as JSON null are rejected. When every key
 * is present the primary constructor is called directly; otherwise a defaults constructor is found
 * by reflection, cached in constructorRef and reused. Several JSON keys map to differently named
 * properties, for example advertis_id to id and id to pageId.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigModel>() {
  /**
   * The key order here fixes the index selectName returns and, through it, the mask bit each key
   * clears; reordering the keys means changing the branches in fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("advertis_id",
      "advertis_id_list", "platform", "advertis_page", "advertis_page_title", "advertis_desc",
      "reward", "show_num", "origin_show_num", "loop_time", "time_reward", "loop_company",
      "loop_chapter", "version_id", "id", "every_chapter_ad_num")

  /**
   * One String adapter serves all seven string fields, and the Int adapter below serves all nine
   * int fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "reward")

  @Volatile
  private var constructorRef: Constructor<AdConfigModel>? = null

  override fun fromJson(reader: JsonReader): AdConfigModel {
    // Starts with every bit set; the branch for option i clears bit i, so a bit still set among
    // the low 16 marks a key that did not appear, whose parameter should take its default.
    var constructorMask = -1
    var advertisId: String? = null
    var advertisIdList: String? = null
    var platform: String? = null
    var advertisPage: String? = null
    var advertisPageTitle: String? = null
    var advertisDesc: String? = null
    // Int fields start at 0 and string fields at null only as placeholders: the defaults
    // constructor ignores any argument whose mask bit is still set.
    var reward: Int? = 0
    var showNum: Int? = 0
    var originShowNum: Int? = 0
    var loopTime: Int? = 0
    var timeReward: Int? = 0
    var loopCompany: String? = null
    var loopChapter: Int? = 0
    var versionId: Int? = 0
    var id: Int? = 0
    var everyChapterAdNum: Int? = 0
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, or -1 for a key not listed there, so the
      // indexes below must follow the same order as options.
      when (reader.selectName(options)) {
        0 -> {
          advertisId = stringAdapter.fromJson(reader)
          if (advertisId == null) {
            // A key present with a JSON null is an error rather than a request for the default;
            // unexpectedNull reports both the property name and the JSON key.
            throw Util.unexpectedNull("id", "advertis_id", reader)
          }
          // Clears bit 0 (value 1), the bit for advertis_id; each later branch clears the next
          // bit, up to bit 15 for every_chapter_ad_num.
          constructorMask = constructorMask and 0xfffffffe.toInt()
        }
        1 -> {
          advertisIdList = stringAdapter.fromJson(reader)
          if (advertisIdList == null) {
            // Property ids is filled from key advertis_id_list; in each branch the first argument
            // to unexpectedNull names the Kotlin property, not the JSON key.
            throw Util.unexpectedNull("ids", "advertis_id_list", reader)
          }
          constructorMask = constructorMask and 0xfffffffd.toInt()
        }
        2 -> {
          platform = stringAdapter.fromJson(reader)
          if (platform == null) {
            throw Util.unexpectedNull("platform", "platform", reader)
          }
          constructorMask = constructorMask and 0xfffffffb.toInt()
        }
        3 -> {
          advertisPage = stringAdapter.fromJson(reader)
          if (advertisPage == null) {
            throw Util.unexpectedNull("page", "advertis_page", reader)
          }
          constructorMask = constructorMask and 0xfffffff7.toInt()
        }
        4 -> {
          advertisPageTitle = stringAdapter.fromJson(reader)
          if (advertisPageTitle == null) {
            throw Util.unexpectedNull("pageTitle", "advertis_page_title", reader)
          }
          constructorMask = constructorMask and 0xffffffef.toInt()
        }
        5 -> {
          advertisDesc = stringAdapter.fromJson(reader)
          if (advertisDesc == null) {
            throw Util.unexpectedNull("desc", "advertis_desc", reader)
          }
          constructorMask = constructorMask and 0xffffffdf.toInt()
        }
        6 -> {
          reward = intAdapter.fromJson(reader)
          if (reward == null) {
            throw Util.unexpectedNull("reward", "reward", reader)
          }
          constructorMask = constructorMask and 0xffffffbf.toInt()
        }
        7 -> {
          showNum = intAdapter.fromJson(reader)
          if (showNum == null) {
            throw Util.unexpectedNull("showNum", "show_num", reader)
          }
          constructorMask = constructorMask and 0xffffff7f.toInt()
        }
        8 -> {
          originShowNum = intAdapter.fromJson(reader)
          if (originShowNum == null) {
            throw Util.unexpectedNull("totalNum", "origin_show_num", reader)
          }
          constructorMask = constructorMask and 0xfffffeff.toInt()
        }
        9 -> {
          loopTime = intAdapter.fromJson(reader)
          if (loopTime == null) {
            throw Util.unexpectedNull("interval", "loop_time", reader)
          }
          constructorMask = constructorMask and 0xfffffdff.toInt()
        }
        10 -> {
          timeReward = intAdapter.fromJson(reader)
          if (timeReward == null) {
            throw Util.unexpectedNull("timeReward", "time_reward", reader)
          }
          constructorMask = constructorMask and 0xfffffbff.toInt()
        }
        11 -> {
          loopCompany = stringAdapter.fromJson(reader)
          if (loopCompany == null) {
            throw Util.unexpectedNull("loopUnit", "loop_company", reader)
          }
          constructorMask = constructorMask and 0xfffff7ff.toInt()
        }
        12 -> {
          loopChapter = intAdapter.fromJson(reader)
          if (loopChapter == null) {
            throw Util.unexpectedNull("loopNum", "loop_chapter", reader)
          }
          constructorMask = constructorMask and 0xffffefff.toInt()
        }
        13 -> {
          versionId = intAdapter.fromJson(reader)
          if (versionId == null) {
            throw Util.unexpectedNull("versionId", "version_id", reader)
          }
          constructorMask = constructorMask and 0xffffdfff.toInt()
        }
        14 -> {
          id = intAdapter.fromJson(reader)
          if (id == null) {
            // JSON key id fills property pageId, while property id comes from advertis_id; toJson
            // keeps the same crossing.
            throw Util.unexpectedNull("pageId", "id", reader)
          }
          constructorMask = constructorMask and 0xffffbfff.toInt()
        }
        15 -> {
          everyChapterAdNum = intAdapter.fromJson(reader)
          if (everyChapterAdNum == null) {
            throw Util.unexpectedNull("eachChapterAdNum", "every_chapter_ad_num", reader)
          }
          constructorMask = constructorMask and 0xffff7fff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName then skipValue drop both the unknown key and its whole value, nested objects
          // included, so the loop stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when all 16 keys were read are bits 0–15 clear, leaving 0xffff0000; for example, a
    // missing loop_time keeps bit 9 set, gives 0xffff0200 and takes the reflective path below.
    if (constructorMask == 0xffff0000.toInt()) {
      // Each !! holds here because a cleared bit means its local was assigned a non-null value.
      return AdConfigModel(
          advertisId!!,
          advertisIdList!!,
          platform!!,
          advertisPage!!,
          advertisPageTitle!!,
          advertisDesc!!,
          reward!!,
          showNum!!,
          originShowNum!!,
          loopTime!!,
          timeReward!!,
          loopCompany!!,
          loopChapter!!,
          versionId!!,
          id!!,
          everyChapterAdNum!!
      )
    }
    // The lookup lists the 16 field types, then an Int for the mask and the marker type.
    // Concurrent first calls may each perform it, and either result is the same constructor.
    val constructorRef = this.constructorRef ?:
        AdConfigModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passes the mask so that parameters whose bit is still set get their declared defaults; the
    // trailing null fills the marker parameter.
    return constructorRef.newInstance(
        advertisId,
        advertisIdList,
        platform,
        advertisPage,
        advertisPageTitle,
        advertisDesc,
        reward,
        showNum,
        originShowNum,
        loopTime,
        timeReward,
        loopCompany,
        loopChapter,
        versionId,
        id,
        everyChapterAdNum,
        constructorMask,
        null
    )
  }

  /**
   * Writes all 16 keys, each once and in the order of options, under the JSON names rather than
   * the property names. A null model is refused here, so callers needing null output must wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: AdConfigModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("advertis_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("advertis_id_list")
    stringAdapter.toJson(writer, value.ids)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("advertis_page")
    stringAdapter.toJson(writer, value.page)
    writer.name("advertis_page_title")
    stringAdapter.toJson(writer, value.pageTitle)
    writer.name("advertis_desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("reward")
    intAdapter.toJson(writer, value.reward)
    writer.name("show_num")
    intAdapter.toJson(writer, value.showNum)
    writer.name("origin_show_num")
    intAdapter.toJson(writer, value.totalNum)
    writer.name("loop_time")
    intAdapter.toJson(writer, value.interval)
    writer.name("time_reward")
    intAdapter.toJson(writer, value.timeReward)
    writer.name("loop_company")
    stringAdapter.toJson(writer, value.loopUnit)
    writer.name("loop_chapter")
    intAdapter.toJson(writer, value.loopNum)
    writer.name("version_id")
    intAdapter.toJson(writer, value.versionId)
    writer.name("id")
    intAdapter.toJson(writer, value.pageId)
    writer.name("every_chapter_ad_num")
    intAdapter.toJson(writer, value.eachChapterAdNum)
    writer.endObject()
  }

  /**
   * Builds a fixed label naming the model type; the number only sizes the initial buffer.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AdConfigModel").append(')') }
}
