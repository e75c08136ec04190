/*
 * RxJava Func1 bound to one PhoneZoneSearchFragment that maps search text to an Observable
 * emitting the search result.
 */
package com.lorrofen.flow.login.fragment;

import rx.functions.Func1;
import rx.Observable;
import android.text.TextUtils;

final class PhoneZoneSearchFilterFunc implements Func1 {
    
    private final PhoneZoneSearchFragment fragment;
    
    private PhoneZoneSearchFilterFunc(PhoneZoneSearchFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Func1 create(PhoneZoneSearchFragment fragment) {
        return new PhoneZoneSearchFilterFunc(fragment);
    }
    
    @Override
    public Object call(Object text) {
        // The input must be a CharSequence. Empty text gives an Observable of null without
        // searching, while "ab" gives one emission of searchCountries("ab"). Whitespace-only text
        // is not empty here, so it is searched.
        return TextUtils.isEmpty(((CharSequence) text).toString())
                ? Observable.just((Object) null)
                : Observable.just((Object) this.fragment.searchCountries(((CharSequence) text)));
    }
}
