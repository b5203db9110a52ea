/*
 * Empty package-private class with no fields or methods.
 */
package com.ralratra.client.ui.risk;

class Placeholder {
}
