/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralratra.client.ui.community;

public class CommunityPlaceholder {
}
