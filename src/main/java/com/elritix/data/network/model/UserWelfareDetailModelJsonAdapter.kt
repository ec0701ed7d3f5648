/*
 * Reads and writes UserWelfareDetailModel as a JSON object with snake_case keys, passing ints,
 * strings and float lists to shared Moshi adapters. fromJson consumes the object key by key,
 * clears one mask bit for each property it sees, and skips unknown keys. If all twelve keys
 * arrived it calls the primary constructor. Otherwise it uses a cached Kotlin defaults constructor
 * and passes the mask, so missing properties take the defaults declared on the data class, such as
 * id 1, empty strings, zeros and empty lists.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserWelfareDetailModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<UserWelfareDetailModel>() {

  /**
   * A key's index here is also its when branch and its mask bit 1 shl index, so comfirm_rect is
   * index 11 with bit 0x800.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "desc", "url", "image", "icon", "group_id", "start_time", "end_time", "pop_position",
      "cancel_rect", "comfirm_rect")

  /**
   * Int::class.javaPrimitiveType requests Moshi's int adapter, which is shared by id, group_id,
   * start_time, end_time and pop_position.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  /**
   * This adapter is requested as List with boxed Float elements to match the declared List<Float>,
   * and both rect keys share it.
   */
  private val listOfFloatAdapter: JsonAdapter<List<Float>> =
      moshi.adapter<List<Float>>(Types.newParameterizedType(List::class.java,
      Float::class.javaObjectType), emptySet(), "cancelRect")

  @Volatile
  private var constructorRef: Constructor<UserWelfareDetailModel>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UserWelfareDetailModel").append(')') }

  override fun fromJson(reader: JsonReader): UserWelfareDetailModel {
    // The placeholder 0 for id is never used as a value: if id is absent, its bit stays set and
    // the defaults constructor substitutes 1.
    var id: Int? = 0
    var title: String? = null
    var desc: String? = null
    var url: String? = null
    var image: String? = null
    var icon: String? = null
    var groupId: Int? = 0
    var startTime: Int? = 0
    var endTime: Int? = 0
    var popPosition: Int? = 0
    var cancelRect: List<Float>? = null
    var confirmRect: List<Float>? = null
    // Each property that was read clears its bit; bits still set mark properties left to defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys missing from options are skipped together with their entire value instead of
          // failing the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for id or any other key throws a data exception naming both the property
          // and the JSON key.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
              reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "group_id",
              reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          startTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
              "start_time", reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          endTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "end_time",
              reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          popPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popPosition",
              "pop_position", reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          cancelRect = listOfFloatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("cancelRect", "cancel_rect", reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          confirmRect = listOfFloatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("confirmRect", "comfirm_rect", reader)
          mask0 = mask0 and 0x00000800.inv()
        }
      }
    }
    reader.endObject()
    // Twelve properties use bits 0 to 11, so a body with every key leaves 0xfffff000. For example,
    // omitting only cancel_rect leaves bit 10 set, giving 0xfffff400 and taking the else branch.
    return if (mask0 == 0xfffff000.toInt()) {
      // The suppression covers the unchecked List<Float> casts, which are sound on this path
      // because every local was assigned from a branch that rejects null.
      @Suppress("UNCHECKED_CAST")
      UserWelfareDetailModel(
          id = id!!,
          title = title as String,
          desc = desc as String,
          url = url as String,
          image = image as String,
          icon = icon as String,
          groupId = groupId!!,
          startTime = startTime!!,
          endTime = endTime!!,
          popPosition = popPosition!!,
          cancelRect = cancelRect as List<Float>,
          confirmRect = confirmRect as List<Float>
      )
    } else {
      // Some properties were absent: use the synthetic constructor that fills in their defaults.
      val localConstructor: Constructor<UserWelfareDetailModel> = this.constructorRef ?:
          UserWelfareDetailModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // mask0 follows the twelve values and null fills the marker slot; with only cancel_rect
      // missing, bit 10 is set, so cancelRect becomes emptyList() and the null passed for it is
      // ignored.
      localConstructor.newInstance(
          id,
          title,
          desc,
          url,
          image,
          icon,
          groupId,
          startTime,
          endTime,
          popPosition,
          cancelRect,
          confirmRect,
          mask0,
          null
      )
    }
  }

  /**
   * All twelve keys are written in options order, including the comfirm_rect spelling, so this
   * output reads back through fromJson without taking the defaults path.
   */
  override fun toJson(writer: JsonWriter, value: UserWelfareDetailModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("group_id")
    intAdapter.toJson(writer, value.groupId)
    writer.name("start_time")
    intAdapter.toJson(writer, value.startTime)
    writer.name("end_time")
    intAdapter.toJson(writer, value.endTime)
    writer.name("pop_position")
    intAdapter.toJson(writer, value.popPosition)
    writer.name("cancel_rect")
    listOfFloatAdapter.toJson(writer, value.cancelRect)
    writer.name("comfirm_rect")
    listOfFloatAdapter.toJson(writer, value.confirmRect)
    writer.endObject()
  }
}
