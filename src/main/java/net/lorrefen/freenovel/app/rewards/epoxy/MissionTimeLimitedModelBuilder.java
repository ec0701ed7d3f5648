package net.lorrefen.freenovel.app.rewards.epoxy;

/**
 * Return type of setTime and withId. It declares no methods of its own.
 */
public interface MissionTimeLimitedModelBuilder {
}
