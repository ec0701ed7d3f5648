/*
 * Converts between JSON objects and StoreRecommendModel instances for Moshi, mapping fourteen JSON
 * keys onto properties, some under other names (title to subtitle, bookclass to category, pos_id
 * to posId). Reading walks the object once, stores each recognized key in a local and clears that
 * key's bit in a mask. It then calls either the plain constructor, when every key was seen, or a
 * constructor found by reflection that takes the mask. Writing emits all fourteen keys in one
 * fixed order. The element adapters are fetched once from the Moshi instance passed in and are
 * shared by both directions.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Apart from the cached constructor, the adapter keeps no state between calls, so one instance can
 * serve repeated reads and writes. It rejects a JSON null for every property and a null top-level
 * value when writing.
 */
class StoreRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreRecommendModel>() {
    /**
     * The order of names here is the contract for the when branches in fromJson: selectName
     * returns 0 for name up to 13 for channels. Inserting or reordering a key shifts every branch
     * index and the bit that branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "title", "books", "topics", "banners", "type", "limit_time", "pos_id", "bookclass",
        "action_name", "action", "discount_time", "next_id", "channels"
    )

    /**
     * This one String adapter serves four properties: name, subtitle, actionName and action.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter<List<BookModel>>(
        Types.newParameterizedType(
            List::class.java,
            BookModel::class.java
        ), emptySet(), "books"
    )

    private val listOfTopicModelAdapter: JsonAdapter<List<TopicModel>> = moshi
        .adapter<List<TopicModel>>(
            Types.newParameterizedType(
                List::class.java,
                TopicModel::class.java
            ), emptySet(), "topics"
        )

    private val listOfStoreRecommendBannerModelAdapter: JsonAdapter<List<StoreRecommendBannerModel>> =
        moshi.adapter<List<StoreRecommendBannerModel>>(
            Types.newParameterizedType(
                List::class.java,
                StoreRecommendBannerModel::class.java
            ), emptySet(), "banners"
        )

    /**
     * This adapter is shared by the five Int properties: type, limitTime, posId, discountTime and
     * nextId. A JSON null reaching it for any of them ends in unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "type")

    /**
     * Decodes the JSON key bookclass into the category property. The string passed here is the
     * property name, not the JSON key.
     */
    private val listOfStoreCategoryModelAdapter: JsonAdapter<List<StoreCategoryModel>> =
        moshi.adapter<List<StoreCategoryModel>>(
            Types.newParameterizedType(
                List::class.java,
                StoreCategoryModel::class.java
            ),
            emptySet(), "category"
        )

    private val listOfChannelModelAdapter: JsonAdapter<List<ChannelModel>> = moshi
        .adapter<List<ChannelModel>>(
            Types.newParameterizedType(
                List::class.java,
                ChannelModel::class.java
            ), emptySet(), "channels"
        )

