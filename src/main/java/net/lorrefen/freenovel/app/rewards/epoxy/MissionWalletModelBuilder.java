/*
 * Empty type that MissionWalletModel implements and that its withId returns.
 */
package net.lorrefen.freenovel.app.rewards.epoxy;

public interface MissionWalletModelBuilder {
}
