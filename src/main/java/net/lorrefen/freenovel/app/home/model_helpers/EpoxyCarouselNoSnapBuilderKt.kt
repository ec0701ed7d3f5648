/*
 * Adds a carousel model built by running the given block on a new EpoxyCarouselNoSnapBuilder, then
 * returns that carousel model to the caller.
 */
@file:JvmName("EpoxyCarouselNoSnapBuilderKt")

package net.lorrefen.freenovel.app.home.model_helpers

import com.airbnb.epoxy.ModelCollector
import net.lorrefen.freenovel.app.home.epoxy_models.CarouselNoSnapModel

fun ModelCollector.carouselNoSnapBuilder(
    builder: EpoxyCarouselNoSnapBuilder.() -> Unit
) : CarouselNoSnapModel {
  val model = EpoxyCarouselNoSnapBuilder().apply(builder)
  add(model.carouselNoSnapModel)
  return model.carouselNoSnapModel
}
