/*
 * Holds two public strings, today and status, with no accessors.
 */
package com.ralratra.client.entities;

public class SignStatus {
    public String today;
    public String status;
}
