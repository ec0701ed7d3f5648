/*
 * Builder type returned by MissionAdItemModel's adState and setAdId methods.
 */
package net.lorrefen.freenovel.app.rewards.epoxy;

public interface MissionAdItemModelBuilder {
}
