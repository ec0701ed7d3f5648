/*
 * Converts DiscountDetailInfoModel to and from JSON with Moshi. fromJson streams the object once,
 * routing each recognised key through a per-type delegate adapter into a nullable local, and
 * clears one bit of an int mask for every defaulted property it reads. After the object closes, a
 * mask showing every defaulted property present leads to a direct primary-constructor call.
 * Otherwise the Kotlin default-argument constructor is found by reflection, cached in
 * constructorRef, and given the mask so it fills in defaults for the missing ones. toJson writes
 * every property back under its JSON key in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class DiscountDetailInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountDetailInfoModel>() {

    /**
     * selectName returns a key's index in this list, and fromJson's when branches 0 to 16 rely on
     * exactly this order; inserting or reordering a key without renumbering the branches would
     * store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id",
        "price",
        "currency",
        "discount",
        "discount_desc",
        "is_bought",
        "expiry_time",
        "average_reduction",
        "total_reduction_coin",
        "total_reduction_replace_text",
        "buy_image_url",
        "bought_image_url",
        "rule_desc",
        "discount_rank",
        "privileges",
        "banner",
        "tj"
    )

    /**
     * One shared String adapter serves all eight string properties; the name argument only labels
     * the lookup, so productId here does not restrict where it is used.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "productId"
    )

    /**
     * Reused for all four Int properties (price, discount, expiryTime, totalReductionCoin);
     * Int::class.java is the primitive int class.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "price"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "isBought"
    )

    /**
     * Types.newParameterizedType keeps the element type, so Moshi can decode each list item as a
     * DiscountRankModel instead of seeing a raw List.
     */
    private val listOfDiscountRankModelAdapter: JsonAdapter<List<DiscountRankModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DiscountRankModel::class.java),
        emptySet(), "discountRank"
    )

    private val listOfPrivilegeModelAdapter: JsonAdapter<List<PrivilegeModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PrivilegeModel::class.java),
        emptySet(), "privileges"
    )

    private val dialogRecommendBannerModelAdapter: JsonAdapter<DialogRecommendBannerModel> =
        moshi.adapter(
            DialogRecommendBannerModel::class.java,
            emptySet(), "banner"
        )

    private val storeRecommendModelAdapter: JsonAdapter<StoreRecommendModel> =
        moshi.adapter(
            StoreRecommendModel::class.java,
            emptySet(), "recommends"
        )

    @Volatile
    private var constructorRef: Constructor<DiscountDetailInfoModel>? = null

    override fun fromJson(reader: JsonReader): DiscountDetailInfoModel {

        // Bit n stands for constructor parameter n. It starts set (-1 has all bits on), meaning
        // use the default, and each defaulted property that is read clears its bit. Only bits 3 to
        // 14 are ever cleared, since parameters 0 to 2, 15 and 16 have no defaults.
        var mask = -1

        // Required values stay nullable so that an absent key can be told apart from a read value
        // and reported after the object ends.
        var productId: String? = null
        var price: Int? = null
        var currencyCode: String? = null
        // Primitive placeholder; when the key is absent its bit stays set and the constructor
        // ignores this value in favour of the declared default.
        var discount = 0
        var discountDesc: String? = null
        var isBought = false
        var expiryTime = 0
        var averageReduction: String? = null
        var totalReductionCoin = 0
        var totalReplaceText: String? = null
        var buyImageUrl: String? = null
        var boughtImageUrl: String? = null
        var ruleDesc: String? = null
        var discountRank: List<DiscountRankModel>? = null
        var privileges: List<PrivilegeModel>? = null
        var banner: DialogRecommendBannerModel? = null
        var recommends: StoreRecommendModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice is read twice and the later value wins; its mask bit is already
            // clear, so nothing else changes.
            when (reader.selectName(this.options)) {
                // A JSON null for a non-nullable property fails at once with an error naming both
                // the Kotlin property and the JSON key, rather than falling back to a default.
                0 -> productId = stringAdapter
                    .fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull(
                        "productId", "product_id",
                        reader
                    )
                1 -> price = intAdapter
                    .fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull(
                        "price", "price",
                        reader
                    )
                2 -> currencyCode = stringAdapter
                    .fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull(
                        "currencyCode", "currency",
                        reader
                    )
                3 -> {
                    discount = intAdapter
                        .fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "discount", "discount",
                            reader
                        )
                    // 0xfffffff7 clears bit 3, the position of discount among the constructor
                    // parameters; each later branch clears the next bit, up to 0xffffbfff for bit
                    // 14 (privileges).
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    discountDesc = stringAdapter
                        .fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "discountDesc", "discount_desc",
                            reader
                        )
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    isBought = booleanAdapter
                        .fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "isBought", "is_bought",
                            reader
                        )
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    expiryTime = intAdapter
                        .fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "expiryTime", "expiry_time",
                            reader
                        )
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    averageReduction = stringAdapter
                        .fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "averageReduction",
                            "average_reduction", reader
                        )
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    totalReductionCoin = intAdapter
                        .fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "totalReductionCoin",
                            "total_reduction_coin", reader
                        )
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    totalReplaceText = stringAdapter
                        .fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "totalReplaceText",
                            "total_reduction_replace_text", reader
                        )
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    buyImageUrl = stringAdapter
                        .fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "buyImageUrl",
                            "buy_image_url", reader
                        )
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    boughtImageUrl = stringAdapter
                        .fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "boughtImageUrl",
                            "bought_image_url", reader
                        )
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    ruleDesc = stringAdapter
                        .fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "ruleDesc", "rule_desc",
                            reader
                        )
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    discountRank = listOfDiscountRankModelAdapter
                        .fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "discountRank",
                            "discount_rank", reader
                        )
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    privileges = listOfPrivilegeModelAdapter
                        .fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "privileges", "privileges",
                            reader
                        )
                    mask = mask and 0xffffbfff.toInt()
                }
                // banner and tj have no default, so they touch no mask bit; their absence is
                // caught only when the instance is built.
                15 -> {
                    banner = dialogRecommendBannerModelAdapter
                        .fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "banner", "banner",
                            reader
                        )
                }
                16 -> {
                    recommends = storeRecommendModelAdapter
                        .fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "recommends", "tj",
                            reader
                        )
                }
                -1 -> {
                    // selectName returned -1 for an unknown key; the name and its whole value,
                    // including any nested object or array, are skipped so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every optional property was present, so the primary constructor can be used directly.
        if (mask == -32761) {
            // -32761 is 0xFFFF8007: bits 3 to 14 all cleared, the untouched bits still set.
            // Reaching it means every defaulted local was assigned a non-null value, which is what
            // makes the unchecked casts below hold.
            @Suppress("UNCHECKED_CAST")
            return DiscountDetailInfoModel(
                productId = productId
                    ?: throw JsonUtil.missingProperty(
                        "productId", "product_id",
                        reader
                    ),
                price = price
                    ?: throw JsonUtil.missingProperty(
                        "price", "price",
                        reader
                    ),
                currencyCode = currencyCode
                    ?: throw JsonUtil.missingProperty(
                        "currencyCode", "currency",
                        reader
                    ),
                discount = discount,
                discountDesc = discountDesc as String,
                isBought = isBought,
                expiryTime = expiryTime,
                averageReduction = averageReduction as String,
                totalReductionCoin = totalReductionCoin,
                totalReplaceText = totalReplaceText as String,
                buyImageUrl = buyImageUrl as String,
                boughtImageUrl = boughtImageUrl as String,
                ruleDesc = ruleDesc as String,
                discountRank = discountRank as List<DiscountRankModel>,
                privileges = privileges as List<PrivilegeModel>,
                banner = banner
                    ?: throw JsonUtil.missingProperty(
                        "banner", "banner",
                        reader
                    ),
                recommends = recommends
                    ?: throw JsonUtil.missingProperty(
                        "recommends", "tj",
                        reader
                    )
            )
        }

        // Argument types mirror the 17 properties in declaration order, followed by the Int mask
        // and the marker type that Kotlin's synthetic default-argument constructor takes; any
        // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<DiscountDetailInfoModel> =
            this.constructorRef ?: DiscountDetailInfoModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.java,
                String::class.java,
                Int::class.java,
                String::class.java,
                Boolean::class.java,
                Int::class.java,
                String::class.java,
                Int::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                DialogRecommendBannerModel::class.java,
                StoreRecommendModel::class.java,
                Int::class.java,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: a response lacking only rule_desc leaves bit 12 set, so mask is 0xFFFF9007
        // (-28665), and the constructor ignores the null ruleDesc passed here and uses the
        // declared empty string. Required properties are checked while the arguments are
        // evaluated, so a missing product_id, price, currency, banner or tj throws before any
        // instance exists. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            productId
                ?: throw JsonUtil.missingProperty(
                    "productId", "product_id",
                    reader
                ),
            price
                ?: throw JsonUtil.missingProperty(
                    "price", "price",
                    reader
                ),
            currencyCode
                ?: throw JsonUtil.missingProperty(
                    "currencyCode", "currency",
                    reader
                ),
            discount,
            discountDesc,
            isBought,
            expiryTime,
            averageReduction,
            totalReductionCoin,
            totalReplaceText,
            buyImageUrl,
            boughtImageUrl,
            ruleDesc,
            discountRank,
            privileges,
            banner
                ?: throw JsonUtil.missingProperty(
                    "banner", "banner",
                    reader
                ),
            recommends
                ?: throw JsonUtil.missingProperty(
                    "recommends", "tj",
                    reader
                ),
            mask,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DiscountDetailInfoModel?
    ) {
        // A null model throws here instead of being written as JSON null.
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Every property is written, including those still at their defaults, so the output always
        // carries all 17 keys in this order; reading such output back through fromJson therefore
        // clears bits 3 to 14 and takes the direct-constructor path.
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("discount")
        intAdapter.toJson(writer, value_.discount)
        writer.name("discount_desc")
        stringAdapter.toJson(writer, value_.discountDesc)
        writer.name("is_bought")
        booleanAdapter.toJson(writer, value_.isBought)
        writer.name("expiry_time")
        intAdapter.toJson(writer, value_.expiryTime)
        writer.name("average_reduction")
        stringAdapter.toJson(writer, value_.averageReduction)
        writer.name("total_reduction_coin")
        intAdapter.toJson(writer, value_.totalReductionCoin)
        writer.name("total_reduction_replace_text")
        stringAdapter.toJson(writer, value_.totalReplaceText)
        writer.name("buy_image_url")
        stringAdapter.toJson(writer, value_.buyImageUrl)
        writer.name("bought_image_url")
        stringAdapter.toJson(writer, value_.boughtImageUrl)
        writer.name("rule_desc")
        stringAdapter.toJson(writer, value_.ruleDesc)
        writer.name("discount_rank")
        listOfDiscountRankModelAdapter.toJson(writer, value_.discountRank)
        writer.name("privileges")
        listOfPrivilegeModelAdapter.toJson(writer, value_.privileges)
        writer.name("banner")
        dialogRecommendBannerModelAdapter.toJson(writer, value_.banner)
        writer.name("tj")
        storeRecommendModelAdapter.toJson(writer, value_.recommends)
        writer.endObject()
    }

    /**
     * Gives a readable name when the adapter is printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(DiscountDetailInfoModel)"
    }
}
