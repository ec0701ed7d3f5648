/*
 * Declares callbacks for named events that carry an origin tag and an optional Bundle, for user
 * properties with a non-null value, and for registering a listener per event name; Subscription
 * and Listener declare no methods of their own.
 */
package api.listener;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

public interface EventBridge {

  @KeepForSdk
  void onEvent(@NonNull String origin, @NonNull String name, @Nullable Bundle params);

  @KeepForSdk
  void onUserProperty(@NonNull String origin, @NonNull String name, @NonNull Object value);

  @KeepForSdk
  interface Subscription {}

  @KeepForSdk
  interface Listener {}

  /**
   * Registers a listener for the given event name.
   *
   * @return the subscription, or null.
   */
  @KeepForSdk
  @Nullable
  Subscription registerListener(@NonNull String eventName, @NonNull Listener listener);
}
