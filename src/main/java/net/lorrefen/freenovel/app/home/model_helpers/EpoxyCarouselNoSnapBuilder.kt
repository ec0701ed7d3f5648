/*
 * Collects child Epoxy models and carousel settings into one CarouselNoSnapModel, acting as the
 * receiver of the carouselNoSnapBuilder DSL. Each add appends to the builder's own list and pushes
 * the whole list to the model again. Every setter forwards to the model and returns that model
 * rather than the builder, so chained calls after the first go straight to the model. A
 * models(...) call replaces the model's children, but a later add pushes the builder's list again
 * and overwrites them.
 */
package net.lorrefen.freenovel.app.home.model_helpers

import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import net.lorrefen.freenovel.app.home.epoxy_models.CarouselNoSnap
import net.lorrefen.freenovel.app.home.epoxy_models.CarouselNoSnapModel
import net.lorrefen.freenovel.app.home.epoxy_models.TopicStreamerItemModelBuilder

class EpoxyCarouselNoSnapBuilder(
    internal val carouselNoSnapModel: CarouselNoSnapModel = CarouselNoSnapModel()
) : ModelCollector, TopicStreamerItemModelBuilder {
  /**
   * Holds only the models passed to add; models(...) does not write to it.
   */
  private val models: MutableList<EpoxyModel<*>> = mutableListOf()

  /**
   * The full list so far is set on the model after every add, so the model always sees every child
   * collected up to that point.
   */
  override fun add(model: EpoxyModel<*>) {
    models.add(model)
    carouselNoSnapModel.models(models)
  }

  /**
   * Returning the wrapped model means later calls in a chain skip this builder.
   */
  override fun hasFixedSize(hasFixedSize: Boolean) : TopicStreamerItemModelBuilder {
    carouselNoSnapModel.hasFixedSize(hasFixedSize)
    return carouselNoSnapModel
  }
  override fun initialPrefetchItemCount(initialPrefetchItemCount: Int) : TopicStreamerItemModelBuilder {
    carouselNoSnapModel.initialPrefetchItemCount(initialPrefetchItemCount)
    return carouselNoSnapModel
  }
  override fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration) : TopicStreamerItemModelBuilder {
    carouselNoSnapModel.itemDecoration(itemDecoration)
    return carouselNoSnapModel
  }
  override fun numViewsToShowOnScreen(numViewsToShowOnScreen: Float) : TopicStreamerItemModelBuilder {
    carouselNoSnapModel.numViewsToShowOnScreen(numViewsToShowOnScreen)
    return carouselNoSnapModel
  }
  override fun onBind(listener: OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap>?) : TopicStreamerItemModelBuilder {
    carouselNoSnapModel.onBind(listener)
    return carouselNoSnapModel
  }
  override fun onUnbind(listener: OnModelUnboundListener<CarouselNoSnapModel, CarouselNoSnap>?) : TopicStreamerItemModelBuilder {
    carouselNoSnapModel.onUnbind(listener)
    return carouselNoSnapModel
  }
  override fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<CarouselNoSnapModel, CarouselNoSnap>?) : TopicStreamerItemModelBuilder {
    carouselNoSnapModel.onVisibilityChanged(listener)
    return carouselNoSnapModel
  }
  override fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<CarouselNoSnapModel, CarouselNoSnap>?) : TopicStreamerItemModelBuilder {
    carouselNoSnapModel.onVisibilityStateChanged(listener)
    return carouselNoSnapModel
  }
  override fun padding(padding: Carousel.Padding?) : TopicStreamerItemModelBuilder {
    carouselNoSnapModel.padding(padding)
    return carouselNoSnapModel
  }
  override fun paddingDp(@Dimension(unit = Dimension.DP) paddingDp: Int) : TopicStreamerItemModelBuilder {
    carouselNoSnapModel.paddingDp(paddingDp)
    return carouselNoSnapModel
  }
  override fun paddingRes(@DimenRes paddingRes: Int) : TopicStreamerItemModelBuilder {
    carouselNoSnapModel.paddingRes(paddingRes)
    return carouselNoSnapModel
  }
  /**
   * These id overloads set the carousel's own Epoxy id, which diffing uses to match it between
   * builds.
   */
  override fun id(id: Long) : TopicStreamerItemModelBuilder {
    carouselNoSnapModel.id(id)
    return carouselNoSnapModel
  }
  override fun id(id1: Long, id2: Long) : TopicStreamerItemModelBuilder {
    carouselNoSnapModel.id(id1, id2)
    return carouselNoSnapModel
  }
  override fun id(key: CharSequence?) : TopicStreamerItemModelBuilder {
    carouselNoSnapModel.id(key)
    return carouselNoSnapModel
  }
  override fun id(key: CharSequence?, id: Long) : TopicStreamerItemModelBuilder {
    carouselNoSnapModel.id(key, id)
    return carouselNoSnapModel
  }
  override fun id(key: CharSequence?, vararg otherKeys: CharSequence?) : TopicStreamerItemModelBuilder {
    carouselNoSnapModel.id(key, *otherKeys)
    return carouselNoSnapModel
  }
  override fun id(vararg ids: Number?) : TopicStreamerItemModelBuilder {
    carouselNoSnapModel.id(*ids)
    return carouselNoSnapModel
  }
  /**
   * Sets the children directly. A later add replaces them with the builder's collected list.
   */
  override fun models(models: List<EpoxyModel<*>>) : TopicStreamerItemModelBuilder {
    carouselNoSnapModel.models(models)
    return carouselNoSnapModel
  }
  /**
   * Like the other setters, this returns the wrapped model rather than this builder.
   */
  override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?) : TopicStreamerItemModelBuilder {
    carouselNoSnapModel.spanSizeOverride(spanSizeOverride)
    return carouselNoSnapModel
  }
}