    /**
     * Filled on the first read that lacks some key, then reused. Volatile makes a constructor
     * stored by one thread visible to others. A race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<StoreRecommendModel>? = null

    /**
     * The reader must be positioned at the start of a JSON object, and it is left just past the
     * matching end. A missing key leaves its local at the start value and its bit set. A key
     * present with JSON null throws the error from Util.unexpectedNull, naming both the property
     * and the JSON key. A repeated key overwrites the earlier value, and its bit is already clear.
     */
    override fun fromJson(reader: JsonReader): StoreRecommendModel {
        var name: String? = null
        var subtitle: String? = null
        var books: List<BookModel>? = null
        var topics: List<TopicModel>? = null
        var banners: List<StoreRecommendBannerModel>? = null
        // The Int locals start at 0 rather than null because the reflective call below unboxes
        // them into primitive int parameters, where null would fail. For a missing key the 0 only
        // fills the slot beside a set bit.
        var type: Int? = 0
        var limitTime: Int? = 0
        var posId: Int? = 0
        var category: List<StoreCategoryModel>? = null
        var actionName: String? = null
        var action: String? = null
        var discountTime: Int? = 0
        var nextId: Int? = 0
        var channels: List<ChannelModel>? = null
        // Each cleared bit marks a property read from JSON; properties whose bit stays set take the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name that is not in options.
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader
                        )
                    // (1 shl 0).inv() is all ones except bit 0. If name is the first key read,
                    // mask0 goes from -1 to -2.
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    // The JSON key title fills the subtitle property, and the error message
                    // reports both names.
                    subtitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "subtitle",
                            "title",
                            reader
                        )
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    books = listOfBookModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "books",
                            "books",
                            reader
                        )
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    topics = listOfTopicModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "topics",
                            "topics",
                            reader
                        )
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    banners = listOfStoreRecommendBannerModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "banners",
                            "banners",
                            reader
                        )
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    limitTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("limitTime", "limit_time", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    posId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("posId", "pos_id", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }

                8 -> {
                    // The JSON key bookclass fills category, and bit 8 records it.
                    category = listOfStoreCategoryModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "category",
                            "bookclass",
                            reader
                        )
                    mask0 = mask0 and (1 shl 8).inv()
                }

                9 -> {
                    actionName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "actionName",
                            "action_name",
                            reader
                        )
                    mask0 = mask0 and (1 shl 9).inv()
                }

                10 -> {
                    action = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("action", "action", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }

                11 -> {
                    discountTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "discountTime",
                            "discount_time",
                            reader
                        )
                    mask0 = mask0 and (1 shl 11).inv()
                }

                12 -> {
                    nextId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nextId", "next_id", reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }

                13 -> {
                    channels = listOfChannelModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "channels",
                            "channels",
                            reader
                        )
                    mask0 = mask0 and (1 shl 13).inv()
                }

                -1 -> {
                    // An unknown key needs both its name and its value consumed so that the next
                    // selectName sees the following key. Skipping only the value would leave the
                    // reader on the name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16384 is -1 with bits 0 to 13 all cleared, which means each of the fourteen keys
        // appeared at least once. Only then is every local known to be non-null, so the casts
        // below succeed.
        if (mask0 == -16384) {
            return StoreRecommendModel(
                name = name as String,
                subtitle = subtitle as String,
                books = books as List<BookModel>,
                topics = topics as List<TopicModel>,
                banners = banners as List<StoreRecommendBannerModel>,
                type = type as Int,
                limitTime = limitTime as Int,
                posId = posId as Int,
                category = category as List<StoreCategoryModel>,
                actionName = actionName as String,
                action = action as String,
                discountTime = discountTime as Int,
                nextId = nextId as Int,
                channels = channels as List<ChannelModel>
            )
        } else {
            // The parameter list is the fourteen property types in declaration order, then an int
            // for the mask, then the marker class. The int slots must be given as primitive types,
            // or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<StoreRecommendModel> = this.constructorRef
                ?: StoreRecommendModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 tells the constructor which slots to replace with defaults. For example, JSON
            // with only name and title gives mask0 = -4, so bits 2 to 13 ask for defaults. The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                name,
                subtitle,
                books,
                topics,
                banners,
                type,
                limitTime,
                posId,
                category,
                actionName,
                action,
                discountTime,
                nextId,
                channels,
                mask0,
                null
            )
        }
    }

    /**
     * Every property is written, including empty lists and zero ints, so the output always carries
     * all fourteen keys under the same names the reader accepts. Reading that output back with
     * fromJson therefore takes the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: StoreRecommendModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("title")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value_.books)
        writer.name("topics")
        listOfTopicModelAdapter.toJson(writer, value_.topics)
        writer.name("banners")
        listOfStoreRecommendBannerModelAdapter.toJson(writer, value_.banners)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("limit_time")
        intAdapter.toJson(writer, value_.limitTime)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)
        writer.name("bookclass")
        listOfStoreCategoryModelAdapter.toJson(writer, value_.category)
        writer.name("action_name")
        stringAdapter.toJson(writer, value_.actionName)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("discount_time")
        intAdapter.toJson(writer, value_.discountTime)
        writer.name("next_id")
        intAdapter.toJson(writer, value_.nextId)
        writer.name("channels")
        listOfChannelModelAdapter.toJson(writer, value_.channels)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StoreRecommendModel)"
}
