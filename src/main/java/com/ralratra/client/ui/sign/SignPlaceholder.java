/*
 * Empty package-private class with no members.
 */
package com.ralratra.client.ui.sign;

class SignPlaceholder {
}
