/*
 * Declares an empty, package-private class that holds no fields or methods.
 */
package com.cytenor.dataobjects.valid;

class CNumberValidator$1 {
}
