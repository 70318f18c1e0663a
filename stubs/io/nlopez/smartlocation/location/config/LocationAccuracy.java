/*
 * Replacement for smartlocation's LocationAccuracy (smartlocation is not served): how precise the
 * fixes asked for are.
 */
package io.nlopez.smartlocation.location.config;

public enum LocationAccuracy {
    HIGH, MEDIUM, LOW, LOWEST
}
