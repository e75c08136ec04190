/*
 * Turns one address book Contact into a one-item Observable of a map from its first phone number
 * to its display name, both encoded with MiscUtils.base64Encode, for concatMap in
 * queryContactMaps. A contact without a phone number gives an empty map, which MapNotEmptyFunc
 * later filters out.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.MiscUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.github.tamir7.contacts.Contact;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

final class ContactToMapFunc implements rx.functions.Func1 {
    private static final ContactToMapFunc instance = new ContactToMapFunc();

    private ContactToMapFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {

        Contact contact = (Contact)o;

        Map<String, String> map = new HashMap<>();
        if (CollectionUtils.hasNonEmptyFirst(contact.getPhoneNumbers())) {
            String text = contact.getPhoneNumbers().get(0).getNumber();
            // Spaces are stripped before encoding, so "12 34 56" is encoded as "123456".
            if (ResourceUtils.isNotEmpty(text))
                text = text.replace(" ", "");
            String phone = MiscUtils.base64Encode(text);
            String displayName = MiscUtils.base64Encode(contact.getDisplayName());
            map.put(phone, displayName);
        }
        return Observable.just(map);
    }
}
