/*
 * Declares a package-private class with no fields or methods.
 */
package com.tellatia.task;

class EmptyHolder {
}
