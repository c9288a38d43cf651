/*
 * Carries a role's id and name; with setters only, the values are read back through reflection, as
 * when Gson serializes it.
 */
package com.torvidor.tsdk.entity;

/**
 * The game role that pays.
 */
public class GameRoleInfo {

    private String roleId;
    private String roleName;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
