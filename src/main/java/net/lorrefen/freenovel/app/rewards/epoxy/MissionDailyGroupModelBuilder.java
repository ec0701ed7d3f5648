/*
 * Empty interface; the group model's setters return this type.
 */
package net.lorrefen.freenovel.app.rewards.epoxy;

public interface MissionDailyGroupModelBuilder {
}
