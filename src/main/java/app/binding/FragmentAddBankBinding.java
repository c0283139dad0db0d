/*
 * Binds the add-bank form layout: three CustomSpinnerEditText inputs for bank name, account name
 * and account number, plus an add button. The inflate overloads build the view tree and pass its
 * root to bind, which finds the four views by id in declaration order and throws, naming the first
 * one absent. The root must be a LinearLayout because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.perdana4d.R;
import com.evneren.perdana4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the add-bank form.
 */
public final class FragmentAddBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three inputs share the type CustomSpinnerEditText and differ only by the id bind found
   * them under: bankNameInput, accountNameInput and accountNumberInput.
   */
  @NonNull
  public final CustomSpinnerEditText bankNameInput;

  @NonNull
  public final CustomSpinnerEditText accountNameInput;

  @NonNull
  public final CustomSpinnerEditText accountNumberInput;

  @NonNull
  public final MaterialButton addBankButton;

  /**
   * The three inputs have the same type, so swapping two of them in a call compiles but binds each
   * field to the wrong view.
   */
  private FragmentAddBankBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSpinnerEditText bankNameInput,
      @NonNull CustomSpinnerEditText accountNameInput,
      @NonNull CustomSpinnerEditText accountNumberInput, @NonNull MaterialButton addBankButton) {
    this.rootView = rootView;
    this.bankNameInput = bankNameInput;
    this.accountNameInput = accountNameInput;
    this.accountNumberInput = accountNumberInput;
    this.addBankButton = addBankButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the form detached, with no parent layout params; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the optional addView below keeps bind working on the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_add_bank, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBankBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // Lookups stop at the first failure; with bankNameInput present but accountNameInput missing,
    // id stays R.id.accountNameInput and the exception names it.
    missingId: {
      id = R.id.bankNameInput;
      CustomSpinnerEditText bankNameInput = ViewBindings.findChildViewById(rootView, id);
      if (bankNameInput == null) {
        break missingId;
      }

      id = R.id.accountNameInput;
      CustomSpinnerEditText accountNameInput = ViewBindings.findChildViewById(rootView, id);
      if (accountNameInput == null) {
        break missingId;
      }

      id = R.id.accountNumberInput;
      CustomSpinnerEditText accountNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberInput == null) {
        break missingId;
      }

      id = R.id.addBankButton;
      MaterialButton addBankButton = ViewBindings.findChildViewById(rootView, id);
      if (addBankButton == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new FragmentAddBankBinding((LinearLayout) rootView, bankNameInput, accountNameInput,
          accountNumberInput, addBankButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
