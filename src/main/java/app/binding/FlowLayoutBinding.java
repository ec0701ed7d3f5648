/*
 * Wraps a layout whose root view is itself a FlowLayout, exposing that single view twice: as root
 * and as flowLayoutAlias.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.FlowLayout;

public final class FlowLayoutBinding implements ViewBinding {
  @NonNull
  public final FlowLayout root;

  @NonNull
  public final FlowLayout flowLayoutAlias;

  public FlowLayoutBinding(@NonNull FlowLayout root, @NonNull FlowLayout flowLayoutAlias) {
    this.root = root;
    this.flowLayoutAlias = flowLayoutAlias;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FlowLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FlowLayout flowLayoutAlias = (FlowLayout) rootView;

    return new FlowLayoutBinding((FlowLayout) rootView, flowLayoutAlias);
  }
}
