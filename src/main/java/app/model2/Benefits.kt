/*
 * Bundles two BenefitItem lists with three nullable parts that callers must null-check.
 */
package app.model2

data class Benefits(
    val welfareList: List<BenefitItem>,
    val onceList: List<BenefitItem>,
    val banner: LinkBanner?,
    val wzWelfare: WzWelfare?,
    val wzOnceWelfare: WzOnceWelfare?
)
