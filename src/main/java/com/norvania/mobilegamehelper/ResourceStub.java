/*
 * Empty final class; it declares no fields or methods.
 */
package com.norvania.mobilegamehelper;

public final class ResourceStub {
}
