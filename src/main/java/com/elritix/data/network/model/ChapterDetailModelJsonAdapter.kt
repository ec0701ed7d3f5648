/*
 * Moshi adapter between JSON objects and ChapterDetailModel. fromJson matches each key against
 * options by index, reads the value with a shared typed adapter and clears one bit of mask0 per
 * recognised key. If all nine keys appeared, it calls the primary constructor. Otherwise it calls
 * the synthetic defaults constructor, looked up once by reflection and cached in constructorRef,
 * so absent fields take the data class defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterDetailModel>() {
  /**
   * Key order fixes the index that selectName returns, so each when branch and its mask bit below
   * depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "vip",
      "prev_chapter", "next_chapter", "content", "utime", "hint", "chapter_code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Also used for next_chapter, so neighbour chapters are parsed recursively as full
   * ChapterDetailModel objects.
   */
  private val nullableChapterDetailModelAdapter: JsonAdapter<ChapterDetailModel?> =
      moshi.adapter(ChapterDetailModel::class.java, emptySet(), "prevChapter")

  private val nullableChapterHintModelAdapter: JsonAdapter<ChapterHintModel?> =
      moshi.adapter(ChapterHintModel::class.java, emptySet(), "hint")

  /**
   * Filled on the first read that lacks some key; volatile so other threads see it, and a race at
   * worst looks the constructor up twice.
   */
  @Volatile
  private var constructorRef: Constructor<ChapterDetailModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ChapterDetailModel)"

  override fun fromJson(reader: JsonReader): ChapterDetailModel {
    // These starting values never become defaults; a field whose bit stays set gets the data class
    // default instead.
    var id: Int? = 0
    var name: String? = null
    var vip: Int? = 0
    var prevChapter: ChapterDetailModel? = null
    var nextChapter: ChapterDetailModel? = null
    var content: String? = null
    var hash: Int? = 0
    var hint: ChapterHintModel? = null
    var chapterCode: Int? = 0
    // All bits start set; bit n is cleared when options index n is read, so the bits left set mark
    // absent keys.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null property throws; only a missing key falls back to
          // the default.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          vip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vip", "vip", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          // JSON null is accepted here and still clears the bit, so the null is kept.
          prevChapter = nullableChapterDetailModelAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          nextChapter = nullableChapterDetailModelAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          hash = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "utime", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          hint = nullableChapterHintModelAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          chapterCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterCode",
              "chapter_code", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
      }
    }
    reader.endObject()
    // Every field was read, so the primary constructor can be called directly
    return if (mask0 == 0xfffffe00.toInt()) {
      // Reached only when bits 0 through 8 are clear, meaning every variable was assigned from a
      // non-null read, which the !! and casts rely on.
      ChapterDetailModel(id!!, name as String, vip!!, prevChapter, nextChapter, content as String,
          hash!!, hint, chapterCode!!)
    } else {
      // Missing fields take their defaults through the synthetic defaults constructor
      val localConstructor: Constructor<ChapterDetailModel> = this.constructorRef ?:
          ChapterDetailModel::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          Int::class.java, ChapterDetailModel::class.java, ChapterDetailModel::class.java,
          String::class.java, Int::class.java, ChapterHintModel::class.java, Int::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Takes the nine values, then mask0 and a null marker; for a body with only id and name,
      // mask0 is 0xfffffffc, so vip through chapterCode use defaults and the placeholders passed
      // for them are ignored.
      localConstructor.newInstance(
          id,
          name,
          vip,
          prevChapter,
          nextChapter,
          content,
          hash,
          hint,
          chapterCode,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ChapterDetailModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the same nine JSON names that fromJson reads, so hash goes back out under utime.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("vip")
    intAdapter.toJson(writer, value.vip)
    writer.name("prev_chapter")
    nullableChapterDetailModelAdapter.toJson(writer, value.prevChapter)
    writer.name("next_chapter")
    nullableChapterDetailModelAdapter.toJson(writer, value.nextChapter)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("utime")
    intAdapter.toJson(writer, value.hash)
    writer.name("hint")
    nullableChapterHintModelAdapter.toJson(writer, value.hint)
    writer.name("chapter_code")
    intAdapter.toJson(writer, value.chapterCode)
    writer.endObject()
  }
}
