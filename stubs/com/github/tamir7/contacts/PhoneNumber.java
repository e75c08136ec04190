// Stand-in for the Contacts library (com.github.tamir7.contacts) PhoneNumber, which no registry serves:
// one phone number of a contact.
package com.github.tamir7.contacts;

public class PhoneNumber {

    private final String number;

    PhoneNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
