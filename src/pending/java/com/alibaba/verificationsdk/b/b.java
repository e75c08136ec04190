/*
 * Passes a dialog's cancellation on as cancel(true) to the object it was built with.
 */
package com.alibaba.verificationsdk.b;

import android.content.DialogInterface;

class b implements DialogInterface.OnCancelListener {
    final a a;

    b(a task) {
        this.a = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.a.cancel(true);
    }
}
