package net.lorrefen.freenovel.app.home.epoxy_models;

/**
 * Builder interface implemented by {@link BookListLiteItemModel}.
 */
public interface BookListLiteItemModelBuilder {

}
