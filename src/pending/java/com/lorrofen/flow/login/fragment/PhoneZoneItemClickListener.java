/*
 * Click listener pairing one PhoneZoneSearchFragment$1 with one phone zone entry. Each click,
 * together with the clicked view, is passed to PhoneZoneSearchFragment$1.access$9600.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;

import com.lorrofen.flow.data.model.common.PhoneZoneEntity;

final class PhoneZoneItemClickListener implements View.OnClickListener {
    
    /**
     * Binding the entry here lets each listener report which entry it was created for, whatever
     * view it is set on.
     */
    private final PhoneZoneEntity.DataBean.AllBean bean;
    private final PhoneZoneSearchFragment$1 fragment;
    
    private PhoneZoneItemClickListener(PhoneZoneSearchFragment$1 fragment, PhoneZoneEntity.DataBean.AllBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }
    
    public static View.OnClickListener create(PhoneZoneSearchFragment$1 fragment, PhoneZoneEntity.DataBean.AllBean bean) {
        return new PhoneZoneItemClickListener(fragment, bean);
    }
    
    @Override
    public void onClick(View view) {
        PhoneZoneSearchFragment$1.access$9600(this.fragment, this.bean, view);
    }
}
