/*
 * Holds typed references to the dialog_date_simulator layout: a ConstraintLayout root with one
 * Button and one EditText. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up each child by id and either builds the holder or throws, naming the first id it
 * could not find, so every public field is non-null once an instance exists.
 */
package remote.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import remote.common.R;

public final class DialogDateSimulatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSaveTime;

  @NonNull
  public final EditText etDate;

  /**
   * Private, so instances come only from bind, which has already checked both views.
   */
  private DialogDateSimulatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSaveTime, @NonNull EditText etDate) {
    this.rootView = rootView;
    this.btnSaveTime = btnSaveTime;
    this.etDate = etDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateSimulatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateSimulatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching is always
    // false here, and the root is added by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_date_simulator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateSimulatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSaveTime;
      Button btnSaveTime = ViewBindings.findChildViewById(rootView, R.id.btnSaveTime);
      if (btnSaveTime == null) {
        break missingId;
      }

      id = R.id.etDate;
      EditText etDate = ViewBindings.findChildViewById(rootView, R.id.etDate);
      if (etDate == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root would
      // throw ClassCastException here.
      return new DialogDateSimulatorBinding((ConstraintLayout) rootView, btnSaveTime, etDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
