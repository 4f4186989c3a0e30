/*
 * Holds typed references to the view_debug_menu layout: a CardView, a RecyclerView and an
 * AppCompatTextView under a ConstraintLayout root. Either inflate overload inflates the layout and
 * passes the root to bind. bind finds each child by id and either returns a holder whose public
 * fields are all non-null or throws, naming the first missing id.
 */
package remote.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import remote.common.R;

public final class ViewDebugMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CardView, so the view with id cvClose in the layout must be a CardView.
   */
  @NonNull
  public final CardView cvClose;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final AppCompatTextView tvCloseMenu;

  private ViewDebugMenuBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvClose,
      @NonNull RecyclerView rvMenu, @NonNull AppCompatTextView tvCloseMenu) {
    this.rootView = rootView;
    this.cvClose = cvClose;
    this.rvMenu = rvMenu;
    this.tvCloseMenu = tvCloseMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDebugMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDebugMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attachment happens in the addView
    // below, which fails without a parent.
    View root = inflater.inflate(R.layout.view_debug_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDebugMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cvClose;
      // Lookups run cvClose, rvMenu, then tvCloseMenu. If cvClose and tvCloseMenu are both absent,
      // only cvClose is reported.
      CardView cvClose = ViewBindings.findChildViewById(rootView, R.id.cvClose);
      if (cvClose == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, R.id.rvMenu);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tvCloseMenu;
      AppCompatTextView tvCloseMenu = ViewBindings.findChildViewById(rootView, R.id.tvCloseMenu);
      if (tvCloseMenu == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout's outer element is a ConstraintLayout.
      return new ViewDebugMenuBinding((ConstraintLayout) rootView, cvClose, rvMenu, tvCloseMenu);
    }
    // Turns the saved int id into its resource name, so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
