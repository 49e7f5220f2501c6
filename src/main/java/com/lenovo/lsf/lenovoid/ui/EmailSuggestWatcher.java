/*
 * Keeps an account-name field's buttons in step with its contents and offers email completions. It
 * serves either SetSafemailOrBindPhoneNumActivity or UpdateAccountNameActivityStepSecond: each
 * constructor sets one of the two fields and leaves the other null, and onTextChanged picks its
 * branch by which one is non-null. In both branches empty input disables the forward button, gives
 * it the disabled text color and hides the clear button, while non-empty input reverses all three.
 * Once the text contains "@", the field's adapter is replaced with a fresh suggestion list on
 * every change.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.lenovo.lsf.lenovoid.utility.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

final class EmailSuggestWatcher
  implements TextWatcher
{
  /**
   * Set only by the first constructor; null when nameActivity is in use.
   */
  final SetSafemailOrBindPhoneNumActivity activity;
  final UpdateAccountNameActivityStepSecond nameActivity;

  EmailSuggestWatcher(SetSafemailOrBindPhoneNumActivity paramSetSafemailOrBindPhoneNumActivity)
  {
    this.activity = paramSetSafemailOrBindPhoneNumActivity;
    this.nameActivity = null;
  }

  /**
   * For the new account name: enables the confirm and clear controls for non-empty input. Once an
   * "@" is typed, it offers completions built from the text before it.
   */
  EmailSuggestWatcher(UpdateAccountNameActivityStepSecond accountActivity)
  {
    this.activity = null;
    this.nameActivity = accountActivity;
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // A non-null nameActivity means the second constructor was used, so activity is null and the
    // code below must not run.
    if (this.nameActivity != null) {
      onNameChanged(paramCharSequence);
      return;
    }
    // The check rereads accountEdit as well as the changed text, so the buttons follow the account
    // field's contents.
    if (("".equals(paramCharSequence)) || ("".equals(this.activity.accountEdit.getText().toString())))
    {
      this.activity.nextButton.setEnabled(false);
      this.activity.nextButton.setTextColor(Color.parseColor("#42000000"));
      // Visibility 4 is View.INVISIBLE, so the clear button keeps its space in the layout; 0 below
      // is View.VISIBLE.
      this.activity.clearButton.setVisibility(4);
      return;
    }
    this.activity.nextButton.setEnabled(true);
    this.activity.nextButton.setTextColor(Color.parseColor("#ffffff"));
    this.activity.clearButton.setVisibility(0);
    if (paramCharSequence.toString().contains("@"))
    {
      String str1 = paramCharSequence.toString();
      if (str1.contains("@")) {
        // Only the text before the first "@" is kept, so typing "bob@ma" still builds suggestions
        // from "bob".
        str1 = str1.substring(0, paramCharSequence.toString().indexOf("@"));
      }
      // suggest the typed name with every known mail domain
      ArrayList localArrayList = new ArrayList();
      String[] arrayOfString = this.activity.emailSuffixes;
      int i = arrayOfString.length;
      for (int j = 0; j < i; j++)
      {
        String str2 = arrayOfString[j];
        localArrayList.add(str1 + str2);
      }
      // The bare name goes first. With suffixes "s1" and "s2", the list is "bob", "bobs1",
      // "bobs2".
      localArrayList.add(0, str1);
      // A new adapter is built on each change while "@" is present, so the list always reflects
      // the current prefix.
      ArrayAdapter localArrayAdapter = new ArrayAdapter(this.activity, ResourceUtil.getIdentifier(this.activity, "layout", "com_lenovo_lsf_autocomplete_item"), localArrayList);
      this.activity.accountEdit.setAdapter(localArrayAdapter);
    }
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
  }

  private void onNameChanged(CharSequence s) {
    // Same rules as the activity branch, but driven only by the changed text, without rereading
    // the field.
    if (!"".equalsIgnoreCase(s.toString())) {
      this.nameActivity.confirmButton.setEnabled(true);
      this.nameActivity.confirmButton.setTextColor(Color.parseColor("#ffffff"));
      this.nameActivity.clearButton.setVisibility(0);
      if (s.toString().contains("@")) {
        String userName = s.toString();
        if (userName.contains("@")) {
          userName = userName.substring(0, s.toString().indexOf("@"));
        }
        List<String> emails = new ArrayList<>();
        for (String suffix : this.nameActivity.emailSuffixes) {
          emails.add(userName + suffix);
        }
        emails.add(0, userName);
        this.nameActivity.usernameInput.setAdapter(new ArrayAdapter<>(this.nameActivity, ResourceUtil.getIdentifier(this.nameActivity, "layout", "com_lenovo_lsf_autocomplete_item"), emails));
        return;
      }
      return;
    }
    this.nameActivity.confirmButton.setEnabled(false);
    this.nameActivity.confirmButton.setTextColor(Color.parseColor("#42000000"));
    this.nameActivity.clearButton.setVisibility(4);
  }
}
