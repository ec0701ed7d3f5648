/*
 * Converts AudioDetailModel to and from JSON with Moshi. fromJson walks the object key by key and
 * matches each name against a fixed options table. It reads each value with a per-type adapter and
 * clears one bit of a mask for every property it sees. If all twelve keys appeared, it calls the
 * plain constructor; otherwise it calls the Kotlin default-argument constructor by reflection, and
 * the mask tells it which properties get their declared defaults. toJson writes all twelve keys in
 * a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@Suppress("NullableBooleanElvis", "DEPRECATION")
class AudioDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<AudioDetailModel>() {
    @Volatile
    private var constructorRef: Constructor<AudioDetailModel>? = null

    /**
     * The order here is the contract with fromJson: selectName returns the index of the matched
     * name, so 0 is audio_type and 11 is subclass_name, and index i owns bit 1 shl i in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "audio_type", "book_cover", "book_id", "book_name", "chapter_id",
        "chapter_title", "during", "file_path", "size", "time_points",
        "age_class", "subclass_name"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "audioType"
    )
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(
        ImageModel::class.java, emptySet(), "bookCover"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "bookName"
    )
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(
        IntArray::class.java, emptySet(), "timePoints"
    )

    override fun fromJson(reader: JsonReader): AudioDetailModel {
        // Int locals start at 0 and the others at null. An unread one is still passed to the
        // default-argument constructor, which ignores it because its mask bit stays set.
        var audioType: Int? = 0
        var bookCover: ImageModel? = null
        var bookId: Int? = 0
        var bookName: String? = null
        var chapterId: Int? = 0
        var chapterName: String? = null
        var during: Int? = 0
        var filePath: String? = null
        var size: Int? = 0
        var timePoints: IntArray? = null
        var ageClass: String? = null
        var subclassName: String? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor defaults
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one; its bit is
            // already cleared.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any non-null property throws here rather than falling back
                    // to the default.
                    audioType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("audioType", "audio_type", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // book_cover is the only key whose null is accepted; an explicit null still
                    // clears bit 0x2, so it counts as present.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    bookId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    chapterId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapterId", "chapter_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    chapterName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapterName", "chapter_title", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    during = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("during", "during", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    filePath = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("filePath", "file_path", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    size = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("size", "size", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    timePoints = intArrayAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timePoints", "time_points", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    ageClass = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ageClass", "age_class", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    subclassName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subclassName", "subclass_name", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                -1 -> {
                    // Names outside the options table are skipped together with their value,
                    // whatever its shape.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4096 is 0xFFFFF000, with all twelve low bits cleared, so every key was read and each
        // local holds a real value; that is what lets the !! below hold. If only size were
        // missing, bit 0x100 would remain set, mask0 would be -3840, and the else branch would
        // run.
        if (mask0 == -4096) {
            return AudioDetailModel(
                audioType = audioType!!,
                bookCover = bookCover,
                bookId = bookId!!,
                bookName = bookName!!,
                chapterId = chapterId!!,
                chapterName = chapterName!!,
                during = during!!,
                filePath = filePath!!,
                size = size!!,
                timePoints = timePoints!!,
                ageClass = ageClass!!,
                subclassName = subclassName!!
            )
        } else {
            // The parameter types mirror the primary constructor, then add an Int for the mask and
            // the marker type Kotlin appends to default-argument constructors. The lookup throws
            // if the class's properties change without this list.
            val localConstructor: Constructor<AudioDetailModel> = this.constructorRef
                ?: AudioDetailModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    ImageModel::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    IntArray::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker slot. With only book_id and book_name present, bits
            // 0x4 and 0x8 are cleared from -1, giving -13, so the other ten properties take their
            // defaults.
            return localConstructor.newInstance(
                audioType, bookCover, bookId, bookName, chapterId, chapterName, during, filePath,
                size, timePoints, ageClass, subclassName, mask0, null
            )
        }
    }

    /**
     * Every property is written, defaults included, so the output always carries all twelve keys;
     * a null bookCover goes through the nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value: AudioDetailModel?) {
        // A null model is refused here; callers that need null wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audio_type")
        intAdapter.toJson(writer, value.audioType)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterName)
        writer.name("during")
        intAdapter.toJson(writer, value.during)
        writer.name("file_path")
        stringAdapter.toJson(writer, value.filePath)
        writer.name("size")
        intAdapter.toJson(writer, value.size)
        writer.name("time_points")
        intArrayAdapter.toJson(writer, value.timePoints)
        writer.name("age_class")
        stringAdapter.toJson(writer, value.ageClass)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AudioDetailModel)"
}
