/*
 * Empty builder type implemented by BookLikeItemModel; it declares no members.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

public interface BookLikeItemModelBuilder {
}
