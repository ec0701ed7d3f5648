/*
 * Immutable triple of a value, a time and a non-null TimeUnit. equals compares all three fields,
 * and hashCode combines them with multiplier 31. A null unit fails construction with a
 * NullPointerException whose message is "unit is null".
 */
package app.scheduling;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class Timed<T> {
  public final T value;
  public final long time;
  public final TimeUnit unit;

  public Timed(T value, long time, TimeUnit unit) {
    this.value = value;
    this.time = time;
    this.unit = Objects.requireNonNull(unit, "unit is null");
  }

  @Override public boolean equals(Object o) {
    return o instanceof Timed
        && ObjectHelper.equals(value, ((Timed) o).value)
        && time == ((Timed) o).time
        && ObjectHelper.equals(unit, ((Timed) o).unit);
  }

  @Override public int hashCode() {
    // A null value contributes 0, so hashing needs only unit to be non-null, which the constructor
    // guarantees.
    int hash = value != null ? value.hashCode() : 0;
    hash = hash * 31 + (int) (time ^ (time >>> 31));
    hash = hash * 31 + unit.hashCode();
    return hash;
  }

  @Override public String toString() {
    return new StringBuilder("Timed[time=")
        .append(time)
        .append(", unit=")
        .append(unit)
        .append(", value=")
        .append(value)
        .append("]")
        .toString();
  }
}
