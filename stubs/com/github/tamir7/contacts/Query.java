// Stand-in for the Contacts library (com.github.tamir7.contacts) Query, which no registry serves: reads
// every contact with its phone numbers from ContactsContract (needs READ_CONTACTS).
package com.github.tamir7.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    private final Context context;

    Query(Context context) {
        this.context = context;
    }

    /** All contacts ordered by display name; each carries its phone numbers in the provider's order. */
    public List<Contact> find() {
        ContentResolver resolver = context.getContentResolver();
        Map<Long, Contact> contacts = new LinkedHashMap<>();
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    contacts.put(cursor.getLong(0), new Contact(cursor.getString(1)));
                }
            } finally {
                cursor.close();
            }
        }
        Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (phones != null) {
            try {
                while (phones.moveToNext()) {
                    Contact contact = contacts.get(phones.getLong(0));
                    if (contact != null && phones.getString(1) != null) {
                        contact.getPhoneNumbers().add(new PhoneNumber(phones.getString(1)));
                    }
                }
            } finally {
                phones.close();
            }
        }
        return new ArrayList<>(contacts.values());
    }
}
