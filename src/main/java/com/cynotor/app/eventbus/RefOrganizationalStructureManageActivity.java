package com.cynotor.app.eventbus;

public class RefOrganizationalStructureManageActivity {
    public String type;

    public RefOrganizationalStructureManageActivity(String type) {
        this.type = type;
    }
}
