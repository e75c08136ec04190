package com.lorrofen.flow.login.fragment;

import android.view.View;

/**
 * Click listener bound to one AbstractLoginRegisterFragment, usable by any of its subclasses.
 */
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
        // Dispatch goes through the base class method, not a subclass method.
        AbstractLoginRegisterFragment.access$9700(this.fragment, view);
    }
}
