/*
 * Carries one phone contact row between the compare and apply steps of ContactsSyncTask: contact
 * id, display name, phone number and version. It has plain getters and setters and no checks.
 */
package com.tellatia.task;

class ContactRecord{
    public String getNumber() {
        return number;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    long contactId;
    String displayName;
    String number;
    int version;

    public long getContactId() {
        return contactId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getVersion() {
        return version;
    }

    public String getDisplayName() {
        return displayName;
    }
}
