/*
 * Toggles whether the password field of an AbstractLoginRegisterFragment shows its text. It flips
 * the fragment's passwordVisible flag and then sets the eye icon and the input type from that
 * flag, so all three stay in step on each click.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;
import android.text.InputType;
import com.lorrofen.flow.R;

final class AbstractLoginClickListener implements View.OnClickListener {
    
    private final AbstractLoginRegisterFragment fragment;
    
    private AbstractLoginClickListener(AbstractLoginRegisterFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(AbstractLoginRegisterFragment fragment) {
        return new AbstractLoginClickListener(fragment);
    }
    
    @Override
    public void onClick(View view) {
        this.fragment.passwordVisible = !this.fragment.passwordVisible;
        this.fragment.imagePasswordVisible.setImageResource(this.fragment.passwordVisible ? R.drawable.icon_open_eye : R.drawable.icon_close_eye);
        this.fragment.editTextPassword.setInputType(!this.fragment.passwordVisible
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
        // Setting the input type resets the cursor, so the cursor is put back at the end of the
        // current text.
        this.fragment.editTextPassword.setSelection(this.fragment.editTextPassword.getText().toString().length());
    }
}
