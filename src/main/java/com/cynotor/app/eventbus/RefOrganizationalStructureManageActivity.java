/*
 * Carries one public String name, supplied through the constructor and still writable.
 */
package com.cynotor.app.eventbus;

public class RefOrganizationalStructureManageActivity {
    public String name;

    public RefOrganizationalStructureManageActivity(String name) {
        this.name = name;
    }
}
