/*
 * Bundles four untyped HashMaps (contacts, groups, accounts and names), fixed at construction with
 * no setters. The getters return the same map instances, so callers share their contents; note the
 * constructor takes contacts first.
 */
package com.hihonor.hisuite.contact;

import java.util.HashMap;

public class ContactMaps {
    private HashMap accountsMap;
    private HashMap contactsMap;
    private HashMap groupsMap;
    private HashMap namesMap;

    public ContactMaps(HashMap contactsMap, HashMap groupsMap, HashMap accountsMap, HashMap namesMap) {
        this.contactsMap = contactsMap;
        this.groupsMap = groupsMap;
        this.accountsMap = accountsMap;
        this.namesMap = namesMap;
    }

    public HashMap getAccountsMap() {
        return this.accountsMap;
    }

    public HashMap getGroupsMap() {
        return this.groupsMap;
    }

    public HashMap getContactsMap() {
        return this.contactsMap;
    }

    public HashMap getNamesMap() {
        return this.namesMap;
    }
}
