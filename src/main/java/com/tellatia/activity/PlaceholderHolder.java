/*
 * Declares an empty package-private class with no members.
 */
package com.tellatia.activity;

class PlaceholderHolder {
}
