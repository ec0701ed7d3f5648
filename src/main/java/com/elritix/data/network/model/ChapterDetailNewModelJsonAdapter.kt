/*
 * Moshi adapter between JSON objects and ChapterDetailNewModel, built like the chapter adapter.
 * Six keys map by index to when branches and to bits of mask0. Nested chapter, balance and hint
 * objects are delegated to their own adapters. Missing keys send construction through the cached
 * defaults constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterDetailNewModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterDetailNewModel>() {
  /**
   * Index order here must match the when branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "code", "desc",
      "chapter", "balance", "hint")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "success")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "desc")

  private val nullableChapterDetailModelAdapter: JsonAdapter<ChapterDetailModel?> =
      moshi.adapter(ChapterDetailModel::class.java, emptySet(), "chapter")

  private val nullableBalanceModelAdapter: JsonAdapter<BalanceModel?> =
      moshi.adapter(BalanceModel::class.java, emptySet(), "balance")

  private val nullableChapterHintModelAdapter: JsonAdapter<ChapterHintModel?> =
      moshi.adapter(ChapterHintModel::class.java, emptySet(), "hint")

  @Volatile
  private var constructorRef: Constructor<ChapterDetailNewModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ChapterDetailNewModel)"

  override fun fromJson(reader: JsonReader): ChapterDetailNewModel {
    // These zeros are placeholders; a missing success or code still ends up as -1 or -2 through
    // the defaults constructor.
    var success: Int? = 0
    var code: Int? = 0
    var desc: String? = null
    var chapter: ChapterDetailModel? = null
    var balance: BalanceModel? = null
    var hint: ChapterHintModel? = null
    // Six fields use bits 0 to 5; all six cleared gives 0xffffffc0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for success, code or desc throws instead of using the default.
          success = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success",
              reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          // The nested chapter may be null, and that null is kept rather than replaced.
          chapter = nullableChapterDetailModelAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          balance = nullableBalanceModelAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          hint = nullableChapterHintModelAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
      }
    }
    reader.endObject()
    // Every field was read, so the primary constructor can be called directly
    return if (mask0 == 0xffffffc0.toInt()) {
      ChapterDetailNewModel(success!!, code!!, desc as String, chapter, balance, hint)
    } else {
      // Missing fields take their defaults through the synthetic defaults constructor
      val localConstructor: Constructor<ChapterDetailNewModel> = this.constructorRef ?:
          ChapterDetailNewModel::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
          String::class.java, ChapterDetailModel::class.java, BalanceModel::class.java,
          ChapterHintModel::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      // For a body with only success and chapter, bits 0 and 3 are clear and mask0 is 0xfffffff6,
      // so code becomes -2, desc empty, and balance and hint null.
      localConstructor.newInstance(
          success,
          code,
          desc,
          chapter,
          balance,
          hint,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ChapterDetailNewModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Emits all six keys in fixed order, including the nullable objects.
    writer.beginObject()
    writer.name("success")
    intAdapter.toJson(writer, value.success)
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("chapter")
    nullableChapterDetailModelAdapter.toJson(writer, value.chapter)
    writer.name("balance")
    nullableBalanceModelAdapter.toJson(writer, value.balance)
    writer.name("hint")
    nullableChapterHintModelAdapter.toJson(writer, value.hint)
    writer.endObject()
  }
}
