/*
 * Public-field holder for one row: an int age (0 until set) and three money values kept as text.
 * toString prints all four fields unquoted.
 */
package com.ralratra.client.entities;

public class SaveResult {

	public SaveResult() {
	}

	public int age;
	public String yearPrincipal;
	public String principal;
	public String interest;

	@Override
	public String toString() {
		return "SaveResult{" +
				"age=" + age +
				", yearPrincipal=" + yearPrincipal +
				", principal=" + principal +
				", interest=" + interest +
				'}';
	}
}
