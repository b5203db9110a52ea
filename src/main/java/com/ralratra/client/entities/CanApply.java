/*
 * Wraps one string flag, stored and returned unchanged.
 */
package com.ralratra.client.entities;

public class CanApply {
    private String canApply;

    public void setCanApply(String canApply) {
        this.canApply = canApply;
    }

    public String getCanApply() {
        return canApply;
    }
}
