/*
 * Interface declaring no members, in the rewards epoxy package.
 */
package net.lorrefen.freenovel.app.rewards.epoxy;

public interface MissionAdMarker {
}
