/*
 * Declares a chained builder in which every method returns the builder. Besides id overloads and a
 * span size override, it takes carousel settings: fixed size, prefetch count, an item decoration,
 * views per screen, padding and child models. Its bind, unbind and visibility listeners are typed
 * to CarouselNoSnapModel and CarouselNoSnap.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

public interface TopicStreamerItemModelBuilder {
    TopicStreamerItemModelBuilder hasFixedSize(boolean hasFixedSize);
    TopicStreamerItemModelBuilder initialPrefetchItemCount(int initialPrefetchItemCount);
    TopicStreamerItemModelBuilder itemDecoration(androidx.recyclerview.widget.RecyclerView.ItemDecoration itemDecoration);
    TopicStreamerItemModelBuilder numViewsToShowOnScreen(float numViewsToShowOnScreen);
    TopicStreamerItemModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap> listener);
    TopicStreamerItemModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<CarouselNoSnapModel, CarouselNoSnap> listener);
    TopicStreamerItemModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<CarouselNoSnapModel, CarouselNoSnap> listener);
    TopicStreamerItemModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<CarouselNoSnapModel, CarouselNoSnap> listener);
    /**
     * Padding comes as a Padding object, a dp value or a resource id.
     */
    TopicStreamerItemModelBuilder padding(com.airbnb.epoxy.Carousel.Padding padding);
    TopicStreamerItemModelBuilder paddingDp(int paddingDp);
    TopicStreamerItemModelBuilder paddingRes(int paddingRes);
    /**
     * The id overloads accept numbers, text keys or both.
     */
    TopicStreamerItemModelBuilder id(long id);
    TopicStreamerItemModelBuilder id(long id1, long id2);
    TopicStreamerItemModelBuilder id(CharSequence key);
    TopicStreamerItemModelBuilder id(CharSequence key, long id);
    TopicStreamerItemModelBuilder id(CharSequence key, CharSequence... otherKeys);
    TopicStreamerItemModelBuilder id(Number... ids);
    /**
     * Takes the list of child models.
     */
    TopicStreamerItemModelBuilder models(java.util.List<? extends com.airbnb.epoxy.EpoxyModel<?>> models);
    TopicStreamerItemModelBuilder spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
